/*
 * Checks that a single-thread ThreadPoolManager stops a fixed-delay task on shutdownNow, by
 * counting the task's runs and requiring the count to stop growing.
 */
package com.norlarix.pinpintan.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程池：关闭后，定时任务（如应用的发送队列定时清理）也随之停止。
 */
public class ThreadPoolManagerTest {

    @Test
    public void shutdownNowStopsPeriodicWork() throws Exception {
        // Built as TanApplication builds singleExecutor, which runs the periodic cleanup.
        ThreadPoolManager manager = new ThreadPoolManager(ThreadPoolManager.ThreadPoolType.SingleThread, 1);
        AtomicInteger runs = new AtomicInteger();
        manager.scheduleWithFixedDelay(runs::incrementAndGet, 0, 10, TimeUnit.MILLISECONDS);
        // Polls for up to 200 × 5 ms (about one second) until the first run, so shutdown only
        // comes after the task has started.
        for (int i = 0; i < 200 && runs.get() == 0; i++) {
            Thread.sleep(5);
        }
        assertTrue(runs.get() > 0);

        manager.shutdownNow();
        // The 50 ms pause lets any run already in progress end before the count is taken; a task
        // still running every 10 ms would add several more runs during the next 100 ms.
        Thread.sleep(50);
        int afterShutdown = runs.get();
        Thread.sleep(100);
        assertEquals(afterShutdown, runs.get());
    }
}
