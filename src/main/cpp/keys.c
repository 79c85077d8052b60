/*
 * The native "keys" library: each activity's native get...Url() returns the path of its endpoint,
 * which Retrofit resolves against ApiClient's base URL.
 */
#include <jni.h>

#define ENDPOINT(activity, getter, path) \
    JNIEXPORT jstring JNICALL Java_tornezo_apps_rajacasablanca_##activity##_##getter(JNIEnv *env, jobject thiz) \
    { return (*env)->NewStringUTF(env, path); }

ENDPOINT(SplashscreenActivity, getNextGameUrl, "next_games")
ENDPOINT(HomeActivity, getNewsUrl, "news")
ENDPOINT(HomeActivity, getPlayersUrl, "players")
ENDPOINT(HomeActivity, getCalendarUrl, "team_calendar")
ENDPOINT(HomeActivity, getStandingUrl, "standings")
ENDPOINT(HomeActivity, getChampionshipMatchsUrl, "championship_matchs")
ENDPOINT(HomeActivity, getYoutubeVideosUrl, "youtube_videos")
ENDPOINT(HomeActivity, getPodcastsUrl, "podcasts")
ENDPOINT(HomeActivity, getMp3SongsUrl, "songs")
ENDPOINT(HomeActivity, getLiveUrl, "live")
ENDPOINT(NewsListActivity, getNewsUrl, "news")
ENDPOINT(YoutubeVideosListActivity, getYoutubeVideosUrl, "youtube_videos")
ENDPOINT(LiveActivity, getLiveUrl, "live")
