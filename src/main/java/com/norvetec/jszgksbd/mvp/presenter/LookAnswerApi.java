package com.norvetec.jszgksbd.mvp.presenter;

import com.norvetec.jszgksbd.network.async.HttpException;
import com.norvetec.jszgksbd.network.netrequest.CommonHttpUtils;

/**
 * Requests of the chapter answer review; each returns the server's reply as a String.
 */
public class LookAnswerApi {

    public static String getLookUserAnswer(String guid, String appID, String cptID, String appEName) throws HttpException {
        return CommonHttpUtils.post("getLookUserAnswer", "guid", guid, "appID", appID, "cptID", cptID, "appEName", appEName);
    }

    /** The unnamed "0" flag goes as type. */
    public static String CommitUserPy(String guid, String appID, String userPyData, String type, String cptID) throws HttpException {
        return CommonHttpUtils.post("CommitUserPy", "guid", guid, "appID", appID, "userPyData", userPyData, "type", type, "cptID", cptID);
    }

    public static String resetTest(int appID, int cptID, String guid, int chapterType, int bookID) throws HttpException {
        return CommonHttpUtils.post("resetTest", "appID", appID, "cptID", cptID, "guid", guid, "chapterType", chapterType, "bookID", bookID);
    }

    public static String getUserTopic(String appID, String cptID, String queryHistory, String queryTestInfo, String queryKnowledge,
                                      String guid, int isMobile) throws HttpException {
        return CommonHttpUtils.post("getUserTopic", "appID", appID, "cptID", cptID, "queryHistory", queryHistory,
                "queryTestInfo", queryTestInfo, "queryKnowledge", queryKnowledge, "guid", guid, "isMobile", isMobile);
    }
}
