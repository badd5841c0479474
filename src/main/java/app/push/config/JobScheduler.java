/*
 * Keeps one lazily created scheduler whose single-thread executor runs queued jobs one at a time,
 * in submission order. The context argument of getInstance is not used.
 */
package app.push.config;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs push jobs one after another on a background thread.
 */
public class JobScheduler {
    private static JobScheduler instance;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static synchronized JobScheduler getInstance(Context context) {
        if (instance == null) {
            instance = new JobScheduler();
        }
        return instance;
    }

    public void addJob(JobBase job) {
        // Returns at once; the job runs later on the executor's thread.
        executor.execute(job);
    }

    /**
     * A job with an id.
     */
    public abstract static class JobBase implements Runnable {
        public abstract String getJobId();
    }
}
