package com.norvetec.jszgksbd.newmvp.bean;

/**
 * One entry of AnswerDataBean.discuss, in the order of the questions; gives each question's child
 * table id when testInfo is empty.
 */
public class AnswerDataDiscussBean {
    private int ChildTableid;

    public int getChildTableid() {
        return ChildTableid;
    }
}
