/*
 * Shows a bottom dialog with a single SeekBar for the answer text size and forwards every seek
 * event to the caller's listener. The bar starts at the stored ANSWER_TEXT_SIZE preference when
 * one exists. The constructor shows it at once, and show() and dismiss() only act when the state
 * would change.
 */
package com.norvetec.jszgksbd.newmvp.ui.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;

import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.newmvp.util.PreferenceUtil;

public class AnswerSettingDialog {

    private AlertDialog dialog;

    public AnswerSettingDialog(Context context, SeekBar.OnSeekBarChangeListener listener) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_answer_setting, null, false);
        SeekBar seekBar = contentView.findViewById(R.id.dialogAnswerSetting_seekBar);
        seekBar.setOnSeekBarChangeListener(listener);
        // -1 means no stored value, which leaves the layout's default progress.
        int size = PreferenceUtil.getInstance().getInt("ANSWER_TEXT_SIZE", -1);
        if (size != -1) seekBar.setProgress(size);

        dialog = new AlertDialog.Builder(context).setView(contentView).create();
        Window window = dialog.getWindow();
        assert window != null;
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(context.getDrawable(R.color.transparent));
        show();
        // The width is applied after show(), once the window exists, making it span the screen
        // width at content height.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public void show() {
        if (!dialog.isShowing())
            dialog.show();
    }

    public void dismiss() {
        if (dialog.isShowing())
            dialog.dismiss();
    }
}
