/*
 * Runnable one level below the fourth callback: three owner links lead to the loading dialog it
 * dismisses before a short "Server Error" toast.
 */
package app.net.callbacks;

import android.widget.Toast;

public final class NestedServerErrorToastC implements Runnable {
    public final StreamLoader.FourthCallback.Inner owner;

    @Override
    public final void run() {
        owner.owner.owner.loadingDialog.dismiss();
        Toast.makeText(owner.owner.owner.context, "Server Error", Toast.LENGTH_SHORT).show();
    }

    public NestedServerErrorToastC(StreamLoader.FourthCallback.Inner owner) {
        this.owner = owner;
    }
}
