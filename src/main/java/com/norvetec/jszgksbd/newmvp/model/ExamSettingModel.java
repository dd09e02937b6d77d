/*
 * Drives the simulated-exam settings screen: it loads the default and user configs, builds the
 * chapter and question-type lists, and saves the chosen question counts and scores. Each request
 * code picks an HTTP call in doInBackground and a branch in onSuccess, and some branches chain.
 * Code 3 stores the chapter menu and requests 4, and 4 flattens the chapters before it fetches
 * styles. A successful save (6) requests 7, which opens ExamAnswerActivity and finishes the host.
 * The callback gets its own numbers: 1 defaults, 2 user config, 3 chapters and types, 4 types, 5
 * save failure.
 */
package com.norvetec.jszgksbd.newmvp.model;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.reflect.TypeToken;
import com.norvetec.jszgksbd.newmvp.bean.ChapterDirectoryBean;
import com.norvetec.jszgksbd.newmvp.bean.ExamSettingCommonBean;
import com.norvetec.jszgksbd.newmvp.bean.ExamSettingConfigJsonBean;
import com.norvetec.jszgksbd.newmvp.bean.ExamSettingCptBean;
import com.norvetec.jszgksbd.newmvp.bean.ExamSettingTypeBean;
import com.norvetec.jszgksbd.newmvp.contract.ChapterContract;
import com.norvetec.jszgksbd.newmvp.listener.ResultCallback;
import com.norvetec.jszgksbd.newmvp.ui.activity.ExamAnswerActivity;
import com.norvetec.jszgksbd.newmvp.util.Logger;
import com.norvetec.jszgksbd.newmvp.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExamSettingModel extends BasePresenter implements ChapterContract.ChapterModel {
    /**
     * Every leaf chapter ID collected by loadChapters, in traversal order. It is sent as cptIds
     * with style requests 4 and 5 and saved as CPTIDS by saveOrder, so code 5 reuses whatever the
     * last code-4 run left here.
     */
    public JSONArray cptIds;
    /**
     * Question styles from the last request 4 or 5. saveOrder reads orderNum and scoreNum at the
     * same index as each entry, so both arrays need at least as many entries as this list.
     */
    private ArrayList<ExamSettingTypeBean> typeList;
    private ArrayList<ExamSettingCptBean> cptList;
    private ResultCallback callback;
    /**
     * Raw chapter-menu JSON stored by request 3, then read and cleared by loadChapters.
     */
    private String chapterMenuJson;
    /**
     * Scratch list that selectChapter fills for the chapter currently being walked. It is non-null
     * only while loadChapters runs.
     */
    private ArrayList<Integer> leafIds;
    /**
     * Config items from the user configuration (request 2). When this is null, saveOrder writes a
     * single class entry with SubjectID 0 instead.
     */
    private List<ExamSettingConfigJsonBean.ConfigItemsBean> configItems;
    /**
     * Rule ID from the first user config, written back as SimulationExamRuleID on save. It stays 0
     * if request 2 returned no configs.
     */
    private int simulationRuleId;
    private Activity hostActivity;

    public ExamSettingModel(Activity activity, ResultCallback callback) {
        super(activity);
        hostActivity = activity;
        this.callback = callback;
        // Both loads start from the constructor, so the callback, assigned just above, must be
        // ready for codes 1 and 2 as soon as the model exists.
        request(1);//获取默认系统配置
        request(2);//获取用户配置信息
    }

    @Override
    public Object doInBackground(int code) throws Exception {
        switch (code) {
            case 1:
                // The default-config call builds its own map with isCby fixed at 1 and leaves the
                // shared params untouched.
                HashMap<String, Object> param = new HashMap<>();
                param.put("appID", userInfo.getAppID());
                param.put("isCby", 1);
                return httpUtils.defaultConfig(param);
            case 2:
            case 7:
                // params is cleared first, so keys left by earlier requests, such as the saved
                // simulationExamJson, are not sent with the user-config query.
                params.clear();
                params.put("appID", userInfo.getAppID());
                params.put("guid", userInfo.getGuid());
                return httpUtils.userConfig(params);
            case 3:
                // Code 3 sends whatever the caller has already put in params.
                return httpUtils.getChapterMenuX(params);
            case 4:
            case 5:
                // Only code 4 rebuilds the chapter lists. Code 5 sends the cptIds left by the last
                // code 4.
                if (code == 4) {   //章节、考试类型和            5:模考试题 公用
                    loadChapters();
                }
                params.clear();
                params.put("cptIds", cptIds);
                params.put("guid", userInfo.getGuid());
                params.put("appID", userInfo.getAppID());
                return httpUtils.simulationTestGetStyles(params);
            case 6:
                // Code 6 sends the params that saveOrder prepared.
                return httpUtils.simulationTestSetConfig(params);
            default:
                return super.doInBackground(code);
        }
    }

    @Override
    public void onSuccess(int code, Object result) throws Exception {
        Logger.logInfo(tag, code + "==" + result);
        JSONObject json = StringUtil.toJsonObject(result);
        // A response that cannot be parsed is dropped with no log and no callback.
        if (json == null) {
            return;
        }
        if (json.optInt("status") != 200) {
            Logger.logInfo(tag, json.optString("msg"));
            // Only a failed save is reported to the callback, as code 5. Other non-200 responses
            // are only logged.
            if (code == 6) {//保存出错
                callback.callback(5, null);
            }
            return;
        }
        switch (code) {
            case 1://获取默认系统配置
                // The defaults arrive as a JSON string inside data.newData. An empty or missing
                // list produces no callback.
                String newData = json.optJSONObject("data").optString("newData");
                ArrayList<ExamSettingCommonBean> list = gson.fromJson(newData, new TypeToken<ArrayList<ExamSettingCommonBean>>() {}.getType());
                if (list != null && list.size() > 0) {
                    callback.callback(1, list);
                }
                break;

            case 2://获取用户配置信息
            case 7:
                JSONArray configs = json.optJSONObject("data").optJSONArray("arrConfigs");
                // With no stored config there is no callback and, for code 7, no navigation.
                if (configs == null || configs.length() <= 0) {
                    return;
                }
                // Only the first config entry is used.
                JSONObject config = configs.optJSONObject(0);
                String configJson = config.optString("ConfigJson");
                // Code 2 caches the rule ID and config items for a later saveOrder and passes the
                // raw ConfigJson on. Code 7 is the reload after a save and forwards the same JSON
                // to the answer screen.
                if (code == 2) {
                    simulationRuleId = config.optInt("SimulationExamRuleID");
                    ExamSettingConfigJsonBean examSettingConfigJsonBean = gson.fromJson(configJson, ExamSettingConfigJsonBean.class);
                    configItems = examSettingConfigJsonBean.getConfigItems();
                    callback.callback(2, configJson);
                } else {
                    //保存成功 跳转考试界面
                    Intent intent = new Intent(hostActivity, ExamAnswerActivity.class);
                    intent.putExtra("configJson", configJson);
                    hostActivity.startActivity(intent);
                    hostActivity.finish();
                }

                break;
            case 3://获取章节列表
                JSONObject data3 = json.optJSONObject("data");
                chapterMenuJson = data3.optString("ChapterMenuJson");
                // Styles are requested only after the menu is stored, because code 4 parses
                // chapterMenuJson before it builds its request.
                request(4);
                break;

            case 4:
            case 5:
                // Both codes replace typeList, so saveOrder reads the list from whichever style
                // request finished last.
                typeList = gson.fromJson(json.optString("data"), new TypeToken<ArrayList<ExamSettingTypeBean>>() {}.getType());
                if (code == 4) {
                    //返回章节及测试类型列表
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("cpt_list", cptList);
                    map.put("type_list", typeList);
                    callback.callback(3, map);
                } else {//                       5:模考试题
                    callback.callback(4, typeList);
                }
                break;

            case 6://保存模拟考试配置到服务器
                request(7);
                break;

        }
    }

    //解析章节目录，收集各章节最末端子章节id
    @Override
    public void loadChapters() {
        // Walks two fixed levels, subjects and then their chapters, and makes one
        // ExamSettingCptBean per chapter, while selectChapter flattens any deeper levels. Example:
        // a chapter whose section A has leaves 11 and 12 and whose section B is itself leaf 13
        // gets childCpt [11, 12, 13], and those IDs are also added to cptIds.
        ChapterDirectoryBean chapterDirectoryBean = gson.fromJson(chapterMenuJson, ChapterDirectoryBean.class);
        List<ChapterDirectoryBean.DataBean> catagoryList = chapterDirectoryBean.getChilds();//考试科目
        // Both collections are recreated here, so each call replaces the previous result rather
        // than extending it.
        cptList = new ArrayList<>();
        cptIds = new JSONArray();
        for (ChapterDirectoryBean.DataBean data : catagoryList) {
            List<ChapterDirectoryBean.DataBean> chapterList = data.getChilds();
            for (ChapterDirectoryBean.DataBean chapter : chapterList) {
                ExamSettingCptBean cptBean = new ExamSettingCptBean();
                cptBean.setCptName(chapter.getName());
                // A fresh leafIds list for each chapter keeps its IDs separate, while cptIds keeps
                // collecting across all chapters.
                leafIds = new ArrayList<>();
                selectChapter(chapter);//深度递归获取最末端子章节id
                cptBean.setChildCpt(leafIds);
                cptList.add(cptBean);
            }
        }
        // The menu JSON is dropped after parsing, so loadChapters needs a new code-3 response
        // before it runs again.
        chapterMenuJson = null;
        leafIds = null;
    }

    //递归调用
    @Override
    public void selectChapter(ChapterDirectoryBean.DataBean chapterBean) {

        // A node with no children is a leaf, and its ID goes into both the per-chapter leafIds and
        // the overall cptIds. Any other node is walked depth-first in child order.
        List<ChapterDirectoryBean.DataBean> childs = chapterBean.getChilds();
        if (childs == null || childs.isEmpty()) {
            leafIds.add(chapterBean.getID());
            cptIds.put(chapterBean.getID());
            return;
        }

        for (ChapterDirectoryBean.DataBean chapter : childs) {
            selectChapter(chapter);
        }
    }

    /**
     * Builds the simulationExamJson payload from cached state and sends it as request 6.
     * ConfigItems holds two objects: first the chapter selection (CPTClassIDS and CPTIDS), then
     * the Styles list. Style i takes orderNum[i] as TestNum and scoreNum[i] as Score. For example,
     * with two styles, orderNum {10, 5} and scoreNum {2, 4}, the first style asks for 10 questions
     * at 2 points each.
     */
    @Override
    public void saveOrder(int[] orderNum, int[] scoreNum) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            JSONObject orderJsonParent = new JSONObject();
            JSONArray configItems = new JSONArray();
            JSONObject config = new JSONObject();
            JSONArray CPTClassIDS = new JSONArray();

            if (this.configItems != null) {
                // Only the first config item's class IDs are copied, keeping SourceID and
                // SubjectID for each entry.
                List<ExamSettingConfigJsonBean.ConfigItemsBean.CPTClassIDSBean> cptClassIDS = this.configItems.get(0).getCPTClassIDS();
                for (ExamSettingConfigJsonBean.ConfigItemsBean.CPTClassIDSBean cptClassIDSBean : cptClassIDS) {
                    JSONObject classJson = new JSONObject();
                    classJson.put("SourceID", cptClassIDSBean.getSourceID());
                    classJson.put("SubjectID", cptClassIDSBean.getSubjectID());
                    CPTClassIDS.put(classJson);
                }
            } else {
                JSONObject classJson = new JSONObject();
                classJson.put("SubjectID", 0);
                CPTClassIDS.put(classJson);
            }

            config.put("CPTClassIDS", CPTClassIDS);
            config.put("CPTIDS", this.cptIds);
            configItems.put(config);

            JSONObject order = new JSONObject();
            JSONArray styles = new JSONArray();
            for (int i = 0; i < typeList.size(); i++) {
                ExamSettingTypeBean data = typeList.get(i);
                JSONObject style = new JSONObject();
                style.put("StyleID", data.getStyleID());
                style.put("Explain", data.getExplain());
                style.put("Style", data.getStyleName());
                style.put("Type", data.getType());
                style.put("SubType", data.getSubType());
                style.put("TestTotal", data.getTestCount());
                style.put("Score", scoreNum[i]);
                style.put("TestNum", orderNum[i]);
                styles.put(style);
            }
            order.put("Styles", styles);

            configItems.put(order);
            orderJsonParent.put("UserID", userInfo.getUserID());
            orderJsonParent.put("AppEName", userInfo.getAppEName());
            orderJsonParent.put("SimulationExamRuleID", simulationRuleId);
            orderJsonParent.put("ConfigTitle", "模拟考场");
            // The edit time is the device's current time, formatted as yyyy-MM-dd HH:mm:ss with
            // the default time zone.
            orderJsonParent.put("ConfigEditTime", simpleDateFormat.format(new Date()));
            orderJsonParent.put("ConfigItems", configItems);
            // params is cleared so that cptIds left over from the style request are not sent with
            // the save.
            params.clear();
            params.put("guid", userInfo.getGuid());
            params.put("appID", userInfo.getAppID());
            params.put("configTitle", "模拟考场");
            params.put("simulationExamJson", orderJsonParent);
            //保存订单到服务器
            request(6);
            Logger.logInfo(tag, orderJsonParent.toString());
        } catch (JSONException e) {
            // A JSONException while building the payload means request 6 is never sent and the
            // callback is not told.
            Logger.logError(tag, "JSONObject添加数据出错");
            e.printStackTrace();
        }
    }

}
