/*
 * Loads data for the written-exam screens: the course list (1), books (2), details (3), student
 * numbers (4), banner info (5) and a banner event (6). Each is sent through ApiService with the
 * caller's params. handleResponse parses each reply by number and passes the result to
 * WrittenPresenter.onResult under the same number. Only books check resultStatus. A non-200 book
 * reply shows a notice whose confirm button finishes the host Activity.
 */
package com.norvetec.jszgksbd.newmvp.model;

import android.app.Activity;
import android.view.View;

import com.norvetec.jszgksbd.newmvp.base.BaseHttpModel;
import com.norvetec.jszgksbd.newmvp.bean.BannerEventBean;
import com.norvetec.jszgksbd.newmvp.bean.WrittenBean;
import com.norvetec.jszgksbd.newmvp.bean.WrittenBookBean;
import com.norvetec.jszgksbd.newmvp.bean.WrttenStuNumBean;
import com.norvetec.jszgksbd.newmvp.presenter.WrittenPresenter;
import com.norvetec.jszgksbd.newmvp.ui.view.CommonAlertDialog;
import com.norvetec.jszgksbd.newmvp.util.CommonUtil;
import com.norvetec.jszgksbd.newmvp.util.Logger;
import com.norvetec.jszgksbd.newmvp.util.StringUtil;

import java.util.List;

import org.json.JSONObject;

public class WrittenModel extends BaseHttpModel {
    private static final String TAG = "WrittenModel";

    private final WrittenPresenter view;
    /**
     * Kept so that the dialog has a context and closeDialog can finish this Activity.
     */
    private Activity hostActivity;

    public WrittenModel(Activity mActivity, WrittenPresenter view) {
        super(mActivity);
        hostActivity=mActivity;
        this.view = view;
    }

    @Override
    public Object doInBackground(int state) throws Exception {

        // A state outside 1 to 6 sends nothing and returns null.
        Object o = null;
        switch (state) {
            case 1:
                o = ApiService.getWrittenCourseList(params);
                break;
            case 2:
                o = ApiService.getWrittenBook(params);
                break;
            case 3:
                o = ApiService.getWrittenDetails(params);
                break;
            case 4:
                o = ApiService.getWrittenStuNum(params);
                break;
            case 5:
                o = ApiService.get15BannerVip(params);
                break;
            case 6:
                o = ApiService.toBannerEvent(params);
                break;
        }
        return o;
    }



    @Override
    public void handleResponse(int state, String response, int resultStatus) {

        switch (state) {
            case 1:
                // Parsed without checking resultStatus, so the list is passed on whatever the
                // status.
                List<WrittenBean.DataBean> dataBeans = FeedbackReplyModel.fromJson(
                        response, WrittenBean.class).getData();
                view.onResult(1, dataBeans);
                break;
            case 2:
                if (resultStatus == 200) {
                    List<WrittenBookBean.DataBean.BooksBean> writtenBookBeans = FeedbackReplyModel.fromJson(response, WrittenBookBean.class).getData().getBooks();
                    view.onResult(2, writtenBookBeans);
                } else {
                    // The notice tells the user the course has not opened yet. Confirming it calls
                    // closeDialog, which leaves the screen.
                    new CommonAlertDialog(hostActivity).setTitle("暂未开课，请您耐心等待")
                            .setConfirmButton("确定", this::closeDialog).show();
                }
                break;
            case 3:
                JSONObject jsonObject = StringUtil.toJsonObject(response);
                // A reply that is not JSON produces no onResult for state 3.
                if (jsonObject != null) {
                    String data = jsonObject.optString("data");
                    // When CommonUtil.isValid rejects the value, an empty string is sent instead,
                    // so onResult(3) always gets a String.
                    if (!CommonUtil.isValid(data)){
                        data="";
                    }
                    view.onResult(3,data);

                }
                break;
            case 4:
                List<WrttenStuNumBean.DataBean> wrttenStuNumBeans = FeedbackReplyModel.fromJson(response, WrttenStuNumBean.class).getData();
                view.onResult(4, wrttenStuNumBeans);
                break;
            case 5:
                Logger.logError(TAG, "state" + state + "======" + response);
                BannerEventBean eventIntentBean = FeedbackReplyModel.fromJson(response, BannerEventBean.class);
                view.onResult(5, eventIntentBean);
                break;
            case 6:
                Logger.logError(TAG, "state" + state + "======" + response);
                // Parsed into the same bean as state 5. The two differ only in the request sent
                // and the result code.
                BannerEventBean eventBean2 = FeedbackReplyModel.fromJson(response, BannerEventBean.class);
                view.onResult(6, eventBean2);
                break;
        }
    }
    /**
     * The clicked View is not used. Confirming finishes the host Activity and does not just
     * dismiss the dialog.
     */
    private void closeDialog(View view) {
        hostActivity.finish();
    }

}
