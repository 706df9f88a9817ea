/*
 * Pairs a playback answer-sheet presenter, which can remove the question display, with a view that
 * receives an LPAnswerModel to show.
 */
package com.baijiayun.videoplayer.ui.playback.toolbox.answersheet;

import com.baijiayun.playback.bean.models.LPAnswerModel;
import com.baijiayun.videoplayer.ui.base.BasePBPresenter;
import com.baijiayun.videoplayer.ui.base.BaseView;

public interface QuestionShowContract {
    interface Presenter extends BasePBPresenter {
        public void removeQuestionShow();
    }
    interface View extends BaseView<Presenter> {
        public void onShowAnswer(LPAnswerModel model);
    }
}
