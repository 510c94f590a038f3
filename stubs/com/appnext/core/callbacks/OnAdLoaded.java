/* Stand-in for the Appnext ad SDK, which is not rebuilt here: only the members the app calls. */
package com.appnext.core.callbacks;

import com.appnext.core.AppnextAdCreativeType;

public interface OnAdLoaded {
    void adLoaded(String bannerId, AppnextAdCreativeType creativeType);
}
