// Stand-in for the customer-service SDK: short toasts.
package com.qiyukf.unicorn.util;

import android.widget.Toast;

import com.qiyukf.uikit.UiKitContext;

public class ToastUtils2 {
    public static void show(String text) {
        Toast.makeText(UiKitContext.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(int textId) {
        Toast.makeText(UiKitContext.getContext(), textId, Toast.LENGTH_SHORT).show();
    }
}
