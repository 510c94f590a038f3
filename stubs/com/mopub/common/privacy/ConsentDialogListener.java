/* Stand-in for the MoPub ad SDK, which is not rebuilt here: only the members the app calls. */
package com.mopub.common.privacy;

import com.mopub.mobileads.MoPubErrorCode;

public interface ConsentDialogListener {
    void onConsentDialogLoaded();

    void onConsentDialogLoadFailed(MoPubErrorCode moPubErrorCode);
}
