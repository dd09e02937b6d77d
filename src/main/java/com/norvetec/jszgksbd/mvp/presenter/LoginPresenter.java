/*
 * Drives the login screen as a chain of background requests keyed by request type. A click
 * disables the button and runs type 3, a registration check for the entered user name. A
 * successful check issues type 1, the login itself with an MD5-hashed password. A successful login
 * fires type 2 to report the login, logs an analytics event and opens the next screen.
 * doInBackground and onSuccess share the userName and userPassword fields, so the login result is
 * parsed with the credentials stored when the type 1 request ran.
 */
package com.norvetec.jszgksbd.mvp.presenter;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.EncryptUtils;
import com.norvetec.jszgksbd.entity.UserLoginBean;
import com.norvetec.jszgksbd.mvp.contract.login.LoginContract;
import com.norvetec.jszgksbd.mvp.model.LoginModel;
import com.norvetec.jszgksbd.mvp.ui.activity.LoginActivity;
import com.norvetec.jszgksbd.mvp.ui.activity.TypeJobActivity;
import com.norvetec.jszgksbd.newmvp.ui.activity.NewMainActivity;
import com.norvetec.jszgksbd.newmvp.util.Logger;
import com.norvetec.jszgksbd.newmvp.util.StringUtil;
import com.norvetec.jszgksbd.newmvp.util.ToastUtil;
import com.norvetec.jszgksbd.newmvp.util.ToolsUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LoginPresenter extends BasePresenter implements LoginContract {

    private static final String TAG = "LoginPresenter=";
    /**
     * Declared final with a constant initializer, so it is a compile-time constant and can serve
     * as a case label next to the literal request types 2 and 3.
     */
    private final int loginType = 1;
    private LoginActivity loginActivity;
    private LoginModel loginModel;
    /**
     * Set in doInBackground and read back in onSuccess, so parseLogin gets the same user name and
     * hash that were sent to the server.
     */
    private String userName;
    private String userPassword;

    public LoginPresenter(Activity activity) {
        super(activity);
        loginActivity = (LoginActivity) activity;
        loginModel = new LoginModel(loginActivity);
    }


    @Override
    public Object doInBackground(int requestType, Map<String, Object> params) throws Exception {

        switch (requestType) {
            case loginType:
                userName = loginActivity.getUserName();
                // The password goes to the server as an MD5 hex string, and the same hash is kept
                // for parseLogin.
                userPassword = EncryptUtils.encryptMD5ToString(loginActivity.getPassword());
                Logger.logInfo(TAG, userName);
                params.put("userID", userName);
                params.put("userPass", userPassword);
                return LoginApi.requestLogin(userName, userPassword);
            case 2:
                return LoginApi.collectionLogin(params);
            case 3:
                userName = loginActivity.getUserName();
                return LoginApi.requestIsRegister(userName);
        }
        // Request types other than 1, 2 and 3 fall through to the base class single-argument
        // doInBackground.
        return super.doInBackground(requestType);
    }

    @Override
    public void onSuccess(int requestType, Object data, Map<String, Object> params) {
        Logger.logInfo(TAG, requestType + "===" + data);
        switch (requestType) {
            case loginType:
                if (data == null) {
                    loginActivity.showMessage("请求到的数据有问题");
                    return;
                }
                loginModel.parseLogin((String) data, userName, userPassword);
                UserLoginBean userLoginBean = loginModel.getUserLoginBean();

                // Only HTTP_OK navigates away; the created, timeout and 400 statuses show a
                // message, and any other status does nothing beyond re-enabling the button below.
                switch (userLoginBean.getStatus()) {
                    case HTTP_OK:
                       UserLoginBean.UserLoginInfo userLoginInfo = userLoginBean.getData();

                        Map<String, Object> param = new HashMap<>();
                        param.put("userName", userName);
                        param.put("userID", userLoginInfo.getUserID());
                        param.put("agentCode", 9131);
                        param.put("userType", 3);
                        param.put("clientType", 2);
                        param.put("codeName", 9131);
                        //收集登录信息
                        request(2,param);

                        ToolsUtil.onEventWithUser(loginActivity, userLoginInfo, "YK_signIn");

                        Intent intent = new Intent();
                        String s = (String) data;
                        // The raw response text, not the parsed bean, picks the destination: a
                        // response containing appEName goes straight to the main screen; otherwise
                        // the user picks a job type, and the from extra marks the entry as coming
                        // from login.
                        if (s.contains("appEName")) {
                            intent.setClass(loginActivity, NewMainActivity.class);
                        } else {
                            intent.setClass(loginActivity, TypeJobActivity.class);
                            intent.putExtra("from", "login");
                        }
                        loginActivity.startActivity(intent);
                        loginActivity.finish();

                        break;
                    case HTTP_CREATED:
                        loginActivity.showMessage(userLoginBean.getMsg());
                        break;
                    case HTTP_TIMEOUT:
                        loginActivity.showMessage("系统维护中..");
                        break;
                    case 400:
                        loginActivity.showMessage("请填写正确手机号");
                        break;
                    default:
                        break;
                }
                // Runs after every status branch, including after finish on success, so the button
                // is usable again whenever the screen stays open.
                loginActivity.getLoginButton().setEnabled(true);
                break;
            case 3:
                JSONObject jsonObject = StringUtil.toJsonObject(data);
                // A missing or unparsable body counts as not registered, the same as a non-OK
                // status. Only an OK status continues to the login request, with an empty params
                // map that doInBackground fills with the credentials.
                if (jsonObject != null && jsonObject.optInt("status") == HTTP_OK) {
                    request(loginType,new HashMap<>());
                }else {
                    loginActivity.getLoginButton().setEnabled(true);
                    ToastUtil.showShort("该账号未注册");
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestType, int code, Object data) {
        Logger.logInfo(TAG, requestType + "===" + code + "===" + data);
        switch (requestType) {
            case 3:
            // The registration check and the login share this handler, so a failure at either step
            // shows the same message and restores the button; type 2 failures are only logged.
            case loginType:
                loginActivity.showMessage("登录失败");
                loginActivity.getLoginButton().setEnabled(true);
                break;
        }
    }

    @Override
    public void onLoginButtonClick() {
        // Disabled first so repeated taps cannot start parallel request chains while one is in
        // flight.
        loginActivity.getLoginButton().setEnabled(false);
        request(3,new HashMap<>());
    }

}
