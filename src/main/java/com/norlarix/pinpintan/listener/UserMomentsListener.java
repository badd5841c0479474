/*
 * Callbacks for one user's moments list: opening a post and viewing its images at a position.
 */
package com.norlarix.pinpintan.listener;

import com.norlarix.pinpintan.model.moments.UserDynamicListData;

import java.util.List;

public interface UserMomentsListener {
    void onMomentClick(UserDynamicListData.ListBean bean, int position);
    void onMomentImagesClick(List<String> imgList, int position);
}
