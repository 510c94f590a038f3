/*
 * Runnable that dismisses the loading dialog reached through four owner links from the given Deep
 * callback, then shows a short "Server Error" toast.
 */
package app.net.callbacks;

import android.widget.Toast;

public final class DeepServerErrorToast implements Runnable {
    public final StreamLoader.SecondCallback.Inner.Deep owner;

    @Override
    public final void run() {
        owner.owner.owner.owner.loadingDialog.dismiss();
        Toast.makeText(owner.owner.owner.owner.context, "Server Error", Toast.LENGTH_SHORT)
                .show();
    }

    public DeepServerErrorToast(StreamLoader.SecondCallback.Inner.Deep owner) {
        this.owner = owner;
    }
}
