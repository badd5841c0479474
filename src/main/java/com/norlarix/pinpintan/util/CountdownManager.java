/*
 * Runs one countdown at a time through a shared instance. start2 replaces any running timer, and
 * the timer reports whole seconds remaining to a listener each second, then calls its finish
 * callback.
 */
package com.norlarix.pinpintan.util;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;

/**
 * 倒计时工具类，基于系统的{@link android.os.CountDownTimer}
 */
public class CountdownManager {
    private CountdownTimerImpl timer;

    public static CountdownManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * time is in seconds and gets one extra second, so 60 becomes 61000 ms and the first tick,
     * just under that, reports 60; a time of 0 or less returns without starting and leaves any
     * running timer untouched.
     */
    public void start2(long time, CountdownListener listener) {
        //多计1秒
        time += 1;
        if (time <= 1) {
            return;
        }
        time *= 1000;
        cancel();

        cancel();
        // Ticks every 1000 ms; CountDownTimer delivers the callbacks on the Looper of the thread
        // that created it.
        timer = new CountdownTimerImpl(time, 1000, listener);
        timer.start();
    }

    /**
     * Does nothing when idle; otherwise stops the timer and drops it so the next start2 builds a
     * fresh one.
     */
    public void cancel() {
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
    }

    private static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        private static CountdownManager instance = new CountdownManager();
    }

    public interface CountdownListener {
        void onTick(long remainTime);

        void onFinish();
    }

    static class CountdownTimerImpl extends CountDownTimer {
        private final CountdownListener listener;

        /**
         * @param millisInFuture    倒计时的总时间(毫秒)
         * @param countDownInterval 倒计时间隔数(毫秒)
         */
        public CountdownTimerImpl(long millisInFuture, long countDownInterval, CountdownListener listener) {
            super(millisInFuture, countDownInterval);
            this.listener = listener;
        }

        /**
         * 倒计时完成时被调用
         */
        @Override
        public void onFinish() {
            if (null != listener) {
                listener.onFinish();
            }

        }

        /**
         * 倒计时过程中这个方法被调用
         *
         * @param millisUntilFinished 离完成还有多少时间
         */
        @Override
        public void onTick(long millisUntilFinished) {
            if (null != listener) {
                // Milliseconds are truncated to whole seconds, so 2999 ms reports 2.
                listener.onTick(millisUntilFinished / 1000);
            }
        }
    }
}
