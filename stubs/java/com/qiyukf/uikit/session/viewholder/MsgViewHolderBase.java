// Stand-in for the customer-service SDK: the base of its chat bubbles. bind() shows a message in the
// bubble's views, built on first use under one root, and returns the root.
package com.qiyukf.uikit.session.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public abstract class MsgViewHolderBase {
    protected Context context;
    protected IMMessage message;
    protected LinearLayout view;

    public View bind(Context context, IMMessage message) {
        this.context = context;
        this.message = message;
        if (view == null) {
            view = new LinearLayout(context);
            view.setOrientation(LinearLayout.VERTICAL);
        }
        bindContentView();
        return view;
    }

    protected abstract void bindContentView();
}
