/*
 * Job that asks EventManager to upload stored events, but only when its config has event upload
 * enabled. Any exception from the check or the upload is logged and does not leave run.
 */
package app.push.config;

import android.content.Context;

import app.push.base.util.log.Logger;
import app.push.stats.event.EventManager;

public class UploadEventJob extends JobScheduler.JobBase {
    private Context mContext;

    public UploadEventJob(Context context) {
        this.mContext = context;
    }

    private boolean shouldUpload() {
        return EventManager.getInstance(this.mContext).getConfig().isEventUploadEnabled();
    }

    @Override
    public void run() {
        try {
            if (shouldUpload()) {
                Logger.info(this.mContext.getPackageName() + " begin upload event");
                EventManager.getInstance(this.mContext).uploadEvents();
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public String getJobId() {
        // Every instance returns the same fixed id.
        return "100886";
    }
}
