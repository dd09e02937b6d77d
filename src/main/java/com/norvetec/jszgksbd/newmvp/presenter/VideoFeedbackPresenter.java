/*
 * Builds and sends a feedback request for the video playing in VideoActivity. submitFeedback fills
 * the inherited params map from the activity's current section, course and video. It turns the
 * checked indices into error codes and a text summary, then hands everything to VideoFeedbackModel
 * with request code 1.
 */
package com.norvetec.jszgksbd.newmvp.presenter;

import android.app.Activity;

import com.blankj.utilcode.util.GsonUtils;
import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.newmvp.base.BasePresenter;
import com.norvetec.jszgksbd.newmvp.base.MvpContract;
import com.norvetec.jszgksbd.newmvp.bean.ChapterMenuChildBean;
import com.norvetec.jszgksbd.newmvp.bean.CourseIntentBean;
import com.norvetec.jszgksbd.newmvp.bean.VideoBean;
import com.norvetec.jszgksbd.newmvp.model.VideoFeedbackModel;
import com.norvetec.jszgksbd.newmvp.ui.activity.VideoActivity;
import com.norvetec.jszgksbd.newmvp.util.Logger;

import java.util.Set;

import org.json.JSONArray;

public class VideoFeedbackPresenter extends BasePresenter {

    private static final String TAG = "VideoFeedbackPresenter";
    private final VideoActivity activity;
    private final StringBuffer feedbackBuffer = new StringBuffer() ;

    /**
     * Requires a VideoActivity; any other activity fails the cast.
     */
    public VideoFeedbackPresenter(Activity activity) {
        super(activity);
        this.activity = (VideoActivity) activity;
    }
    /**
     * The model created here is the one submitFeedback later casts back to VideoFeedbackModel.
     */
    @Override
    public MvpContract.ModelCallback createModel(Activity activity) {
        return this.buildView(activity);
    }

    public VideoFeedbackModel buildView(Activity activity) {
        return new VideoFeedbackModel(activity, this);
    }


    public void submitFeedback(Set<Integer> checks, String etText) {
        ChapterMenuChildBean.NamesBean namesBean = activity.currentSection();
        CourseIntentBean courseBean = activity.getCourseIntent();
        VideoBean videoBean = activity.getVideoBean() ;
        // params is shared, so it is cleared first to keep fields of an earlier request from
        // leaking in.
        params.clear();
        params.put("appID", userLoginInfo.getAppID());
        params.put("guid", userLoginInfo.getGuid());
        params.put("allTestID", -1);
        params.put("cptID", courseBean.getChapterID());
        params.put("childTableID", -1);
        params.put("childTableName", "ChildTableName");
        params.put("srcID", -1);
        params.put("sbjID", -1);
        params.put("styleID", -1);
        params.put("errorType", buildErrorTypes(checks));
        params.put("feedbackContent", etText);
        params.put("feedbacks", buildFeedbackText(checks, etText));
        params.put("deviceType", 1);
        params.put("feedbackType", 1);
        params.put("videoUrl", videoBean.getVideoMeta().getVideoId());
        params.put("chapterName", courseBean.getChapterName());
        params.put("bookID", courseBean.getBookID());
        params.put("bookName", courseBean.getBookName());
        params.put("chapterID", courseBean.getChapterID());
        params.put("knowledgeID", namesBean.getKnowledgeID());
        Logger.logError(TAG, GsonUtils.toJson(params));

        ((VideoFeedbackModel)model).requestData(1, params);

    }

    /**
     * Converts zero-based checkbox positions to one-based codes in the set's iteration order, so
     * {0, 2} gives [1, 3].
     */
    private JSONArray buildErrorTypes(Set<Integer> checks) {
        JSONArray errors = new JSONArray();
        for (Integer idx : checks) {
            errors.put(idx + 1);
        }
        return errors;
    }

    /**
     * Joins the labels of the checked entries from the VideoFeedBack string array, each followed
     * by a semicolon, then appends the free text; checks {0, 2} with text t give label0;label2;t.
     * Each index must lie within the array, and the buffer is reused and emptied on every call.
     */
    private String buildFeedbackText(Set<Integer> checks, String etText) {
        feedbackBuffer.setLength(0);
        String[] videoFeedbacks = activity.getResources().getStringArray(R.array.VideoFeedBack);
        for (Integer idx : checks) {
            feedbackBuffer.append(videoFeedbacks[idx]).append(";");
        }
        feedbackBuffer.append(etText);
        return feedbackBuffer.toString();
    }



}
