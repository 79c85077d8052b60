/*
 * Runs the app's home screen, which shows the next match passed in the launching intent with a
 * live countdown to kick-off, and a menu whose positions 0 to 8 open content screens. Most menu
 * taps, and a tap on the next-game panel, run a load method. Each load method checks connectivity,
 * shows a blocking progress dialog, gets its endpoint URL from a native getter and enqueues a
 * Retrofit call carrying a random request id and the device's Android ID. The callback dismisses
 * the shared progress dialog and hands the body to a matching open method. That method starts the
 * list screen with the data as a serializable extra, or shows an error dialog when the list is
 * null or empty. Pressing back twice within three seconds leaves the app.
 */
package tornezo.apps.rajacasablanca;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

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

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Holds the menu, the countdown timer and one shared progress dialog. All of them are used only
 * from UI callbacks: list clicks, the panel click, timer ticks and back presses.
 */
public class HomeActivity extends AppCompatActivity {

    /**
     * Filled from the home_titles_array resource in onCreate before the adapter is built. It stays
     * null until then.
     */
    String[] titles;
    /**
     * Nine icons in menu order. The click switch in onCreate assumes positions 0 to 8 follow this
     * same order, so reordering icons or titles without changing the switch opens the wrong
     * screen.
     */
    int[] menuIcons={
            R.mipmap.news_icon,
            R.mipmap.stuff_icon,
            R.mipmap.ball_icon,
            R.mipmap.list_icon,
            R.mipmap.championship_icon,
            R.mipmap.youtube_icon,
            R.mipmap.podcast_icon,
            R.mipmap.history_icon,
            R.mipmap.song_icon
    };

    private ListView listView;
    private HomeMenuAdapter menuAdapter;
    /**
     * Created in onCreate with the application context, and consulted at the start of every load
     * method before any dialog or request is made.
     */
    private ConnectionChecker connectionChecker;
    /**
     * Replaced by each load method and read by that method's callbacks, which dismiss whatever
     * dialog the field holds when the response or failure arrives.
     */
    private ProgressDialog progressDialog;
    /**
     * The list of upcoming games read from the launching intent. Only its first element is
     * displayed.
     */
    private List<NextGame> nextGames;
    /**
     * Stays null when the intent's list is empty, because startCountdown is then never called.
     * onDestroy checks for that.
     */
    private CountDownTimer countDownTimer;

    /**
     * Set by a first back press and cleared by a delayed runnable three seconds later. A second
     * press while it is true exits.
     */
    private Boolean backPressedOnce = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        if (android.os.Build.VERSION.SDK_INT > 9)
        {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        // The launching activity must put a serializable List of NextGame under the key
        // "next_game". The unchecked cast is not verified at runtime until elements are read.
        nextGames = (List<NextGame>) getIntent().getSerializableExtra("next_game");

        ImageView team1Logo = findViewById(R.id.team1ImageView);
        ImageView team2Logo = findViewById(R.id.team2ImageView);
        TextView team1Text = findViewById(R.id.team1TextView);
        TextView team2Text = findViewById(R.id.team2TextView);
        TextView competitionText = findViewById(R.id.competitionTextView);
        TextView stageText = findViewById(R.id.stageTextView);

        // With an empty list the team names, logos and countdown fields keep their layout
        // defaults, and no timer is created.
        if(nextGames.size()>0)
        {
            // Only the first game is shown. Any further entries in the list are ignored by this
            // screen.
            NextGame nextGame = nextGames.get(0);
            team1Text.setText(nextGame.getTeam1_name());
            team2Text.setText(nextGame.getTeam2_name());
            // Glide loads the logo URLs in the background and sets each image when its load
            // completes, so onCreate does not wait for them.
            Glide.with(HomeActivity.this).load(nextGame.getTeam1_logo_url()).into(team1Logo);
            Glide.with(HomeActivity.this).load(nextGame.getTeam2_logo_url()).into(team2Logo);
            competitionText.setText(nextGame.getMatch_competition());
            stageText.setText(nextGame.getMatch_stage());
            Log.i("getMatch_stage",nextGame.getMatch_stage());

            // Both strings must match the pattern parsed in startCountdown. The countdown length
            // is the gap between them, not between the match date and the device clock.
            startCountdown(nextGame.getMatch_date(),nextGame.getCurrent_date());
        }

        // A tap on the next game panel opens its live match
        findViewById(R.id.nextGameLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadLive();
            }
        });

        // Read before the adapter is built, because the adapter receives this array together with
        // menuIcons.
        titles=getResources().getStringArray(R.array.home_titles_array);

        //Hide the action bar
        getSupportActionBar().hide();

        //init the connection checker
        connectionChecker = new ConnectionChecker(getApplicationContext());

        listView = findViewById(R.id.homeListView);

        // The adapter gets the activity as its context and the two parallel arrays of titles and
        // icons.
        menuAdapter = new HomeMenuAdapter(HomeActivity.this, titles,menuIcons);
        listView.setAdapter(menuAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Cases 0 to 6 and 8 fetch data over the network before opening a screen. Case 7
                // opens HistoryActivity at once with no request and no connectivity check.
                // Positions outside 0 to 8 do nothing.
                switch (position) {
                    case 0://News
                        loadNews();
                        break;
                    case 1://Team Players
                        loadPlayers();
                        break;
                    case 2://Team calendar
                        loadTeamCalendar();
                        break;
                    case 3://Team standing
                        loadStandings();
                    break;
                    case 4://Championship calendar
                        loadChampionshipMatchs();
                    break;
                    case 5://Youtube videos
                        loadYoutubeVideos();
                    break;
                    case 6://podcasts
                        loadPodcasts();
                    break;
                    case 7://history
                        // Only this menu entry opens its screen without passing any data extra.
                        Intent intent = new Intent();
                        intent.setClass(HomeActivity.this,HistoryActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.right_in_ar,R.anim.stable);
                    break;
                    case 8://Songs
                        loadSongs();
                    break;
                }
            }
        });
    }


    /**
     * These four lifecycle overrides only forward to the superclass and add no behaviour.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The countdown runs only when there is a next game.
        if (countDownTimer != null)
            countDownTimer.cancel();
        // The timer is cancelled before the superclass tears the activity down, so no further tick
        // writes into the countdown text views.
        super.onDestroy();
    }

    /**
     * Prepends "0" characters until the decimal string reaches the requested length, and never
     * truncates. For example, (7, 2) gives "07", (123, 2) gives "123", and (-5, 2) stays "-5"
     * because the minus sign already counts toward the length.
     */
    public static String padWithZeros(long num, int digits) {
        String nS = "" + num;
        while (nS.length() < digits) nS = "0" + nS;
        return nS;
    }

    /**
     * Every open method follows the same rule. A non-null, non-empty list starts the target
     * activity with the list as an extra. A null list, as Retrofit returns for a non-success HTTP
     * response, or an empty one shows the server-problem dialog instead.
     */
    private void openNewsList(List<News> mNews){
        if(mNews!=null&&mNews.size()!=0)
        {
            Intent intent = new Intent();
            intent.setClass(HomeActivity.this,NewsListActivity.class);
            // The cast succeeds only when the runtime List implementation is Serializable, and the
            // receiving activity must read the same "news" key.
            intent.putExtra("news",(Serializable) mNews);
            startActivity(intent);
            // Called right after startActivity so the given enter and exit animations apply to
            // this transition.
            overridePendingTransition(R.anim.right_in_ar,R.anim.stable);
        }
        else
            new AlertDialog.Builder(HomeActivity.this)
                    .setTitle("مشكلة")
                    .setMessage("عذرا. هناك مشكلة في سرفير، المرجو الاعادة لاحقا.")
                    .setPositiveButton("OK", null)
                    .setCancelable(true)
                    .show();
    }

    /**
     * Opens PlayersActivity with the list under the key "players", using the same empty-or-null
     * rule as openNewsList.
     */
    private void openPlayersList(List<Player> mPlayers){
        if(mPlayers!=null&&mPlayers.size()!=0)
        {
            Intent intent = new Intent();
            intent.setClass(HomeActivity.this,PlayersActivity.class);
            intent.putExtra("players",(Serializable) mPlayers);
            startActivity(intent);
            overridePendingTransition(R.anim.right_in_ar,R.anim.stable);
        }
        else
            new AlertDialog.Builder(HomeActivity.this)
                    .setTitle("مشكلة")
                    .setMessage("عذرا. هناك مشكلة في سرفير، المرجو الاعادة لاحقا.")
                    .setPositiveButton("OK", null)
                    .setCancelable(true)
                    .show();
    }

    /**
     * Opens TeamCalendarListActivity under the key "team_calendar". It uses the right_in enter
     * animation, like the standings and championship screens.
     */
    private void openTeamCalendarList(List<TeamCalendar> matchs){
        if(matchs!=null&&matchs.size()!=0)
        {
            Intent intent = new Intent();
            intent.setClass(HomeActivity.this,TeamCalendarListActivity.class);
            intent.putExtra("team_calendar",(Serializable) matchs);
            startActivity(intent);
            overridePendingTransition(R.anim.right_in,R.anim.stable);
        }
        else
            new AlertDialog.Builder(HomeActivity.this)
                    .setTitle("مشكلة")
                    .setMessage("عذرا. هناك مشكلة في سرفير، المرجو الاعادة لاحقا.")
                    .setPositiveButton("OK", null)
                    .setCancelable(true)
                    .show();
    }

    /**
     * Opens TeamsStandingListActivity under the key "teams_standing". A null or empty table shows
     * the server-problem dialog.
     */
    private void openTeamStandingList(List<TeamStanding> teams){
        if(teams!=null&&teams.size()!=0)
        {
            Intent intent = new Intent();
            intent.setClass(HomeActivity.this,TeamsStandingListActivity.class);
            intent.putExtra("teams_standing",(Serializable) teams);
            startActivity(intent);
            overridePendingTransition(R.anim.right_in,R.anim.stable);
        }
        else
            new AlertDialog.Builder(HomeActivity.this)
                    .setTitle("مشكلة")
                    .setMessage("عذرا. هناك مشكلة في سرفير، المرجو الاعادة لاحقا.")
                    .setPositiveButton("OK", null)
                    .setCancelable(true)
                    .show();
    }

    /**
     * Opens ChampionshipMatchsListActivity under the key "championship_matchs", following the same
     * rule as the other open methods.
     */
    private void openChampionshipMatchsList(List<ChampionshipCalendar> matchs){
        if(matchs!=null&&matchs.size()!=0)
        {
            Intent intent = new Intent();
            intent.setClass(HomeActivity.this,ChampionshipMatchsListActivity.class);
            intent.putExtra("championship_matchs",(Serializable) matchs);
            startActivity(intent);
            overridePendingTransition(R.anim.right_in,R.anim.stable);
        }
        else
            new AlertDialog.Builder(HomeActivity.this)
                    .setTitle("مشكلة")
                    .setMessage("عذرا. هناك مشكلة في سرفير، المرجو الاعادة لاحقا.")
                    .setPositiveButton("OK", null)
                    .setCancelable(true)
                    .show();
    }

    /**
     * Opens PodcastsListActivity under the key "podcasts". An empty list is treated like a failed
     * request.
     */
    private void openPodcastsList(List<Podcast> mPodcasts){
        if(mPodcasts!=null&&mPodcasts.size()!=0)
        {
            Intent intent = new Intent();
            intent.setClass(HomeActivity.this,PodcastsListActivity.class);
            intent.putExtra("podcasts",(Serializable) mPodcasts);
            startActivity(intent);
            overridePendingTransition(R.anim.right_in_ar,R.anim.stable);
        }
        else
            new AlertDialog.Builder(HomeActivity.this)
                    .setTitle("مشكلة")
                    .setMessage("عذرا. هناك مشكلة في سرفير، المرجو الاعادة لاحقا.")
                    .setPositiveButton("OK", null)
                    .setCancelable(true)
                    .show();
    }

    /**
     * Opens YoutubeVideosListActivity under the key "youtube_videos". loadYoutubeVideos always
     * fetches with offset zero.
     */
    private void openYoutubeVideosList(List<YoutubeVideo> mYoutubeVideos){
        if(mYoutubeVideos!=null&&mYoutubeVideos.size()!=0)
        {
            Intent intent = new Intent();
            intent.setClass(HomeActivity.this,YoutubeVideosListActivity.class);
            intent.putExtra("youtube_videos",(Serializable) mYoutubeVideos);
            startActivity(intent);
            overridePendingTransition(R.anim.right_in_ar,R.anim.stable);
        }
        else
            new AlertDialog.Builder(HomeActivity.this)
                    .setTitle("مشكلة")
                    .setMessage("عذرا. هناك مشكلة في سرفير، المرجو الاعادة لاحقا.")
                    .setPositiveButton("OK", null)
                    .setCancelable(true)
                    .show();
    }

    /**
     * Opens SongsListActivity under the key "songs", with the same null-or-empty handling.
     */
    private void openSongsList(List<Song> mSongs){
        if(mSongs!=null&&mSongs.size()!=0)
        {
            Intent intent = new Intent();
            intent.setClass(HomeActivity.this,SongsListActivity.class);
            intent.putExtra("songs",(Serializable) mSongs);
            startActivity(intent);
            overridePendingTransition(R.anim.right_in_ar,R.anim.stable);
        }
        else
            new AlertDialog.Builder(HomeActivity.this)
                    .setTitle("مشكلة")
                    .setMessage("عذرا. هناك مشكلة في سرفير، المرجو الاعادة لاحقا.")
                    .setPositiveButton("OK", null)
                    .setCancelable(true)
                    .show();
    }

    /**
     * This follows the same rule, using the key "live".
     */
    private void openLive(List<Live> lives){
        // Reached only from the next-game panel tap through loadLive, not from the menu.
        if(lives!=null&&lives.size()!=0)
        {
            Intent intent = new Intent();
            intent.setClass(HomeActivity.this,LiveActivity.class);
            intent.putExtra("live",(Serializable) lives);
            startActivity(intent);
            overridePendingTransition(R.anim.right_in_ar,R.anim.stable);
        }
        else
            new AlertDialog.Builder(HomeActivity.this)
                    .setTitle("مشكلة")
                    .setMessage("عذرا. هناك مشكلة في سرفير، المرجو الاعادة لاحقا.")
                    .setPositiveButton("OK", null)
                    .setCancelable(true)
                    .show();
    }

    /**
     * Parses both date strings to epoch milliseconds and starts a one-second ticker for their
     * difference, writing days, hours, minutes and seconds into four text views. The view
     * references are final locals so the anonymous timer can use them.
     */
    private void startCountdown(String s_startDate,String s_currentDate)
    {
        final TextView days = findViewById(R.id.daysValueTextView);
        final TextView hours = findViewById(R.id.hoursValueTextView);
        final TextView minutes = findViewById(R.id.minutesValueTextView);
        final TextView seconds = findViewById(R.id.secondsValueTextView);

        // Start at zero so the subtraction below still has values when parsing throws.
        Long startDate = 0L;
        Long currentDate = 0L;
        //Format the string date into a milliseconds time
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            startDate = simpleDateFormat.parse(s_startDate).getTime();
            currentDate = simpleDateFormat.parse(s_currentDate).getTime();
            Log.i("Start Date in milli", "Date in milli :: " + startDate );
            Log.i("Current Date in milli", "Date in milli :: " + currentDate );
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Set the count time
        countDownTimer = new CountDownTimer(startDate-currentDate, 1000) {

            public void onTick(long millisUntilFinished) {

                // Peels off whole units from largest to smallest. For example, 93,784,000 ms gives
                // 1 day, leaving 7,384,000. That gives 2 hours, leaving 184,000. That gives 3
                // minutes, leaving 4,000, which is 4 seconds.
                long millis = millisUntilFinished;
                long days_value = TimeUnit.MILLISECONDS.toDays(millis);
                millis -= TimeUnit.DAYS.toMillis(days_value);
                long hours_value = TimeUnit.MILLISECONDS.toHours(millis);
                millis -= TimeUnit.HOURS.toMillis(hours_value);
                long minutes_value = TimeUnit.MILLISECONDS.toMinutes(millis);
                millis -= TimeUnit.MINUTES.toMillis(minutes_value);
                long seconds_value = TimeUnit.MILLISECONDS.toSeconds(millis);

                // Each field shows at least two digits, such as "01", "02", "03", "04" for the
                // example above. A count of 100 days or more shows three digits.
                days.setText(padWithZeros(days_value,2));
                hours.setText(padWithZeros(hours_value,2));
                minutes.setText(padWithZeros(minutes_value,2));
                seconds.setText(padWithZeros(seconds_value,2));
            }

            // Ticks fire about once a second and can stop before reaching zero, so the final state
            // is set explicitly here.
            public void onFinish() {
                days.setText("00");
                hours.setText("00");
                minutes.setText("00");
                seconds.setText("00");
            }

        }.start();
    }

    /**
     * Template for every load method below. It returns early with the no-connection dialog when
     * offline. Otherwise it shows a non-dismissable progress dialog, builds the request from a
     * native URL getter, a random id and the Android ID, and enqueues it so the result reaches
     * openNewsList or the failure dialog.
     */
    private void loadNews()
    {
        if(!connectionChecker.isConnected())
        {
            new AlertDialog.Builder(HomeActivity.this)
                    .setTitle("مشكلة")
                    .setMessage("لايوجد ربط. المرجو التأكد من اتصالكم بالإنترنت.")
                    .setPositiveButton("OK", null)
                    .setCancelable(true)
                    .show();
            // Returning here means no progress dialog is created, so the callbacks never run for
            // this tap.
            return;
        }

        //Display a loading dialog with the Holo light theme
        progressDialog = new ProgressDialog(HomeActivity.this, AlertDialog.THEME_HOLO_LIGHT);
        // Touches outside the dialog do not close it. The callback is the one that dismisses it.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("جاري تحميل آخر الأخبار...");
        progressDialog.show();

        // The device's Settings.Secure.ANDROID_ID value is sent with the request as an argument to
        // ContentApi.
        String AndroidID = android.provider.Settings.Secure.getString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        Random rand = new Random();
        // nextInt(8999) yields 0 to 8998, so the id falls between 1000 and 9998 inclusive.
        Integer jsonReaquestID = rand.nextInt(8999) + 1000;
        // Always zero from this screen. Only the news and video requests take this extra argument.
        Integer offset = 0;

        // The Retrofit instance comes from ApiClient, and a ContentApi implementation is created
        // from it on every call.
        Retrofit retrofit=ApiClient.getRetrofit();
        ContentApi contentApi = retrofit.create(ContentApi.class);

        Call<List<News>> call = contentApi.getNews(getNewsUrl(),jsonReaquestID,AndroidID,offset);
        // enqueue returns immediately. Exactly one of onResponse or onFailure runs later for this
        // call.
        call.enqueue(new Callback<List<News>>() {
            @Override
            public void onResponse(Call<List<News>> call, Response<List<News>> response) {
                // Dismissing first means the progress dialog is gone before the next screen starts
                // or the error dialog appears.
                progressDialog.dismiss();
                Log.i("response",""+response.toString());
                // The body is null for a non-success HTTP status, and openNewsList turns that into
                // the server-problem dialog.
                List<News> mNews = response.body();

                openNewsList(mNews);

            }

            @Override
            public void onFailure(Call<List<News>> call, Throwable t) {
                progressDialog.dismiss();
                new AlertDialog.Builder(HomeActivity.this)
                        .setTitle("مشكلة")
                        .setMessage("عذرا. هناك مشكلة في سرفير، المرجو الاعادة لاحقا.")
                        .setPositiveButton("OK", null)
                        .setCancelable(true)
                        .show();
            }
        });
    }

    /**
     * Same flow as loadNews, with the players URL, no offset argument, and openPlayersList as the
     * destination.
     */
    private void loadPlayers()
    {
        if(!connectionChecker.isConnected())
        {
            new AlertDialog.Builder(HomeActivity.this)
                    .setTitle("مشكلة")
                    .setMessage("لايوجد ربط. المرجو التأكد من اتصالكم بالإنترنت.")
                    .setPositiveButton("OK", null)
                    .setCancelable(true)
                    .show();
            return;
        }

        //Display a loading dialog with the Holo light theme
        progressDialog = new ProgressDialog(HomeActivity.this, AlertDialog.THEME_HOLO_LIGHT);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("جاري تحميل لاعبي الفريق...");
        progressDialog.show();

        String AndroidID = android.provider.Settings.Secure.getString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        Random rand = new Random();
        Integer jsonReaquestID = rand.nextInt(8999) + 1000;

        Retrofit retrofit = ApiClient.getRetrofit();
        ContentApi contentApi = retrofit.create(ContentApi.class);

        // Takes only the URL, the request id and the Android ID.
        Call<List<Player>> call = contentApi.getPlayers(getPlayersUrl(),jsonReaquestID,AndroidID);
        call.enqueue(new Callback<List<Player>>() {
            @Override
            public void onResponse(Call<List<Player>> call, Response<List<Player>> response) {
                progressDialog.dismiss();
                Log.i("response",""+response.toString());
                List<Player> mPlayers = response.body();

                openPlayersList(mPlayers);

            }

            @Override
            public void onFailure(Call<List<Player>> call, Throwable t) {
                progressDialog.dismiss();
                new AlertDialog.Builder(HomeActivity.this)
                        .setTitle("مشكلة")
                        .setMessage("عذرا. هناك مشكلة في سرفير، المرجو الاعادة لاحقا.")
                        .setPositiveButton("OK", null)
                        .setCancelable(true)
                        .show();
            }
        });
    }

    /**
     * Same flow as loadNews, fetching the team's match list and passing it to
     * openTeamCalendarList.
     */
    private void loadTeamCalendar()
    {
        if(!connectionChecker.isConnected())
        {
            new AlertDialog.Builder(HomeActivity.this)
                    .setTitle("مشكلة")
                    .setMessage("لايوجد ربط. المرجو التأكد من اتصالكم بالإنترنت.")
                    .setPositiveButton("OK", null)
                    .setCancelable(true)
                    .show();
            return;
        }

        //Display a loading dialog with the Holo light theme
        progressDialog = new ProgressDialog(HomeActivity.this, AlertDialog.THEME_HOLO_LIGHT);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("جاري تحميل مباريات الفريق...");
        progressDialog.show();

        String AndroidID = android.provider.Settings.Secure.getString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        Random rand = new Random();
        Integer jsonReaquestID = rand.nextInt(8999) + 1000;

        Retrofit retrofit = ApiClient.getRetrofit();
        ContentApi contentApi = retrofit.create(ContentApi.class);

        // The URL comes from the native getCalendarUrl getter and is passed as the first argument,
        // like every other request.
        Call<List<TeamCalendar>> call = contentApi.getTeamCalendars(getCalendarUrl(),jsonReaquestID,AndroidID);
        call.enqueue(new Callback<List<TeamCalendar>>() {
            @Override
            public void onResponse(Call<List<TeamCalendar>> call, Response<List<TeamCalendar>> response) {
                progressDialog.dismiss();
                Log.i("response",""+response);
                List<TeamCalendar> mTeamCalendar = response.body();

                openTeamCalendarList(mTeamCalendar);

            }

            @Override
            public void onFailure(Call<List<TeamCalendar>> call, Throwable t) {
                progressDialog.dismiss();
                new AlertDialog.Builder(HomeActivity.this)
                        .setTitle("مشكلة")
                        .setMessage("عذرا. هناك مشكلة في سرفير، المرجو الاعادة لاحقا.")
                        .setPositiveButton("OK", null)
                        .setCancelable(true)
                        .show();
            }
        });
    }

    /**
     * Same flow as loadNews, fetching the league table for openTeamStandingList.
     */
    private void loadStandings()
    {
        if(!connectionChecker.isConnected())
        {
            new AlertDialog.Builder(HomeActivity.this)
                    .setTitle("مشكلة")
                    .setMessage("لايوجد ربط. المرجو التأكد من اتصالكم بالإنترنت.")
                    .setPositiveButton("OK", null)
                    .setCancelable(true)
                    .show();
            return;
        }

        //Display a loading dialog with the Holo light theme
        progressDialog = new ProgressDialog(HomeActivity.this, AlertDialog.THEME_HOLO_LIGHT);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("جاري تحميل الترتيب...");
        progressDialog.show();

        String AndroidID = android.provider.Settings.Secure.getString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        Random rand = new Random();
        Integer jsonReaquestID = rand.nextInt(8999) + 1000;

        Retrofit retrofit = ApiClient.getRetrofit();
        ContentApi contentApi = retrofit.create(ContentApi.class);

        Call<List<TeamStanding>> call = contentApi.getTeamStandings(getStandingUrl(),jsonReaquestID,AndroidID);
        call.enqueue(new Callback<List<TeamStanding>>() {
            @Override
            public void onResponse(Call<List<TeamStanding>> call, Response<List<TeamStanding>> response) {
                // As in every callback, dismissal comes before the result is handed on, whether or
                // not the body is usable.
                progressDialog.dismiss();
                Log.i("response",""+response);
                List<TeamStanding> mTeamStanding = response.body();

                openTeamStandingList(mTeamStanding);

            }

            @Override
            public void onFailure(Call<List<TeamStanding>> call, Throwable t) {
                progressDialog.dismiss();
                new AlertDialog.Builder(HomeActivity.this)
                        .setTitle("مشكلة")
                        .setMessage("عذرا. هناك مشكلة في سرفير، المرجو الاعادة لاحقا.")
                        .setPositiveButton("OK", null)
                        .setCancelable(true)
                        .show();
            }
        });
    }

    /**
     * Same flow as loadNews, fetching the championship rounds for openChampionshipMatchsList.
     */
    private void loadChampionshipMatchs()
    {
        if(!connectionChecker.isConnected())
        {
            new AlertDialog.Builder(HomeActivity.this)
                    .setTitle("مشكلة")
                    .setMessage("لايوجد ربط. المرجو التأكد من اتصالكم بالإنترنت.")
                    .setPositiveButton("OK", null)
                    .setCancelable(true)
                    .show();
            return;
        }

        //Display a loading dialog with the Holo light theme
        progressDialog = new ProgressDialog(HomeActivity.this, AlertDialog.THEME_HOLO_LIGHT);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("جاري تحميل جولات البطولة...");
        progressDialog.show();

        String AndroidID = android.provider.Settings.Secure.getString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        Random rand = new Random();
        Integer jsonReaquestID = rand.nextInt(8999) + 1000;

        Retrofit retrofit = ApiClient.getRetrofit();
        ContentApi contentApi = retrofit.create(ContentApi.class);

        Call<List<ChampionshipCalendar>> call = contentApi.getChampionshipCalendars(getChampionshipMatchsUrl(),jsonReaquestID,AndroidID);
        call.enqueue(new Callback<List<ChampionshipCalendar>>() {
            @Override
            public void onResponse(Call<List<ChampionshipCalendar>> call, Response<List<ChampionshipCalendar>> response) {
                progressDialog.dismiss();
                Log.i("response",""+response);
                List<ChampionshipCalendar> mChampionshipCalendar = response.body();

                openChampionshipMatchsList(mChampionshipCalendar);

            }

            @Override
            public void onFailure(Call<List<ChampionshipCalendar>> call, Throwable t) {
                progressDialog.dismiss();
                new AlertDialog.Builder(HomeActivity.this)
                        .setTitle("مشكلة")
                        .setMessage("عذرا. هناك مشكلة في سرفير، المرجو الاعادة لاحقا.")
                        .setPositiveButton("OK", null)
                        .setCancelable(true)
                        .show();
            }
        });
    }

    /**
     * Same flow as loadNews, fetching podcasts for openPodcastsList.
     */
    private void loadPodcasts()
    {
        if(!connectionChecker.isConnected())
        {
            new AlertDialog.Builder(HomeActivity.this)
                    .setTitle("مشكلة")
                    .setMessage("لايوجد ربط. المرجو التأكد من اتصالكم بالإنترنت.")
                    .setPositiveButton("OK", null)
                    .setCancelable(true)
                    .show();
            return;
        }

        //Display a loading dialog with the Holo light theme
        progressDialog = new ProgressDialog(HomeActivity.this, AlertDialog.THEME_HOLO_LIGHT);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("جاري تحميل راديو/ بودكاست...");
        progressDialog.show();

        String AndroidID = android.provider.Settings.Secure.getString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        Random rand = new Random();
        Integer jsonReaquestID = rand.nextInt(8999) + 1000;

        Retrofit retrofit = ApiClient.getRetrofit();
        ContentApi contentApi = retrofit.create(ContentApi.class);

        Call<List<Podcast>> call = contentApi.getPodcasts(getPodcastsUrl(),jsonReaquestID,AndroidID);
        call.enqueue(new Callback<List<Podcast>>() {
            @Override
            public void onResponse(Call<List<Podcast>> call, Response<List<Podcast>> response) {
                progressDialog.dismiss();
                Log.i("response",""+response);
                List<Podcast> mPodcasts = response.body();

                openPodcastsList(mPodcasts);

            }

            @Override
            public void onFailure(Call<List<Podcast>> call, Throwable t) {
                progressDialog.dismiss();
                new AlertDialog.Builder(HomeActivity.this)
                        .setTitle("مشكلة")
                        .setMessage("عذرا. هناك مشكلة في سرفير، المرجو الاعادة لاحقا.")
                        .setPositiveButton("OK", null)
                        .setCancelable(true)
                        .show();
            }
        });
    }

    /**
     * Same flow as loadNews, and like it passes a fixed zero offset as the last argument to
     * getYoutubeVideos.
     */
    private void loadYoutubeVideos()
    {
        if(!connectionChecker.isConnected())
        {
            new AlertDialog.Builder(HomeActivity.this)
                    .setTitle("مشكلة")
                    .setMessage("لايوجد ربط. المرجو التأكد من اتصالكم بالإنترنت.")
                    .setPositiveButton("OK", null)
                    .setCancelable(true)
                    .show();
            return;
        }

        //Display a loading dialog with the Holo light theme
        progressDialog = new ProgressDialog(HomeActivity.this, AlertDialog.THEME_HOLO_LIGHT);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("جاري تحميل منوعات الفريق...");
        progressDialog.show();

        String AndroidID = android.provider.Settings.Secure.getString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        Random rand = new Random();
        Integer jsonReaquestID = rand.nextInt(8999) + 1000;
        Integer offset = 0;

        Retrofit retrofit = ApiClient.getRetrofit();
        ContentApi contentApi = retrofit.create(ContentApi.class);

        Call<List<YoutubeVideo>> call = contentApi.getYoutubeVideos(getYoutubeVideosUrl(),jsonReaquestID,AndroidID,offset);
        call.enqueue(new Callback<List<YoutubeVideo>>() {
            @Override
            public void onResponse(Call<List<YoutubeVideo>> call, Response<List<YoutubeVideo>> response) {
                progressDialog.dismiss();
                Log.i("response",""+response);
                List<YoutubeVideo> mYoutubeVideos = response.body();

                openYoutubeVideosList(mYoutubeVideos);

            }

            @Override
            public void onFailure(Call<List<YoutubeVideo>> call, Throwable t) {
                progressDialog.dismiss();
                new AlertDialog.Builder(HomeActivity.this)
                        .setTitle("مشكلة")
                        .setMessage("عذرا. هناك مشكلة في سرفير، المرجو الاعادة لاحقا.")
                        .setPositiveButton("OK", null)
                        .setCancelable(true)
                        .show();
            }
        });
    }

    /**
     * Same flow as loadNews, fetching songs from the native getMp3SongsUrl endpoint for
     * openSongsList.
     */
    private void loadSongs()
    {
        if(!connectionChecker.isConnected())
        {
            new AlertDialog.Builder(HomeActivity.this)
                    .setTitle("مشكلة")
                    .setMessage("لايوجد ربط. المرجو التأكد من اتصالكم بالإنترنت.")
                    .setPositiveButton("OK", null)
                    .setCancelable(true)
                    .show();
            return;
        }

        //Display a loading dialog with the Holo light theme
        progressDialog = new ProgressDialog(HomeActivity.this, AlertDialog.THEME_HOLO_LIGHT);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("جاري تحميل أغاني الألتراس...");
        progressDialog.show();

        String AndroidID = android.provider.Settings.Secure.getString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        Random rand = new Random();
        Integer jsonReaquestID = rand.nextInt(8999) + 1000;

        Retrofit retrofit = ApiClient.getRetrofit();
        ContentApi contentApi = retrofit.create(ContentApi.class);

        Call<List<Song>> call = contentApi.getSongs(getMp3SongsUrl(),jsonReaquestID,AndroidID);
        call.enqueue(new Callback<List<Song>>() {
            @Override
            public void onResponse(Call<List<Song>> call, Response<List<Song>> response) {
                progressDialog.dismiss();
                Log.i("response",""+response);
                List<Song> mSongs = response.body();

                openSongsList(mSongs);

            }

            @Override
            public void onFailure(Call<List<Song>> call, Throwable t) {
                progressDialog.dismiss();
                new AlertDialog.Builder(HomeActivity.this)
                        .setTitle("مشكلة")
                        .setMessage("عذرا. هناك مشكلة في سرفير، المرجو الاعادة لاحقا.")
                        .setPositiveButton("OK", null)
                        .setCancelable(true)
                        .show();
            }
        });
    }

    /**
     * Started by tapping the next-game panel. It follows the loadNews flow and hands the body
     * straight to openLive, which handles a null body.
     */
    private void loadLive()
    {
        if(!connectionChecker.isConnected())
        {
            new AlertDialog.Builder(HomeActivity.this)
                    .setTitle("مشكلة")
                    .setMessage("لايوجد ربط. المرجو التأكد من اتصالكم بالإنترنت.")
                    .setPositiveButton("OK", null)
                    .setCancelable(true)
                    .show();
            return;
        }

        //Display a loading dialog with the Holo light theme
        progressDialog = new ProgressDialog(HomeActivity.this, AlertDialog.THEME_HOLO_LIGHT);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("جاري تحميل البث المباشر...");
        progressDialog.show();

        String AndroidID = android.provider.Settings.Secure.getString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        Random rand = new Random();
        Integer jsonReaquestID = rand.nextInt(8999) + 1000;

        Retrofit retrofit = ApiClient.getRetrofit();
        ContentApi contentApi = retrofit.create(ContentApi.class);

        Call<List<Live>> call = contentApi.getLives(getLiveUrl(),jsonReaquestID,AndroidID);
        call.enqueue(new Callback<List<Live>>() {
            @Override
            public void onResponse(Call<List<Live>> call, Response<List<Live>> response) {
                progressDialog.dismiss();
                Log.i("response",""+response);
                openLive(response.body());
            }

            @Override
            public void onFailure(Call<List<Live>> call, Throwable t) {
                progressDialog.dismiss();
                new AlertDialog.Builder(HomeActivity.this)
                        .setTitle("مشكلة")
                        .setMessage("عذرا. هناك مشكلة في سرفير، المرجو الاعادة لاحقا.")
                        .setPositiveButton("OK", null)
                        .setCancelable(true)
                        .show();
            }
        });
    }

    /**
     * The first press shows a toast and arms a three-second window. For example, a second press at
     * 2 s exits, while a press at 4 s only shows the toast again.
     */
    @Override
    public void onBackPressed() {
        if (backPressedOnce) {
            // Sends the user to the launcher home screen before finishing, so the app is not left
            // on an empty task.
            Intent a = new Intent(Intent.ACTION_MAIN);
            a.addCategory(Intent.CATEGORY_HOME);
            a.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(a);
            finish();
            // Ends the whole process after finish, not just this activity.
            System.exit(0);
        }else{
            Toast.makeText(this, "المرجو الضغط مرتين من أجل المغادرة. نشكركم على دعمكم.", Toast.LENGTH_SHORT).show();
            backPressedOnce = true;
            // A Handler created without a looper argument posts to the current thread's looper,
            // here the UI thread that runs onBackPressed.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    backPressedOnce = false;
                }
            }, 3000);
        }
    }

    // Service URLs come from the native "keys" library
    public native String getMp3SongsUrl();
    public native String getPodcastsUrl();
    public native String getYoutubeVideosUrl();
    public native String getChampionshipMatchsUrl();
    public native String getStandingUrl();
    public native String getCalendarUrl();
    public native String getNewsUrl();
    public native String getPlayersUrl();
    public native String getLiveUrl();

    static {
        // Runs when the class is initialised, before any instance exists, so every native URL
        // getter is linked before a load method calls it. If the library cannot be loaded,
        // initialising the class throws UnsatisfiedLinkError.
        System.loadLibrary("keys");
    }

}
