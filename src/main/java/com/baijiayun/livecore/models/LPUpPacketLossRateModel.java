package com.baijiayun.livecore.models;

/**
 * The local upstream statistics: packet loss and the audio bitrate sent (Kbps).
 */
public class LPUpPacketLossRateModel {
    public double packetLossRate;
    public int audioBitrateSent;
}
