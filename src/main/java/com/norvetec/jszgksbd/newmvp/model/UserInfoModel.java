/*
 * Parses user-related JSON (an upload result, personal info and red-dot notices) with the
 * inherited Gson instance and keeps each result in a field for its getter. Each parse method has
 * to run before its getter is useful. Until then, getPersonalInfo and getRedDots return null, and
 * getUploadMessage reports failure because status starts at 0.
 */
package com.norvetec.jszgksbd.newmvp.model;

import android.app.Activity;
import android.util.Log;

import com.norvetec.jszgksbd.mvp.model.BaseModel;
import com.norvetec.jszgksbd.newmvp.bean.PersonalInfoBean;
import com.norvetec.jszgksbd.newmvp.bean.Red_dotBean;
import com.norvetec.jszgksbd.newmvp.contract.PlayerContract;

import java.util.List;

public class UserInfoModel extends BaseModel implements PlayerContract.PlayerModel {
    private UploadResultBean uploadResult;
    private PersonalInfoBean personalInfo;
    private List<Red_dotBean.DataBean> redDots;
    /**
     * Status of the last parsed upload result; only 200 counts as success.
     */
    private int status;

    public UserInfoModel(Activity activity) {
        super(activity);
    }

    public void parseUploadResult(String json) {
        uploadResult = gson.fromJson(json, UploadResultBean.class);
        Log.e("bean", uploadResult.toString());
        status = uploadResult.getStatus();

    }

    public String getUploadMessage() {
        if (status == 200) {
            return "上传成功";
        } else {
            return "您的网络不佳，请重试";
        }
    }

    public void parsePersonalInfo(String json) {

        // A null string leaves the earlier personal info in place.
        if (json != null) {
            personalInfo = gson.fromJson(json, PersonalInfoBean.class);
        }
    }

    public PersonalInfoBean getPersonalInfo() {
        return personalInfo;
    }

    public void parseRedDots(String json) {
        Red_dotBean bean = gson.fromJson(json, Red_dotBean.class);
        // Replaces the whole red-dot list with the data member of the new response.
        redDots = bean.getData();
    }

    public List<Red_dotBean.DataBean> getRedDots() {
        return redDots;
    }

    /**
     * Gson target for the upload response: msg, status and a nested data object that holds a
     * single code.
     */
    public class UploadResultBean {
        private String msg;
        private int status;
        private UploadDataBean data;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public UploadDataBean getData() {
            return data;
        }

        public void setData(UploadDataBean data) {
            this.data = data;
        }

        @Override
        public String toString() {
            return "Bean{" +
                    "msg='" + msg + '\'' +
                    ", status=" + status +
                    ", data=" + data +
                    '}';
        }

        public class UploadDataBean {
            private int code;

            public int getCode() {
                return code;
            }

            public void setCode(int code) {
                this.code = code;
            }
        }

    }
}
