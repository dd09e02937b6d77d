/*
 * Fetches a question set from one of five endpoints chosen by tag: by test key, ranked favorites
 * or errors, errors, favorites, or noted questions. All of them use the caller's params and the
 * same response handling. When the count is positive, callback 1 carries the map built by
 * AnswerUtil with "count" added. A short reply, a non-200 status, a zero count or a failure each
 * send callback 2 with null.
 */
package com.norvetec.jszgksbd.newmvp.model;

import android.app.Activity;

import com.norvetec.jszgksbd.newmvp.bean.AnswerDataBean;
import com.norvetec.jszgksbd.newmvp.contract.RefreshContract;
import com.norvetec.jszgksbd.newmvp.listener.ResultCallback;
import com.norvetec.jszgksbd.newmvp.util.AnswerUtil;
import com.norvetec.jszgksbd.newmvp.util.Logger;

import java.util.HashMap;
import java.util.Map;

/**
* class desc:试题数据请求
*/
public class QuestionListModel extends BasePresenter implements RefreshContract.RefreshModel {
    /**
     * Gets code 1 with the question data, or code 2 with null when there is nothing to show.
     */
    private ResultCallback presenter;

    public QuestionListModel(Activity activity, ResultCallback presenter) {
        super(activity);
        this.presenter = presenter;
    }

    @Override
    public Object doInBackground(int tag) throws Exception {
        switch (tag) {
            case 1:
                return VideoApi.getTestByTestKeyApi(params);
            case 2:
                return VideoApi.getFavOrErrorRankTest(params);
            case 3:
                return VideoApi.getErrorTest(params);
            case 4:
                return VideoApi.getUserFav(params);
            case 5:
                return VideoApi.getUserNoteTest(params);
        }
        return super.doInBackground(tag);
    }

    @Override
    public void onSuccess(int tag, Object result) throws Exception {
        Logger.logInfo(this.tag, tag + "===" + result);
        String resultStr = String.valueOf(result);
        // Replies of four or fewer characters count as no data. For example, "null" has length 4
        // and leads to callback 2.
        if (resultStr.length() > 4) {
            // Gson parses numbers in a raw Map as Double, so the status 200 arrives as 200.0 and
            // is cast back to int for the comparison.
            Map<String, Object> payResult = UserInfoModel.fromJson(resultStr, Map.class);
            double code = (double) (payResult.get("status"));
            if (((int) code) != 200) {
                presenter.callback(2, null);
            } else {
                String dataStr;
                switch (tag) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                        // Turns the data part back into JSON text so it can be parsed into
                        // AnswerDataBean.
                        dataStr = UserInfoModel.toJson(payResult.get("data"));
                        AnswerDataBean body = UserInfoModel.fromJson(dataStr, AnswerDataBean.class);
                        int count = body.getCount();
                        if (count > 0) {
                            HashMap<String, Object> data = AnswerUtil.buildAnswerData(body);
                            assert data != null;
                            // Adds the total count to the map so the receiver gets it along with
                            // the question data.
                            data.put("count", count);
                            presenter.callback(1, data);
                        } else {
                            presenter.callback(2, null);
                        }
                        break;
                }
            }
        } else {
            presenter.callback(2, null);
        }
    }

    @Override
    public void onFailure(int tag, int code, Object msg) {
        // Any failure ends the same way as an empty result, callback 2 with null. The details go
        // only to the log.
        presenter.callback(2, null);
        Logger.logInfo(this.tag, tag + "==" + code + "==" + msg);
    }

}
