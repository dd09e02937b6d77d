// Stand-in for the customer-service SDK: hands chat actions on. There is no customer-service server
// here: dispatched events are kept in order, and no built-in evaluation screen exists to open.
package com.qiyukf.unicorn.manager;

import android.content.Context;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.unicorn.model.CategorySelectEvent;

import java.util.ArrayList;
import java.util.List;

public class ActionDispatcher {
    private static final ActionDispatcher instance = new ActionDispatcher();
    public final List<CategorySelectEvent> dispatched = new ArrayList<>();
    public Dispatcher dispatcher = new Dispatcher() {
        @Override
        public void openEvaluation(Context context, IMMessage message) {
        }
    };

    public interface Dispatcher {
        void openEvaluation(Context context, IMMessage message);
    }

    public static ActionDispatcher getInstance() {
        return instance;
    }

    public Dispatcher getDispatcher() {
        return dispatcher;
    }

    public void dispatch(CategorySelectEvent event) {
        dispatched.add(event);
    }
}
