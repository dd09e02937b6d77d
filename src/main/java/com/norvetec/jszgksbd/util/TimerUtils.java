package com.norvetec.jszgksbd.util;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * One countdown on the UI thread: onTick about every second, then onFinish. setListener starts
 * the countdown with the set duration when none is running.
 */
public class TimerUtils {
    private static final TimerUtils INSTANCE = new TimerUtils();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TimerListener listener;
    private long duration;
    private long endTime;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long left = endTime - SystemClock.uptimeMillis();
            if (left <= 0) {
                running = false;
                if (listener != null) listener.onFinish();
            } else {
                if (listener != null) listener.onTick(left);
                handler.postDelayed(this, Math.min(1000, left));
            }
        }
    };

    public static TimerUtils getInstance() {
        return INSTANCE;
    }

    public void setDuration(long millis) {
        duration = millis;
    }

    /** Starts (or restarts) the countdown. */
    public void start(long millis) {
        duration = millis;
        handler.removeCallbacks(tick);
        endTime = SystemClock.uptimeMillis() + millis;
        running = true;
        handler.post(tick);
    }

    public void setListener(TimerListener listener) {
        this.listener = listener;
        if (!running) start(duration);
    }
}
