/*
 * Callbacks from a moments feed: opening a post, viewing its image list at a position, sharing
 * text or a link, and tapping a comment. The comment callback carries both the post's position and
 * a link position.
 */
package com.norlarix.pinpintan.listener;

import com.norlarix.pinpintan.model.moments.CommentsListBean;
import com.norlarix.pinpintan.model.moments.DynamicListData;

import java.util.List;

public interface MomentsListener {
    void onDynamicClick(DynamicListData.ListBean bean, int position);
    void onImagesClick(List<String> imgList, int position);
    void onShareText(String content, String momentId, String nickName);
    void onShareLink(String type, String creatorId, String creatorName, int creatorAge, String time, int viewCount);
    void onCommentClick(CommentsListBean bean, int dynamicPosition, int linkPosition);
}
