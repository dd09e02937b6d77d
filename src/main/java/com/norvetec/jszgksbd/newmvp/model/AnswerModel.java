/*
 * Fetches exam questions and records user answers and favourites over HTTP for the exam-answer
 * screen, then hands parsed results to a ResultCallback. doInBackground maps request codes 1 to 5
 * to HTTP calls built from the inherited shared params map. onSuccess checks the JSON response and
 * then dispatches on the same code. Codes 1 and 5 both load a question set and are reported as
 * callback code 1. Codes 3 and 4 (add and remove favourite) are both reported as 3, and code 2 is
 * reported as 2.
 */
package com.norvetec.jszgksbd.newmvp.model;

import android.app.Activity;

import com.norvetec.jszgksbd.newmvp.bean.AnswerDataBean;
import com.norvetec.jszgksbd.newmvp.contract.ExamContract;
import com.norvetec.jszgksbd.newmvp.listener.ResultCallback;
import com.norvetec.jszgksbd.newmvp.util.AnswerUtil;
import com.norvetec.jszgksbd.newmvp.util.Logger;
import com.norvetec.jszgksbd.newmvp.util.StringUtil;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * @功能描述： 答案模块Model
 */
public class AnswerModel extends BasePresenter implements ExamContract.ExamModel {
    private ResultCallback callback;

    public AnswerModel(Activity activity, ResultCallback callback) {
        super(activity);
        this.callback = callback;
    }

    @Override
    public Object doInBackground(int code) throws Exception {
        // Codes outside 1 to 5 are passed to the base class unchanged.
        switch (code) {
            case 1://根据选择的章节和考试类型获取考试题
                return httpUtils.simulationTestGetTests(params);
            case 2://更新用户做题记录
                return httpUtils.updateUserReplys(params);
            case 3:
                return httpUtils.addUserFav(params);
            case 4:
                return httpUtils.deleteUserFav(params);
            case 5://根据章节和考试列表的参数获取默认考试题
                return httpUtils.simulationTestGetDefaultTests(params);
        }
        return super.doInBackground(code);
    }


    @Override
    public void onSuccess(int code, Object result) throws Exception {
        Logger.logInfo(tag, code + "==onSuccess==" + result);
        JSONObject json = StringUtil.toJsonObject(result);
        if (json == null) {
            Logger.logInfo(tag, "返回结果出错");
            return;
        }
        // A body that cannot be parsed or carries a status other than 200 is only logged, so the
        // callback hears nothing for it.
        if (json.optInt("status") != 200) {
            Logger.logInfo(tag, json.optString("msg"));
            return;
        }
        switch (code) {
            case 1://根据选择的章节和考试类型获取考试题
            case 5:
                JSONObject testJson = json.optJSONObject("data");
                // The info member is removed before Gson mapping, so AnswerDataBean is built only
                // from the remaining fields of data.
                testJson.remove("info");
                AnswerDataBean data = gson.fromJson(testJson.toString(), AnswerDataBean.class);
                HashMap<String, Object> map = AnswerUtil.buildAnswerData(data);
                assert map != null;
                // The bean's encoded value is added beside the built answer data, so the receiver
                // gets both in one map.
                map.put("encode", data.getEncoded());
                callback.callback(1, map);
                break;

            case 2://更新用户做题记录
                callback.callback(2, null);
                break;
            case 3://添加收藏
            case 4://删除收藏
                callback.callback(3, null);
                break;
        }
    }

    @Override
    public void onFailure(int code, int error_code, Object msg) {
        // Network failures are only logged, and no callback is made for them.
        Logger.logInfo(tag, code + "===" + error_code + "===" + msg);
    }


}
