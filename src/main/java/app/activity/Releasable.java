package app.activity;

/**
 * 释放接口
 */
public interface Releasable {
    /**
     * 去释放资源
     */
    void release();
}
