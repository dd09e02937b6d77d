/*
 * Carries the reply of a WeChat order in three levels: the outer data, the order with its day
 * count, and the inner WeixinInfoBean whose seven strings hold the pay request. There are only
 * getters, so every value stays null or zero until the object is filled from outside.
 */
package com.norvetec.jszgksbd.newmvp.bean;

/**
 * Reply of a WeChat order: the order, its days and the pay request for the WeChat app.
 */
public class WechatPayBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String orderID;
        /**
         * days is a double, so a day count with a fraction keeps it.
         */
        private double days;
        private WeixinInfoBean weixinInfo;

        public String getOrderID() {
            return orderID;
        }

        public double getDays() {
            return days;
        }

        public WeixinInfoBean getWeixinInfo() {
            return weixinInfo;
        }

        /** The fields of WeChat's PayReq. */
        public static class WeixinInfoBean {
            private String appId;
            private String partnerId;
            private String prepayId;
            private String packageValue;
            private String nonceStr;
            /**
             * timeStamp is kept as a String rather than a number and is never parsed here.
             */
            private String timeStamp;
            private String sign;

            public String getAppId() {
                return appId;
            }

            public String getPartnerId() {
                return partnerId;
            }

            public String getPrepayId() {
                return prepayId;
            }

            public String getPackageValue() {
                return packageValue;
            }

            public String getNonceStr() {
                return nonceStr;
            }

            public String getTimeStamp() {
                return timeStamp;
            }

            public String getSign() {
                return sign;
            }
        }
    }
}
