package app.net.callbacks;

import android.widget.Toast;

/**
 * Dismisses the owner's loading dialog, then shows a fixed "Server Error" toast.
 */
public final class ServerErrorToast implements Runnable {
    public final StreamLoader.FirstCallback owner;

    @Override
    public final void run() {
        owner.owner.loadingDialog.dismiss();
        Toast.makeText(owner.owner.context, "Server Error", Toast.LENGTH_SHORT).show();
    }

    public ServerErrorToast(StreamLoader.FirstCallback owner) {
        this.owner = owner;
    }
}
