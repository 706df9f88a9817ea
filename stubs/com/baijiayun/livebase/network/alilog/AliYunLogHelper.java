// Stand-in for the remote log service client (sends error logs to a log server that can't be had
// here). It keeps the logs in memory and writes them to the Android log.
package com.baijiayun.livebase.network.alilog;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class AliYunLogHelper {
    private static final AliYunLogHelper INSTANCE = new AliYunLogHelper();
    public final List<String> errorLogs = new ArrayList<>();

    public static AliYunLogHelper getInstance() {
        return INSTANCE;
    }

    public synchronized void addErrorLog(String log) {
        errorLogs.add(log);
        Log.w("AliYunLogHelper", log);
    }
}
