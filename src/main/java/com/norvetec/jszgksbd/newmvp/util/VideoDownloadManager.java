/*
 * Reads and writes downloaded-video records in the local "yuekao.db" database through a DAO, in
 * one lazily created instance. Most queries also filter on the current user id and app id from the
 * shared userConfig. getInstance re-reads userConfig on every call, so results follow whichever
 * user is signed in when the manager was last fetched. Records are split by the numeric
 * videoCacheProperty: the list and count methods select 0, 1, 2 or every non-zero value. Inserts,
 * updates and deletes go straight to the DAO.
 */
package com.norvetec.jszgksbd.newmvp.util;

import com.norvetec.jszgksbd.app.MyApplication;
import com.norvetec.jszgksbd.newmvp.bean.VideoDownLoadDBBean;
import com.norvetec.jszgksbd.newmvp.dao.VideoDownLoadDBBeanDao;
import com.norvetec.jszgksbd.newmvp.dao.VideoDownLoadDaoMaster;
import com.norvetec.jszgksbd.util.UserInfoManager;

import java.util.List;

public class VideoDownloadManager {
    private static VideoDownloadManager instance;
    /**
     * The DAO comes from one session on the database opened in the constructor and is kept for the
     * life of the singleton.
     */
    private final VideoDownLoadDBBeanDao videoDao;
    /**
     * Static and replaced on each getInstance call; every user/app filter below reads from it.
     */
    private static UserInfoManager userConfig;

    // 私有构造强制单例
    private VideoDownloadManager() {
        // The helper opens the database by name with the application context, so it does not
        // depend on any Activity's lifetime.
        VideoDownLoadDaoMaster.DevOpenHelper helper = new VideoDownLoadDaoMaster.DevOpenHelper(
                MyApplication.getContext(), "yuekao.db");
        VideoDownLoadDaoMaster daoMaster = new VideoDownLoadDaoMaster(helper.getReadableDatabase());
        videoDao = daoMaster.newSession().getVideoDownLoadDBBeanDao();
    }

    // 线程安全单例
    public static VideoDownloadManager getInstance() {
        if (instance == null) {
            synchronized (VideoDownloadManager.class) {
                if (instance == null) {
                    instance = new VideoDownloadManager();
                }
            }
        }
        // This runs outside the lock on every call, including the one that creates the instance,
        // so the DAO is never used without userConfig set.
        userConfig=UserInfoManager.getInstance(MyApplication.getContext());
        return instance;
    }

    public List<VideoDownLoadDBBean> getDownloadList(boolean del) {
        // With del true, every record whose state is not 0 comes back, ordered by state ascending
        // so that 1s come before 2s. With del false, only state 0 is returned, in no explicit
        // order.
        if (del) {
            return videoDao.queryBuilder()
                    .where(VideoDownLoadDBBeanDao.Properties.videoCacheProperty.notEq(0),
                            VideoDownLoadDBBeanDao.Properties.userIdProperty.eq(userConfig.getUserId()),
                            VideoDownLoadDBBeanDao.Properties.appIdProperty.eq(userConfig.getAppId()))
                    .orderAsc(VideoDownLoadDBBeanDao.Properties.videoCacheProperty)
                    .list();
        }else {
            return videoDao.queryBuilder()
                    .where(VideoDownLoadDBBeanDao.Properties.videoCacheProperty.eq(0),
                            VideoDownLoadDBBeanDao.Properties.userIdProperty.eq(userConfig.getUserId()),
                            VideoDownLoadDBBeanDao.Properties.appIdProperty.eq(userConfig.getAppId())).list();
        }

    }
    public List<VideoDownLoadDBBean> getCompletedVideosSorted() {
        // Selects state-2 records and orders them by downloadProgressProperty, largest first.
        return videoDao.queryBuilder()
                .where(VideoDownLoadDBBeanDao.Properties.videoCacheProperty.eq(2),
                        VideoDownLoadDBBeanDao.Properties.userIdProperty.eq(userConfig.getUserId()),
                        VideoDownLoadDBBeanDao.Properties.appIdProperty.eq(userConfig.getAppId()))
                .orderDesc(VideoDownLoadDBBeanDao.Properties.downloadProgressProperty).list();
    }
    public long countDownloading() {
        // Only counts the matching state-1 rows; no records are loaded.
        return videoDao.queryBuilder()
                .where(VideoDownLoadDBBeanDao.Properties.videoCacheProperty.eq(1),
                        VideoDownLoadDBBeanDao.Properties.userIdProperty.eq(userConfig.getUserId()),
                        VideoDownLoadDBBeanDao.Properties.appIdProperty.eq(userConfig.getAppId()))
                .count();
    }

    public List<VideoDownLoadDBBean> getCompletedVideos() {
        return videoDao.queryBuilder().where(VideoDownLoadDBBeanDao.Properties.videoCacheProperty.eq(2),
                        VideoDownLoadDBBeanDao.Properties.userIdProperty.eq(userConfig.getUserId()),
                        VideoDownLoadDBBeanDao.Properties.appIdProperty.eq(userConfig.getAppId())).list();
    }

    public List<VideoDownLoadDBBean> getWaitingByKey(int keyId){
        // The keyId parameter is matched against courseIdProperty, together with state 0 and the
        // current user and app.
        return videoDao.queryBuilder().where(VideoDownLoadDBBeanDao.Properties.videoCacheProperty.eq(0),
                VideoDownLoadDBBeanDao.Properties.courseIdProperty.eq(keyId),
                VideoDownLoadDBBeanDao.Properties.userIdProperty.eq(userConfig.getUserId()),
                VideoDownLoadDBBeanDao.Properties.appIdProperty.eq(userConfig.getAppId())).list();
    }

    public List<VideoDownLoadDBBean> getWaitingByNum(int numId) {
        // The numId parameter is matched against bookIdProperty, together with state 0 and the
        // current user and app.
        return videoDao.queryBuilder().where(VideoDownLoadDBBeanDao.Properties.videoCacheProperty.eq(0),
                VideoDownLoadDBBeanDao.Properties.bookIdProperty.eq(numId),
                VideoDownLoadDBBeanDao.Properties.userIdProperty.eq(userConfig.getUserId()),
                VideoDownLoadDBBeanDao.Properties.appIdProperty.eq(userConfig.getAppId())).list();
    }

    public List<VideoDownLoadDBBean> getWaitingByQ(int qId) {
        // The qId parameter is matched against chapterIdProperty, together with state 0 and the
        // current app and user.
        return videoDao.queryBuilder().where(VideoDownLoadDBBeanDao.Properties.videoCacheProperty.eq(0),
                VideoDownLoadDBBeanDao.Properties.chapterIdProperty.eq(qId),
                VideoDownLoadDBBeanDao.Properties.appIdProperty.eq(userConfig.getAppId()),
                VideoDownLoadDBBeanDao.Properties.userIdProperty.eq(userConfig.getUserId())).list();
    }

    public VideoDownLoadDBBean getByVideoId(String videoId) {
        List<VideoDownLoadDBBean> list = videoDao.queryBuilder()
                .where(VideoDownLoadDBBeanDao.Properties.videoIdProperty.eq(videoId),
                        VideoDownLoadDBBeanDao.Properties.userIdProperty.eq(userConfig.getUserId()),
                        VideoDownLoadDBBeanDao.Properties.appIdProperty.eq(userConfig.getAppId())).list();
        // Returns null when nothing matches; when several rows match, the first in query order is
        // returned.
        return list.size() == 0 ? null : list.get(0);
    }

    public List<VideoDownLoadDBBean> getAllByVideoId(String videoId) {
        // Unlike getByVideoId, there is no user filter: every user's record of this video in the
        // current app is returned.
        List<VideoDownLoadDBBean> list = videoDao.queryBuilder()
                .where(VideoDownLoadDBBeanDao.Properties.videoIdProperty.eq(videoId),
                        VideoDownLoadDBBeanDao.Properties.appIdProperty.eq(userConfig.getAppId())).list();
        return list;

    }



    public VideoDownLoadDBBean getByVideoIdForUser(String videoId) {
        // Searches by video id alone, across all users and apps. It prefers a row whose userid
        // equals the current user id; otherwise it falls back to the first row, so the result may
        // belong to another user. It returns null only when no row matches.
        List<VideoDownLoadDBBean> list = videoDao.queryBuilder()
                .where(VideoDownLoadDBBeanDao.Properties.videoIdProperty.eq(videoId)).list();
        if (list.isEmpty()) return null;
        for (VideoDownLoadDBBean bean : list) {
            if (userConfig.getUserId() == bean.getUserid()) {
                return bean;
            }
        }
        return list.get(0); // 返回第一个匹配结果
    }

    public boolean hasVideo(String videoId) {
        // Counts rather than loading rows; true when at least one record for this video exists for
        // the current user and app.
        return videoDao.queryBuilder()
                .where(VideoDownLoadDBBeanDao.Properties.videoIdProperty.eq(videoId),
                        VideoDownLoadDBBeanDao.Properties.userIdProperty.eq(userConfig.getUserId()),
                        VideoDownLoadDBBeanDao.Properties.appIdProperty.eq(userConfig.getAppId())).count() > 0;
    }

    public void saveVideo(VideoDownLoadDBBean video) {
        videoDao.insert(video);
    }

    public void updateVideo(VideoDownLoadDBBean video) {
        videoDao.update(video);
    }

    public void deleteVideo(VideoDownLoadDBBean video) {
        videoDao.delete(video);
    }

    // 批量删除方法
    public void deleteByVideoId(String videoId) {
        // Because getAllByVideoId ignores the user, this removes the video's records for every
        // user in the current app, deleting them one at a time.
        List<VideoDownLoadDBBean> beans = getAllByVideoId(videoId);
        for (VideoDownLoadDBBean bean : beans) {
            videoDao.delete(bean);
        }
    }

}
