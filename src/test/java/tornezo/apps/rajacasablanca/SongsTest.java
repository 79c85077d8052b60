/*
 * Drives the songs screen end to end: setUp prepares Phone, opens Home, taps menu entry 8 and
 * opens the SongsListActivity it starts, and each test then taps a row and checks the labels and
 * the shared AudioPlayerService. Playback time is advanced by idling the main looper for a set
 * duration, which the tests rely on as elapsed play time for the shadow media player. Positions
 * are therefore compared with a 200 ms tolerance.
 */
package tornezo.apps.rajacasablanca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SongsTest {

    /**
     * The player is a singleton shared across screens and tests, so its URL and position are read
     * from it directly.
     */
    private final AudioPlayerService player = AudioPlayerService.getInstance();
    private SongsListActivity screen;

    @Before
    public void setUp() throws Exception {
        Phone.setUp();
        HomeActivity home = Phone.home();
        Phone.tap(home, 8);
        screen = (SongsListActivity) Phone.open(home);
        // Runs the screen's queued main-looper work before any test taps a row.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tapSong(int position) throws Exception {
        ListView list = screen.findViewById(R.id.songsListView);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private String label(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void play(double seconds) {
        // Seconds become milliseconds of looper time: 2.5 gives 2500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    @Test
    public void aTapStreamsTheTappedSong() throws Exception {
        ListView list = screen.findViewById(R.id.songsListView);
        // Row 1 shows the song name and its length; 03:05 is 185 s, matching the SeekBar maximum
        // of 185000 ms checked below.
        assertEquals(Arrays.asList("نشيد الفريق", "03:05"), Phone.texts(list.getAdapter().getView(1, null, list)));

        tapSong(1);
        Phone.waitUntil(() -> label(R.id.songTimeTextView).equals("03:05"));
        // Row 1 maps to songs/2.mp3, so the expected URL is built from the local server's base
        // URL.
        assertEquals(Phone.backend.url() + "songs/2.mp3", player.getUrl());
        assertEquals(185000, ((SeekBar) screen.findViewById(R.id.seekBar)).getMax());
        assertEquals("نشيد الفريق", label(R.id.songNameTextView));
        play(2.5);
        // After 2.5 s the label reads 00:02, so the shown seconds are truncated, not rounded.
        assertEquals("00:02", label(R.id.startTimeTextView));
        assertEquals(2500, player.getCurrentPosition(), 200);
    }

    @Test
    public void pauseStopsThePositionAndPlayResumesIt() throws Exception {
        tapSong(0);
        Phone.waitUntil(player::isPrepared);
        play(3);
        click(R.id.pauseImageButton);
        assertTrue(screen.findViewById(R.id.playImageButton).isEnabled());
        assertFalse(screen.findViewById(R.id.pauseImageButton).isEnabled());
        int paused = player.getCurrentPosition();
        play(2);
        // While paused, 2 s of looper time must leave the position unchanged.
        assertEquals(paused, player.getCurrentPosition());

        click(R.id.playImageButton);
        assertFalse(screen.findViewById(R.id.playImageButton).isEnabled());
        play(2);
        assertEquals(paused + 2000, player.getCurrentPosition(), 200);
    }

    @Test
    public void forwardAndBackMoveFiveSecondsWithinTheSong() throws Exception {
        tapSong(2); // 62 s
        Phone.waitUntil(player::isPrepared);
        play(1);
        click(R.id.backwardImageButton);
        // A 5 s step back from 1 s would go below zero; the expected 1000 ms shows the position is
        // left where it is.
        assertEquals("back from 1 s stays", 1000, player.getCurrentPosition(), 200);
        click(R.id.forwardImageButton);
        assertEquals(6000, player.getCurrentPosition(), 200);
        click(R.id.backwardImageButton);
        assertEquals(1000, player.getCurrentPosition(), 200);
        // 1 s plus 58 s puts the position at 59 s; a 5 s step would pass the 62 s end, so it is
        // expected to stay at 59000.
        play(58);
        click(R.id.forwardImageButton);
        assertEquals("forward past the end stays", 59000, player.getCurrentPosition(), 200);
    }

    @Test
    public void withoutConnectionNothingPlays() throws Exception {
        // Offline before the tap: the dialog must show the no-connection message, and neither the
        // player URL nor the SeekBar maximum may change.
        Phone.goOffline();
        String before = player.getUrl();
        SeekBar seekBar = screen.findViewById(R.id.seekBar);
        int max = seekBar.getMax();
        tapSong(0);
        assertEquals(StartAndHomeTest.NO_CONNECTION, Phone.dialogMessage());
        assertEquals(before, player.getUrl());
        assertEquals(max, seekBar.getMax());
    }

    @Test
    public void aTapBeforeThePlayerServiceConnectsStillPlays() throws Exception {
        // Only create() runs on this new screen, so the tap lands before its remaining lifecycle
        // steps; the song must still end up prepared.
        screen = Robolectric.buildActivity(SongsListActivity.class, screen.getIntent()).create().get();
        tapSong(1);
        Phone.waitUntil(() -> label(R.id.songTimeTextView).equals("03:05"));
        assertEquals(Phone.backend.url() + "songs/2.mp3", player.getUrl());
        assertTrue(player.isPrepared());
    }

    @Test
    public void aSongThatCannotBeOpenedLeavesNoPlayerAndTheButtonsDoNothing() throws Exception {
        // Opening songs/2.mp3 now throws, so the player never prepares; the time label still shows
        // 03:05 from the list data, and forward and play must not prepare it either.
        ShadowMediaPlayer.addException(DataSource.toDataSource(Phone.backend.url() + "songs/2.mp3"),
                new IOException("unreachable"));
        tapSong(1);
        Phone.waitUntil(() -> label(R.id.songTimeTextView).equals("03:05"));
        assertFalse(player.isPrepared());
        click(R.id.forwardImageButton);
        click(R.id.playImageButton);
        assertFalse(player.isPrepared());
    }

    @Test
    public void aClosedScreenIsNoLongerUpdated() throws Exception {
        // A held controller lets the test drive this screen through pause, stop and destroy.
        ActivityController<SongsListActivity> songs = Robolectric.buildActivity(SongsListActivity.class, screen.getIntent()).setup();
        screen = songs.get();
        shadowOf(Looper.getMainLooper()).idle();
        tapSong(0);
        Phone.waitUntil(player::isPrepared);
        play(1.5);
        String shown = label(R.id.startTimeTextView);
        // After destroy, 2 more seconds of playback must leave the shown start time unchanged.
        songs.pause().stop().destroy();
        play(2);
        assertEquals(shown, label(R.id.startTimeTextView));
    }
}
