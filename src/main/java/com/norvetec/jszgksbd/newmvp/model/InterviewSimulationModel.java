/*
 * Loads the interview home screen data over HTTP and passes parsed results to an
 * InterviewSimulationPresenter. doInBackground maps codes 1 to 4 to HttpUrl calls using the
 * inherited params and returns null for other codes. handleResponse logs every response and
 * dispatches on the same code, and only code 2 looks at the network state. Code 1 yields a
 * SimulationBean.DataBean, code 2 a success flag, code 3 the primary-subject list and code 4 the
 * outline list, each built by its own parse helper.
 */
package com.norvetec.jszgksbd.newmvp.model;

import android.app.Activity;

import com.norvetec.jszgksbd.network.async.HttpException;
import com.norvetec.jszgksbd.newmvp.base.BaseHttpModel;
import com.norvetec.jszgksbd.newmvp.bean.SimulationBean;
import com.norvetec.jszgksbd.newmvp.bean.SimulationPleaOutLineBean;
import com.norvetec.jszgksbd.newmvp.bean.SimulationPrimarySubjectBean;
import com.norvetec.jszgksbd.newmvp.presenter.InterviewSimulationPresenter;
import com.norvetec.jszgksbd.newmvp.util.CommonUtil;
import com.norvetec.jszgksbd.newmvp.util.Logger;
import com.norvetec.jszgksbd.newmvp.util.StringUtil;

import java.util.List;

import org.json.JSONObject;

/**
 * @功能描述： 面试首页Model
 */
public class InterviewSimulationModel extends BaseHttpModel {
    private static final String TAG = "InterviewSimulationModel";

    private final InterviewSimulationPresenter listener;

    public InterviewSimulationModel(Activity activity, InterviewSimulationPresenter callback) {
        super(activity);
        listener = callback;
    }

    @Override
    public Object doInBackground(int code) throws HttpException, Exception {
        switch (code) {
            case 1:
                return HttpUrl.getSimulationData(params);
            case 2:
                return HttpUrl.getSimulationCollect(params);
            case 3:
                return HttpUrl.getSimulationPrimarySubject(params);
            case 4:
                return HttpUrl.processAndOutlinImg(params);
            default:
                return null;
        }
    }

    @Override
    public void handleResponse(int code, String result, int netState) {

        Logger.logError(TAG, code + "=============" + result);

        switch (code) {
            case 1:
                SimulationBean.DataBean data = parseSimulationData(result);
                listener.onResult(code, data);
                break;
            case 2:
                // The collect call reports only whether the state was 200, and its body is
                // ignored.
                listener.onResult(2, netState == 200);
                break;
            case 3:
                Object jsonResult = parsePrimarySubjects(result);
                listener.onResult(code, jsonResult);
                break;
            case 4:
                List<SimulationPleaOutLineBean.DataBean> outlines = parseOutlines(result);
                listener.onResult(code, outlines);
                break;
        }
    }

    /**
     * 电子大纲
     */
    private List<SimulationPleaOutLineBean.DataBean> parseOutlines(String json) {
        // Returns null, not an empty list, when CommonUtil.isValid rejects the response. Otherwise
        // the whole response is parsed as SimulationPleaOutLineBean and its data list is returned.
        List<SimulationPleaOutLineBean.DataBean> dataBeans = null;
        if (CommonUtil.isValid(json)) {
            SimulationPleaOutLineBean bean = gson.fromJson(json, SimulationPleaOutLineBean.class);
            dataBeans = bean.getData();
        }

        return dataBeans;
    }

    /**
     * Same pattern as parseOutlines: null when the response is not valid, otherwise the data list
     * of the whole response parsed as SimulationPrimarySubjectBean.
     */
    private Object parsePrimarySubjects(String json) {
        List<SimulationPrimarySubjectBean.DataBean> dataBeans = null;
        if (CommonUtil.isValid(json)) {
            SimulationPrimarySubjectBean simulationPrimarySubjectBean = gson.fromJson(json, SimulationPrimarySubjectBean.class);
            dataBeans = simulationPrimarySubjectBean.getData();
        }

        return dataBeans;
    }

    /**
     * 模考内容data数据json解析
     */
    private SimulationBean.DataBean parseSimulationData(String jsonData) {
        // Starts with an empty DataBean, so the presenter gets a non-null object even when the
        // body cannot be parsed or its data member is not valid. Unlike the other helpers, this
        // one passes only the data member to Gson.
        SimulationBean.DataBean data = new SimulationBean.DataBean();
        JSONObject jsonObject = StringUtil.toJsonObject(jsonData);
        if (jsonObject != null) {
            String jsonData1 = jsonObject.optString("data");
            if (CommonUtil.isValid(jsonData1)) {
                data = gson.fromJson(jsonData1, SimulationBean.DataBean.class);
            }
        }
        return data;
    }

}
