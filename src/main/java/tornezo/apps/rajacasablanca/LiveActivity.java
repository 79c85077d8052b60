/*
 * Shows one live match: team names and logos, competition, state, score, each side's goal and card
 * events, and a running match clock. onCreate draws the list passed in the intent, starts the
 * clock, and schedules fetchLiveData every 10 seconds; each response goes through showLiveData to
 * fillLiveData, which redraws from the first list element. The clock is a hidden Chronometer whose
 * ticks drive the visible minute and halt it at 45 and 90. A Timer thread only posts to a
 * main-thread Handler, so view work stays on the UI thread, and onDestroy cancels the Timer.
 */
package tornezo.apps.rajacasablanca;

import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import tornezo.apps.rajacasablanca.models.Live;

import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveActivity extends AppCompatActivity {

    /**
     * Holds the intent's list for the first draw only; refreshes pass their response straight to
     * showLiveData and never update it.
     */
    private List<Live> liveMatches;
    private Chronometer gameTimer;
    private LayoutInflater inflater;
    ImageView team1Logo = null;
    ImageView team2Logo = null;
    TextView team1Name = null;
    TextView team2Name = null;
    TextView competitionName = null;
    TextView gameState = null;
    TextView scoreView = null;
    TextView gameTimeView = null;
    /**
     * True from the tick that reaches minute 45 or 90 until the break ends; while true the shown
     * minute stays fixed and red.
     */
    private Boolean halfTimeReached = false;
    /**
     * While running, the real time of the latest tick; while halted, advanced one second per tick
     * so it measures the break.
     */
    private long lastTickTime;
    private LinearLayout homeEventsLayout;
    private LinearLayout awayEventsLayout;
    private ConnectionChecker connectionChecker;
    private AdView adView;
    /**
     * Schedules the periodic refresh; cancelled in onDestroy so no new fetches are posted.
     */
    private Timer refreshTimer;

    // Pads the number with leading zeros up to the given length
    public static String padNumber(long input, int size) {
        String str = String.valueOf(input);
        while (str.length() < size) {
            str = "0" + str;
        }
        return str;
    }

    /**
     * Inflates one goal row with the player and minute and appends it to the home column when side
     * is "1", to the away column for any other side.
     */
    private void addGoalEvent(String side, String player, String time) {
        View goalLayout = inflater.inflate(R.layout.layout_goal, null, false);

        TextView goalPlayerTextView = goalLayout.findViewById(R.id.goalPlayerTextView);
        TextView goalMinuteTextView = goalLayout.findViewById(R.id.goalMinuteTextView);

        goalPlayerTextView.setText(player);
        goalMinuteTextView.setText(time);

        if (side.equalsIgnoreCase("1"))
            homeEventsLayout.addView(goalLayout);
        else
            awayEventsLayout.addView(goalLayout);

    }

    /**
     * Null covers a response without a body; then, or for an empty list, a dialog is shown and the
     * views keep their previous data.
     */
    private void showLiveData(List<Live> liveData) {
        if (liveData == null || liveData.size() == 0) {
            new android.app.AlertDialog.Builder(LiveActivity.this)
                    .setTitle("مشكلة")
                    .setMessage("عذرا. لا توجد هناك معلومات عن البث المباشر حاليا.")
                    .setPositiveButton("OK", null)
                    .setCancelable(true)
                    .show();
        } else {
            fillLiveData(liveData);
        }
    }

    /**
     * Same as addGoalEvent but with the yellow-card row layout.
     */
    private void addYellowCardEvent(String side, String player, String time) {
        View cardLayout = inflater.inflate(R.layout.layout_yellow_card, null, false);

        TextView cardPlayerTextView = cardLayout.findViewById(R.id.yellowCardPlayerTextView);
        TextView cardMinuteTextView = cardLayout.findViewById(R.id.yellowCardMinuteTextView);

        cardPlayerTextView.setText(player);
        cardMinuteTextView.setText(time);

        if (side.equalsIgnoreCase("1"))
            homeEventsLayout.addView(cardLayout);
        else
            awayEventsLayout.addView(cardLayout);
    }

    /**
     * Draws from the first element only; an empty list changes nothing. onCreate calls this
     * directly, so the first draw skips the empty-list dialog of showLiveData.
     */
    private void fillLiveData(List<Live> liveData) {
        if (liveData.size() > 0) {
            Live liveMatch = liveData.get(0);

            team1Name.setText(liveMatch.getTeam1_name());
            team2Name.setText(liveMatch.getTeam2_name());

            Glide.with(LiveActivity.this).load(liveMatch.getTeam1_logo_url()).into(team1Logo);
            Glide.with(LiveActivity.this).load(liveMatch.getTeam2_logo_url()).into(team2Logo);

            competitionName.setText(liveMatch.getMatch_competition());
            gameState.setText(liveMatch.getMatch_state());

            // Only these two state strings set a colour; any other state keeps whatever colour was
            // set last.
            if (liveMatch.getMatch_state().equalsIgnoreCase("جارية الآن"))
                gameState.setTextColor(getResources().getColor(R.color.light_green));
            else if (liveMatch.getMatch_state().equalsIgnoreCase("إنتهت"))
                gameState.setTextColor(getResources().getColor(R.color.red));

            // Both columns are emptied first so a refresh rebuilds them instead of appending the
            // same rows again.
            homeEventsLayout.removeAllViews();
            awayEventsLayout.removeAllViews();

            scoreView.setText(liveMatch.getTeam2_score() + " - " + liveMatch.getTeam1_score());
            // Events are minute:type:player entries joined by "/", so "12:<type>:A/70:<type>:B"
            // gives two rows. An entry with fewer than three parts, such as the lone empty string
            // from an empty list, is skipped; parts after the third are dropped, and an unknown
            // type adds no row.
            String[] team1Events = liveMatch.getTeam1_events().split("/");
            for (int i =0; i < team1Events.length; i++) {
                String[] occurence = team1Events[i].split(":");

                if (occurence.length > 2) {

                    String time = occurence[0];
                    String type = occurence[1];
                    String player = occurence[2];

                    if (type.equalsIgnoreCase("هدف"))
                        addGoalEvent("1", player, time);
                    else if (type.equalsIgnoreCase("صفراء"))
                        addYellowCardEvent("1", player, time);
                    else if (type.equalsIgnoreCase("حمراء"))
                        addRedCardEvent("1", player, time);
                }
            }

            // Parsed the same way as team 1, with rows going to the away column.
            String[] team2Events = liveMatch.getTeam2_events().split("/");

            for (int i =0; i < team2Events.length; i++) {
                String[] occurence = team2Events[i].split(":");

                if (occurence.length > 2) {

                    String time = occurence[0];
                    String type = occurence[1];
                    String player = occurence[2];

                    if (type.equalsIgnoreCase("هدف"))
                        addGoalEvent("2", player, time);
                    else if (type.equalsIgnoreCase("صفراء"))
                        addYellowCardEvent("2", player, time);
                    else if (type.equalsIgnoreCase("حمراء"))
                        addRedCardEvent("2", player, time);
                }
            }
        }
    }

    /**
     * Same as addGoalEvent but with the red-card row layout.
     */
    private void addRedCardEvent(String side, String player, String time) {
        View cardLayout = inflater.inflate(R.layout.layout_red_card, null, false);

        TextView cardPlayerTextView = cardLayout.findViewById(R.id.redCardPlayerTextView);
        TextView cardMinuteTextView = cardLayout.findViewById(R.id.redCardMinuteTextView);

        cardPlayerTextView.setText(player);
        cardMinuteTextView.setText(time);

        if (side.equalsIgnoreCase("1"))
            homeEventsLayout.addView(cardLayout);
        else
            awayEventsLayout.addView(cardLayout);
    }

    // Start the timer when the activity is created
    private void startTimer() {

        // The Chronometer calls this about once a second while running; since the Chronometer is
        // transparent, this listener alone decides what gameTimeView shows.
        gameTimer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer cArg) {
                if (halfTimeReached == false) {
                    // Integer division gives whole minutes: 2,754,000 ms since base is 2754 s,
                    // shown as 45'.
                    long mins = (SystemClock.elapsedRealtime() - gameTimer.getBase()) / 1000 / 60;

                    lastTickTime = SystemClock.elapsedRealtime();

                    gameTimeView.setText(padNumber(mins, 2) + "'");
                    gameTimeView.setTextColor(getResources().getColor(R.color.light_green));

                    // The frozen branch below ends the stop at 45 after the break; the stop at 90
                    // lasts.
                    if (mins == 45 || mins == 90) {
                        gameTimeView.setTextColor(getResources().getColor(R.color.red));
                        halfTimeReached = true;
                    }
                } else {
                    // time has stopped
                    long mins = (lastTickTime - gameTimer.getBase()) / 1000 / 60;
                    // Adding a fixed 1000 ms instead of reading the clock grows the count one
                    // second per tick, so from a halt at 45 it reaches 60 after about 900 ticks.
                    lastTickTime = lastTickTime + 1000;
                    gameTimeView.setTextColor(getResources().getColor(R.color.red));
                    // The 15-minute half-time break ends at minute 60; moving the base 14 minutes
                    // on lets the clock go on from 46.
                    if (mins == 60) {
                        gameTimer.setBase(gameTimer.getBase() + 14 * 60 * 1000);
                        halfTimeReached = false;
                    }
                }
            }
        });

        // Setting the base 3 min 30 s in the past makes the first tick show 03'.
        gameTimer.setBase(SystemClock.elapsedRealtime() - (3 * 60 * 1000) - (30 * 1000));
        gameTimer.start();
    }

    /**
     * A native method that is implemented by the 'keys' native library,
     * which is packaged with this application.
     */
    public native String getLiveUrl();
    static {
        // Runs when the class is first loaded, so the native getLiveUrl is bound before
        // fetchLiveData calls it.
        System.loadLibrary("keys");
    }
    /**
     * When offline, shows a dialog and sends nothing; otherwise requests the live list from the
     * URL given by getLiveUrl with a random number and the device's ANDROID_ID. Retrofit runs
     * enqueue callbacks on the main thread, so they may touch views directly.
     */
    private void fetchLiveData() {
        if (connectionChecker.isConnected()) {
            String androidId = Settings.Secure.getString(getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            Random r = new Random();
            // nextInt(8999) returns 0 to 8998, so the number sent lies between 1000 and 9998.
            int randomNumber = r.nextInt(9999 - 1000) + 1000;
            ContentApi service = ApiClient.getRetrofit().create(ContentApi.class);
            Call<List<Live>> call = service.getLives(getLiveUrl(), randomNumber, androidId);
            call.enqueue(new Callback<List<Live>>() {
                @Override
                public void onResponse(Call<List<Live>> call, Response<List<Live>> response) {
                    // A refresh that comes back after the screen is gone is dropped.
                    if (isDestroyed())
                        return;
                    Log.i("response", "" + response.toString());
                    // Retrofit leaves body() null for a non-success status, which showLiveData
                    // treats as no data.
                    showLiveData(response.body());
                }

                @Override
                public void onFailure(Call<List<Live>> call, Throwable t) {
                    if (isDestroyed())
                        return;
                    new android.app.AlertDialog.Builder(LiveActivity.this)
                            .setTitle("مشكلة")
                            .setMessage("عذرا. هناك مشكلة في سرفير، المرجو الاعادة لاحقا.")
                            .setPositiveButton("OK", null)
                            .setCancelable(true)
                            .show();
                }
            });
        }  else {
            // Reached on each 10-second refresh made without a connection, so one dialog opens per
            // refresh while offline.
            new android.app.AlertDialog.Builder(LiveActivity.this)
                    .setTitle("مشكلة")
                    .setMessage("لايوجد ربط. المرجو التأكد من اتصالكم بالإنترنت.")
                    .setPositiveButton("OK", null)
                    .setCancelable(true)
                    .show();
        }
    }

    /**
     * Routes the navigation arrow through onBackPressed so it leaves with the same animation as
     * the back key, and writes the title into the toolbar's own titleTextView.
     */
    private void setupToolbar(){
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        TextView tv = toolbar.findViewById(R.id.titleTextView);
        tv.setText("البث المباشر");
    }
    /**
     * adView is first assigned here; the pause, resume and destroy overrides rely on setupAds
     * having run in onCreate.
     */
    private void setupAds(){
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
            }
        });
    }
    @Override
    public void onBackPressed() {
        // After super finishes the activity, 0 plays no enter animation and left_out_ar animates
        // this screen out.
        super.onBackPressed();
        overridePendingTransition(0, R.anim.left_out_ar);
    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_live);

        setupAds();

        // Created before the refresh Timer starts, since every fetchLiveData call checks it.
        connectionChecker = new ConnectionChecker(getApplicationContext());

        // A missing extra leaves the list null, and fillLiveData then fails on size().
        liveMatches = (List<Live>) getIntent().getSerializableExtra("live");

        gameTimer = findViewById(R.id.chronometer);
        // Hidden by its alpha: an invisible Chronometer stops ticking.
        gameTimer.setAlpha(0);

        team1Logo = findViewById(R.id.team1ImageView);
        team2Logo = findViewById(R.id.team2ImageView);

        team1Name = findViewById(R.id.team1TextView);
        team2Name = findViewById(R.id.team2TextView);

        competitionName = findViewById(R.id.competitionTextView);
        gameState = findViewById(R.id.gameStateTextView);
        scoreView = findViewById(R.id.gameScoreTextView);
        gameTimeView = findViewById(R.id.gameTimeTextView);
        homeEventsLayout = findViewById(R.id.team1LinearLayout);
        awayEventsLayout = findViewById(R.id.team2LinearLayout);

        // Must be set before fillLiveData, whose event rows are inflated with it, just as all view
        // fields must be found before that first draw.
        inflater = LayoutInflater.from(this.getApplicationContext());

        // Draws the intent's data at once, before any network result arrives.
        fillLiveData(liveMatches);
        setupToolbar();
        startTimer();

        // Refresh on the main thread, since the fetch may show dialogs
        final Handler handler = new Handler();
        final Runnable r = new Runnable() {
            public void run() {
                fetchLiveData();
            }
        };
        // With delay 0 and period 10000 the first fetch is posted at once and then every 10
        // seconds; the Timer's thread only posts r to the handler, which runs it on the thread
        // that created it, here the main thread.
        refreshTimer = new Timer();
        refreshTimer.schedule(new TimerTask() {

            public void run() {
                handler.post(r);
            }
        }, 0, 10000);
    }

    @Override
    public void onDestroy(){
        // Cancelling stops new posts; a run already queued on the handler can still call
        // fetchLiveData, whose network callbacks then return on isDestroyed.
        refreshTimer.cancel();
        adView.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the banner while the screen is in the background; onResume resumes it.
        adView.pause();
    }
    @Override
    public boolean onPrepareOptionsMenu(Menu menu){
        return super.onPrepareOptionsMenu(menu);
    }
    @Override
    public void onResume() {
        super.onResume();
        adView.resume();
    }

    @Override
    protected void onStart(){
        super.onStart();
    }
    @Override
    protected void onStop(){
        super.onStop();
    }
}
