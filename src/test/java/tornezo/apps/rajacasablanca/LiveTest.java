/*
 * Exercises LiveActivity, opened either from Home's next-game panel or built directly by
 * Robolectric with one Live match in the "live" extra. The checks cover the score line and state
 * colour, how the event strings become rows for each team, the refresh that replaces the given
 * match, the running match clock, and a destroyed screen handling neither its pending refresh nor
 * later ones.
 */
package tornezo.apps.rajacasablanca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import tornezo.apps.rajacasablanca.models.Live;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LiveTest {

    @Before
    public void setUp() throws Exception {
        Phone.setUp();
    }

    private static List<String> events(Activity live, int side) {
        return Phone.texts(live.findViewById(side));
    }

    private static int colourOf(Activity live, int id) {
        return ((TextView) live.findViewById(id)).getCurrentTextColor();
    }

    private static LiveActivity openWith(Live match) {
        ArrayList<Live> lives = new ArrayList<>(Arrays.asList(match));
        // setup() runs the activity through create, start and resume, so the screen is live before
        // it is inspected.
        return Robolectric.buildActivity(LiveActivity.class, new Intent().putExtra("live", lives)).setup().get();
    }

    @Test
    public void nextGamePanelOpensTheLiveMatchWithItsEvents() throws Exception {
        HomeActivity home = Phone.home();
        home.findViewById(R.id.nextGameLayout).performClick();
        Activity live = Phone.open(home);

        assertEquals(Arrays.asList("الرجاء البيضاوي", "1 - 2", "الوداد البيضاوي", "البطولة الاحترافية", "جارية الآن"),
                Phone.texts(live.findViewById(android.R.id.content)).subList(1, 6));
        assertEquals(live.getColor(R.color.light_green), colourOf(live, R.id.gameStateTextView));
        assertEquals(Arrays.asList("12", "ياسين العلوي", "34", "حمزة بنعلي", "58", "زكرياء المنصوري"),
                events(live, R.id.team1LinearLayout));
        assertEquals(Arrays.asList("27", "سعيد الحداوي", "63", "كريم البوزيدي"), events(live, R.id.team2LinearLayout));
        // the second away event is a red card
        assertEquals("كريم البوزيدي", ((TextView) ((ViewGroup) live.findViewById(R.id.team2LinearLayout)).getChildAt(1)
                .findViewById(R.id.redCardPlayerTextView)).getText().toString());
    }

    @Test
    public void eventsSkipShortEntriesAndUnknownTypes() throws Exception {
        // Kept offline so no refresh replaces the match passed in.
        Phone.goOffline();
        LiveActivity live = openWith(new Live(1, "أ", "ب", "0", "0", "إنتهت", "كأس العرش",
                "5:هدف:لاعب أ/قصير/7:تسلل:لاعب ب/9:حمراء:لاعب ج", "11:صفراء:لاعب د:زائد", "", ""));
        // Of the four home entries split on '/', only minutes 5 and 9 remain: the one-part entry
        // and the entry whose type is not handled are dropped, while the away entry with a fourth
        // part is kept.
        assertEquals(Arrays.asList("5", "لاعب أ", "9", "لاعب ج"), events(live, R.id.team1LinearLayout));
        assertEquals(Arrays.asList("11", "لاعب د"), events(live, R.id.team2LinearLayout));
        assertEquals(live.getColor(R.color.red), colourOf(live, R.id.gameStateTextView));
    }

    @Test
    public void refreshRedrawsTheStandInsMatchWithoutRepeatingEvents() throws Exception {
        LiveActivity live = openWith(new Live(1, "أ", "ب", "0", "0", "إنتهت", "كأس العرش", "", "", "", ""));
        // Online, the refresh replaces the finished match given here with the one the server
        // sends: its state reads as running, and rows of 3 and 2, the counts of the first test,
        // show that no event was drawn twice.
        Phone.waitUntil(() -> ((ViewGroup) live.findViewById(R.id.team1LinearLayout)).getChildCount() > 0);
        assertEquals("جارية الآن", ((TextView) live.findViewById(R.id.gameStateTextView)).getText().toString());
        assertEquals(3, ((ViewGroup) live.findViewById(R.id.team1LinearLayout)).getChildCount());
        assertEquals(2, ((ViewGroup) live.findViewById(R.id.team2LinearLayout)).getChildCount());
    }

    @Test
    public void theClockStopsAtHalfTimeGoesOnAfterTheBreakAndStopsAt90() throws Exception {
        Phone.goOffline();
        LiveActivity live = openWith(new Live(1, "أ", "ب", "0", "0", "جارية الآن", "كأس العرش", "", "", "", ""));
        // the window shows, as on a phone
        live.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        TextView clock = live.findViewById(R.id.gameTimeTextView);
        // it starts at 03:30
        minutes(41.75);
        // Elapsed so far: 3.5 + 41.75 = 45.25 minutes, shown as 45' in red.
        assertEquals("45'", clock.getText().toString());
        assertEquals(live.getColor(R.color.red), clock.getCurrentTextColor());
        minutes(14.5);
        assertEquals("45'", clock.getText().toString());
        // At 60.75 minutes, after the break, the clock moves to 46' and turns green.
        minutes(1);
        assertEquals("46'", clock.getText().toString());
        assertEquals(live.getColor(R.color.light_green), clock.getCurrentTextColor());
        // 104.25 minutes in total shows 90', and 20 more minutes keep it there in red.
        minutes(43.5);
        assertEquals("90'", clock.getText().toString());
        minutes(20);
        assertEquals("90'", clock.getText().toString());
        assertEquals(live.getColor(R.color.red), clock.getCurrentTextColor());
    }

    private static void minutes(double minutes) {
        // Advances the main looper's clock, so posted ticks run without real waiting; fractions of
        // a second are cut off, though every value used here is a whole number of seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds((long) (minutes * 60)));
    }

    @Test
    public void leavingTheScreenDropsTheRefreshUnderWayAndStopsTheNextOnes() throws Exception {
        // The backend's port is reused for a socket that accepts connections but never answers, so
        // the first refresh stays waiting.
        int port = URI.create(Phone.backend.url()).getPort();
        Phone.backend.stop();
        try {
            ActivityController<LiveActivity> screen;
            // a server that keeps the first refresh waiting
            try (ServerSocket held = new ServerSocket(port, 50, InetAddress.getLoopbackAddress())) {
                screen = Robolectric.buildActivity(LiveActivity.class,
                        new Intent().putExtra("live", new ArrayList<>(Arrays.asList(new Live(1, "أ", "ب", "0", "0",
                                "إنتهت", "كأس العرش", "", "", "", ""))))).setup();
                // Gives the first refresh time to start and connect before the screen is
                // destroyed.
                Thread.sleep(300);
                shadowOf(Looper.getMainLooper()).idle();
                screen.pause().stop().destroy();
            }
            // Closing the socket ends the waiting call; the idle delivers its outcome to the
            // destroyed screen, which must ignore it.
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
            // a refresh now would say so at once
            Phone.goOffline();
            Thread.sleep(10500);
            shadowOf(Looper.getMainLooper()).idle();
            // the screens that earlier tests left open go on refreshing: only this one's dialogs count
            for (Dialog dialog : ShadowAlertDialog.getShownDialogs())
                assertNotSame(screen.get(), ((ContextWrapper) dialog.getContext()).getBaseContext());
        } finally {
            // Runs even when an assertion fails, since the backend was stopped above.
            Phone.serve(null);
        }
    }
}
