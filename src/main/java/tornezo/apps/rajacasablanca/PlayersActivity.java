/*
 * Shows the players from the intent as cards in a two-column grid.
 */
package tornezo.apps.rajacasablanca;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import tornezo.apps.rajacasablanca.models.Player;

import java.util.List;

/**
 * Shows the team's players passed in the intent as cards.
 */
public class PlayersActivity extends ContentListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_players);
        // Needed because showList is not used: the base's lifecycle methods call the banner, which
        // only setupAds assigns, and it has to follow setContentView to find it.
        setupAds();

        List<Player> players = (List<Player>) getIntent().getSerializableExtra("players");
        RecyclerView playersRecyclerView = findViewById(R.id.playersRecyclerView);
        playersRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        playersRecyclerView.setAdapter(new PlayerAdapter(this, players));

        setupToolbar("لاعبي الفريق");
    }
}
