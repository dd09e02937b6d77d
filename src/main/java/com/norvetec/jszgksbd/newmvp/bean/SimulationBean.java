/*
 * Holds one response whose data carries a RejoinID and a list of question rows. Each TestListBean
 * row stores ids, question and answer text and a type code, plus two booleans, isAnswer and
 * isCollected, which start false until their setters change them. The types have no logic beyond
 * accessors, so any meaning of the codes lives in the callers.
 */
package com.norvetec.jszgksbd.newmvp.bean;

import java.util.List;

public class SimulationBean {

    private String msg;
    /**
     * Null until setData runs, so callers check it before reading RejoinID or testList.
     */
    private DataBean data;
    private int status;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class DataBean {

        /**
         * The outer RejoinID. Each row keeps its own RejoinID as well, and nothing here keeps the
         * two in step.
         */
        private int RejoinID;
        /**
         * Null until setTestList runs; rows keep the order of the list that was stored.
         */
        private List<TestListBean> testList;

        public int getRejoinID() {
            return RejoinID;
        }

        public void setRejoinID(int RejoinID) {
            this.RejoinID = RejoinID;
        }

        public List<TestListBean> getTestList() {
            return testList;
        }

        public void setTestList(List<TestListBean> testList) {
            this.testList = testList;
        }

        public static class TestListBean {

            private int QuestionID;
            private int AppID;
            private String Question;
            private String Answer;
            private int Type;
            private int RejoinID;
            private int AllTestID;
            private int SrcID;
            private int SbjID;
            private int CptID;
            private int StyleID;
            private int TestCptID;
            /**
             * Typed Object, so its runtime type depends on what filled it, and callers must cast
             * it themselves.
             */
            private Object userID;
            /**
             * Defaults to false. Its getter isAnswer and its setter setIsAnswer derive different
             * property names, answer and isAnswer, so tools that pair accessors by bean naming
             * treat them as two separate properties.
             */
            private boolean isAnswer;
            /**
             * Defaults to false; it is read through isIsCollected and written through
             * setIsCollected.
             */
            private boolean isCollected;

            /**
             * Returns false until setIsAnswer(true) runs, since a boolean field starts false.
             */
            public boolean isAnswer() {
                return isAnswer;
            }

            public void setIsAnswer(boolean isAnswer) {
                this.isAnswer = isAnswer;
            }

            public int getQuestionID() {
                return QuestionID;
            }

            public void setQuestionID(int QuestionID) {
                this.QuestionID = QuestionID;
            }

            public int getAppID() {
                return AppID;
            }

            public void setAppID(int AppID) {
                this.AppID = AppID;
            }

            public int getType() {
                return Type;
            }

            public void setType(int Type) {
                this.Type = Type;
            }

            public int getRejoinID() {
                return RejoinID;
            }

            public void setRejoinID(int RejoinID) {
                this.RejoinID = RejoinID;
            }

            public String getQuestion() {
                return Question;
            }

            public void setQuestion(String Question) {
                this.Question = Question;
            }

            public String getAnswer() {
                return Answer;
            }

            public void setAnswer(String Answer) {
                this.Answer = Answer;
            }

            public int getAllTestID() {
                return AllTestID;
            }

            public void setAllTestID(int AllTestID) {
                this.AllTestID = AllTestID;
            }

            public int getSrcID() {
                return SrcID;
            }

            public void setSrcID(int SrcID) {
                this.SrcID = SrcID;
            }

            public int getSbjID() {
                return SbjID;
            }

            public void setSbjID(int SbjID) {
                this.SbjID = SbjID;
            }

            public int getCptID() {
                return CptID;
            }

            public void setCptID(int CptID) {
                this.CptID = CptID;
            }

            public int getStyleID() {
                return StyleID;
            }

            public void setStyleID(int StyleID) {
                this.StyleID = StyleID;
            }

            public int getTestCptID() {
                return TestCptID;
            }

            public void setTestCptID(int TestCptID) {
                this.TestCptID = TestCptID;
            }

            public Object getUserID() {
                return userID;
            }

            public void setUserID(Object userID) {
                this.userID = userID;
            }

            /**
             * Unlike isAnswer, this getter keeps the Is of the field name, so it pairs with
             * setIsCollected under a single property name.
             */
            public boolean isIsCollected() {
                return isCollected;
            }

            public void setIsCollected(boolean isCollected) {
                this.isCollected = isCollected;
            }
        }
    }
}
