/*
 * Calls five home-screen endpoints and hands parsed results to a HomeBannerPresenter: red dot,
 * system messages, marking a notice read, activity popups, and getNoHiht. Each request code from 1
 * to 5 picks one HttpUtils call in doInBackground and the branch with the same number in
 * handleResponse. Every call sends the inherited params map as it stands at that moment. Codes 1,
 * 2 and 4 report to the presenter under their own code, and the value may be null. Codes 3 and 5
 * only log.
 */
package com.norvetec.jszgksbd.newmvp.model;

import android.app.Activity;

import com.norvetec.jszgksbd.network.async.HttpException;
import com.norvetec.jszgksbd.newmvp.base.BaseHttpModel;
import com.norvetec.jszgksbd.newmvp.bean.ActiviityBannerBean;
import com.norvetec.jszgksbd.newmvp.bean.Red_dotBean;
import com.norvetec.jszgksbd.newmvp.bean.System_MessagesBean;
import com.norvetec.jszgksbd.newmvp.presenter.HomeBannerPresenter;
import com.norvetec.jszgksbd.newmvp.util.CommonUtil;
import com.norvetec.jszgksbd.newmvp.util.Logger;

import java.util.List;

public class MainModel extends BaseHttpModel {

    private static final String TAG = "NewMainModel";
    /**
     * Receives onResult(what, value) for codes 1, 2 and 4 only.
     */
    private final HomeBannerPresenter callback;

    public MainModel(Activity activity, HomeBannerPresenter callback) {
        super(activity);
        this.callback = callback;
    }

    @Override
    public Object doInBackground(int what) throws HttpException, Exception {
        switch (what) {
            case 1:
                return httpUtils.getRed_dotBean(params);
            case 2:
                return httpUtils.getSystem_messages(params);
            case 3:
                return httpUtils.setSystemNewsRead(params);
            case 4:
                return httpUtils.getActivityBanner(params);
            case 5:
                return httpUtils.getNoHiht(params);
            default:
                return null;
        }
    }

    @Override
    public void handleResponse(int what, String body, int statusCode) {
        // Codes 3 and 5 pass nothing to the presenter, so their outcome shows only in the log.
        switch (what) {
            case 1:
                // Unlike codes 2 and 4, this branch parses the body without checking statusCode.
                Red_dotBean.DataBean dataBean = parseRedDot(body);
                callback.onResult(what, dataBean);
                break;

            case 2:
                callback.onResult(what, parseSystemMessage(statusCode, body));
                break;

            case 3:
                if (statusCode == 200) {
                    Logger.logError(TAG, "修改公告成功");
                } else {
                    Logger.logError(TAG, body);
                }
                break;

            case 4:
                Logger.logError(TAG, body);
                callback.onResult(what, parsePopups(statusCode, body));
                break;

            case 5:
                Logger.logError(TAG, body);
                break;
        }
    }

    @Override
    public void onFailure(int what, int status, Object failure) {
        super.onFailure(what, status, failure);
    }

    /**
     * Keeps only the first entry of data. For example, a reply with two entries yields the first
     * one. The result is null when either the bean or its list fails CommonUtil.isValid.
     */
    private Red_dotBean.DataBean parseRedDot(String body) {
        Red_dotBean red_dotBean = gson.fromJson(body, Red_dotBean.class);
        if (CommonUtil.isValid(red_dotBean)) {
            List<Red_dotBean.DataBean> data = red_dotBean.getData();
            if (CommonUtil.isValid(data)) return data.get(0);
        }

        return null;
    }

    /**
     * Returns the first message whose showtype is 1, so showtypes [0, 1, 1] yield the second item.
     * A non-200 status or no match gives null.
     */
    private System_MessagesBean.DataBean parseSystemMessage(int statusCode, String body) {
        if (statusCode == 200) {
            System_MessagesBean beans = gson.fromJson(body, System_MessagesBean.class);
            if (CommonUtil.isValid(beans)) {
                final List<System_MessagesBean.DataBean> data = beans.getData();

                if (CommonUtil.isValid(data))
                    for (System_MessagesBean.DataBean item : data)
                        if (item.getShowtype() == 1) return item;
            }
        }

        return null;
    }

    /**
     * Reads the popup list, not the managerment list that QuestionBankModel uses. The result is
     * null on a non-200 status, an invalid body or invalid data.
     */
    private List<ActiviityBannerBean.DataBean.ChildBean> parsePopups(int statusCode, String body) {
        if (statusCode == 200 && CommonUtil.isValid(body)) {
            ActiviityBannerBean.DataBean data = gson
                    .fromJson(body, ActiviityBannerBean.class)
                    .getData();

            if (CommonUtil.isValid(data)) {
                return data.getPopup();
            }
        }

        return null;
    }
}
