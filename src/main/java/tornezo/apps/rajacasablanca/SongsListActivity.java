/*
 * Lists the songs passed in the launching intent and drives playback through the
 * AudioPlayerService returned by getInstance() or handed over when the service connects. Tapping a
 * row while online stops the player and gives it the song's URL and duration. It then requests
 * audio focus and runs SongLoadTask, whose onPostExecute calls startPlayback. The controls, the
 * two time labels and the seek bar share positionMs and durationMs: startPlayback and the play
 * button set them, and the forward and backward buttons step positionMs. positionUpdater reposts
 * itself on handler every 100 ms to refresh the position while the player reports prepared.
 */
package tornezo.apps.rajacasablanca;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import tornezo.apps.rajacasablanca.models.Song;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * This class shows the songs listed in a ListView allowing the user to
 * playback the selected song.
 */
public class SongsListActivity extends AppCompatActivity
{
    private ConnectionChecker networkChecker;
    private List<Song> songs;
    private ListView songsListView;
    private ImageButton backwardButton;
    private ImageButton forwardButton;
    private ImageButton playButton;
    private ImageButton pauseButton;
    private TextView songNameView;
    private TextView startTimeView;
    private TextView songTimeView;
    private SeekBar seekBar;
    /**
     * Milliseconds one forward tap moves the position. Because it is static, every instance of the
     * activity shares it.
     */
    private static int forwardStepMs = 5000;
    private static int backwardStepMs = 5000;
    /**
     * Last known playback position and total length in ms. Because they are static, they outlive
     * one activity instance within the process.
     */
    private static int positionMs;
    private static int durationMs;
    private Handler handler;
    private AdView adView;

    /**
     * Starts at zero and becomes one after the play button or startPlayback first sets the seek
     * bar maximum. Because it is static, it stays one for later songs and later instances, and
     * from then on only the row tap and onServiceConnected set the maximum.
     */
    private static int durationSet;
    /**
     * Length of the tapped song in ms, built from the Song's duration in seconds, so 185 seconds
     * becomes 185000.
     */
    private Integer songDurationMs;

    private ProgressDialog progressDialog;
    /**
     * Stays null until onServiceConnected runs or a row is tapped. bindPlayerService and
     * unbindPlayerService both test it for null.
     */
    private AudioPlayerService playerBinder = null;
    private Handler mainHandler = null;
    /**
     * URL of the last tapped song. SongLoadTask reads this field again when it finishes instead of
     * using its own argument.
     */
    private String songUrl = "";

    private String songTitle = "";

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed() so that the custom exit animation applies to the finish
        // that call performs, with no enter animation.
        super.overridePendingTransition(0, R.anim.left_out_ar);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_songs_list);

        // Ads - AdMob
        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // Every ad callback is empty, so ad events never affect the list or playback.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

            }

            @Override
            public void onAdLoaded() {

            }
        });

        // Created once and shared with SongLoadTask, which shows it before playback starts and
        // cancels it afterwards.
        progressDialog = new ProgressDialog(this);
        networkChecker = new ConnectionChecker(getApplicationContext());

        // The list passed by the caller. The adapter and click handler index into it by row
        // position.
        songs = (List<Song>) getIntent().getSerializableExtra("songs");

        songsListView = findViewById(R.id.songsListView);
        SongAdapter songAdapter = new SongAdapter(this, songs);
        songsListView.setAdapter(songAdapter);

        // playback controls
        backwardButton = findViewById(R.id.backwardImageButton);
        forwardButton = findViewById(R.id.forwardImageButton);
        playButton = findViewById(R.id.playImageButton);
        pauseButton = findViewById(R.id.pauseImageButton);
        songNameView = findViewById(R.id.songNameTextView);
        startTimeView = findViewById(R.id.startTimeTextView);
        songTimeView = findViewById(R.id.songTimeTextView);
        seekBar = findViewById(R.id.seekBar);
        // The seek bar only displays progress here; this class attaches no change listener to it,
        // so moving it never seeks the player.
        seekBar.setClickable(false);

        // All four controls start disabled. They become active after a row tap, or when
        // onServiceConnected finds the player already on the music stream.
        pauseButton.setEnabled(false);
        playButton.setEnabled(false);
        forwardButton.setEnabled(false);
        backwardButton.setEnabled(false);

        // Binding is asynchronous, so onServiceConnected runs later on the main thread, after
        // onCreate returns.
        bindPlayerService();

        // Created on the main thread, so positionUpdater runs there and may touch the views
        // directly.
        handler = new Handler();

        songsListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // An offline tap leaves the player untouched and only shows an alert dialog.
                if (networkChecker.isConnected()) {

                    // The player is process-wide, so a tap before the service connects reaches it
                    // too.
                    playerBinder = AudioPlayerService.getInstance();
                    // stop the player and reset it before resuming playback
                    playerBinder.stop();

                    songUrl = songs.get(position).getUrl();
                    songTitle = songs.get(position).getTitle();
                    songNameView.setText(songTitle);
                    // The Song duration is in seconds, so multiplying by 1000 gives ms. For
                    // example, 210 becomes 210000, which becomes the seek bar range until playback
                    // code changes it.
                    songDurationMs = songs.get(position).getDuration().intValue() * 1000;
                    seekBar.setMax(songDurationMs); // initial value

                    playerBinder.setUrl(songUrl);
                    // The service keeps the song's total duration in ms. The play button and
                    // onServiceConnected read it back via getDuration() as the seek bar maximum.
                    playerBinder.setDuration(songDurationMs);
                    // onServiceConnected checks this flag through isUseMusicStream() to decide
                    // whether to restore the controls.
                    playerBinder.setUseMusicStream(true);
                    playerBinder.setContext(getApplicationContext());

                    // If focus is refused, no load task runs and nothing plays, yet the controls
                    // below are still enabled.
                    if (requestAudioFocus(SongsListActivity.this)) {
                        SongLoadTask songLoadTask  = new SongLoadTask();
                        songLoadTask.execute(songUrl);
                    }

                    // Pause and seeking are enabled at once, before SongLoadTask has finished.
                    pauseButton.setEnabled(true);
                    playButton.setEnabled(false);
                    forwardButton.setEnabled(true);
                    backwardButton.setEnabled(true);
                } else {
                    AlertDialog alertDialog = new AlertDialog.Builder(SongsListActivity.this)
                            .setTitle("\u0645\u0634\u0643\u0644\u0629")
                            .setMessage("\u0644\u0627\u064a\u0648\u062c\u062f \u0631\u0628\u0637. \u0627\u0644\u0645\u0631\u062c\u0648 \u0627\u0644\u062a\u0623\u0643\u062f \u0645\u0646 \u0627\u062a\u0635\u0627\u0644\u0643\u0645 \u0628\u0627\u0644\u0625\u0646\u062a\u0631\u0646\u062a.")
                            .setPositiveButton("OK", null)
                            .setCancelable(true)
                            .show();
                }
            }
        });

        playButton.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v)
            {
                playerBinder.play();
                durationMs = playerBinder.getDuration(); // total duration
                positionMs = playerBinder.getCurrentPosition(); // current position

                // Initial duration
                if (durationSet == 0) {
                    // Uses the service's duration as the seek bar maximum, but only the first
                    // time, because of durationSet.
                    seekBar.setMax(durationMs);
                    durationSet = 1;
                }

                // Formats ms as mm:ss, with minutes first and then total seconds minus the whole
                // minutes. For example, 125000 ms gives 2 and 125 - 120 = 5, shown as 02:05.
                songTimeView.setText(String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(durationMs),
                        TimeUnit.MILLISECONDS.toSeconds(durationMs) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(durationMs))));
                startTimeView.setText(String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(positionMs),
                        TimeUnit.MILLISECONDS.toSeconds(positionMs) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(positionMs))));

                /**
                 * Seekbar to display the progress
                 */
                seekBar.setProgress(positionMs);

                /**
                 * Pauses for a period of time then calls the function for updating the seekbar
                 */
                handler.postDelayed(positionUpdater, 100);
                // While playing, only pause is active.
                pauseButton.setEnabled(true);
                playButton.setEnabled(false);
            }

        });

        pauseButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)
            {
                // The pending positionUpdater is not removed here. It stops only when isPrepared()
                // returns false or onDestroy removes it.
                playerBinder.pause();
                pauseButton.setEnabled(false);
                playButton.setEnabled(true);
            }
        });

        // five seconds forward
        forwardButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Skips the seek if it would pass the end. With a total of 200000 and a position
                // of 197000, 202000 exceeds the total and nothing moves. positionMs is also
                // overwritten by positionUpdater, so each step starts from the last polled
                // position.
                if((positionMs + forwardStepMs) <= durationMs){
                    positionMs = positionMs + forwardStepMs;
                    playerBinder.seekTo(positionMs);
                }
                // Play is enabled after any forward tap, whether or not the seek happened.
                if(!playButton.isEnabled()){
                    playButton.setEnabled(true);
                }
            }
        });

        // five second back
        backwardButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The new position must stay above zero. At 4000 ms the result would be -1000, and
                // at exactly 5000 ms it would be 0, so both taps are ignored.
                if((positionMs - backwardStepMs) > 0){
                    positionMs = positionMs - backwardStepMs;
                    playerBinder.seekTo(positionMs);
                }
                if(!playButton.isEnabled()){
                    playButton.setEnabled(true);
                }
            }
        });

        setupToolbar();
    }

    /**
     * Periodically updates the elapsed time and the seek bar while the player is prepared
     */
    private Runnable positionUpdater = new Runnable() {
        @Override
        public void run() {
            // If the player is not prepared, the runnable does not repost, and polling ends until
            // another postDelayed call starts it again.
            if (playerBinder.isPrepared()) {
                positionMs = playerBinder.getCurrentPosition();

                Log.i("sTime 1", "" + positionMs);
                startTimeView.setText(String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(positionMs),
                        TimeUnit.MILLISECONDS.toSeconds(positionMs) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(positionMs))));

                /**
                 * Seekbar to display the progress
                 */
                seekBar.setProgress(positionMs);

                /**
                 * Pauses for a period of time then calls the function for updating the seekbar
                 */
                handler.postDelayed(this, 100);
            }
        }
    };

    private void setupToolbar()
    {
        // The layout's toolbar becomes the action bar. Its navigation icon calls onBackPressed, so
        // it gets the same exit animation as the back key.
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // getSupportActionBar() returns the toolbar installed just above, which shows the up arrow
        // handled by the navigation listener.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The title is set on a TextView inside the toolbar layout rather than as the action bar
        // title.
        TextView titleTextView = toolbar.findViewById(R.id.titleTextView);
        titleTextView.setText("أغاني الألتراس");
    }

    /**
     * Requests permanent audio focus on the music stream.
     * @param caller instance of calling class
     * @return true if the focus was granted
     */
    private boolean requestAudioFocus(Context caller) {
        AudioManager am = (AudioManager) caller.getSystemService(Context.AUDIO_SERVICE);
        // AUDIOFOCUS_GAIN asks for focus with no expected end. Later focus changes are delivered
        // to audioFocusListener.
        int result = am.requestAudioFocus( audioFocusListener,
                // use the music stream
                AudioManager.STREAM_MUSIC,
                // request permanent focus
                AudioManager.AUDIOFOCUS_GAIN );

        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            Log.d("AudioFocus", "Audio focus received");
            return true;
        } else {
            Log.d("AudioFocus", "Audio focus NOT received");
            return false;
        }
    }

    /**
     * Maps each focus change onto the shared player: regaining focus resumes and restores volume,
     * permanent loss stops, brief loss pauses, and duckable loss only lowers the volume.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusListener =
            new AudioManager.OnAudioFocusChangeListener() {

                public void onAudioFocusChange(int focusChange) {
                    // configure media player according to the audio focus change
                    switch (focusChange) {

                        case AudioManager.AUDIOFOCUS_GAIN:
                            Log.i("AudioFocus", "AUDIOFOCUS_GAIN");
                            playerBinder.play();
                            playerBinder.restoreVolume();
                            break;

                        case AudioManager.AUDIOFOCUS_LOSS:
                            Log.e("AudioFocus","AUDIOFOCUS_LOSS");
                            playerBinder.stop();
                            break;

                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                            Log.e("AudioFocus","AUDIOFOCUS_LOSS_TRANSIENT");
                            playerBinder.pause();
                            break;

                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                            Log.e("AudioFocus","AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                            // The player keeps playing at lower volume. The AUDIOFOCUS_GAIN case
                            // later restores the volume.
                            playerBinder.lowerVolume();
                            break;

                        default:
                            break;
                    }
                }
            };

    /**
     * Shows a progress dialog, then starts playback of the selected song.
     */
    class SongLoadTask extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage("تحميل الأغنية...");
            progressDialog.show();
        }

        @Override
        protected Boolean doInBackground(String... urls) {

            Boolean prepared = false;
            try {
                prepared = true;
            } catch (Exception e)  {
                Log.e("MyAudioStreamingApp", e.getMessage());
                prepared = false;
            }
            return prepared;
        }

        /**
         * Call to finish the task. This is only called after the doInBackground method completes.
         */
        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            // Runs on the main thread and cancels the dialog only if it is still visible.
            if (progressDialog.isShowing()) {
                progressDialog.cancel();
            }
            // Passes the activity's current songUrl and songDurationMs. If a newer tap came before
            // this task finished, the newer song is the one that starts.
            startPlayback(songUrl, songDurationMs);
        }
    }

    /**
     * Starts playback of the given URL and initialises the time labels and the seek bar.
     *
     * @param streamUrl
     * @param songDuration
     */
    private void startPlayback(String streamUrl, Integer songDuration)
    {
        // The pause and play toggles below are intermediate states; the end of the method settles
        // them.
        seekBar.setClickable(false);
        pauseButton.setEnabled(false);
        pauseButton.setEnabled(true);
        playButton.setEnabled(false);

        // set the service properties with relevant values
        playerBinder.setUrl(streamUrl);
        // The tap already handed this URL to the service; it is set again just before play().
        playerBinder.play();

        playButton.setEnabled(true);
        // The duration comes from the argument, not from the service's getDuration().
        durationMs = songDuration; // total duration
        // Read right after play(), so for a new stream this is normally at or near zero.
        positionMs = playerBinder.getCurrentPosition(); // current position

        // Initial duration
        if (durationSet == 0) {
            seekBar.setMax(durationMs);
            durationSet = 1;
        }

        Log.i("eTime", "" + durationMs);
        Log.i("sTime", "" + positionMs);
        Log.i("oTime", "" + durationSet);

        // Same mm:ss split as the play button uses: 65000 ms shows as 01:05.
        songTimeView.setText(String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(durationMs),
                TimeUnit.MILLISECONDS.toSeconds(durationMs) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(durationMs))));
        startTimeView.setText(String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(positionMs),
                TimeUnit.MILLISECONDS.toSeconds(positionMs) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(positionMs))));

        /**
         * Seekbar to display the progress
         */
        seekBar.setProgress(positionMs);

        /**
         * Pauses for a period of time then calls the function for updating the seekbar
         */
        handler.postDelayed(positionUpdater, 100);
        // Playback ends up with pause enabled and play disabled, whatever the earlier toggles set.
        pauseButton.setEnabled(true);
        playButton.setEnabled(false);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Callbacks for the bind started in bindPlayerService. onServiceDisconnected is empty, so
     * playerBinder keeps its last value.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder passed by the system is the service itself.
            playerBinder = (AudioPlayerService) service;
            if (playerBinder != null) {

                // The seek bar, labels and controls are restored only when a tap has already put
                // the player on the music stream. Otherwise everything stays disabled until a tap.
                if (playerBinder.isUseMusicStream()) {
                    int sTime = playerBinder.getCurrentPosition();

                    seekBar.setMax(playerBinder.getDuration());
                    seekBar.setProgress(sTime);

                    // Polling starts at once; positionUpdater stops itself if the player is not
                    // prepared.
                    handler.postDelayed(positionUpdater, 100);

                    // Both labels come from the service: its duration and its position.
                    songTimeView.setText(String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(playerBinder.getDuration()),
                            TimeUnit.MILLISECONDS.toSeconds(playerBinder.getDuration()) -
                                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(playerBinder.getDuration()))));
                    startTimeView.setText(String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(sTime),
                            TimeUnit.MILLISECONDS.toSeconds(sTime) -
                                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(sTime))));


                    pauseButton.setEnabled(true);
                    playButton.setEnabled(false);
                    forwardButton.setEnabled(true);
                    backwardButton.setEnabled(true);
                }
            }
        }
    };

    /**
     * Binds only while no player reference exists. BIND_AUTO_CREATE creates the service if it is
     * not running.
     */
    private void bindPlayerService ()
    {
        // set up the audio stream service
        if(playerBinder == null) {
            Log.i("mp3ServiceBinder","null");
            Intent intent = new Intent(SongsListActivity.this, Mp3Service.class);
            bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        } else {
            Log.i("mp3ServiceBinder","not null");
        }
    }

    private void unbindPlayerService ()
    {
        if (playerBinder != null) {
            // playerBinder is set by onServiceConnected or by a tap, both after bindService in
            // onCreate.
            unbindService(serviceConnection); // release the bound service
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        // The pending positionUpdater is removed before unbinding so it stops polling after the
        // activity is destroyed.
        adView.destroy();
        handler.removeCallbacks(positionUpdater);
        unbindPlayerService();
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The ad view is paused and resumed together with the activity.
        adView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        adView.resume();
    }

}
