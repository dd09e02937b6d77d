/*
 * Loads the exam-guide list and guide details, and sends a read marker over HTTP, handing results
 * to a HomePresenter. doInBackground maps codes 1 to 3 to HttpUrl calls that use the inherited
 * params, and returns null for other codes. handleResponse gets the raw string and HTTP state for
 * the same code. Any state other than 200 logs the server msg, if the body parses, and stops
 * there. Code 1 parses data into a list of guide children, code 3 passes the data string through
 * unchanged, and code 2 only logs the server message.
 */
package com.norvetec.jszgksbd.newmvp.model;

import android.app.Activity;

import com.norvetec.jszgksbd.entity.ExamGuideBean;
import com.norvetec.jszgksbd.network.async.HttpException;
import com.norvetec.jszgksbd.newmvp.base.BaseHttpModel;
import com.norvetec.jszgksbd.newmvp.presenter.HomePresenter;
import com.norvetec.jszgksbd.newmvp.util.Logger;
import com.norvetec.jszgksbd.newmvp.util.StringUtil;

import java.util.List;

import org.json.JSONObject;

/**
 * 考试模块Model
 */
public class ExamGuideModel extends BaseHttpModel {
    private final static String TAG = "ExamGuideModel";

    /**
     * Receives onResult(code, value) for codes 1 and 3 only.
     */
    private final HomePresenter listener;


    public ExamGuideModel(Activity activity, HomePresenter callback) {
        super(activity);
        listener = callback;
    }

    @Override
    public Object doInBackground(int code) throws HttpException, Exception {
        switch (code) {
            case 1:
                return HttpUrl.getExamGuideInfo(params);
            case 2:
                return HttpUrl.setUpKs_guideRead(params);
            case 3:
                return HttpUrl.getKsDetailData(params);
            default:
                return null;
        }
    }

    @Override
    public void handleResponse(int code, String result, int state) {
        JSONObject jsonResult = StringUtil.toJsonObject(result);
        if (state != 200) {
            if (jsonResult != null) {
                Logger.logError(TAG, jsonResult.optString("msg"));
            }
            return;
        }

        switch (code) {
            case 1://获取考试指导列表
                assert jsonResult != null;
                String jsonArray = jsonResult.optString("data");
                listener.onResult(code, parseChilds(jsonArray));
                break;
            case 2:
                assert jsonResult != null;
                Logger.logError(TAG, "msg" + jsonResult.optString("msg"));
                break;
            case 3://获取考试指导中详情内容
                String data2 = jsonResult.optString("data");
                listener.onResult(code, data2);
                break;
        }
    }

    /**
     * 考试指导json解析
     */
    private List<ExamGuideBean.ChildsBeanX> parseChilds(String jsonArray) {
        // The data member is parsed as a single ExamGuideBean object, not as an array, and only
        // its childs list is returned.
        ExamGuideBean examGuideBean = gson.fromJson(jsonArray, ExamGuideBean.class);
        return examGuideBean.getChilds();
    }


}
