// Stand-in for MVPArms (me.jessyan:arms), which no registry serves: AppManager under its obfuscated name.
package com.jess.arms.b;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** AppManager: keeps the open activities and finishes them on request. */
public class d {
    private static final d INSTANCE = new d();
    private final List<Activity> activities = new ArrayList<>();

    public static d a() {
        return INSTANCE;
    }

    /** addActivity */
    public void b(Activity activity) {
        if (!activities.contains(activity)) activities.add(activity);
    }

    /** removeActivity */
    public void c(Activity activity) {
        activities.remove(activity);
    }

    /** killAll except the given classes */
    public void a(Class<?>... excluded) {
        List<Class<?>> keep = Arrays.asList(excluded);
        for (Activity activity : new ArrayList<>(activities)) {
            if (!keep.contains(activity.getClass())) {
                activities.remove(activity);
                activity.finish();
            }
        }
    }

    /** killAll */
    public void g() {
        a(new Class<?>[0]);
    }

    /** appExit: finishes every activity (the process is left to the system). */
    public void h() {
        g();
    }
}
