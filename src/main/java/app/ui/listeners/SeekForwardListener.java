/*
 * One tap adds 10000 ms to the player's current position.
 */
package app.ui.listeners;

import android.view.View;

import co.torveren.ddsports.activities.PlayerActivity;

/**
 * Seeks the player 10 seconds forward.
 */
public final class SeekForwardListener implements View.OnClickListener {
    public final PlayerActivity activity;

    @Override
    public final void onClick(View view) {
        // There is no upper clamp: a target past the end is left to the player's seekTo.
        activity.player.seekTo(activity.player.getCurrentPosition() + 10000);
    }

    public SeekForwardListener(PlayerActivity activity)
    {
        this.activity = activity;
    }
}
