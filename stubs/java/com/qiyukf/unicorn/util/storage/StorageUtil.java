// Stand-in for the customer-service SDK: storage checks.
package com.qiyukf.unicorn.util.storage;

import android.os.Environment;

public class StorageUtil {
    public static boolean isSdcardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
