/*
 * Holds one response made of a message, a numeric status and a list of DataBean rows. Each row
 * pairs an int UserID and a string AppID with int counters whose names end in Hit, plus ExamGuide.
 * The types carry no logic beyond accessors; DataBean alone overrides toString, printing every
 * field on one line.
 */
package com.norvetec.jszgksbd.newmvp.bean;

import java.util.List;

public class Red_dotBean {

    private String msg;
    private int status;
    /**
     * Null until setData runs, so code that walks the rows must check it first.
     */
    private List<DataBean> data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private int UserID;
        /**
         * A string here, while UserID is an int, so comparing it with an int id needs a
         * conversion.
         */
        private String AppID;
        private int TestFeedBackHit;
        private int VideoFeedBackHit;
        private int TestLogHit;
        private int DiscussionHit;
        private int SysMessageHit;
        private int DeliverHit;
        private int KnowledgeVideoHit;
        /**
         * An int like the Hit counters but without that suffix; toString lists it last.
         */
        private int ExamGuide;

        public int getUserID() {
            return UserID;
        }

        public void setUserID(int UserID) {
            this.UserID = UserID;
        }

        public String getAppID() {
            return AppID;
        }

        public void setAppID(String AppID) {
            this.AppID = AppID;
        }

        public int getTestFeedBackHit() {
            return TestFeedBackHit;
        }

        public void setTestFeedBackHit(int TestFeedBackHit) {
            this.TestFeedBackHit = TestFeedBackHit;
        }

        public int getVideoFeedBackHit() {
            return VideoFeedBackHit;
        }

        public void setVideoFeedBackHit(int VideoFeedBackHit) {
            this.VideoFeedBackHit = VideoFeedBackHit;
        }

        public int getTestLogHit() {
            return TestLogHit;
        }

        public void setTestLogHit(int TestLogHit) {
            this.TestLogHit = TestLogHit;
        }

        public int getDiscussionHit() {
            return DiscussionHit;
        }

        public void setDiscussionHit(int DiscussionHit) {
            this.DiscussionHit = DiscussionHit;
        }

        public int getSysMessageHit() {
            return SysMessageHit;
        }

        public void setSysMessageHit(int SysMessageHit) {
            this.SysMessageHit = SysMessageHit;
        }

        public int getDeliverHit() {
            return DeliverHit;
        }

        public void setDeliverHit(int DeliverHit) {
            this.DeliverHit = DeliverHit;
        }

        public int getKnowledgeVideoHit() {
            return KnowledgeVideoHit;
        }

        public void setKnowledgeVideoHit(int KnowledgeVideoHit) {
            this.KnowledgeVideoHit = KnowledgeVideoHit;
        }

        public int getExamGuide() {
            return ExamGuide;
        }

        public void setExamGuide(int ExamGuide) {
            this.ExamGuide = ExamGuide;
        }

        @Override
        public String toString() {
            // Lists every field in declaration order and wraps AppID in single quotes, so a null
            // AppID prints as 'null'. For UserID 5, AppID "12" and zero counters, the result
            // begins DataBean{UserID=5, AppID='12', TestFeedBackHit=0.
            return "DataBean{" +
                    "UserID=" + UserID +
                    ", AppID='" + AppID + '\'' +
                    ", TestFeedBackHit=" + TestFeedBackHit +
                    ", VideoFeedBackHit=" + VideoFeedBackHit +
                    ", TestLogHit=" + TestLogHit +
                    ", DiscussionHit=" + DiscussionHit +
                    ", SysMessageHit=" + SysMessageHit +
                    ", DeliverHit=" + DeliverHit +
                    ", KnowledgeVideoHit=" + KnowledgeVideoHit +
                    ", ExamGuide=" + ExamGuide +
                    '}';
        }
    }
}
