/*
 * Each callback receives the Refresher that fired it, so it can call finishRefresh or
 * finishLoadMore.
 */
package refresher;

/**
 * 下拉刷新 / 上拉加载监听
 */
public interface RefreshListener {

  void onRefresh(Refresher refresher);

  void onLoadMore(Refresher refresher);
}
