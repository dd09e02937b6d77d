package com.norvetec.jszgksbd.newmvp.presenter;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.StringUtils;
import com.norvetec.jszgksbd.newmvp.bean.AnswerTestItemsBean;
import com.norvetec.jszgksbd.newmvp.contract.AnswerTestContract;
import com.norvetec.jszgksbd.newmvp.listener.ResultCallback;
import com.norvetec.jszgksbd.newmvp.model.ChapterTestPresenter;
import com.norvetec.jszgksbd.util.DateUtil;

import java.util.ArrayList;

public class AnswerPresenter implements AnswerTestContract.AnswerCallback
{
    private final static String TAG = "AnswerPresenter=";
    private Intent intent;
    private ChapterTestPresenter model;

    public AnswerPresenter(final String from_where, final Activity activity, final ResultCallback callback) {
        this.intent = activity.getIntent();
        this.model = new ChapterTestPresenter(activity, callback);
        char c = '\uffff';
        switch (from_where.hashCode()) {
            case 1104673278: {
                if (from_where.equals("试题反馈")) {
                    c = '\u0003';
                    break;
                }
                break;
            }
            case 1235195: {
                if (from_where.equals("题库")) {
                    c = '\0';
                    break;
                }
                break;
            }
            case 1104811999: {
                if (from_where.equals("试题更新")) {
                    c = '\u0002';
                    break;
                }
                break;
            }
            case 661212551: {
                if (from_where.equals("历年真题")) {
                    c = '\u0001';
                    break;
                }
                break;
            }
        }
        switch (c) {
            case 3: {
                final AnswerTestItemsBean item = this.intent.getParcelableExtra("data");
                final ArrayList<AnswerTestItemsBean> items2 = new ArrayList<AnswerTestItemsBean>();
                items2.add(item);
                callback.callback(4, items2);
                break;
            }
            case 0:
            case 1: {
                this.onAnswerResult(1, null);
                break;
            }
            case 2: {
                this.onAnswerResult(6, null);
            }
        }
    }

    @Override
    public void onAnswerResult(final int opearta_type, final AnswerTestItemsBean item) {
        switch (opearta_type) {
            case 1: {
                final int chapter_id = this.intent.getIntExtra("cptID", 0);
                this.model.params.clear();
                this.model.params.put("appID", this.model.userInfo.getAppID());
                this.model.params.put("cptID", chapter_id);
                this.model.params.put("guid", this.model.userInfo.getGuid());
                this.model.params.put("queryHistory", 1);
                this.model.params.put("queryTestInfo", 1);
                this.model.params.put("queryKnowledge", 0);
                this.model.params.put("isMobile", 1);
                this.model.request(1);
                break;
            }
            case 2: {
                final String user_select = item.getUserAnswer();
                this.model.params.clear();
                this.model.params.put("examHistoryID", item.getExamHistoryID());
                String type;
                if (StringUtils.isEmpty(item.getStyleType())) {
                    type = item.getType();
                }
                else {
                    type = item.getStyleType();
                }
                this.model.params.put("childTableName", type);
                if ("PDTEST".equals(type)) {
                    this.model.params.put("lastUserReply", user_select.equals("A") ? "对" : "错");
                }
                else {
                    this.model.params.put("lastUserReply", user_select);
                }
                this.model.params.put("appID", this.model.userInfo.getAppID());
                this.model.params.put("guid", this.model.userInfo.getGuid());
                this.model.params.put("allTestID", item.getAllTestID());
                this.model.params.put("childTableID", item.getChildTableID());
                this.model.params.put("cptID", item.getCptID());
                this.model.params.put("srcID", item.getSrcID());
                this.model.params.put("sbjID", item.getSbjID());
                this.model.params.put("styleID", item.getStyleID());
                this.model.params.put("score", item.getScore());
                this.model.params.put("lastUserScore", (item.getIsRight() == 0) ? item.getScore() : 0.0f);
                this.model.params.put("spendTime", 1);
                this.model.params.put("examType", 1);
                this.model.params.put("clientType", "client_android");
                this.model.params.put("clientver", "Android");
                this.model.params.put("testReply", item.getAnswer());
                this.model.params.put("userID", this.model.userInfo.getUserID());
                this.model.request(2);
                break;
            }
            case 3:
            case 4: {
                this.model.params.clear();
                this.model.params.put("guid", this.model.userInfo.getGuid());
                this.model.params.put("appID", this.model.userInfo.getAppID());
                this.model.params.put("cptID", item.getCptID());
                this.model.params.put("allTestID", item.getAllTestID());
                this.model.params.put("childTableID", item.getChildTableID());
                this.model.params.put("srcID", item.getSrcID());
                this.model.params.put("sbjID", item.getSbjID());
                this.model.params.put("styleID", item.getStyleID());
                this.model.params.put("childTableName", StringUtils.isEmpty(item.getStyleType()) ? item.getType() : item.getStyleType());
                if (opearta_type == 3) {
                    this.model.request(3);
                    break;
                }
                this.model.request(4);
                break;
            }
            case 5: {
                this.model.params.clear();
                this.model.params.put("guid", this.model.userInfo.getGuid());
                this.model.params.put("appID", this.model.userInfo.getAppID());
                this.model.params.put("cptID", item.getCptID());
                this.model.params.put("allTestID", item.getAllTestID());
                this.model.params.put("childTableID", item.getChildTableID());
                this.model.params.put("srcID", item.getSrcID());
                this.model.params.put("sbjID", item.getSbjID());
                this.model.params.put("styleID", item.getStyleID());
                this.model.params.put("noteContent", StringUtils.isEmpty(item.getUserNote()) ? "" : item.getUserNote());
                this.model.params.put("childTableName", StringUtils.isEmpty(item.getStyleType()) ? item.getType() : item.getStyleType());
                this.model.request(5);
                break;
            }
            case 6: {
                final int version_id = this.intent.getIntExtra("VersionID", 0);
                this.model.params.clear();
                this.model.params.put("guid", this.model.userInfo.getGuid());
                this.model.params.put("appID", this.model.userInfo.getAppID());
                this.model.params.put("versionID", version_id);
                this.model.request(6);
                break;
            }
            case 7: {
                this.model.params.clear();
                this.model.params.put("guid", this.model.userInfo.getGuid());
                this.model.params.put("appID", this.model.userInfo.getAppID());
                this.model.params.put("CptID", item.getCptID());
                this.model.params.put("AllTestID", item.getAllTestID());
                this.model.params.put("childTableID", item.getChildTableID());
                this.model.params.put("LastTime", DateUtil.formatTime(DateUtil.getCurrentTime()));
                this.model.params.put("SiginName", 1);
                this.model.params.put("appEName", this.model.userInfo.getAppEName());
                this.model.request(7);
                break;
            }
        }
    }
}
