/*
 * Checks under Robolectric that MessageNotifier posts exactly one system notification for a text
 * message, with the display name passed in as its title and the message content as its ticker
 * text. The SDK's static context and notification config are set by hand first.
 */
package com.netease.nimlib.notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.netease.nimlib.NimSdkCore;
import com.netease.nimlib.message.MessageRecord;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A new P2P message is posted as a notification titled with its sender. */
@RunWith(RobolectricTestRunner.class)
public class MessageNotifierTest {

    @Test
    public void postsNotificationForMessage() {
        Context context = RuntimeEnvironment.getApplication();
        // The notifier reads the SDK's static context and options, so both must be filled in
        // before it is called.
        NimSdkCore.context = context;
        NimSdkCore.options.statusBarNotificationConfig = new StatusBarNotificationConfig();
        MessageRecord message = new MessageRecord();
        message.sessionType = SessionTypeEnum.P2P;
        // The session and the sender are the same account, so the map of senders is keyed by that
        // id.
        message.sessionId = message.fromAccount = "tom";
        message.msgType = MsgTypeEnum.text;
        message.content = "hello";

        // The map pairs the session "tom" with its message, and "Tom" is the display name expected
        // back in the title.
        new MessageNotifier().notifyMessage(message, Collections.singletonMap("tom", message), "Tom", 0, false);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification must be posted for this single message.
        assertEquals(1, shadowOf(manager).size());
        Notification posted = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Tom", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The body is built from the display name and a fixed phrase, not from the message
        // content.
        assertEquals("Tom发来一条新消息", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("hello", posted.tickerText.toString());
    }
}
