/*
 * Tests the videos list reached through Home menu entry 5: the first page of 20 items, opening a
 * tapped video, and loading further pages when the list is flung to its end. The local backend
 * cuts a JSON array into pages of 20 from the start offset, so the shipped data yields 20 items,
 * then 5, then an empty page. The screen answers the empty page with a no-more-videos dialog.
 */
package tornezo.apps.rajacasablanca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideosTest {

    @Before
    public void setUp() throws Exception {
        Phone.setUp();
    }

    private static YoutubeVideosListActivity open() throws Exception {
        HomeActivity home = Phone.home();
        Phone.tap(home, 5);
        return (YoutubeVideosListActivity) Phone.open(home);
    }

    private static List<String> row(RecyclerView list, int position) {
        // A fresh holder from the adapter, bound at the position, lets rows outside the laid-out
        // ones be read without scrolling.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return Phone.texts(holder.itemView);
    }

    @Test
    public void videosListAndATapOpensTheTappedVideo() throws Exception {
        YoutubeVideosListActivity screen = open();
        RecyclerView list = screen.recyclerViewFeed;
        assertEquals(20, list.getAdapter().getItemCount());
        // The expected date goes through FormatUtils, so it follows whatever format the screen
        // uses.
        assertEquals(Arrays.asList("فيديو رقم 1", FormatUtils.formatDateTime("2026-10-27 20:00:00")), row(list, 0));

        // Lets the RecyclerView lay out its children before one is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.getChildAt(1).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Row 1 opens an ACTION_VIEW intent with the vnd.youtube scheme and that video's id.
        assertEquals("vnd.youtube:rajaVideo02", intent.getDataString());
    }

    private static void scrollToTheEnd(RecyclerView list) {
        // Jumps to the last item, lets layout settle, then flings down so the list registers
        // reaching the bottom.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.fling(0, 4000);
    }

    @Test
    public void bottomLoadsTheNextPageUntilAnEmptyOne() throws Exception {
        RecyclerView list = open().recyclerViewFeed;
        scrollToTheEnd(list);
        Phone.waitUntil(() -> list.getAdapter().getItemCount() == 25);
        // asked with start = 20
        assertEquals("فيديو رقم 21", row(list, 20).get(0));

        scrollToTheEnd(list);
        // The next fling asks for a page that comes back empty, which gives this dialog.
        assertEquals("عذرا. لا توجد فيديوهات أخرى، المرجو الاعادة لاحقا.", Phone.dialogMessage());
        ShadowAlertDialog.reset();
        // After the empty page another fling must ask for nothing: no dialog appears and the count
        // stays at 25.
        scrollToTheEnd(list);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(25, list.getAdapter().getItemCount());
    }

    @Test
    public void aBottomReachedOfflineLoadsOnceTheConnectionIsBack() throws Exception {
        RecyclerView list = open().recyclerViewFeed;
        Phone.goOffline();
        scrollToTheEnd(list);
        assertEquals(StartAndHomeTest.NO_CONNECTION, Phone.dialogMessage());

        // Back online, a new fling loads the next five items.
        Phone.goOnline();
        scrollToTheEnd(list);
        Phone.waitUntil(() -> list.getAdapter().getItemCount() == 25);
    }

    @Test
    public void anAnswerAfterTheScreenClosesShowsNothing() throws Exception {
        HomeActivity home = Phone.home();
        Phone.tap(home, 5);
        ActivityController<YoutubeVideosListActivity> screen =
                Robolectric.buildActivity(YoutubeVideosListActivity.class, Phone.next(home)).setup();
        // With the server stopped, the page request fails after the screen is destroyed; the
        // latest dialog must still be the loading one, so no error dialog was shown.
        Phone.backend.stop();
        try {
            scrollToTheEnd(screen.get().recyclerViewFeed);
            screen.pause().stop().destroy();
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);
        } finally {
            // Restores the shipped data on the same port for the other tests.
            Phone.serve(null);
        }
    }
}
