package com.norvetec.jszgksbd.entity;

import com.norvetec.jszgksbd.newmvp.bean.AnswerDataBean;

/**
 * The user's answers to one chapter, as the review screen shows them: the reply's status and
 * message, and the chapter's questions with the user's records.
 */
public class LookAnswerBean {
    private int status;
    private String msg;
    private AnswerDataBean data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public AnswerDataBean getData() {
        return data;
    }
}
