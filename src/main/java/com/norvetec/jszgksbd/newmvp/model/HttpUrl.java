/*
 * Offers static posts through CommonHttpUtils, each naming an action and returning the reply as an
 * unparsed String. Most take a ready parameter map; getTest_ReplyBean and deleteCollections
 * instead pass key and value pairs in sequence, so their callers build no map.
 */
package com.norvetec.jszgksbd.newmvp.model;

import com.norvetec.jszgksbd.network.async.HttpException;
import com.norvetec.jszgksbd.network.netrequest.CommonHttpUtils;

import java.util.Map;

/**
 * Feedback, exam-guide and interview requests; each returns the server's reply as a String.
 */
public class HttpUrl {

    /**
     * The map is posted unchanged, so every key the action needs must come from the caller.
     */
    public static String setAccept(Map<String, Object> params) throws HttpException {
        return CommonHttpUtils.post("setAccept", params);
    }

    public static String getReadTeadNews(Map<String, Object> params) throws HttpException {
        return CommonHttpUtils.post("getReadTeadNews", params);
    }

    /**
     * The arguments alternate key and value: "appID" then the int, "guid" then the string. Adding
     * a parameter means adding both the key and its value, in that order.
     */
    public static String getTest_ReplyBean(int appID, String guid) throws HttpException {
        return CommonHttpUtils.post("getTest_ReplyBean", "appID", appID, "guid", guid);
    }

    public static String getExamGuideInfo(Map<String, Object> params) throws HttpException {
        return CommonHttpUtils.post("getExamGuideInfo", params);
    }

    public static String setUpKs_guideRead(Map<String, Object> params) throws HttpException {
        return CommonHttpUtils.post("setUpKs_guideRead", params);
    }

    public static String getKsDetailData(Map<String, Object> params) throws HttpException {
        return CommonHttpUtils.post("getKsDetailData", params);
    }

    public static String interviewCollection(Map<String, Object> params) throws HttpException {
        return CommonHttpUtils.post("interviewCollection", params);
    }

    /** jsonIds is the JSON list of {allTestID, pAllTestID} to delete. */
    public static String deleteCollections(int appID, String guid, String jsonIds) throws HttpException {
        // jsonIds goes out as one string value, so the list must already be serialized to JSON
        // before this call.
        return CommonHttpUtils.post("deleteCollections", "appID", appID, "guid", guid, "jsonIds", jsonIds);
    }

    public static String getSimulationData(Map<String, Object> params) throws HttpException {
        return CommonHttpUtils.post("getSimulationData", params);
    }

    public static String getSimulationCollect(Map<String, Object> params) throws HttpException {
        return CommonHttpUtils.post("getSimulationCollect", params);
    }

    public static String getSimulationPrimarySubject(Map<String, Object> params) throws HttpException {
        return CommonHttpUtils.post("getSimulationPrimarySubject", params);
    }

    /**
     * The name string is posted exactly as written, spelling included.
     */
    public static String processAndOutlinImg(Map<String, Object> params) throws HttpException {
        return CommonHttpUtils.post("processAndOutlinImg", params);
    }
}
