package com.norvetec.jszgksbd.mvp.contract;

import android.content.Intent;

/**
 * Splash screen: the view moves on to a target screen; the presenter asks for permissions and
 * waits before logging in.
 */
public interface WelcomeContract {

    interface WelcomeView {
        /** 0 main screen, 1 exam-type choice, anything else the login/register panel. */
        void jumpToTarget(int adPage, Intent intent);
    }

    interface Presenter {
        void requestPermissions();

        void delayThenNavigate(long millis);
    }
}
