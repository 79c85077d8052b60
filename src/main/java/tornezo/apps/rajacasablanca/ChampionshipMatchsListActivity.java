/*
 * Shows a championship's matches, passed in through the launching intent, as a sectioned list
 * under a banner ad and a toolbar whose back arrow closes the screen. onCreate loads the ad,
 * builds the list and then wires the toolbar. The pause, resume and destroy overrides pass the
 * lifecycle on to adView, so setupAds must have run in onCreate before any of them.
 */
package tornezo.apps.rajacasablanca;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import tornezo.apps.rajacasablanca.models.ChampionshipCalendar;

import java.util.List;

public class ChampionshipMatchsListActivity extends AppCompatActivity {

    private ListView matchesListView;
    private List<ChampionshipCalendar> matches;
    private AdView adView;

    /**
     * Routes the navigation arrow through onBackPressed so it leaves with the same animation as
     * the back key, and writes the fixed title into the toolbar's own titleTextView.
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
        tv.setText("جولات البطولة");
    }
    /**
     * adView is first assigned here; the pause, resume and destroy overrides rely on it being set.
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
    /**
     * After super finishes the activity, 0 plays no enter animation and left_out_ar animates this
     * screen out.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, R.anim.left_out_ar);
    }
    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_championship_matches);

        setupAds();
        // A missing extra leaves matches null and the calls below fail.
        matches = (List<ChampionshipCalendar>) getIntent().getSerializableExtra("championship_matchs");
        matchesListView = findViewById(R.id.championshipMatchesListView);

        ChampionshipCalendarAdapter adapter = new ChampionshipCalendarAdapter(ChampionshipMatchsListActivity.this, matches);
        // An empty list makes get(0) throw before any row is added.
        adapter.addSectionHeader(matches.get(0)); // first section
        // i runs from 1 to size, so get(i - 1) covers every match; after each eighth row a header
        // is added from the match just placed. With 20 matches m0 to m19 the list is header(m0),
        // m0 to m7, header(m7), m8 to m15, header(m15), m16 to m19.
        for (int i=1; i < matches.size()+1; i++) {
            adapter.addCalendar(matches.get(i-1));
            // i < 239 caps extra headers at i = 232, so a 240-match list gets no header after its
            // last row.
            if(i%8==0 && i >= 8 && i < 239)
                adapter.addSectionHeader(matches.get(i-1));
        }
        matchesListView.setAdapter(adapter);

        matchesListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            }
        });
        setupToolbar();
    }

    @Override
    public void onDestroy(){
        // Releases the banner before the activity itself is torn down.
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
