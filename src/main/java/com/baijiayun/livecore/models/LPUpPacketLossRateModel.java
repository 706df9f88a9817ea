/*
 * Carries one upstream statistic, the audio bitrate sent, fixed when the object is constructed.
 */
package com.baijiayun.livecore.models;

/**
 * Upstream media statistics; audioBitrateSent in kbps.
 */
public class LPUpPacketLossRateModel {
    public int audioBitrateSent;

    public LPUpPacketLossRateModel(int audioBitrateSent) {
        this.audioBitrateSent = audioBitrateSent;
    }
}
