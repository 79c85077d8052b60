/*
 * Supplies a ListView with two kinds of row, match rows and round headers, both held as
 * ChampionshipCalendar objects in one list. Rows are appended in display order through addCalendar
 * and addSectionHeader, and header indexes are recorded in a sorted set so getItemViewType can
 * tell the kinds apart. getView inflates the layout for the row's kind and caches its views in a
 * holder tagged on the row. It fills match rows with team names, a formatted date, the score and
 * Glide-loaded logos, and header rows with a round label.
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

import tornezo.apps.rajacasablanca.models.ChampionshipCalendar;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class ChampionshipCalendarAdapter extends BaseAdapter {

    Context context;
    private List<ChampionshipCalendar> calendars;

    /**
     * Indexes in calendars that are round headers; they stay correct because rows are only
     * appended, never removed or reordered.
     */
    private TreeSet<Integer> sectionPositions = new TreeSet<Integer>();


    /**
     * The list argument is not stored; the adapter starts empty and is filled only through the add
     * methods.
     */
    public ChampionshipCalendarAdapter(Context context, List<ChampionshipCalendar> calendars) {
        this.context = context;
        this.calendars = new ArrayList<>();
    }


    public ChampionshipCalendar getCalendar(int position) {
        return calendars.get(position);
    }

    public void addCalendar(ChampionshipCalendar calendar) {
        calendars.add(calendar);
        notifyDataSetChanged();
    }

    /**
     * The header's index is the list size minus one after appending. Example: with five rows
     * already added, the header lands at index 5.
     */
    public void addSectionHeader(ChampionshipCalendar calendar) {
        calendars.add(calendar);
        sectionPositions.add(calendars.size() - 1);
        notifyDataSetChanged();
    }


    @Override
    public int getItemViewType(int position) {
        return sectionPositions.contains(position) ? TYPE_SECTION : TYPE_CALENDAR;
    }


    private static final int TYPE_CALENDAR = 0;
    private static final int TYPE_SECTION = 1;

    @Override
    public int getCount() {
        return calendars.size();
    }

    @Override
    public int getViewTypeCount() {
        // Matches the two type constants so the ListView keeps separate recycling pools; a
        // recycled view is then always of the row's own kind, which keeps the holder cast below
        // valid.
        return 2;
    }

    @Override
    public Object getItem(int position) {
        return getCalendar(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        ChampionshipViewHolder holder;
        // Only the holder fields for the row's own kind are set; the others stay null and are
        // never read for that kind.
        if (convertView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);

            holder = new ChampionshipViewHolder();
            switch (type) {
                case TYPE_CALENDAR:
                    convertView = layoutInflater.inflate(R.layout.championship_matchs_custom_list_cell, parent, false);

                    holder = new ChampionshipViewHolder();
                    holder.team1Logo = convertView.findViewById(R.id.team1ImageView);
                    holder.team1Name = convertView.findViewById(R.id.team1TextView);
                    holder.team2Logo = convertView.findViewById(R.id.team2ImageView);
                    holder.team2Name = convertView.findViewById(R.id.team2TextView);
                    holder.dateText = convertView.findViewById(R.id.gameDateTextView);
                    holder.scoreText = convertView.findViewById(R.id.gameScoreTextView);
                    break;

                case TYPE_SECTION:
                    convertView = layoutInflater.inflate(R.layout.championship_matchs_listview_section, parent, false);

                    holder = new ChampionshipViewHolder();
                    holder.roundText = convertView.findViewById(R.id.roundTextView);
                    break;
            }
            convertView.setTag(holder);
        } else {
            holder = (ChampionshipViewHolder) convertView.getTag();
        }

        switch (type) {
            case TYPE_CALENDAR:
                holder.team1Name.setText(calendars.get(position).getTeam1_name());
                holder.team2Name.setText(calendars.get(position).getTeam2_name());
                FormatUtils formatter = new FormatUtils(context);
                holder.dateText.setText(formatter.formatDateTime(calendars.get(position).getMatch_date()));
                // Builds the score text as team 2's score, a dash, then team 1's score.
                holder.scoreText.setText(calendars.get(position).getTeam2_score() + " - " + calendars.get(position).getTeam1_score());

                Glide.with(context).load(calendars.get(position).getTeam1_logo_url()).into(holder.team1Logo);
                Glide.with(context).load(calendars.get(position).getTeam2_logo_url()).into(holder.team2Logo);
                break;

            case TYPE_SECTION:
                // A header at index 0 whose round is 1 shows round 1; every other header shows its
                // round plus one. Example: a header at index 10 with round 3 shows round 4.
                if (calendars.get(position).getRound() == 1 && position == 0)
                    holder.roundText.setText("الجولة 1");
                else {
                    Integer roundNumber = calendars.get(position).getRound() + 1;
                    holder.roundText.setText("الجولة " + roundNumber);
                }
                break;
        }
        return convertView;
    }

    private static class ChampionshipViewHolder {
        ImageView team1Logo;
        TextView team1Name;
        ImageView team2Logo;
        TextView team2Name;
        TextView dateText;
        TextView scoreText;

        TextView roundText;
    }
}
