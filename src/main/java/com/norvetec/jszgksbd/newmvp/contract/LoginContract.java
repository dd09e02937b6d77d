/*
 * Declares login interfaces: an empty login view, a score view given a SparseIntArray of scores,
 * and a callback that receives typed events and supplies a UserLoginInfo.
 */
package com.norvetec.jszgksbd.newmvp.contract;

import android.util.SparseIntArray;

import com.norvetec.jszgksbd.entity.UserLoginBean;

public interface LoginContract {

    interface LoginView{

    }

    interface ScoreView{

        void showScores(SparseIntArray scores);

    }

    interface LoginCallback{
        void onEvent(int type, Object param);

        UserLoginBean.UserLoginInfo getLoginInfo();
    }
}
