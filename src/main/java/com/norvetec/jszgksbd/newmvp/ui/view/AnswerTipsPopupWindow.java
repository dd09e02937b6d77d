/*
 * Full-screen transparent overlay that shows a tip image over an Activity and dims that Activity's
 * window to 0.3 alpha while visible. Tapping the image dismisses the overlay and stores
 * ANSWER_TIPS as 0. Every dismissal restores full alpha through the dismiss listener, whether it
 * comes from the tap or from back.
 */
package com.norvetec.jszgksbd.newmvp.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.newmvp.util.PreferenceUtil;

public class AnswerTipsPopupWindow extends PopupWindow {

    /**
     * This context must be an Activity, because setWindowAlpha casts it to reach the host window.
     */
    private Context context;

    public AnswerTipsPopupWindow(Context context) {
        super(context);
        this.context = context;

        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_answer_tips, null, false);
        setContentView(contentView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//设置背景色
        setOutsideTouchable(false);
        setFocusable(true);

        initListeners(contentView);
    }

    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params =((Activity) context).getWindow().getAttributes();
        // The alpha applies to the whole host window, not to the popup.
        params.alpha = alpha;//0.0-1.0
        ((Activity) context).getWindow().setAttributes(params);
    }

    private void initListeners(View contentView) {
        contentView.findViewById(R.id.windowAnswer_tips_img).setOnClickListener(v -> onTipsClick(v));
        setOnDismissListener(() -> resetWindowAlpha());
    }

    private void onTipsClick(View v) {
        dismiss();
        PreferenceUtil.getInstance().putInt("ANSWER_TIPS", 0);
    }

    private void resetWindowAlpha() {
        setWindowAlpha(1.0F);
    }

    public void show(View parent) {
        showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);

        // Dimming follows showAtLocation, so it happens only once the popup has been asked to
        // appear.
        setWindowAlpha(0.3F);
    }
}
