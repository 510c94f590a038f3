/*
 * Shows a short toast saying no live match is available, using the adapter's context;
 * MatchClickListener posts it to the UI thread.
 */
package app.matches;

import android.widget.Toast;

public final class MatchToastRunnable implements Runnable {
    public final MatchAdapter adapter;

    @Override
    public final void run()
    {
        Toast.makeText(adapter.context,"Currently no live match available",Toast.LENGTH_SHORT).show();
    }

    public MatchToastRunnable(MatchAdapter adapter)
    {
        this.adapter = adapter;
    }
}
