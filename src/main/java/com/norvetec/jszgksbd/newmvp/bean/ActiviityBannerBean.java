/*
 * Holds a response made of a message string, an int status and one DataBean, which groups four
 * lists of ChildBean records. Every class here only stores values: each getter returns its field
 * as is and each setter overwrites it, with no checks, copying or cross-field rules, so the order
 * of calls does not matter. Both nested classes are static, so a DataBean or ChildBean can be
 * built on its own and attached later. None of the three classes overrides equals or hashCode, so
 * two instances with identical fields compare unequal and hash by identity.
 */
package com.norvetec.jszgksbd.newmvp.bean;

import java.util.List;

public class ActiviityBannerBean {

    /**
     * Null until setData is called, so a chained read such as getData().getHome() throws
     * NullPointerException unless data is checked first.
     */
    private DataBean data;
    private String msg;
    /**
     * Primitive, so an unset status reads as 0 and cannot be told apart from a status explicitly
     * set to 0.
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
     * Static nested class: it needs no ActiviityBannerBean instance, so new
     * ActiviityBannerBean.DataBean() works directly. All four lists share the ChildBean element
     * type, so an item has the same shape whichever list holds it.
     */
    public static class DataBean {
        /**
         * Each list stays null until its setter runs, so a list that was never set and an empty
         * list are different states, and code that iterates them must handle null on its own.
         */
        private List<ChildBean> active;
        private List<ChildBean> home;
        private List<ChildBean> managerment;
        private List<ChildBean> popup;

        /**
         * Returns the stored list reference, not a copy, so adding or removing items through the
         * result changes this bean; the same holds for the other three list getters.
         */
        public List<ChildBean> getManagerment() {
            return managerment;
        }

        /**
         * Keeps the caller's reference, so later edits to that list show through this bean, and
         * passing null clears the field.
         */
        public void setManagerment(List<ChildBean> managerment) {
            this.managerment = managerment;
        }

        public List<ChildBean> getPopup() {
            return popup;
        }

        public void setPopup(List<ChildBean> popup) {
            this.popup = popup;
        }

        public List<ChildBean> getActive() {
            return active;
        }

        public void setActive(List<ChildBean> active) {
            this.active = active;
        }

        public List<ChildBean> getHome() {
            return home;
        }

        public void setHome(List<ChildBean> home) {
            this.home = home;
        }

        /**
         * Also static, so it can be created as new ActiviityBannerBean.DataBean.ChildBean() with
         * no enclosing instance. Its fields are of three kinds: String fields default to null, int
         * fields default to 0, and Object fields accept any value and default to null.
         */
        public static class ChildBean {

            private int managementID;
            private String title;
            /**
             * beginTime and endTime are kept as raw strings; nothing here parses or compares them,
             * so any format check or test that begin comes before end is left to the caller.
             */
            private String beginTime;
            private String endTime;
            private int noticeType;
            private String imgUrl;
            private String btnType;
            private int batch;
            private String outUrl;
            private String jumpUrl;
            private String position;
            private String sign;
            /**
             * An unset priority and a priority of 0 look the same to callers, since the field is a
             * primitive int.
             */
            private int priority;
            private int notHint;
            private int publish;
            /**
             * Typed as Object, like activityCount, linkUrl, hintposition, jumpTime and inwebUrl,
             * so the getter gives no type information; a wrong cast fails with ClassCastException
             * where the value is read, not where it was set.
             */
            private Object content;
            private Object activityCount;
            private String btnUrl;
            private Object linkUrl;
            private int popupMarker;
            private Object hintposition;
            private Object jumpTime;
            private String btnName;
            private String btnjumpUrl;
            private String btnlinkUrl;
            private int isbtns;
            private Object inwebUrl;
            private String btnlinks;
            private String btnoutUrl;
            private String androidKey;
            private String iosGroupUin;
            private String ioskey;
            private int popOut;

            public int getPopOut() {
                return popOut;
            }

            public void setPopOut(int popOut) {
                this.popOut = popOut;
            }

            public int getManagementID() {
                return managementID;
            }

            public void setManagementID(int managementID) {
                this.managementID = managementID;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getBeginTime() {
                return beginTime;
            }

            public void setBeginTime(String beginTime) {
                this.beginTime = beginTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public int getNoticeType() {
                return noticeType;
            }

            public void setNoticeType(int noticeType) {
                this.noticeType = noticeType;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }


            public int getPublish() {
                return publish;
            }

            public void setPublish(int publish) {
                this.publish = publish;
            }

            /**
             * Returns whatever setContent stored, with its runtime type unchanged; for example, if
             * a String was set, (String) getContent() succeeds while (Integer) getContent() throws
             * ClassCastException.
             */
            public Object getContent() {
                return content;
            }

            public void setContent(Object content) {
                this.content = content;
            }

            public String getBtnType() {
                return btnType;
            }

            public void setBtnType(String btnType) {
                this.btnType = btnType;
            }

            public String getSign() {
                return sign;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }


            public String getPosition() {
                return position;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            public int getPriority() {
                return priority;
            }

            public void setPriority(int priority) {
                this.priority = priority;
            }

            public int getNotHint() {
                return notHint;
            }

            public void setNotHint(int notHint) {
                this.notHint = notHint;
            }

            public Object getHintposition() {
                return hintposition;
            }

            public void setHintposition(Object hintposition) {
                this.hintposition = hintposition;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }

            public void setJumpUrl(String jumpUrl) {
                this.jumpUrl = jumpUrl;
            }


            public Object getActivityCount() {
                return activityCount;
            }

            public void setActivityCount(Object activityCount) {
                this.activityCount = activityCount;
            }


            public String getBtnUrl() {
                return btnUrl;
            }

            public void setBtnUrl(String btnUrl) {
                this.btnUrl = btnUrl;
            }

            public Object getLinkUrl() {
                return linkUrl;
            }

            public void setLinkUrl(Object linkUrl) {
                this.linkUrl = linkUrl;
            }

            public int getPopupMarker() {
                return popupMarker;
            }

            public void setPopupMarker(int popupMarker) {
                this.popupMarker = popupMarker;
            }


            public int getBatch() {
                return batch;
            }

            public void setBatch(int batch) {
                this.batch = batch;
            }

            public String getOutUrl() {
                return outUrl;
            }

            public void setOutUrl(String outUrl) {
                this.outUrl = outUrl;
            }

            public Object getJumpTime() {
                return jumpTime;
            }

            public void setJumpTime(Object jumpTime) {
                this.jumpTime = jumpTime;
            }

            public String getBtnName() {
                return btnName;
            }

            public void setBtnName(String btnName) {
                this.btnName = btnName;
            }

            public String getBtnjumpUrl() {
                return btnjumpUrl;
            }

            public void setBtnjumpUrl(String btnjumpUrl) {
                this.btnjumpUrl = btnjumpUrl;
            }

            public String getBtnlinkUrl() {
                return btnlinkUrl;
            }

            public void setBtnlinkUrl(String btnlinkUrl) {
                this.btnlinkUrl = btnlinkUrl;
            }

            /**
             * isbtns is an int, not a boolean, and setIsbtns does no range check, so any int is
             * stored as given.
             */
            public int getIsbtns() {
                return isbtns;
            }

            public void setIsbtns(int isbtns) {
                this.isbtns = isbtns;
            }

            public Object getInwebUrl() {
                return inwebUrl;
            }

            public void setInwebUrl(Object inwebUrl) {
                this.inwebUrl = inwebUrl;
            }

            public String getBtnlinks() {
                return btnlinks;
            }

            public void setBtnlinks(String btnlinks) {
                this.btnlinks = btnlinks;
            }

            public String getBtnoutUrl() {
                return btnoutUrl;
            }

            public void setBtnoutUrl(String btnoutUrl) {
                this.btnoutUrl = btnoutUrl;
            }

            /**
             * androidKey, iosGroupUin and ioskey are independent fields; setting one leaves the
             * others untouched, so each must be set separately.
             */
            public String getAndroidKey() {
                return androidKey;
            }

            public void setAndroidKey(String androidKey) {
                this.androidKey = androidKey;
            }

            public String getIosGroupUin() {
                return iosGroupUin;
            }

            public void setIosGroupUin(String iosGroupUin) {
                this.iosGroupUin = iosGroupUin;
            }

            public String getIoskey() {
                return ioskey;
            }

            public void setIoskey(String ioskey) {
                this.ioskey = ioskey;
            }
        }
    }

}
