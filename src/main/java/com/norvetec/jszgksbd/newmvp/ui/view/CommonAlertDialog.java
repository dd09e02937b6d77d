/*
 * Wraps a Dialog built from a fixed layout in a chainable builder. The setters fill the title,
 * message, colors and two buttons, and show() hides the parts left empty before displaying.
 * Neither back nor outside taps can cancel the dialog, so the buttons are the way out. Each button
 * dismisses first and then runs the caller's listener with the clicked view.
 */
package com.norvetec.jszgksbd.newmvp.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.norvetec.jszgksbd.R;

public class CommonAlertDialog {

    private Dialog dialog;

    private Context context;

    private TextView titleText;
    private TextView messageText;
    private TextView confirmButton;
    private TextView cancelButton;
    private Group buttonGroup;

    public CommonAlertDialog(Context context) {
        this.context = context;

        initViews();
    }

    private void initViews() {
        View container = LayoutInflater.from(context).inflate(R.layout.view_common_dialog, null);
        ConstraintLayout rootView = container.findViewById(R.id.alertDialog_rootView_cl);
        titleText = container.findViewById(R.id.alertDialog_title_tv);
        messageText = container.findViewById(R.id.alertDialog_msg_tv);
        confirmButton = container.findViewById(R.id.alertDialog_define_tv);
        cancelButton = container.findViewById(R.id.alertDialog_cancel_tv);
        buttonGroup = container.findViewById(R.id.alertDialog_group);

        dialog = new Dialog(context, R.style.CommonDialogStyle);
        dialog.setCanceledOnTouchOutside(false);// 点击非Dialog的外部区域时触发，默认为true即点击Dialog外部时关闭
        dialog.setCancelable(false);// 如果是true，那么点击或者屏幕外 都可以让Dialog消失，如果是false 则不行
        dialog.setContentView(container);

        // Set after setContentView so the root fills the dialog width and wraps its height.
        rootView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    public CommonAlertDialog setTitle(String title) {
        titleText.setText(title);
        return this;
    }

    public CommonAlertDialog setMessage(String msg) {
        messageText.setText(msg);
        return this;
    }

    public CommonAlertDialog setMessageColor(int color) {
        // Takes a color resource id and resolves it, whereas setCancelColor and setConfirmColor
        // take a color value.
        messageText.setTextColor(context.getResources().getColor(color));
        return this;
    }

    public CommonAlertDialog setConfirmButton(String text, View.OnClickListener listener) {
        confirmButton.setText(text);
        confirmButton.setOnClickListener(v -> onConfirmClick(listener, v));
        return this;
    }

    private void onConfirmClick(View.OnClickListener listener, View view) {
        // Dismissal happens before the listener runs, so anything the listener opens comes after
        // this dialog has closed. A null listener just closes.
        dismiss();
        if (listener != null) {
            listener.onClick(view);
        }
    }

    public CommonAlertDialog setCancelButton(String text, View.OnClickListener listener) {
        cancelButton.setText(text);
        cancelButton.setOnClickListener(v -> onCancelClick(listener, v));
        return this;
    }

    private void onCancelClick(View.OnClickListener listener, View v) {
        dismiss();
        if (listener != null) {
            listener.onClick(v);
        }
    }

    public CommonAlertDialog setCancelColor(int color) {
        cancelButton.setTextColor(color);
        return this;
    }

    public CommonAlertDialog setConfirmColor(int color) {
        confirmButton.setTextColor(color);
        return this;
    }

    public void show() {
        // Empty message text hides the message view.
        if (messageText.getText().length() == 0) {
            messageText.setVisibility(View.GONE);
        }

        // An empty cancel label hides buttonGroup.
        if (cancelButton.getText().length() == 0) {
            buttonGroup.setVisibility(View.GONE);
        }

        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
