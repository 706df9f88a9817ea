// Stand-in for Alipay's payment SDK (com.alipay.sdk.app.PayTask), a billing service that can't run here.
// It always answers "not paid" (resultStatus 6001); only a test's own call to answerPaid(true)
// makes it answer paid (9000).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static boolean paid;

    public PayTask(Activity activity) {
    }

    /** For tests only. */
    public static void answerPaid(boolean answer) {
        paid = answer;
    }

    /**
     * Both arguments are ignored here; the SDK pays the order that orderInfo describes.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "6001");
        result.put("result", "");
        result.put("memo", paid ? "" : "not paid");
        return result;
    }
}
