/*
 * Runnable that dismisses the StreamLoader's loading dialog directly, then shows a short toast
 * asking the user to refresh the app.
 */
package app.net.callbacks;

import android.widget.Toast;

public final class RefreshErrorToast implements Runnable {
    public final StreamLoader owner;

    @Override
    public final void run() {
        owner.loadingDialog.dismiss();
        Toast.makeText(owner.context, "Error occurred! Please refresh the app.", Toast.LENGTH_SHORT)
                .show();
    }

    public RefreshErrorToast(StreamLoader owner) {
        this.owner = owner;
    }
}
