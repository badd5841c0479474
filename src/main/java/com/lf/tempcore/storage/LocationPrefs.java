/*
 * Stores one boolean under "update_times" in the private "location_info" preferences; exceptions
 * are printed and swallowed.
 */
package com.lf.tempcore.storage;

import android.content.SharedPreferences;

import com.lf.tempcore.tempApplication.TempApplication;

public class LocationPrefs {

    public static void setUpdateTimes(boolean lock) {
        try {
            SharedPreferences sp = TempApplication.getInstance().getApplicationContext().getSharedPreferences("location_info", 0);
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean("update_times", lock);
            // commit() writes synchronously on the calling thread.
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
