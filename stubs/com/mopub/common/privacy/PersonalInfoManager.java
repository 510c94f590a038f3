/* Stand-in for the MoPub ad SDK, which is not rebuilt here: only the members the app calls. */
package com.mopub.common.privacy;

import android.os.Handler;
import android.os.Looper;

public class PersonalInfoManager {
    /** Set when the app asks for the consent dialog; the stand-in draws nothing. */
    public boolean consentDialogShown;
    private boolean consentDialogLoaded;

    /** Consent has not been asked yet. */
    public boolean shouldShowConsentDialog() {
        // Depends only on this flag; MoPub's also weighs whether GDPR applies and the consent
        // status.
        return !consentDialogShown;
    }

    public void loadConsentDialog(ConsentDialogListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            consentDialogLoaded = true;
            listener.onConsentDialogLoaded();
        });
    }

    public boolean showConsentDialog() {
        consentDialogShown = consentDialogLoaded;
        return consentDialogShown;
    }
}
