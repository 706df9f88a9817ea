package refresher;

/**
 * 把 Refresher 的调用交给具体刷新控件的代理
 */
public interface RefreshDelegate extends Refresher {
}
