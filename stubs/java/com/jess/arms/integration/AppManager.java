// Stand-in for MVPArms (me.jessyan:arms), which no registry serves: its AppManager.
package com.jess.arms.integration;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Keeps the open activities and finishes them on request. */
public class AppManager {
    private static final AppManager INSTANCE = new AppManager();
    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        if (!activities.contains(activity)) activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** Finishes every activity except those of the given classes. */
    public void killAll(Class<?>... excluded) {
        List<Class<?>> keep = Arrays.asList(excluded);
        for (Activity activity : new ArrayList<>(activities)) {
            if (!keep.contains(activity.getClass())) {
                activities.remove(activity);
                activity.finish();
            }
        }
    }

    public void killAll() {
        killAll(new Class<?>[0]);
    }

    /** Finishes every activity (the process is left to the system). */
    public void appExit() {
        killAll();
    }
}
