/*
 * Forwards every tap to PlayerActivity.toggleFullscreen, which picks the direction from the
 * activity's own state; the listener itself holds no state.
 */
package app.ui.listeners;

import android.view.View;

import co.torveren.ddsports.activities.PlayerActivity;

/**
 * The fullscreen icon: enters fullscreen, or leaves it when already there.
 */
public final class ControlsClickListener implements View.OnClickListener {
    public final PlayerActivity activity;

    @Override
    public final void onClick(View view) {
        activity.toggleFullscreen();
    }

    public ControlsClickListener(PlayerActivity activity)
    {
        this.activity = activity;
    }
}
