/*
 * Gives static calls that post to CommonHttpUtils with an action name string and the caller's
 * parameter map, and return the reply text unchanged. Nothing is parsed or checked here, and an
 * HttpException from the post reaches the caller.
 */
package com.norvetec.jszgksbd.newmvp.model;

import com.norvetec.jszgksbd.network.async.HttpException;
import com.norvetec.jszgksbd.network.netrequest.CommonHttpUtils;

import java.util.Map;

/**
 * Written-exam course, banner-event and video-feedback requests; each returns the server's reply
 * as a String.
 */
public class ApiService {

    /**
     * The methods here differ only in the name string passed as the first argument.
     */
    public static String getWrittenCourseList(Map<String, Object> params) throws HttpException {
        return CommonHttpUtils.post("getWrittenCourseList", params);
    }

    public static String getWrittenBook(Map<String, Object> params) throws HttpException {
        return CommonHttpUtils.post("getWrittenBook", params);
    }

    public static String getWrittenDetails(Map<String, Object> params) throws HttpException {
        return CommonHttpUtils.post("getWrittenDetails", params);
    }

    public static String getWrittenStuNum(Map<String, Object> params) throws HttpException {
        return CommonHttpUtils.post("getWrittenStuNum", params);
    }

    public static String get15BannerVip(Map<String, Object> params) throws HttpException {
        return CommonHttpUtils.post("get15BannerVip", params);
    }

    /**
     * No status is read here, so the caller must find any error in the returned string.
     */
    public static String toBannerEvent(Map<String, Object> params) throws HttpException {
        return CommonHttpUtils.post("toBannerEvent", params);
    }

    /**
     * VideoFeedback keeps its capital first letter in both the method name and the posted name
     * string.
     */
    public static String VideoFeedback(Map<String, Object> params) throws HttpException {
        return CommonHttpUtils.post("VideoFeedback", params);
    }
}
