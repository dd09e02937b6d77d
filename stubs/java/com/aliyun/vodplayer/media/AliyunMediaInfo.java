// Stand-in for the Aliyun VOD player SDK (com.aliyun.vodplayer): what the player learnt about
// its source when preparing it (empty fields where the source does not tell).
package com.aliyun.vodplayer.media;

public class AliyunMediaInfo {
    String videoId, title, coverUrl;
    long duration;

    public String getVideoId() {
        return videoId;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    /** In milliseconds; 0 when unknown. */
    public long getDuration() {
        return duration;
    }
}
