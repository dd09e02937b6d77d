/*
 * Fetches replies to question feedback and reports them to an ExamFeedbackPresenter.
 * doInBackground maps code 1 to setAccept and code 2 to getReadTeadNews, both using the inherited
 * params. Code 3 maps to getTest_ReplyBean with the logged-in app ID and guid, and other codes
 * return null. handleResponse drops any state other than 200, passes the raw results for codes 1
 * and 2 straight on, and splits code 3 into unread and read rows.
 */
package com.norvetec.jszgksbd.newmvp.model;

import android.app.Activity;

import com.norvetec.jszgksbd.network.async.HttpException;
import com.norvetec.jszgksbd.newmvp.base.BaseHttpModel;
import com.norvetec.jszgksbd.newmvp.bean.Test_Questions_FeedbackBean;
import com.norvetec.jszgksbd.newmvp.presenter.ExamFeedbackPresenter;

import java.util.ArrayList;
import java.util.List;

/***
 功能描述: 获取试题反馈的回复信息
 */


public class FeedbackReplyModel extends BaseHttpModel {
    private List<Test_Questions_FeedbackBean.DataBean.RowsBean.ReplyListBean> replyList;
    private final ExamFeedbackPresenter listener;

    public FeedbackReplyModel(Activity context, ExamFeedbackPresenter callback) {
        super(context);
        listener = callback;
    }


    @Override
    public Object doInBackground(int code) throws HttpException, Exception {
        if (code == 1) {
            return HttpUrl.setAccept(params);
        }
        if (code == 2) {//获取阅读的试题反馈Id
            return HttpUrl.getReadTeadNews(params);
        }

        if (code == 3) {//获取反馈消息内容信息
            return HttpUrl.getTest_ReplyBean(userLoginInfo.getAppID(), userLoginInfo.getGuid());
        }
        return null;

    }

    @Override
    public void handleResponse(int code, String result, int state) {
        if (state != 200) {
            return;
        }
        if (code == 1) {
            listener.onResult(code, result);
        } else if (code == 2) {
            //获取阅读的试题反馈Id
            listener.onResult(code, result);
        } else if (code == 3) {
            //获取反馈消息内容信息
            parseReplies(result);
        }
    }

    /**
     * Rows with isDone 0 count as unread and all others as read, keeping server order. Both lists
     * are reported as codes 1 and 2, the same numbers the raw code-1 and code-2 responses use, so
     * the presenter cannot tell them apart by code alone.
     */
    private void parseReplies(String result) {
        Test_Questions_FeedbackBean bean = gson.fromJson(result, Test_Questions_FeedbackBean.class);
        List<Test_Questions_FeedbackBean.DataBean.RowsBean> rows = bean.getData().getRows();
        List<Test_Questions_FeedbackBean.DataBean.RowsBean> readData = new ArrayList<>();
        List<Test_Questions_FeedbackBean.DataBean.RowsBean> unReadData = new ArrayList<>();
        for (Test_Questions_FeedbackBean.DataBean.RowsBean rowsBean : rows) {
            if (rowsBean.getIsDone() == 0) {
                unReadData.add(rowsBean);
            } else {
                readData.add(rowsBean);
            }
        }
        listener.onResult(1, unReadData);
        listener.onResult(2, readData);
    }
}
