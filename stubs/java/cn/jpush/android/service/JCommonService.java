/** Stand-in for JPush's cn.jpush.android.service.JCommonService: the push client's service (no push server here). */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service the push client keeps running; with no server to hold a connection to it has
 * nothing to do and offers no binding.
 */
public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
