/*
 * Wraps a Dialog that shows a fixed loading layout at its own wrapped size. show() and dismiss()
 * pass straight through with no isShowing check. Back can close it, but touching outside can't.
 */
package com.norvetec.jszgksbd.newmvp.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.norvetec.jszgksbd.R;

public class LoadingDialog {

    private Dialog dialog;

    public LoadingDialog(Context context) {
        initDialog(context);
    }

    private void initDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_loading_dialog, null);
        dialog = new Dialog(context, R.style.CommonDialogStyle);
        dialog.setCanceledOnTouchOutside(false);// 点击非Dialog的外部区域时触发，默认为true即点击Dialog外部时关闭
        dialog.setCancelable(true);// 如果是true，那么点击或者屏幕外 都可以让Dialog消失，如果是false 则不行
        dialog.setContentView(view);

        // Applied after setContentView so the view keeps its content size instead of filling the
        // dialog.
        view.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
