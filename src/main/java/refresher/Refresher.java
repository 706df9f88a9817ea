/*
 * Every method returns a Refresher, which allows chained calls. The finish calls end a refresh or
 * load-more that is in progress.
 */
package refresher;

/**
 * 刷新控件的统一接口
 */
public interface Refresher {

  Refresher finishRefresh();

  Refresher finishLoadMore();

  Refresher setOnRefreshLoadMoreListener(RefreshListener listener);

  Refresher setEnableRefresh(boolean enableRefresh);

  Refresher setEnableLoadMore(boolean enableLoadMore);
}
