/*
 * Posts one notification per message: each message's id becomes its notification id and is
 * recorded, so that cancelNotifications can later remove all of them, while the tap intent carries
 * that single message.
 */
package com.netease.nimlib.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.netease.nimlib.message.MessageRecord;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

public class ExpandNotifier extends BaseNotifier {

    /**
     * Holds the ids handed out by getNotificationId; cancelNotifications empties it again.
     */
    private HashSet<Integer> notificationIds = new HashSet<>();

    public ExpandNotifier(Context context) {
        super(context);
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
        int id = getMessageId(message);
        notificationIds.add(id);
        return id;
    }

    /**
     * The long id is cut to its low 32 bits before the absolute value is taken, e.g. 4294967301
     * becomes 5; a null message gives 0.
     */
    private int getMessageId(MessageRecord message) {
        return message != null ? Math.abs((int) message.getId()) : 0;
    }

    @Override
    public PendingIntent getPendingIntent(Map<String, MessageRecord> messages) {
        Intent intent = new Intent();
        intent.setComponent(ComponentProvider.getComponent());

        MessageRecord message = null;

        if (messages != null && messages.size() > 0) {
            // When there are several entries, only the first in the map's iteration order is sent,
            // wrapped in a one-element list extra.
            message = (MessageRecord) messages.values().toArray()[0];
            ArrayList<MessageRecord> list = new ArrayList<>();
            list.add(message);
            intent.putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", list);
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setAction("android.intent.action.VIEW");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // The request code equals the notification id, so each message gets its own PendingIntent;
        // FLAG_UPDATE_CURRENT refreshes the extras when the same code is reused.
        return PendingIntent.getActivity(context, getMessageId(message), intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }


    @Override
    public void postNotification(Notification notification, int notifyFlag) {
    }

    @Override
    public void cancelNotifications(NotificationManager notificationManager) {
        // Removing through the iterator avoids a ConcurrentModificationException; each id is
        // cancelled under the same message tag the notifications are posted with.
        Iterator<Integer> iter = notificationIds.iterator();
        while (iter.hasNext()) {
            int id = iter.next();
            notificationManager.cancel(NotificationType.MESSAGE.getTag(), id);
            iter.remove();
        }
    }
}
