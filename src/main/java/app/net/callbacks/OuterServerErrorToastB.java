/*
 * Runnable that dismisses the loading dialog of the third callback's owner, then shows a short
 * "Server Error" toast using that owner's context.
 */
package app.net.callbacks;

import android.widget.Toast;

public final class OuterServerErrorToastB implements Runnable {
    public final StreamLoader.ThirdCallback owner;

    @Override
    public final void run() {
        owner.owner.loadingDialog.dismiss();
        Toast.makeText(owner.owner.context, "Server Error", Toast.LENGTH_SHORT).show();
    }

    public OuterServerErrorToastB(StreamLoader.ThirdCallback owner) {
        this.owner = owner;
    }
}
