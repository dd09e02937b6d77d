/*
 * Loads the user's notes into Comprehensive_exercise. The constructor sets the title bar, reads
 * the note id, note type and start position from the launching Intent, and at once queues
 * TASK_MAIN. doInBackground picks one of two CommonHttpUtils calls based on the note type.
 * onSuccess runs the reply's data block through AnswerSheetParser, which yields question data and
 * user answers that are handed to the activity.
 */
package com.norvetec.jszgksbd.mvp.presenter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.norvetec.jszgksbd.entity.UserLoginBean;
import com.norvetec.jszgksbd.mvp.model.LookAnswerModel;
import com.norvetec.jszgksbd.mvp.ui.activity.Comprehensive_exercise;
import com.norvetec.jszgksbd.util.UserInfoManager;
import com.norvetec.jszgksbd.util.answer_sheet.AnswerSheetParser;
import com.norvetec.jszgksbd.util.answer_sheet.SelfAnswerBean;

import java.util.List;
import java.util.Map;

public class ComprehensiveNotePresenter extends BasePresenter {
    private Comprehensive_exercise noteActivity;
    private LookAnswerModel model;
    private final String noteType;
    private int noteId;
    private final int position;

    public ComprehensiveNotePresenter(Comprehensive_exercise context) {
        super(context);
        noteActivity = context;
        model = new LookAnswerModel(noteActivity);
        noteActivity.setRightViewVisibility(View.GONE);
        noteActivity.setTitleText("我的笔记");
        Intent intent = noteActivity.getIntent();
        // A missing extra falls back to 0 for the id and the position. The note type has no
        // default, and doInBackground calls equals on it, so the Intent must carry the "Avtivity"
        // extra.
        noteId = intent.getIntExtra("CtpId", 0);
        noteType = intent.getStringExtra("Avtivity");
        position = noteActivity.getIntent().getIntExtra("postionwen", 0);
        noteActivity.setPosition(position);
        // The request is queued last, after every field is set, because doInBackground reads
        // noteType and noteId.
        request2(TASK_MAIN);
    }

    @Override
    public Object doInBackground(int taskCode) throws Exception {
        UserLoginBean.UserLoginInfo m = UserInfoManager.getInstance(noteActivity).getUserLoginInfo();

        // Only "Note" and "wenNote" produce a request; any other type falls through to the base
        // method, which returns null.
        if (noteType.equals("Note")) {
            if (taskCode == TASK_MAIN) {
                return httpUtils.AnswerUserNote(m.getAppID() + "", "0", noteId + "", m.getGuid(), "1");
            }
        } else if (noteType.equals("wenNote")) {
            if (taskCode == TASK_MAIN) {
                return httpUtils.getMynote(m.getAppID() + "", m.getAppEName(), 0, "50", "0", "0", m.getGuid(), "-1", "0");
            }
        }
        return super.doInBackground(taskCode);
    }

    @Override
    public void onSuccess(int taskCode, Object result) throws Exception {
        super.onSuccess(taskCode, result);
        if (result == null) return;
        switch (taskCode) {
            case TASK_MAIN:
                Map<String, Object> map = (Map<String, Object>) model.gson.fromJson((String) result, Map.class).get("data");
                Map<String, Object> answerMap = AnswerSheetParser.parseAnswerMap(map, noteActivity);
                Log.e("SUCCSSSSSSSESS", answerMap + "");
                List<Object> dataList = (List<Object>) answerMap.get("answerData");
                List userInfos = (List) answerMap.get("userInfo");
                // User answers are parsed from the same data map, paired with the userInfo list
                // taken from the first parse.
                List<SelfAnswerBean.UserAnswerInfo> mList = AnswerSheetParser.parseUserAnswers(map, userInfos, noteActivity);
                for (int i = 0; i < mList.size(); i++) {
                    mList.set(i, mList.get(i).copyFrom(mList.get(i)));
                }
                noteActivity.setAnswerData(dataList, mList, null);
                // Loading is hidden only on this path; onFailure only logs.
                noteActivity.hideLoading();

                break;
            default:
                break;
        }

    }

    @Override
    public void onFailure(int taskCode, int httpCode, Object errorMsg) {
        super.onFailure(taskCode, httpCode, errorMsg);
        Log.e("SUCCSSSSSSSESS", taskCode + "------" + errorMsg);
    }
}
