package tornezo.apps.rajacasablanca;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start: runs the app from its launcher screen as a phone would, prints what Home shows and
 * saves its picture; with -Dmenu=N it then taps menu entry N and does the same for that screen.
 * Run it with: mvn test -Dtest=AppStart [-Dmenu=N]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Phone.setUp();
        HomeActivity home = Phone.home();
        // One simulated second lets posted work and pending loads run before the screen is drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        show(home, "home");

        // Without -Dmenu only Home is shown. A non-numeric value makes parseInt throw.
        String menu = System.getProperty("menu");
        if (menu != null) {
            Phone.tap(home, Integer.parseInt(menu));
            Activity screen = Phone.open(home);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            show(screen, "menu-" + menu);
        }
    }

    private static void show(Activity activity, String name) throws Exception {
        View view = activity.getWindow().getDecorView();
        // A fixed 720 by 1280 frame, so every picture has the same size.
        int width = 720, height = 1280;
        // EXACTLY forces the decor view to this size, since the test window has no real screen to
        // size it.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + String.join(" | ", Phone.texts(view)));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Written under target/, relative to the working directory of the test run.
        String file = "target/" + name + ".png";
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== picture: " + file);
    }
}
