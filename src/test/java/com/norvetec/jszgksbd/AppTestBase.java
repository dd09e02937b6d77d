package com.norvetec.jszgksbd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.blankj.utilcode.util.EncryptUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.norvetec.jszgksbd.mvp.ui.activity.WelcomeActivity;
import com.norvetec.jszgksbd.newmvp.ui.activity.NewMainActivity;
import com.norvetec.jszgksbd.util.DataHelper;
import com.norvetec.jszgksbd.util.UserInfoManager;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/**
 * Runs the app under Robolectric against a fresh backend replacement per test: start screens,
 * follow the activities they start, wait for replies, click and read views.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public abstract class AppTestBase {
    /** The backend's seeded account. */
    protected static final String PHONE = "13800000000";
    protected static final String PASSWORD = "123456";

    /** Singletons that keep a context or state; Robolectric keeps static fields between tests. */
    private static final String[] SINGLETONS = {
            "com.norvetec.jszgksbd.util.UserInfoManager", "com.norvetec.jszgksbd.util.DataHelper",
            "com.norvetec.jszgksbd.network.async.AsyncTaskManager",
            "com.norvetec.jszgksbd.newmvp.util.PreferenceUtil", "com.norvetec.jszgksbd.newmvp.util.LoadingDialog",
            "com.norvetec.jszgksbd.newmvp.util.VideoDownloadManager", "com.norvetec.jszgksbd.newmvp.util.FileUtils",
            "com.norvetec.jszgksbd.newmvp.ui.view.ImageSpanTouchMethod",
            "com.aliyun.vodplayer.downloader.AliyunDownloadManager", "com.jess.arms.integration.AppManager",
            "com.norvetec.jszgksbd.newmvp.util.CommonUtil", "androidx.core.content.FileProvider",
            "com.norvetec.jszgksbd.newmvp.util.VideoDownloadUtils",
    };

    protected BackendServer backend;
    protected Application app;
    protected final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startBackend() throws Exception {
        for (String name : SINGLETONS) {
            resetStatics(Class.forName(name));
        }
        backend = BackendServer.start(0);
        serverReachable(true);
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void stopBackend() {
        idle();
        for (int i = controllers.size() - 1; i >= 0; i--) {
            try {
                controllers.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the app
            }
        }
        backend.stop();
        System.clearProperty("api.base.url");
    }

    /** Points the app at the backend, or at a port where nothing answers. */
    protected void serverReachable(boolean reachable) {
        System.setProperty("api.base.url", reachable ? backend.baseUrl() : "http://127.0.0.1:1/");
    }

    /** Empties static maps and lists, drops other static objects, zeroes static timestamps (longs). */
    private static void resetStatics(Class<?> cls) throws IllegalAccessException {
        for (Field f : cls.getDeclaredFields()) {
            int m = f.getModifiers();
            if (!Modifier.isStatic(m) || Modifier.isFinal(m)) {
                continue;
            }
            f.setAccessible(true);
            Object value = f.get(null);
            if (value instanceof java.util.Map) {
                ((java.util.Map<?, ?>) value).clear();
            } else if (value instanceof java.util.Collection) {
                ((java.util.Collection<?>) value).clear();
            } else if (f.getType() == long.class) {
                f.setLong(null, 0);
            } else if (!f.getType().isPrimitive()) {
                f.set(null, null);
            }
        }
    }

    /** Runs what the main looper has due, advancing its clock a little. */
    protected void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    /** Idles the main looper (its clock moves 50 ms a round) until the condition holds; 15 s at most. */
    protected void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Creates, starts, resumes and shows an activity as the system would. */
    protected <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup().visible();
        controllers.add(controller);
        idle();
        return controller.get();
    }

    /** Waits until the app starts an activity of the given class (skipping none) and launches it. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next(Class<T> cls) {
        final Intent[] started = new Intent[1];
        waitFor(cls.getSimpleName() + " to be started", () -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertNotNull(started[0].getComponent());
        assertEquals(cls.getName(), started[0].getComponent().getClassName());
        return launch(cls, started[0]);
    }

    /** Sends a launched activity to the background and back, as leaving and returning to it does. */
    protected void pauseAndResume(Activity activity) {
        for (ActivityController<?> c : controllers) {
            if (c.get() == activity) {
                c.pause().stop().restart().start().resume();
            }
        }
        idle();
    }

    /** A fresh start of the app from its launcher activity. */
    protected WelcomeActivity start() {
        return launch(WelcomeActivity.class, new Intent(app, WelcomeActivity.class));
    }

    /**
     * A start with the seeded account's login stored, as a previous login leaves it: the welcome
     * screen logs in by itself and opens the main screen.
     */
    protected NewMainActivity startLoggedIn() {
        DataHelper.getInstance(app).putString("USER_ID", PHONE);
        DataHelper.getInstance(app).putString("USER_PSD", EncryptUtils.encryptMD5ToString(PASSWORD));
        start();
        return next(NewMainActivity.class);
    }

    /** Taps a bottom tab of the main screen: 0 question bank, 1 courses, 2 interview, 3 my. */
    protected void selectTab(NewMainActivity main, int position) {
        ((BottomNavigationBar) main.findViewById(R.id.bottomNavigationBar)).selectTab(position);
        idle();
    }

    protected void click(View view) {
        assertNotNull(view);
        view.performClick();
        idle();
    }

    /** Waits out the app's half-second double-tap guard (CommonUtil.isFastClick, on the wall clock). */
    protected void passTapGuard() {
        try {
            Thread.sleep(510);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        idle();
    }

    /** Clicks once the tap guard lets a click through. */
    protected void tap(View view) {
        passTapGuard();
        click(view);
    }

    /** Taps a list row once the tap guard lets it through. */
    protected void tap(ListView list, int position) {
        passTapGuard();
        list.performItemClick(null, position, position);
        idle();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The first visible TextView under root whose text is exactly text, or null. */
    protected static TextView findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first visible TextView under root whose text contains part, or null. */
    protected static TextView findTextContaining(View root, String part) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(part)) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = findTextContaining(((ViewGroup) root).getChildAt(i), part);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The view itself or its nearest ancestor that handles clicks (a row or grid cell around a label). */
    protected static View clickable(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    protected static String latestToast() {
        CharSequence text = ShadowToast.getTextOfLatestToast();
        return text == null ? null : text.toString();
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Calls a backend method (a JSON post, as the app sends) with the app's current guid and appID
     * added, and returns the reply; for reading back what the backend stored.
     */
    protected JsonObject api(String method, Object... keyValues) throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("guid", UserInfoManager.getInstance(app).getUserLoginInfo().getGuid());
        params.put("appID", UserInfoManager.getInstance(app).getAppId());
        for (int i = 0; i < keyValues.length; i += 2) {
            params.put((String) keyValues[i], keyValues[i + 1]);
        }
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + "api/" + method).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(new Gson().toJson(params).getBytes(StandardCharsets.UTF_8));
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            return new Gson().fromJson(in.useDelimiter("\\A").next(), JsonObject.class);
        }
    }

    /** A field of the backend's in-memory store (e.g. "appFeedback"), for what no method reads back. */
    protected Object stored(String field) throws ReflectiveOperationException {
        Field f = BackendServer.class.getDeclaredField("store");
        f.setAccessible(true);
        Object store = f.get(backend);
        f = store.getClass().getDeclaredField(field);
        f.setAccessible(true);
        return f.get(store);
    }
}
