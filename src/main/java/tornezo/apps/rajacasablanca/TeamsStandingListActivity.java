/*
 * Reads the standings from the "teams_standing" extra and lists them through a TeamStandingAdapter
 * on the shared list screen that showList builds with its ad and toolbar.
 */
package tornezo.apps.rajacasablanca;

import android.os.Bundle;

import tornezo.apps.rajacasablanca.models.TeamStanding;

import java.util.List;

/**
 * Shows the league table passed in the intent.
 */
public class TeamsStandingListActivity extends ContentListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<TeamStanding> teams = (List<TeamStanding>) getIntent().getSerializableExtra("teams_standing");
        showList(new TeamStandingAdapter(this, teams), "الترتيب");
    }
}
