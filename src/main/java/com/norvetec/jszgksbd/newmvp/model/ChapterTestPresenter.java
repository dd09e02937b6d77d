/*
 * Model for answering chapter tests. Codes 1 to 7 each choose one HTTP call: load the chapter
 * test, submit a reply, add a favourite, remove a favourite, add a note, fetch one versioned test,
 * and upload the last data. Results go back through the callback with codes 1 to 5. Loading takes
 * two steps. Code 1 stores answerData and then issues request(100); that code falls through to
 * default in doInBackground, which builds dataMap from answerData. onSuccess then returns dataMap,
 * with encode added, as callback code 1. Because answerData and dataMap carry state between the
 * two steps, the steps must run in that order.
 */
package com.norvetec.jszgksbd.newmvp.model;

import android.app.Activity;

import com.norvetec.jszgksbd.newmvp.bean.AnswerDataBean;
import com.norvetec.jszgksbd.newmvp.bean.AnswerTestBean;
import com.norvetec.jszgksbd.newmvp.contract.AnswerTestContract;
import com.norvetec.jszgksbd.newmvp.listener.ResultCallback;
import com.norvetec.jszgksbd.newmvp.util.AnswerUtil;
import com.norvetec.jszgksbd.newmvp.util.Logger;
import com.norvetec.jszgksbd.newmvp.util.StringUtil;
import com.norvetec.jszgksbd.newmvp.util.ToastUtil;
import com.norvetec.jszgksbd.newmvp.util.ToolsUtil;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 答题model处理
 */
public class ChapterTestPresenter extends BasePresenter implements AnswerTestContract.AnswerModel {
    private HashMap<String, Object> dataMap;
    private AnswerDataBean answerData;
    private ResultCallback callback;
    private Activity hostActivity;

    public ChapterTestPresenter(Activity activity, ResultCallback callback) {
        super(activity);
        this.hostActivity = activity;
        this.callback = callback;
    }

    @Override
    public Object doInBackground(int requestCode) throws Exception {
        Logger.logInfo(tag, "请求:" + requestCode);
        switch (requestCode) {
            case requestCode1:
                return httpUtils.getChapterTestExAddPyNight(params);
            case requestCode2:
                HashMap<String, Object> eventData = new HashMap<>();
                eventData.put("cptID", String.valueOf(params.get("cptID")));
                eventData.put("allTestID", String.valueOf(params.get("allTestID")));
                eventData.put("childTableName", params.get("childTableName"));
                // The cast unboxes a Float, so lastUserScore must have been stored as a Float. A
                // score of 0.0 gives isRight false, and any other value gives true.
                eventData.put("isRight", (float) params.get("lastUserScore") != 0);
                // The analytics event is recorded before the reply is sent, so it is logged
                // whether or not the update succeeds.
                ToolsUtil.onEventWithParams(hostActivity, eventData, "YK_answer");
                return httpUtils.updateUserReply(params);
            case requestCode3:
                return httpUtils.addUserFav(params);
            case requestCode4:
                return httpUtils.deleteUserFav(params);
            case requestCode5:
                return httpUtils.addUserNote(params);
            case requestCode6:
                return httpUtils.versionTest(params);
            case requestCode7:
                return httpUtils.upLastData(params);
            default:
                // Runs for request(100) and any unlisted code. It needs answerData, which the code
                // 1 success path stores first.
                dataMap = AnswerUtil.buildAnswerData(answerData);
                return super.doInBackground(requestCode);
        }
    }

    @Override
    public void onSuccess(int requestCode, Object object) throws Exception {
        Logger.logInfo(tag, requestCode + " :===: " + object.toString());
        JSONObject json = StringUtil.toJsonObject(object);
        String data = null;
        // The reply is handled only if it parses as JSON or is the literal SUCCESS string from a
        // default doInBackground; any other reply is dropped without a callback.
        if (json != null || object.toString().equals(successMessage)) {
            if (json != null){
                // A status other than 200 is only logged, and the callback is not called.
                if (json.optInt("status") != 200) {
                    Logger.logInfo(tag, json.opt("msg"));
                    return;
                }
                // Stays null on the SUCCESS-string path, which only the default branch uses.
                data = json.optString("data");
            }
            switch (requestCode) {
                case requestCode1:
                    answerData = gson.fromJson(data, AnswerDataBean.class);
                    // 100 matches no named code, so it reaches the default branch in both
                    // doInBackground and onSuccess.
                    request(100);
                    break;
                case requestCode2:
                    Logger.logInfo(tag, object);
                    callback.callback(2, null);
                    break;
                case requestCode3:
                // Adding and removing a favourite both report callback code 3.
                case requestCode4:
                    callback.callback(3, null);
                    break;
                case requestCode5:
                    break;
                case requestCode6:
                    AnswerTestBean test = gson.fromJson(data, AnswerTestBean.class);
                    AnswerDataBean answer_bean = new AnswerDataBean();
                    answer_bean.setTest(test);
                    final HashMap<String, Object> answer_map = AnswerUtil.buildAnswerData(answer_bean);
                    if (answer_map != null) {
                        // Only the built list is passed, under callback code 4, not the whole map.
                        callback.callback(4, answer_map.get("data_list"));
                    } else {
                        ToastUtil.showShort("暂无数据");
                    }
                    break;
                case requestCode7:
                    break;
                default:
                    if (dataMap != null) {
                        // The encoded value comes from the answerData stored by the code 1 step.
                        dataMap.put("encode", answerData.getEncoded());
                        callback.callback(1, dataMap);
                    } else {
                        ToastUtil.showLongCentered("该科目暂无试题");
                    }
                    break;
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object object) {
        Logger.logInfo(tag, requestCode + ":==失败==:" + state);
        // Only a failed reply submission reaches the callback, as code 5. Other failures are just
        // logged, and since the base method is not called, no toast is shown.
        if (requestCode == requestCode2) {
            callback.callback(5, null);
        }
    }
}
