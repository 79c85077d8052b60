package tornezo.apps.rajacasablanca;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;


import backend.BackendStub;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.IOException;
import java.net.URI;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Plays the phone and its user for the tests and the start: what a phone gives the app, the
 * backend stand-in, and following the app from screen to screen.
 */
final class Phone {

    static BackendStub backend;
    private static Intent homeIntent;

    /**
     * Media info for any audio source, Mp3Service's binder for bindService, and the stand-in,
     * started once and named by backend.url.
     */
    static void setUp() throws Exception {
        // Every source lasts 600000 ms and prepares with no delay.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        Application app = RuntimeEnvironment.getApplication();
        // Without this, Robolectric's bindService gives the app no binder from Mp3Service.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, Mp3Service.class),
                Robolectric.setupService(Mp3Service.class).onBind(null));
        // Later tests reuse the first server and its port, so backend.url stays valid.
        if (backend == null) {
            backend = new BackendStub(0);
            System.setProperty("backend.url", backend.url());
        }
    }

    /**
     * Starts the stand-in again on the same port, as the app keeps its address, serving the given
     * data folder (null: the shipped data).
     */
    static void serve(Path dataDir) throws IOException {
        // Read before stop. Stop frees the port for the new server, as backend.url is not
        // rewritten.
        int port = URI.create(backend.url()).getPort();
        backend.stop();
        backend = dataDir == null ? new BackendStub(port) : new BackendStub(port, dataDir);
    }

    /**
     * Saved by goOffline. A goOnline before any goOffline restores null, which leaves the phone
     * offline.
     */
    private static NetworkInfo online;

    private static ConnectivityManager connectivity() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    static void goOffline() {
        online = connectivity().getActiveNetworkInfo();
        shadowOf(connectivity()).setActiveNetworkInfo(null);
    }

    static void goOnline() {
        shadowOf(connectivity()).setActiveNetworkInfo(online);
    }

    /**
     * Home as the start opens it: the splash runs once, and each call builds Home from its intent.
     */
    static HomeActivity home() throws Exception {
        if (homeIntent == null)
            homeIntent = next(Robolectric.buildActivity(SplashscreenActivity.class).setup().get());
        return Robolectric.buildActivity(HomeActivity.class, homeIntent).setup().get();
    }

    static void tap(HomeActivity home, int entry) {
        ListView menu = home.findViewById(R.id.homeListView);
        menu.performItemClick(menu.getAdapter().getView(entry, null, menu), entry, entry);
    }

    /**
     * Waits for the activity to start another, and opens that one from its intent, written to a
     * Parcel and read back as a phone does.
     */
    static Activity open(Activity from) throws Exception {
        Intent intent = next(from);
        // The intent must name an Activity class; without a component this throws.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Intent next(Activity from) throws Exception {
        // Peek so waiting consumes nothing; each call then removes one started activity.
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Parcel parcel = Parcel.obtain();
        shadowOf(from).getNextStartedActivity().writeToParcel(parcel, 0);
        // Rewind, else reading starts at the end of the written data.
        parcel.setDataPosition(0);
        return Intent.CREATOR.createFromParcel(parcel);
    }

    /**
     * Runs the main looper until the condition holds, as the app's callbacks arrive on it.
     */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // A condition that already holds returns without running the looper.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * The message of the latest dialog other than a loading one, once it shows.
     */
    static String dialogMessage() throws InterruptedException {
        // ProgressDialog is an AlertDialog too, so a loading dialog still on top keeps this
        // waiting.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /**
     * The texts that a view shows, in layout order.
     */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A hidden or gone view adds nothing, nor do its children; Buttons count, being TextViews.
        if (view.getVisibility() != View.VISIBLE)
            return texts;
        if (view instanceof TextView)
            texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return texts;
    }
}
