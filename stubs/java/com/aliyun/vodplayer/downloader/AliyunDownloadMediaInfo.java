// Stand-in for the Aliyun VOD downloader SDK (com.aliyun.vodplayer.downloader): one download,
// what it fetches (vid, url, quality, format), where it goes (savePath) and how far it got.
package com.aliyun.vodplayer.downloader;

public class AliyunDownloadMediaInfo {
    public enum Status { Idle, Prepare, Wait, Start, Stop, Complete, Error, Delete }

    private String vid, title, url, coverUrl, quality, format, savePath;
    private long size;
    private volatile int progress;
    private volatile Status status = Status.Idle;

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    /** In bytes; 0 until known. */
    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    /** Percent, 0 to 100. */
    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }
}
