/*
 * Runs as a Robolectric test method so that the real LaunchActivity, OkHttp and layouts work
 * without a device. It polls the main looper until the grid has bound every item, waits a while
 * longer, prints each item's title and label, and draws the decor view into a PNG.
 */
package co.torveren.ddsports;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.torveren.ddsports.activities.LaunchActivity;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start here, where Robolectric is the Android host (not a test: the README runs it by
 * name). It opens LaunchActivity against the content server on content_url, prints the matches
 * shown and saves the screen as target/launch.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        LaunchActivity activity = Robolectric.setupActivity(LaunchActivity.class);
        RecyclerView list = activity.findViewById(R.id.match_list);
        // Runs at most 200 rounds of 50 ms looper time plus 20 ms of real sleep. The sleep lets
        // OkHttp's thread deliver, and the idle runs the callback it posted. The loop ends once an
        // adapter exists and every item has a child view.
        for (int i = 0; i < 200 && (list.getAdapter() == null || list.getChildCount() < list.getAdapter().getItemCount()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // A further 40 rounds, about 2 s of looper time, for work posted after the items were
        // bound.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        System.out.println("Matches on " + activity.getString(R.string.content_url) + ":");
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            System.out.println("  " + ((TextView) item.findViewById(R.id.item_title)).getText()
                    + " | " + ((TextView) item.findViewById(R.id.item_label)).getText());
        }
        View screen = activity.getWindow().getDecorView();
        // Sized from the laid-out decor view, so the PNG matches the screen as Robolectric drew
        // it.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target directory must already exist; FileOutputStream does not create it.
        try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved as target/launch.png");
    }
}
