/*
 * Fetches the done and right counts for one chapter row of Chaper_Exercise_level_Four and writes
 * them into that row. loadChapter shows the spinner and queues task 1 with a map holding the id
 * and the row position. doInBackground reads the id back from that map and calls LoginApi.getNum
 * with the stored user's app id and guid. The map-carrying onSuccess parses the JSON reply with
 * the model's Gson, updates the row and refreshes the adapter. requestParams keeps the last map so
 * that refresh can repeat the same request.
 */
package com.norvetec.jszgksbd.mvp.presenter;

import com.norvetec.jszgksbd.entity.Chapter_Classa_List_Bean;
import com.norvetec.jszgksbd.mvp.contract.ChapterExerciseContract;
import com.norvetec.jszgksbd.mvp.model.ChapterModel;
import com.norvetec.jszgksbd.mvp.ui.activity.Chaper_Exercise_level_Four;
import com.norvetec.jszgksbd.mvp.ui.adapter.ChapterAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChapterExercisePresenter extends BasePresenter implements ChapterExerciseContract.ChapterExerciseView {
    private Chaper_Exercise_level_Four activity;
    private ChapterModel model;
    private ChapterAdapter adapter;
    private Map<String, Object> requestParams;

    public ChapterExercisePresenter(Chaper_Exercise_level_Four context) {
        super(context);
        activity = context;
        model = new ChapterModel(context);
    }

    /**
     * The row position travels with the request's params to onSuccess. The id is stored as a
     * String because doInBackground casts it back to String.
     */
    public void loadChapter(int chapterPosition, int childsBeanXId) {
        activity.showLoading();
        requestParams = new HashMap<>();
        requestParams.put("id", "" + childsBeanXId);
        requestParams.put("position", chapterPosition);
        request(1, requestParams);
    }

    @Override
    public Object doInBackground(int taskCode, Map<String, Object> params) throws Exception {

        switch (taskCode) {
            case 1:
                // Precondition: the id must be a String, as loadChapter stores it, or this cast
                // throws.
                String childsBeanXId = (String) params.get("id");
                return LoginApi.getNum(model.getUserInfo().getAppID(), model.getUserInfo().getGuid(), childsBeanXId);
        }
        return super.doInBackground(taskCode, params);
    }

    @Override
    public void onSuccess(int taskCode, Object result, Map<String, Object> params) throws Exception {
        // The spinner is hidden before the null check, so a null reply still clears it.
        activity.hideLoading();
        if (result == null) return;
        switch (taskCode) {
            case 1:
                int chapterPosition = (Integer) params.get("position");

                // Gson parses untyped JSON numbers into Double, which is why status and the counts
                // are cast to Double and then truncated to int. For example, a testCount of 12.0
                // becomes 12.
                Map<String, Object> map = model.gson.fromJson((String) result, Map.class);
                List<Map<String, Object>> dataList = (List<Map<String, Object>>) map.get("data");
                int status = Double.valueOf((Double) map.get("status")).intValue();
                if (status == 200) {
                    if (dataList != null && dataList.size() > 0) {
                        Map<String, Object> data = dataList.get(0);
                        int doneNum = Double.valueOf(((Double) data.get("testCount"))).intValue();
                        int rightNum = Double.valueOf((Double) data.get("RightCount")).intValue();

                        // chapterPosition indexes the activity's list, so it must still be in
                        // range when the reply arrives. The element must be a ChildsBeanXX.
                        Chapter_Classa_List_Bean.ChildsBeanXX c = (Chapter_Classa_List_Bean.ChildsBeanXX) activity.getChapterList().get(chapterPosition);
                        c.setDoneNum(doneNum);
                        c.setRightNum(rightNum);
                        activity.getAdapter().notifyDataSetChanged();
                    } else {
                        // With no data, the row is zeroed only when the cached ZJLXRE value reads
                        // "true". The value is removed on every pass through this branch, so it
                        // takes effect at most once.
                        String deleteMessage = model.spCache.getString("ZJLXRE");
                        model.spCache.remove("ZJLXRE");
                        if (deleteMessage != null && deleteMessage.length() > 0) {
                            if (deleteMessage.equals("true")) {
                                Chapter_Classa_List_Bean.ChildsBeanXX c = (Chapter_Classa_List_Bean.ChildsBeanXX) activity.getChapterList().get(chapterPosition);
                                c.setDoneNum(0);
                                c.setRightNum(0);
                                activity.getAdapter().notifyDataSetChanged();
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void refresh() {
        // Reissues the last loadChapter request; requestParams is null until loadChapter has run.
        // The adapter is notified at once, before the new counts arrive, and onSuccess notifies it
        // again when the row is updated.
        request(1, requestParams);
        activity.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onFailure(int taskCode, int httpCode, Object errorMsg) {
        // Only the spinner is cleared; the row keeps its previous counts.
        activity.hideLoading();
    }

    @Override
    public void onLoadError() {

    }
}
