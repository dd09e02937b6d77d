/*
 * Wraps an AlertDialog, built from share_buy_dialog, that asks the user to share or buy. The
 * constructor inflates and wires the views, and each setter returns this for chaining. show and
 * dismiss act only when the dialog's current showing state calls for it. The close icon dismisses
 * the dialog, while the main button's action is left to setButtonClickListener.
 */
package com.norvetec.jszgksbd.newmvp.ui.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.newmvp.util.CommonUtil;

public class ShareBuyDialog {

    private TextView title;
    private TextView state;
    private TextView content;
    private TextView button;
    private final Context context;
    private AlertDialog dialog;

    public ShareBuyDialog(Context context) {
        this.context =context;
        initViews();
    }
    private void initViews() {
        View share = View.inflate(context, R.layout.share_buy_dialog, null);

        title = CommonUtil.findView(share,R.id.tv_title);
        String contentText = (String) title.getText();
        SpannableString mSpannableString2 =  new SpannableString(contentText);
        // The span colors the title from its first 试 to the end. For a title of ABC试DE, that
        // covers indices 3 to 6.
        int tempIndex = contentText.indexOf("试");
        mSpannableString2.setSpan(new ForegroundColorSpan(CommonUtil.getColor(R.color.blue_90_185_255)),
                tempIndex, contentText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        title.setText(mSpannableString2);
        state = CommonUtil.findView(share, R.id.tv_state);
        content = CommonUtil.findView(share, R.id.tv_content);
        button = CommonUtil.findView(share, R.id.btn);
        ImageView close = CommonUtil.findView(share, R.id.close);
        dialog = new AlertDialog.Builder(context)
                .setView(share).create();

        // A transparent window background leaves only the inflated layout visible, instead of the
        // dialog's default frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        close.setOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(View view) {
        dialog.dismiss();
    }

    public ShareBuyDialog setTitle(String t){
        // Plain text replaces the colored title built in initViews.
        title.setText(t);
        return this;
    }

    public ShareBuyDialog setContent(String c){
        content.setText(c);
        return this;
    }

    public ShareBuyDialog setStateHint(String hint){
        String s;
        // Any hint containing 购买 selects the purchase message, and every other hint selects the
        // share-to-unlock message. The hint itself becomes the button label.
        s = hint.contains("购买")?"该功能需购买以下任一班次方可使用":"您可以通过分享解锁此章节";
        state.setText(s);
        button.setText(hint);
        return this;
    }

    public ShareBuyDialog setButtonClickListener(View.OnClickListener listener){
       button.setOnClickListener(listener);
        return this;
    }

    public void show(){
         if (!dialog.isShowing()){
             dialog.show();
         }
    }

    public void dismiss(){
        if (dialog.isShowing()){
            dialog.dismiss();
        }
    }
}
