/*
 * Supplies list rows for TeamCalendar matches, showing both team names and logos, the match date,
 * the score, the competition and the stage. Rows are recycled through a holder kept in each row's
 * tag. Each getView call rewrites all eight holder views, so nothing from a recycled row's
 * previous item stays visible. Team logos load by URL through Glide.
 */
package tornezo.apps.rajacasablanca;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import tornezo.apps.rajacasablanca.models.TeamCalendar;

import java.util.List;

public class TeamCalendarAdapter extends BaseAdapter {

    private List<TeamCalendar > teamCalendars;
    Context context;

    public TeamCalendarAdapter(Context context, List<TeamCalendar> teamCalendars) {
        this.context = context;
        this.teamCalendars = teamCalendars;
    }

    @Override
    public int getCount() {
        return teamCalendars.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        TeamCalendarViewHolder viewHolder;
        View row = view;

        // The eight child views are inflated and looked up only when there is no row to recycle.
        if(row == null)
        {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            row = layoutInflater.inflate(R.layout.team_calendar_custom_list_cell, viewGroup, false);

            viewHolder = new TeamCalendarViewHolder();

            viewHolder.team1ImageView = row.findViewById(R.id.team1ImageView);
            viewHolder.team1TextView = row.findViewById(R.id.team1TextView);
            viewHolder.team2ImageView = row.findViewById(R.id.team2ImageView);
            viewHolder.team2TextView = row.findViewById(R.id.team2TextView);
            viewHolder.gameDateTextView = row.findViewById(R.id.gameDateTextView);
            viewHolder.gameScoreTextView = row.findViewById(R.id.gameScoreTextView);
            viewHolder.competitionTextView = row.findViewById(R.id.competitionTextView);
            viewHolder.stageTextView = row.findViewById(R.id.stageTextView);

            row.setTag(viewHolder);
        }
        else
        {
            viewHolder = (TeamCalendarViewHolder) row.getTag();
        }

        viewHolder.team1TextView.setText(teamCalendars.get(position).getTeam1_name());
        viewHolder.team2TextView.setText(teamCalendars.get(position).getTeam2_name());
        // Sets the shared context that formatDateTime needs for month names, so this must run
        // before that call.
        FormatUtils formatUtils = new FormatUtils(context);
        viewHolder.gameDateTextView.setText(FormatUtils.formatDateTime(teamCalendars.get(position).getMatch_date()));
        // The score shows team 2's score, a dash, then team 1's score: scores 1 for team 1 and 3
        // for team 2 appear as "3 - 1".
        viewHolder.gameScoreTextView.setText( teamCalendars.get(position).getTeam2_score() + " - " + teamCalendars.get(position).getTeam1_score());
        viewHolder.competitionTextView.setText(teamCalendars.get(position).getMatch_competition());
        viewHolder.stageTextView.setText(teamCalendars.get(position).getMatch_stage());

        // Glide fetches each logo from its URL and sets it into this row's image view, which is
        // written again on every getView call because the row may be reused.
        Glide.with(context)
                .load(teamCalendars.get(position).getTeam1_logo_url())
                .into(viewHolder.team1ImageView);

        Glide.with(context)
                .load(teamCalendars.get(position).getTeam2_logo_url())
                .into(viewHolder.team2ImageView);

        return row;
    }

    private static class TeamCalendarViewHolder
    {
        ImageView team1ImageView;
        TextView team1TextView;
        ImageView team2ImageView;
        TextView team2TextView;
        TextView gameDateTextView;
        TextView gameScoreTextView;
        TextView competitionTextView;
        TextView stageTextView;
    }
}
