/*
 * Gson model of the room outline reply. The "list" array becomes roomOutline, and each entry holds
 * a document's fid plus its per-page outline texts. roomOutline starts as an empty list, so it is
 * non-null unless deserialization puts another value there.
 */
package com.baijiayun.playback.bean.roomOutline;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of the room outline request: one entry per document.
 */
public class RoomOutlineListBean {
    @SerializedName("list")
    private List<RoomOutlineData> roomOutline = new ArrayList<>();

    public List<RoomOutlineData> getRoomOutline() {
        return roomOutline;
    }

    public static class RoomOutlineData {
        @SerializedName("fid")
        private String docId;
        @SerializedName("outline")
        private List<RoomOutlineTextBean> roomOutlineList;
        private long offsetTimeStampMs;

        /**
         * Gives an entry for one document id, with a null outline list and an offset of 0.
         */
        public RoomOutlineData(String docId) {
            this.docId = docId;
        }

        public String getDocId() {
            return docId;
        }

        public List<RoomOutlineTextBean> getRoomOutlineList() {
            return roomOutlineList;
        }

        public long getOffsetTimeStampMs() {
            return offsetTimeStampMs;
        }

        public void setOffsetTimeStampMs(long offsetTimeStampMs) {
            this.offsetTimeStampMs = offsetTimeStampMs;
        }
    }
}
