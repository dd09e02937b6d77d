package com.norvetec.jszgksbd.run;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** main() entry: runs {@link AppRun} (Robolectric needs a JUnit runner to build its sandbox). */
public final class RunApp {
  public static void main(String[] args) {
    Result r = new JUnitCore().run(Request.method(AppRun.class, "run"));
    for (Failure f : r.getFailures()) {
      System.err.println(f.getTrace());
    }
    System.exit(r.wasSuccessful() ? 0 : 1);
  }
}
