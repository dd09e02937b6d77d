package com.alipay.sdk.app;

import java.util.HashMap;
import java.util.Map;

/** Test-only switch of the Alipay stand-in's answer: paid ("9000") or the default unpaid one. */
public final class PaidAlipay {
    private PaidAlipay() {
    }

    public static void set(boolean paid) {
        Map<String, String> answer = PayTask.unpaid();
        if (paid) {
            answer.put("resultStatus", "9000");
        }
        PayTask.answer = answer;
    }
}
