package com.pierfrancescosoffritti.youtubeplayer.player;

/**
 * Stand-in for the YouTube-player library's base class of pending player calls; it adds nothing.
 */
public class a_2 {
}
