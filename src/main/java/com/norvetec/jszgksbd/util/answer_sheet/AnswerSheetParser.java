/*
 * parseAnswerMap turns the untyped data into AnswerDataBean and numbers the questions that
 * AnswerUtil builds. parseUserAnswers pairs each of those questions with the user's record of the
 * same AllTestID. parse turns that pairing into an ordered sheet of results.
 */
package com.norvetec.jszgksbd.util.answer_sheet;

import android.app.Activity;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.norvetec.jszgksbd.newmvp.bean.AnswerDataBean;
import com.norvetec.jszgksbd.newmvp.bean.AnswerInfoBean;
import com.norvetec.jszgksbd.newmvp.bean.AnswerTestItemsBean;
import com.norvetec.jszgksbd.newmvp.util.AnswerUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the "data" of a question reply (AnswerDataBean, as Gson's untyped map) into answer-sheet
 * beans.
 */
public class AnswerSheetParser {

    /**
     * "answerData": the questions as SelfAnswerBean, numbered from 1; "userInfo": the user's
     * records (AnswerInfoBean) as sent.
     */
    public static Map<String, Object> parseAnswerMap(Object data, Activity ctx) {
        // A JSON round trip turns Gson's untyped map into the typed bean. Null data gives null
        // here, and then empty lists below.
        AnswerDataBean bean = data == null ? null : GsonUtils.fromJson(GsonUtils.toJson(data), AnswerDataBean.class);
        List<Object> answers = new ArrayList<>();
        // Without a test list nothing is built, so answerData stays empty while userInfo may still
        // hold records.
        HashMap<String, Object> built = bean == null || bean.getTest() == null ? null : AnswerUtil.buildAnswerData(bean);
        if (built != null) {
            List<AnswerTestItemsBean> items = (List<AnswerTestItemsBean>) built.get("data_list");
            for (int i = 0; i < items.size(); i++) {
                answers.add(new SelfAnswerBean(i + 1, items.get(i)));
            }
        }
        Map<String, Object> map = new HashMap<>();
        map.put("answerData", answers);
        // Missing info becomes an empty list, so callers can loop over it without a null check.
        map.put("userInfo", bean == null || bean.getInfo() == null ? new ArrayList<>() : bean.getInfo());
        return map;
    }

    /**
     * The user's state on each question of data, in order, from the matching record of userInfos.
     */
    public static List<SelfAnswerBean.UserAnswerInfo> parseUserAnswers(Map<String, Object> data, List userInfos, Activity ctx) {
        List<SelfAnswerBean.UserAnswerInfo> out = new ArrayList<>();
        for (Object o : (List) parseAnswerMap(data, ctx).get("answerData")) {
            AnswerInfoBean found = null;
            // The scan does not stop at a match, so with duplicate ids the last matching record
            // wins.
            for (Object info : userInfos) {
                if (((AnswerInfoBean) info).getAllTestID() == ((SelfAnswerBean) o).getItem().getAllTestID()) {
                    found = (AnswerInfoBean) info;
                }
            }
            // No record means not answered: result -1, empty state, no mark. A record with an
            // empty answer keeps its IsRight but gets an empty state.
            out.add(found == null ? new SelfAnswerBean.UserAnswerInfo(-1, "", 0)
                    : new SelfAnswerBean.UserAnswerInfo(found.getIsRight(),
                    StringUtils.isEmpty(found.getUserAnswer()) ? "" : "commited", found.getIsFav()));
        }
        return out;
    }

    /**
     * Question number (from 1) to the user's result on it: 0 right, 1 wrong, -1 not answered.
     */
    public static Map<String, Integer> parse(Object data) {
        Map<String, Object> answers = parseAnswerMap(data, null);
        // The LinkedHashMap keeps the keys in question order: "1", "2" and so on.
        Map<String, Integer> sheet = new LinkedHashMap<>();
        // data is cast to a Map here, so parse needs Gson's map and not a bean. Null data passes
        // the cast and gives an empty sheet.
        List<SelfAnswerBean.UserAnswerInfo> infos = parseUserAnswers((Map<String, Object>) data, (List) answers.get("userInfo"), null);
        for (int i = 0; i < infos.size(); i++) {
            sheet.put(String.valueOf(i + 1), infos.get(i).getResult());
        }
        return sheet;
    }
}
