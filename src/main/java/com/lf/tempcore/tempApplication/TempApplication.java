/*
 * Holds process-wide state reached through static members. The instance is stored in onCreate, so
 * getInstance and getContext return null until the application has been created. Both executors
 * are created when the class loads, independently of onCreate. getActivityList hands out the list
 * itself, so callers add and remove entries directly.
 */
package com.lf.tempcore.tempApplication;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 应用基类: keeps the running application as a singleton ({@link #getInstance()},
 * {@link #getContext()}), the list of created activities and two shared executors:
 * {@link #mainExecutor} runs its tasks on the main thread, {@link #executor} on background threads.
 */
public class TempApplication extends Application {

    private static TempApplication instance;

    /**
     * 主线程执行器
     */
    public static final Executor mainExecutor = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            // Handler.post queues the task on the main looper, so it runs later even when execute
            // is called from the main thread.
            handler.post(command);
        }
    };

    /**
     * 后台线程池
     */
    public static final ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * 已创建的 Activity
     */
    protected List<Activity> activityList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * 当前应用实例
     */
    public static TempApplication getInstance() {
        return instance;
    }

    /**
     * 应用 Context (null before the application is created)
     */
    public static Context getContext() {
        return instance == null ? null : instance.getApplicationContext();
    }

    public List<Activity> getActivityList() {
        return activityList;
    }
}
