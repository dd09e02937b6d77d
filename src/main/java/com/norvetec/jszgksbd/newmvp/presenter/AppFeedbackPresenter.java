/*
 * Sends a user feedback form to the server and handles the reply, all under request code 1.
 * submitFeedback fills a map with the identity, app and content fields and passes it to the
 * inherited request. doInBackground, on code 1, adds the phone model and a network label to that
 * same map and calls the feedback endpoint. onSuccess parses the reply through FeedbackModel,
 * shows its message and closes the activity only on status 200. onFailure runs the base handling
 * and then shows a fixed failure toast.
 */
package com.norvetec.jszgksbd.newmvp.presenter;

import android.os.Build;

import com.norvetec.jszgksbd.mvp.presenter.BasePresenter;
import com.norvetec.jszgksbd.newmvp.bean.FeedbackBean;
import com.norvetec.jszgksbd.newmvp.contract.FeedbackContract;
import com.norvetec.jszgksbd.newmvp.model.FeedbackModel;
import com.norvetec.jszgksbd.newmvp.ui.activity.FeedbackActivity;
import com.norvetec.jszgksbd.newmvp.util.Logger;
import com.norvetec.jszgksbd.newmvp.util.NetworkUtil;
import com.norvetec.jszgksbd.newmvp.util.ToastUtil;

import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;

import java.util.HashMap;
import java.util.Map;

public class AppFeedbackPresenter extends BasePresenter implements FeedbackContract.FeedbackPresenter {

    private static final String TAG = "FeedbackPresenter=";
    private FeedbackModel model;
    private FeedbackActivity activity;


    public AppFeedbackPresenter(FeedbackActivity activity) {
        super(activity);
        this.activity = activity;
        model = new FeedbackModel(activity);
    }

    @Override
    public Object doInBackground(int requestCode, Map<String, Object> map) throws Exception {
        switch (requestCode) {
            case 1:
                map.put("phoneModel", Build.MODEL);
                map.put("networkConditions", getNetworkType());
                return httpUtils.userFeedback(map);
        }
        return super.doInBackground(requestCode);
    }

    @Contract(pure = true)
    @NotNull
    private String getNetworkType(){
        int netType = NetworkUtil.getNetworkTypeCode();
        switch(netType){
            case 0:
                return "wifi";
            case 2:
                return "2G";
            case 3:
                return  "3G";

            case 4:
                return  "4G";
            default :
                return "手机流量";
        }

    }

    @Override
    public void onSuccess(int requestCode, Object object) throws Exception {
        Logger.logInfo(TAG, requestCode+"==="+object);

        // A null reply gets a toast and never reaches the model parser.
        if (object == null) {
            ToastUtil.showShort("请求到的数据有问题");
            return;
        }
        switch (requestCode) {
            case 1:
                FeedbackBean feedbackBean = model.loadFeedback(object.toString());
                ToastUtil.showShort(feedbackBean.getMsg());
                // Any status other than 200 keeps the form open, with the server's message already
                // shown.
                if (feedbackBean.getStatus() == 200) {
                    activity.finish();
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int errorCode, Object data) {
        // The base failure handling runs first, then code 1 adds its own toast.
        super.onFailure(requestCode, errorCode, data);
        switch (requestCode) {
            case 1:
                ToastUtil.showShort("反馈意见失败!");
                break;
        }
    }

    @Override
    public void submitFeedback(String guid, String appEName, String softwareVer, String content) {
        Map<String, Object> map = new HashMap<>();
        // Keys are sent with the spellings written here, including the capitalised AppEName and
        // Content.
        map.put("guid", guid);
        map.put("AppEName", appEName);
        map.put("Content", content);
        map.put("softwareVer", softwareVer);
        request(1,map);
    }

}
