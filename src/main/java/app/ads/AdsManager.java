/*
 * Initializes the ad SDKs at startup. StartApp, Appnext and Audience Network are set up directly,
 * then MoPub is configured to mediate StartApp, Appnext and Facebook ads, each with its own
 * settings map. MoPub setup is asynchronous. When it completes, MoPubInitListener sets
 * consentState and may start the consent dialog flow, so consentState holds no value until then.
 */
package app.ads;

import android.app.Activity;

import com.appnext.base.Appnext;
import com.appnext.sdk.adapters.mopub.nativeads.AppnextMoPubCustomEventNative;
import com.facebook.ads.AudienceNetworkAds;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.FacebookAdapterConfiguration;
import com.mopub.mobileads.StartappConfig;
import com.startapp.sdk.adsbase.SDKAdPreferences;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import androidx.lifecycle.MutableLiveData;

import java.util.Collections;
import java.util.HashMap;

public class AdsManager {

    /**
     * Observable flag that MoPubInitListener sets to true once MoPub has finished initializing;
     * observers see nothing before that.
     */
    public final MutableLiveData<Boolean> consentState = new MutableLiveData<>();

    public static AdsManager instance;

    public AdsManager(Activity activity)
    {
        // StartApp
        StartAppSDK.init(activity,"YOUR_STARTAPP_DEVELOPER_ID","YOUR_STARTAPP_APP_ID",
            new SDKAdPreferences()
                    .setAge(28)
                    .setGender(SDKAdPreferences.Gender.MALE));
        // Records user consent with StartApp as granted, stamped with the current time in
        // milliseconds.
        StartAppSDK.setUserConsent (activity,
                "pas",
                System.currentTimeMillis(),
                true);
        // Turns off StartApp's splash ad so nothing is shown at launch by this SDK.
        StartAppAd.disableSplash();

        // Appnext
        Appnext.init(activity);

        // Facebook Audience Network
        AudienceNetworkAds.initialize(activity);

        // Settings handed to the Facebook adapter through MoPub mediation; the interstitial and
        // native formats are passed as string flags.
        HashMap<String, String> facebookConfig = new HashMap<>();
        facebookConfig.put("interstitial", "true");
        facebookConfig.put("native", "true");

        HashMap<String, String> appnextConfig = new HashMap<>();
        appnextConfig.put("placementId","YOUR_APPNEXT_PLACEMENT_ID");

        // MoPub SDK
        final SdkConfiguration sdkConfiguration =
                new SdkConfiguration.Builder("YOUR_MOPUB_AD_UNIT_ID")
                        .withAdditionalNetwork(StartappConfig.class.getName())
                        .withMediatedNetworkConfiguration(StartappConfig.class.getName(), Collections.singletonMap("startappAppId", "YOUR_STARTAPP_APP_ID"))
                        .withMediatedNetworkConfiguration(AppnextMoPubCustomEventNative.class.getName(),appnextConfig)
                        .withMediatedNetworkConfiguration(FacebookAdapterConfiguration.class.getName(), facebookConfig)
                        .withLogLevel(MoPubLog.LogLevel.DEBUG)
                        .build();

        // MoPub SDK Initialization
        MoPub.setLocationAwareness(MoPub.LocationAwareness.TRUNCATED);
        MoPub.setLocationPrecision(4);
        // Runs last so the configuration built above is applied; the listener gets this manager so
        // it can update consentState when setup completes.
        MoPub.initializeSdk(activity,sdkConfiguration,new MoPubInitListener(this));
    }
}
