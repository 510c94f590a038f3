/*
 * Loads a MoPub native ad into the host activity's native_ad_container view, with the constructor
 * doing all the work. It clears the container, builds a request for the needed assets, and
 * registers Facebook and static MoPub renderers before sending the request. On success the
 * rendered ad view is added so it fills the container; on failure the container stays empty. The
 * ad and container stay referenced in fields until onDestroy releases them.
 */
package app.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import co.torveren.ddsports.R;

import com.mopub.nativeads.AdapterHelper;
import com.mopub.nativeads.FacebookAdRenderer;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.RequestParameters;
import com.mopub.nativeads.ViewBinder;

import java.util.EnumSet;

public class NativeAdActivity extends Activity {
    public MoPubNative nativeAd;
    public LinearLayout adContainer;
    public RequestParameters requestParameters;

    public NativeAdActivity(Activity activity) {
        // The container comes from the passed activity's layout; clearing it first removes any ad
        // view left by an earlier load, so only one ad shows.
        adContainer = activity.findViewById(R.id.native_ad_container);
        if(adContainer!=null) {
            adContainer.removeAllViews();
        }

        // The requested assets match what the renderers below bind: title, body text, icon, main
        // image, call-to-action text and sponsored label.
        final EnumSet DESIRED_ASSETS = EnumSet.of(RequestParameters.NativeAdAsset.TITLE, RequestParameters.NativeAdAsset.TEXT,
                RequestParameters.NativeAdAsset.ICON_IMAGE, RequestParameters.NativeAdAsset.MAIN_IMAGE,
                RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT, RequestParameters.NativeAdAsset.SPONSORED);
        requestParameters = new RequestParameters.Builder().desiredAssets(DESIRED_ASSETS).build();
        // The anonymous listener captures the activity parameter and reads the adContainer field
        // when the callback fires, not when it is created.
        nativeAd = new MoPubNative(activity, "YOUR_MOPUB_NATIVE_AD_UNIT_ID",new MoPubNative.MoPubNativeNetworkListener(){
            @Override
            public void onNativeLoad(NativeAd nativeAd) {
                final AdapterHelper adapterHelper = new AdapterHelper(activity, 0, 2);
                final View adView = adapterHelper.getAdView(null, adContainer, nativeAd,
                        new ViewBinder.Builder(0).build());
                // Match-parent sizes make the ad view fill the container in both directions before
                // it is added and redrawn.
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                adView.setLayoutParams(layoutParams);
                adContainer.addView(adView);
                adContainer.invalidate();
            }
            @Override
            public void onNativeFail(NativeErrorCode errorCode) {
            }
        });
		// Both renderers bind the same title, body, media, icon and call-to-action IDs but use
		// separate layouts. The Facebook one also binds the advertiser name and its AdChoices
		// container, and the static one binds the privacy icon.
		MoPubStaticNativeAdRenderer moPubStaticNativeAdRenderer = new MoPubStaticNativeAdRenderer(
                new ViewBinder.Builder(R.layout.mp_native)
                        .titleId(R.id.native_ad_title)
                        .textId(R.id.native_ad_body)
                        .mainImageId(R.id.native_ad_media)
                        .iconImageId(R.id.native_ad_icon)
                        .callToActionId(R.id.native_ad_call_to_action)
                        .privacyInformationIconImageId(R.id.native_ad_privacy_information_icon_image)
                        .build());
        FacebookAdRenderer facebookAdRenderer = new FacebookAdRenderer(
                new FacebookAdRenderer.FacebookViewBinder.Builder(R.layout.fb_native)
                        .titleId(R.id.native_ad_title)
                        .textId(R.id.native_ad_body)
                        .mediaViewId(R.id.native_ad_media)
                        .adIconViewId(R.id.native_ad_icon)
                        .callToActionId(R.id.native_ad_call_to_action)
                        .advertiserNameId(R.id.native_ad_social_context)
                        .adChoicesRelativeLayoutId(R.id.ad_choices_container)
                        .build());
        // Both renderers are registered before makeRequest, so any ad that loads already has a
        // renderer to draw it.
        nativeAd.registerAdRenderer(facebookAdRenderer);
        nativeAd.registerAdRenderer(moPubStaticNativeAdRenderer);
        nativeAd.makeRequest(requestParameters);
    }

    @Override
    public void onDestroy() {
        // This helper is never attached as an activity, so Activity's own onDestroy is not run.
        // Null checks let onDestroy run more than once. Clearing the fields releases the ad and
        // the container views.
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        if (adContainer!=null) {
            adContainer.removeAllViews();
            adContainer = null;
        }
    }
}
