package com.norvetec.jszgksbd.mvp.model;

import android.app.Activity;

import com.norvetec.jszgksbd.entity.LookAnswerBean;
import com.norvetec.jszgksbd.newmvp.util.ToastUtil;

import java.util.Map;

/**
 * Model of the chapter answer review: parses the chapter's answers and the reply to a commit.
 */
public class LookAnswerModel extends BaseModel {
    private LookAnswerBean lookAnswerBean;

    public LookAnswerModel(Activity activity) {
        super(activity);
    }

    public String getGuid() {
        return getUserInfo().getGuid();
    }

    public int getAppId() {
        return getUserInfo().getAppID();
    }

    public void parseLookAnswer(String json) {
        lookAnswerBean = gson.fromJson(json, LookAnswerBean.class);
    }

    public LookAnswerBean getLookAnswerBean() {
        return lookAnswerBean;
    }

    /** A refused commit shows the server's message; the answers are reloaded either way. */
    public void parseCommitResult(String json) {
        Map map = gson.fromJson(json, Map.class);
        if (((Number) map.get("status")).intValue() != 200) {
            ToastUtil.showShort(String.valueOf(map.get("msg")));
        }
    }
}
