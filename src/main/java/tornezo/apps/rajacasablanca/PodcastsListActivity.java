/*
 * Reads the podcast list from the intent and shows it through a PodcastAdapter on the base's
 * shared list screen, with the ad and a titled toolbar.
 */
package tornezo.apps.rajacasablanca;

import android.os.Bundle;

import tornezo.apps.rajacasablanca.models.Podcast;

import java.util.List;

/**
 * Shows the podcasts passed in the intent.
 */
public class PodcastsListActivity extends ContentListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<Podcast> podcasts = (List<Podcast>) getIntent().getSerializableExtra("podcasts");
        showList(new PodcastAdapter(this, podcasts), "راديو/ بودكاست");
    }
}
