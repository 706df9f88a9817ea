package app.update;

import android.app.Activity;

import app.http.Request;
import listener.DownloadListener;

/**
 * 下载界面显示接口
 */
public interface DownloadListenerFactory {

    /**
     * create a downloadListener
     * @param updateInfo the new version info
     * @param activity Activity Context
     * @return a {@link DownloadListener}, may be null
     */
    DownloadListener createListener(Request updateInfo, Activity activity);
}
