/*
 * Declares the document-list contract for playback: the doc list, page changes and page index are
 * pushed as RxJava Flowables, doc updates and room outlines as Observables, and current lists can
 * also be read directly.
 */
package com.baijiayun.playback.viewmodel;

import com.baijiayun.playback.bean.models.roomresponse.LPResRoomDocListModel;
import com.baijiayun.playback.bean.roomOutline.RoomOutlineBean;
import com.baijiayun.playback.bean.roomOutline.RoomOutlineListBean;
import com.baijiayun.playback.ppt.animppt.LPAnimChangeModel;
import com.baijiayun.videoplayer.DocListHolder;

import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.Observable;

public interface DocListVM {

    Flowable<List<DocListHolder.DocItem>> getObservableOfDocListChanged();

    Flowable<LPResRoomDocListModel> getObservableOfPageChangeWithEvent();

    Flowable<LPAnimChangeModel> getObservableOfDocPageIndex();

    Observable<Float> getObservableOfDocUpdate();

    Observable<List<RoomOutlineBean>> getObservableOfRoomOutline();

    /**
     * Takes raw outline data as RoomOutlineData items, while getObservableOfRoomOutline emits
     * lists of the different type RoomOutlineBean.
     */
    void handleRoomOutlineList(List<RoomOutlineListBean.RoomOutlineData> list);

    List<LPResRoomDocListModel> getListModels();

    List<DocListHolder.DocItem> getDocList();

    boolean isContainH5PPTDoc();

    void destroy();

    void release();
}
