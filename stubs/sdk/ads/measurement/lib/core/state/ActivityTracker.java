/* Stand-in for the ad-measurement SDK, which is not rebuilt here: only the members the app calls. */
package sdk.ads.measurement.lib.core.state;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Keeps the activity in front. */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public static final ActivityTracker instance = new ActivityTracker();

    public Activity resumed;

    @Override
    public void onActivityResumed(Activity activity) {
        resumed = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (resumed == activity) {
            resumed = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
