/*
 * An answer sheet's settings; type 1 is the only value read as true or false.
 */
package com.baijiayun.livecore.models;

import java.util.ArrayList;
import java.util.List;

/**
 * An answer sheet (or a vote) the teacher starts: options, seconds to answer, description.
 */
public class LPAnswerModel {
    /**
     * Starts as an empty list, so callers can iterate it without a null check.
     */
    public List<LPAnswerSheetOptionModel> options = new ArrayList<>();
    public boolean isVote;
    public long duration;
    public String description;
    /**
     * 0 choice, 1 true/false.
     */
    public int type;

    public String getDescription() {
        return description;
    }

    public boolean isJudgement() {
        return type == 1;
    }
}
