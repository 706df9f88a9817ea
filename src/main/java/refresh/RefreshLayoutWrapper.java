package refresh;

import android.view.View;

import at.i_2;

import com.nj.baijiayun.refresh.SmartRefreshLayout;

import g.o0_2;

import refresher.RefreshDelegate;
import refresher.RefreshListener;
import refresher.Refresher;

/**
 * 刷新布局包装类
 */
public class RefreshLayoutWrapper implements RefreshDelegate {

  public SmartRefreshLayout layout;

  public Refresher refresher;

  public RefreshLayoutWrapper(Refresher refresher, View view) {
    this.refresher = refresher;
    // The cast throws ClassCastException at construction if the view is not a SmartRefreshLayout.
    this.layout = (SmartRefreshLayout) view;
  }

  @Override
  public Refresher finishRefresh() {
    layout.finishRefresh();
    // Every setter returns this wrapper so calls can be chained.
    return this;
  }

  @Override
  public Refresher finishLoadMore() {
    layout.finishLoadMore();
    return this;
  }

  @Override
  public Refresher setOnRefreshLoadMoreListener(RefreshListener refreshLoadMoreListener) {
    // a maps to load-more and j maps to refresh. Both hand the stored refresher to the listener,
    // not the layout argument.
    layout.setOnRefreshLoadMoreListener(new ft.e_2() {

      @Override
      public void a(@o0_2 i_2 refreshlayout) {
        refreshLoadMoreListener.onLoadMore(RefreshLayoutWrapper.this.refresher);
      }

      @Override
      public void j(@o0_2 i_2 refreshLayout) {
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
