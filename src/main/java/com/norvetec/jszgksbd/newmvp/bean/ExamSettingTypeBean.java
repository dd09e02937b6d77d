/*
 * Plain holder for one question-type setting, as its class comment says. It has StyleID, Explain,
 * Score, Type, StyleName, SubType and TestCount, and no logic.
 */
package com.norvetec.jszgksbd.newmvp.bean;

/**
 * 试卷设置的题型类
 */

public class ExamSettingTypeBean {
    private int StyleID;
    private String Explain;
    private int Score;
    private String Type;
    private String StyleName;
    private String SubType;
    /**
     * Score and TestCount are separate ints that default to 0. Any value derived from them must be
     * computed by the caller, since this class computes none.
     */
    private int TestCount;

    public int getStyleID() {
        return StyleID;
    }

    public void setStyleID(int styleid) {
        StyleID = styleid;
    }

    public String getExplain() {
        return Explain;
    }

    public void setExplain(String explain) {
        Explain = explain;
    }

    public int getScore() {
        return Score;
    }

    public void setScore(int score) {
        Score = score;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getStyleName() {
        return StyleName;
    }

    public void setStyleName(String styleName) {
        StyleName = styleName;
    }

    public String getSubType() {
        return SubType;
    }

    public void setSubType(String subType) {
        SubType = subType;
    }

    public int getTestCount() {
        return TestCount;
    }

    public void setTestCount(int testCount) {
        TestCount = testCount;
    }
}
