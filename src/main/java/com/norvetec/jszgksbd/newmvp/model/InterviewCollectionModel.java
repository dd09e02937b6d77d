/*
 * Loads the interview collection list and deletes collection folders over HTTP, reporting to an
 * ExamTypePresenter. Codes 1 and 2 make the same interviewCollection call with the inherited
 * params. Code 3 deletes the folder whose ID deleteCollection stored in collectionId just before
 * the request. A loaded list is parsed from data and always reported as code 1. A delete is
 * reported as code 3, with true only when the state is 200.
 */
package com.norvetec.jszgksbd.newmvp.model;

import android.app.Activity;

import com.google.gson.reflect.TypeToken;
import com.norvetec.jszgksbd.newmvp.base.BaseHttpModel;
import com.norvetec.jszgksbd.newmvp.bean.SimulationCollectionBean;
import com.norvetec.jszgksbd.newmvp.presenter.ExamTypePresenter;
import com.norvetec.jszgksbd.newmvp.util.StringUtil;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 面试收藏表Model
 */
public class InterviewCollectionModel extends BaseHttpModel {
    private final static String TAG = "InterviewCollectionModel";
    private final ExamTypePresenter listener;
    private String collectionId;//要删除的收藏夹id

    public InterviewCollectionModel(Activity activity, ExamTypePresenter callback) {
        super(activity);
        listener = callback;
    }

    @Override
    public Object doInBackground(int code) throws Exception {
        switch (code) {
            case 1:
            case 2:
                return HttpUrl.interviewCollection(params);
            case 3:
                //删除收藏夹
                return HttpUrl.deleteCollections(userLoginInfo.getAppID(), userLoginInfo.getGuid(), collectionId);
            default:
                return null;
        }
    }

    @Override
    public void handleResponse(int code, String result, int state) {
        switch (code) {
            case 1:
            case 2:
                // A failed or unparseable load gives no callback, while a delete always reports a
                // boolean.
                if (state != 200) {
                    return;
                }
                JSONObject json = StringUtil.toJsonObject(result);
                if (json == null) {
                    return;
                }
                ArrayList<SimulationCollectionBean> collectionList = gson.fromJson(json.optString("data"), new TypeToken<ArrayList<SimulationCollectionBean>>() {}.getType());
                listener.onResult(1, collectionList);
                break;

            case 3:
                listener.onResult(3, state == 200);
                break;

        }
    }

    /**
     * 删除收藏夹
     *
     * @param id 要删除的收藏夹id
     */
    public void deleteCollection(String id) {
        collectionId = id;
        // The ID reaches doInBackground through the field rather than params, so it is set before
        // the request is made.
        requestData(3, null);
    }

}
