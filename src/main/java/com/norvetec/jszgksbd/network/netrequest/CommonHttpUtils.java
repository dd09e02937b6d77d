/*
 * Sends the app's JSON POST requests synchronously and returns each reply body as text. Each named
 * call builds a parameter map. post adds the api/ prefix, postUrl turns the map into a JSON body
 * with jsonBody, and send runs it through the RequestRetrofitInterface service. That service is
 * held in static state and rebuilt only when the base address changes. Transport and HTTP status
 * failures come out as HttpException. Calls block the calling thread, so on Android they belong on
 * a worker thread such as AsyncTaskManager's doInBackground.
 */
package com.norvetec.jszgksbd.network.netrequest;

import android.content.Context;

import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.app.MyApplication;
import com.norvetec.jszgksbd.network.async.HttpException;
import com.norvetec.jszgksbd.network.request.RequestRetrofitInterface;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import org.json.JSONObject;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * The app's requests to its server. Each one is POST base + "api/" + its method name with the
 * params as one JSON object, and returns the reply body as a String. The base address is the
 * api_base_url string, or the api.base.url system property when that is set.
 */
public class CommonHttpUtils {
    /**
     * Media type given to every body that jsonBody builds.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * The cached service and the base it was built for; both are read and written only inside the
     * synchronized service method.
     */
    private static RequestRetrofitInterface service;
    private static String serviceBase;

    /**
     * The context is ignored. Instance methods only forward to the static post and postUrl, so
     * every instance behaves the same.
     */
    public CommonHttpUtils(Context context) {
    }

    public static String baseUrl() {
        // Read on every call, so setting or clearing the property takes effect on the next
        // request, and service rebuilds for the new base.
        String base = System.getProperty("api.base.url");
        return base != null ? base : MyApplication.getContext().getString(R.string.api_base_url);
    }

    private static synchronized RequestRetrofitInterface service(String base) {
        if (!base.equals(serviceBase)) {
            // Retrofit rejects a base whose path does not end in "/". post relies on that same
            // slash when it appends "api/": a base ending in "/" plus "api/setHead" gives the full
            // path.
            service = new Retrofit.Builder().baseUrl(base).build().create(RequestRetrofitInterface.class);
            serviceBase = base;
        }
        return service;
    }

    /** Sends body to url (absolute, or relative to the base) and returns the raw reply. */
    public static ResponseBody send(String url, String contentType, RequestBody body) throws HttpException {
        try {
            // execute runs the call on the current thread and waits for the reply.
            Response<ResponseBody> response = service(baseUrl()).Post(url, contentType, body).execute();
            // A non-2xx status or a missing body becomes an HttpException whose message carries
            // the status code and the url.
            if (!response.isSuccessful() || response.body() == null) {
                throw new HttpException("HTTP " + response.code() + " " + url, null);
            }
            return response.body();
        } catch (HttpException e) {
            throw e;
        } catch (IOException e) {
            // Timeouts and connection errors are wrapped, with the original exception kept as the
            // cause.
            throw new HttpException(e.getMessage(), e);
        }
    }

    /** The params as one JSON object; org.json values (JSONArray, JSONObject) stay real JSON. */
    public static RequestBody jsonBody(Map<String, Object> params) {
        // A null map is sent as the empty object "{}".
        return RequestBody.create(JSON, new JSONObject(params == null ? new HashMap<String, Object>() : params).toString());
    }

    public static String postUrl(String url, Map<String, Object> params) throws HttpException {
        // try-with-resources closes the body after it is read, even when string() throws.
        try (ResponseBody reply = send(url, "application/json", jsonBody(params))) {
            return reply.string();
        } catch (HttpException e) {
            // Same reason as in send: keeps HttpException from being wrapped twice.
            throw e;
        } catch (IOException e) {
            throw new HttpException(e.getMessage(), e);
        }
    }

    public static String post(String method, Map<String, Object> params) throws HttpException {
        // The method name is appended as written, so the name string must match the server's
        // endpoint exactly.
        return postUrl(baseUrl() + "api/" + method, params);
    }

    /** A request whose arguments come positionally: kv holds name, value, name, value... */
    public static String post(String method, Object... kv) throws HttpException {
        // A Map argument always selects the other overload, because Java tries non-varargs methods
        // first. This one runs only for name/value lists: ("appID", 3, "guid", g) becomes {appID:
        // 3, guid: g}. An odd length throws ArrayIndexOutOfBoundsException, a non-String name
        // throws ClassCastException, and a repeated name keeps its last value.
        Map<String, Object> params = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            params.put((String) kv[i], kv[i + 1]);
        }
        return post(method, params);
    }

    public String getPersonalInfo(String guid) throws HttpException {
        // Sends the single field {"guid": guid}.
        return post("getPersonalInfo", "guid", guid);
    }

    public String setPersonalInfo(Map<String, Object> params) throws HttpException {
        // Calls that take a Map forward it unchanged; the caller picks the key names, and none are
        // checked here.
        return post("setPersonalInfo", params);
    }

    public String setHead(int appID, String guid, int userID, int headId) throws HttpException {
        // The int arguments become JSON numbers.
        return post("setHead", "appID", appID, "guid", guid, "userID", userID, "headId", headId);
    }

    public String getUpChapterBean(int appID, int userID) throws HttpException {
        return post("getUpChapterBean", "appID", appID, "userID", userID);
    }

    public String getUpRightNum(int appID, String guid) throws HttpException {
        return post("getUpRightNum", "appID", appID, "guid", guid);
    }

    public String getUpLastBean(Map<String, Object> params) throws HttpException {
        return post("getUpLastBean", params);
    }

    public String upLastData(Map<String, Object> params) throws HttpException {
        return post("upLastData", params);
    }

    public String getChapterTestExAddPyNight(Map<String, Object> params) throws HttpException {
        return post("getChapterTestExAddPyNight", params);
    }

    public String updateUserReply(Map<String, Object> params) throws HttpException {
        return post("updateUserReply", params);
    }

    public String getAchievement(Map<String, Object> params) throws HttpException {
        return post("getAchievement", params);
    }

    public String resetTestReplyInfo(Map<String, Object> params) throws HttpException {
        return post("resetTestReplyInfo", params);
    }

    public String versionTest(Map<String, Object> params) throws HttpException {
        return post("versionTest", params);
    }

    public String addUserFav(Map<String, Object> params) throws HttpException {
        return post("addUserFav", params);
    }

    public String deleteUserFav(Map<String, Object> params) throws HttpException {
        return post("deleteUserFav", params);
    }

    public String addUserNote(Map<String, Object> params) throws HttpException {
        return post("addUserNote", params);
    }

    /** The unnamed "0"/"1" flags of the old note and mistake calls go as type and state. */
    public String AnswerUserNote(String appID, String type, String noteId, String guid, String state) throws HttpException {
        // Every argument is a String here, so appID is sent as a JSON string, unlike setHead's
        // numeric appID.
        return post("AnswerUserNote", "appID", appID, "type", type, "noteId", noteId, "guid", guid, "state", state);
    }

    public String getMynote(String appID, String appEName, int curPage, String eachPageNum, String oldFirst, String type,
                            String guid, String cptID, String state) throws HttpException {
        // curPage is an int here and goes as a number; getMyMisTakeData takes curPage as a String
        // and sends it as text.
        return post("getMynote", "appID", appID, "appEName", appEName, "curPage", curPage, "eachPageNum", eachPageNum,
                "oldFirst", oldFirst, "type", type, "guid", guid, "cptID", cptID, "state", state);
    }

    public String getMyMisTakeData(String appID, String appEName, String curPage, String eachPageNum, String oldFirst, String type,
                                   String guid, String cptID, String state) throws HttpException {
        return post("getMyMisTakeData", "appID", appID, "appEName", appEName, "curPage", curPage, "eachPageNum", eachPageNum,
                "oldFirst", oldFirst, "type", type, "guid", guid, "cptID", cptID, "state", state);
    }

    public String defaultConfig(Map<String, Object> params) throws HttpException {
        return post("defaultConfig", params);
    }

    public String userConfig(Map<String, Object> params) throws HttpException {
        return post("userConfig", params);
    }

    public String getChapterMenuX(Map<String, Object> params) throws HttpException {
        return post("getChapterMenuX", params);
    }

    public String simulationTestGetStyles(Map<String, Object> params) throws HttpException {
        return post("simulationTestGetStyles", params);
    }

    public String simulationTestSetConfig(Map<String, Object> params) throws HttpException {
        return post("simulationTestSetConfig", params);
    }

    public String simulationTestGetTests(Map<String, Object> params) throws HttpException {
        return post("simulationTestGetTests", params);
    }

    public String simulationTestGetDefaultTests(Map<String, Object> params) throws HttpException {
        return post("simulationTestGetDefaultTests", params);
    }

    public String updateUserReplys(Map<String, Object> params) throws HttpException {
        return post("updateUserReplys", params);
    }

    public String getPriceList(Map<String, Object> params) throws HttpException {
        return post("getPriceList", params);
    }

    public String getOrderNumber(Map<String, Object> params) throws HttpException {
        return post("getOrderNumber", params);
    }

    public String vipOrder(Map<String, Object> params) throws HttpException {
        return post("vipOrder", params);
    }

    public String newvncode(Map<String, Object> params) throws HttpException {
        return post("newvncode", params);
    }

    public String getEndTime(Map<String, Object> params) throws HttpException {
        return post("getEndTime", params);
    }

    public String getSystem_messages(Map<String, Object> params) throws HttpException {
        return post("getSystem_messages", params);
    }

    public String setSystemNewsRead(Map<String, Object> params) throws HttpException {
        return post("setSystemNewsRead", params);
    }

    public String getRed_dotBean(Map<String, Object> params) throws HttpException {
        return post("getRed_dotBean", params);
    }

    public String setRed_Dot(Map<String, Object> params) throws HttpException {
        return post("setRed_Dot", params);
    }

    public String getUpLogBean(int appID, String guid) throws HttpException {
        return post("getUpLogBean", "appID", appID, "guid", guid);
    }

    public String setUpTest_QuestionsRead(int appID, String guid, Integer versionID) throws HttpException {
        return post("setUpTest_QuestionsRead", "appID", appID, "guid", guid, "versionID", versionID);
    }

    public String errorTestFeedbackAddNew(Map<String, Object> params) throws HttpException {
        return post("errorTestFeedbackAddNew", params);
    }

    public String userFeedback(Map<String, Object> params) throws HttpException {
        return post("userFeedback", params);
    }

    public String getActivityBanner(Map<String, Object> params) throws HttpException {
        return post("getActivityBanner", params);
    }

    public String getNoHiht(Map<String, Object> params) throws HttpException {
        return post("getNoHiht", params);
    }

    public String ShareCallback(Map<String, Object> params) throws HttpException {
        return post("ShareCallback", params);
    }

    public String apiEevents(Map<String, Object> params) throws HttpException {
        return post("apiEevents", params);
    }

    /** Posts to the event's own address, as the server gave it. */
    public String getUserBuyClasses(String url, Map<String, Object> params) throws HttpException {
        // No base or "api/" prefix is added; url goes to send unchanged.
        return postUrl(url, params);
    }

    public String toBannerEvent(Map<String, Object> params) throws HttpException {
        return post("toBannerEvent", params);
    }

    public String invitationCode(Map<String, Object> params) throws HttpException {
        return post("invitationCode", params);
    }

    public String apiMenu(Map<String, Object> params) throws HttpException {
        return post("apiMenu", params);
    }

    public String userBonus(Map<String, Object> params) throws HttpException {
        return post("userBonus", params);
    }

    public String setBuried(Map<String, Object> params) throws HttpException {
        return post("setBuried", params);
    }
}
