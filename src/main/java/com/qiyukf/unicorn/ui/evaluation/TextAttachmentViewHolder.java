/*
 * Shows a text notification message by putting the attachment's text into the view, replacing the
 * base text holder's own setText.
 */
package com.qiyukf.unicorn.ui.evaluation;

import android.widget.TextView;

import com.qiyukf.uikit.session.viewholder.MsgViewHolderText;
import com.qiyukf.unicorn.msg.attach.notify.TextAttachment;

public class TextAttachmentViewHolder extends MsgViewHolderText {

    @Override
    protected void setText(TextView tv) {
        TextAttachment attachment = (TextAttachment) message.m();
        tv.setText(attachment.getText());
    }
}
