// Stand-in for the IM SDK: the CONTACT fold style, one notification per session.
package com.netease.nimlib.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;

import com.netease.nimlib.message.MessageRecord;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ContactNotifier extends BaseNotifier {
    private final Set<Integer> notificationIds = new HashSet<>();

    public ContactNotifier(Context context) {
        super(context);
    }

    /**
     * Posts nothing in this stub (the notification and notifyFlag are ignored), unlike the SDK's
     * notifier, which shows the notification it is given.
     */
    @Override
    public void postNotification(Notification notification, int notifyFlag) {
    }

    /** Opens the first message's session. */
    @Override
    public PendingIntent getPendingIntent(Map<String, MessageRecord> messages) {
        ArrayList<MessageRecord> list = new ArrayList<>();
        if (messages != null && !messages.isEmpty()) {
            list.add(messages.values().iterator().next());
        }
        return AllNotifier.contentIntent(context, list.isEmpty() ? 0 : sessionId(list.get(0)), list);
    }

    @Override
    public CharSequence getTickerText(MessageRecord message, String senderName, Map<String, MessageRecord> messages, boolean isHideContent) {
        return isHideContent ? getStrings().hiddenMessageContent : getMessageBody(message, senderName);
    }

    @Override
    public String getTitle(MessageRecord message, int notifyFlag, Map<String, MessageRecord> messages, String sessionName, boolean titleOnlyShowAppName) {
        return titleOnlyShowAppName ? getAppName() : sessionName;
    }

    @Override
    public int getNotificationId(MessageRecord message) {
        int id = sessionId(message);
        notificationIds.add(id);
        return id;
    }

    private static int sessionId(MessageRecord message) {
        return Math.abs((message.getSessionType() + "/" + message.getSessionId()).hashCode());
    }

    @Override
    public void cancelNotifications(NotificationManager notificationManager) {
        for (int id : notificationIds) {
            notificationManager.cancel(NotificationType.MESSAGE.getTag(), id);
        }
        notificationIds.clear();
    }
}
