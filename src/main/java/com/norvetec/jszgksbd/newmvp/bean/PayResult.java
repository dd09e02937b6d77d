/*
 * Copies resultStatus and result once from the raw payment result map. A null map, or a missing
 * key, leaves that value null, so callers comparing the status with "9000" should put the constant
 * first.
 */
package com.norvetec.jszgksbd.newmvp.bean;

import java.util.Map;

/**
 * The outcome of an Alipay payment: resultStatus "9000" means paid.
 */
public class PayResult {
    private final String resultStatus;
    private final String result;

    public PayResult(Map<String, String> raw) {
        resultStatus = raw == null ? null : raw.get("resultStatus");
        result = raw == null ? null : raw.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
