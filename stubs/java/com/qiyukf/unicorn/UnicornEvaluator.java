// Stand-in for the customer-service SDK: holds the app's own evaluation screen, if it has one.
package com.qiyukf.unicorn;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public class UnicornEvaluator {
    private static final UnicornEvaluator instance = new UnicornEvaluator();
    public EvaluationHandler evaluationHandler;

    public interface EvaluationHandler {
        void handle(IMMessage message);
    }

    public static UnicornEvaluator getInstance() {
        return instance;
    }

    public EvaluationHandler getEvaluationHandler() {
        return evaluationHandler;
    }
}
