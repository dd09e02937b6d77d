/*
 * Loads the user's profile on construction, turns it into a nine-entry list of display strings for
 * the activity, and later saves edits built from that same list. The constructor fires request 1,
 * which fetches the profile by guid; onSuccess parses it and builds infoList. setDate maps
 * infoList back into params and fires request 2. Whether that save succeeds or fails, the activity
 * finishes and returns the nickname.
 */
package com.norvetec.jszgksbd.newmvp.presenter;

import android.content.Intent;

import com.norvetec.jszgksbd.app.MyApplication;
import com.norvetec.jszgksbd.entity.UserLoginBean;
import com.norvetec.jszgksbd.mvp.presenter.BasePresenter;
import com.norvetec.jszgksbd.newmvp.bean.PersonalInfoBean;
import com.norvetec.jszgksbd.newmvp.contract.PersonalInfoContract;
import com.norvetec.jszgksbd.newmvp.model.PersonalInfoModel;
import com.norvetec.jszgksbd.newmvp.ui.activity.PersonalInfoActivity;
import com.norvetec.jszgksbd.newmvp.util.Logger;
import com.norvetec.jszgksbd.newmvp.util.ToastUtil;
import com.norvetec.jszgksbd.util.DataHelper;
import com.norvetec.jszgksbd.util.UserInfoManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonalInfoPresenter extends BasePresenter implements PersonalInfoContract.DateFormatter {
    private static final String TAG = "PersonalInfoPresenter=";

    private DataHelper dataCache;
    private UserLoginBean.UserLoginInfo userInfo;
    /**
     * Request body for the save call; it is created on the first setDate, then cleared and
     * refilled on each later call.
     */
    private Map<String, Object> params;

    private SimpleDateFormat dateFormat;
    private PersonalInfoModel parser;
    private List<String> infoList;
    private PersonalInfoBean.DataBean.Information personalInfo;
    private PersonalInfoActivity activity;

    public PersonalInfoPresenter(PersonalInfoActivity views) {
        super(views);
        this.activity = views;
        parser = new PersonalInfoModel(views);
        userInfo = UserInfoManager.getInstance(views).getUserLoginInfo();
        dataCache = DataHelper.getInstance(MyApplication.getContext());
        request(1);
    }

    @Override
    public Object doInBackground(int requestType) throws Exception {
        switch (requestType) {
            case 1:
                return httpUtils.getPersonalInfo(userInfo.getGuid());
            case 2:
                return httpUtils.setPersonalInfo(params);

        }
        return super.doInBackground(requestType);
    }

    @Override
    public void onSuccess(int requestType, Object object) throws Exception {
        Logger.logInfo(TAG, requestType + "===" + object);
        // A null response shows a toast and returns before the type switch, so neither load nor
        // save handling runs.
        if (object == null) {
            ToastUtil.showShort("请求到的数据有问题");
            return;
        }
        PersonalInfoBean bean;
        switch (requestType) {
            case 1:
                bean = parser.loadPersonalInfo(object.toString());
                // Only status 200 fills personalInfo and the list; any other status shows the
                // server's message and leaves both unchanged.
                if(bean.getStatus() == 200){
                    personalInfo = bean.getData().getPersonalInfo();
                    buildInfoList();
                }else{
                    ToastUtil.showShort(bean.getMsg());
                }
                break;
            case 2:
                // Returns the nickname at index 0 of infoList to the caller with result code 100
                // and closes the screen.
                Intent intent = activity.getIntent();
                intent.putExtra("NickName",infoList.get(0));
                activity.setResult(100,intent);
                activity.finish();
                break;
        }
    }

    @Override
    public void onFailure(int requestType, int statusCode, Object errorInfo) {
        // Only a failed save (type 2) is handled, and it ends the screen the same way a successful
        // save does; a failed load is ignored.
        switch (requestType) {
            case 2:
                Intent intent = activity.getIntent();
                intent.putExtra("NickName",infoList.get(0));
                activity.setResult(100,intent);
                activity.finish();
                break;
        }
    }

    // 依次为：昵称、性别、出生日期、备考阶段、是否愿意兼职、学历、毕业学校、所学专业、毕业年份
    private void buildInfoList() {
        infoList = new ArrayList<>();
        infoList.add(personalInfo.getNickName());
        // A null sex or part-time flag is stored as null so every field keeps its fixed index; 1
        // maps to 男 or 愿意, and any other value maps to 女 or 不愿意.
        if(personalInfo.getSex() != null)
            infoList.add(personalInfo.getSex() == 1?"男":"女");
        else
            infoList.add(null);
        infoList.add(personalInfo.getBirthday());
        infoList.add(personalInfo.getStageStr());
        if(personalInfo.getWillPartTime() != null)
        infoList.add(personalInfo.getWillPartTime() == 1?"愿意":"不愿意");
        else
            infoList.add(null);

        // Education may arrive as a String, which is used as is; any other type is replaced by the
        // bean's string form.
        Object obj = personalInfo.getEducationalBackground();
        if(obj != null){
            if(obj instanceof String){
                infoList.add((String) obj);
            }else {
                infoList.add(personalInfo.getEducationalBackgroundStr());
             }
        }
        else{
            infoList.add(null);
        }
        infoList.add(personalInfo.getGraduatedSchool());
        infoList.add(personalInfo.getProfession());
        infoList.add(personalInfo.getGraduatedTime());
        // Each branch adds exactly one entry, so the list always has nine entries in the order
        // given above, and setDate reads them by those indexes.
        activity.showTags(infoList);
    }

    @Override
    public String formatDate(Date date) {
        if (dateFormat == null)
            dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(date);
    }

    @Override
    public void setDate(Date date) {
        // Requires buildInfoList to have run first, since every field is read from infoList by
        // index; a null entry leaves its key out of the request.
        if(params == null)
            params = new HashMap<>();
        else
            params.clear();

        params.put("guid", userInfo.getGuid());
        params.put("appID", userInfo.getAppID());

        if (infoList.get(0) != null) {
            params.put("NickName", infoList.get(0));
        }
        if (infoList.get(1) != null) {
            // Sex is sent as 1 for 男 and 2 for anything else, matching the labels built in
            // buildInfoList.
            params.put("Sex", infoList.get(1).equals("男") ? 1 : 2);
        }
        // The birthday comes only from the date argument and not from index 2 of infoList, so a
        // null date sends no Birthday.
        if (date != null) {
            params.put("Birthday", date);
        }
        if (infoList.get(3) != null) {
            params.put("Stage", personalInfo.getStageInt(infoList.get(3)));
        }
        if (infoList.get(4) != null) {
            // WillPartTime is sent as a boolean, true only when the label is 愿意.
            params.put("WillPartTime", infoList.get(4).equals("愿意"));
        }
        if (infoList.get(5) != null) {
            params.put("EducationalBackground", personalInfo.getEducationalBackgroundInt(infoList.get(5)));
        }
        if (infoList.get(6) != null) {
            params.put("GraduatedSchool", infoList.get(6));
        }
        if (infoList.get(7) != null) {
            params.put("Profession", infoList.get(7));
        }
        if (infoList.get(8) != null) {
            params.put("GraduatedTime", infoList.get(8));
        }

        request(2);
    }
}
