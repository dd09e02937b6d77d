/*
 * Drives the whole app inside one Robolectric test. run() starts the backend, puts its URL in
 * api.base.url, fixes the screen qualifiers and grants permissions, then launches the first
 * activity. After the launch and after each click or typing step, settle() advances the main
 * looper, follow() swaps in any activity the app started meanwhile, and dump() prints the screen,
 * so run()'s controller tracks the newest launched activity. findById and dump look at
 * ShadowDialog's dialogs as well as the activity window. screenshot() renders the final screen,
 * and any showing dialog, to PNG.
 */
package com.norvetec.jszgksbd.run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/**
 * "Runs" the app under Robolectric the way a user would see it: starts the launcher activity
 * (or -Dapp.activity=fully.qualified.Name) against the backend replacement it starts first, prints the visible view tree (texts, ids),
 * optionally clicks views by id name and types into them (-Dapp.click=button,field=text,...),
 * following the activities the app starts, and writes a PNG screenshot
 * (-Dapp.screenshot=target/screen.png; real pixels need -Drobolectric.graphicsMode=NATIVE).
 *
 * Not a test: its name does not match surefire's includes. Started by {@link RunApp#main} or
 * `mvn test -Dtest=AppRun -Dsurefire.failIfNoSpecifiedTests=false`.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

  @Test
  public void run() throws Exception {
    // Integer.getInteger yields 0 when backend.port is unset, and that 0 goes to
    // BackendServer.start as is.
    BackendServer backend = BackendServer.start(Integer.getInteger("backend.port", 0));
    System.setProperty("api.base.url", backend.baseUrl());
    System.out.println("== backend " + backend.baseUrl());
    // The default qualifiers give a 360x640 dp screen at xhdpi, where 1 dp is 2 pixels, so a
    // full-screen view measures 720x1280 pixels in the screenshot.
    String qualifiers = System.getProperty("app.qualifiers", "w360dp-h640dp-xhdpi");
    RuntimeEnvironment.setQualifiers(qualifiers);
    Application app = RuntimeEnvironment.getApplication();
    // the user allows what the app asks for (Robolectric answers no permission dialog itself)
    shadowOf(app).grantPermissions(app.getPackageManager()
        .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
    // as on a phone, the storage is mounted (Robolectric's default is "removed")
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    Intent intent = launchIntent(app);
    System.out.println("== app " + app.getClass().getName() + " (" + app.getPackageName() + ")");
    System.out.println("== starting " + intent.getComponent().getClassName());

    // launch() leaves the activity resumed and visible; settle() then runs work it posted, and
    // follow() swaps in any activity it started before the first dump.
    ActivityController<? extends Activity> controller = launch(intent);
    settle();
    controller = follow(app, controller);
    dump(controller.get(), "after launch");

    // steps: "id" clicks the view, "id=text" types text into it; started activities are followed
    String steps = System.getProperty("app.click", "");
    // split("=", 2) cuts only at the first '=', so "note=a=b" types "a=b" into view note; blank
    // entries, including the empty default and a trailing comma, are skipped.
    for (String step : steps.split(",")) {
      if (step.trim().isEmpty()) continue;
      String[] idText = step.trim().split("=", 2);
      View target = findById(controller.get(), idText[0]);
      System.out.println("== " + (idText.length > 1 ? "type into " : "click ") + step.trim()
          + (target == null ? " (NOT FOUND)" : ""));
      // An id that resolves to no view is reported and skipped rather than failing the run.
      if (target == null) continue;
      // A typing target that is not a TextView makes the cast below throw ClassCastException,
      // which ends run().
      if (idText.length > 1) {
        ((TextView) target).setText(idText[1]);
      } else {
        target.performClick();
      }
      // Each step settles and follows before its dump, so the dump shows whichever activity is on
      // top after the step.
      settle();
      controller = follow(app, controller);
      dump(controller.get(), "after " + step.trim());
    }

    Activity activity = controller.get();
    String shot = System.getProperty("app.screenshot", "");
    if (!shot.isEmpty()) {
      screenshot(activity.getWindow().getDecorView().getRootView(), new File(shot));
      // Only ShadowDialog's latest dialog is captured, and only while it still shows. The pattern
      // puts -dialog before a trailing .png, so target/screen.png gives target/screen-dialog.png
      // and shot gives shot-dialog.png.
      Dialog d = ShadowDialog.getLatestDialog();
      if (d != null && d.isShowing()) {
        File f = new File(shot.replaceFirst("(\\.png)?$", "-dialog.png"));
        screenshot(d.getWindow().getDecorView(), f);
      }
    }
    backend.stop();
  }

  /**
   * The activity class is loaded by the intent's component class name; setup() drives the
   * lifecycle through create, start and resume.
   */
  private static ActivityController<? extends Activity> launch(Intent intent) throws ClassNotFoundException {
    @SuppressWarnings("unchecked")
    Class<? extends Activity> cls =
        (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    return Robolectric.buildActivity(cls, intent).setup().visible();
  }

  /** Launches the activities the app has started meanwhile, as the system would; returns the top one. */
  private static ActivityController<? extends Activity> follow(Application app,
      ActivityController<? extends Activity> current) throws ClassNotFoundException {
    Intent next;
    // getNextStartedActivity takes each intent off the application's queue, so each one is
    // launched once. The loop stops at the first intent without a component, consuming it, and
    // intents behind it wait for the next call. Earlier controllers are dropped, not destroyed.
    while ((next = shadowOf(app).getNextStartedActivity()) != null && next.getComponent() != null) {
      System.out.println("== the app starts " + next.getComponent().getClassName());
      current = launch(next);
      settle();
    }
    return current;
  }

  /**
   * A name in -Dapp.activity wins over the manifest and is used as a class name inside the app's
   * own package.
   */
  private static Intent launchIntent(Application app) {
    String explicit = System.getProperty("app.activity", "");
    if (!explicit.isEmpty()) {
      return new Intent().setComponent(new ComponentName(app, explicit));
    }
    Intent i = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    if (i == null) throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest; pass -Dapp.activity=");
    return i;
  }

  /**
   * With the default 3000 ms this makes 60 rounds. Each advances the main looper clock by 50 ms
   * and sleeps 10 ms of real time, so other threads can post their results. An app.idleMs of 0 or
   * less idles nothing.
   */
  private static void settle() {
    // let posted work, animations, delayed runnables and the backend's replies (up to app.idleMs
    // of app time, which here runs about as fast as real time) come in
    long ms = Long.getLong("app.idleMs", 3000L);
    for (long t = 0; t < ms; t += 50) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      try {
        Thread.sleep(10);
      } catch (InterruptedException e) {
        throw new RuntimeException(e);
      }
    }
  }

  /**
   * Names are looked up first among the app's ids, then among android's, so framework ids such as
   * a dialog's button1 can be clicked too; a name neither knows gives null.
   */
  private static View findById(Activity a, String name) {
    Resources r = a.getResources();
    int id = r.getIdentifier(name, "id", a.getPackageName());
    if (id == 0) id = r.getIdentifier(name, "id", "android");
    if (id == 0) return null;
    // A showing latest dialog is searched first because its views sit in their own window, which
    // the activity's findViewById does not reach.
    Dialog d = ShadowDialog.getLatestDialog();
    if (d != null && d.isShowing()) {
      View v = d.findViewById(id);
      if (v != null) return v;
    }
    return a.findViewById(id);
  }

  private static void dump(Activity a, String when) {
    System.out.println("---- " + when + ": " + a.getClass().getSimpleName() + " title=\"" + a.getTitle() + "\""
        + (a.isFinishing() ? " (finishing: the app closed it)" : ""));
    print(a.getWindow().getDecorView(), 0);
    for (Dialog d : ShadowDialog.getShownDialogs()) {
      if (d.isShowing()) {
        System.out.println("---- dialog " + d.getClass().getName());
        print(d.getWindow().getDecorView(), 0);
      }
    }
    // ShadowToast keeps the latest toast text, so a toast shown once can be printed again in later
    // dumps.
    CharSequence toast = ShadowToast.getTextOfLatestToast();
    if (toast != null) System.out.println("---- toast \"" + toast + "\"");
  }

  /**
   * A view that is not VISIBLE is skipped along with all its children. Each line looks like:
   * Button #login "OK" (clickable) [200x96], indented two spaces per depth.
   */
  private static void print(View v, int depth) {
    if (v.getVisibility() != View.VISIBLE) return;
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < depth; i++) sb.append("  ");
    sb.append(v.getClass().getSimpleName());
    if (v.getId() != View.NO_ID) {
      try {
        // Ids with no resource entry, such as generated ones, throw NotFoundException and are
        // printed in hex instead.
        sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
      } catch (Resources.NotFoundException ignored) {
        sb.append(" #").append(Integer.toHexString(v.getId()));
      }
    }
    if (v instanceof TextView) {
      CharSequence t = ((TextView) v).getText();
      if (t != null && t.length() > 0) sb.append(" \"").append(t).append('"');
      CharSequence h = ((TextView) v).getHint();
      if (h != null && h.length() > 0) sb.append(" hint=\"").append(h).append('"');
    }
    if (v instanceof Checkable) sb.append(((Checkable) v).isChecked() ? " [x]" : " [ ]");
    if (v instanceof ImageView && ((ImageView) v).getDrawable() != null) sb.append(" <image>");
    if (v.getContentDescription() != null) sb.append(" desc=\"").append(v.getContentDescription()).append('"');
    if (v.isClickable()) sb.append(" (clickable)");
    // Views that are not yet laid out print as 0x0.
    sb.append("  [").append(v.getWidth()).append('x').append(v.getHeight()).append(']');
    System.out.println(sb);
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), depth + 1);
    }
  }

  /**
   * A view with no size is skipped because createBitmap rejects a zero width or height.
   */
  private static void screenshot(View root, File out) throws Exception {
    int w = root.getWidth(), h = root.getHeight();
    if (w <= 0 || h <= 0) {
      System.out.println("== screenshot skipped: view not laid out (" + w + "x" + h + ")");
      return;
    }
    Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    Canvas c = new Canvas(bmp);
    // A new ARGB_8888 bitmap is fully transparent, so areas that no view paints come out white
    // rather than transparent.
    c.drawColor(Color.WHITE);
    root.draw(c);
    // getAbsoluteFile gives a bare name such as screen.png a parent directory that can be created.
    File dir = out.getAbsoluteFile().getParentFile();
    if (dir != null) dir.mkdirs();
    try (OutputStream os = new FileOutputStream(out)) {
      // PNG is lossless, so the quality of 100 has no effect.
      bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
    }
    System.out.println("== screenshot " + out + " (" + w + "x" + h + ")");
  }
}
