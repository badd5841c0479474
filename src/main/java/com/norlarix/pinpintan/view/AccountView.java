package com.norlarix.pinpintan.view;

import com.lf.tempcore.callback.PageController;

/**
 * Declares no methods of its own, only those of PageController.
 */
public interface AccountView extends PageController {
}
