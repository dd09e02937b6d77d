/*
 * Holds the announcement list from the server reply. IsRead and isShow are the only fields with
 * setters, so code holding an entry can mark it read or expanded locally. Every other field stays
 * as received.
 */
package com.norvetec.jszgksbd.newmvp.bean;

import java.util.List;

/**
 * The announcements, with the user's read flag (IsRead 1 = read). Only showtype 1 is shown;
 * isShow (expanded in the list) is kept by the app only.
 */
public class System_MessagesBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int AnnouncementID;
        private String Title;
        private String Content;
        private String Createtime;
        /**
         * setIsRead changes only this object; telling the server is a separate call.
         */
        private int IsRead;
        private int showtype;
        /**
         * A primitive boolean, so every entry starts false, that is collapsed, unless the reply
         * sets it.
         */
        private boolean isShow;

        public int getAnnouncementID() {
            return AnnouncementID;
        }

        public String getTitle() {
            return Title;
        }

        public String getContent() {
            return Content;
        }

        public String getCreatetime() {
            return Createtime;
        }

        public int getIsRead() {
            return IsRead;
        }

        public void setIsRead(int isRead) {
            IsRead = isRead;
        }

        public int getShowtype() {
            return showtype;
        }

        /**
         * The accessor names getisShow and setisShow are used as written.
         */
        public boolean getisShow() {
            return isShow;
        }

        public void setisShow(boolean isShow) {
            this.isShow = isShow;
        }
    }
}
