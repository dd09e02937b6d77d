// Stand-in for the customer-service SDK: the text bubble.
package com.qiyukf.uikit.session.viewholder;

import android.widget.TextView;

public class MsgViewHolderText extends MsgViewHolderBase {
    protected TextView bodyTextView;

    @Override
    protected void bindContentView() {
        if (bodyTextView == null) {
            view.addView(bodyTextView = new TextView(context));
        }
        setText(bodyTextView);
    }

    protected void setText(TextView textView) {
        textView.setText(message.getContent());
    }
}
