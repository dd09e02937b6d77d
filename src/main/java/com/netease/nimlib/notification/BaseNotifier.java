/*
 * Abstract base for the notification strategies: it holds the Android context and declares the
 * hooks a caller uses to post a notification and to build its tap intent, ticker, title and id,
 * and to cancel what it posted. Subclasses share two helpers: getMessageBody, which picks the text
 * shown for one message, and getAppName, which resolves the application label.
 */
package com.netease.nimlib.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.netease.nimlib.NimSdkCore;
import com.netease.nimlib.message.MessageRecord;
import com.netease.nimlib.sdk.NimStrings;
import com.netease.nimlib.sdk.msg.MessageCustomizer;
import com.netease.nimlib.sdk.msg.MessageCustomizerEx;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.Map;

public abstract class BaseNotifier {
    protected Context context;

    public BaseNotifier(Context context) {
        this.context = context;
    }

    public abstract void postNotification(Notification notification, int notifyFlag);

    public abstract PendingIntent getPendingIntent(Map<String, MessageRecord> messages);

    public abstract CharSequence getTickerText(MessageRecord recentSession, String senderName, Map<String, MessageRecord> messages, boolean isHideContent);

    public abstract String getTitle(MessageRecord recentSession, int notifyFlag, Map<String, MessageRecord> messages, String sessionName, boolean titleOnlyShowAppName);

    /**
     * The caller posts under this id together with the message tag, so equal ids replace one
     * another and cancelNotifications has to cancel those same ids.
     */
    public abstract int getNotificationId(MessageRecord recentSession);

    public abstract void cancelNotifications(NotificationManager notificationManager);

    /**
     * Returns the first text that applies, in a fixed order: the push content, then a non-empty
     * customizer result, then a per-type placeholder for non-text messages without content, and
     * last the raw content. Plain content in team and super team sessions gets a sender prefix,
     * e.g. sender "Ann" with content "hi" gives "Ann: hi".
     */
    protected CharSequence getMessageBody(MessageRecord message, String senderName) {
        if (!TextUtils.isEmpty(message.getPushContent())) {
            if ((message.getSessionType() == SessionTypeEnum.Team || message.getSessionType() == SessionTypeEnum.SUPER_TEAM) && message.getConfig().enablePushNick) {   //群聊按配置在推送文案前加发送者名称
                return senderName + ": " + message.getPushContent();
            } else {
                return message.getPushContent();
            }
        }

        // When the customizer implements the extended interface, that interface is tried first; a
        // null or empty result falls through to the defaults below.
        MessageCustomizer customizer = NimSdkCore.getOptions().messageCustomizer;
        if (customizer != null) {
            CharSequence content;
            if (customizer instanceof MessageCustomizerEx) {
                content = ((MessageCustomizerEx) customizer).makeMessageBodyEx(senderName, message);
            } else {
                content = customizer.makeMessageBody(senderName, message);
            }
            if (!TextUtils.isEmpty(content)) {
                return content;
            }
        }

        // A text message always takes the else branch, even with empty content; other types use a
        // placeholder only when their content is empty, and each format string receives the sender
        // name.
        if (message.getMsgType() != MsgTypeEnum.text && TextUtils.isEmpty(message.getContent())) {
            switch (message.getMsgType()) {
                case image:
                    return String.format(getStrings().imageMessage, senderName);
                case audio:
                    return String.format(getStrings().audioMessage, senderName);
                case video:
                    return String.format(getStrings().videoMessage, senderName);
                case file:
                    return String.format(getStrings().fileMessage, senderName);
                case location:
                    return String.format(getStrings().locationMessage, senderName);
                case notification:
                    return String.format(getStrings().notificationMessage, senderName);
                case custom:
                    return String.format(getStrings().customMessage, senderName);
                case avchat:
                    return String.format(getStrings().avchatMessage, senderName);
                case tip:
                    return String.format(getStrings().tipMessage, senderName);
                default:
                    return String.format(getStrings().unsupportedMessage, senderName);
            }
        } else {
            if (message.getSessionType() == SessionTypeEnum.Team || message.getSessionType() == SessionTypeEnum.SUPER_TEAM) {
                return senderName + ": " + message.getContent();
            } else {
                return message.getContent();
            }
        }

    }

    protected NimStrings getStrings() {
        return NimSdkCore.getNimStrings();
    }

    protected String getAppName() {
        String appName;

        // A label resource of 0 means the label is not a string resource, so the package manager
        // is asked for the label instead; if the package lookup fails the name is the empty
        // string.
        if (context.getApplicationInfo().labelRes == 0) {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = null;
            try {
                applicationInfo = packageManager.getApplicationInfo(context.getApplicationInfo().packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
            }
            appName = (String) (applicationInfo != null ? packageManager.getApplicationLabel(applicationInfo) : "");
        } else {
            appName = context.getString(context.getApplicationInfo().labelRes);
        }

        return appName;
    }
}
