/*
 * Loads one page of the user's wrong answers for My_mistake_Activity and turns it into swipeable
 * pages. loadPage or the page buttons set pageIndex and queue TASK_MAIN, and doInBackground sends
 * pageIndex with a page size of "50". onSuccess parses the reply into answers and builds one
 * AnswerItemView per counted item. It then installs a new pager adapter, retitles the screen with
 * the answer count and rewires the previous and next buttons. answerList and viewList are reused
 * across pages and cleared before each refill.
 */
package com.norvetec.jszgksbd.mvp.presenter;

import android.view.View;
import android.widget.Toast;

import com.norvetec.jszgksbd.entity.UserLoginBean;
import com.norvetec.jszgksbd.mvp.contract.MyMistakeContract;
import com.norvetec.jszgksbd.mvp.model.MyMistakeModel;
import com.norvetec.jszgksbd.mvp.ui.activity.DbaseActivity;
import com.norvetec.jszgksbd.mvp.ui.activity.My_mistake_Activity;
import com.norvetec.jszgksbd.mvp.ui.adapter.ViewListPagerAdapter;
import com.norvetec.jszgksbd.mvp.ui.views.AnswerItemView;
import com.norvetec.jszgksbd.util.UserInfoManager;
import com.norvetec.jszgksbd.util.answer_sheet.AnswerSheetParser;
import com.norvetec.jszgksbd.util.answer_sheet.SelfAnswerBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import logging.output.DebugLog;

public class MyMistakePresenter extends BasePresenter implements MyMistakeContract.MyMistakeView {
    /**
     * Set by loadPage and setPageIndex, and moved by one by the button handlers. It is read when
     * doInBackground builds the request.
     */
    public int pageIndex;
    private int pageCount;
    private List<AnswerItemView> viewList = new ArrayList<>();
    private List<SelfAnswerBean> answerList = new ArrayList<>();

    private My_mistake_Activity mistakeActivity;
    private MyMistakeModel model;

    /**
     * The context must be a My_mistake_Activity, since it is cast to that type.
     */
    public MyMistakePresenter(DbaseActivity context) {
        super(context);
        mistakeActivity = (My_mistake_Activity) context;
        model = new MyMistakeModel(mistakeActivity);

    }

    @Override
    public void onDestroy() {
        // Base references go first, then the model, then the answer list. After this, the model
        // and activity fields that onSuccess uses are null.
        super.onDestroy();
        if (model != null) {
            model.onDestroy();
        }
        model = null;

        answerList.clear();
        mistakeActivity = null;
    }

    public void loadPage(int page) {
        pageIndex = page;
        request2(TASK_MAIN);
    }

    @Override
    public Object doInBackground(int taskCode) throws Exception {
        UserLoginBean.UserLoginInfo parcelData = UserInfoManager.getInstance(mistakeActivity).getUserLoginInfo();
        switch (taskCode) {
            case TASK_MAIN:
                DebugLog.e(pageIndex + "");
                // The page number is sent as a string with a fixed size of "50". The button logic
                // tests that same 50 to decide whether a next page exists.
                return httpUtils.getMyMisTakeData(parcelData.getAppID() + "", parcelData.getAppEName(), pageIndex + "", "50",
                        "0", "0", parcelData.getGuid() + "", "-1", "0");

        }
        return super.doInBackground(taskCode);
    }


    @Override
    public void onSuccess(int taskCode, Object result) throws Exception {
        if (result == null) return;
        switch (taskCode) {
            case TASK_MAIN:
                Map<String, Object> dataMap = AnswerSheetParser.parseAnswerMap(model.gson.fromJson((String) result, Map.class).get("data"), mistakeActivity);
                List list = (List) dataMap.get("userInfo");
                List answerList2 = (List) dataMap.get("answerData");
                answerList.clear();
                answerList.addAll(answerList2);
                model.parseCount((String) result);
                // pageCount comes from the model's count in the raw reply and bounds the loop
                // below, so answerList must hold at least pageCount entries.
                pageCount = model.parseCount((String) result);
                viewList.clear();
                for (int i = 0; i < pageCount; i++) {
                    viewList.add(new AnswerItemView(mistakeActivity, answerList.get(i)));
                }

                // A fresh adapter replaces the old one on each load because viewList has just been
                // rebuilt.
                mistakeActivity.myMistakaViewPager.setAdapter(new ViewListPagerAdapter(viewList));

                // The title ends with the number of answers on this page, in parentheses.
                mistakeActivity.setTitleText("\u6211\u7684\u9519\u9898 \uFF08" + answerList.size() + ")");

                mistakeActivity.hideLoading();
                // Both listeners are set again on every successful load, replacing the previous
                // ones. They read pageIndex and answerList when clicked, not when set.
                mistakeActivity.firstIteam.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (pageIndex <= 0) {
                            Toast.makeText(mistakeActivity, "当前已经是第一页了", Toast.LENGTH_SHORT).show();
                        } else {
                            // The counter text and pager position change at once; the new page's
                            // content arrives later through onSuccess.
                            pageIndex--;
                            mistakeActivity.curriteamText.setText("第" + pageIndex + "页");
                            request2(TASK_MAIN);
                            mistakeActivity.mistakeAdapter.notifyDataSetChanged();
                            mistakeActivity.pageAdapter.notifyDataSetChanged();
                            mistakeActivity.myMistakaViewPager.setCurrentItem(pageIndex);
                        }
                    }
                });

                mistakeActivity.seckendIteam.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Forward is refused when the loaded page holds fewer than 50 answers,
                        // since that is the last page.
                        if (answerList.size() < 50) {
                            Toast.makeText(mistakeActivity, "当前已经是最后一页", Toast.LENGTH_SHORT).show();
                        } else {
                            mistakeActivity.showLoading();
                            pageIndex++;
                            request2(TASK_MAIN);
                            mistakeActivity.myMistakaViewPager.setCurrentItem(pageIndex);
                            mistakeActivity.curriteamText.setText("第" + pageIndex + "页");
                            mistakeActivity.mistakeAdapter.notifyDataSetChanged();
                            mistakeActivity.pageAdapter.notifyDataSetChanged();
                            mistakeActivity.hideLoading();

                        }
                    }
                });

                // Next is shown only for a full page: 50 answers show it and 49 hide it, matching
                // the test in the forward handler.
                if (answerList.size() >= 50) {
                    mistakeActivity.nextIteam.setVisibility(View.VISIBLE);
                } else {
                    mistakeActivity.nextIteam.setVisibility(View.GONE);
                }


                break;
            default:
                break;
        }
    }


    @Override
    public void onFailure(int taskCode, int httpCode, Object errorMsg) {
        super.onFailure(taskCode, httpCode, errorMsg);
    }

    /**
     * Sets the page without requesting it; loadPage does both.
     */
    public void setPageIndex(int page) {
        pageIndex = page;
    }
}
