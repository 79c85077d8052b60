package tornezo.apps.rajacasablanca;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

/**
 * Base of the list screens that HomeActivity opens with their list as an extra: a toolbar with a
 * title and back, and an ad banner that follows the activity's lifecycle.
 */
public abstract class ContentListActivity extends AppCompatActivity {

    private AdView adView;

    /**
     * Sets the shared list layout, its ad and toolbar, and shows the adapter's rows.
     */
    protected ListView showList(ListAdapter adapter, String title) {
        // Set the layout first. setupAds and the list lookup both find their views in it.
        setContentView(R.layout.activity_content_list);
        setupAds();
        ListView listView = findViewById(R.id.contentListView);
        listView.setAdapter(adapter);
        setupToolbar(title);
        return listView;
    }

    protected void setupToolbar(String title) {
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
        tv.setText(title);
    }

    /**
     * Must run from onCreate. onPause, onResume and onDestroy all use adView without a null check.
     */
    protected void setupAds() {
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        adView = findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // 0 gives the screen returned to no enter animation. left_out_ar slides this one out.
        overridePendingTransition(0, R.anim.left_out_ar);
    }

    @Override
    public void onDestroy() {
        // The banner is released before the activity itself is torn down.
        adView.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        adView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        adView.resume();
    }
}
