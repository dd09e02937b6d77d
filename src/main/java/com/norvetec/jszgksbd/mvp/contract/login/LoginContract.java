/*
 * Declares a single callback for a click on the login button.
 */
package com.norvetec.jszgksbd.mvp.contract.login;

/**
 * Password login.
 */
public interface LoginContract {
    void onLoginButtonClick();
}
