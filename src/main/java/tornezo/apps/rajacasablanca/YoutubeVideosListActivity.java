/*
 * Shows a scrolling list of YouTube videos that starts from a list passed in the launching intent
 * and grows page by page from the server. onCreate shows the first twenty received videos and sets
 * up the adapter, ads, toolbar and listeners. When scrolling stops at the bottom, loadMoreVideos
 * sends a Retrofit request whose start offset is the current list size, and appendVideos adds the
 * returned page or marks the list exhausted. The noMoreVideos and loadingVideos flags, shared by
 * the scroll listener and the callbacks, keep requests one at a time and stop them after an empty
 * page. Tapping a row opens the video in the YouTube app, or in a browser when the app can't
 * handle it.
 */
package tornezo.apps.rajacasablanca;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

import tornezo.apps.rajacasablanca.models.YoutubeVideo;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class YoutubeVideosListActivity extends AppCompatActivity {

    /****************************************************
     * Native library that provides the request URLs
     ****************************************************/
    static {
        // Runs when the class is first loaded, before any instance exists, so the native
        // getYoutubeVideosUrl is available to loadMoreVideos.
        System.loadLibrary("keys");
    }


    @BindView(R.id.youtubeRecyclerView)
    RecyclerView recyclerViewFeed;

    private ProgressDialog progressDialog;
    private ConnectionChecker networkChecker;
    private List<YoutubeVideo> initialVideos;
    /**
     * The list the adapter displays; appendVideos grows it in place, and its size doubles as the
     * paging offset.
     */
    private List<YoutubeVideo> videos;
    YoutubeRecyclerAdapter videoAdapter;


    /**
     * Once set by an empty or missing page it is never cleared, so this screen makes no further
     * requests.
     */
    private boolean noMoreVideos = false;
    /**
     * Guards against starting a second request while one is still in flight; cleared in both
     * response callbacks and when offline.
     */
    private boolean loadingVideos = false;
    private AdView adView;


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Passes 0 as the enter animation, so only the leaving screen animates.
        overridePendingTransition(0, R.anim.left_out_ar);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_videos_list);
        ButterKnife.bind(this);

        // The launching intent has to carry this extra; without it initialVideos is null and the
        // loop below throws.
        initialVideos = (List<YoutubeVideo>) getIntent().getSerializableExtra("youtube_videos");

        videos = new ArrayList<>();
        // Copies at most the first twenty videos. Example: 35 received gives 20 rows and the first
        // request starts at 20; 12 received gives 12 rows.
        for (int i = 0; i < 20; i++)
            if (i >= 0 && i < initialVideos.size())
                videos.add(initialVideos.get(i));

        videoAdapter = new YoutubeRecyclerAdapter(videos, this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getApplicationContext());
        recyclerViewFeed.setLayoutManager(layoutManager);
        recyclerViewFeed.setItemAnimator(new DefaultItemAnimator());
        recyclerViewFeed.setAdapter(videoAdapter);

        setupAds();

        networkChecker = new ConnectionChecker(this.getApplicationContext());
        // load the next page once the list can no longer scroll down
        recyclerViewFeed.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(1) is false at the bottom edge. The flag is set before the
                // call, so further state changes during one load start no second request.
                if (!recyclerView.canScrollVertically(1) && !noMoreVideos && !loadingVideos) {
                    loadingVideos = true;
                    loadMoreVideos();
                }
            }
        });

        recyclerViewFeed.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        ItemClickSupport.get(recyclerViewFeed).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, final int position, View v) {
                // The vnd.youtube address targets the YouTube app; if no activity handles it,
                // startActivity throws ActivityNotFoundException and the web address is opened
                // instead.
                Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + videos.get(position).getId()));

                Intent webIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://www.youtube.com/watch?v=" + videos.get(position).getId()));

                try {
                    startActivity(appIntent);
                } catch (ActivityNotFoundException ex) {
                    startActivity(webIntent);
                }
            }
        });

        /**********************************************
         * Setup Toolbar
         **********************************************/
        setupToolbar();
    }


    /**********************************************
     * Setup Toolbar
     **********************************************/
    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // getSupportActionBar() returns the toolbar's action bar here because setSupportActionBar
        // was just called with it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        TextView titleText = toolbar.findViewById(R.id.titleTextView);
        titleText.setText("منوعات");
    }

    /**
     * The ad is requested once, when the screen is created; onPause, onResume and onDestroy pause,
     * resume and destroy the same view.
     */
    private void setupAds() {
        com.google.android.gms.ads.MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        adView = this.findViewById(R.id.adView);
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdLeftApplication() {
            }
        });
    }


    /**
     * The parameter shadows the field, so this.videos is the displayed list. A null body counts
     * the same as an empty page.
     */
    private void appendVideos(List<YoutubeVideo> videos) {
        if (videos == null || videos.size() == 0) {
            noMoreVideos = true;
            // show dialog
            new AlertDialog.Builder(this)
                    .setTitle("مشكلة")
                    .setMessage("عذرا. لا توجد فيديوهات أخرى، المرجو الاعادة لاحقا.")
                    .setPositiveButton("OK", null)
                    .setCancelable(true)
                    .show();
        } else {
            for (int i = 0; i < videos.size(); i++)
                this.videos.add(videos.get(i));
            videoAdapter.notifyDataSetChanged();
        }
    }


    private void loadMoreVideos() {
        // When offline, no request is sent and loadingVideos is cleared, so a later scroll tries
        // again.
        if (networkChecker.isConnected()) {

            progressDialog = new ProgressDialog(this, AlertDialog.THEME_HOLO_LIGHT);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage("جاري تحميل منوعات الفريق...");
            progressDialog.show();

            // The device's Android ID is sent as the uuid parameter.
            String uuid = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            Random rand = new Random();
            // nextInt(8999) gives 0 to 8998, so the random parameter falls between 1000 and 9998
            // inclusive.
            int randomNumber = rand.nextInt(9999 - 1000) + 1000;
            ApiClient.getRetrofit()
                    .create(ContentApi.class)
                    .getYoutubeVideos(getYoutubeVideosUrl(), randomNumber, uuid, this.videos.size())
                    .enqueue(new Callback<List<YoutubeVideo>>() {
                        @Override
                        public void onResponse(Call<List<YoutubeVideo>> call, Response<List<YoutubeVideo>> response) {
                            // A page that comes back after the screen is gone is dropped.
                            if (isDestroyed())
                                return;
                            progressDialog.dismiss();
                            loadingVideos = false;
                            Log.i("response", "" + response);
                            // Also reached for error status codes, where body() is null, so such a
                            // response marks the list exhausted.
                            appendVideos(response.body());
                        }

                        @Override
                        public void onFailure(Call<List<YoutubeVideo>> call, Throwable t) {
                            if (isDestroyed())
                                return;
                            progressDialog.dismiss();
                            loadingVideos = false;
                            new AlertDialog.Builder(YoutubeVideosListActivity.this)
                                    .setTitle("مشكلة")
                                    .setMessage("عذرا. هناك مشكلة في سرفير، المرجو الاعادة لاحقا.")
                                    .setPositiveButton("OK", null)
                                    .setCancelable(true)
                                    .show();
                        }
                    });
        } else {
            loadingVideos = false;
            new AlertDialog.Builder(YoutubeVideosListActivity.this)
                    .setTitle("مشكلة")
                    .setMessage("لايوجد ربط. المرجو التأكد من اتصالكم بالإنترنت.")
                    .setPositiveButton("OK", null)
                    .setCancelable(true)
                    .show();
        }
    }

    public native String getYoutubeVideosUrl();


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }


    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    protected void onStop() {
        super.onStop();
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


    @Override
    public void onDestroy() {
        // The ad view is destroyed before the activity's own teardown runs.
        adView.destroy();
        super.onDestroy();
    }
}
