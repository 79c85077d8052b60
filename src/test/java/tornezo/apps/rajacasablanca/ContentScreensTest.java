/*
 * Opens each screen of Home's menu through Phone and checks what it shows: open taps an entry by
 * index, asserts the toolbar title and returns the new activity, whose rows are read as text lists
 * through Phone.texts. The entries used are 0 news, 1 players, 2 matches, 3 standings, 4
 * championship rounds, 6 podcasts and 7 history; the news tests also page through to the end.
 */
package tornezo.apps.rajacasablanca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.List;

/**
 * The screens that Home's menu opens with the stand-in's data.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentScreensTest {

    @Before
    public void setUp() throws Exception {
        Phone.setUp();
    }

    /**
     * Checking the title first makes a wrong entry index fail on the title's text rather than at a
     * later cast.
     */
    private static Activity open(int entry, String title) throws Exception {
        HomeActivity home = Phone.home();
        Phone.tap(home, entry);
        Activity screen = Phone.open(home);
        assertEquals(title, ((TextView) screen.findViewById(R.id.titleTextView)).getText().toString());
        return screen;
    }

    private static List<String> row(ListAdapter adapter, int position) {
        // Passing no convertView and no parent makes the adapter inflate a fresh row each time.
        return Phone.texts(adapter.getView(position, null, null));
    }

    private static int drawableOf(View row, int imageId) {
        // Robolectric's shadow records which resource the drawable was built from, so the image
        // can be compared with an R.drawable id.
        return shadowOf(((ImageView) row.findViewById(imageId)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void newsShowsItsRows() throws Exception {
        ListView list = open(0, "آخر الأخبار").findViewById(R.id.contentListView);
        // The intent carries 20 news, the first page.
        assertEquals(20, list.getAdapter().getCount());
        assertEquals(Arrays.asList("خبر رقم 1 عن الفريق", "تفاصيل الخبر رقم 1 من أخبار الفريق.",
                FormatUtils.formatDateTime("2026-11-29 11:00:00")), row(list.getAdapter(), 0));
        assertEquals("خبر رقم 2 عن الفريق", row(list.getAdapter(), 1).get(0));
        // the fifth news item has no image
        assertEquals(R.drawable.no_image, drawableOf(list.getAdapter().getView(4, null, null), R.id.imageView));
    }

    /**
     * setSelection brings the last row into view without a scroll-state change, so the fling is
     * what makes NewsListActivity's listener check the bottom; idle lets the list lay out in
     * between.
     */
    private static void scrollToTheEnd(ListView list) {
        list.setSelection(list.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        list.fling(4000);
    }

    @Test
    public void newsBottomLoadsTheNextPageUntilAnEmptyOne() throws Exception {
        Activity screen = open(0, "آخر الأخبار");
        ListView list = screen.findViewById(R.id.contentListView);
        scrollToTheEnd(list);
        // 20 rows plus a page of 5 makes 25.
        Phone.waitUntil(() -> list.getAdapter().getCount() == 25);
        // asked with start = 20
        assertEquals("خبر رقم 21 عن الفريق", row(list.getAdapter(), 20).get(0));

        // The next page is empty, so the end dialog shows and the screen stops asking.
        scrollToTheEnd(list);
        assertEquals("عذرا. لا توجد أخبار أخرى، المرجو الاعادة لاحقا.", Phone.dialogMessage());
        ShadowAlertDialog.reset();
        // After the recorded dialogs are cleared, a third bottom must start no request: the sleep
        // and idle leave time for a reply, yet no dialog appears and the count stays at 25.
        scrollToTheEnd(list);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(25, list.getAdapter().getCount());
    }

    @Test
    public void playersShowsItsCards() throws Exception {
        RecyclerView cards = open(1, "لاعبي الفريق").findViewById(R.id.playersRecyclerView);
        RecyclerView.Adapter adapter = cards.getAdapter();
        assertEquals(6, adapter.getItemCount());
        // Holders are built and bound by hand, so the first and last of the six cards are checked
        // whether or not they are laid out.
        for (int i : new int[] {0, 5}) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(cards, 0);
            adapter.bindViewHolder(holder, i);
            assertEquals(i == 0 ? "ياسين العلوي" : "زكرياء المنصوري", Phone.texts(holder.itemView).get(0));
        }
    }

    @Test
    public void teamCalendarShowsItsRows() throws Exception {
        ListView list = open(2, "مباريات الفريق").findViewById(R.id.contentListView);
        assertEquals(5, list.getAdapter().getCount());
        assertEquals(Arrays.asList("الرجاء البيضاوي", "1 - 2", "الوداد البيضاوي",
                FormatUtils.formatDateTime("2026-11-02 18:00:00"), "البطولة الاحترافية", "الجولة 8"), row(list.getAdapter(), 0));
        // Only the teams and score of the third match are compared.
        assertEquals(Arrays.asList("الرجاء البيضاوي", "3 - 1", "نهضة بركان"), row(list.getAdapter(), 2).subList(0, 3));
    }

    @Test
    public void standingsShowsRanksColouredByPlace() throws Exception {
        Activity screen = open(3, "الترتيب");
        ListAdapter adapter = ((ListView) screen.findViewById(R.id.contentListView)).getAdapter();
        assertEquals(Arrays.asList("1", "الرجاء البيضاوي", "29", "9", "2", "0", "11"), row(adapter, 0));
        assertEquals(Arrays.asList("8", "اتحاد طنجة", "12", "2", "6", "3", "11"), row(adapter, 7));

        // Expected backgrounds by rank: 1 and 2 green, 3 blue, 4 to 6 white, 7 and 8 red; each
        // row's background must be a ColorDrawable for the cast below.
        int[] colours = {R.color.transparent_green, R.color.transparent_green, R.color.transparent_blue, R.color.white,
                R.color.white, R.color.white, R.color.transparent_red, R.color.transparent_red};
        for (int i = 0; i < colours.length; i++)
            assertEquals("rank " + (i + 1), ContextCompat.getColor(screen, colours[i]),
                    ((ColorDrawable) adapter.getView(i, null, null).getBackground()).getColor());
    }

    @Test
    public void championshipRoundsHaveAHeaderEveryEightMatches() throws Exception {
        ListAdapter adapter = ((ListView) open(4, "جولات البطولة").findViewById(R.id.championshipMatchesListView)).getAdapter();
        // 20 matches in rounds of eight need 3 headers: header at 0, matches 1 to 8, header at 9,
        // matches 10 to 17, header at 18, and the last 4 matches at 19 to 22.
        assertEquals(20 + 3, adapter.getCount());
        assertEquals(Arrays.asList("الجولة 1"), row(adapter, 0));
        assertEquals(Arrays.asList("الرجاء البيضاوي", "1 - 1", "الوداد البيضاوي",
                FormatUtils.formatDateTime("2026-09-13 15:00:00")), row(adapter, 1));
        assertEquals(Arrays.asList("الجولة 2"), row(adapter, 9));
        assertEquals(Arrays.asList("الجولة 3"), row(adapter, 18));
        assertEquals("الرجاء البيضاوي", row(adapter, 10).get(0));
    }

    @Test
    public void podcastsShowsItsRows() throws Exception {
        ListAdapter adapter = ((ListView) open(6, "راديو/ بودكاست").findViewById(R.id.contentListView)).getAdapter();
        assertEquals(3, adapter.getCount());
        assertEquals(Arrays.asList("راديو الفريق #1", "حلقة رقم 1: تحليل آخر مباريات الفريق.",
                FormatUtils.formatDate("2026-11-02")), row(adapter, 0));
        assertEquals("راديو الفريق #3", row(adapter, 2).get(0));
        // The third podcast's image is checked against the podcast_image resource.
        assertEquals(R.drawable.podcast_image, drawableOf(adapter.getView(2, null, null), R.id.imageView));
    }

    @Test
    public void historyOpensAtOnceAndBackReturnsHome() throws Exception {
        Activity screen = open(7, "تاريخ الفريق");
        assertEquals(screen.getString(R.string.history_text), Phone.texts(screen.getWindow().getDecorView()).get(1));
        screen.onBackPressed();
        // Back must leave with the left_out_ar exit animation and finish the screen.
        assertEquals(R.anim.left_out_ar, shadowOf(screen).getPendingTransitionExitAnimationResourceId());
        assertEquals(true, screen.isFinishing());
    }
}
