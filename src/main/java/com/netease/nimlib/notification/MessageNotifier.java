/*
 * Turns incoming messages into status bar notifications. The fold style in the SDK's status bar
 * config selects a BaseNotifier strategy, and notifyMessage asks that strategy for the title,
 * ticker, id and tap intent. This class itself resolves the sender and session names, the body
 * text and the icons, then chooses the channel and the sound, vibration and light options, and
 * posts the result under the message tag. Between calls it keeps the chosen style and strategy,
 * the time of the last unthrottled notification and a cached application icon bitmap. Without a
 * status bar config at construction no strategy is created, and notifyMessage returns early.
 */
package com.netease.nimlib.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import com.netease.nimlib.NimSdkCore;
import com.netease.nimlib.notification.compat.builder.NotificationBuilder;
import com.netease.nimlib.message.MessageRecord;
import com.netease.nimlib.superteam.SuperTeamUtils;
import com.netease.nimlib.team.TeamUtils;
import com.netease.nimlib.sdk.NimStrings;
import com.netease.nimlib.sdk.NotificationFoldStyle;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.msg.MessageCustomizer;
import com.netease.nimlib.sdk.msg.MessageCustomizerEx;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.superteam.SuperTeamMember;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

import java.util.Map;

/**
 * 新消息提醒功能
 */

class MessageNotifier {
    /**
     * Minimum gap, in milliseconds of elapsedRealtime, between two notifications that may ring or
     * vibrate; see isNotifyThrottled.
     */
    private static final long MIN_NOTIFY_DELAY = 1500L;

    private Context context;
    private BaseNotifier notifier;

    private NotificationManager notificationManager;

    /**
     * Application icon bitmap, cached by getLargeIcon after the first successful load.
     */
    private Bitmap largeIcon;

    /**
     * elapsedRealtime of the last notify that was not throttled; starting at 0 lets the first call
     * through once the device has been up for 1.5 seconds.
     */
    private long lastNotifyTime = 0L;

    private NotificationFoldStyle foldStyle;


    MessageNotifier() {
        this.context = NimSdkCore.getContext();

        StatusBarNotificationConfig config = NimSdkCore.getOptions().statusBarNotificationConfig;

        if (config != null) {
            // The default is written back into the shared config object, so later readers of the
            // config also see ALL.
            if (config.notificationFoldStyle == null) { // 默认方式
                config.notificationFoldStyle = NotificationFoldStyle.ALL;
            }

            this.foldStyle = config.notificationFoldStyle;
            createNotifier();
        }


        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationChannels.initChannels(context);
    }

    /**
     * A style that is not handled leaves the current strategy as it was; foldStyle must be
     * non-null here, because switching on a null enum throws.
     */
    void createNotifier() {
        switch (this.foldStyle) {
            case ALL:
                this.notifier = new AllNotifier(context);
                break;
            case EXPAND:
                this.notifier = new ExpandNotifier(context);
                break;
            case CONTACT:
                this.notifier = new ContactNotifier(context);
                break;
            default:
                break;
        }
    }

    void setFoldStyle(NotificationFoldStyle foldStyle) {
        if (foldStyle == null) {
            foldStyle = NotificationFoldStyle.ALL;
        }

        if (foldStyle == this.foldStyle) {
            return;
        }

        // The new style is stored in the shared status bar config, so that config must exist when
        // this is called.
        NimSdkCore.getOptions().statusBarNotificationConfig.notificationFoldStyle = foldStyle;
        this.foldStyle = foldStyle;
        // 取消原来显示的通知
        cancelNotifications();

        // The cancellation above runs on the old strategy, which may hold its own record of posted
        // ids, so it has to happen before the strategy is replaced.
        createNotifier();
    }


    /**
     * vibrateStatus is handed to the strategy as its notify flag, and title is only a fallback
     * sender name. Names are resolved first, because the session name, title, ticker and body all
     * depend on the resolved sender name.
     */
    void notifyMessage(MessageRecord message, Map<String, MessageRecord> messages, String title, int vibrateStatus, boolean isRefreshing) {
        StatusBarNotificationConfig config = NimSdkCore.getOptions().statusBarNotificationConfig;

        if (config == null || notifier == null) {
            return;
        }

        // From here on, title holds the resolved sender name, e.g. a team nick rather than the
        // value the caller passed.
        title = getSenderName((IMMessage) message, title);
        String sessionName = getSessionName(message, title);
        String messageTitle;

        // With hideContent set, the title is a fixed string and the strategy's title is never
        // consulted.
        if (config.hideContent) {
            messageTitle = "新消息";
        } else {
            messageTitle = notifier.getTitle(message, vibrateStatus, messages, sessionName, config.titleOnlyShowAppName);
        }

        CharSequence tickerText = notifier.getTickerText(message, title, messages, config.hideContent);
        int notificationId = notifier.getNotificationId(message);
        CharSequence messageBody = getContentText(message, title, sessionName);
        int smallIcon = getSmallIcon(config);
        try {
            // This call only probes whether the resource exists; its result is discarded.
            context.getResources().getDrawable(smallIcon);
        } catch (Throwable e) {
            // 图标资源不可用时使用应用图标
            smallIcon = context.getApplicationInfo().icon;
        }

        long timestamp = message.getTime();
        Bitmap largeIcon = getLargeIcon(config, message, messages);
        PendingIntent contentIntent = getContentIntent(messages);

        // No notification is posted when the strategy cannot build a tap intent.
        if (contentIntent == null) {
            return;
        }

        // Throttling only silences this notification; it is still posted, on the silent channel.
        boolean hasSubNotify = isNotifyThrottled();

        boolean playSound = config.ring && !hasSubNotify;

        boolean playVibrate = config.vibrate && !hasSubNotify;

        String channelId = NotificationChannels.getSoundVibrateChannelId(context);

        // Refreshes, a config with both ring and vibrate off, and throttled calls all use the
        // silent channel. Otherwise at least one of playSound and playVibrate is true, so one of
        // the three branches below always replaces the initial value; e.g. ring on and vibrate off
        // picks the sound-only channel.
        if (isRefreshing || (!config.ring && !config.vibrate) || hasSubNotify) {
            channelId = NotificationChannels.getSilentChannelId(context);
        } else {
            if (playSound && playVibrate) {
                channelId = NotificationChannels.getSoundVibrateChannelId(context);
            } else if (playSound) {
                channelId = NotificationChannels.getSoundChannelId(context);
            } else if (playVibrate) {
                channelId = NotificationChannels.getVibrateChannelId(context);
            }
        }

        NotificationBuilder builder = new NotificationBuilder(context, channelId);
        builder.setContentTitle(messageTitle).setTicker(tickerText).setAutoCancel(true)
                .setContentIntent(contentIntent).setContentText(messageBody).setSmallIcon(smallIcon)
                .setWhen(timestamp)
                .setLargeIcon(largeIcon).setColor(config.notificationColor);

        // A refresh never sets sound or vibration defaults, which matches the silent channel
        // chosen above.
        applyOptions(playSound && !isRefreshing, playVibrate && !isRefreshing, config, builder);

        Notification notification = builder.build();

        // The strategy sees the built notification first; posting under the message tag and id
        // then replaces any shown notification that has the same pair.
        notifier.postNotification(notification, vibrateStatus);
        notificationManager.notify(NotificationType.MESSAGE.getTag(), notificationId, notification);
    }

    void cancelNotifications() {
        if (notifier != null) {
            notifier.cancelNotifications(notificationManager);
        }
    }

    private PendingIntent getContentIntent(Map<String, MessageRecord> messages) {
        return notifier.getPendingIntent(messages);
    }

    private NimStrings getStrings() {
        return NimSdkCore.getNimStrings();
    }

    /**
     * A non-empty customizer result wins, with the extended interface tried first; otherwise the
     * session name is formatted into sessionMessageFormat.
     */
    private CharSequence getContentText(MessageRecord recentSession, String senderName, String sessionName) {
        MessageCustomizer customizer = NimSdkCore.getOptions().messageCustomizer;
        if (customizer != null) {
            CharSequence content;
            if (customizer instanceof MessageCustomizerEx) {
                content = ((MessageCustomizerEx) customizer).makeContentTextEx(senderName, recentSession);
            } else {
                content = customizer.makeContentText(senderName, recentSession);
            }
            if (!TextUtils.isEmpty(content)) {
                return content;
            }
        }

        return String.format(getStrings().sessionMessageFormat, sessionName);
    }

    /**
     * A P2P session is named after the sender. A team name falls back to config.defaultTeamTitle,
     * and to the session id only when the name is null: a null name with no default title gives
     * the session id, while an empty name with no default title stays empty. Other session types
     * use the app label resource.
     */
    private String getSessionName(MessageRecord recentSession, String senderName) {
        SessionTypeEnum sessionTypeEnum = recentSession.getSessionType();
        if (sessionTypeEnum == SessionTypeEnum.P2P) {
            return senderName;
        } else if (sessionTypeEnum == SessionTypeEnum.Team || sessionTypeEnum == SessionTypeEnum.SUPER_TEAM) {
            String sessionId = recentSession.getSessionId(); // 获取群组 ID

            String teamName;
            if (sessionTypeEnum == SessionTypeEnum.Team) {
                teamName = TeamUtils.getTeamName(sessionId);
            } else {
                teamName = SuperTeamUtils.getTeamName(sessionId);
            }

            if (TextUtils.isEmpty(teamName)) {
                teamName = getDefaultTitle(teamName);
            }

            if (teamName == null) {
                return sessionId;
            }

            return teamName;
        } else {
            return context.getString(context.getApplicationInfo().labelRes);
        }
    }

    /**
     * Returns the configured default team title when it is non-empty, and otherwise the argument
     * unchanged.
     */
    private String getDefaultTitle(String defaultTitle) {
        StatusBarNotificationConfig config = NimSdkCore.getOptions().statusBarNotificationConfig;

        if (config != null && !TextUtils.isEmpty(config.defaultTeamTitle)) {
            defaultTitle = config.defaultTeamTitle;
        }

        return defaultTitle;
    }

    /**
     * Returns null when no user info provider is set, or when the strategy is AllNotifier and
     * messages holds more than one entry, so that getLargeIcon falls back to the app icon;
     * messages must be non-null in that second case.
     */
    private Bitmap getAvatar(IMMessage message, Map<String, MessageRecord> messages) {
        UserInfoProvider userInfoProvider = NimSdkCore.getOptions().userInfoProvider;
        Bitmap largeIcon = null;

        if (userInfoProvider == null) {
            return null;
        }

        if (notifier instanceof AllNotifier && messages.size() > 1) {
            return null;
        }

        // P2P avatars are looked up by sender account, and team and super team avatars by session
        // id; Ysf uses its own provider, and other session types get no avatar.
        if (message.getSessionType() == SessionTypeEnum.P2P) {
            largeIcon = userInfoProvider.getAvatarForMessageNotifier(SessionTypeEnum.P2P, message.getFromAccount());
        } else if (message.getSessionType() == SessionTypeEnum.Team) {
            largeIcon = userInfoProvider.getAvatarForMessageNotifier(SessionTypeEnum.Team, message.getSessionId());
        } else if (message.getSessionType() == SessionTypeEnum.SUPER_TEAM) {
            largeIcon = userInfoProvider.getAvatarForMessageNotifier(SessionTypeEnum.SUPER_TEAM, message.getSessionId());
        } else if (message.getSessionType() == SessionTypeEnum.Ysf) {
            largeIcon = NimSdkCore.getYsfUserInfoProvider().getAvatarForMessageNotifier(SessionTypeEnum.Ysf, message.getFromAccount());
        }

        return largeIcon;
    }

    /**
     * Configured lights replace the default lights; otherwise DEFAULT_LIGHTS is set. A configured
     * sound URI replaces the default sound, e.g. sound and vibration with no custom sound and no
     * lights give DEFAULT_LIGHTS | DEFAULT_VIBRATE | DEFAULT_SOUND.
     */
    private void applyOptions(boolean playSound, boolean playVibrate, StatusBarNotificationConfig config, NotificationBuilder builder) {
        boolean lightsTurnOn = isLightEnabled(config);

        int defaults = lightsTurnOn ? 0 : Notification.DEFAULT_LIGHTS;

        if (playVibrate) {
            defaults = defaults | Notification.DEFAULT_VIBRATE;
        }

        if (playSound) {
            if (config.notificationSound != null) {
                builder.setSound(Uri.parse(config.notificationSound));
            } else {
                defaults = defaults | Notification.DEFAULT_SOUND;
            }
        }

        builder.setDefaults(defaults);

        if (lightsTurnOn) {
            applyLights(builder, config);
        }
    }

    /**
     * 当两个相邻的notify()在1.5秒内，认为是重复通知。
     */
    private boolean isNotifyThrottled() {
        // elapsedRealtime is monotonic, so wall clock changes don't affect throttling. The stamp
        // moves only on allowed calls: notifies at 10000, 11000 and 11600 ms are allowed,
        // throttled and allowed, because 11600 is 1600 ms after 10000.
        long now = android.os.SystemClock.elapsedRealtime();
        if (now - lastNotifyTime < MIN_NOTIFY_DELAY) {
            return true;
        }

        lastNotifyTime = now;
        return false;
    }

    /**
     * Custom lights need a colour other than -1 and positive on and off times.
     */
    private boolean isLightEnabled(StatusBarNotificationConfig config) {
        return config.ledArgb != -1 && config.ledOnMs > 0 && config.ledOffMs > 0;
    }

    private void applyLights(NotificationBuilder builder, StatusBarNotificationConfig config) {
        builder.setLights(config.ledArgb, config.ledOnMs, config.ledOffMs);
    }

    private int getSmallIcon(StatusBarNotificationConfig config) {
        // 0 means no icon was configured, so the application icon is used.
        if (config.notificationSmallIconId == 0) {
            return context.getApplicationInfo().icon;
        } else {
            return config.notificationSmallIconId;
        }
    }

    /**
     * Tries the avatar first unless content is hidden, then the cached app icon, then the app icon
     * loaded once and cached. An icon that is not a BitmapDrawable yields null and is loaded again
     * on the next call.
     */
    private Bitmap getLargeIcon(StatusBarNotificationConfig config, MessageRecord message, Map<String, MessageRecord> messages) {
        Bitmap largeIcon = null;

        if (!config.hideContent) {  // 隐藏消息需要默认图标
            largeIcon = getAvatar((IMMessage) message, messages);
        }

        if (largeIcon != null) {
            return largeIcon;
        }

        if (this.largeIcon != null) {
            largeIcon = this.largeIcon;
        } else {
            PackageManager pm = context.getPackageManager();
            Drawable d = context.getApplicationInfo().loadIcon(pm);
            if (d != null && d instanceof BitmapDrawable) {
                this.largeIcon = ((BitmapDrawable) d).getBitmap();
                largeIcon = this.largeIcon;
            }
        }
        return largeIcon;
    }

    /**
     * The first non-empty name wins: the provider's display name, then the sender's team or super
     * team nick, then defaultName, then the sender account. E.g. a team message with no provider,
     * nick "Ann" and defaultName "Bob" gives "Ann".
     */
    private String getSenderName(IMMessage message, String defaultName) {
        String senderName = "";
        UserInfoProvider userInfoProvider = NimSdkCore.getOptions().userInfoProvider;
        if (userInfoProvider != null) {
            senderName = userInfoProvider.getDisplayNameForMessageNotifier(message.getFromAccount(), message.getSessionId(), message.getSessionType());
            if (!TextUtils.isEmpty(senderName)) {
                return senderName;
            }
        }

        if (message.getSessionType() == SessionTypeEnum.Team) {
            TeamMember member = TeamUtils.getTeamMember(message.getSessionId(), message.getFromAccount());
            if (member != null && !TextUtils.isEmpty(member.getTeamNick())) {
                senderName = member.getTeamNick();
                return senderName;
            }
        }

        if (message.getSessionType() == SessionTypeEnum.SUPER_TEAM) {
            SuperTeamMember member = SuperTeamUtils.getTeamMember(message.getSessionId(), message.getFromAccount());
            if (member != null && !TextUtils.isEmpty(member.getTeamNick())) {
                senderName = member.getTeamNick();
                return senderName;
            }
        }

        if (!TextUtils.isEmpty(defaultName)) {
            senderName = defaultName;
        } else {
            senderName = message.getFromAccount();
        }

        return senderName;
    }
}
