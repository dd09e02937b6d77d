/*
 * Holds one video's data in two groups: capitalised fields (VideoMeta, Mezzanine, RequestId,
 * PlayAuth) that carry playback details, and lowercase fields that carry the app's own catalogue
 * data such as code, chapter, book and screenshot. The class has only accessors, with no
 * validation and no links between fields. The two nested static classes group the video's
 * descriptive metadata and the details of its source file. When Gson fills this class, it matches
 * JSON keys to these field names rather than to the getters, so renaming a field changes which key
 * it reads.
 */
package com.norvetec.jszgksbd.newmvp.bean;

public class VideoBean {
    /**
     * Stays null until setVideoMeta or deserialisation supplies it, so a chained call such as
     * getVideoMeta().getTitle() needs a null check first.
     */
    private VideoMetaBean VideoMeta;
    /**
     * Like VideoMeta, this is null until it is set, so callers must check it before reading any
     * nested value.
     */
    private MezzanineBean Mezzanine;
    private String videoCode;//视频CODE码
    private String ChapterMenu;//章目录
    private String videoName;//视频名称
    private String bookName;//书本名称
    private int chapterID;//章节ID
    private String downloadImageUrl;//视频截图

    public MezzanineBean getMezzanine() {
        return Mezzanine;
    }

    public VideoMetaBean getVideoMeta() {
        return VideoMeta;
    }

    public void setVideoMeta(VideoMetaBean videoMeta) {
        VideoMeta = videoMeta;
    }

    public void setMezzanine(MezzanineBean mezzanine) {
        Mezzanine = mezzanine;
    }

    /**
     * Declared between the accessors; where a field sits in the class has no effect on behaviour
     * or on how it is mapped.
     */
    private String RequestId;

    public String getRequestId() {
        return RequestId;
    }

    public void setRequestId(String requestId) {
        RequestId = requestId;
    }

    /**
     * Kept as an opaque string and handed back exactly as stored, with no parsing or checks.
     */
    private String PlayAuth;

    public String getPlayAuth() {
        return PlayAuth;
    }

    public void setPlayAuth(String playAuth) {
        PlayAuth = playAuth;
    }

    /**
     * Duration is a double here, but MezzanineBean stores its Duration as a String, so the two
     * values must be parsed before they can be compared.
     */
    public static class VideoMetaBean {

        private String CoverURL;
        private String Status;
        private String VideoId;
        private double Duration;
        private String Title;

        public String getCoverURL() {
            return CoverURL;
        }

        public void setCoverURL(String coverURL) {
            CoverURL = coverURL;
        }

        public String getStatus() {
            return Status;
        }

        public void setStatus(String status) {
            Status = status;
        }

        public String getVideoId() {
            return VideoId;
        }

        public void setVideoId(String videoId) {
            VideoId = videoId;
        }

        public double getDuration() {
            return Duration;
        }

        public void setDuration(double duration) {
            Duration = duration;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }
    }

    /**
     * Height, Width and Size are ints, so each reads 0 when never set, and Size can hold at most
     * 2147483647.
     */
    public static class MezzanineBean {
        private String PreprocessStatus;
        private String VideoId;
        private int Height;
        private String OutputType;
        private String CRC64;
        private String CreationTime;
        private String Status;
        private String FileName;
        /**
         * Duration, Fps and Bitrate are kept as text, so any arithmetic on them needs parsing
         * first.
         */
        private String Duration;
        private int Width;
        private String Fps;
        private String Bitrate;
        private String FileURL;
        private int Size;

        public String getPreprocessStatus() {
            return PreprocessStatus;
        }

        public void setPreprocessStatus(String preprocessStatus) {
            PreprocessStatus = preprocessStatus;
        }

        public String getVideoId() {
            return VideoId;
        }

        public void setVideoId(String videoId) {
            VideoId = videoId;
        }

        public int getHeight() {
            return Height;
        }

        public void setHeight(int height) {
            Height = height;
        }

        public String getOutputType() {
            return OutputType;
        }

        public void setOutputType(String outputType) {
            OutputType = outputType;
        }

        public String getCRC64() {
            return CRC64;
        }

        /**
         * The parameter has the same name as the field, so this. is needed; without it the value
         * would be assigned back to the parameter and the field would stay unchanged.
         */
        public void setCRC64(String CRC64) {
            this.CRC64 = CRC64;
        }

        public String getCreationTime() {
            return CreationTime;
        }

        public void setCreationTime(String creationTime) {
            CreationTime = creationTime;
        }

        public String getStatus() {
            return Status;
        }

        public void setStatus(String status) {
            Status = status;
        }

        public String getFileName() {
            return FileName;
        }

        public void setFileName(String fileName) {
            FileName = fileName;
        }

        public String getDuration() {
            return Duration;
        }

        public void setDuration(String duration) {
            Duration = duration;
        }

        public int getWidth() {
            return Width;
        }

        public void setWidth(int width) {
            Width = width;
        }

        public String getFps() {
            return Fps;
        }

        public void setFps(String fps) {
            Fps = fps;
        }

        public String getBitrate() {
            return Bitrate;
        }

        public void setBitrate(String bitrate) {
            Bitrate = bitrate;
        }

        public String getFileURL() {
            return FileURL;
        }

        public void setFileURL(String fileURL) {
            FileURL = fileURL;
        }

        public int getSize() {
            return Size;
        }

        public void setSize(int size) {
            Size = size;
        }
    }

    public String getVideoCode() {
        return videoCode;
    }

    public void setVideoCode(String videoCode) {
        this.videoCode = videoCode;
    }

    public String getChapterMenu() {
        return ChapterMenu;
    }

    public void setChapterMenu(String chapterMenu) {
        ChapterMenu = chapterMenu;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getDownloadImageUrl() {
        return downloadImageUrl;
    }

    public void setDownloadImageUrl(String downloadImageUrl) {
        this.downloadImageUrl = downloadImageUrl;
    }

    /**
     * Returns 0 when the chapter ID was never set, because int fields start at zero.
     */
    public int getChapterID() {
        return chapterID;
    }

    public void setChapterID(int chapterID) {
        this.chapterID = chapterID;
    }
}
