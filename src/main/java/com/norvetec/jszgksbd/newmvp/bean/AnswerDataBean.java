/*
 * Groups answer-related data: int counters, an ID string, one AnswerTestBean, and lists of
 * AnswerInfoBean, AnswerDataDiscussBean and AnswerTestInfoBean, plus two untyped lists. Accessors
 * read and write fields directly with no validation or copying, so a list that is returned is the
 * same object that was stored.
 */
package com.norvetec.jszgksbd.newmvp.bean;

import java.util.List;

public class AnswerDataBean {

    private int isVip;
    private int encoded;
    private int count;
    /**
     * The field is capitalised while the setter's parameter is userTime, so the unqualified
     * assignment in setUserTime reaches the field; renaming the parameter to UserTime would assign
     * the parameter to itself and leave this field at 0.
     */
    private int UserTime;
    private String examHistoryID;

    private List<AnswerInfoBean> info;
    /**
     * List<?> lets any list be stored, but its elements come back only as Object, and nothing
     * except null can be added through this type.
     */
    private List<?> marking;
    private List<AnswerDataDiscussBean> discuss;
    private List<?> yimoinfo;
    private List<AnswerTestInfoBean> testInfo;
    private AnswerTestBean test;

    public AnswerTestBean getTest() {
        return test;
    }

    public void setTest(AnswerTestBean test) {
        this.test = test;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public int getEncoded() {
        return encoded;
    }

    public void setEncoded(int encoded) {
        this.encoded = encoded;
    }

    public String getExamHistoryID() {
        return examHistoryID;
    }

    public void setExamHistoryID(String examHistoryID) {
        this.examHistoryID = examHistoryID;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }


    public int getUserTime() {
        return UserTime;
    }

    public void setUserTime(int userTime) {
        UserTime = userTime;
    }



    public List<AnswerTestInfoBean> getTestInfo() {
        return testInfo;
    }

    public void setTestInfo(List<AnswerTestInfoBean> testInfo) {
        this.testInfo = testInfo;
    }



    public List<AnswerInfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<AnswerInfoBean> info) {
        this.info = info;
    }

    public List<?> getMarking() {
        return marking;
    }

    public void setMarking(List<?> marking) {
        this.marking = marking;
    }

    public List<AnswerDataDiscussBean> getDiscuss() {
        return discuss;
    }

    public void setDiscuss(List<AnswerDataDiscussBean> discuss) {
        this.discuss = discuss;
    }

    public List<?> getYimoinfo() {
        return yimoinfo;
    }

    public void setYimoinfo(List<?> yimoinfo) {
        this.yimoinfo = yimoinfo;
    }


}
