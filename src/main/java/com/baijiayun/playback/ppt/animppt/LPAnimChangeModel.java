/*
 * Serializable pair of a document id and its offset in ms, held as an int.
 */
package com.baijiayun.playback.ppt.animppt;

import java.io.Serializable;

public class LPAnimChangeModel implements Serializable {
    public String docId;
    public int offsetTimeStampMs;
}
