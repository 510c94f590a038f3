/*
 * Runs when MoPub finishes initializing. It marks AdsManager's consentState true, and starts
 * loading the consent dialog when MoPub may not yet collect personal data and asks for one.
 */
package app.ads;

import com.mopub.common.MoPub;
import com.mopub.common.SdkInitializationListener;
import com.mopub.common.privacy.PersonalInfoManager;

public final class MoPubInitListener implements SdkInitializationListener {
    public final AdsManager owner;

    @Override
    public final void onInitializationFinished() {
        // setValue is LiveData's main-thread setter, so this relies on the callback arriving on
        // the main thread.
        owner.consentState.setValue(Boolean.TRUE);
        PersonalInfoManager personalInfoManager = MoPub.getPersonalInformationManager();
        // The null check precedes shouldShowConsentDialog, so a missing manager skips the dialog
        // instead of throwing.
        if (!MoPub.canCollectPersonalInformation() && personalInfoManager != null && personalInfoManager.shouldShowConsentDialog())
        {
            personalInfoManager.loadConsentDialog(new ConsentDialogLoadListener(owner, personalInfoManager));
        }
    }

    public MoPubInitListener(AdsManager owner)
    {
        this.owner = owner;
    }
}
