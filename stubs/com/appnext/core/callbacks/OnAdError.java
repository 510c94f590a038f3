/* Stand-in for the Appnext ad SDK, which is not rebuilt here: only the members the app calls. */
package com.appnext.core.callbacks;

public interface OnAdError {
    void adError(String error);
}
