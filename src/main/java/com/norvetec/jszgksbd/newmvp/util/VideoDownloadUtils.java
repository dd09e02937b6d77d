package com.norvetec.jszgksbd.newmvp.util;

import android.content.Context;
import android.util.ArrayMap;

import com.aliyun.vodplayer.downloader.AliyunDownloadInfoListener;
import com.aliyun.vodplayer.downloader.AliyunDownloadManager;
import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.blankj.utilcode.util.TimeUtils;
import com.norvetec.jszgksbd.app.MyApplication;
import com.norvetec.jszgksbd.newmvp.bean.CourseIntentBean;
import com.norvetec.jszgksbd.newmvp.bean.VideoBean;
import com.norvetec.jszgksbd.newmvp.bean.VideoDownLoadDBBean;
import com.norvetec.jszgksbd.util.UserInfoManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's video downloads: each one is a row of the download table (VideoDownloadManager) and a
 * task of the Aliyun downloader, whose reports are written back to the rows. videocache of a row:
 * 0 downloaded, 1 downloading, 2 paused, 3 waiting. videoauth holds the URL of the video file, so a
 * paused or interrupted download can be started again from its row.
 */
public class VideoDownloadUtils implements AliyunDownloadInfoListener {
    public static int maxDownloadNum = 2;
    public static String videoDownloadPath;
    private static VideoDownloadUtils instance;
    private final AliyunDownloadManager downloader;
    /** Downloads the downloader knows in this run, by video id. */
    private final ArrayMap<String, AliyunDownloadMediaInfo> mediaMap = new ArrayMap<>();

    private VideoDownloadUtils() {
        Context context = MyApplication.getContext();
        videoDownloadPath = new File(context.getFilesDir(), "video").getPath();
        downloader = AliyunDownloadManager.getInstance(context);
        downloader.setDownloadDir(videoDownloadPath);
        downloader.setMaxNum(maxDownloadNum);
        downloader.setDownloadInfoListener(this);
    }

    public static synchronized VideoDownloadUtils getInstance() {
        if (instance == null) {
            instance = new VideoDownloadUtils();
        }
        return instance;
    }

    public void initDownloadDir() {
        new File(videoDownloadPath).mkdirs();
    }

    /** Records the video and queues its download. False when this user already has it. */
    public boolean saveVideoDownloadRecord(VideoBean video, CourseIntentBean course) {
        return save(video, course, course.getChapterName(), course.getChapterID());
    }

    /**
     * Records and queues the videos of a batch; chapterIds maps chapter names (VideoBean's
     * ChapterMenu) to ids. Returns how many were new.
     */
    public int saveChapterVideos(ArrayMap<String, Integer> chapterIds, ArrayList<VideoBean> videos, CourseIntentBean course) {
        int added = 0;
        for (VideoBean video : videos) {
            Integer chapterId = chapterIds.get(video.getChapterMenu());
            if (save(video, course, video.getChapterMenu(), chapterId == null ? video.getChapterID() : chapterId)) {
                added++;
            }
        }
        return added;
    }

    private synchronized boolean save(VideoBean video, CourseIntentBean course, String chapterName, int chapterId) {
        String vid = video.getVideoMeta().getVideoId();
        if (VideoDownloadManager.getInstance().hasVideo(vid)) return false;
        UserInfoManager user = UserInfoManager.getInstance(MyApplication.getContext());
        VideoDownLoadDBBean row = new VideoDownLoadDBBean();
        row.setUserid(user.getUserId());
        row.setAppid(user.getAppId());
        row.setVideoid(vid);
        row.setVideoname(video.getVideoMeta().getTitle());
        row.setVideoimage(video.getVideoMeta().getCoverURL());
        row.setVideosize(video.getMezzanine().getSize());
        row.setVideoauth(video.getMezzanine().getFileURL());
        row.setCoursetitle(course.getCourseName());
        row.setCourseid(course.getCourseID());
        row.setCourseImage(course.getCourseImage());
        row.setBooktitle(course.getBookName());
        row.setBookid(course.getBookID());
        row.setBookImage(course.getBookImage());
        row.setChaptertitle(chapterName);
        row.setChapterid(chapterId);
        row.setDownloadprogress(0);
        VideoDownloadManager.getInstance().saveVideo(row);
        prepareDownload(row);
        return true;
    }

    /** Hands a recorded video to the downloader; it starts once the downloader has prepared it. */
    public synchronized void prepareDownload(VideoDownLoadDBBean row) {
        row.setVideocache(3);
        VideoDownloadManager.getInstance().updateVideo(row);
        AliyunDownloadMediaInfo info = new AliyunDownloadMediaInfo();
        info.setVid(row.getVideoid());
        info.setTitle(row.getVideoname());
        info.setUrl(row.getVideoauth());
        info.setSavePath(row.getVideopath());
        mediaMap.put(info.getVid(), info);
        downloader.prepareDownloadMedia(info);
    }

    /** With copy true, a copy the caller may change. */
    public synchronized ArrayMap<String, AliyunDownloadMediaInfo> getDownloadMediaMap(boolean copy) {
        return copy ? new ArrayMap<>(mediaMap) : mediaMap;
    }

    public void startDownload(AliyunDownloadMediaInfo info) {
        downloader.startDownloadMedia(info);
    }

    public void stopDownload(AliyunDownloadMediaInfo info) {
        downloader.stopDownloadMedia(info);
    }

    /** Ends the download and deletes its file. */
    public synchronized void removeDownload(AliyunDownloadMediaInfo info) {
        mediaMap.remove(info.getVid());
        downloader.removeDownloadMedia(info);
    }

    /** Pauses every download that is running or waiting. */
    public synchronized void stopAllDownloads() {
        for (VideoDownLoadDBBean row : VideoDownloadManager.getInstance().getDownloadList(true)) {
            if (row.getVideocache() == 2) continue;
            row.setVideocache(2);
            VideoDownloadManager.getInstance().updateVideo(row);
            AliyunDownloadMediaInfo info = mediaMap.get(row.getVideoid());
            if (info != null) downloader.stopDownloadMedia(info);
        }
    }

    /** Starts the paused downloads again, the furthest first. */
    public synchronized void resumeDownloads() {
        // getCompletedVideosSorted returns the rows with videocache 2, the paused ones here.
        for (VideoDownLoadDBBean row : VideoDownloadManager.getInstance().getCompletedVideosSorted()) {
            AliyunDownloadMediaInfo info = mediaMap.get(row.getVideoid());
            if (info == null) {
                prepareDownload(row);
            } else {
                downloader.startDownloadMedia(info);
            }
        }
    }

    /** At start-up, carries on with the downloads that were running or waiting when the app ended. */
    public synchronized void autoDownload() {
        for (VideoDownLoadDBBean row : VideoDownloadManager.getInstance().getDownloadList(true)) {
            if (row.getVideocache() != 2 && !mediaMap.containsKey(row.getVideoid())) {
                prepareDownload(row);
            }
        }
    }

    /** Writes the downloader's state of a video to every row that has it. */
    private List<VideoDownLoadDBBean> update(AliyunDownloadMediaInfo info, int cache) {
        List<VideoDownLoadDBBean> rows = VideoDownloadManager.getInstance().getAllByVideoId(info.getVid());
        for (VideoDownLoadDBBean row : rows) {
            if (cache >= 0) row.setVideocache(cache);
            if (info.getSize() > 0) row.setVideosize(info.getSize());
            row.setVideopath(info.getSavePath());
            row.setDownloadprogress(info.getProgress());
            if (cache == 0) row.setVideoendtime(TimeUtils.getNowString());
            VideoDownloadManager.getInstance().updateVideo(row);
        }
        return rows;
    }

    @Override
    public synchronized void onPrepared(List<AliyunDownloadMediaInfo> infos) {
        for (AliyunDownloadMediaInfo info : infos) {
            // A download paused while it was being prepared stays paused.
            for (VideoDownLoadDBBean row : update(info, -1)) {
                if (row.getVideocache() != 2) {
                    downloader.startDownloadMedia(info);
                    break;
                }
            }
        }
    }

    @Override
    public void onStart(AliyunDownloadMediaInfo info) {
        update(info, 1);
    }

    @Override
    public void onProgress(AliyunDownloadMediaInfo info, int percent) {
        update(info, -1);
    }

    @Override
    public void onStop(AliyunDownloadMediaInfo info) {
        update(info, 2);
    }

    @Override
    public synchronized void onCompletion(AliyunDownloadMediaInfo info) {
        mediaMap.remove(info.getVid());
        update(info, 0);
    }

    @Override
    public void onWait(AliyunDownloadMediaInfo info) {
        update(info, 3);
    }

    @Override
    public void onError(AliyunDownloadMediaInfo info, int code, String msg) {
        Logger.logError("VideoDownloadUtils", info.getTitle() + ": " + msg);
        update(info, 2);
    }
}
