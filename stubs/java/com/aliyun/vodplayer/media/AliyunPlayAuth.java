// Stand-in for the Aliyun VOD player SDK (com.aliyun.vodplayer): an online source, a video id
// with its play-auth token and the wanted quality.
package com.aliyun.vodplayer.media;

public class AliyunPlayAuth {
    private String vid, playAuth, quality;

    public String getVid() {
        return vid;
    }

    public String getPlayAuth() {
        return playAuth;
    }

    public String getQuality() {
        return quality;
    }

    public static class AliyunPlayAuthBuilder {
        private final AliyunPlayAuth auth = new AliyunPlayAuth();

        public AliyunPlayAuthBuilder() {
        }

        public void setVid(String vid) {
            auth.vid = vid;
        }

        public void setPlayAuth(String playAuth) {
            auth.playAuth = playAuth;
        }

        public void setQuality(String quality) {
            auth.quality = quality;
        }

        public AliyunPlayAuth build() {
            return auth;
        }
    }
}
