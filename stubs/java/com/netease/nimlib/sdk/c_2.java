// Stand-in for the IM SDK: its service lookup under the obfuscated name.
package com.netease.nimlib.sdk;

public class c_2 {
    public static <T> T a(Class<T> type) {
        return NIMClient.getService(type);
    }
}
