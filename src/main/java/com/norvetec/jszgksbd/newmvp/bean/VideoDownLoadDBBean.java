/*
 * Describes one row of the local video-cache table: the user and app IDs, the video's identity,
 * authorisation and path, its course, book and chapter context, study progress, and download
 * state. The class is plain data with a no-argument constructor and an all-arguments constructor.
 * No field's value depends on another. The defaults of -1 for downloadprogress and 2 for
 * videocache apply only to a bean made with the no-argument constructor, because the full
 * constructor overwrites both.
 */
package com.norvetec.jszgksbd.newmvp.bean;

/**
 * 视频缓存数据库表字段
 */

public class VideoDownLoadDBBean {
    /**
     * A boxed Long, so it can be null, unlike the int IDs below, which read 0 when unset.
     */
    private Long id;//列表id
    private int userid;//用户id
    private int appid;//应用ID

    private String videoid;//视频id
    private String videoname;//视频名称
    private String videoimage;//视频截图
    /**
     * A double, so fractional sizes are kept. The unit is set by whoever writes the value.
     */
    private double videosize;//视频大小
    private String videoauth;//视频授权
    private String videopath;//视频地址
    private String coursetitle;//视频对应的课程名称
    private int courseid;//课程ID
    private String courseImage;//课程图片链接
    private String booktitle;//书籍名称
    private int bookid;//书籍ID
    private String bookImage;
    private String chaptertitle;//章节名称
    private int chapterid;//章节ID
    /**
     * Study progress and studied seconds are kept as two separate counters, and neither setter
     * updates the other.
     */
    private int studyprogress;//学习进度
    private int studynum;//学习秒数
    /**
     * Starts at -1 rather than 0 on the no-argument path, so a new bean can be told apart from one
     * whose progress was explicitly set to 0.
     */
    private int downloadprogress=-1;//下载进度
    /**
     * Starts at 2 on the no-argument path. The full constructor and setVideocache replace it.
     */
    private int videocache=2;//下载状态
    private int videonum;//用与记录第几个视频 目录增序
    private String downloadspeed;//用与记录视频下载速度
    private String videoendtime;//下载结束时间

    /**
     * Leaves id and every String null and every numeric field 0, except downloadprogress (-1) and
     * videocache (2).
     */
    public VideoDownLoadDBBean() {
    }

    /**
     * The parameters follow the field declaration order exactly. Callers must pass
     * downloadprogress and videocache themselves, because the field defaults are replaced here.
     * Several int and String parameters sit next to each other (for example courseid, courseImage,
     * booktitle, bookid), so passing two of them in swapped order still compiles.
     */
    public VideoDownLoadDBBean(Long id, int userid, int appid, String videoid, String videoname, String videoimage, double videosize, String videoauth, String videopath, String coursetitle, int courseid, String courseImage, String booktitle, int bookid, String bookImage, String chaptertitle, int chapterid, int studyprogress, int studynum, int downloadprogress, int videocache, int videonum, String downloadspeed, String videoendtime) {
        this.id = id;
        this.userid = userid;
        this.appid = appid;
        this.videoid = videoid;
        this.videoname = videoname;
        this.videoimage = videoimage;
        this.videosize = videosize;
        this.videoauth = videoauth;
        this.videopath = videopath;
        this.coursetitle = coursetitle;
        this.courseid = courseid;
        this.courseImage = courseImage;
        this.booktitle = booktitle;
        this.bookid = bookid;
        this.bookImage = bookImage;
        this.chaptertitle = chaptertitle;
        this.chapterid = chapterid;
        this.studyprogress = studyprogress;
        this.studynum = studynum;
        this.downloadprogress = downloadprogress;
        this.videocache = videocache;
        this.videonum = videonum;
        this.downloadspeed = downloadspeed;
        this.videoendtime = videoendtime;
    }

    public Long getId() {
        return id;
    }

    /**
     * Accepts null because the field is a boxed Long.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public int getAppid() {
        return appid;
    }

    public void setAppid(int appid) {
        this.appid = appid;
    }

    public String getVideoid() {
        return videoid;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }


    public String getVideoname() {
        return videoname;
    }

    public void setVideoname(String videoname) {
        this.videoname = videoname;
    }

    public String getVideoimage() {
        return videoimage;
    }

    public void setVideoimage(String videoimage) {
        this.videoimage = videoimage;
    }

    public double getVideosize() {
        return videosize;
    }

    public void setVideosize(double videosize) {
        this.videosize = videosize;
    }

    public String getVideoauth() {
        return videoauth;
    }

    public void setVideoauth(String videoauth) {
        this.videoauth = videoauth;
    }

    public String getVideopath() {
        return videopath;
    }

    public void setVideopath(String videopath) {
        this.videopath = videopath;
    }


    public String getCoursetitle() {
        return coursetitle;
    }

    public void setCoursetitle(String coursetitle) {
        this.coursetitle = coursetitle;
    }

    public int getCourseid() {
        return courseid;
    }

    public void setCourseid(int courseid) {
        this.courseid = courseid;
    }

    public String getCourseImage() {
        return courseImage;
    }

    public void setCourseImage(String courseImage) {
        this.courseImage = courseImage;
    }

    public String getBooktitle() {
        return booktitle;
    }

    public void setBooktitle(String booktitle) {
        this.booktitle = booktitle;
    }

    public int getBookid() {
        return bookid;
    }

    public void setBookid(int bookid) {
        this.bookid = bookid;
    }


    public String getBookImage() {
        return bookImage;
    }

    public void setBookImage(String bookImage) {
        this.bookImage = bookImage;
    }

    public String getChaptertitle() {
        return chaptertitle;
    }

    public void setChaptertitle(String chaptertitle) {
        this.chaptertitle = chaptertitle;
    }

    public int getChapterid() {
        return chapterid;
    }

    public void setChapterid(int chapterid) {
        this.chapterid = chapterid;
    }

    public int getStudyprogress() {
        return studyprogress;
    }

    public void setStudyprogress(int studyprogress) {
        this.studyprogress = studyprogress;
    }

    public int getStudynum() {
        return studynum;
    }

    public void setStudynum(int studynum) {
        this.studynum = studynum;
    }

    public int getDownloadprogress() {
        return downloadprogress;
    }

    public void setDownloadprogress(int downloadprogress) {
        this.downloadprogress = downloadprogress;
    }

    public int getVideocache() {
        return videocache;
    }

    public void setVideocache(int videocache) {
        this.videocache = videocache;
    }

    public int getVideonum() {
        return videonum;
    }

    public void setVideonum(int videonum) {
        this.videonum = videonum;
    }

    public String getDownloadspeed() {
        return downloadspeed;
    }

    public void setDownloadspeed(String downloadspeed) {
        this.downloadspeed = downloadspeed;
    }

    public String getVideoendtime() {
        return videoendtime;
    }

    public void setVideoendtime(String videoendtime) {
        this.videoendtime = videoendtime;
    }
}
