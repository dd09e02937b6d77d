/*
 * Loads and shows a user's answer results for one chapter, taking every parameter from the
 * launching Intent in the constructor. loadData picks the requests. With answer type 1 and
 * non-blank pending answer data, it first commits that data (type 2) and fetches the results (type
 * 1) only after the commit succeeds. Otherwise it fetches the results directly, and when the
 * answer type is not 1 it also fetches the answer sheet (type 4). The reset (type 3) runs only
 * after the user confirms a dialog, and a successful reset closes the screen with a result
 * carrying the list position.
 */
package com.norvetec.jszgksbd.mvp.presenter;

import android.content.Intent;
import android.view.View;

import com.norvetec.jszgksbd.entity.LookAnswerBean;
import com.norvetec.jszgksbd.mvp.model.LookAnswerModel;
import com.norvetec.jszgksbd.mvp.contract.lookanswer.ChapterExerciseView;
import com.norvetec.jszgksbd.mvp.ui.activity.Look_Answer_Activity;
import com.norvetec.jszgksbd.newmvp.ui.view.CommonAlertDialog;
import com.norvetec.jszgksbd.newmvp.util.Logger;
import com.norvetec.jszgksbd.util.DataHelper;
import com.norvetec.jszgksbd.util.answer_sheet.AnswerSheetParser;

import java.util.Map;

public class LookAnswerPresenter extends BasePresenter implements ChapterExerciseView {

    private static final String TAG = "LookAnswerPresenter=";
    private final String userPyData;
    private final int cptId;
    private Look_Answer_Activity view;
    private LookAnswerModel model;

    private int answerType;
    private int mode = 0;
    private int position = 0;//列表位置，重做后回传
    //本章测试 参数
    int bookId;
    int chapterType;

    public LookAnswerPresenter(Look_Answer_Activity activity) {
        super(activity);
        this.view = activity;
        model = new LookAnswerModel(view);
        view.setTitleText("本章答题情况");
        Intent intent = view.getIntent();
        // Missing extras default to 0, or to null for userpydata, so an absent cptid sends chapter
        // id 0 in every request.
        userPyData = intent.getStringExtra("userpydata");
        mode = intent.getIntExtra("type", 0);
        answerType = intent.getIntExtra("types", 0);
        bookId = intent.getIntExtra("bookID", 0);
        chapterType = intent.getIntExtra("chapterType", 0);
        position = intent.getIntExtra("position", 0);
        cptId = intent.getIntExtra("cptid", 0);
    }

    @Override
    public Object doInBackground(int requestType) throws Exception {
        switch (requestType) {
            case 1:
                return LookAnswerApi.getLookUserAnswer(model.getUserInfo().getGuid(), "" + model.getUserInfo().getAppID(), "" + cptId, model.getUserInfo().getAppEName());
            case 2:
                return LookAnswerApi.CommitUserPy(model.getGuid(), "" + model.getAppId(), userPyData, "0", "" + cptId);
            case 3:
                return LookAnswerApi.resetTest(model.getAppId(), cptId, model.getGuid(), chapterType, bookId);
            case 4:
                return LookAnswerApi.getUserTopic("" + model.getAppId(), "" + cptId, "1", "1", "0", "" + model.getGuid(), 1);
        }

        return super.doInBackground(requestType);
    }

    @Override
    public void onSuccess(int requestType, Object data) throws Exception {
        Logger.logInfo(TAG,requestType+":===:"+data);
        // The base handler runs before the null check, so it also sees null results.
        super.onSuccess(requestType, data);
        if (data==null){
            return;
        }
        switch (requestType) {
            case 1:
                view.hideLoading();
                model.parseLookAnswer((String)data);
                LookAnswerBean lookAnswerBean = model.getLookAnswerBean();
                view.showAnswer(lookAnswerBean);
                break;
            case 2:
                model.parseCommitResult((String)data);
                // Fetching here, rather than in parallel with the commit, orders the result
                // request after the commit response.
                request2(1);
                break;
            case 3:
                // Gson reads a JSON number into a raw Map as a Double, hence the cast. Status 200
                // stores the ZJLXRE flag as true, returns result code 300 with the position and
                // closes the screen; any other status leaves the screen open.
                Map map = model.gson.fromJson((String)data, Map.class);
                Double status = null;
                if (map.containsKey("status")) {
                    status = (Double) map.get("status");
                    if (status.intValue() == 200) {
                        DataHelper.getInstance(view).putString("ZJLXRE","true");
                        Intent intent = new Intent();
                        intent.putExtra("position", position);
                        view.setResult(300, intent);
                        view.finish();
                    }
                }
                break;

            case 4:
                // Only the data field of the response goes to AnswerSheetParser, which yields the
                // String-to-Integer map the sheet view takes.
                Map<String,Integer> map1=  AnswerSheetParser.parse(model.gson.fromJson((String)data, Map.class).get("data"));
                view.showAnswerSheet(map1);
                break;
        }
    }


    @Override
    public void onFailure(int requestType, int code, Object data) {
        super.onFailure(requestType, code, data);
        Logger.logInfo(TAG, requestType + "===" + code);
    }



    /***********************视图接口***************************************/

    @Override
    public void loadData() {
        if (answerType == 1) {
            // Whitespace-only data counts as nothing to commit; for example, "  " trims to length
            // 0 and goes straight to the result fetch.
            if (userPyData != null && userPyData.trim().length() > 0) {
                request2(2);
            } else {
                request2(1);
            }
        } else {
            request2(1);
            request2(4);
        }
    }

    @Override
    public void onPageChanged(int position) {
    }

    @Override
    public void onResetClick() {
        new CommonAlertDialog(view).setTitle("重做本章将会清除你的答题记录").setMessage("本章错题也将被清除,但是收藏和笔记仍旧保留").setConfirmButton
                ("确定 ", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reset request is sent only from the confirm button, so dismissing the dialog
                // leaves the records untouched.
                request2(3);
            }
        }).show();
    }

}
