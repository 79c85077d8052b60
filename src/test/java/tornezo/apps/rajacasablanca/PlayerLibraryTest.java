/*
 * Checks two classes of the YouTube-player library under Robolectric by driving them directly and
 * recording the callbacks they make into a list. The first test registers a b_2 receiver for
 * connectivity broadcasts and takes the shadow network away between two sends with
 * Phone.goOffline. The second hands an anonymous c_2 player to player.a.b_2 objects and checks
 * which of the player's two methods receives the video id and start time.
 */
package tornezo.apps.rajacasablanca;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.pierfrancescosoffritti.youtubeplayer.b.b_2;
import com.pierfrancescosoffritti.youtubeplayer.player.c_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayerLibraryTest {

    @Test
    public void receiverReportsEachBroadcastByTheConnection() {
        // Callbacks append here in arrival order, so the assertion checks both which callback ran
        // and in what sequence.
        List<String> calls = new ArrayList<>();
        Application app = RuntimeEnvironment.getApplication();
        app.registerReceiver(new b_2(new b_2.a_2() {
            @Override
            public void a() {
                calls.add("online");
            }

            @Override
            public void b() {
                calls.add("offline");
            }
        }), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        // The first broadcast goes out while the default active network is still present; idling
        // the main looper delivers it before the state changes.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // Clears the active network, so the second broadcast is sent with none; the assertion
        // expects it to reach b() rather than a().
        Phone.goOffline();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("online", "offline"), calls);
    }

    @Test
    public void aPendingCallGoesOnceToTheMethodItsFlagChooses() {
        List<String> calls = new ArrayList<>();
        // Each call is recorded with its arguments; startSeconds prints as a float, so 12f appears
        // as 12.0.
        c_2 player = new c_2() {
            @Override
            public void a(String videoId, float startSeconds) {
                calls.add("a " + videoId + " " + startSeconds);
            }

            @Override
            public void b(String videoId, float startSeconds) {
                calls.add("b " + videoId + " " + startSeconds);
            }
        };
        com.pierfrancescosoffritti.youtubeplayer.player.a.b_2 load =
                new com.pierfrancescosoffritti.youtubeplayer.player.a.b_2("rajaVideo01", 12f, true);
        // The same object is handed the player twice, yet the expected list has one entry for
        // rajaVideo01, so the second call must add nothing.
        load.a(player);
        load.a(player);
        // With the flag false the call is expected to reach b instead, and 0f shows as 0.0.
        new com.pierfrancescosoffritti.youtubeplayer.player.a.b_2("rajaVideo02", 0f, false).a(player);

        assertEquals(Arrays.asList("a rajaVideo01 12.0", "b rajaVideo02 0.0"), calls);
    }
}
