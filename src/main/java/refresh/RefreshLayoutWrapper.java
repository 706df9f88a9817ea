/*
 * Adapts a SmartRefreshLayout to the Refresher interface. Each setter and finish call forwards to
 * the layout and returns this wrapper so calls can be chained. The refresh and load-more callbacks
 * are bridged so that listeners receive the stored refresher instead of the library's layout.
 */
package refresh;

import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import refresher.RefreshDelegate;
import refresher.RefreshListener;
import refresher.Refresher;

/**
 * 刷新布局包装类
 */
public class RefreshLayoutWrapper implements RefreshDelegate {

  public SmartRefreshLayout layout;

  /**
   * Read when a callback fires, not when the listener is set, so reassigning this field changes
   * what later callbacks receive.
   */
  public Refresher refresher;

  /**
   * The cast happens here, so a view that is not a SmartRefreshLayout fails at construction with
   * ClassCastException.
   */
  public RefreshLayoutWrapper(Refresher refresher, View view) {
    this.refresher = refresher;
    this.layout = (SmartRefreshLayout) view;
  }

  @Override
  public Refresher finishRefresh() {
    layout.finishRefresh();
    return this;
  }

  @Override
  public Refresher finishLoadMore() {
    layout.finishLoadMore();
    return this;
  }

  @Override
  public Refresher setOnRefreshLoadMoreListener(RefreshListener refreshLoadMoreListener) {
    // Both hand the stored refresher to the listener,
    // not the layout argument.
    layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        refreshLoadMoreListener.onLoadMore(RefreshLayoutWrapper.this.refresher);
      }

      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshLoadMoreListener.onRefresh(refresher);
      }
    });
    return this;
  }

  @Override
  public Refresher setEnableRefresh(boolean enableRefresh) {
    layout.setEnableRefresh(enableRefresh);
    return this;
  }

  @Override
  public Refresher setEnableLoadMore(boolean enableLoadMore) {
    layout.setEnableLoadMore(enableLoadMore);
    return this;
  }
}
