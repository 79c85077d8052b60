package com.pierfrancescosoffritti.youtubeplayer.b;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receiver that reports each broadcast to a single listener through one of two callbacks.
 */
public class b_2 extends BroadcastReceiver {

    private a_2 a;

    public b_2(a_2 a) {
        this.a = a;
    }

    public interface a_2 {
        void a();
        void b();
    }

    // Picks the listener callback from the state check on every broadcast.
    @Override
    public void onReceive(Context context, Intent intent) {
        // A true result from the check calls a(), anything else calls b(); exactly one callback
        // runs per broadcast.
        if (c_2.a(context))
            a.a();
        else
            a.b();
    }
}
