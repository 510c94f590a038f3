/*
 * Each run calls loadInterstitial on the activity's current interstitialAd, passing the activity.
 * Tests run it directly to drive the ad fallback order.
 */
package app.ui.listeners;

import co.torveren.ddsports.activities.PlayerActivity;

/**
 * Loads and shows the player screen's MoPub interstitial.
 */
public final class PlayerInterstitialRunnable implements Runnable {
    public final PlayerActivity activity;

    @Override
    public final void run() {
        activity.interstitialAd.loadInterstitial(activity);
    }

    public PlayerInterstitialRunnable(PlayerActivity activity)
    {
        this.activity = activity;
    }
}
