package com.norvetec.jszgksbd.mvp.model;

import android.app.Activity;

import com.norvetec.jszgksbd.entity.UserLoginBean;
import com.norvetec.jszgksbd.util.DataHelper;
import com.norvetec.jszgksbd.util.UserInfoManager;

/**
 * Reads a login reply. A successful login is kept: the user in UserInfoManager, and the phone and
 * MD5 password under USER_ID and USER_PSD for the next start's auto-login.
 */
public class LoginModel extends BaseModel {
    private UserLoginBean userLoginBean;

    public LoginModel(Activity activity) {
        super(activity);
    }

    public void parseLogin(String json, String userName, String md5Password) {
        userLoginBean = gson.fromJson(json, UserLoginBean.class);
        if (userLoginBean.getStatus() == 200 && userLoginBean.getData() != null) {
            DataHelper dataHelper = DataHelper.getInstance(activity);
            dataHelper.putString("USER_ID", userName);
            dataHelper.putString("USER_PSD", md5Password);
            UserInfoManager.getInstance(activity).saveUserInfo(userLoginBean.getData());
        }
    }

    public UserLoginBean getUserLoginBean() {
        return userLoginBean;
    }
}
