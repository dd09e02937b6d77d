/*
 * Turns a map of parameters into one query string. Each pair is key=value, with only the value
 * UTF-8 URL-encoded, and pairs are joined with "&" in the map's own iteration order.
 */
package com.norvetec.jszgksbd.newmvp.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UrlUtils {

    public static String buildQueryString(Map<String, String> params) {
        // No sorting happens here despite the variable's name; the order is whatever the map's key
        // set yields. An empty map fails at the later get(size - 1) with an
        // IndexOutOfBoundsException.
        List<String> sortedKeys = new ArrayList<>(params.keySet());

        StringBuilder queryString = new StringBuilder();
        // Every key except the last gets a trailing "&". For example, {a: "x y", b: "1"} gives
        // "a=x+y&b=1" when a iterates first.
        for (int i = 0; i < sortedKeys.size() - 1; i++) {
            String key = sortedKeys.get(i);
            queryString.append(formatParam(key, params.get(key), true)).append("&");
        }

        // 处理最后一个参数（避免末尾多余的 &）
        String lastKey = sortedKeys.get(sortedKeys.size() - 1);
        queryString.append(formatParam(lastKey, params.get(lastKey), true));

        return queryString.toString();
    }

    private static String formatParam(String key, String value, boolean isEncode) {
        StringBuilder param = new StringBuilder();
        param.append(key).append("=");
        // Values are form-encoded, so a space becomes "+". The catch keeps the raw value if the
        // charset is rejected. A null value makes URLEncoder throw, which the catch does not
        // handle.
        if (isEncode) {
            try {
                param.append(URLEncoder.encode(value, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                param.append(value);
            }
        } else {
            param.append(value);
        }
        return param.toString();
    }

}
