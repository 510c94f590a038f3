/* Stand-in for the MoPub ad SDK, which is not rebuilt here: only the members the app calls. */
package com.mopub.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MoPubNative {
    public interface MoPubNativeNetworkListener {
        void onNativeLoad(NativeAd nativeAd);

        void onNativeFail(NativeErrorCode errorCode);
    }

    private final Context context;
    private final MoPubNativeNetworkListener listener;
    private MoPubAdRenderer renderer;
    private boolean destroyed;

    public MoPubNative(Context context, String adUnitId, MoPubNativeNetworkListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** The stand-in's ads are rendered by the renderer registered last. */
    public void registerAdRenderer(MoPubAdRenderer renderer) {
        this.renderer = renderer;
    }

    /**
     * The parameters and ad unit are ignored and any request with a renderer yields an ad; MoPub's
     * fetches one over the network.
     */
    public void makeRequest(RequestParameters requestParameters) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) {
                return;
            }
            if (renderer == null) {
                listener.onNativeFail(NativeErrorCode.NETWORK_NO_FILL);
            } else {
                listener.onNativeLoad(new NativeAd(context, renderer));
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
