// Stand-in for the IM SDK: its notification channels. From Android 8 sound and vibration belong to
// the channel, so there is one channel for each mix.
package com.netease.nimlib.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

public class NotificationChannels {
    private static final String SILENT = "nim_message_silent";
    private static final String SOUND = "nim_message_sound";
    private static final String VIBRATE = "nim_message_vibrate";
    private static final String SOUND_VIBRATE = "nim_message_sound_vibrate";

    public static void initChannels(Context context) {
        if (Build.VERSION.SDK_INT < 26) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(channel(SILENT, "静音消息", false, false));
        manager.createNotificationChannel(channel(SOUND, "消息提醒（声音）", true, false));
        manager.createNotificationChannel(channel(VIBRATE, "消息提醒（振动）", false, true));
        manager.createNotificationChannel(channel(SOUND_VIBRATE, "消息提醒（声音和振动）", true, true));
    }

    private static NotificationChannel channel(String id, String name, boolean sound, boolean vibrate) {
        NotificationChannel channel = new NotificationChannel(id, name,
                sound || vibrate ? NotificationManager.IMPORTANCE_HIGH : NotificationManager.IMPORTANCE_LOW);
        if (!sound) {
            channel.setSound(null, null);
        }
        channel.enableVibration(vibrate);
        return channel;
    }

    public static String getSilentChannelId(Context context) {
        return SILENT;
    }

    public static String getSoundChannelId(Context context) {
        return SOUND;
    }

    public static String getVibrateChannelId(Context context) {
        return VIBRATE;
    }

    public static String getSoundVibrateChannelId(Context context) {
        return SOUND_VIBRATE;
    }
}
