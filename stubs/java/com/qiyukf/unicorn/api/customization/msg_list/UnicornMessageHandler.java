// Stand-in for the customer-service SDK: the app's hook on a shown message; true means it was read.
package com.qiyukf.unicorn.api.customization.msg_list;

import android.content.Context;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface UnicornMessageHandler {
    boolean onMessage(Context context, IMMessage message, boolean isRead);
}
