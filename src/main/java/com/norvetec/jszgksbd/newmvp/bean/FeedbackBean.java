/*
 * Wraps one feedback record in a msg, data and status envelope. The outer FeedbackBean carries the
 * message text and an int status. Its static nested DataBean holds the record's ids, text, times,
 * device and network strings, names and images. Neither class has logic; values go in through
 * setters and out through getters.
 */
package com.norvetec.jszgksbd.newmvp.bean;

public class FeedbackBean {

    private String msg;
    private DataBean data;
    /**
     * An int, so a status that was never set reads as 0 and cannot be told apart from an explicit
     * 0.
     */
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

    /**
     * Static nested class, so it can be created without an outer FeedbackBean.
     */
    public static class DataBean {

        private int UserFeedbackID;
        private int UserID;
        /**
         * Spelled AppEname with a lowercase n, unlike the AppEName field in other beans of this
         * package. Code that matches fields by name must use this exact spelling.
         */
        private String AppEname;
        private String Content;
        /**
         * Kept as a String; nothing here parses it into a date.
         */
        private String ContentTime;
        private String SoftwareVer;
        /**
         * ReplyTime and Imgs are typed Object, unlike ContentTime, so callers must check the
         * runtime type before casting, and either may be null.
         */
        private Object ReplyTime;
        private String PhoneModel;
        private String NetworkConditions;
        private String AppName;
        private String UserName;
        private Object Imgs;

        public String getContentTime() {
            return ContentTime;
        }

        public void setContentTime(String contentTime) {
            ContentTime = contentTime;
        }

        public Object getReplyTime() {
            return ReplyTime;
        }

        public void setReplyTime(Object replyTime) {
            ReplyTime = replyTime;
        }

        public Object getImgs() {
            return Imgs;
        }

        public void setImgs(Object imgs) {
            Imgs = imgs;
        }

        public int getUserFeedbackID() {
            return UserFeedbackID;
        }

        public void setUserFeedbackID(int UserFeedbackID) {
            this.UserFeedbackID = UserFeedbackID;
        }

        public int getUserID() {
            return UserID;
        }

        public void setUserID(int UserID) {
            this.UserID = UserID;
        }

        public String getAppEname() {
            return AppEname;
        }

        public void setAppEname(String AppEname) {
            this.AppEname = AppEname;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public String getSoftwareVer() {
            return SoftwareVer;
        }

        public void setSoftwareVer(String SoftwareVer) {
            this.SoftwareVer = SoftwareVer;
        }

        public String getPhoneModel() {
            return PhoneModel;
        }

        public void setPhoneModel(String PhoneModel) {
            this.PhoneModel = PhoneModel;
        }

        public String getNetworkConditions() {
            return NetworkConditions;
        }

        public void setNetworkConditions(String NetworkConditions) {
            this.NetworkConditions = NetworkConditions;
        }

        public String getAppName() {
            return AppName;
        }

        public void setAppName(String AppName) {
            this.AppName = AppName;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }
    }
}
