// Stand-in for the IM SDK: its log.
package com.netease.nimlib.k;

import android.util.Log;

public class b_2 {
    public static void z(String message) {
        Log.i("NIM", message);
    }
}
