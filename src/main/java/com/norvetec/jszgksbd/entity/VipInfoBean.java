package com.norvetec.jszgksbd.entity;

/**
 * The user's VIP apps: name, version and end time of each.
 */
public class VipInfoBean {
    public static class DataBean {
        public static class VipAppBean {
            private String CName;
            private String AppVnName;
            private String EndTime;

            public String getCName() {
                return CName;
            }

            public String getAppVnName() {
                return AppVnName;
            }

            public String getEndTime() {
                return EndTime;
            }
        }
    }
}
