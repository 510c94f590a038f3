/*
 * Runnable that dismisses the loading dialog two owner links up from the first callback, then
 * shows the captured exception's text in a short toast.
 */
package app.net.callbacks;

import android.widget.Toast;

import java.util.Objects;

public final class ExceptionToast implements Runnable {
    public final StreamLoader.FirstCallback owner;
    /**
     * Kept only to build the toast text when run() executes; it is not rethrown.
     */
    public final Exception error;

    @Override
    public final void run() {
        owner.owner.loadingDialog.dismiss();
        // An exception without a message shows its class name instead.
        String message = Objects.toString(error.getMessage(), error.toString());
        Toast.makeText(owner.owner.context, message, Toast.LENGTH_SHORT)
                .show();
    }

    public ExceptionToast(StreamLoader.FirstCallback owner, Exception error) {
        this.owner = owner;
        this.error = error;
    }
}
