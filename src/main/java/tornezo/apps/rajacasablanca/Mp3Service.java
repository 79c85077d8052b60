package tornezo.apps.rajacasablanca;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Bound service for song playback; its binder is the process-wide AudioPlayerService.
 */
public class Mp3Service extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Every bind returns the same instance, so all clients share one player.
        return AudioPlayerService.getInstance();
    }
}
