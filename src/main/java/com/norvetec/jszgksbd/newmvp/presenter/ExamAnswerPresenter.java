/*
 * Drives a timed exam screen: it requests the paper, keeps an elapsed-time clock on the activity,
 * gathers answered questions into a JSON array and submits it. The constructor fires operation 1
 * at once, so the paper request starts as soon as the presenter exists. countCompleted must run
 * before operation 2, because operation 2 sends the array that countCompleted stores in
 * answerJson. Operation 0 starts a clock whose TickRunnable rewrites the time view each second,
 * and getTitle stops it through reset.
 */
package com.norvetec.jszgksbd.newmvp.presenter;

import android.os.Handler;

import com.blankj.utilcode.util.StringUtils;
import com.norvetec.jszgksbd.newmvp.bean.AnswerTestItemsBean;
import com.norvetec.jszgksbd.newmvp.contract.ExamContract;
import com.norvetec.jszgksbd.newmvp.listener.ResultCallback;
import com.norvetec.jszgksbd.newmvp.model.AnswerModel;
import com.norvetec.jszgksbd.newmvp.ui.activity.ExamAnswerActivity;
import com.norvetec.jszgksbd.newmvp.util.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExamAnswerPresenter implements ExamContract.ExamCallback
{
    private static final String TAG = "ExamAnswerPresenter=";
    private ExamAnswerActivity activity;
    private AnswerModel model;
    private Handler handler;
    private TickRunnable tickTask;
    /**
     * Elapsed time counters, advanced only by TickRunnable; minutes and seconds stay within 0 to
     * 59, hours have no upper bound.
     */
    private int hours;
    private int minutes;
    private int seconds;
    /**
     * Scratch buffer shared by TickRunnable and getTitle; each tick empties it after use.
     */
    private StringBuilder timeBuilder;
    /**
     * Built by countCompleted and read by operation 2; it stays null until countCompleted has run.
     */
    private JSONArray answerJson;

    public ExamAnswerPresenter(final ExamAnswerActivity activity, final ResultCallback callback) {
        this.hours = 0;
        this.minutes = 0;
        this.seconds = 0;
        this.activity = activity;
        this.model = new AnswerModel(activity, callback);
        this.timeBuilder = new StringBuilder();
        this.onResult(1, null);
    }

    @Override
    public void onResult(final int opearta_type, final Object data) {
        switch (opearta_type) {
            case 1: {
                final int config_id = this.activity.getIntent().getIntExtra("configID", -1);
                this.model.params.clear();
                this.model.params.put("appID", this.model.userInfo.getAppID());
                this.model.params.put("guid", this.model.userInfo.getGuid());
                // A configID of -1, the default when the extra is missing, means the exam is
                // described by the configJson extra and sent as request 1; otherwise the saved
                // exam id goes out as request 5.
                if (config_id == -1) {
                    final String exam_json = this.activity.getIntent().getStringExtra("configJson");
                    this.model.params.put("simulationExamJson", exam_json);
                    this.model.request(1);
                    break;
                }
                this.model.params.put("simulationID", config_id);
                this.model.request(5);
                break;
            }
            case 2: {
                this.model.params.clear();
                this.model.params.put("appID", this.model.userInfo.getAppID());
                this.model.params.put("guid", this.model.userInfo.getGuid());
                this.model.params.put("replsysJson", this.answerJson);
                this.model.request(2);
                break;
            }
            case 3:
            case 4: {
                // data must be an AnswerTestItemsBean here; operations 3 and 4 send the same
                // fields and differ only in the request id.
                final AnswerTestItemsBean answer = (AnswerTestItemsBean)data;
                this.model.params.clear();
                this.model.params.put("guid", this.model.userInfo.getGuid());
                this.model.params.put("appID", this.model.userInfo.getAppID());
                this.model.params.put("cptID", answer.getCptID());
                this.model.params.put("allTestID", answer.getAllTestID());
                this.model.params.put("childTableID", answer.getChildTableID());
                this.model.params.put("srcID", answer.getSrcID());
                this.model.params.put("sbjID", answer.getSbjID());
                this.model.params.put("styleID", answer.getStyleID());
                // The style type wins when present; an empty style type falls back to the plain
                // type.
                this.model.params.put("childTableName", StringUtils.isEmpty(answer.getStyleType()) ? answer.getType() : answer.getStyleType());
                if (opearta_type == 3) {
                    this.model.request(3);
                    break;
                }
                this.model.request(4);
                break;
            }
            case 0: {
                // Handler() binds to the looper of the calling thread, so the ticks run on that
                // thread; the first tick lands one second after this call.
                this.handler = new Handler();
                this.tickTask = new TickRunnable();
                this.handler.postDelayed(this.tickTask, 1000L);
                break;
            }
        }
    }

    // Builds the answer JSON; returns 0 if nothing was answered, 1 if everything was, otherwise 2.
    @Override
    public int countCompleted(final ArrayList<AnswerTestItemsBean> items) {
        this.answerJson = new JSONArray();
        boolean empty = true;
        boolean full = true;
        try {
            for (final AnswerTestItemsBean answer : items) {
                // An isRight of -1 marks an unanswered question: it adds nothing to the array and
                // only clears full. For isRight values [0, -1, 1] the array gets two objects and
                // the result is 2; an empty list returns 0.
                if (answer.getIsRight() != -1) {
                    final JSONObject object = new JSONObject();
                    object.put("appID", this.model.userInfo.getAppID());
                    object.put("userName", this.model.userInfo.getUserPhone());
                    object.put("allTestID", answer.getAllTestID());
                    object.put("childTableID", answer.getChildTableID());
                    object.put("cptID", answer.getCptID());
                    object.put("examHistoryID", answer.getExamHistoryID());
                    object.put("examType", 2);
                    String type;
                    if (StringUtils.isEmpty(answer.getStyleType())) {
                        type = answer.getType();
                    }
                    else {
                        type = answer.getStyleType();
                    }
                    object.put("childTableName", type);
                    if ("PDTEST".equals(type)) {
                        // True/false questions send a fixed label instead of the letter: A maps to
                        // one label and any other choice to the other.
                        object.put("lastUserReply", answer.getUserAnswer().equals("A") ? "对" : "错");
                    }
                    else {
                        object.put("lastUserReply", answer.getUserAnswer());
                    }
                    // Only isRight 0 earns the question's score; any other answered state records
                    // 0.0.
                    object.put("lastUserScore", (answer.getIsRight() == 0) ? answer.getScore() : 0.0);
                    object.put("sbjID", answer.getSbjID());
                    object.put("score", answer.getScore());
                    object.put("spendTime", 10);
                    object.put("srcID", answer.getSrcID());
                    object.put("styleID", answer.getStyleID());
                    this.answerJson.put(object);
                    if (empty) {
                        empty = false;
                    }
                }
                else {
                    if (!full) {
                        continue;
                    }
                    full = false;
                }
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
            Logger.logError("ExamAnswerPresenter=", "交卷出错");
            // A JSON failure returns 2, and answerJson keeps whatever objects were added before
            // it.
            return 2;
        }
        if (empty) {
            return 0;
        }
        if (full) {
            return 1;
        }
        return 2;
    }

    @Override
    public String getTitle() {
        // reset runs first, so reading the title stops the clock and the value returned is the
        // final elapsed time. With 1 hour, 5 minutes and 7 seconds the result is 01:05:07.
        this.reset();
        if (this.hours < 10) {
            this.timeBuilder.append("0");
        }
        this.timeBuilder.append(this.hours).append(":");
        if (this.minutes < 10) {
            this.timeBuilder.append("0");
        }
        this.timeBuilder.append(this.minutes).append(":");
        if (this.seconds < 10) {
            this.timeBuilder.append("0");
        }
        this.timeBuilder.append(this.seconds);
        return this.timeBuilder.toString();
    }

    @Override
    public void reset() {
        // Nothing happens unless operation 0 has started the clock and it has not been stopped
        // since; removing the pending callback ends the repeating ticks.
        if (this.handler != null && this.tickTask != null) {
            this.timeBuilder.setLength(0);
            this.handler.removeCallbacks(this.tickTask);
            this.tickTask = null;
            this.handler = null;
        }
    }

    // Advances the exam clock by one second and shows it as hh:mm:ss.
    private class TickRunnable implements Runnable
    {
        @Override
        public void run() {
            // Rescheduling before the update keeps the clock running one tick per second until
            // reset removes the callback.
            ExamAnswerPresenter.this.handler.postDelayed(this, 1000L);
            // Carries overflow upward: 00:00:59 becomes 00:01:00 and 00:59:59 becomes 01:00:00.
            if (ExamAnswerPresenter.this.seconds == 59) {
                ExamAnswerPresenter.this.seconds = 0;
                if (ExamAnswerPresenter.this.minutes == 59) {
                    ExamAnswerPresenter.this.minutes = 0;
                    ++ExamAnswerPresenter.this.hours;
                }
                else {
                    ++ExamAnswerPresenter.this.minutes;
                }
            }
            else {
                ++ExamAnswerPresenter.this.seconds;
            }
            // Each field is zero-padded to two digits; hours of 100 or more print with three or
            // more digits.
            if (ExamAnswerPresenter.this.hours < 10) {
                ExamAnswerPresenter.this.timeBuilder.append("0");
            }
            ExamAnswerPresenter.this.timeBuilder.append(ExamAnswerPresenter.this.hours).append(":");
            if (ExamAnswerPresenter.this.minutes < 10) {
                ExamAnswerPresenter.this.timeBuilder.append("0");
            }
            ExamAnswerPresenter.this.timeBuilder.append(ExamAnswerPresenter.this.minutes).append(":");
            if (ExamAnswerPresenter.this.seconds < 10) {
                ExamAnswerPresenter.this.timeBuilder.append("0");
            }
            ExamAnswerPresenter.this.timeBuilder.append(ExamAnswerPresenter.this.seconds);
            ExamAnswerPresenter.this.activity.examTime_tv.setText(ExamAnswerPresenter.this.timeBuilder.toString());
            // Emptying the shared builder keeps the next tick from appending to old text.
            ExamAnswerPresenter.this.timeBuilder.setLength(0);
        }
    }
}
