// Stand-in for the customer-service SDK: the app's message handlers, by message type.
package com.qiyukf.uikit.session.viewholder;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.unicorn.api.customization.msg_list.UnicornMessageHandler;

import java.util.HashMap;
import java.util.Map;

public class MsgViewHolderFactory {
    public static final Map<MsgTypeEnum, UnicornMessageHandler> handlers = new HashMap<>();

    public static UnicornMessageHandler getMsgHandlerByType(IMMessage message) {
        return handlers.get(message.f());
    }
}
