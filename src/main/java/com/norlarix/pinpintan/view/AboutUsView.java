/*
 * Screen contract that receives the about-us content, on top of PageController.
 */
package com.norlarix.pinpintan.view;

import com.norlarix.pinpintan.model.AboutUsBean;
import com.lf.tempcore.callback.PageController;

public interface AboutUsView extends PageController {
    void showAboutUs(AboutUsBean bean);
}
