package com.norvetec.jszgksbd.network.async;

/**
 * Set-up steps of a screen, called in this order from onCreate: initUtil, findViews, setViews,
 * setListener; netForView loads what the screen shows from the network.
 */
public interface InitView {
    void initUtil();

    void findViews();

    void setViews();

    void setListener();

    void netForView();
}
