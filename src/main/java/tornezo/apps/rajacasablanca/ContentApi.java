/*
 * Declares the Retrofit GET calls the app uses to fetch its content lists. Each call takes the
 * full request address at run time through @Url and adds random and uuid query parameters. The
 * news and video calls also add a start parameter for paging. Retrofit builds the implementation,
 * and callers enqueue the returned Call to receive a list of the matching model type.
 */
package tornezo.apps.rajacasablanca;

import tornezo.apps.rajacasablanca.models.ChampionshipCalendar;
import tornezo.apps.rajacasablanca.models.Live;
import tornezo.apps.rajacasablanca.models.News;
import tornezo.apps.rajacasablanca.models.NextGame;
import tornezo.apps.rajacasablanca.models.Player;
import tornezo.apps.rajacasablanca.models.Podcast;
import tornezo.apps.rajacasablanca.models.Song;
import tornezo.apps.rajacasablanca.models.TeamCalendar;
import tornezo.apps.rajacasablanca.models.TeamStanding;
import tornezo.apps.rajacasablanca.models.YoutubeVideo;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ContentApi {

    @GET
    Call<List<NextGame>> getNextGames(@Url String requestUrl, @Query("random") Integer random, @Query("uuid") String uuid);

    @GET
    Call<List<News>> getNews(@Url String requestUrl, @Query("random") Integer random, @Query("uuid") String uuid, @Query("start") Integer numberToStart);

    @GET
    Call<List<Player>> getPlayers(@Url String requestUrl, @Query("random") Integer random, @Query("uuid") String uuid);

    /**
     * start is the offset of the first item wanted, and the video screen passes the number of
     * videos already shown. Example: getYoutubeVideos(url, 4821, id, 20) requests url with
     * random=4821, uuid=id and start=20.
     */
    @GET
    Call<List<YoutubeVideo>> getYoutubeVideos(@Url String requestUrl, @Query("random") Integer random, @Query("uuid") String uuid, @Query("start") Integer numberToStart);

    @GET
    Call<List<TeamStanding>> getTeamStandings(@Url String requestUrl, @Query("random") Integer random, @Query("uuid") String uuid);

    @GET
    Call<List<Live>> getLives(@Url String requestUrl, @Query("random") Integer random, @Query("uuid") String uuid);

    @GET
    Call<List<TeamCalendar>> getTeamCalendars(@Url String requestUrl, @Query("random") Integer random, @Query("uuid") String uuid);

    @GET
    Call<List<ChampionshipCalendar>> getChampionshipCalendars(@Url String requestUrl, @Query("random") Integer random, @Query("uuid") String uuid);

    @GET
    Call<List<Podcast>> getPodcasts(@Url String requestUrl, @Query("random") Integer random, @Query("uuid") String uuid);

    @GET
    Call<List<Song>> getSongs(@Url String requestUrl, @Query("random") Integer random, @Query("uuid") String uuid);
}
