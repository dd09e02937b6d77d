/*
 * Drives the splash screen: it asks for storage, phone, camera and audio permissions, waits two
 * seconds, then either logs in with saved credentials or shows the login panel. Task 1 is the
 * credential login: on success it queues task 2 and sends the activity to one of its targets, and
 * on failure it opens LoginActivity. Task 3 is a tourist login whose reply fills and saves the
 * stored user info, then queues tasks 2 and 4 and opens TypeJobActivity. The replies to tasks 2
 * and 4 fall to the default case in onSuccess. autoLogin sets userId and userPassword, and task 1
 * reads them.
 */
package com.norvetec.jszgksbd.mvp.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.norvetec.jszgksbd.entity.UserLoginBean;
import com.norvetec.jszgksbd.mvp.contract.WelcomeContract;
import com.norvetec.jszgksbd.mvp.model.LoginModel;
import com.norvetec.jszgksbd.mvp.ui.activity.LoginActivity;
import com.norvetec.jszgksbd.mvp.ui.activity.TypeJobActivity;
import com.norvetec.jszgksbd.mvp.ui.activity.WelcomeActivity;
import com.norvetec.jszgksbd.newmvp.util.Logger;
import com.norvetec.jszgksbd.newmvp.util.StringUtil;
import com.norvetec.jszgksbd.newmvp.util.ToolsUtil;
import com.norvetec.jszgksbd.network.async.AsyncTaskManager;
import com.norvetec.jszgksbd.util.DataHelper;
import com.norvetec.jszgksbd.util.TimerListener;
import com.norvetec.jszgksbd.util.TimerUtils;
import com.norvetec.jszgksbd.util.UserInfoManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.json.JSONObject;

public class WelcomePresenter extends BasePresenter implements WelcomeContract.Presenter {
    private static final String LOG_TAG = "WelcomePresenter=";
    private RxPermissions permissions;
    private RxErrorHandler errorHandler;
    private WelcomeActivity activity;
    private DataHelper spCache;
    private LoginModel loginModel;
    private String userId, userPassword;

    public WelcomePresenter(Activity context) {
        super(context);
        activity = (WelcomeActivity) context;
        // The error handler comes from the app component reached through the activity, and is
        // passed on to the permission request.
        errorHandler = com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(activity).rxErrorHandler();
        permissions = new RxPermissions(activity);
        loginModel = new LoginModel(activity);
        spCache = DataHelper.getInstance(activity);

    }

    @Override
    public Object doInBackground(int taskCode, Map<String, Object> params) throws Exception {
        switch (taskCode) {
            case 1:
                // Reads the userId and userPassword fields, not the params map, so these fields
                // must be set before task 1 is queued, as autoLogin does.
                return LoginApi.requestLogin(userId, userPassword);
            case 2:
                // Fills the caller's empty map with values from the saved user; a null phone is
                // sent as an empty string.
                UserLoginBean.UserLoginInfo parcelData = UserInfoManager.getInstance(activity).getUserLoginInfo();
                params.put("userName", parcelData.getUserPhone() == null ? "" : parcelData.getUserPhone());
                params.put("agentCode", "888");
                params.put("userID", parcelData.getUserID());
                params.put("userType", 3);
                params.put("clientType", 2);
                params.put("codeName", 9131);
                return LoginApi.collectionLogin(params);
            // The tourist login identifies the device by ToolsUtil.getPhoneSerial, together with
            // fixed client values.
            case 3:
                params.put("userAgent", "client_android");
                params.put("clientType", "Android");
                params.put("phoneSerial", ToolsUtil.getPhoneSerial());
                return LoginApi.touristLogin(params);
            case 4:
                // Reuses the parcelData variable declared in case 2, since all cases of a switch
                // share one scope.
                parcelData = UserInfoManager.getInstance(activity).getUserLoginInfo();
                params.put("userName", "");
                params.put("appEName", parcelData.getAppEName());
                params.put("appName", parcelData.getAppName());
                params.put("btnName", "游客登录");
                params.put("userType", 2);
                params.put("appVN", String.valueOf(parcelData.getAppVn()));
                params.put("agentCode", 9131);
                params.put("clientType", 2);
                return LoginApi.setBuried(params);
        }
        // Unknown codes fall through to the single-argument base method, which returns null.
        return super.doInBackground(taskCode);
    }

    @Override
    public void onSuccess(int taskCode, Object result) {
        Logger.logInfo(LOG_TAG, taskCode + "===" + result);
        Intent intent;
        UserLoginBean.UserLoginInfo loginInfo;
        switch (taskCode) {
            case 1:
                intent = new Intent();
                if (result != null) {
                    loginModel.parseLogin((String) result, userId, userPassword);
                    UserLoginBean userLoginBean = loginModel.getUserLoginBean();
                    loginInfo = userLoginBean.getData();
                    // Status 200 with data continues. jumpToTarget then gets 0 when the app name
                    // is set and 1, with from=splash, when it is empty; any other status gets 2.
                    if (200 == userLoginBean.getStatus() && loginInfo != null) {
                        request(2, new HashMap<String, Object>());
                        ToolsUtil.onEventWithUser(activity,loginInfo,"YK_signIn");

                        if (!StringUtils.isEmpty(loginInfo.getAppEName())) {
                            activity.jumpToTarget(0, intent);
                        } else {
                            intent.putExtra("from", "splash");
                            activity.jumpToTarget(1, intent);
                        }
                    } else {
                        activity.jumpToTarget(2, intent);
                    }
                } else {
                    // A null reply counts as a failed login and replaces this screen with
                    // LoginActivity.
                    ToastUtils.showLong("登录失败!");
                    intent.setClass(activity, LoginActivity.class);
                    activity.startActivity(intent);
                    activity.finish();
                }
                break;
            case 3:
                JSONObject jsonObject = StringUtil.toJsonObject(result);
                // optInt returns 0 for a missing status, so such a reply takes the else branch,
                // the same as a null object.
                if (jsonObject != null && jsonObject.optInt("status") == 200) {
                    JSONObject dataObject = jsonObject.optJSONObject("data");
                    loginInfo = UserInfoManager.getInstance(activity).getUserLoginInfo();
                    loginInfo.setAppID(dataObject.optInt("appID"));
                    loginInfo.setAppEName(dataObject.optString("appEName"));
                    loginInfo.setAppName(dataObject.optString("appName"));
                    loginInfo.setAppCName(dataObject.optString("appCName"));
                    loginInfo.setAppVn(dataObject.optInt("appVn"));
                    loginInfo.setNickName(dataObject.optString("NickName"));
                    loginInfo.setGoApp(dataObject.optString("goApp"));
                    loginInfo.setGuid(dataObject.optString("guid"));

                    loginInfo.setVip(dataObject.optBoolean("isVip"));
                    loginInfo.setStudyDayCount(dataObject.optInt("studyDayCount"));
                    loginInfo.setUserID(dataObject.optInt("userID"));
                    // The traveler flag is set only on this tourist path, before the info is
                    // saved.
                    loginInfo.setTraveler(true);
                    UserInfoManager.getInstance(activity).saveUserInfo(loginInfo);

                    ToolsUtil.onEvent(activity,"YK_touristsSigin");

                    // Both follow-up tasks read the user info that was just saved, so they must be
                    // queued after saveUserInfo.
                    request(2, new HashMap<String, Object>());
                    request(4, new HashMap<String, Object>());
                    activity.openActivity(TypeJobActivity.class, true);
                } else {
                    activity.jumpToTarget(3, null);
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(int taskCode, int httpCode, Object strMsg) {
        Logger.logInfo(LOG_TAG, taskCode + "===" + httpCode + "===" + strMsg);
        if (taskCode == 1) {
            // No network gets its own message. Both branches then replace this screen with
            // LoginActivity.
            if (httpCode == AsyncTaskManager.HTTP_NULL_CODE) {
                ToastUtils.showLong("请检查网络");
            } else {
                ToastUtils.showLong("登录失败!");
            }
            activity.startActivity(new Intent(activity, LoginActivity.class));
            activity.finish();
        } else if (taskCode == 3) {
            // A failed tourist login goes to the same target as a non-200 reply in onSuccess.
            // Failures of other task codes only log.
            activity.jumpToTarget(3, null);
        }
    }

    @Override
    public void requestPermissions() {
        // Granted, denied and permanently denied all end in the same two-second delay, so
        // autoLogin runs in every case; only the message differs.
        com.jess.arms.utils.PermissionUtil.requestPermission(new com.jess.arms.utils.PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                delayThenNavigate(2 * 1000);
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissionsList) {
                activity.showMessage("权限申请失败,不能运行软件");
                delayThenNavigate(2 * 1000);
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissionsList) {
                activity.showMessage("请在设置中打开本软件所需的权限");
                delayThenNavigate(2 * 1000);
            }
        }, permissions, errorHandler, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    @Override
    public void delayThenNavigate(long millis) {
        TimerUtils.getInstance().start(millis);
        // Only onFinish acts, calling autoLogin once the timer started above has run out.
        TimerUtils.getInstance().setListener(new TimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                autoLogin();
            }
        });
    }

    /**
     * Shows the given state on the splash screen; 3 is the login/register panel.
     */
    public void changeState(int state, Map<String, Object> params) {
        activity.onAdStateChanged(state, params);
    }

    private void autoLogin() {
        // Credentials come from the DataHelper cache under USER_ID and USER_PSD. Both must be
        // non-empty; otherwise no request is made and the code falls back to jumpToTarget(3).
        userId = spCache.getString("USER_ID");
        userPassword = spCache.getString("USER_PSD");
        if (!StringUtils.isEmpty(userId) && !StringUtils.isEmpty(userPassword)) {
            Map<String, Object> params = new HashMap<>();
            params.put("userID", userId);
            params.put("userPass", userPassword);
            // The map also carries the credentials, though case 1 of doInBackground reads them
            // from the fields.
            request(1, params);
        } else {
            activity.jumpToTarget(3, new Intent());
        }
    }
}
