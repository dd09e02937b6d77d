/*
 * Declares the personal-info contract: a view that shows a list of tag strings, a model that
 * builds a PersonalInfoBean from a parameter string, and a formatter with setDate and formatDate
 * over java.util.Date.
 */
package com.norvetec.jszgksbd.newmvp.contract;

import com.norvetec.jszgksbd.newmvp.bean.PersonalInfoBean;

import java.util.Date;
import java.util.List;

public interface PersonalInfoContract {
    interface PersonalInfoView{
        void showTags(List<String> tags);
    }

    interface PersonalInfoModel{
        PersonalInfoBean loadPersonalInfo(String params);
    }

    interface DateFormatter{
        String formatDate(Date date);

        void setDate(Date date);
    }

}
