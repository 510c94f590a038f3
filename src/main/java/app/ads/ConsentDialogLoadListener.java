/*
 * Shows MoPub's consent dialog once it has loaded, using the PersonalInfoManager given at
 * construction; MoPubInitListener creates it only when consent is still needed.
 */
package app.ads;

import androidx.annotation.NonNull;

import com.mopub.common.privacy.ConsentDialogListener;
import com.mopub.common.privacy.PersonalInfoManager;
import com.mopub.mobileads.MoPubErrorCode;

public class ConsentDialogLoadListener implements ConsentDialogListener {

    public final PersonalInfoManager personalInfoManager;
    public ConsentDialogLoadListener(AdsManager adsManager, PersonalInfoManager personalInfoManager)
    {
        this.personalInfoManager = personalInfoManager;
    }

    @Override
    public void onConsentDialogLoaded() {
        personalInfoManager.showConsentDialog();
    }

    /**
     * A failed load is dropped: no dialog appears and nothing retries, so consent stays
     * uncollected until this flow runs again.
     */
    @Override
    public void onConsentDialogLoadFailed(@NonNull MoPubErrorCode moPubErrorCode) {
    }
}
