/*
 * Receives the TimerUtils countdown: onTick with the milliseconds left, then onFinish.
 */
package com.norvetec.jszgksbd.util;

public interface TimerListener {
    void onTick(long millisUntilFinished);

    void onFinish();
}
