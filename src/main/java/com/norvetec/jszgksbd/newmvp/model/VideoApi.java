/*
 * Wraps each course, video and question request in a static method that posts a fixed action name
 * and the caller's map through CommonHttpUtils and returns the reply text. The last five serve
 * QuestionListModel, which picks them by tags 1 to 5 and parses every reply as the same
 * question-set format; the others hand their text back unparsed.
 */
package com.norvetec.jszgksbd.newmvp.model;

import com.norvetec.jszgksbd.network.async.HttpException;
import com.norvetec.jszgksbd.network.netrequest.CommonHttpUtils;

import java.util.Map;

/**
 * Course, video and question-list requests; each returns the server's reply as a String.
 */
public class VideoApi {

    public static String chapterMenuKnowledge(Map<String, Object> params) throws HttpException {
        return CommonHttpUtils.post("chapterMenuKnowledge", params);
    }

    /**
     * The Get and Add calls post to separate actions, and nothing here links them, so the caller
     * makes both calls.
     */
    public static String recordPreviousVideoGet(Map<String, Object> params) throws HttpException {
        return CommonHttpUtils.post("recordPreviousVideoGet", params);
    }

    public static String recordPreviousVideoAdd(Map<String, Object> params) throws HttpException {
        return CommonHttpUtils.post("recordPreviousVideoAdd", params);
    }

    public static String knowledgeVideo(Map<String, Object> params) throws HttpException {
        return CommonHttpUtils.post("knowledgeVideo", params);
    }

    public static String chapterPPT(Map<String, Object> params) throws HttpException {
        return CommonHttpUtils.post("chapterPPT", params);
    }

    public static String getPriceList(Map<String, Object> params) throws HttpException {
        return CommonHttpUtils.post("getPriceList", params);
    }

    /**
     * batchDownload returns only the reply text; nothing here downloads or stores files.
     */
    public static String batchDownload(Map<String, Object> params) throws HttpException {
        return CommonHttpUtils.post("batchDownload", params);
    }

    public static String videoCountAdd(Map<String, Object> params) throws HttpException {
        return CommonHttpUtils.post("videoCountAdd", params);
    }

    public static String collectionVideoClick(Map<String, Object> params) throws HttpException {
        return CommonHttpUtils.post("collectionVideoClick", params);
    }

    /**
     * Tag 1 of QuestionListModel: the reply needs a status of 200 and data with a positive count,
     * or the model reports code 2.
     */
    public static String getTestByTestKeyApi(Map<String, Object> params) throws HttpException {
        return CommonHttpUtils.post("getTestByTestKeyApi", params);
    }

    public static String getFavOrErrorRankTest(Map<String, Object> params) throws HttpException {
        return CommonHttpUtils.post("getFavOrErrorRankTest", params);
    }

    public static String getErrorTest(Map<String, Object> params) throws HttpException {
        return CommonHttpUtils.post("getErrorTest", params);
    }

    /**
     * Tag 4: a favourites reply with zero questions is reported as code 2, the same code as a
     * failure.
     */
    public static String getUserFav(Map<String, Object> params) throws HttpException {
        return CommonHttpUtils.post("getUserFav", params);
    }

    /**
     * Tag 5 is the last case QuestionListModel maps, so a new question request needs both a method
     * here and a new tag in that model.
     */
    public static String getUserNoteTest(Map<String, Object> params) throws HttpException {
        return CommonHttpUtils.post("getUserNoteTest", params);
    }
}
