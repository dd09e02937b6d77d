/*
 * Turns a fetched answer sheet into one flat list of questions and finds where the user last
 * answered. buildAnswerData walks the sections twice. The first pass collects every question into
 * one list and seeds the section fields. The second pass stamps each question with its section's
 * style, type, ID and score, and attaches explanation or discussion data by index. It also merges
 * the answers, notes and favourites the user saved earlier, and rewrites true/false and A3 items
 * into a displayable shape.
 */
package com.norvetec.jszgksbd.newmvp.util;

import com.blankj.utilcode.util.StringUtils;
import com.norvetec.jszgksbd.newmvp.bean.AnswerDataBean;
import com.norvetec.jszgksbd.newmvp.bean.AnswerDataDiscussBean;
import com.norvetec.jszgksbd.newmvp.bean.AnswerInfoBean;
import com.norvetec.jszgksbd.newmvp.bean.AnswerStatisticsBean;
import com.norvetec.jszgksbd.newmvp.bean.AnswerStyleItemsBean;
import com.norvetec.jszgksbd.newmvp.bean.AnswerTestInfoBean;
import com.norvetec.jszgksbd.newmvp.bean.AnswerTestItemsBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AnswerUtil {

    private static final String TAG = "AnswerUtil=";

    /**
     * Returns null when the sheet has no sections. Otherwise returns a map whose "data_list" holds
     * the question beans, changed in place, and whose "pager" holds the index of the last question
     * with a non-empty saved answer, or 0 when none has one.
     */
    public static HashMap<String, Object> buildAnswerData(AnswerDataBean answerData){

        String examHistoryID = answerData.getExamHistoryID();
        List<AnswerStyleItemsBean> styleItems = answerData.getTest().getStyleItems();
        if(styleItems == null || styleItems.size() == 0) return null;

        String style = null;
        String type = null;
        int styleID = -1;
        float score = -1;
        int testCount = -1;
        ArrayList<AnswerTestItemsBean> dataList = new ArrayList<>();

        // Appends each section's questions in section order. Each sentinel field takes the first
        // value that differs from its sentinel, normally section 0's, so the second loop starts in
        // section 0 with testCount as that section's end index.
        for (AnswerStyleItemsBean styleItem : styleItems) {
            dataList.addAll(styleItem.getTestItems());

            if(style == null)
                style = styleItem.getStyle();
            if(type == null)
                type = styleItem.getType();
            if(styleID == -1)
                styleID = styleItem.getStyleID();
            if(score == -1)
                score = styleItem.getScore();
            if(testCount == -1)
                testCount = styleItem.getTestCount();
        }

        List<AnswerInfoBean> answerInfos = answerData.getInfo();
        HashMap<Integer, AnswerInfoBean> answerInfoHashMap = null;
        // When the saved infos match the question count one to one, they are read by position.
        // Otherwise they are keyed by getAllTestID so gaps or extras still line up; a later
        // duplicate ID replaces an earlier one.
        if(answerInfos != null && answerInfos.size() != dataList.size()){
            answerInfoHashMap = new HashMap<>();
            for (AnswerInfoBean info : answerInfos) {
                answerInfoHashMap.put(info.getAllTestID(), info);
            }
        }
        int pager = 0;
        AnswerStyleItemsBean styleItemBean;
        int lastCount = 0;
        for (int i = 0; i < dataList.size(); i++) {
            // testCount is the running end index of the current section and lastCount is that
            // section's index. With sections of 10 and 5 questions, testCount starts at 10; at i =
            // 10 section 1 is loaded and testCount becomes 15. This relies on each section's
            // testCount equalling its item count.
            if(i == testCount){
                styleItemBean = styleItems.get(++lastCount);
                style = styleItemBean.getStyle();
                type = styleItemBean.getType();
                styleID = styleItemBean.getStyleID();
                score = styleItemBean.getScore();
                testCount += styleItemBean.getTestCount();
            }
            AnswerTestItemsBean testItemsBean = dataList.get(i);

            //设置通用数据
            testItemsBean.setStyle(style);
            testItemsBean.setType(type);
            testItemsBean.setStyleID(styleID);
            testItemsBean.setScore(score);
            testItemsBean.setExamHistoryID(examHistoryID);

            //解析的数据
            List<AnswerTestInfoBean> testInfo = answerData.getTestInfo();
            List<AnswerDataDiscussBean> discuss = answerData.getDiscuss();
            // Explanation data takes priority over discussion data. Both lists are read at index
            // i, so they must follow the order of the flattened question list.
            if(testInfo != null && !testInfo.isEmpty()){
                AnswerTestInfoBean answerTestInfoBean = testInfo.get(i);
                testItemsBean.setChildTableID(answerTestInfoBean.getChildTableID());
                AnswerStatisticsBean.TestBean test = answerTestInfoBean.getStatistics().getTest();
                if(test != null){
                    Integer userCount = test.getUserCount();
                    Integer rightCount = test.getRightCount();
                    // Integer counts become Float, and a missing count stays null.
                    testItemsBean.setUserCount(userCount == null ? null : Float.valueOf(userCount));
                    testItemsBean.setRightCount(rightCount == null ? null : Float.valueOf(rightCount));
                }
            } else if(discuss != null && !discuss.isEmpty()) {
                testItemsBean.setChildTableID(discuss.get(i).getChildTableid());
            }

            // Defaults for an untouched question are answer hidden, isRight -1 and not a
            // favourite; a saved info entry below overwrites them.
            testItemsBean.setViewAnswer(false);
            testItemsBean.setIsRight(-1);
            testItemsBean.setIsFav(0);

            if(answerInfos != null){
                AnswerInfoBean answerInfoBean;
                if(answerInfoHashMap == null){
                    answerInfoBean = answerInfos.get(i);
                }else {
                    answerInfoBean = answerInfoHashMap.get(testItemsBean.getAllTestID());
                }
                if(answerInfoBean != null){
                    String userAnswer = answerInfoBean.getUserAnswer();
                    // Only a non-empty saved answer marks a question as answered. Because i only
                    // rises, pager ends at the last such question.
                    if(!StringUtils.isEmpty(userAnswer)){
                        testItemsBean.setUserAnswer(userAnswer);
                        testItemsBean.setViewAnswer(true);
                        testItemsBean.setIsRight(answerInfoBean.getIsRight());
                        pager = i;
                    }
                    if(!StringUtils.isEmpty(answerInfoBean.getUserNote())){
                        testItemsBean.setUserNote(answerInfoBean.getUserNote());
                        testItemsBean.setHaveNote(1);
                    }
                    // The favourite flag is copied whenever an info entry exists, even one with no
                    // answer or note.
                    testItemsBean.setIsFav(answerInfoBean.getIsFav());
                }
            }

            // The question's own styleType wins, and the section type is the fallback.
            String testStyleType = StringUtils.isEmpty(testItemsBean.getStyleType()) ? testItemsBean.getType() : testItemsBean.getStyleType();
            switch (testStyleType){
                case "PDTEST" :
                    
                    // True/false questions get two fixed options, A for 对 and B for 错. The stored
                    // answer text becomes the matching letter, and any text other than 对 maps to
                    // B.
                    ArrayList<AnswerTestItemsBean.SelectedItemsBean> selectedItemsBeans = new ArrayList<>();
                    AnswerTestItemsBean.SelectedItemsBean yesBean = new AnswerTestItemsBean.SelectedItemsBean();
                    yesBean.setItemName("A");
                    yesBean.setContent("对");
                    selectedItemsBeans.add(yesBean);
                    AnswerTestItemsBean.SelectedItemsBean noBean = new AnswerTestItemsBean.SelectedItemsBean();
                    noBean.setItemName("B");
                    noBean.setContent("错");
                    selectedItemsBeans.add(noBean);
                    testItemsBean.setSelectedItems(selectedItemsBeans);
                    testItemsBean.setAnswer("对".equals(testItemsBean.getAnswer()) ? "A" : "B");
                    break;
                case "A3TEST":
                    if(!StringUtils.isEmpty(testItemsBean.getTitle())) {
                        // An A3 question with its own title gets the shared front title placed
                        // before it.
                        testItemsBean.setTitle(testItemsBean.getFrontTitle().concat(testItemsBean.getTitle()));
                    }
                    break;
                default:
                    break;
            }
            dataList.set(i, testItemsBean);
        }
        HashMap<String, Object> result = new HashMap<>();
        // The result keys are plain strings, so a rename must be matched wherever the map is read.
        result.put("data_list", dataList);
        result.put("pager", pager);
        return result;
    }
}
