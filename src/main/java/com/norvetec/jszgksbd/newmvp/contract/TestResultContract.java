package com.norvetec.jszgksbd.newmvp.contract;

/**
 * Result of a chapter's test: score, question list and reset.
 */
public interface TestResultContract {

    interface TestResultModel {
    }
}
