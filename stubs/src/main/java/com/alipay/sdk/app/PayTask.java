// Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask): billing that answers unpaid (user cancelled)
// unless a test's own call to answerNext set the next answer.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static String nextStatus = "6001";

    /** For tests only: the resultStatus of the next payV2 answer ("9000" paid); later ones are "6001" again. */
    public static synchronized void answerNext(String resultStatus) {
        nextStatus = resultStatus;
    }

    public PayTask(Activity activity) {
    }

    /** Blocking call, meant off the main thread; the answer is Alipay's "6001" (cancelled) unless a test set another. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        synchronized (PayTask.class) {
            result.put("resultStatus", nextStatus);
            nextStatus = "6001";
        }
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
