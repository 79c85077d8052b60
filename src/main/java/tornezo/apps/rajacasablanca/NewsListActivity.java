/*
 * Shows a first page of news read from the intent and appends further pages fetched through
 * Retrofit as the user reaches the bottom of the list. The scroll listener starts a request only
 * when the list cannot scroll down and neither noMoreNews nor loadingNews is set. loadMoreNews
 * then shows a progress dialog and sends the request, and its callbacks clear loadingNews and pass
 * the page to appendNews. An empty or null page sets noMoreNews for the rest of the activity's
 * life, so reaching the bottom then asks for nothing more.
 */
package tornezo.apps.rajacasablanca;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.widget.AbsListView;
import android.widget.ListView;

import tornezo.apps.rajacasablanca.models.News;

import java.util.List;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the news passed in the intent, then pages more news from the server whenever the user
 * scrolls to the bottom of the list.
 */
public class NewsListActivity extends ContentListActivity {

    static {
        // Must run before getNewsUrl is first called, since that native method is resolved from
        // this library; loading it in the static initialiser guarantees that order.
        System.loadLibrary("keys");
    }

    private List<News> news;
    private NewsAdapter newsAdapter;
    private ConnectionChecker networkChecker;
    private ProgressDialog progressDialog;

    /**
     * Set once the server returns an empty or null page; scrolling then asks no more.
     */
    private boolean noMoreNews = false;
    /**
     * Stops a second request while one is in flight; each path that ends a request clears it,
     * except a reply that arrives after the activity is destroyed.
     */
    private boolean loadingNews = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Later pages are appended to this same list with addAll, so the extra must deserialize to
        // a list that supports adding.
        news = (List<News>) getIntent().getSerializableExtra("news");
        newsAdapter = new NewsAdapter(this, news);
        ListView newsListView = showList(newsAdapter, "آخر الأخبار");

        networkChecker = new ConnectionChecker(getApplicationContext());
        // load the next page once the list can no longer scroll down
        newsListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // canScrollList(1) is false once the last row is fully in view; the check runs
                // only on scroll-state changes, not on every scroll step.
                if (!view.canScrollList(1) && !noMoreNews && !loadingNews) {
                    loadingNews = true;
                    loadMoreNews();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    private void appendNews(List<News> page) {
        // A null body, as Retrofit gives for a non-success reply, is treated like an empty page
        // and ends the paging.
        if (page == null || page.size() == 0) {
            noMoreNews = true;
            new AlertDialog.Builder(this)
                    .setTitle("مشكلة")
                    .setMessage("عذرا. لا توجد أخبار أخرى، المرجو الاعادة لاحقا.")
                    .setPositiveButton("OK", null)
                    .setCancelable(true)
                    .show();
        } else {
            // Appends to the list handed to the adapter in onCreate; notifyDataSetChanged makes
            // the adapter redraw with the new count.
            news.addAll(page);
            newsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Asks the server for the page that starts after the news already shown.
     */
    private void loadMoreNews() {
        if (!networkChecker.isConnected()) {
            loadingNews = false;
            new AlertDialog.Builder(this)
                    .setTitle("مشكلة")
                    .setMessage("لايوجد ربط. المرجو التأكد من اتصالكم بالإنترنت.")
                    .setPositiveButton("OK", null)
                    .setCancelable(true)
                    .show();
            return;
        }
        progressDialog = new ProgressDialog(this, AlertDialog.THEME_HOLO_LIGHT);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("جاري تحميل آخر الأخبار...");
        progressDialog.show();

        String uuid = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // nextInt(8999) returns 0 to 8998, so the value sent lies between 1000 and 9998.
        int randomNumber = new Random().nextInt(8999) + 1000;
        // The start index is the number of news already shown: with the first 20 in the list, the
        // next request asks from 20.
        ApiClient.getRetrofit()
                .create(ContentApi.class)
                .getNews(getNewsUrl(), randomNumber, uuid, news.size())
                .enqueue(new Callback<List<News>>() {
                    @Override
                    public void onResponse(Call<List<News>> call, Response<List<News>> response) {
                        // A page that comes back after the screen is gone is dropped.
                        if (isDestroyed())
                            return;
                        progressDialog.dismiss();
                        loadingNews = false;
                        Log.i("response", "" + response);
                        appendNews(response.body());
                    }

                    @Override
                    public void onFailure(Call<List<News>> call, Throwable t) {
                        if (isDestroyed())
                            return;
                        progressDialog.dismiss();
                        loadingNews = false;
                        new AlertDialog.Builder(NewsListActivity.this)
                                .setTitle("مشكلة")
                                .setMessage("عذرا. هناك مشكلة في سرفير، المرجو الاعادة لاحقا.")
                                .setPositiveButton("OK", null)
                                .setCancelable(true)
                                .show();
                    }
                });
    }

    public native String getNewsUrl();
}
