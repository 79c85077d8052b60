/*
 * Checks the start path and the home screen: the splash screen loads the next game and hands over
 * to HomeActivity, which shows the game, a countdown and a nine-entry menu. Failure cases take the
 * network away with Phone.goOffline, stop the local backend, or serve a folder holding an empty
 * JSON array through Phone.serve, and expect the matching message in a dialog. The server is
 * shared by every test through Phone.backend, so tests that change it restore the shipped data in
 * a finally block.
 */
package tornezo.apps.rajacasablanca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartAndHomeTest {

    /**
     * The exact no-connection message, also expected by SongsTest and VideosTest.
     */
    static final String NO_CONNECTION = "لايوجد ربط. المرجو التأكد من اتصالكم بالإنترنت.";
    /**
     * Expected both for a stopped server and for an empty list.
     */
    static final String SERVER_PROBLEM = "عذرا. هناك مشكلة في سرفير، المرجو الاعادة لاحقا.";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        Phone.setUp();
    }

    private static String text(HomeActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    @Test
    public void startOpensHomeWithTheNextGameItsCountdownAndTheMenu() throws Exception {
        HomeActivity home = Phone.home();

        assertEquals("الرجاء البيضاوي", text(home, R.id.team1TextView));
        assertEquals("الوداد البيضاوي", text(home, R.id.team2TextView));
        assertEquals("البطولة الاحترافية", text(home, R.id.competitionTextView));
        assertEquals("الجولة 12", text(home, R.id.stageTextView));
        // from 2026-12-12 10:00:00 to 2026-12-20 18:30:00
        assertEquals("08 08 29 59", text(home, R.id.daysValueTextView) + " " + text(home, R.id.hoursValueTextView)
                + " " + text(home, R.id.minutesValueTextView) + " " + text(home, R.id.secondsValueTextView));
        // 61 s of looper time takes 29:59 to 28:58, so the countdown follows the clock second by
        // second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("28 58", text(home, R.id.minutesValueTextView) + " " + text(home, R.id.secondsValueTextView));

        ListView menu = home.findViewById(R.id.homeListView);
        // Nine entries, indexes 0 to 8; SongsTest opens entry 8.
        assertEquals(9, menu.getAdapter().getCount());
        assertEquals("آخر الأخبار", Phone.texts(menu.getAdapter().getView(0, null, menu)).get(0));
        assertEquals("أغاني الألتراس", Phone.texts(menu.getAdapter().getView(8, null, menu)).get(0));
    }

    private static void closesOnOk(SplashscreenActivity splash, String message) throws Exception {
        // startsWith rather than equals, so the splash message may carry more text after the
        // expected part.
        assertTrue(Phone.dialogMessage().startsWith(message));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog cannot be cancelled, so only OK closes it, and OK must finish the splash
        // without starting another screen.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void splashWithoutConnectionSaysSoAndOkClosesIt() throws Exception {
        Phone.goOffline();
        closesOnOk(Robolectric.buildActivity(SplashscreenActivity.class).setup().get(), NO_CONNECTION);
    }

    @Test
    public void splashWithTheServerDownOrNoNextGameSaysSoAndOkClosesIt() throws Exception {
        // With the server stopped the next-game request fails; the second half serves an empty
        // next_games.json, which must give the same message.
        Phone.backend.stop();
        try {
            closesOnOk(Robolectric.buildActivity(SplashscreenActivity.class).setup().get(), SERVER_PROBLEM);

            Files.write(folder.getRoot().toPath().resolve("next_games.json"), "[]".getBytes());
            Phone.serve(folder.getRoot().toPath());
            // Clears the recorded dialogs so dialogMessage waits for the new one instead of
            // returning the earlier one.
            ShadowAlertDialog.reset();
            closesOnOk(Robolectric.buildActivity(SplashscreenActivity.class).setup().get(), SERVER_PROBLEM);
        } finally {
            // Restarts the server on the shipped data at the same port, so later tests see the
            // normal backend.
            Phone.serve(null);
        }
    }

    @Test
    public void leavingTheSplashOpensNothingLater() throws Exception {
        // before the splash delay ends
        ActivityController<SplashscreenActivity> splash = Robolectric.buildActivity(SplashscreenActivity.class).setup();
        // Paused before the splash delay ends; 7.5 s of real time and an idle must then leave no
        // dialog, so the delayed step does nothing after pause.
        splash.pause();
        Thread.sleep(7500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // while the next game loads
        splash = Robolectric.buildActivity(SplashscreenActivity.class).setup();
        // Waits for the loading dialog, gives the request half a second, then pauses; no screen
        // may be started afterward.
        Phone.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        Thread.sleep(500);
        splash.pause();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void menuWithoutConnectionSaysSoAndOpensNothing() throws Exception {
        HomeActivity home = Phone.home();
        // Home was built while online; going offline only now tests the check made at tap time.
        Phone.goOffline();
        Phone.tap(home, 0);
        assertEquals(NO_CONNECTION, Phone.dialogMessage());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void menuWithTheServerDownOrAnEmptyListShowsTheServerProblem() throws Exception {
        HomeActivity home = Phone.home();
        Phone.backend.stop();
        try {
            // Entry 1 with the server stopped, then entry 6 against a podcasts.json holding an
            // empty array; both must give the server-problem message and start nothing.
            Phone.tap(home, 1);
            assertEquals(SERVER_PROBLEM, Phone.dialogMessage());

            Files.write(folder.getRoot().toPath().resolve("podcasts.json"), "[]".getBytes());
            Phone.serve(folder.getRoot().toPath());
            ShadowAlertDialog.reset();
            Phone.tap(home, 6);
            assertEquals(SERVER_PROBLEM, Phone.dialogMessage());
            assertNull(shadowOf(home).getNextStartedActivity());
        } finally {
            Phone.serve(null);
        }
    }

    @Test
    public void backOnceAsksForASecondPressWhichCountsForThreeSeconds() throws Exception {
        HomeActivity home = Phone.home();
        // The first Back shows a toast; after 3 s it no longer counts, so the second Back shows a
        // second toast and the activity keeps running.
        home.onBackPressed();
        assertEquals("المرجو الضغط مرتين من أجل المغادرة. نشكركم على دعمكم.", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // the first press has expired: this one asks again instead of leaving
        home.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(home.isFinishing());
    }
}
