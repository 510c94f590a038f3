/*
 * Runnable that dismisses the loading dialog held by the second callback's owner and asks the
 * user, in a short toast, to try again.
 */
package app.net.callbacks;

import android.widget.Toast;

public final class GenericErrorToast implements Runnable {
    public final StreamLoader.SecondCallback owner;

    @Override
    public final void run() {
        owner.owner.loadingDialog.dismiss();
        Toast.makeText(owner.owner.context, "Error occurred! Please try again.", Toast.LENGTH_SHORT)
                .show();
    }

    public GenericErrorToast(StreamLoader.SecondCallback owner) {
        this.owner = owner;
    }
}
