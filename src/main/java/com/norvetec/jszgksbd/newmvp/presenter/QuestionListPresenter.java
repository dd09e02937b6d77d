/*
 * Builds the request parameters for one question list page and starts the request through
 * QuestionListModel, whose results go to the callback given to the constructor. The category
 * string chooses the request type and which parameters are sent. The chapter id comes from the
 * starting activity's intent. The page number is fixed at construction, and the search keyword can
 * be replaced through onMessage before onConfirm sends the next request.
 */
package com.norvetec.jszgksbd.newmvp.presenter;

import android.app.Activity;
import android.content.Intent;

import com.norvetec.jszgksbd.newmvp.contract.RefreshContract;
import com.norvetec.jszgksbd.newmvp.listener.ResultCallback;
import com.norvetec.jszgksbd.newmvp.model.QuestionListModel;

/**
 * Builds the paged list request for one question category and sends it through QuestionListModel.
 * Results go to the callback passed to the constructor.
 */
public class QuestionListPresenter implements RefreshContract.RefreshCallback{
    /**
     * Read once from the intent extra "cptID"; it is 0 when the extra is absent, and it is sent
     * only for the chapter-level categories.
     */
    private int cptId;
    /**
     * Set only in the constructor, so every onConfirm sends the same curPage.
     */
    private int page;
    private String keyWord;
    private String category;
    private QuestionListModel model;

    public QuestionListPresenter(Activity activity, String category, int page,String keyWord, ResultCallback callback){
        this.category=category;
        this.page=page;
        this.keyWord=keyWord;
        Intent intent = activity.getIntent();
        cptId = intent.getIntExtra("cptID", 0);
        model=new QuestionListModel(activity,callback);
        // A page of 0 or less sends nothing at construction, and no request goes out until
        // onConfirm is called from outside.
        if(page>0){
            onConfirm();
        }
    }

    @Override
    public void onMessage(String msg) {
        // Only stores the keyword; the search category sends it on the next onConfirm, and other
        // categories ignore it.
        keyWord=msg;
    }

    @Override
    public void onConfirm() {
        // Clearing first keeps keys from an earlier request in this shared map out of the next
        // one; a category matching no case leaves the map empty and sends no request.
        model.params.clear();
        // A switch on a String throws NullPointerException if category is null.
        switch (category) {
            // Both labels share the parameters and differ only in queryType: "易错试题" sends 3 and
            // "热点试题" sends 2. Both send cptID -1 rather than the intent's chapter id.
            case "热点试题":
            case "易错试题":
                if ("易错试题".equals(category)) {
                    model.params.put("queryType", 3);
                } else {
                    model.params.put("queryType", 2);
                }
                model.params.put("appID", model.userInfo.getAppID());
                model.params.put("appEName", model.userInfo.getAppEName());
                model.params.put("curPage", page);
                model.params.put("guid", model.userInfo.getGuid());
                model.params.put("cptID", -1);
                model.request(2);
                break;
            // The only branch that sends keyWord, userID and userName, and the only one using
            // request type 1.
            case "查找试题":
                model.params.put("appEName", model.userInfo.getAppEName());
                model.params.put("keyWord", keyWord);
                model.params.put("curPage", page);
                model.params.put("guid", model.userInfo.getGuid());
                model.params.put("appID", model.userInfo.getAppID());
                model.params.put("userID", model.userInfo.getUserID());
                model.params.put("userName", model.userInfo.getUserPhone());
                model.request(1);
                break;

            // In each paired case below, the label starting with "我的" sends cptID -1, and the
            // other label sends the cptId taken from the intent.
            case "本章错题":
            case "我的错题":
                if (category.equals("我的错题")) {
                    model.params.put("cptID", -1);
                }else {
                    model.params.put("cptID", cptId);
                }
                model.params.put("appID", model.userInfo.getAppID());
                model.params.put("appEName", model.userInfo.getAppEName());
                model.params.put("curPage", page);
                model.params.put("guid", model.userInfo.getGuid());
                // Fixed page size of 50 with oldFirst 0, the same values sent by the notes and
                // favourites branches.
                model.params.put("eachPageNum", 50);
                model.params.put("oldFirst", 0);
                model.request(3);
                break;
            // Same parameters as the branch above, except that appEName is not sent; it uses
            // request type 5.
            case "本章笔记":
            case "我的笔记":
                if (category.equals("我的笔记")) {
                    model.params.put("cptID", -1);
                }else {
                    model.params.put("cptID", cptId);
                }
                model.params.put("appID", model.userInfo.getAppID());
                model.params.put("curPage", page);
                model.params.put("guid", model.userInfo.getGuid());
                model.params.put("eachPageNum", 50);
                model.params.put("oldFirst", 0);
                model.request(5);
                break;
            // Same parameter set as the notes branch, but it uses request type 4.
            case "本章收藏":
            case "我的收藏":
                if (category.equals("我的收藏")) {
                    model.params.put("cptID", -1);
                }else {
                    model.params.put("cptID", cptId);
                }
                model.params.put("appID", model.userInfo.getAppID());
                model.params.put("curPage", page);
                model.params.put("guid", model.userInfo.getGuid());
                model.params.put("eachPageNum", 50);
                model.params.put("oldFirst", 0);
                model.request(4);
                break;
        }
    }
}
