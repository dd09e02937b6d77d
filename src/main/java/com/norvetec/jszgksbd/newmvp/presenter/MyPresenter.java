/*
 * Runs the profile screen's requests through the inherited request mechanism: doInBackground picks
 * the HTTP call for each code, and onSuccess parses the reply and updates the fragment or
 * activity. start asks for personal info and the invitation code. A successful invitation code
 * reply then requests the share menu, whose link gets that code appended, so request 6 relies on
 * request 5 having set invitationCode. setState stores the chosen head image before request 1
 * reads it, and loadRedDot refreshes the badge and menu. userLoginInfo is read once in the
 * constructor and reused by every request.
 */
package com.norvetec.jszgksbd.newmvp.presenter;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.norvetec.jszgksbd.entity.UserLoginBean;
import com.norvetec.jszgksbd.mvp.presenter.BasePresenter;
import com.norvetec.jszgksbd.newmvp.bean.PersonalInfoBean;
import com.norvetec.jszgksbd.newmvp.bean.Red_dotBean;
import com.norvetec.jszgksbd.newmvp.bean.ShareSellBean;
import com.norvetec.jszgksbd.newmvp.contract.PlayerContract;
import com.norvetec.jszgksbd.newmvp.model.UserInfoModel;
import com.norvetec.jszgksbd.newmvp.ui.activity.NewMainActivity;
import com.norvetec.jszgksbd.newmvp.ui.fragment.MyFragment;
import com.norvetec.jszgksbd.newmvp.util.CommonUtil;
import com.norvetec.jszgksbd.newmvp.util.Logger;
import com.norvetec.jszgksbd.newmvp.util.StringUtil;
import com.norvetec.jszgksbd.util.UserInfoManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Backs the profile screen with one request code per purpose: head image (1), personal info (2), red
 * dots (3, 4), invitation code (5) and share menu (6).
 */
public class MyPresenter extends BasePresenter implements PlayerContract.PlayerCallback {

    private static final String TAG = "MyPresenter";
    /**
     * Parses the reply strings and holds the results that onSuccess reads back.
     */
    private final UserInfoModel model;
    private UserLoginBean.UserLoginInfo userLoginInfo;
    private NewMainActivity activity;
    private MyFragment fragment;
    /**
     * Set by setState, then read by request 1 and by the fragment callback after the upload.
     */
    private int headId;
    /**
     * Codes 5 and 6 clear and refill this map before use, while code 4 sends its current contents
     * as they are.
     */
    Map<String, Object> params;
    /**
     * Stored when code 5 succeeds and appended to the share link when code 6 succeeds.
     */
    private String invitationCode;

    public MyPresenter(NewMainActivity activity, MyFragment fragment) {
        super(activity);
        this.activity = activity;
        this.fragment = fragment;
        params = new HashMap<>();
        UserInfoManager instance = UserInfoManager.getInstance(activity);
        userLoginInfo = instance.getUserLoginInfo();
        model = new UserInfoModel(activity);
    }

    public boolean isLogin(){
        return UserInfoManager.getInstance(activity).isLoggedIn();
    }

    public UserLoginBean.UserLoginInfo getUserLoginInfo(){return userLoginInfo;}

    @Override
    public void setState(int index) {
        // The field is set before request(1) because the background call for code 1 reads headId.
        headId = index;
        request(1);
    }

    @Override
    public void start() {
        request(2);
        // The invitation code, then the share menu (request 6) for the share banner.
        request(5);
    }


    @Override
    public Object doInBackground(int requestCode) throws Exception {
        if (requestCode == 1) {
            return httpUtils.setHead(userLoginInfo.getAppID(), userLoginInfo.getGuid(), userLoginInfo.getUserID(), headId);
        } else if (requestCode == 2) {
            return httpUtils.getPersonalInfo(userLoginInfo.getGuid());
        } else if (requestCode == 3) {
            // Code 3 builds a fresh map instead of using the shared params.
            Map<String, Object> map = new HashMap<>();
            map.put("appID", userLoginInfo.getAppID());
            map.put("guid", userLoginInfo.getGuid());
            map.put("channelID", "1");
            return httpUtils.getRed_dotBean(map);
        } else if (requestCode == 4) {
            return httpUtils.setRed_Dot(params);
        }else if (requestCode == 5) {
            params.clear();
            params.put("guid",userLoginInfo.getGuid());
            params.put("appID",userLoginInfo.getAppID());
            return  httpUtils.invitationCode(params);
        } else  if (requestCode == 6) {
            params.clear();
            params.put("guid",userLoginInfo.getGuid());
            params.put("appID",userLoginInfo.getAppID());
            params.put("clientType", 2);
            return  httpUtils.apiMenu(params);
        }
        // Codes outside 1 to 6 fall back to the base implementation.
        return super.doInBackground(requestCode);
    }

    @Override
    public void onSuccess(int requestCode, Object object) throws Exception {
        Logger.logError(TAG, "onSuccess===" + object);
        if (requestCode == 1) {
            model.parseUploadResult((String) object);
            fragment.onSelect(model.getUploadMessage(), headId);
        } else if (requestCode == 2) {
            model.parsePersonalInfo((String) object);
            PersonalInfoBean.DataBean.Information personalInfo = model.getPersonalInfo().getData().getPersonalInfo();
            fragment.onItemClick(personalInfo.getUserHeadID());
        } else if (requestCode == 3) {
            model.parseRedDots((String) object);
            List<Red_dotBean.DataBean> redDots = model.getRedDots();
            // An invalid or empty list leaves both the badge and the menu unchanged.
            if (CommonUtil.isValid(redDots)) {
                Red_dotBean.DataBean bean = redDots.get(0);
                ArrayList<String> subList = new ArrayList<>();
                // A 1 in any of the four flags shows the badge, and the menu gets at most one
                // entry, with messages ahead of the update log. For example, sysMessageHit 1 with
                // testLogHit 1 adds only the messages entry. All flags at zero hide the badge and
                // pass an empty list.
                if (bean.getTestFeedBackHit() == 1 || bean.getSysMessageHit() == 1 || bean.getTestLogHit() == 1 || bean.getExamGuide() == 1) {
                    activity.showBadge();
                    if (bean.getTestFeedBackHit() == 1 || bean.getSysMessageHit() == 1) {
                        subList.add("我的消息");
                    } else if (bean.getTestLogHit() == 1 || bean.getExamGuide() == 1) {
                        subList.add("更新日志");
                    }
                }else{
                    activity.hideBadge();
                }
                fragment.setMenuData(subList);
            }
        }else if (requestCode == 5) {
            JSONObject jsonObject = StringUtil.toJsonObject(object);
            if (jsonObject !=null) {
                int status = jsonObject.optInt("status");
                // A non-200 status leaves invitationCode unchanged, and the share menu is never
                // requested.
                if (status == 200) {
                    invitationCode = jsonObject.optString("data");
                    request(6);
                }
            }
        } else  if (requestCode == 6) {
            JSONObject jsonObject = StringUtil.toJsonObject(object);
            if (jsonObject != null) {
                int status = jsonObject.optInt("status");
                if (status == 200) {
                    String data = jsonObject.optString("data");
                    // data must be a JSON array string with at least one item, since only the
                    // first element is used.
                    ShareSellBean bean = (ShareSellBean) ((List) GsonUtils.fromJson(data, new TypeToken<List<ShareSellBean>>() {
                    }.getType())).get(0);
                    // 加个参数，code码
                    bean.setEventLink(bean.getEventLink().concat("?code=").concat(invitationCode));
                    // With invitation code ABC, an eventLink ending in /share reaches the fragment
                    // ending in /share?code=ABC.
                    fragment.showShareSell(bean);
                }
            }
        }
        // The base onSuccess runs for every code, after the screen updates above.
        super.onSuccess(requestCode, object);
    }

    @Override
    public void onFailure(int requestCode, int errorCode, Object data) {
        // Failures only run the base handling and log; no request code has its own recovery.
        super.onFailure(requestCode, errorCode, data);
        Logger.logError(TAG, "MyPresenter=========onFailure");
    }

    /**
     * Refreshes the badge and menu entries through code 3.
     */
    public void loadRedDot() {
        request(3);
    }
}
