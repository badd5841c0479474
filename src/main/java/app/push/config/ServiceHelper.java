/*
 * Lazily created holder of the application context. Its start method queues one event upload job
 * on the shared JobScheduler.
 */
package app.push.config;

import android.content.Context;

/**
 * Starts the push service's background work: the event upload job.
 */
public class ServiceHelper {
    private static ServiceHelper instance;
    private final Context context;

    private ServiceHelper(Context context) {
        // Keeping the application context stops the long-lived singleton from holding on to an
        // activity or service.
        this.context = context.getApplicationContext();
    }

    public static synchronized ServiceHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ServiceHelper(context);
        }
        return instance;
    }

    public void start() {
        JobScheduler.getInstance(context).addJob(new UploadEventJob(context));
    }
}
