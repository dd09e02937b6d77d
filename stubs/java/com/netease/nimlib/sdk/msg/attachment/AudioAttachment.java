// Stand-in for the IM SDK: a voice attachment (a file with a duration).
package com.netease.nimlib.sdk.msg.attachment;

public class AudioAttachment extends FileAttachment {
    /** Milliseconds. */
    public long duration;

    public long a() {
        return duration;
    }

    public String e() {
        return getPath();
    }
}
