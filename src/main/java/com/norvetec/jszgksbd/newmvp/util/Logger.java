/*
 * Gives static tag-and-message logging entry points, which FileUtils calls to report deletion
 * outcomes and caught exceptions.
 */
package com.norvetec.jszgksbd.newmvp.util;

public class Logger {
    private static final int MAX_LOG_LENGTH = 2000; // 单条日志最大长度

    public static void logInfo(String tag, Object message) {

    }

    public static void logError(String tag, Object message) {

    }
}
