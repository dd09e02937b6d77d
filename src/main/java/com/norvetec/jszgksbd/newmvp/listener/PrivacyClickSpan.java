/*
 * Makes a span of a TextView clickable as a link to the in-app privacy or user-agreement page,
 * drawn in a blue color without underline. On click it reads the bracketed title that follows
 * start in the full text and opens PrivacyAndPactActivity with a title extra chosen from that
 * title.
 */
package com.norvetec.jszgksbd.newmvp.listener;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.newmvp.ui.activity.PrivacyAndPactActivity;

import org.jetbrains.annotations.NotNull;

public class PrivacyClickSpan extends ClickableSpan {
    private String text;
    private int start;
    private Context context;

    /**
     * start is the index of the character just before the linked title, such as its opening 《, and
     * text must hold a closing 》 at or after start.
     */
    public PrivacyClickSpan(Context context, int start, String text) {
        this.context = context;
        this.start = start;
        this.text = text;
    }

    @Override
    public void onClick(@NotNull View view) {
        if (view instanceof TextView) {
            // Example: for text 同意《隐私政策》 with start 2, the 》 is found at 7 and substring(3, 7)
            // yields 隐私政策, so the privacy title is sent.
            int end = text.indexOf("》", start);
            String str = text.substring(start + 1, end);
            Intent web = new Intent(context, PrivacyAndPactActivity.class);
            // Any other title, including an empty one, selects the user-agreement title.
            if ("隐私政策".equals(str)) {
                web.putExtra("title", "隐私政策");
            } else {
                web.putExtra("title", "教师资格考试宝典用户使用协议");
            }
            context.startActivity(web);
        }
    }

    @Override
    public void updateDrawState(@NotNull TextPaint ds) {
        // super runs first so the default link styling applies, then the color and underline are
        // overridden.
        super.updateDrawState(ds);
        ds.setColor(context.getResources().getColor(R.color.blue_90_185_255));
        ds.setUnderlineText(false);
    }
}
