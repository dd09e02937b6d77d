package com.norvetec.jszgksbd.entity;

/**
 * The user's bought classes; a row of the "open subject" list is a UserBuyAllBean.
 */
public class AllClassesBean {
    public static class OpenSubjectTwoBean {
        public static class UserBuyAllBean {
        }
    }
}
