/*
 * Keeps one shared MediaPlayer wrapper, reached through getInstance(), that plays audio from
 * either a URL string or a context plus Uri. Callers set the context, URL and stream flag first.
 * play() then builds a player on demand, prepares it synchronously and starts it. pause(),
 * seekTo(), the volume methods and getCurrentPosition() act on that player only when one exists.
 * stop() releases the player, so the next play() starts a fresh player from the beginning, and
 * duration is a plain value set by callers, not read from the player.
 */
package tornezo.apps.rajacasablanca;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Binder;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;

public class AudioPlayerService extends Binder {

    /**
     * Created lazily by getInstance(); every caller shares this one object and its player state.
     */
    private static AudioPlayerService instance;

    private Uri uri = null;
    private String url = "";
    private boolean useMusicStream = false;

    private MediaPlayer mediaPlayer = null;
    private Context context = null;

    private int duration = 0;

    public final int serviceType = 1;

    private AudioPlayerService() {}

    public static AudioPlayerService getInstance() {
        if (instance == null) {
            instance = new AudioPlayerService();
        }
        return instance;
    }


    /**
     * Only logs focus changes: gain at info level and the three loss kinds at error level; any
     * other value returns without logging.
     */
    private AudioManager.OnAudioFocusChangeListener focusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focus) {
            String focusChange = "";
            switch (focus) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    Log.i("AudioFocus", "AUDIOFOCUS_GAIN");
                    return;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    focusChange = "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK";
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    focusChange = "AUDIOFOCUS_LOSS_TRANSIENT";
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    focusChange = "AUDIOFOCUS_LOSS";
                    break;
                default:
                    return;
            }
            Log.e("AudioFocus", focusChange);
        }
    };

    /**
     * When a player already exists this only logs, which is how play() after pause() resumes the
     * same player instead of restarting it. A non-empty URL wins over the Uri. The music stream
     * type is applied only on the URL path and has to be set before setDataSource and prepare.
     */
    private void initPlayer() {
        try {
            if (mediaPlayer == null) {
                Log.i("initAudioPlayer", "null");

                mediaPlayer = new MediaPlayer();
                if (!TextUtils.isEmpty(getUrl())) {
                    if (isUseMusicStream()) {
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    }
                    mediaPlayer.setDataSource(getUrl());
                } else {
                    mediaPlayer.setDataSource(getContext(), getUri());
                }
                // prepare() blocks until the source is ready, so play() with a remote URL waits on
                // the network in the calling thread.
                mediaPlayer.prepare();
            }else {
                Log.i("initAudioPlayer", "not null");
            }
        }catch (IOException e){
            e.printStackTrace();
            // A player that could not be prepared is not kept, so play() doesn't start it.
            releasePlayer();
        }
    }


    /**
     * The isPlaying check skips stop on a paused or already stopped player; release frees the
     * native resources, and nulling the field lets initPlayer build a new one.
     */
    private void releasePlayer(){
        if(mediaPlayer != null){
            if(mediaPlayer.isPlaying())
                mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }


    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUseMusicStream(boolean useMusicStream) {
        this.useMusicStream = useMusicStream;
    }

    public Context getContext() {
        return context;
    }

    public void seekTo(int pos) {
        if(mediaPlayer != null)
            mediaPlayer.seekTo(pos);
    }

    public String getUrl() {
        return url;
    }

    public boolean isUseMusicStream() {
        return useMusicStream;
    }

    public Uri getUri() {
        return uri;
    }

    public boolean isPrepared() {
        // A player object exists only once prepare() has succeeded.
        return mediaPlayer != null;
    }

    /**
     * Example: play, pause, play resumes from the paused position, while play, stop, play creates
     * a new player that starts at zero.
     */
    public void play(){
        initPlayer();
        if(mediaPlayer != null)
            mediaPlayer.start();
    }

    public void pause(){
        if(mediaPlayer != null)
            mediaPlayer.pause();
    }

    public void stop(){
        if(mediaPlayer != null){
            mediaPlayer.stop();
            releasePlayer();
        }
    }


    /**
     * Halves both channels, and restoreVolume sets them back to full; both do nothing without a
     * player, and a newly created player starts at full volume.
     */
    public void lowerVolume(){
        if(mediaPlayer != null)
            mediaPlayer.setVolume(0.5f, 0.5f);
    }

    public void restoreVolume(){
        if(mediaPlayer != null)
            mediaPlayer.setVolume(1f, 1f);
    }

    /**
     * Returns 0 when no player exists, e.g. after stop() or a failed prepare.
     */
    public int getCurrentPosition(){
        return (mediaPlayer != null)? mediaPlayer.getCurrentPosition():0;
    }
}
