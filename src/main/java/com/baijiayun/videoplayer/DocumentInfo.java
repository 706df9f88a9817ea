/*
 * Holds PageInfo, a plain mutable record of a page's document id and name, page number, image url
 * and placeholder flag.
 */
package com.baijiayun.videoplayer;

public class DocumentInfo {
    /**
     * One page of a document and its image.
     */
    public static class PageInfo {
        public String docId;
        public String docName;
        public boolean isPlaceholder;
        public int page;
        public String pageUrl;
    }
}
