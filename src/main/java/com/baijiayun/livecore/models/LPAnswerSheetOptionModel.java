/*
 * One option's text with four flags. The two-argument constructor sets only text and isRight,
 * leaving isActive and isCorrect false.
 */
package com.baijiayun.livecore.models;

public class LPAnswerSheetOptionModel {
    public String text;
    public boolean isActive;
    public boolean isCorrect;
    public boolean isRight;

    public LPAnswerSheetOptionModel() {
    }

    public LPAnswerSheetOptionModel(String text, boolean isRight) {
        this.text = text;
        this.isRight = isRight;
    }
}
