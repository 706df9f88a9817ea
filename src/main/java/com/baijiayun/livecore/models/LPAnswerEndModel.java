/*
 * Carries one flag, set at construction, telling whether answers are shown.
 */
package com.baijiayun.livecore.models;

/**
 * The teacher ends the answer sheet; with showAnswer the students see the right answers.
 */
public class LPAnswerEndModel {
    public boolean isShowAnswer;

    public LPAnswerEndModel(boolean isShowAnswer) {
        this.isShowAnswer = isShowAnswer;
    }
}
