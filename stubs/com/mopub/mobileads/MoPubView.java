/* Stand-in for the MoPub ad SDK, which is not rebuilt here: only the members the app calls. */
package com.mopub.mobileads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The banner's place in the layout; the stand-in loads no banner into it. */
public class MoPubView extends FrameLayout {
    public String adUnitId;
    public boolean loadRequested;
    public boolean destroyed;

    public MoPubView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd() {
        loadRequested = true;
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
