// Stand-in for the IM SDK: the ALL fold style, one notification for every new message.
package com.netease.nimlib.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.netease.nimlib.message.MessageRecord;

import java.util.ArrayList;
import java.util.Map;

public class AllNotifier extends BaseNotifier {
    private static final int NOTIFICATION_ID = 0x10000;

    public AllNotifier(Context context) {
        super(context);
    }

    /**
     * Posts nothing in this stub (the notification and notifyFlag are ignored), unlike the SDK's
     * notifier, which shows the notification it is given.
     */
    @Override
    public void postNotification(Notification notification, int notifyFlag) {
    }

    @Override
    public PendingIntent getPendingIntent(Map<String, MessageRecord> messages) {
        return contentIntent(context, NOTIFICATION_ID, messages == null ? new ArrayList<MessageRecord>() : new ArrayList<>(messages.values()));
    }

    /** Opens the app's component with the messages under the SDK's extra. */
    static PendingIntent contentIntent(Context context, int requestCode, ArrayList<MessageRecord> messages) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setComponent(ComponentProvider.getComponent());
        if (!messages.isEmpty()) {
            intent.putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", messages);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        return PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    public CharSequence getTickerText(MessageRecord message, String senderName, Map<String, MessageRecord> messages, boolean isHideContent) {
        return isHideContent ? getStrings().hiddenMessageContent : getMessageBody(message, senderName);
    }

    /** Messages of several sessions share the app's name as title. */
    @Override
    public String getTitle(MessageRecord message, int notifyFlag, Map<String, MessageRecord> messages, String sessionName, boolean titleOnlyShowAppName) {
        return titleOnlyShowAppName || (messages != null && messages.size() > 1) ? getAppName() : sessionName;
    }

    @Override
    public int getNotificationId(MessageRecord message) {
        return NOTIFICATION_ID;
    }

    @Override
    public void cancelNotifications(NotificationManager notificationManager) {
        notificationManager.cancel(NotificationType.MESSAGE.getTag(), NOTIFICATION_ID);
    }
}
