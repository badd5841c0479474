/*
 * Wraps two JDK executors: one for immediate tasks, chosen by ThreadPoolType, and a scheduled pool
 * of countCore threads for delayed and repeating tasks. Shutdown calls go to both.
 */
package com.norlarix.pinpintan.util;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class ThreadPoolManager {
    private ExecutorService executor;
    private ScheduledExecutorService scheduler;
    public ThreadPoolManager(ThreadPoolType threadPoolType,int countCore){
        // The scheduler is created for every type, and countCore sets its core size.
        scheduler = Executors.newScheduledThreadPool(countCore);
        switch (threadPoolType){
            case FixedThread:
                // Only the fixed pool and the scheduler use countCore; the single and cached pools
                // ignore it.
                executor = Executors.newFixedThreadPool(countCore);
                break;
            case SingleThread:
                executor = Executors.newSingleThreadExecutor();
                break;
            case CachedThread:
                executor = Executors.newCachedThreadPool();
                break;
            // For otherThread the executor and the scheduler are the same pool.
            default:
                // Any other type shares the scheduled pool, so submitTask and the schedule methods
                // run on the same threads.
                executor = scheduler;
                break;
        }
    }
    public boolean isTerminated(){
        // Checks only the executor, so this can be true while a separate scheduler still runs
        // tasks.
        return executor.isTerminated();
    }
    public void shutdown(){
        executor.shutdown();
        scheduler.shutdown();
    }
    /**
     * Returns the tasks that never started, from the executor and the scheduler.
     */
    public List<Runnable> shutdownNow(){
        // The executor's unstarted tasks come first, followed by the scheduler's.
        List<Runnable> neverStarted = executor.shutdownNow();
        neverStarted.addAll(scheduler.shutdownNow());
        return neverStarted;
    }

    public Future<?> submitTask(Runnable task){
        return executor.submit(task);
    }

    /**
     * Delayed and repeating work always runs on the scheduler, whichever ThreadPoolType was
     * chosen.
     */
    public ScheduledFuture<?> scheduleDelayed(Runnable command, long delay, TimeUnit unit){
        return scheduler.schedule(command,delay,unit);
    }

    public ScheduledFuture<?> scheduleWithFixedDelay(Runnable command, long initialDelay, long delay, TimeUnit unit){
        return scheduler.scheduleWithFixedDelay(command,initialDelay,delay,unit);
    }
    public enum ThreadPoolType{
        FixedThread,
        CachedThread,
        SingleThread,
        otherThread,

    }
}
