/*
 * Static lists of Activity objects grouped by app area. None is initialized here, so each stays
 * null until something assigns it.
 */
package com.norlarix.pinpintan.global;

import android.app.Activity;

import java.util.List;

public class ActivityStack {
    public static List<Activity> mainActivities;
    public static List<Activity> chatActivities;
    public static List<Activity> momentsActivities;
    public static List<Activity> walletActivities;
    public static List<Activity> settingsActivities;
    public static List<Activity> loginActivities;
    public static List<Activity> otherActivities;
}
