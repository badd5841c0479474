/*
 * Subclasses JCommonService without adding or overriding any members.
 */
package com.norlarix.pinpintan.JPush;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
