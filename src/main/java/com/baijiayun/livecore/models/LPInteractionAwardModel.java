/*
 * An award event with its target, type and counts. Every nested object is created eagerly, so
 * value.recordAwardAll.recordAward is never null on a fresh instance.
 */
package com.baijiayun.livecore.models;

import java.util.HashMap;
import java.util.Map;

/**
 * An award given in the room (value.to = the user's number, "-1" for all), with everyone's
 * award counts after it.
 */
public class LPInteractionAwardModel {
    public boolean isFromCache;
    public Value value = new Value();

    public static class Value {
        public String to;
        public String awardType;
        public RecordAwardAll recordAwardAll = new RecordAwardAll();
    }

    public static class RecordAwardAll {
        /**
         * Maps a String key to that user's counts per award type.
         */
        public Map<String, LPAwardUserInfo> recordAward = new HashMap<>();
    }
}
