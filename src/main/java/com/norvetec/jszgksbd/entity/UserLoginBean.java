/*
 * Holds a parsed login reply: status, message and, on success, the user as UserLoginInfo.
 * LoginModel parses it with Gson and saves the user and credentials only when status is 200 and
 * data is non-null.
 */
package com.norvetec.jszgksbd.entity;

/**
 * Reply of a login: status 200 with the user in data; 201, 400 and 408 carry a message.
 */
public class UserLoginBean {
    private int status;
    private String msg;
    /**
     * Null on failed logins, so callers check it as well as the status.
     */
    private UserLoginInfo data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public UserLoginInfo getData() {
        return data;
    }

    /**
     * The logged-in user and the exam app they chose. An empty guid means nobody is logged in;
     * traveler marks a guest account.
     */
    public static class UserLoginInfo {
        private int userID;
        private String guid;
        private String userPhone;
        /**
         * NickName and PopNotice keep their capital letters to match their JSON keys, unlike the
         * other fields.
         */
        private String NickName;
        private int studyDayCount;
        /**
         * The getter is isVip() and the setter is setVip(), following the boolean naming rule.
         */
        private boolean isVip;
        /**
         * Has a setter but no getter in this class.
         */
        private String goApp;
        private String PopNotice;
        /**
         * Read through isTraveler() to tell a guest account from a registered one.
         */
        private boolean traveler;
        /**
         * LookAnswerModel reads this as the app id sent with its requests.
         */
        private int appID;
        private String appEName;
        private String appName;
        private String appCName;
        private int appVn;
        private String appVnName;

        public int getUserID() {
            return userID;
        }

        public void setUserID(int userID) {
            this.userID = userID;
        }

        /**
         * LookAnswerModel.getGuid returns this for its requests.
         */
        public String getGuid() {
            return guid;
        }

        /**
         * Setters for most fields let the app change the stored user in place after login.
         */
        public void setGuid(String guid) {
            this.guid = guid;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String nickName) {
            NickName = nickName;
        }

        public int getStudyDayCount() {
            return studyDayCount;
        }

        public void setStudyDayCount(int studyDayCount) {
            this.studyDayCount = studyDayCount;
        }

        public boolean isVip() {
            return isVip;
        }

        public void setVip(boolean vip) {
            isVip = vip;
        }

        public void setGoApp(String goApp) {
            this.goApp = goApp;
        }

        public String getPopNotice() {
            return PopNotice;
        }

        public void setPopNotice(String popNotice) {
            PopNotice = popNotice;
        }

        public boolean isTraveler() {
            return traveler;
        }

        public void setTraveler(boolean traveler) {
            this.traveler = traveler;
        }

        public int getAppID() {
            return appID;
        }

        public void setAppID(int appID) {
            this.appID = appID;
        }

        public String getAppEName() {
            return appEName;
        }

        public void setAppEName(String appEName) {
            this.appEName = appEName;
        }

        public String getAppName() {
            return appName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public String getAppCName() {
            return appCName;
        }

        public void setAppCName(String appCName) {
            this.appCName = appCName;
        }

        public int getAppVn() {
            return appVn;
        }

        public void setAppVn(int appVn) {
            this.appVn = appVn;
        }

        public String getAppVnName() {
            return appVnName;
        }
    }
}
