/*
 * Plays a sound clip on a splash screen for splashDelayMs, then fetches the next games list and
 * opens HomeActivity with it. A one-shot Timer fires on its own thread and switches to the UI
 * thread, where fetchNextGames checks connectivity and sends a Retrofit request whose URL comes
 * from the native getNextGameUrl. A non-empty response goes to openHome. A failure, a missing or
 * empty body, or no network instead shows a dialog whose OK button finishes the activity. Pausing
 * cancels the timer and finishes the splash.
 */
package tornezo.apps.rajacasablanca;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import tornezo.apps.rajacasablanca.models.NextGame;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashscreenActivity extends Activity {

    private MediaPlayer splashMusic;
    private ProgressDialog loadingDialog;
    private ConnectionChecker networkChecker;
    private Timer splashscreenTimer;

    static {
        // Loads the native library that backs getNextGameUrl; it must be loaded before that method
        // is first called.
        System.loadLibrary("keys");
    }

    public native String getNextGameUrl();

    /**
     * Delay before the timer hands off; 7000 ms is seven seconds.
     */
    protected int splashDelayMs = 7000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splashscreen);

        // MediaPlayer.create returns a player that is already prepared, so start() can follow at
        // once.
        splashMusic = MediaPlayer.create(this, R.raw.supporter);
        splashMusic.start();

        networkChecker = new ConnectionChecker(getApplicationContext());

        splashscreenTimer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // Timer tasks run on a background thread, and fetchNextGames shows dialogs, so the
                // work is moved to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        splashMusic.stop();

                        // branch to next screen after the splash delay period
                        fetchNextGames();
                    }
                });
            }
        };

        splashscreenTimer.schedule(task, splashDelayMs);

    }

    private void fetchNextGames ()
    {
        if (networkChecker.isConnected()) {
            loadingDialog = new ProgressDialog(this, AlertDialog.THEME_HOLO_LIGHT);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setMessage("جاري تحميل المعلومات...");
            loadingDialog.show();

            String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            Random rand = new Random();
            // nextInt(8999) returns 0 to 8998, so n ranges from 1000 to 9998. It is sent along
            // with the device's ANDROID_ID.
            Integer n = rand.nextInt(9000 - 1) + 1000;
            final ContentApi contentApi = ApiClient.getRetrofit().create(ContentApi.class);
            Call<List<NextGame>> call = contentApi.getNextGames(getNextGameUrl(), n, androidId);

            // On Android, Retrofit delivers both callbacks on the main thread, so dialogs can be
            // shown from them directly.
            call.enqueue(new Callback<List<NextGame>>() {
                @Override
                public void onResponse(Call<List<NextGame>> call, Response<List<NextGame>> response) {
                    // The user has left the splash: nothing opens or shows any more.
                    if (isFinishing())
                        return;
                    loadingDialog.dismiss();
                    Log.i("response", "" + response.toString());
                    // A non-success response has a null body; it and an empty list get the server
                    // problem dialog.
                    if (response.body() == null || response.body().size() == 0)
                        onFailure(call, new IOException("no next game: " + response.code()));
                    else
                        openHome(response.body());
                }

                @Override
                public void onFailure(Call<List<NextGame>> call, Throwable t) {
                    if (isFinishing())
                        return;
                    loadingDialog.dismiss();
                    final AlertDialog dialog = new AlertDialog.Builder(SplashscreenActivity.this)
                            .setTitle("مشكلة")
                            .setMessage("عذرا. هناك مشكلة في سرفير، المرجو الاعادة لاحقا.")
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            })
                            .setCancelable(false)
                            .show();
                }
            });
        } else {
            AlertDialog alertDialog = new AlertDialog.Builder(SplashscreenActivity.this)
                    .setTitle("مشكلة")
                    .setMessage("لايوجد ربط. المرجو التأكد من اتصالكم بالإنترنت. بعض المعلومات لم يتم تحميلها.")
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .setCancelable(false)
                    .show();
        }

    }

    /**
     * If the data returned from the server is not empty, opens the home screen
     * and passes the data to it as a serializable extra.
     */
    private void openHome (List<NextGame> nextGames)
    {
        // Repeats the emptiness check from onResponse, so a null or empty list opens nothing.
        if (nextGames != null && nextGames.size() != 0){
            Intent intent = new Intent();
            intent.setClass(SplashscreenActivity.this, HomeActivity.class);
            // The list is cast to Serializable so it fits putExtra, and it is stored under the key
            // next_game.
            intent.putExtra("next_game", (Serializable) nextGames);
            startActivity(intent);

            // add some polish animation on home screen opening
            overridePendingTransition(R.anim.right_in_ar, R.anim.stable);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing always finishes the splash, so it never stays in the back stack behind the home
        // screen, and its timer never fires after the user has left.
        splashscreenTimer.cancel();
        finish();
    }

    @Override
    public void onDestroy() {
        // Frees the player created in onCreate; the timer only stops it, and stopping does not
        // release it.
        splashMusic.release();
        super.onDestroy();
    }

}
