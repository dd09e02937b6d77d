/*
 * Declares one view interface, and that interface has no methods.
 */
package com.norvetec.jszgksbd.mvp.contract;

/**
 * My mistakes.
 */
public interface MyMistakeContract {

    interface MyMistakeView {
    }
}
