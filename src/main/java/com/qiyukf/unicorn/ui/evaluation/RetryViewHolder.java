/*
 * Shows a reconnect prompt with an image and a retry button. The button's enabled state and colour
 * follow the attachment's retry-disabled flag. A click asks the adapter's event listener to
 * re-request and marks the attachment as retrying.
 */
package com.qiyukf.unicorn.ui.evaluation;

import android.view.View;

import com.netease.nimlib.sdk.c_2;
import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.msg.attach.session.RetryAttachment;
import com.qiyukf.unicorn.util.ImageLoadUtils;
import com.qiyukf.unicorn.util.ScreenUtils;

public class RetryViewHolder extends BaseEvaluationViewHolder {

    private RetryAttachment retryAttachment;

    @Override
    protected void onClick(View v) {
        // Without an event listener the click does nothing and the retrying flag stays unchanged.
        if (getAdapter().getEventListener() != null) {
            getAdapter().getEventListener().reRequestEvent();
            retryAttachment.setRetrying(true);
            c_2.a(com.netease.nimlib.sdk.f.a_2.class).c(message, true);
        }
    }

    @Override
    protected void bindContentView() {
        super.bindContentView();
        retryAttachment = (RetryAttachment) message.m();
        // The image width is capped at 202 dp, converted to pixels for this screen.
        ImageLoadUtils.loadImage(imageView, retryAttachment.getImageUrl(), ScreenUtils.dpToPx(202.0F), message.c());
        if (retryAttachment.isRetryDisabled()) {
            button.setEnabled(false);
            button.setTextColor(context.getResources().getColor(R.color.ysf_grey_999999));
        } else {
            button.setEnabled(true);
            button.setTextColor(context.getResources().getColor(R.color.ysf_grey_666666));
        }
        button.setText(R.string.ysf_retry_connect);
    }
}
