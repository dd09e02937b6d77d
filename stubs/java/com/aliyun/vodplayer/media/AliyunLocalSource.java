// Stand-in for the Aliyun VOD player SDK (com.aliyun.vodplayer): a source given by a file path
// (or a URL).
package com.aliyun.vodplayer.media;

public class AliyunLocalSource {
    private String source;

    public String getSource() {
        return source;
    }

    public static class AliyunLocalSourceBuilder {
        private final AliyunLocalSource localSource = new AliyunLocalSource();

        public AliyunLocalSourceBuilder() {
        }

        public void setSource(String source) {
            localSource.source = source;
        }

        public AliyunLocalSource build() {
            return localSource;
        }
    }
}
