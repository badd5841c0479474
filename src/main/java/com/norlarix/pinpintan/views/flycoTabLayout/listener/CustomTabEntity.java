package com.norlarix.pinpintan.views.flycoTabLayout.listener;

/**
 * One tab of a tab strip. The home screen only keeps a list of them; the strip itself is filled
 * from the titles handed to SlidingTabLayout.setViewPager.
 */
public interface CustomTabEntity {
}
