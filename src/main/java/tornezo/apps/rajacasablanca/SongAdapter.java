/*
 * Supplies list rows for Song items, each showing the title and the duration formatted as minutes
 * and seconds. Row views are recycled through a holder kept in the row's tag, and getCount follows
 * the size of the list passed to the constructor.
 */
package tornezo.apps.rajacasablanca;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import tornezo.apps.rajacasablanca.models.Song;

import java.util.List;

public class SongAdapter extends BaseAdapter {

    private List<Song> songs;
    Context context;

    public SongAdapter(Context context, List<Song> songs) {
        this.context = context;
        this.songs = songs;
    }

    @Override
    public int getCount() {
        return songs.size();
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

        SongViewHolder viewHolder;
        View row = view;

        // Only a new row is inflated and searched for its two text views; a recycled row reuses
        // the holder from its tag.
        if(row == null)
        {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            row = layoutInflater.inflate(R.layout.song_custom_list_cell, viewGroup, false);

            viewHolder = new SongViewHolder();

            viewHolder.titleTextView = row.findViewById(R.id.titleTextView);
            viewHolder.durationTextView = row.findViewById(R.id.durationTextView);

            row.setTag(viewHolder);
        }
        else
        {
            viewHolder = (SongViewHolder) row.getTag();
        }

        viewHolder.titleTextView.setText(songs.get(position).getTitle());
        // formatDuration needs no context, but this construction still replaces the shared
        // FormatUtils context with this adapter's context.
        FormatUtils formatUtils = new FormatUtils(context);
        viewHolder.durationTextView.setText(FormatUtils.formatDuration(songs.get(position).getDuration()));

        return row;
    }

    private static class SongViewHolder
    {
        TextView titleTextView;
        TextView durationTextView;
    }
}
