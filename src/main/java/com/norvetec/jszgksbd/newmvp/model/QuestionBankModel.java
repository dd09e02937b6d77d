/*
 * Builds the question-bank screen from a chain of requests. Reply 2 stores statistics and asks for
 * 3. Reply 3 stores the last test record and asks for 4 only when bankType is "题库", otherwise 1.
 * Reply 4 stores banners and asks for 1. Reply 1 parses chapters, dispatches them together with
 * the stored record and banners, and requests 7 while eventJson is null. Reply 7 keeps the first
 * event, 8 posts to that event's url and needs eventJson from 7, and 9 returns the end date. Codes
 * 5 and 6 stand alone.
 */
package com.norvetec.jszgksbd.newmvp.model;

import android.app.Activity;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.reflect.TypeToken;
import com.norvetec.jszgksbd.entity.Chapter_Classa_List_Bean;
import com.norvetec.jszgksbd.entity.Chapter_List_Bean;
import com.norvetec.jszgksbd.entity.UserStasticsTopicBean;
import com.norvetec.jszgksbd.newmvp.base.BaseHttpModel;
import com.norvetec.jszgksbd.newmvp.base.MvpContract;
import com.norvetec.jszgksbd.newmvp.bean.ActiviityBannerBean;
import com.norvetec.jszgksbd.newmvp.bean.LastTime_RecordBean;
import com.norvetec.jszgksbd.newmvp.bean.RechargePriceBean;
import com.norvetec.jszgksbd.newmvp.util.ChapterExpandUtil;
import com.norvetec.jszgksbd.newmvp.util.CommonUtil;
import com.norvetec.jszgksbd.newmvp.util.Logger;
import com.norvetec.jszgksbd.newmvp.util.StringUtil;
import com.norvetec.jszgksbd.util.UserInfoManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class QuestionBankModel extends BaseHttpModel {

    private static final String TAG = "QuestionBankModel";

    /**
     * Receives 1 for the last record, 2 for chapters, 4 for banners, 6 for price text, 7 when an
     * event is ready, 9 for an end date and -1 for a refused event.
     */
    private final MvpContract.MvpPresenter callback;

    /**
     * First holds the whole reply to 7, then that reply's first data element. If the data array is
     * empty, the whole reply stays here, non-null, so 7 is not asked for again and onResult(7)
     * never fires.
     */
    private JSONObject eventJson;
    /**
     * Set by reply 3 and read by dispatchChapters. It is never null after parsing.
     */
    private LastTime_RecordBean.DataBean.TestJsonBean lastTestRecord;
    /**
     * Set only by reply 4, so for bank types other than "题库" it stays null when dispatchChapters
     * sends it.
     */
    private List<ActiviityBannerBean.DataBean.ChildBean> banners;

    /**
     * Set by reply 2 and passed to ChapterExpandUtil.fillStatistics.
     */
    private List<UserStasticsTopicBean.DataBean> topics;
    /**
     * The empty default matches no case in dispatchChapters, so no chapter list is sent, and reply
     * 3 goes straight to 1.
     */
    private String bankType = "";

    public QuestionBankModel(Activity activity, MvpContract.MvpPresenter callback) {
        super(activity);
        this.callback = callback;
    }

    @Override
    public Object doInBackground(int what) throws Exception {
        if (what == 1) {
            return httpUtils.getUpChapterBean(userLoginInfo.getAppID(), userLoginInfo.getUserID());

        } else if (what == 2) {
            return httpUtils.getUpRightNum(userLoginInfo.getAppID(), userLoginInfo.getGuid());

        } else if (what == 3) {
            params.clear();
            params.put("appID", userLoginInfo.getAppID());
            params.put("guid", userLoginInfo.getGuid());
            params.put("siginType", 1);
            params.put("clienttver", "Android");
            return httpUtils.getUpLastBean(params);

        } else if (what == 4) {
            params.clear();
            params.put("guid", userLoginInfo.getGuid());
            params.put("appID", userLoginInfo.getAppID());
            params.put("telePhone", userLoginInfo.getUserPhone() != null ? userLoginInfo.getUserPhone() : "");
            params.put("agentCode", 9131);
            params.put("isAndroid", 2);
            params.put("vip", UserInfoManager.getInstance(activity).getVipLevel());
            params.put("vname", "1,1,1");
            params.put("isNew", 0);
            return httpUtils.getActivityBanner(params);

        } else if (what == 5) {
            return httpUtils.ShareCallback(params);
        } else if (what == 6) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("guid", userLoginInfo.getGuid());
            params.put("appID", userLoginInfo.getAppID());
            params.put("agentCode", 9131);
            params.put("withPoint", 0);
            params.put("groups", "[0,1,2,5]");
            return httpUtils.getPriceList(params);
        } else if (what == 7) {
            params.clear();
            params.put("guid", userLoginInfo.getGuid());
            return httpUtils.apiEevents(params);
        } else if (what == 8) {
            params.clear();
            params.put("appid", userLoginInfo.getAppID());
            // The operation value is itself JSON: appid and notBuy are put in params, serialized
            // to a string by GsonUtils, and params is then cleared for the outer fields.
            int notBuy = eventJson.optJSONObject("operation").optInt("notBuy");
            params.put("notBuy", notBuy);

            String operation = GsonUtils.toJson(params);
            params.clear();

            params.put("guid", userLoginInfo.getGuid());
            params.put("appid", userLoginInfo.getAppID());
            params.put("eventID", eventJson.optInt("eventID"));
            params.put("operation", operation);
            // Posts to the url carried by the event rather than to a fixed endpoint.
            return httpUtils.getUserBuyClasses(eventJson.optString("url"), params);
        } else if (what == 9) {
            return httpUtils.toBannerEvent(params);
        }
        return null;
    }

    @Override
    public void handleResponse(int what, String body, int statusCode) {
        if (what == 1) {

            List<Chapter_Classa_List_Bean.ChildsBeanXX> childs = parseChapters(body);

            // An empty chapter list skips dispatch, so callbacks 1, 2 and 4 do not fire for this
            // load.
            if (!childs.isEmpty()) dispatchChapters(childs);
            if (eventJson == null) request(7);

        } else if (what == 2) {
            topics = parseTopics(body);
            request(3);

        } else if (what == 3) {
            lastTestRecord = parseLastRecord(body);
            // Only "题库" fetches banners. Every other type goes straight to chapters.
            if (bankType.equals("题库"))
                request(4);
            else
                request(1);

        } else if (what == 4) {
            banners = parseBanners(statusCode, body);
            // parseBanners never returns null, so toString always has a list to print.
            Logger.logError("QuestionBankModel==BANNER", banners.toString());
            request(1);

        } else if (what == 5) {
            if (statusCode == 200)
                Logger.logError(TAG, "分享成功");
            else
                Logger.logError(TAG, body);

        } else if (what == 6) {
            callback.onResult(6, buildPriceText(body));

        } else if (what == 7) {
            eventJson = StringUtil.toJsonObject(body);
            if (eventJson != null) {
                JSONArray data = eventJson.optJSONArray("data");
                if (data != null && data.length() > 0) {
                    // Only the first event is used. Any later entries in data are ignored.
                    eventJson = data.optJSONObject(0);
                    callback.onResult(7, null);
                }
            }

        } else if (what == 8) {
            final JSONObject jsonObject = StringUtil.toJsonObject(body);
            if (jsonObject != null) {
                // The text after a fixed path prefix in the event's url names the entry to read
                // under eventData. Type 0 goes on to request 9, and any other type sends its msg
                // under -1.
                final String[] split = eventJson.optString("url").split("user-service.example/api/banner/");
                final JSONObject optJSONObject = jsonObject.optJSONObject("eventData").optJSONObject(split[1]);
                if (optJSONObject.optInt("type") == 0) {
                    request(9);
                } else {
                    callback.onResult(-1, optJSONObject.optString("msg"));
                }
            }

        } else if (what == 9) {
            final JSONObject jsonObject = StringUtil.toJsonObject(body);
            if (jsonObject != null) {

                final JSONObject optJSONObject = jsonObject.optJSONObject("data");
                if (optJSONObject.optInt("type") == 0) {
                    // Splitting at "T" keeps the date part, so "yyyy-MM-ddTHH:mm:ss" becomes
                    // "yyyy-MM-dd".
                    String[] endTime = optJSONObject.optString("endTime").split("T");
                    callback.onResult(what, endTime[0]);
                } else {
                    callback.onResult(-1, null);
                }

            }
        }
    }

    @Override
    public void onFailure(int what, int status, Object failure) {
        super.onFailure(what, status, failure);
    }

    /**
     * Wraps the list in a made-up parent so fillStatistics can attach the topic statistics, then
     * sorts the children. The past-paper and mock entries start as empty beans, so onResult(2)
     * gets a bean even when no chapter matches. Callbacks 1 and 4 are sent before 2.
     */
    private void dispatchChapters(List<Chapter_Classa_List_Bean.ChildsBeanXX> chapterList) {
        ArrayList<Chapter_Classa_List_Bean.ChildsBeanXX> regularChapters = new ArrayList<>();
        Chapter_Classa_List_Bean.ChildsBeanXX pastPaperChapter = new Chapter_Classa_List_Bean.ChildsBeanXX();
        Chapter_Classa_List_Bean.ChildsBeanXX mockPaperChapter = new Chapter_Classa_List_Bean.ChildsBeanXX();

        Chapter_Classa_List_Bean.ChildsBeanXX classa_list_bean = new Chapter_Classa_List_Bean.ChildsBeanXX(1, "", "", 0, 0, "", chapterList, 0);
        classa_list_bean = ChapterExpandUtil.fillStatistics(classa_list_bean, topics);
        List<Chapter_Classa_List_Bean.ChildsBeanXX> childs = classa_list_bean.getChilds();

        // Regular chapters go to one list; past-paper and mock-exam chapters are picked out separately
        for (Chapter_Classa_List_Bean.ChildsBeanXX childBeanXX : childs) {
            if (childBeanXX.getName().contains("历年")
                    || childBeanXX.getName().contains("模拟")
                    || childBeanXX.getName().contains("阅后")
                    || childBeanXX.getName().contains("特训")) {

                // Every name that reaches this branch through "历年" matches here, and "历年" wins
                // over "模拟" when both appear. Names caught only by "阅后" or "特训" land in no list.
                // When several chapters match, the last one is kept.
                if (childBeanXX.getName().contains("历年")
                        || childBeanXX.getName().contains("真题")) {
                    pastPaperChapter = childBeanXX;
                } else if (childBeanXX.getName().contains("模拟")) {
                    mockPaperChapter = childBeanXX;
                }
            } else {
                regularChapters.add(childBeanXX);
            }
        }

        callback.onResult(1, lastTestRecord);
        callback.onResult(4, banners);

        switch (bankType) {

            case "题库":
                callback.onResult(2, regularChapters);
                break;

            case "模拟试卷":
                callback.onResult(2, mockPaperChapter);
                break;

            case "历年真题":
                callback.onResult(2, pastPaperChapter);
                break;

            default:
        }
    }

    /**
     * The chapter menu arrives as a JSON string inside data.chapterMenuJson, so Gson parses twice.
     * The first parse reads the envelope and the second reads the menu.
     */
    private List<Chapter_Classa_List_Bean.ChildsBeanXX> parseChapters(String body) {
        Chapter_List_Bean bean = gson.fromJson(body, Chapter_List_Bean.class);
        String chapterJson = bean.getData().getChapterMenuJson();

        return gson.fromJson(chapterJson, Chapter_Classa_List_Bean.class).getChilds();
    }

    /**
     * Accepts the record only when its appID equals the logged-in user's. Otherwise it returns an
     * empty bean, never null.
     */
    private LastTime_RecordBean.DataBean.TestJsonBean parseLastRecord(String body) {
        LastTime_RecordBean lastTime_recordBean = gson.fromJson(body, LastTime_RecordBean.class);

        if (lastTime_recordBean.getData() != null
                && lastTime_recordBean.getData().getAppID() == userLoginInfo.getAppID()) {
            return lastTime_recordBean.getData().getTestJson();
        }

        return new LastTime_RecordBean.DataBean.TestJsonBean();
    }

    /**
     * Returns the parsed list itself when non-empty and a fresh empty list otherwise.
     */
    private List<UserStasticsTopicBean.DataBean> parseTopics(String body) {
        UserStasticsTopicBean bean = gson.fromJson(body, UserStasticsTopicBean.class);

        if (!bean.getData().isEmpty()) {
            return bean.getData();
        }

        return new ArrayList<>();
    }

    /**
     * Reads the managerment list. A non-200 status or an invalid body gives an empty list.
     */
    private List<ActiviityBannerBean.DataBean.ChildBean> parseBanners(int statusCode, String body) {
        List<ActiviityBannerBean.DataBean.ChildBean> childBeans = new ArrayList<>();

        if (statusCode == 200 && CommonUtil.isValid(body)) {
            ActiviityBannerBean activiityBannerBean = gson.fromJson(body, ActiviityBannerBean.class);
            childBeans.addAll(activiityBannerBean.getData().getManagerment());
        }

        return childBeans;
    }

    /**
     * Joins the verName of each price whose verJson has hasBaseTest equal to 1, each followed by a
     * newline. For prices A with 1, B with 0 and C with 1, the result is "A\nC\n". No match gives
     * "".
     */
    private String buildPriceText(String body) {
        String priceMessage = "";
        JSONObject jsonObject = StringUtil.toJsonObject(body);
        assert jsonObject != null;
        String data = jsonObject.optString("data");
        ArrayList<RechargePriceBean> priceList = gson.fromJson(data, new TypeToken<ArrayList<RechargePriceBean>>() {
        }.getType());
        if (StringUtil.isNotEmpty(priceList)) {
            for (RechargePriceBean item : priceList) {
                String verJson = item.getVerJson();
                if (!StringUtils.isEmpty(verJson)) {
                    // Gson reads numbers in an untyped Map as Double, which is why the value is
                    // cast to Double.
                    Map verMap = gson.fromJson(verJson, Map.class);
                    Double hasBaseTest = (Double) verMap.get("hasBaseTest");
                    if (hasBaseTest != null && hasBaseTest.intValue() == 1) {
                        priceMessage = priceMessage.concat(item.getVerName()).concat("\n");
                    }
                }
            }
        }

        return priceMessage;
    }

    /**
     * dispatchChapters acts on "题库", "模拟试卷" and "历年真题", and handleResponse checks "题库". The value
     * must be set before replies 3 and 1 arrive.
     */
    public void setBankType(String bankType) {
        this.bankType = bankType;
    }

}
