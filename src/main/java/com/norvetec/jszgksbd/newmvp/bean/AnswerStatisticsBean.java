/*
 * Pairs a TestBean of IDs and counters with an untyped correction list; all accessors store and
 * return references directly, with no copying.
 */
package com.norvetec.jszgksbd.newmvp.bean;

import java.util.List;

public class AnswerStatisticsBean {

    private TestBean Test;
    /**
     * List<?> accepts a list of any element type; readers get Object and must cast.
     */
    private List<?> Correction;

    public TestBean getTest() {
        return Test;
    }

    public void setTest(TestBean Test) {
        this.Test = Test;
    }

    public List<?> getCorrection() {
        return Correction;
    }

    public void setCorrection(List<?> Correction) {
        this.Correction = Correction;
    }

    /**
     * TestBean is an inner, non-static class, so each instance is tied to an enclosing
     * AnswerStatisticsBean and must be created as outer.new TestBean(); a plain new
     * AnswerStatisticsBean.TestBean() does not compile outside the class.
     */
    public class TestBean {

        /**
         * The three IDs are primitive ints and read as 0 when never set, unlike the nullable
         * counters that follow.
         */
        private int AppID;
        private int AllTestID;
        private int ChildTableID;
        /**
         * The counters are Integer rather than int, so unset ones stay null; with nothing set, int
         * n = getUserCount(); throws NullPointerException on unboxing, so check for null before
         * doing arithmetic on them.
         */
        private Integer UserCount;
        private Integer RightCount;
        private Integer FavCount;
        private Integer DiscussionCount;
        private Integer ExplainCount;
        private Integer ConcernCount;

        public int getAppID() {
            return AppID;
        }

        public void setAppID(int AppID) {
            this.AppID = AppID;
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

        public Integer getUserCount() {
            return UserCount;
        }

        public void setUserCount(Integer UserCount) {
            this.UserCount = UserCount;
        }

        public Integer getRightCount() {
            return RightCount;
        }

        public void setRightCount(Integer RightCount) {
            this.RightCount = RightCount;
        }

        public Integer getFavCount() {
            return FavCount;
        }

        public void setFavCount(Integer FavCount) {
            this.FavCount = FavCount;
        }

        public Integer getDiscussionCount() {
            return DiscussionCount;
        }

        public void setDiscussionCount(Integer DiscussionCount) {
            this.DiscussionCount = DiscussionCount;
        }

        public Integer getExplainCount() {
            return ExplainCount;
        }

        public void setExplainCount(Integer ExplainCount) {
            this.ExplainCount = ExplainCount;
        }

        public Integer getConcernCount() {
            return ConcernCount;
        }

        public void setConcernCount(Integer ConcernCount) {
            this.ConcernCount = ConcernCount;
        }
    }
}
