/*
 * Declares the chat contract for playback: messages are read by position against getMessageCount,
 * and whole message lists are pushed through two RxJava Observable streams.
 */
package com.baijiayun.playback.viewmodel;

import com.baijiayun.livebase.models.LPExpressionModel;
import com.baijiayun.playback.bean.models.imodels.IMessageModel;

import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;

public interface ChatVM {

    void setMessagePoolSize(int size);

    void setExpressions(List<LPExpressionModel> expressionModels);

    IMessageModel getMessage(int position);

    int getMessageCount();

    Observable<List<IMessageModel>> getObservableOfNotifyDataChange();

    Observable<List<IMessageModel>> getObservableOfMessageReceived();

    /**
     * Hands expressions back as a String-to-String HashMap, although setExpressions takes a list
     * of LPExpressionModel.
     */
    HashMap<String, String> getExpressions();

    void destroy();

    void release();
}
