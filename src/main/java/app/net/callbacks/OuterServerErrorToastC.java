/*
 * Runnable that dismisses the loading dialog of the fourth callback's owner, then shows a short
 * "Server Error" toast using that owner's context.
 */
package app.net.callbacks;

import android.widget.Toast;

public final class OuterServerErrorToastC implements Runnable {
    public final StreamLoader.FourthCallback owner;

    @Override
    public final void run() {
        owner.owner.loadingDialog.dismiss();
        Toast.makeText(owner.owner.context, "Server Error", Toast.LENGTH_SHORT).show();
    }

    public OuterServerErrorToastC(StreamLoader.FourthCallback owner) {
        this.owner = owner;
    }
}
