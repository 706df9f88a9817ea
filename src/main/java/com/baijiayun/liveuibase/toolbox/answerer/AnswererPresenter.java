/*
 * setAnswererDatas starts one round. It draws the model, starts the answer countdown when there is
 * a duration, and subscribes to the room's answer-end events, replacing any earlier timer and
 * subscription. Whichever ends answering first, countdown or teacher, tells the view; a revealed
 * answer adds a second countdown to closeWindow. closeWindow flags answerEnd on the
 * RouterViewModel. destroy must run when the window goes away, or the timers keep calling the
 * view.
 */
package com.baijiayun.liveuibase.toolbox.answerer;

import com.baijiayun.bjyutils.reactivex.RxUtils;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.models.LPAnswerModel;
import com.baijiayun.livecore.models.LPAnswerSheetOptionModel;
import com.baijiayun.liveuibase.base.LiveRoomBaseActivity;
import com.baijiayun.liveuibase.base.RouterListener;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * Drives the answer sheet: counts the time down, sends the answers to the room, and on the
 * teacher's end shows the right answers (then closes after CLOSE_SECONDS) or just closes the
 * answering.
 */
public class AnswererPresenter implements AnswererContract.Presenter {
    static final long CLOSE_SECONDS = 5;

    private final AnswererContract.View view;
    private final RouterListener routerListener;
    private LPAnswerModel model;
    private boolean showAnswer;
    /**
     * Disposed when the teacher ends answering, on a new model and in destroy.
     */
    private Disposable timer;
    /**
     * Counts down to closeWindow after the answers are shown; only destroy disposes it.
     */
    private Disposable closeTimer;
    private Disposable endSubscription;

    public AnswererPresenter(AnswererContract.View view, RouterListener routerListener) {
        this.view = view;
        this.routerListener = routerListener;
    }

    @Override
    public void setAnswererDatas(LPAnswerModel model) {
        this.model = model;
        // A new round starts with answers hidden, so hasShowAnswer is false until the teacher
        // reveals them.
        showAnswer = false;
        view.initView(model);
        RxUtils.dispose(timer);
        // Zero or less means no time limit: no timer runs and only the teacher's end closes
        // answering.
        if (model.duration > 0) {
            timer = countDown(model.duration, view::timeDown, () -> {
                view.onAnswerEnd();
                view.doOnClose();
            });
        }
        RxUtils.dispose(endSubscription);
        LiveRoom liveRoom = routerListener.getLiveRoom();
        endSubscription = liveRoom.getToolBoxVM().getObservableOfAnswerEnd()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(end -> {
                    RxUtils.dispose(timer);
                    // Votes never reveal answers, even when the end event asks for it.
                    if (end.isShowAnswer && !model.isVote) {
                        showAnswer = true;
                        view.onShowAnswer(model);
                        view.doOnClose();
                        // With CLOSE_SECONDS 5 the view gets 4, 3, 2, 1 and 0 over five seconds,
                        // then the window closes.
                        closeTimer = countDown(CLOSE_SECONDS, view::timeDownClose, this::closeWindow);
                    } else {
                        view.onAnswerEnd();
                        view.doOnClose();
                    }
                });
    }

    /**
     * Each second hands onLeft the seconds left, and runs onEnd once none are.
     */
    private static Disposable countDown(long seconds, Consumer<Long> onLeft, Action onEnd) {
        // take(seconds) ends the interval after the tick that reaches 0; with seconds 0 nothing is
        // emitted and onEnd never runs.
        return Observable.interval(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .take(seconds)
                .subscribe(tick -> {
                    // Ticks start at 0 one second in: with seconds 3, ticks 0, 1, 2 give 2, 1, 0
                    // left, and onEnd runs at the third second right after onLeft gets 0.
                    long left = seconds - tick - 1;
                    onLeft.accept(left);
                    if (left == 0) {
                        onEnd.run();
                    }
                });
    }

    @Override
    public boolean isVote() {
        return model != null && model.isVote;
    }

    /**
     * False when nothing is chosen or the room refuses the answers.
     */
    @Override
    public boolean submitAnswers() {
        boolean anyActive = false;
        // setAnswererDatas must have run first, since model is read directly.
        for (LPAnswerSheetOptionModel option : model.options) {
            anyActive |= option.isActive;
        }
        // && skips the room when no option is active, so an empty or untouched sheet never reaches
        // it.
        return anyActive && routerListener.getLiveRoom().getToolBoxVM().submitAnswers(model);
    }

    /**
     * Modifying: the choices are cleared and the options drawn unchosen, to be chosen again.
     */
    @Override
    public void reset() {
        for (LPAnswerSheetOptionModel option : model.options) {
            option.isActive = false;
        }
        view.onReset(model);
    }

    @Override
    public void closeWindow() {
        // Only a LiveRoomBaseActivity router can flag answerEnd; with any other router the window
        // just stops its timers.
        if (routerListener instanceof LiveRoomBaseActivity) {
            ((LiveRoomBaseActivity) routerListener).getRouterViewModel().getAnswerEnd().setValue(true);
        }
        destroy();
    }

    @Override
    public boolean hasShowAnswer() {
        return showAnswer;
    }

    @Override
    public void destroy() {
        RxUtils.dispose(timer);
        RxUtils.dispose(closeTimer);
        RxUtils.dispose(endSubscription);
    }
}
