/*
 * Sets up the measurement components once: it wires a RequestHandler into the shared SdkManager,
 * registers ActivityTracker for lifecycle events, and stores display density, window manager and
 * context in static holders, with initState turning repeat calls into no-ops.
 */
package app.bootstrap;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.view.WindowManager;

import sdk.ads.measurement.lib.core.requests.RequestHandler;
import sdk.ads.measurement.lib.core.state.ActivityTracker;
import sdk.ads.measurement.lib.core.state.ContextHolder;
import sdk.ads.measurement.lib.core.state.SdkManager;
import sdk.ads.measurement.lib.core.display.DisplayInfo;

public final class SdkInitializer {
  public static InitState initState = new InitState();

  public static void initialize(Context context) {
    Context applicationContext = context.getApplicationContext();
    Preconditions.checkNotNull(applicationContext, "Application Context cannot be null");

    if (!initState.initialized) {
      // Set before setup runs, so if a later step throws, repeat calls still skip setup.
      initState.initialized = true;

      SdkManager sdkManager = SdkManager.getInstance();
      Preconditions preconditions = new Preconditions();
      // Binds to the calling thread's Looper, so initialize must run on a thread that has one.
      Handler handler = new Handler();
      sdkManager.requestHandler = new RequestHandler(handler, applicationContext, preconditions, sdkManager);

      ActivityTracker activityTracker = ActivityTracker.instance;

      // ActivityTracker is registered only when the application context is an Application.
      if (applicationContext instanceof Application) {
        ((Application) applicationContext).registerActivityLifecycleCallbacks(activityTracker);
      }

      DisplayInfo.density = applicationContext.getResources().getDisplayMetrics().density;
      DisplayInfo.windowManager = (WindowManager) applicationContext.getSystemService("window");

      ContextHolder contextHolder = ContextHolder.instance;
      contextHolder.context = applicationContext.getApplicationContext();
    }
  }
}
