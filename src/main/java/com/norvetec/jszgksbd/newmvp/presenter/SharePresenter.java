/*
 * Handles sharing a question-bank chapter. A logged-in user gets the share sheet, and a finished
 * share records the unlock on the QuestionBankModel, sets up a follow-up request on a timer and
 * shows a success dialog. A guest instead sees a login reminder whose confirm button opens the
 * welcome screen. Button clicks are reported through a separate BuriedPointPresenter.
 */
package com.norvetec.jszgksbd.newmvp.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.entity.Chapter_Classa_List_Bean;
import com.norvetec.jszgksbd.mvp.ui.activity.WelcomeActivity;
import com.norvetec.jszgksbd.newmvp.base.BasePresenter;
import com.norvetec.jszgksbd.newmvp.base.MvpContract;
import com.norvetec.jszgksbd.newmvp.model.BuriedPointPresenter;
import com.norvetec.jszgksbd.newmvp.model.QuestionBankModel;
import com.norvetec.jszgksbd.newmvp.ui.view.CommonAlertDialog;
import com.norvetec.jszgksbd.newmvp.util.CommonUtil;
import com.norvetec.jszgksbd.util.TimerListener;
import com.norvetec.jszgksbd.util.TimerUtils;
import com.norvetec.jszgksbd.util.UserInfoManager;

public class SharePresenter extends BasePresenter {
    private Activity activity;
    private final BuriedPointPresenter clickReporter;
    @Override
    public MvpContract.ModelCallback createModel(Activity activity) {
       return createViewImpl(activity);
    }
    public SharePresenter(Activity activity, String childType) {
        super(activity);
        this.activity = activity;
        ((QuestionBankModel)model).setBankType(childType);
        clickReporter = new BuriedPointPresenter(activity);
    }
    public QuestionBankModel createViewImpl(Activity activity) {
        return new QuestionBankModel(activity, this);
    }
    public void updateModel(String str){
        clickReporter.reportButtonClick(str);
    }
    public void onShareDone() {
        // Sets a 200 ms duration on the shared TimerUtils instance and a listener that issues
        // request 2 with null params when it finishes.
        TimerUtils.getInstance().setDuration(200L);
        TimerUtils.getInstance().setListener(new TimerListener() {
            @Override
            public void onFinish() {
                requestData(2,null);
            }

            @Override
            public void onTick(final long remainTimes) {
            }
        });
    }

    public void share(Activity activity, Chapter_Classa_List_Bean.ChildsBeanXX bean){
        if(UserInfoManager.getInstance(activity).isLoggedIn()){
        String titlePre = "";
        // A null top name becomes an empty prefix, so the share title is just the chapter name.
        if(bean.getTopName() != null){
            titlePre = bean.getTopName();
        }
        // doShare runs from the share result callback, receiving the chosen platform.
        CommonUtil.share(activity, CommonUtil.buildShareWeb(activity, titlePre + bean.getName()), result -> doShare(bean, activity,result));
        }else {
            CommonAlertDialog alertDialog = new CommonAlertDialog(activity);
            alertDialog.setTitle(activity.getString(R.string.visitor_login_reminder))
                    .setConfirmButton(activity.getString(R.string.define), v -> goToLogin(activity,v))
                    .setCancelButton(activity.getString(R.string.cancel), null).show();

        }
    }

    private static void goToLogin(Activity activity, View v) {
        Intent intent = new Intent(activity, WelcomeActivity.class);
        // Opens the welcome screen with INTENT_WELCOME set to 1; the settings sign-out uses 0.
        intent.putExtra("INTENT_WELCOME",1);
        activity.startActivity(intent);
    }

    private void doShare(Chapter_Classa_List_Bean.ChildsBeanXX bean, Activity activity, SHARE_MEDIA result) {
        params.clear();
        params.put("appID", userLoginInfo.getAppID());
        params.put("guid", userLoginInfo.getGuid());
        // Request 5 records the chapter's type and ID with source 1; the timer and the success
        // dialog are set up right after the call.
        params.put("sourceID", bean.getChapterType());
        params.put("materialCptID", bean.getID());
        params.put("source", 1);
        ((QuestionBankModel)model).requestData(5, params);
        onShareDone();
        showShareSuccess(bean.getName(),activity);
    }

    private void showShareSuccess(String name, Context context) {
        CommonAlertDialog alertDialog = new CommonAlertDialog(context);
        // The message names the shared chapter as unlocked, and the confirm button has no click
        // action.
        alertDialog.setTitle("分享成功").setMessage("已解锁" + name).setConfirmButton("确定", null);
        alertDialog.show();
    }
}
