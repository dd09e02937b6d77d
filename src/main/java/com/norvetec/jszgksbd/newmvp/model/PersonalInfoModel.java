/*
 * Turns a personal-info JSON string into a PersonalInfoBean with the inherited Gson, keeps it and
 * returns it. No request is made.
 */
package com.norvetec.jszgksbd.newmvp.model;

import com.norvetec.jszgksbd.mvp.model.BaseModel;
import com.norvetec.jszgksbd.newmvp.bean.PersonalInfoBean;
import com.norvetec.jszgksbd.newmvp.contract.PersonalInfoContract;
import com.norvetec.jszgksbd.newmvp.ui.activity.PersonalInfoActivity;

public class PersonalInfoModel extends BaseModel implements PersonalInfoContract.PersonalInfoModel {

    private PersonalInfoBean personalInfo;

    public PersonalInfoModel(PersonalInfoActivity activity) {
        super(activity);
    }

    @Override
    public PersonalInfoBean loadPersonalInfo(String json) {
        personalInfo = gson.fromJson(json, PersonalInfoBean.class);
        return personalInfo;
    }
}
