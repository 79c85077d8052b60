/*
 * Shows a static team history layout under a titled toolbar and a banner ad, with no data of its
 * own. onCreate loads the ad before setting up the toolbar. The pause, resume and destroy
 * overrides pass the lifecycle on to adView, which only setupAds assigns.
 */
package tornezo.apps.rajacasablanca;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class HistoryActivity extends AppCompatActivity {

    private AdView adView;

    /**
     * The navigation arrow goes through onBackPressed so the arrow and the back key leave with the
     * same animation; the title goes into the toolbar's own titleTextView.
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
        tv.setText("تاريخ الفريق");
    }

    /**
     * The ad is requested before the listener is attached, and none of the listener's callbacks
     * change the screen.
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
        super.onBackPressed();
        // Plays no enter animation and slides this screen out with left_out_ar.
        overridePendingTransition(0, R.anim.left_out_ar);
    }
    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);

        setupAds();
        setupToolbar();
    }

    @Override
    public void onDestroy(){
        // adView is set by setupAds, which onCreate calls unconditionally before any lifecycle
        // teardown.
        adView.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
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
