/*
 * Declares the playback toolbox contract, exposing quiz start and end, answer start and end, and
 * the question queue as separate RxJava Observables.
 */
package com.baijiayun.playback.viewmodel;

import com.baijiayun.livebase.models.LPJsonModel;
import com.baijiayun.playback.bean.models.LPAnswerEndModel;
import com.baijiayun.playback.bean.models.LPAnswerModel;
import com.baijiayun.playback.bean.models.LPQuestionPullResItem;

import java.util.List;

import io.reactivex.Observable;

public interface ToolBoxVM {

    /**
     * Quiz events carry raw LPJsonModel payloads, whereas answer events carry their own typed
     * models.
     */
    Observable<LPJsonModel> getObservableOfQuizStart();

    Observable<LPAnswerModel> getObservableOfAnswerStart();

    Observable<LPJsonModel> getObservableOfQuizEnd();

    Observable<LPAnswerEndModel> getObservableOfAnswerEnd();

    Observable<List<LPQuestionPullResItem>> getObservableOfQuestionQueue();

    void start();

    void destroy();
}
