/*
 * Prepares room outline data for display: it finds the outline text of a document page, making a
 * page label when none exists, completes an outline entry's document name and page image URL from
 * document page info, and orders outline groups by each document's time offset.
 */
package com.baijiayun.playback.util;

import android.text.TextUtils;

import com.baijiayun.playback.bean.roomOutline.RoomOutlineBean;
import com.baijiayun.playback.bean.roomOutline.RoomOutlineListBean;
import com.baijiayun.playback.bean.roomOutline.RoomOutlineTextBean;
import com.baijiayun.videoplayer.DocTimeOffset;
import com.baijiayun.videoplayer.DocumentInfo;

import java.util.Collections;
import java.util.List;

public class RoomOutlineUtil {
    /**
     * Returns the first entry whose docId and page both match; groups with a null list are
     * skipped. With no match a new entry is made whose label uses the one-based page number, e.g.
     * page 0 gives 第1页.
     */
    public static RoomOutlineTextBean findFromList(List<RoomOutlineListBean.RoomOutlineData> originData, String docId, int page) {
        for (RoomOutlineListBean.RoomOutlineData data : originData) {
            if (!TextUtils.equals(data.getDocId(), docId) || data.getRoomOutlineList() == null)
                continue;
            for (RoomOutlineTextBean textBean : data.getRoomOutlineList()) {
                if (textBean.getPage() == page) {
                    return textBean;
                }
            }
        }
        RoomOutlineTextBean empty = new RoomOutlineTextBean();
        empty.setPage(page);
        empty.setText("第" + (page + 1) + "页");
        return empty;
    }

    public static RoomOutlineBean initRoomOutline(RoomOutlineBean bean, List<DocumentInfo.PageInfo> docRealUrlBeanList) {
        // Document id 0 is named 白板 and skips the page lookup entirely.
        if ("0".equals(bean.getDocId())) {
            bean.setDocName("白板");
            return bean;
        }
        for (DocumentInfo.PageInfo pageInfo : docRealUrlBeanList) {
            if (TextUtils.equals(pageInfo.docId, bean.getDocId())) {
                bean.setDocName(pageInfo.docName);
                // Type 0 entries need only the name, so the scan stops at the first page of the
                // matching document; other types keep scanning that document's pages until a
                // non-placeholder page with the same number supplies its URL.
                if (bean.getType() == 0)
                    break;

                if (!pageInfo.isPlaceholder && pageInfo.page == bean.getPage()) {
                    bean.setPageUrl(pageInfo.pageUrl);
                    break;
                }
            }
        }

        return bean;
    }

    public static void sortRoomOutlineList(List<RoomOutlineListBean.RoomOutlineData> originData, List<DocTimeOffset> docTimeOffsets) {
        for (RoomOutlineListBean.RoomOutlineData outlineData : originData) {
            String docId = outlineData.getDocId();
            for (DocTimeOffset docTimeOffset : docTimeOffsets) {
                if (TextUtils.equals(docId, docTimeOffset.getDocId())) {
                    // A positive millisecond offset is used as is; otherwise the seconds value is
                    // scaled, e.g. offsetSec 12 gives 12000. Groups with no matching document keep
                    // their current offset.
                    if (docTimeOffset.offsetMs > 0) {
                        outlineData.setOffsetTimeStampMs(docTimeOffset.offsetMs);
                    } else {
                        outlineData.setOffsetTimeStampMs(docTimeOffset.offsetSec * 1000);
                    }
                    break;
                }
            }
        }
        // Sorts the list in place, earliest offset first.
        Collections.sort(originData, (o1, o2) -> (int)(o1.getOffsetTimeStampMs() - o2.getOffsetTimeStampMs()));
    }
}
