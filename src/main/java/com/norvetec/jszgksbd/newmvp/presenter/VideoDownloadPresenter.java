/*
 * Presents the video download lists and drives a one-second refresh loop for them. getVideos reads
 * rows from VideoDownloadManager according to mode, either grouping them by course, book or
 * chapter or adding a summary row and per-item speeds. updateVideos and updateSelected pause,
 * resume or delete downloads through VideoDownloadUtils and the database. reload posts
 * PollRunnable, which pushes fresh data to the activity's ResultCallback and reposts itself;
 * selectAll cancels the pending post, and deleteSelected also drops the Handler and speed caches.
 * Speed is the change in folder size between consecutive polls, so calcSpeed must run about once
 * per second.
 */
package com.norvetec.jszgksbd.newmvp.presenter;

import android.app.Activity;
import android.os.Handler;
import android.util.ArrayMap;
import android.util.SparseArray;

import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.blankj.utilcode.util.StringUtils;
import com.norvetec.jszgksbd.newmvp.bean.VideoDownLoadDBBean;
import com.norvetec.jszgksbd.newmvp.contract.VideoListContract;
import com.norvetec.jszgksbd.newmvp.listener.ResultCallback;
import com.norvetec.jszgksbd.newmvp.util.FileUtils;
import com.norvetec.jszgksbd.newmvp.util.Logger;
import com.norvetec.jszgksbd.newmvp.util.ToastUtil;
import com.norvetec.jszgksbd.newmvp.util.VideoDownloadManager;
import com.norvetec.jszgksbd.newmvp.util.VideoDownloadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class VideoDownloadPresenter implements VideoListContract.VideoListCallback {
    private static final String TAG = "VideoDownloadPresenter";
    // Selects which list this presenter serves (0 to 4)
    private int mode;
    private ResultCallback view;
    /**
     * Mode 4 speed state, created lazily in calcSpeed and dropped by deleteSelected: one File per
     * download path with its extension stripped, and in sizeCache the folder size seen at the
     * previous poll for the same key.
     */
    private ArrayMap<String, File> fileCache;
    private ArrayMap<String, Long> sizeCache;
    /**
     * Created on the first reload, so pollTask runs on the thread that first called reload; it is
     * null again after deleteSelected.
     */
    private Handler handler;
    private PollRunnable pollTask;
    /**
     * Mode 0 speed state: the folder is fixed to the first path calcSpeed receives, and a lastSize
     * of 0 makes the next sample a baseline rather than a reading.
     */
    private File lastFile = null;
    private long lastSize = 0;

    /**
     * The activity must implement ResultCallback or the cast fails; it receives every poll result.
     */
    public VideoDownloadPresenter(int type, Activity activity) {
        this.mode = type;
        this.view = (ResultCallback) activity;
    }

    /**
     * Builds the list for the current mode. In mode 1 key is a course id; in modes 2 and 3 it is
     * passed through to the matching query; modes 0 and 4 ignore it. Modes 0 and 4 also stop
     * polling when they find nothing in progress.
     */
    @Override
    public List<VideoDownLoadDBBean> getVideos(int key) {
        List<VideoDownLoadDBBean> videoItems = null;
        VideoDownLoadDBBean summary;
        switch (mode) {
            case 0: {

                videoItems = VideoDownloadManager.getInstance().getDownloadList(false);
                // Summary of all cached rows, or null when there are none; it is placed first so
                // one aggregate entry sits above the per-course groups.
                summary = buildSummary();

                if (videoItems.isEmpty()) {
                    if (summary != null) {
                        videoItems.add(summary);
                    } else {
                        // No cached rows means there is nothing to report, so the refresh loop is
                        // cancelled.
                        selectAll();
                    }
                } else {
                    mergeByCourse(videoItems);
                    if (summary != null) {
                        videoItems.add(0, summary);
                    } else {
                        selectAll();
                    }
                }

            }
            break;
            case 1: {
                videoItems = VideoDownloadManager.getInstance().getWaitingByKey(key);
                // Mode 1 groups by book id and mode 2 by chapter id, following mergeByCourse's
                // switch; mode 3 rows stay ungrouped.
                mergeByCourse(videoItems);
            }
            break;
            case 2: {
                videoItems = VideoDownloadManager.getInstance().getWaitingByNum(key);
                mergeByCourse(videoItems);
            }
            break;
            case 3: {
                videoItems = VideoDownloadManager.getInstance().getWaitingByQ(key);

            }
            break;

            case 4: {
                videoItems = VideoDownloadManager.getInstance().getDownloadList(true);
                int size = videoItems.size();
                VideoDownLoadDBBean item;
                if (size > 0) {
                    // Walks at most maxDownloadNum rows from the top, so downloading rows are
                    // expected to be listed first. The loop stops at the first row in another
                    // state or at the last row; with three rows and a limit of two, rows 0 and 1
                    // are sampled if both are downloading.
                    for (int i = 0; i < VideoDownloadUtils.maxDownloadNum; i++) {
                        item = videoItems.get(i);
                        // only items in cache state 1 (downloading) get a speed
                        if(item.getVideocache()!=1){
                            break;
                        }
                        // calcSpeed compares the file size with the previous poll, so a row's
                        // first poll yields an empty speed.
                        item.setDownloadspeed(calcSpeed(item.getVideopath()));
                        videoItems.set(i,item);
                        if(i == videoItems.size()-1){
                            break;
                        }
                    }
                } else {
                    selectAll();
                }
            }
            break;
            default:
                break;
        }
        return videoItems;
    }

    /**
     * Deletes the rows at the selected positions and also removes them from items. Indices are
     * sorted and walked from highest to lowest so that removing a row never shifts a position
     * still to be processed: for {1, 3}, row 3 goes before row 1. Modes 0, 3 and 4 pause polling
     * during deletion and restart it afterwards; mode 2 does nothing.
     */
    @Override
    public void updateSelected(Set<Integer> set, List<VideoDownLoadDBBean> items) {
        List<Integer> temps = new ArrayList<>(set);
        Collections.sort(temps);
        List<VideoDownLoadDBBean> allList;
        // Shared across all deletions; removeDownload takes each entry out of it, so later rows
        // with the same video id no longer find a task.
        ArrayMap<String, AliyunDownloadMediaInfo> infoMap = VideoDownloadUtils.getInstance().getDownloadMediaMap(true);
        switch (mode) {
            case 0:
                selectAll();
                for (int i = temps.size() - 1; i >= 0; i--) {
                    VideoDownLoadDBBean item = items.get(temps.get(i));
                    // State 0 marks a grouped course row, whose deletion covers every waiting
                    // video of that course; any other state is the summary row, which stands for
                    // all cached rows.
                    if (item.getVideocache() == 0) {
                        allList = VideoDownloadManager.getInstance().getWaitingByKey(item.getCourseid());
                    } else {
                        allList = VideoDownloadManager.getInstance().getDownloadList(true);
                    }
                    removeDownloads(allList, infoMap);
                    items.remove(temps.get(i).intValue());
                }
                reload();
                break;
            case 1:
                for (int i = temps.size() - 1; i >= 0; i--) {
                    VideoDownLoadDBBean item = items.get(temps.get(i));
                    // A book row covers every video fetched by its book id.
                    allList = VideoDownloadManager.getInstance().getWaitingByNum(item.getBookid());
                    removeDownloads(allList, infoMap);
                    items.remove(temps.get(i).intValue());
                }
                break;
            case 3:
            case 4:
                selectAll();
                for (int i = temps.size() - 1; i >= 0; i--) {
                    VideoDownLoadDBBean item = items.get(temps.get(i));
                    removeDownload(item, infoMap);
                    items.remove(temps.get(i).intValue());
                }
                reload();
                break;
            default:
                break;
        }

    }

    /**
     * Toggles the row at position. A downloading row (state 1) is paused by saving state 2 and
     * stopping its task. Any other non-zero state is resumed if fewer than maxDownloadNum rows are
     * downloading. Rows in state 0 are left unchanged.
     */
    @Override
    public void updateVideos(int position, List<VideoDownLoadDBBean> videoDownLoadDBBeans) {
        VideoDownLoadDBBean item = videoDownLoadDBBeans.get(position);
        VideoDownLoadDBBean tmp;
        int num = 0;
        AliyunDownloadMediaInfo info = null;
        ArrayMap<String, AliyunDownloadMediaInfo> infoMap;
        if (item.getVideocache() == 1) {
            infoMap = VideoDownloadUtils.getInstance().getDownloadMediaMap(false);
            if (infoMap != null) {
                info = infoMap.get(item.getVideoid());
            }
            // The paused state is saved before the task is stopped, whether or not a task for the
            // video is queued.
            item.setVideocache(2);
            VideoDownloadManager.getInstance().updateVideo(item);

            if (info != null) {
                Logger.logInfo(TAG, "队列存在: ".concat(info.getTitle()));
                VideoDownloadUtils.getInstance().stopDownload(info);
            } else {
                Logger.logInfo(TAG, "队列不存在");
            }
        } else {
            if (item.getVideocache() != 0) {
                // count the items currently downloading
                ielts:
                for (int i = 0; i < videoDownLoadDBBeans.size(); i++) {
                    tmp = videoDownLoadDBBeans.get(i);
                    if (tmp.getVideocache() == 1) {
                        num++;
                    }
                    // Counting stops once the limit is reached, since the only question is whether
                    // a slot is free.
                    if (num == VideoDownloadUtils.maxDownloadNum) {
                        break ielts;
                    }
                }

                if (num < VideoDownloadUtils.maxDownloadNum) {
                    infoMap = VideoDownloadUtils.getInstance().getDownloadMediaMap(false);
                    if (infoMap != null) {
                        info = infoMap.get(item.getVideoid());
                    }
                    // A task already known to the downloader is restarted; otherwise a new one is
                    // prepared from the row.
                    if (info != null) {
                        VideoDownloadUtils.getInstance().startDownload(info);
                    } else {
                        VideoDownloadUtils.getInstance().prepareDownload(item);
                    }
                } else {
                    ToastUtil.showShort("您最多只能同时下载 " + VideoDownloadUtils.maxDownloadNum + " 个");
                }

            }
        }

    }

    /**
     * Aggregates the cached rows into one row holding the course titles joined by dashes, the
     * integer mean of their download progress, state 1 and the row count. For titles A, A, B with
     * progress 30, 60, 90, the title becomes A-B and the progress 60. It returns null when there
     * are no cached rows, so the division by size is never reached with zero.
     */
    private VideoDownLoadDBBean buildSummary() {
        List<VideoDownLoadDBBean> cacheData = VideoDownloadManager.getInstance().getDownloadList(true);

        if (cacheData.isEmpty()) {
            return null;
        }


        VideoDownLoadDBBean cOBean = new VideoDownLoadDBBean();
        int progress = 0;
        String title = "";
        for (VideoDownLoadDBBean item : cacheData) {
            // A title already contained in the joined string, even as part of a longer title, is
            // not added again.
            if (!title.contains(item.getCoursetitle())) {
                title += item.getCoursetitle() + "-";
            }
            progress += item.getDownloadprogress();
        }
        progress /= cacheData.size();

        // Drops the trailing dash added after the last title.
        cOBean.setCoursetitle(title.substring(0, title.length() - 1));
        cOBean.setDownloadprogress(progress);
        cOBean.setVideocache(1);
        cOBean.setVideonum(cacheData.size());

        return cOBean;
    }

    /**
     * Replaces the list contents in place with one row per group key, in ascending key order
     * because SparseArray keeps its keys sorted. The first row of a group supplies every field.
     * Later rows only add to its video count, its total size and, when their study progress is
     * above zero, its study count. For example, book ids 5, 5, 7 with sizes 10, 20, 30 give book 5
     * with count 2 and size 30, then book 7 with count 1 and size 30.
     */
    private void mergeByCourse(List<VideoDownLoadDBBean> videoItems) {
        int key;
        VideoDownLoadDBBean item;
        VideoDownLoadDBBean conItem;
        SparseArray<VideoDownLoadDBBean> temps = new SparseArray<>();
        for (VideoDownLoadDBBean vdo : videoItems) {
            switch (mode) {
                case 0:
                    key = vdo.getCourseid();
                    break;
                case 1:
                    key = vdo.getBookid();
                    break;
                case 2:
                    key = vdo.getChapterid();
                    break;
                default:
                    // Other modes put every row under key 0, collapsing the list into a single
                    // group.
                    key = 0;
                    break;
            }

            item = temps.get(key);

            if (item == null) {
                conItem = new VideoDownLoadDBBean();
                conItem.setId(vdo.getId());
                conItem.setUserid(vdo.getUserid());
                conItem.setAppid(vdo.getAppid());

                conItem.setVideoid(vdo.getVideoid());
                conItem.setVideoname(vdo.getVideoname());
                conItem.setVideoimage(vdo.getVideoimage());
                conItem.setVideosize(vdo.getVideosize());
                conItem.setVideoauth(vdo.getVideoauth());
                conItem.setVideopath(vdo.getVideopath());

                conItem.setCoursetitle(vdo.getCoursetitle());
                conItem.setCourseid(vdo.getCourseid());
                conItem.setCourseImage(vdo.getCourseImage());
                conItem.setBooktitle(vdo.getBooktitle());
                conItem.setBookid(vdo.getBookid());
                conItem.setBookImage(vdo.getBookImage());
                conItem.setChaptertitle(vdo.getChaptertitle());
                conItem.setChapterid(vdo.getChapterid());

                conItem.setStudyprogress(vdo.getStudyprogress());

                conItem.setDownloadprogress(vdo.getDownloadprogress());
                conItem.setVideocache(vdo.getVideocache());
                conItem.setDownloadspeed(vdo.getDownloadspeed());
                conItem.setVideonum(1);
                conItem.setStudynum(vdo.getStudyprogress() > 0 ? 1 : 0);
                temps.append(key, conItem);
            } else {
                item.setVideonum(item.getVideonum() + 1);
                item.setVideosize(item.getVideosize() + vdo.getVideosize());
                if (vdo.getStudyprogress() > 0) {
                    item.setStudynum(item.getStudynum() + 1);
                }
                // Rewrites the same object under its existing key; the update has already happened
                // through the reference.
                temps.append(key, item);
            }
        }
        videoItems.clear();
        for (int i = 0; i < temps.size(); i++) {
            videoItems.add(temps.valueAt(i));
        }
    }

    private void removeDownloads(List<VideoDownLoadDBBean> downLoadDBBeans, ArrayMap<String, AliyunDownloadMediaInfo> infoMap) {

        for (VideoDownLoadDBBean item : downLoadDBBeans) {
            removeDownload(item, infoMap);
        }
    }

    /**
     * Deletes one video. Its downloader task is handled if one is queued; otherwise its files are
     * deleted when no other row uses them. Its database row is deleted in every case. The video id
     * is looked up across all rows, so a file shared with another row is kept.
     */
    private void removeDownload(VideoDownLoadDBBean it, ArrayMap<String, AliyunDownloadMediaInfo> infoMap) {
        AliyunDownloadMediaInfo info = null;
        if (infoMap != null) {
            info = infoMap.remove(it.getVideoid());
        }
        List<VideoDownLoadDBBean> allList = VideoDownloadManager.getInstance().getAllByVideoId(it.getVideoid());
        if (info != null) {
            // Another row still refers to this video, so the task is only stopped and its files
            // are kept; a sole owner has the task removed outright.
            if (allList.size() > 1) {
                VideoDownloadUtils.getInstance().stopDownload(info);
            } else {
                VideoDownloadUtils.getInstance().removeDownload(info);
            }
        } else if (allList.size() == 1 && !FileUtils.getInstance().deletePath(it.getVideopath())) {
            String path = it.getVideopath();
            if (!StringUtils.isEmpty(path)) {

                // For a path /d/name_ext.tmp this deletes /d/name_ext and then /d/name_ext.ext,
                // the part after the last underscore becoming the extension; the file name is
                // expected to contain a dot.
                int index = path.lastIndexOf("/") + 1;
                String tmpPath = path.substring(0, index);
                String fileName = path.substring(index);
                fileName = fileName.substring(0, fileName.lastIndexOf("."));
                FileUtils.getInstance().deletePath(tmpPath + fileName);
                String suffix = fileName.substring(fileName.lastIndexOf("_") + 1);
                FileUtils.getInstance().deletePath(tmpPath + fileName + "." + suffix);

            }

        }

        VideoDownloadManager.getInstance().deleteVideo(it);
    }

    /**
     * Returns the growth in folder size since the previous call, formatted and suffixed with /s
     * because PollRunnable calls it once per second; an empty string marks a first sample. Mode 0
     * tracks a single folder, mode 4 one folder per path, and every other mode returns an empty
     * string.
     */
    private String calcSpeed(String videoId) {
        String tmp;
        switch (mode) {
            case 0: {
                if (lastFile == null) {
                    lastFile = new File(videoId);
                }

                long currSize = FileUtils.getInstance().getFolderSize(lastFile);
                // Samples of 5,000,000 then 5,400,000 bytes report formatSize(400000) followed by
                // /s. A size of 0 also counts as no baseline, so an empty folder keeps reporting
                // an empty speed.
                if (lastSize == 0) {
                    lastSize = currSize;
                    return "";
                }
                long curr = lastSize;
                lastSize = currSize;
                tmp = FileUtils.getInstance().formatSize(currSize - curr);
                return tmp.concat("/s");
            }
            case 4: {
                if (fileCache == null) {
                    fileCache = new ArrayMap<>();
                    sizeCache = new ArrayMap<>();
                }
                // The cache key is the path without its extension, so the path must contain a dot.
                videoId = videoId.substring(0, videoId.lastIndexOf("."));
                File file = fileCache.get(videoId);
                if (file == null) {
                    file = new File(videoId);
                    fileCache.put(videoId, file);
                    sizeCache.put(videoId, FileUtils.getInstance().getFolderSize(file));
                    return "";
                } else {
                    long currSize = FileUtils.getInstance().getFolderSize(file);
                    Long lastSize1 = sizeCache.get(videoId);
                    assert lastSize1 != null;

                    tmp = FileUtils.getInstance().formatSize(currSize - lastSize1);
                    sizeCache.put(videoId, currSize);
                    return tmp.concat("/s");
                }
            }
            default:
                return "";
        }

    }

    /**
     * Schedules one poll after 1000 ms; PollRunnable reposts itself through this method, which
     * forms the refresh loop.
     */
    @Override
    public void reload() {
        if (handler == null) {
            handler = new Handler();
            pollTask = new PollRunnable();
        }
        handler.postDelayed(pollTask, 1000);
    }

    /**
     * Cancels any pending poll and clears the mode 0 baseline so the next speed reading starts
     * fresh; it does nothing before the first reload.
     */
    @Override
    public void selectAll() {
        if (handler != null) {
            handler.removeCallbacks(pollTask);
            lastSize = 0;
        }
    }

    /**
     * Stops polling and drops the Handler and speed caches, so a later reload builds them anew.
     */
    @Override
    public void deleteSelected() {
        selectAll();
        handler = null;
        pollTask = null;
        lastFile = null;
        fileCache = null;
        sizeCache = null;
    }

    /**
     * One poll: mode 0 pushes only the summary row, while other modes push the full list from
     * getVideos with key -1.
     */
    private class PollRunnable implements Runnable {

        @Override
        public void run() {
            if (mode == 0) {
                VideoDownLoadDBBean summary = buildSummary();
                if (summary == null) {
                    // Null tells the view nothing is cached, and the loop is not rescheduled.
                    view.callback(mode,null);
                    selectAll();
                } else {
                    // The speed is measured on the download folder as a whole.
                    summary.setDownloadspeed(calcSpeed(VideoDownloadUtils.videoDownloadPath));
                    view.callback(mode, summary);
                    reload();
                }

            } else {
                // The next poll is posted before getVideos runs, so an empty mode 4 list, whose
                // selectAll cancels that post, ends the loop.
                reload();
                List<VideoDownLoadDBBean> videos = getVideos(-1);
                view.callback(mode, videos);
            }
        }
    }
}
