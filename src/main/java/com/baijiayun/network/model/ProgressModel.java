/*
 * Progress as current out of total. It counts as complete only when the two are equal, so 0 of 0
 * is complete.
 */
package com.baijiayun.network.model;

public class ProgressModel {
    public long current;
    public long total;

    public ProgressModel(long current, long total) {
        this.current = current;
        this.total = total;
    }

    public boolean isComplete() {
        return current == total;
    }
}
