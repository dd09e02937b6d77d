package com.norvetec.jszgksbd.entity;

/**
 * A sprint package and its parts.
 */
public class SprintPackageInfoBean {
    public static class DataBean {
        public static class ChildsBean {
            private String Name;

            public String getName() {
                return Name;
            }
        }
    }
}
