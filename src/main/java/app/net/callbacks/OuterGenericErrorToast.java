/*
 * Runnable that dismisses the loading dialog of the third callback's owner, then shows a short
 * generic "An error occurred" toast.
 */
package app.net.callbacks;

import android.widget.Toast;

public final class OuterGenericErrorToast implements Runnable {
    public final StreamLoader.ThirdCallback owner;

    @Override
    public final void run() {
        owner.owner.loadingDialog.dismiss();
        Toast.makeText(owner.owner.context, "An error occurred", Toast.LENGTH_SHORT).show();
    }

    public OuterGenericErrorToast(StreamLoader.ThirdCallback owner) {
        this.owner = owner;
    }
}
