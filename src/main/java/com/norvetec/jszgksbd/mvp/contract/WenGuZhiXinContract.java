package com.norvetec.jszgksbd.mvp.contract;

/**
 * Review hub ("温故知新").
 */
public interface WenGuZhiXinContract {

    interface WenGuZhiXinView {
    }
}
