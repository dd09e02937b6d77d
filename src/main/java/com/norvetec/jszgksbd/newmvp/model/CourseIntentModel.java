/*
 * Sends playback requests for one course: a view-count report (tag 1), the last-played record (tag
 * 2), batch download info (tag 3) and a collection toggle (tag 4, started by setParams). Only tag
 * 3 has success handling. It saves a download record for the first video and reports the outcome
 * on callback 3. A failed tag 3 reports callback 4. Results go to the hosting Activity, which must
 * implement ResultCallback.
 */
package com.norvetec.jszgksbd.newmvp.model;

import android.app.Activity;

import com.google.gson.reflect.TypeToken;
import com.norvetec.jszgksbd.newmvp.bean.CourseIntentBean;
import com.norvetec.jszgksbd.newmvp.bean.VideoBean;
import com.norvetec.jszgksbd.newmvp.contract.VideoPlayContract;
import com.norvetec.jszgksbd.newmvp.listener.ResultCallback;
import com.norvetec.jszgksbd.newmvp.util.Logger;
import com.norvetec.jszgksbd.newmvp.util.StringUtil;
import com.norvetec.jszgksbd.newmvp.util.VideoDownloadUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class CourseIntentModel extends BasePresenter implements VideoPlayContract.VideoPlayModel {

    /**
     * The constructor casts the Activity itself to this type, so an Activity that does not
     * implement ResultCallback fails with ClassCastException.
     */
    private ResultCallback presenter;
    /**
     * Kept apart from params and sent only by tag 4, so collection clicks do not disturb the
     * params used by tags 2 and 3.
     */
    private HashMap<String, Object> collectionMap;
    /**
     * Supplies the course and book ids for tag 1, and receives the download image in the tag 3
     * branch.
     */
    private CourseIntentBean courseIntent;

    public CourseIntentModel(Activity activity, CourseIntentBean courseIntent) {
        super(activity);
        this.presenter = (ResultCallback) activity;
        this.courseIntent = courseIntent;
    }

    @Override
    public Object doInBackground(int tag) throws Exception {
        switch (tag) {
            case 1://上报
                // Builds its own map instead of using params, so the report does not depend on
                // what the caller last set.
                HashMap<String, Object> videoCountMap = new HashMap<>();
                videoCountMap.put("guid", userInfo.getGuid());
                videoCountMap.put("appID", userInfo.getAppID());
                videoCountMap.put("courseID", courseIntent.getCourseID());
                videoCountMap.put("bookID", courseIntent.getBookID());
                return VideoApi.videoCountAdd(videoCountMap);
            case 2://上一次播放记录

                return VideoApi.recordPreviousVideoAdd(params);
            case 3:
                return VideoApi.batchDownload(params);
            case 4://收藏
                return VideoApi.collectionVideoClick(collectionMap);
        }
        return super.doInBackground(tag);
    }

    @Override
    public void onSuccess(int tag, Object result) throws Exception {
        Logger.logInfo(this.tag, tag + "==" + result);
        JSONObject json = StringUtil.toJsonObject(result);
        // A reply that is not JSON is only logged, so no callback fires for any tag.
        if (json == null) {
            Logger.logInfo(this.tag, "返回结果出错");
        } else {
            int status = json.optInt("status");

            if (status != 200) {
                int code = json.optInt("status");
                String msg = json.optString("msg");
                onFailure(tag, code, msg);

                Logger.logInfo(this.tag, json.optString("msg"));
            } else {
                JSONObject data = json.optJSONObject("data");
                switch (tag) {
                    case 3:
                        JSONArray array = data.optJSONArray("videos");
                        ArrayList<VideoBean> videos = UserInfoModel.fromJsonType(array.toString(),
                                new TypeToken<ArrayList<VideoBean>>() {
                                }.getType());
                        if (StringUtil.isNotEmpty(videos)) {
                            // Set before the save, which receives this courseIntent together with
                            // the video.
                            courseIntent.setCourseImage(data.optString("classDownloadImage"));
                            // Only the first returned video is saved. The boolean outcome goes out
                            // on code 3.
                            boolean result1 = VideoDownloadUtils.getInstance().saveVideoDownloadRecord(videos.get(0), courseIntent);
                            presenter.callback(3, result1);
                        } else {
                            // An empty list reports code 3 with null, while a failure reports code
                            // 4.
                            presenter.callback(3, null);
                        }
                        break;
                }
            }
        }
    }

    @Override
    public void onFailure(int tag, int code, Object msg) {
        super.onFailure(tag, code, msg);
        if (tag == 3) {
            presenter.callback(4, null);
        }
    }

    @Override
    public void setParams(HashMap<String, Object> params) {
        collectionMap = params;
        request(4);
    }
}
