// Stand-in for the Alipay SDK's PayTask. No payment goes through: payV2 answers every order
// with resultStatus "6001" (the user cancelled), which the app treats as not paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /**
     * The answer payV2 gives. Package-private, and no class of the app is in this package, so
     * only a test placed in com.alipay.sdk.app (under src/test) can set another one.
     */
    static Map<String, String> answer = unpaid();

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        return new HashMap<>(answer);
    }

    static Map<String, String> unpaid() {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
