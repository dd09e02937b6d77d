/*
 * Tests MessageListAdapter's time tips on four messages spaced in minutes, then again after the
 * last one is removed.
 */
package com.qiyukf.uikit.session.module.message;

import static org.junit.Assert.assertEquals;

import com.netease.nimlib.p.a_2;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** Time tips go on messages 5 minutes or more after the last tipped one; removing a tipped one moves its tip to its neighbour. */
public class MessageListAdapterTest {

    private static a_2 message(String uuid, int minute, MsgTypeEnum type) {
        a_2 message = new a_2();
        message.uuid = uuid;
        message.time = minute * 60000L;
        message.msgType = type;
        return message;
    }

    @Test
    public void tipsByFiveMinuteGaps() {
        // m0 at minute 0 gets the first tip; n at 1 and m3 at 3 fall under 5 minutes after m0 and
        // get none; m6 at 6 is 6 minutes after m0 and gets one.
        List<IMMessage> messages = new ArrayList<IMMessage>(Arrays.asList(message("m0", 0, MsgTypeEnum.text),
                message("n", 1, MsgTypeEnum.notification), message("m3", 3, MsgTypeEnum.text), message("m6", 6, MsgTypeEnum.text)));
        // The adapter is given this very list, so removeMessage below shrinks it too, and tips()
        // then walks three messages.
        MessageListAdapter adapter = new MessageListAdapter(null, messages, null);
        adapter.refreshTimeTips(messages, true, true);
        assertEquals("[true, false, false, true]", tips(adapter, messages));

        // With m6 gone, its tip moves to m3, the message before it.
        adapter.removeMessage(messages.get(3));
        assertEquals("[true, false, true]", tips(adapter, messages));
    }

    private static String tips(MessageListAdapter adapter, List<IMMessage> messages) {
        List<Boolean> tips = new ArrayList<>();
        for (IMMessage message : messages) {
            tips.add(adapter.hasTimeTip(message));
        }
        return tips.toString();
    }
}
