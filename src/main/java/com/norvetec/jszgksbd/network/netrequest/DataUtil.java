package com.norvetec.jszgksbd.network.netrequest;

import android.content.Context;

/**
 * Process-wide data helper handed to the old presenters.
 */
public class DataUtil {
    private static final DataUtil INSTANCE = new DataUtil();

    public static DataUtil getInstance(Context context) {
        return INSTANCE;
    }
}
