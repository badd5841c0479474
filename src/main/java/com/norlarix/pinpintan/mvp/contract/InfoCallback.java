/*
 * Callbacks to update contact details or to submit profile values such as birthday and gender.
 */
package com.norlarix.pinpintan.mvp.contract;

public interface InfoCallback {
    void onUpdate(String email, String phone);
    void onSubmit(String birthday, String gender, String n, String h, String w);
}
