package com.norvetec.jszgksbd.mvp.presenter;

import com.norvetec.jszgksbd.network.async.HttpException;
import com.norvetec.jszgksbd.network.netrequest.CommonHttpUtils;

import java.util.Map;

/**
 * Login requests of the splash and login screens; each returns the server's reply as a String.
 */
public class LoginApi {

    public static String requestLogin(String userID, String userPass) throws HttpException {
        return CommonHttpUtils.post("requestLogin", "userID", userID, "userPass", userPass);
    }

    public static String requestIsRegister(String userName) throws HttpException {
        return CommonHttpUtils.post("requestIsRegister", "userName", userName);
    }

    public static String collectionLogin(Map<String, Object> params) throws HttpException {
        return CommonHttpUtils.post("collectionLogin", params);
    }

    public static String touristLogin(Map<String, Object> params) throws HttpException {
        return CommonHttpUtils.post("touristLogin", params);
    }

    public static String setBuried(Map<String, Object> params) throws HttpException {
        return CommonHttpUtils.post("setBuried", params);
    }

    public static String getNum(int appID, String guid, String cptID) throws HttpException {
        return CommonHttpUtils.post("getNum", "appID", appID, "guid", guid, "cptID", cptID);
    }

    public static String register(Map<String, Object> params) throws HttpException {
        return CommonHttpUtils.post("register", params);
    }

    public static String getAppList(Map<String, Object> params) throws HttpException {
        return CommonHttpUtils.post("getAppList", params);
    }

    public static String setUserApp(Map<String, Object> params) throws HttpException {
        return CommonHttpUtils.post("setUserApp", params);
    }
}
