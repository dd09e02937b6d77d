package com.norvetec.jszgksbd.newmvp.bean;

/**
 * Reply of a banner event claim: data.type 0 means granted until data.endTime.
 */
public class BannerEventBean {
    private int status;
    private String msg;
    private DataBean data;

    public static class DataBean {
        private int type;
        private String endTime;
    }
}
