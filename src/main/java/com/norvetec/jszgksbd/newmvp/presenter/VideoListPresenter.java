/*
 * Turns view events into ChapterMenuModel requests for one book. Course, book and chapter details
 * come from the launching intent's DATA parcel. onEvent rebuilds the model's shared params for
 * each event code before calling request with the matching request code. A map of selected counts
 * set by the view is later used by indexOfVideo to save a chapter's videos for download.
 */
package com.norvetec.jszgksbd.newmvp.presenter;

import android.app.Activity;
import android.util.ArrayMap;
import android.util.SparseArray;

import com.norvetec.jszgksbd.newmvp.bean.ChapterMenuChildBean;
import com.norvetec.jszgksbd.newmvp.bean.CourseIntentBean;
import com.norvetec.jszgksbd.newmvp.bean.VideoBean;
import com.norvetec.jszgksbd.newmvp.contract.VideoCountContract;
import com.norvetec.jszgksbd.newmvp.listener.ResultCallback;
import com.norvetec.jszgksbd.newmvp.model.ChapterMenuModel;
import com.norvetec.jszgksbd.newmvp.util.VideoDownloadUtils;

import java.util.ArrayList;

public class VideoListPresenter implements VideoCountContract.VideoCountCallback {


    private ArrayMap<String, Integer> selectedMap;
    private CourseIntentBean courseIntent;
    private ChapterMenuModel model;
    private String titlePrefix;

    /**
     * DATA must be present in the intent, since its course and book names build the file name
     * prefix: names Course and Book give Course-Book-.
     */
    public VideoListPresenter(Activity activity, ResultCallback view) {
        courseIntent = activity.getIntent().getParcelableExtra("DATA");
        titlePrefix = courseIntent.getCourseName().concat("-").concat(courseIntent.getBookName()).concat("-");
        model = new ChapterMenuModel(this, activity, view);
    }

    @Override
    public void onEvent(int mode, Object obj) {
        switch (mode) {
            // Each case starts from an empty params map so keys from an earlier event do not carry
            // over; event 1 sends request 1 keyed by the book id.
            case 1: {
                model.params.clear();
                model.params.put("guid", model.userInfo.getGuid());
                model.params.put("appID", model.userInfo.getAppID());
                model.params.put("bookID", courseIntent.getBookID());
                model.request(1);
            }
            break;

            case 2: {
                model.params.clear();

                // Event 2 expects a NamesBean, whose knowledge id and video type go into request
                // 3.
                ChapterMenuChildBean.NamesBean namesBean = (ChapterMenuChildBean.NamesBean) obj;

                model.params.put("guid", model.userInfo.getGuid());
                model.params.put("appID", model.userInfo.getAppID());
                model.params.put("knowledgeID", namesBean.getKnowledgeID());
                model.params.put("videoType", namesBean.getVideoType());
                model.params.put("version", 2);
                model.request(3);
            }
            break;

            case 3: {
                model.params.clear();

                // Event 3 expects a SparseArray holding the knowledge id at key 1 and a name at
                // key 2; the name is appended to the prefix, so Lesson becomes Course-Book-Lesson.
                SparseArray<Object> sparseArray = (SparseArray<Object>) obj;

                model.params.put("guid", model.userInfo.getGuid());
                model.params.put("appID", model.userInfo.getAppID());
                model.params.put("appName", model.userInfo.getAppName());
                model.params.put("vn", courseIntent.getVnJson());
                model.params.put("bookID", courseIntent.getBookID());
                model.params.put("knowledgeID", sparseArray.get(1));
                model.params.put("fileName", titlePrefix.concat((String) sparseArray.get(2)));

                model.request(4);

            }
            break;
            case 4:
                // Params are not cleared here, so request 6 goes out with whatever the previous
                // event left.
                model.request(6);
                break;

            case 5:

                model.params.clear();
                model.params.put("guid", model.userInfo.getGuid());
                model.params.put("appID", model.userInfo.getAppID());
                model.params.put("courseID", courseIntent.getCourseID());
                // obj is stored unchanged as the video id.
                model.params.put("videoID", obj);
                model.request(7);
                break;
            default:
                break;
        }
    }

    @Override
    public void setCounts(ArrayMap<String, Integer> countMap) {
        this.selectedMap = countMap;
    }

    @Override
    public ArrayMap<String, Integer> getCounts() {
        return selectedMap;
    }

    /**
     * Stores the course image on the shared intent bean before saving, then returns the result of
     * saveChapterVideos. It uses the counts from the last setCounts call, which are null until
     * then.
     */
    @Override
    public int indexOfVideo(ArrayList<VideoBean> videoBeans, String image) {
        courseIntent.setCourseImage(image);
        return VideoDownloadUtils.getInstance().saveChapterVideos(selectedMap, videoBeans, courseIntent);
    }
}
