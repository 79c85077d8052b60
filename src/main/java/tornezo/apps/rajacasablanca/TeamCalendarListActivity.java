/*
 * Reads the team's matches from the "team_calendar" extra and shows them through a
 * TeamCalendarAdapter on the base's shared list screen under its own title.
 */
package tornezo.apps.rajacasablanca;

import android.os.Bundle;

import tornezo.apps.rajacasablanca.models.TeamCalendar;

import java.util.List;

/**
 * Shows the team's matches passed in the intent.
 */
public class TeamCalendarListActivity extends ContentListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<TeamCalendar> matchs = (List<TeamCalendar>) getIntent().getSerializableExtra("team_calendar");
        showList(new TeamCalendarAdapter(this, matchs), "مباريات الفريق");
    }
}
