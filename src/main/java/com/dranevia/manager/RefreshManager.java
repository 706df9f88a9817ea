/*
 * Wraps a pull-to-refresh and load-more layout as a React Native view whose content is the child
 * that JavaScript renders. Pulling down or up fires the direct events onRefresh and onLoadMore
 * through an emitter captured in createViewInstance. JavaScript answers with the FINISH_LOADING
 * command, which ends both animations and decides whether load-more stays available. Props switch
 * refresh and load-more on or off, and the view is a RelayoutRefreshLayout, so it lays itself out
 * again after each layout request.
 */
package com.dranevia.manager;

import android.util.Log;
import android.view.View;

import com.dranevia.R;
import com.dranevia.refresh.NewClassicsHeader;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;

public class RefreshManager extends ViewGroupManager<SmartRefreshLayout> {
    /**
     * Command id that JavaScript must send; receiveCommand passes the first argument on to
     * finishLoading as a boolean.
     */
    private static final String FINISH_LOADING = "FINISH_LOADING";

    @ReactProp(defaultInt = 0, name = "primaryColor")
    public void setPrimaryColor(SmartRefreshLayout smartRefreshLayout, int primaryColor) {
    }
    public static final String REACT_CLASS = "RCTRefreshManager";
    @Override
    public Map getExportedCustomDirectEventTypeConstants() {
        // Direct events go only to the view that fired them, under prop names identical to the
        // event names.
        return MapBuilder.builder().put("onLoadMore", MapBuilder.of("registrationName", "onLoadMore"))
                .put("onRefresh", MapBuilder.of("registrationName", "onRefresh")).build();
    }

    @ReactProp(defaultBoolean = true, name = "enableLoadMore")
    public void setEnableLoadMore(SmartRefreshLayout smartRefreshLayout, boolean enableLoadMore) {
        smartRefreshLayout.setEnableLoadMore(enableLoadMore);
    }

    @ReactProp(defaultBoolean = true, name = "enableRefresh")
    public void setEnableRefresh(SmartRefreshLayout smartRefreshLayout, boolean enableRefresh) {
        smartRefreshLayout.setEnableRefresh(enableRefresh);
        Log.d("SmartRefreshLayout","setEnableRefresh");
    }

    /**
     * Assigned in createViewInstance and shared by every view this manager creates; the listeners
     * read it only when an event fires.
     */
    private RCTEventEmitter mEventEmitter;
    @Override
    public void addEventEmitters(@NonNull final ThemedReactContext reactContext,
                                 @NonNull final SmartRefreshLayout smartRefreshLayout) {

        super.addEventEmitters(reactContext, smartRefreshLayout);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Both events carry an empty map, so JavaScript learns only which action started.
                WritableMap mMap = Arguments.createMap();
                mEventEmitter.receiveEvent(smartRefreshLayout.getId(), "onRefresh", mMap);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                WritableMap mMap = Arguments.createMap();
                mEventEmitter.receiveEvent(smartRefreshLayout.getId(), "onLoadMore", mMap);
            }
        });
    }

    @Override
    public void addView(SmartRefreshLayout parent, View child, int index) {
        // The index is ignored; each child added is set as the layout's refresh content.
        parent.setRefreshContent(child);
    }

    @Override
    public void addViews(SmartRefreshLayout parent, List<View> views) {
        super.addViews(parent, views);
    }

    @NonNull
    @Override
    public SmartRefreshLayout createViewInstance(@NonNull ThemedReactContext reactContext) {
        // This subclass measures and lays itself out again after every layout request.
        RelayoutRefreshLayout smartRefreshLayout =
                new RelayoutRefreshLayout(reactContext);

        NewClassicsHeader header = new NewClassicsHeader(reactContext);
        header.setTextTimeMarginTop(6);
        smartRefreshLayout.setRefreshHeader(header);
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(reactContext));
        // Footer height 60 and header height 56. Refresh and load-more start enabled, and the
        // props can change them later. The footer follows the content when there is no more data.
        smartRefreshLayout.setFooterHeight(60)
                .setEnableFooterFollowWhenNoMoreData(true)
                .setEnableFooterTranslationContent(true)
                .setEnableHeaderTranslationContent(true)
                .setEnableRefresh(true)
                .setEnableLoadMore(true)
                .setHeaderHeight(56)
                .setPrimaryColorsId(R.color.primary_color, R.color.primary_color1);

        mEventEmitter = reactContext.getJSModule(RCTEventEmitter.class);

        return smartRefreshLayout;
    }

    @Override
    public void onAfterUpdateTransaction(@NonNull SmartRefreshLayout smartRefreshLayout) {
        super.onAfterUpdateTransaction(smartRefreshLayout);
    }
    @Override
    public void receiveCommand(@NonNull SmartRefreshLayout smartRefreshLayout, String commandId, @Nullable ReadableArray args) {
        super.receiveCommand(smartRefreshLayout, commandId, args);
        Log.d("SmartRefreshLayout",
            "SmartRefreshLayout"+"haha"+commandId+"---"+args);
      // Only FINISH_LOADING is handled; any other id gets just the log and the base class
      // handling.
      switch (commandId) {
        case FINISH_LOADING:
          // Requires a non-empty argument array whose first element is a boolean.
          finishLoading(smartRefreshLayout, args.getBoolean(0));
          break;
      }
    }

    /**
     * Ends whichever of refresh or load-more is running. Passing false then turns off load-more,
     * for example after the last page; passing true turns it back on.
     */
    public void finishLoading(SmartRefreshLayout smartRefreshLayout, boolean loadMore) {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.setEnableLoadMore(loadMore);
    }
    @NonNull
    @Override
    public String getName() {
        return REACT_CLASS;
    }
}
