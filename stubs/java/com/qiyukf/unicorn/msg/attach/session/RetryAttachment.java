// Stand-in for the customer-service SDK: the "reconnect" message of a session.
package com.qiyukf.unicorn.msg.attach.session;

import com.netease.nimlib.ysf.attach.attachment.YsfAttachment;

public class RetryAttachment extends YsfAttachment {
    public String imageUrl;
    public boolean retrying, retryDisabled;

    public void setRetrying(boolean retrying) {
        this.retrying = retrying;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isRetryDisabled() {
        return retryDisabled;
    }
}
