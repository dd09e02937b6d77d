/*
 * Loads a course's chapter menu and related data, and chains some requests. Each tag pairs a call
 * in doInBackground with the branch of the same number in onSuccess. Tag 1 fetches the menu; its
 * success stores the menu and requests tag 2 (the resume record), whose success requests tag 5
 * (price list) and hands the menu to the callback. Tag 7 fetches the batch download list and
 * stores the videos and class image, then requests tag 8, which runs downloader.indexOfVideo in
 * the background; that value is delivered when tag 8's result turns out not to be JSON.
 */
package com.norvetec.jszgksbd.newmvp.model;

import android.app.Activity;

import com.google.gson.reflect.TypeToken;
import com.norvetec.jszgksbd.newmvp.bean.ChapterMenuBean;
import com.norvetec.jszgksbd.newmvp.bean.RechargePriceBean;
import com.norvetec.jszgksbd.newmvp.bean.VideoBean;
import com.norvetec.jszgksbd.newmvp.contract.VideoCountContract;
import com.norvetec.jszgksbd.newmvp.listener.ResultCallback;
import com.norvetec.jszgksbd.newmvp.presenter.VideoListPresenter;
import com.norvetec.jszgksbd.newmvp.util.Logger;
import com.norvetec.jszgksbd.newmvp.util.StringUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChapterMenuModel extends BasePresenter implements VideoCountContract.VideoCountModel {
    /**
     * Written by the tag 1 success branch and read by the tag 2 branch, so tag 2 must only run
     * after tag 1 has succeeded.
     */
    private ChapterMenuBean chapterMenu;
    /**
     * Set together with classImage by the tag 7 success branch, and read later by the tag 8
     * background work.
     */
    private ArrayList<VideoBean> videos;
    private String classImage;
    private VideoListPresenter downloader;
    /**
     * Holds the indexOfVideo result from background tag 8 until onSuccess for tag 8 passes it on
     * as callback code 4.
     */
    private int downloadResult;
    /**
     * Receives results by code: 1 for the menu or PPT images, 2 for prices, 3 for a knowledge
     * video or a recorded id, and 4 for the download outcome.
     */
    private ResultCallback presenter;

    public ChapterMenuModel(VideoListPresenter downloader, Activity activity, ResultCallback presenter) {
        super(activity);
        this.downloader = downloader;
        this.presenter = presenter;
    }

    @Override
    public Object doInBackground(int tag) throws Exception {
        switch (tag) {
            case 1://章节目录

                return VideoApi.chapterMenuKnowledge(params);
            case 2://获取续播id
            // Tag 6 sends the same request as tag 2. Only its success branch differs: it reports
            // just the id and does not touch the menu.
            case 6:
                // Clearing drops whatever the caller had put in params, so a later tag 1, 3, 4 or
                // 7 needs its params set again.
                params.clear();
                params.put("guid", userInfo.getGuid());
                params.put("appID", userInfo.getAppID());
                params.put("type", 1);
                return VideoApi.recordPreviousVideoGet(params);
            case 3://知识点信息
                return VideoApi.knowledgeVideo(params);
            case 4://课堂PPT
                return VideoApi.chapterPPT(params);
            case 5://获取充值课程列表
                params.clear();
                params.put("guid", userInfo.getGuid());
                params.put("appID", userInfo.getAppID());
                params.put("agentCode", 9131);
                params.put("withPoint", 0);
                params.put("groups", "[0,1,2,5]");
                return VideoApi.getPriceList(params);
            case 7:
                return VideoApi.batchDownload(params);
            case 8:
                // This runs off the main thread. The break falls through to super.doInBackground,
                // whose return value reaches onSuccess as tag 8's result.
                downloadResult = downloader.indexOfVideo(videos, classImage);
                break;
        }
        return super.doInBackground(tag);
    }

    @Override
    public void onSuccess(int tag, Object result) throws Exception {
        Logger.logInfo(this.tag, tag + "==" + result);
        JSONObject json = StringUtil.toJsonObject(result);
        if (json == null) {
            // Tag 8's result is not a server reply, so the index computed in doInBackground is
            // sent instead.
            if (tag == 8) {
                presenter.callback(4, downloadResult);
            } else {
                Logger.logInfo(this.tag, "返回结果出错");
            }
        } else {
            int status = json.optInt("status");

            // The status is passed to onFailure as the code. For tag 7 this ends the download flow
            // with callback 4.
            if (status != 200) {
                int code = json.optInt("status");
                String msg = json.optString("msg");
                onFailure(tag, code, msg);

                Logger.logInfo(this.tag, json.optString("msg"));
            } else {
                JSONObject data = json.optJSONObject("data");
                String dataStr;
                switch (tag) {
                    case 1:
                        dataStr = data.optString("chapterMenu");
                        chapterMenu = UserInfoModel.fromJson(dataStr, ChapterMenuBean.class);
                        // Chains the resume lookup, so the menu reaches the presenter only after
                        // tag 2 answers.
                        request(2);
                        break;
                    case 2:
                        // The price list is requested before the menu is delivered. Its result
                        // arrives separately as callback 2.
                        request(5);
                        // If there is no data object, the menu is still delivered, just without a
                        // record id.
                        if (data != null) {
                            int recordKnowledgeID = data.optInt("knowledgeID");
                            chapterMenu.setRecordKnowledgeID(recordKnowledgeID);
                        }
                        presenter.callback(1, chapterMenu);
                        break;
                    case 3:
                        dataStr = data.toString();
                        VideoBean video = UserInfoModel.fromJson(dataStr, VideoBean.class);
                        presenter.callback(3, video);
                        break;
                    case 4:
                        JSONArray array = data.optJSONArray("images");
                        // Uses callback code 1, the same code as the chapter menu, but carries a
                        // JSONArray rather than a ChapterMenuBean.
                        presenter.callback(1, array);
                        break;

                    case 5:
                        // Reads data as a string and not through optJSONObject, so that a JSON
                        // array can be parsed into the list.
                        String dataString = json.optString("data");
                        ArrayList<RechargePriceBean> rechargePriceBeans = UserInfoModel.fromJsonType(dataString,
                                new TypeToken<ArrayList<RechargePriceBean>>() {
                                }.getType());
                        // When the list is null or empty, no callback is made.
                        if (StringUtil.isNotEmpty(rechargePriceBeans)) {
                            presenter.callback(2, rechargePriceBeans);
                        }

                        break;
                    case 6:
                        if (data != null) {
                            int recordedId = data.optInt("knowledgeID");
                            // Sent under code 3, the code tag 3 uses for a VideoBean, but here it
                            // carries an int.
                            presenter.callback(3, recordedId);
                        }
                        break;
                    case 7:
                        array = data.optJSONArray("videos");
                        videos = UserInfoModel.fromJsonType(array.toString(), new TypeToken<ArrayList<VideoBean>>() {
                        }.getType());
                        // With at least one video, tag 8 is chained. An empty or unparsed list
                        // reports callback 4 with null.
                        if (StringUtil.isNotEmpty(videos)) {
                            classImage = data.optString("classDownloadImage");
                            request(8);
                        } else {
                            presenter.callback(4, null);
                        }
                        break;
                }
            }
        }
    }

    @Override
    public void onFailure(int tag, int code, Object msg) {
        // A failed tag 7 reports the same callback 4 with null as an empty list does, so the
        // caller sees one outcome either way.
        super.onFailure(tag, code, msg);
        if (tag == 7) {
            presenter.callback(4, null);
        }
    }

}
