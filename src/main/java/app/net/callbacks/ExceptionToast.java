package app.net.callbacks;

import android.widget.Toast;

import java.util.Objects;

/**
 * Dismisses the first callback's loading dialog, then toasts the caught exception's message.
 */
public final class ExceptionToast implements Runnable {
    public final StreamLoader.FirstCallback owner;
    public final Exception error;

    @Override
    public final void run() {
        owner.owner.loadingDialog.dismiss();
        String message = error.getMessage();
        // A null message throws here, after the dialog is dismissed and before any toast.
        Objects.requireNonNull(message);
        Toast.makeText(owner.owner.context, message, Toast.LENGTH_SHORT)
                .show();
    }

    public ExceptionToast(StreamLoader.FirstCallback owner, Exception error) {
        this.owner = owner;
        this.error = error;
    }
}
