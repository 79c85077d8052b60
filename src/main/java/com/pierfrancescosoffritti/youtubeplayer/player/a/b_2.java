/*
 * Keeps one string, one float and a flag, and forwards the string and float once to the a or b
 * method of a c_2 target, the flag choosing which.
 */
package com.pierfrancescosoffritti.youtubeplayer.player.a;

import com.pierfrancescosoffritti.youtubeplayer.player.c_2;

public class b_2 extends com.pierfrancescosoffritti.youtubeplayer.player.a_2 {
    private String c;
    private float d;
    private boolean a;
    private int b;

    public b_2(String c, float d, boolean a) {
        this.c = c;
        this.d = d;
        this.a = a;
        this.b = 1;
    }

    // Replays the stored call on the target, then clears the stored state.
    public void a(c_2 playbackController) {
        if (a && b == 1)
            playbackController.a(c, d);
        else if(!a && b == 1)
          playbackController.b(c, d);
        // MIN_VALUE fails both b == 1 tests, so any later call forwards nothing.
        b = Integer.MIN_VALUE;
    }
}
