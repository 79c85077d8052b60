/*
 * Supplies rows for a league table of TeamStanding entries in list order, with the rank taken from
 * the row position. Each row's background is tinted by position: the first two rows green, the
 * third blue, the last two red and the rest white, with colours read from color resources. Rows
 * reuse a holder cached in the view tag, and the team logo loads by URL through Glide.
 */
package tornezo.apps.rajacasablanca;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

import tornezo.apps.rajacasablanca.models.TeamStanding;

import java.util.List;

public class TeamStandingAdapter extends BaseAdapter {

    private List<TeamStanding> teamStandings;
    Context context;

    public TeamStandingAdapter(Context context, List<TeamStanding> teamStandings) {
        this.context = context;
        this.teamStandings = teamStandings;
    }

    @Override
    public int getCount() {
        return teamStandings.size();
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

        TeamStandingViewHolder viewHolder;
        View row = view;

        // Only a new row is inflated and has its nine child views looked up.
        if(row == null)
        {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            row = layoutInflater.inflate(R.layout.teams_standing_custom_list_cell, viewGroup, false);

            viewHolder = new TeamStandingViewHolder();

            viewHolder.backgroundView = row.findViewById(R.id.backgroundView);
            viewHolder.standingTextView = row.findViewById(R.id.standingTextView);
            viewHolder.teamNameTextView = row.findViewById(R.id.teamNameTextView);
            viewHolder.pointsTextView = row.findViewById(R.id.pointsTextView);
            viewHolder.victoryTextView = row.findViewById(R.id.victoryTextView);
            viewHolder.drawedTextView = row.findViewById(R.id.drawedTextView);
            viewHolder.defeatTextView = row.findViewById(R.id.defeatTextView);
            viewHolder.matchPlayedTextView = row.findViewById(R.id.matchPlayedTextView);
            viewHolder.teamLogoImageView = row.findViewById(R.id.teamLogoImageView);

            row.setTag(viewHolder);
        }
        else
        {
            viewHolder = (TeamStandingViewHolder) row.getTag();
        }

        // The branches are checked in order, so top places win over bottom ones in short tables.
        // With 3 rows, position 1 is both second and second-to-last and turns green, and position
        // 2 turns blue rather than red.
        if(position == 0 || position == 1)
        {
            viewHolder.backgroundView.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent_green));
        }
        else if(position == 2)
        {
            viewHolder.backgroundView.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent_blue));
        }
        else if(position == teamStandings.size() - 1 || position == teamStandings.size() - 2)
        {
            viewHolder.backgroundView.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent_red));
        }
        else
        {
            // Every row is given a colour, white included, because a recycled row would otherwise
            // keep the tint of the position it last showed.
            viewHolder.backgroundView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }

        // Rank is position + 1, so the list must already be in table order; position 0 shows "1".
        // Adding "" makes the number text rather than a resource id for setText.
        viewHolder.standingTextView.setText((position + 1) + "");
        viewHolder.teamNameTextView.setText(teamStandings.get(position).getTeam_name());
        viewHolder.pointsTextView.setText(teamStandings.get(position).getPoints() + "");
        viewHolder.victoryTextView.setText(teamStandings.get(position).getMatchs_won());
        viewHolder.drawedTextView.setText(teamStandings.get(position).getMatchs_drawed());
        viewHolder.defeatTextView.setText(teamStandings.get(position).getMatchs_defeated());
        viewHolder.matchPlayedTextView.setText(teamStandings.get(position).getMatchs_played());

        Glide.with(context)
                .load(teamStandings.get(position).getTeam_logo_url())
                .into(viewHolder.teamLogoImageView);

        return row;
    }

    private static class TeamStandingViewHolder
    {
        View backgroundView;
        TextView standingTextView;
        TextView teamNameTextView;
        TextView pointsTextView;
        TextView victoryTextView;
        TextView drawedTextView;
        TextView defeatTextView;
        TextView matchPlayedTextView;
        ImageView teamLogoImageView;
    }
}
