/*
 * Callbacks for tapping a chat message. The second variant also passes an ActionSheet builder
 * along with the message and its position.
 */
package com.norlarix.pinpintan.listener;

import com.norlarix.pinpintan.model.realm.MessageBeanRealm;
import com.lf.tempcore.widget.dialog.ActionSheet;

public interface MessageActionListener {
    void onMessageClick(MessageBeanRealm messageBean, int position);

    void onMessageClickWithResult(MessageBeanRealm messageBean, int position, ActionSheet.ActionSheetBuilder builder);
}
