package com.pierfrancescosoffritti.youtubeplayer.player;

/**
 * Stand-in for the YouTube-player library's player: the two calls that take a video id and a
 * start second.
 */
public interface c_2 {

    void a(String videoId, float startSeconds);

    void b(String videoId, float startSeconds);
}
