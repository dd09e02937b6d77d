/*
 * Shows a non-cancelable, centered agreement dialog whose text turns every 《…》 title into a
 * tappable span. The constructor inflates the layout, wires the decline text and builds the styled
 * text, but the content is attached only in show(). A caller adds its own agree action through
 * setAgreeListener. Tapping agree stores the "POLICY_PACT" flag as 1, closes the dialog and then
 * runs that action. Back presses and outside taps are disabled, so the dialog closes only through
 * agree, or through the app exiting on decline.
 */
package com.norvetec.jszgksbd.newmvp.ui.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.newmvp.listener.PrivacyClickSpan;
import com.norvetec.jszgksbd.newmvp.util.PreferenceUtil;

public class ProtocolDialog {
     private final View contentView;
    private final AlertDialog dialog;
    private final Activity activity;
    private Button agreeButton;
    private TextView disagreeText;

    public ProtocolDialog(Activity activity) {
        this.activity = activity;
        contentView = View.inflate(activity, R.layout.protocol_layout, null);
        TextView content = contentView.findViewById(R.id.tv_content);
        agreeButton = contentView.findViewById(R.id.btn_agree);
        disagreeText=contentView.findViewById(R.id.tv_no_agree);
        // Declining does not just close the dialog; it asks the app manager to exit the whole app.
        disagreeText.setOnClickListener(v->exitApp(v));
        setProtocolContent(content);
        contentView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        dialog = new AlertDialog.Builder(activity).create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    private static void exitApp(View v) {
        com.jess.arms.integration.AppManager.getAppManager().appExit();
    }

    public ProtocolDialog setAgreeListener(View.OnClickListener listener) {
        // The listener may be null; the agree button then only records consent and dismisses.
        // Returns this so it can be chained before show().
        agreeButton.setOnClickListener(v->onAgreeClicked(listener,v));
        return this;
    }

    private void onAgreeClicked(View.OnClickListener listener, View v) {
        // The flag is written before dismissing and before the caller's listener runs, so that
        // listener already sees consent recorded.
        PreferenceUtil.getInstance().putInt("POLICY_PACT",1);
        dismiss();
        if (listener!= null){
            listener.onClick(v);
        }
    }

    private void setProtocolContent(TextView content) {
        String string = activity.getResources().getString(R.string.lrotocol_content);
        SpannableStringBuilder spannableString = new SpannableStringBuilder(string);
        int i = 0;
        int start;
        // each 《...》 title becomes a clickable span
        while (string.indexOf("《", i) != -1) {
            start = string.indexOf("《", i);
            int end = string.indexOf("》", start);
            spannableString.setSpan(new PrivacyClickSpan(activity, start, string), start, end + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            i = end;
        }

        // LinkMovementMethod passes taps on the text to the spans, and the transparent highlight
        // hides the pressed-state color on a tapped title.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        content.setText(spannableString);
        content.setHighlightColor(Color.TRANSPARENT);
    }

    public void show(){
        dialog.show();
        Window window = dialog.getWindow();
        assert window != null;
        window.setGravity(Gravity.CENTER);
        // Clearing the background removes the dialog's default frame so only the inflated layout
        // is drawn; dimAmount 0.5 half-darkens the activity behind.
        window.setBackgroundDrawable(null);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width= WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height=WindowManager.LayoutParams.WRAP_CONTENT;
        float dimAmount = 0.5f;
        layoutParams.dimAmount = dimAmount;
        window.setAttributes(layoutParams);
        // Set after show() so it replaces the default AlertDialog layout that is installed when
        // the dialog is first shown.
        dialog.setContentView(contentView);
    }

    private void dismiss(){
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
