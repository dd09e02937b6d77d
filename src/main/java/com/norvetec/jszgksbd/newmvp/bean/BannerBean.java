/*
 * Models a response made of a message, an int status and a data object, as plain getter/setter
 * beans with no logic or validation. The data object groups four lists. Two are wildcard lists
 * with no declared element type, and two are typed lists of PopupBean and ActiveBean records.
 * Those two record classes have the same 33 field names, but nine of the fields differ in declared
 * type between them, so a value cannot always be copied from one to the other without conversion.
 * Fields typed Object accept any value and force callers to check and cast what they read.
 */
package com.norvetec.jszgksbd.newmvp.bean;

import java.util.List;

/**
 * Function：轮播图
 */

public class BannerBean {

    /**
     * msg and status are stored as given; nothing in this class compares status to any value, so
     * deciding whether data is usable is left to callers.
     */
    private String msg;
    /**
     * data stays null until setData is called, so a chained call such as getData().getPopup() on
     * an unfilled instance throws NullPointerException.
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

    /**
     * Each getter returns the very list reference that was set, not a copy. Changes a caller makes
     * to a returned list are therefore visible through this object.
     */
    public static class DataBean {
        /**
         * managerment and home are List<?>, so callers can read their elements only as Object and
         * can add nothing to them except null.
         */
        private List<?> managerment;
        /**
         * popup and active have fixed element types, unlike the two wildcard lists, and each list
         * may still be null if never set.
         */
        private List<PopupBean> popup;
        private List<ActiveBean> active;
        private List<?> home;

        public List<?> getManagerment() {
            return managerment;
        }

        public void setManagerment(List<?> managerment) {
            this.managerment = managerment;
        }

        public List<PopupBean> getPopup() {
            return popup;
        }

        public void setPopup(List<PopupBean> popup) {
            this.popup = popup;
        }

        public List<ActiveBean> getActive() {
            return active;
        }

        public void setActive(List<ActiveBean> active) {
            this.active = active;
        }

        public List<?> getHome() {
            return home;
        }

        public void setHome(List<?> home) {
            this.home = home;
        }

        /**
         * Only stores values; any ordering, filtering or time checks on these records must happen
         * in the code that reads them. Its int fields start at 0 and its object fields at null
         * until set.
         */
        public static class ActiveBean {

            /**
             * A String here but an Object in PopupBean, so PopupBean.getActivityCount needs a cast
             * before it can be passed to this setter.
             */
            private String activityCount;
            /**
             * Object-typed fields return exactly what was stored, or null; a caller must test with
             * instanceof before casting, because an Integer stored here throws ClassCastException
             * if cast to String.
             */
            private Object androidKey;
            private int batch;
            private String beginTime;
            private Object btnName;
            private Object btnType;
            private Object btnUrl;
            private Object btnjumpUrl;
            private Object btnlinkUrl;
            private Object btnlinks;
            private Object btnoutUrl;
            private Object content;
            /**
             * createtime is an int, while beginTime and endTime are Strings; this class performs
             * no conversion or comparison between them.
             */
            private int createtime;
            private String endTime;
            private Object hintposition;
            private String imgUrl;
            private Object inwebUrl;
            private Object iosGroupUin;
            private Object ioskey;
            private int isbtns;
            private Object jumpTime;
            private Object jumpUrl;
            /**
             * linkUrl is a String here but an Object in PopupBean, while btnUrl and jumpUrl run
             * the other way: Object here, String there.
             */
            private String linkUrl;
            private int managementID;
            private Object notHint;
            private Object outUrl;
            private int popupMarker;
            private Object position;
            /**
             * Unset, priority is null here, but PopupBean's int priority is 0 when unset; code
             * that compares priorities across both classes must handle null on this side.
             */
            private Object priority;
            private int publish;
            private String sign;
            private String title;
            /**
             * An int that defaults to 0, so an unset noticeType looks the same as an explicit 0.
             */
            private int noticeType;

            public String getActivityCount() {
                return activityCount;
            }

            public void setActivityCount(String activityCount) {
                this.activityCount = activityCount;
            }

            public Object getAndroidKey() {
                return androidKey;
            }

            public void setAndroidKey(Object androidKey) {
                this.androidKey = androidKey;
            }

            public int getBatch() {
                return batch;
            }

            public void setBatch(int batch) {
                this.batch = batch;
            }

            public String getBeginTime() {
                return beginTime;
            }

            public void setBeginTime(String beginTime) {
                this.beginTime = beginTime;
            }

            public Object getBtnName() {
                return btnName;
            }

            public void setBtnName(Object btnName) {
                this.btnName = btnName;
            }

            public Object getBtnType() {
                return btnType;
            }

            public void setBtnType(Object btnType) {
                this.btnType = btnType;
            }

            public Object getBtnUrl() {
                return btnUrl;
            }

            public void setBtnUrl(Object btnUrl) {
                this.btnUrl = btnUrl;
            }

            public Object getBtnjumpUrl() {
                return btnjumpUrl;
            }

            public void setBtnjumpUrl(Object btnjumpUrl) {
                this.btnjumpUrl = btnjumpUrl;
            }

            public Object getBtnlinkUrl() {
                return btnlinkUrl;
            }

            public void setBtnlinkUrl(Object btnlinkUrl) {
                this.btnlinkUrl = btnlinkUrl;
            }

            public Object getBtnlinks() {
                return btnlinks;
            }

            public void setBtnlinks(Object btnlinks) {
                this.btnlinks = btnlinks;
            }

            public Object getBtnoutUrl() {
                return btnoutUrl;
            }

            public void setBtnoutUrl(Object btnoutUrl) {
                this.btnoutUrl = btnoutUrl;
            }

            public Object getContent() {
                return content;
            }

            public void setContent(Object content) {
                this.content = content;
            }

            public int getCreatetime() {
                return createtime;
            }

            public void setCreatetime(int createtime) {
                this.createtime = createtime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public Object getHintposition() {
                return hintposition;
            }

            public void setHintposition(Object hintposition) {
                this.hintposition = hintposition;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public Object getInwebUrl() {
                return inwebUrl;
            }

            public void setInwebUrl(Object inwebUrl) {
                this.inwebUrl = inwebUrl;
            }

            public Object getIosGroupUin() {
                return iosGroupUin;
            }

            public void setIosGroupUin(Object iosGroupUin) {
                this.iosGroupUin = iosGroupUin;
            }

            public Object getIoskey() {
                return ioskey;
            }

            public void setIoskey(Object ioskey) {
                this.ioskey = ioskey;
            }

            /**
             * isbtns is an int, so it holds whatever number was set; this class does not limit it
             * to 0 or 1.
             */
            public int getIsbtns() {
                return isbtns;
            }

            public void setIsbtns(int isbtns) {
                this.isbtns = isbtns;
            }

            public Object getJumpTime() {
                return jumpTime;
            }

            public void setJumpTime(Object jumpTime) {
                this.jumpTime = jumpTime;
            }

            public Object getJumpUrl() {
                return jumpUrl;
            }

            public void setJumpUrl(Object jumpUrl) {
                this.jumpUrl = jumpUrl;
            }

            public String getLinkUrl() {
                return linkUrl;
            }

            public void setLinkUrl(String linkUrl) {
                this.linkUrl = linkUrl;
            }

            public int getManagementID() {
                return managementID;
            }

            public void setManagementID(int managementID) {
                this.managementID = managementID;
            }

            public Object getNotHint() {
                return notHint;
            }

            public void setNotHint(Object notHint) {
                this.notHint = notHint;
            }

            public Object getOutUrl() {
                return outUrl;
            }

            public void setOutUrl(Object outUrl) {
                this.outUrl = outUrl;
            }

            public int getPopupMarker() {
                return popupMarker;
            }

            public void setPopupMarker(int popupMarker) {
                this.popupMarker = popupMarker;
            }

            /**
             * Declared Object here; the PopupBean counterpart is a String, so copying
             * PopupBean.getPosition into this setter works directly, but the reverse needs a cast.
             */
            public Object getPosition() {
                return position;
            }

            public void setPosition(Object position) {
                this.position = position;
            }

            public Object getPriority() {
                return priority;
            }

            public void setPriority(Object priority) {
                this.priority = priority;
            }

            public int getPublish() {
                return publish;
            }

            public void setPublish(int publish) {
                this.publish = publish;
            }

            public String getSign() {
                return sign;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getNoticeType() {
                return noticeType;
            }

            public void setNoticeType(int noticeType) {
                this.noticeType = noticeType;
            }
        }

        /**
         * Holds the same 33 field names as ActiveBean, but btnType, btnUrl, hintposition, jumpUrl
         * and position are Strings here, notHint and priority are ints, and activityCount and
         * linkUrl are Objects.
         */
        public static class PopupBean{

            private Object activityCount;
            private Object androidKey;
            private int batch;
            private String beginTime;
            private Object btnName;
            /**
             * A String here, an Object in ActiveBean; copying from ActiveBean requires an
             * instanceof check and cast or a conversion such as String.valueOf, where
             * String.valueOf of a null Object yields the text "null".
             */
            private String btnType;
            private String btnUrl;
            private Object btnjumpUrl;
            private Object btnlinkUrl;
            private Object btnlinks;
            private Object btnoutUrl;
            private Object content;
            private int createtime;
            private String endTime;
            private String hintposition;
            private String imgUrl;
            private Object inwebUrl;
            private Object iosGroupUin;
            private Object ioskey;
            private int isbtns;
            private Object jumpTime;
            private String jumpUrl;
            private Object linkUrl;
            private int managementID;
            /**
             * A primitive int here, so an unset notHint reads as 0, whereas ActiveBean's Object
             * notHint reads as null.
             */
            private int notHint;
            private Object outUrl;
            private int popupMarker;
            private String position;
            /**
             * Example: setting priority to 3 and reading it back gives 3, but storing that value
             * in ActiveBean.setPriority boxes it to an Integer, and reading it back there returns
             * an Object that must be cast back to Integer.
             */
            private int priority;
            private int publish;
            private String sign;
            private String title;
            private int noticeType;

            public Object getActivityCount() {
                return activityCount;
            }

            public void setActivityCount(Object activityCount) {
                this.activityCount = activityCount;
            }

            public Object getAndroidKey() {
                return androidKey;
            }

            public void setAndroidKey(Object androidKey) {
                this.androidKey = androidKey;
            }

            public int getBatch() {
                return batch;
            }

            public void setBatch(int batch) {
                this.batch = batch;
            }

            public String getBeginTime() {
                return beginTime;
            }

            public void setBeginTime(String beginTime) {
                this.beginTime = beginTime;
            }

            public Object getBtnName() {
                return btnName;
            }

            public void setBtnName(Object btnName) {
                this.btnName = btnName;
            }

            public String getBtnType() {
                return btnType;
            }

            public void setBtnType(String btnType) {
                this.btnType = btnType;
            }

            public String getBtnUrl() {
                return btnUrl;
            }

            public void setBtnUrl(String btnUrl) {
                this.btnUrl = btnUrl;
            }

            public Object getBtnjumpUrl() {
                return btnjumpUrl;
            }

            public void setBtnjumpUrl(Object btnjumpUrl) {
                this.btnjumpUrl = btnjumpUrl;
            }

            public Object getBtnlinkUrl() {
                return btnlinkUrl;
            }

            public void setBtnlinkUrl(Object btnlinkUrl) {
                this.btnlinkUrl = btnlinkUrl;
            }

            public Object getBtnlinks() {
                return btnlinks;
            }

            public void setBtnlinks(Object btnlinks) {
                this.btnlinks = btnlinks;
            }

            public Object getBtnoutUrl() {
                return btnoutUrl;
            }

            public void setBtnoutUrl(Object btnoutUrl) {
                this.btnoutUrl = btnoutUrl;
            }

            public Object getContent() {
                return content;
            }

            public void setContent(Object content) {
                this.content = content;
            }

            public int getCreatetime() {
                return createtime;
            }

            public void setCreatetime(int createtime) {
                this.createtime = createtime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getHintposition() {
                return hintposition;
            }

            public void setHintposition(String hintposition) {
                this.hintposition = hintposition;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public Object getInwebUrl() {
                return inwebUrl;
            }

            public void setInwebUrl(Object inwebUrl) {
                this.inwebUrl = inwebUrl;
            }

            public Object getIosGroupUin() {
                return iosGroupUin;
            }

            public void setIosGroupUin(Object iosGroupUin) {
                this.iosGroupUin = iosGroupUin;
            }

            public Object getIoskey() {
                return ioskey;
            }

            public void setIoskey(Object ioskey) {
                this.ioskey = ioskey;
            }

            public int getIsbtns() {
                return isbtns;
            }

            public void setIsbtns(int isbtns) {
                this.isbtns = isbtns;
            }

            public Object getJumpTime() {
                return jumpTime;
            }

            public void setJumpTime(Object jumpTime) {
                this.jumpTime = jumpTime;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }

            public void setJumpUrl(String jumpUrl) {
                this.jumpUrl = jumpUrl;
            }

            /**
             * The result is an Object; when it is non-null the caller must check its runtime type
             * before using it as text.
             */
            public Object getLinkUrl() {
                return linkUrl;
            }

            public void setLinkUrl(Object linkUrl) {
                this.linkUrl = linkUrl;
            }

            public int getManagementID() {
                return managementID;
            }

            public void setManagementID(int managementID) {
                this.managementID = managementID;
            }

            /**
             * Returns 0 when notHint was never set, because the field is a primitive int.
             */
            public int getNotHint() {
                return notHint;
            }

            public void setNotHint(int notHint) {
                this.notHint = notHint;
            }

            public Object getOutUrl() {
                return outUrl;
            }

            public void setOutUrl(Object outUrl) {
                this.outUrl = outUrl;
            }

            public int getPopupMarker() {
                return popupMarker;
            }

            public void setPopupMarker(int popupMarker) {
                this.popupMarker = popupMarker;
            }

            public String getPosition() {
                return position;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            /**
             * Returns the raw int with no range check; a negative value is returned as stored.
             */
            public int getPriority() {
                return priority;
            }

            public void setPriority(int priority) {
                this.priority = priority;
            }

            public int getPublish() {
                return publish;
            }

            public void setPublish(int publish) {
                this.publish = publish;
            }

            public String getSign() {
                return sign;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getNoticeType() {
                return noticeType;
            }

            /**
             * Stores the value as given; noticeType is an int in both record classes, so it copies
             * between them without conversion.
             */
            public void setNoticeType(int noticeType) {
                this.noticeType = noticeType;
            }
        }

    }
}
