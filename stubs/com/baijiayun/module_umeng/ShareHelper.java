// Stand-in for the Umeng-based share helper (a share service not available here): a plain object
// made from a context; nothing in the app calls it further.
package com.baijiayun.module_umeng;

import android.content.Context;

public class ShareHelper {
    public final Context context;

    public ShareHelper(Context context) {
        this.context = context;
    }
}
