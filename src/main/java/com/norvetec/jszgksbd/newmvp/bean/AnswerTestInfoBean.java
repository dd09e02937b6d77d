/*
 * Collects per-item data: two int IDs, an AnswerStatisticsBean, a KnowledgePointBean, three
 * nullable counters and two untyped lists. Accessors are plain field reads and writes with no
 * copying or validation, so nothing depends on the order in which the setters are called.
 */
package com.norvetec.jszgksbd.newmvp.bean;

import java.util.List;

public class AnswerTestInfoBean {

    private int AllTestID;
    private int ChildTableID;
    private AnswerStatisticsBean Statistics;                              //题库的统计
    private KnowledgePointBean KnowledgePoint;
    /**
     * AnswerStatisticsBean.TestBean has counters of the same names; the two sets are separate
     * fields and nothing here keeps them in sync. As Integer values they are null when unset and
     * throw NullPointerException if unboxed to int.
     */
    private Integer DiscussionCount; //评论数
    private Integer ExplainCount;    //解析数
    private Integer ConcernCount;
    private List<?> Correction;
    private List<?> Analysis;


    public int getAllTestID() {
        return AllTestID;
    }

    public void setAllTestID(int AllTestID) {
        this.AllTestID = AllTestID;
    }

    public int getChildTableID() {
        return ChildTableID;
    }

    public void setChildTableID(int ChildTableID) {
        this.ChildTableID = ChildTableID;
    }

    public AnswerStatisticsBean getStatistics() {
        return Statistics;
    }

    public void setStatistics(AnswerStatisticsBean Statistics) {
        this.Statistics = Statistics;
    }

    public KnowledgePointBean getKnowledgePoint() {
        return KnowledgePoint;
    }

    public void setKnowledgePoint(KnowledgePointBean KnowledgePoint) {
        this.KnowledgePoint = KnowledgePoint;
    }

    public Integer getDiscussionCount() {
        return DiscussionCount;
    }

    /**
     * The parameter is lower-case while the field is capitalised, so the unqualified name on the
     * left resolves to the field.
     */
    public void setDiscussionCount(Integer discussionCount) {
        DiscussionCount = discussionCount;
    }

    public Integer getExplainCount() {
        return ExplainCount;
    }

    public void setExplainCount(Integer explainCount) {
        ExplainCount = explainCount;
    }

    public Integer getConcernCount() {
        return ConcernCount;
    }

    public void setConcernCount(Integer concernCount) {
        ConcernCount = concernCount;
    }

    public List<?> getCorrection() {
        return Correction;
    }

    public void setCorrection(List<?> Correction) {
        this.Correction = Correction;
    }

    public List<?> getAnalysis() {
        return Analysis;
    }

    public void setAnalysis(List<?> Analysis) {
        this.Analysis = Analysis;
    }



    /**
     * Inner, non-static class: an instance needs an enclosing AnswerTestInfoBean and is created as
     * info.new KnowledgePointBean().
     */
    public class KnowledgePointBean {

        private int AllTestID;
        private int ChildTableID;
        /**
         * KnowledgeText and Summary are typed Object, so their getters return whatever was set;
         * callers must check the runtime type before casting.
         */
        private Object KnowledgeText;
        private Object Summary;


        public Object getSummary() {
            return Summary;
        }

        public void setSummary(Object summary) {
            Summary = summary;
        }

        public Object getKnowledgeText() {
            return KnowledgeText;
        }

        public void setKnowledgeText(Object knowledgeText) {
            KnowledgeText = knowledgeText;
        }

        public int getAllTestID() {
            return AllTestID;
        }

        public void setAllTestID(int AllTestID) {
            this.AllTestID = AllTestID;
        }

        public int getChildTableID() {
            return ChildTableID;
        }

        public void setChildTableID(int ChildTableID) {
            this.ChildTableID = ChildTableID;
        }

    }

}
