package com.norvetec.jszgksbd.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Server times are "yyyy-MM-ddTHH:mm:ss" (sometimes with a fraction of a second); these helpers
 * make them readable.
 */
public class DateUtil {
    private static final String SERVER_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";

    /** Now, in the server's format. */
    public static String getCurrentTime() {
        return new SimpleDateFormat(SERVER_FORMAT, Locale.CHINA).format(new Date());
    }

    /** "2024-03-01T10:00:00.12" becomes "2024-03-01 10:00:00"; null becomes "". */
    public static String formatTime(String time) {
        return time == null ? "" : time.replace('T', ' ').split("\\.")[0];
    }

    /** The date part only: "2024-03-01". */
    public static String formatDate(String time) {
        return formatTime(time).split(" ")[0];
    }

    /** True when the day of the time is before today (or the time is missing). */
    public static boolean isExpired(String time) {
        return formatDate(time).compareTo(formatDate(getCurrentTime())) < 0;
    }
}
