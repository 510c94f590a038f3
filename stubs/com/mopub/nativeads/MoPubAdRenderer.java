/* Stand-in for the MoPub ad SDK, which is not rebuilt here: only the members the app calls. */
package com.mopub.nativeads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** A renderer inflates the ad layout that its binder names. */
public abstract class MoPubAdRenderer {
    final int layoutId;

    MoPubAdRenderer(int layoutId) {
        this.layoutId = layoutId;
    }

    View createAdView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(layoutId, parent, false);
    }
}
