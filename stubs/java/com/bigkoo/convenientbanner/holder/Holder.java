/** Stand-in for ConvenientBanner's com.bigkoo.convenientbanner.holder.Holder: makes and fills one banner page (the library is not served). */
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * One banner page: makes its view, then shows the item of a position in it.
 */
public interface Holder<T> {

    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
