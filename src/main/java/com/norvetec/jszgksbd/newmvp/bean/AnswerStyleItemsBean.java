/*
 * Holds one group of items: an int StyleID, descriptive strings, a float score, a nullable
 * TestCount and the list of AnswerTestItemsBean it contains.
 */
package com.norvetec.jszgksbd.newmvp.bean;

import java.util.List;

public class AnswerStyleItemsBean {

    private int StyleID;
    private String Style;
    private String Explain;
    /**
     * A float, so the default 0.0 cannot be told apart from a real score of zero, and values such
     * as 0.1 are stored only approximately.
     */
    private float Score;
    private String Type;
    private String SubType;
    /**
     * TestCount is stored apart from TestItems and is never derived from it, so the two can
     * disagree; as an Integer it may also be null.
     */
    private Integer TestCount;
    private List<AnswerTestItemsBean> TestItems;

    public int getStyleID() {
        return StyleID;
    }

    public void setStyleID(int StyleID) {
        this.StyleID = StyleID;
    }

    public String getStyle() {
        return Style;
    }

    public void setStyle(String Style) {
        this.Style = Style;
    }

    public String getExplain() {
        return Explain;
    }

    public void setExplain(String Explain) {
        this.Explain = Explain;
    }

    public float getScore() {
        return Score;
    }

    public void setScore(float Score) {
        this.Score = Score;
    }

    public String getType() {
        return Type;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public String getSubType() {
        return SubType;
    }

    public void setSubType(String SubType) {
        this.SubType = SubType;
    }

    public Integer getTestCount() {
        return TestCount;
    }

    public void setTestCount(Integer TestCount) {
        this.TestCount = TestCount;
    }

    public List<AnswerTestItemsBean> getTestItems() {
        return TestItems;
    }

    public void setTestItems(List<AnswerTestItemsBean> TestItems) {
        this.TestItems = TestItems;
    }

}
