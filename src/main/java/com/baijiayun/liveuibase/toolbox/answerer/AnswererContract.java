/*
 * Pairs the answer sheet's view and presenter: AnswererPresenter implements Presenter and calls
 * the View back with the model, each countdown second, the revealed answers and the close
 * countdown.
 */
package com.baijiayun.liveuibase.toolbox.answerer;

import com.baijiayun.livecore.models.LPAnswerModel;

public interface AnswererContract {

    interface View {
        void initView(LPAnswerModel model);

        void onAnswerEnd();

        void onShowAnswer(LPAnswerModel model);

        void onReset(LPAnswerModel model);

        void timeDown(long second);

        void timeDownClose(long second);

        void doOnClose();

        void endAnswer();
    }

    interface Presenter {
        void setAnswererDatas(LPAnswerModel model);

        boolean isVote();

        boolean submitAnswers();

        void reset();

        void closeWindow();

        boolean hasShowAnswer();

        void destroy();
    }
}
