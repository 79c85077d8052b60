/*
 * Supplies list rows for Podcast items, reusing row views through a holder stored in each row's
 * tag. getCount follows the size of the list given to the constructor, and getView fills a row
 * from the item at that position. The list is kept as passed, without a copy, so changes to it
 * show up on the next count or getView call.
 */
package tornezo.apps.rajacasablanca;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import tornezo.apps.rajacasablanca.models.Podcast;

import java.util.List;

public class PodcastAdapter extends BaseAdapter {

    private List<Podcast> podcasts;
    Context context;

    public PodcastAdapter(Context context, List<Podcast> podcasts) {
        this.context = context;
        this.podcasts = podcasts;
    }

    @Override
    public int getCount() {
        return podcasts.size();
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

        PodcastViewHolder viewHolder;
        View row = view;

        // A null view means there is no row to recycle, so one is inflated and its child views are
        // looked up once and cached in the holder tag; a recycled row takes its holder from the
        // tag instead.
        if(row == null)
        {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            row = layoutInflater.inflate(R.layout.podcast_custom_list_cell, viewGroup, false);

            viewHolder = new PodcastViewHolder();

            viewHolder.imageView = row.findViewById(R.id.imageView);
            viewHolder.titleTextView = row.findViewById(R.id.titleTextView);
            viewHolder.descriptionTextView = row.findViewById(R.id.descriptionTextView);
            viewHolder.dateTextView = row.findViewById(R.id.dateTextView);

            row.setTag(viewHolder);
        }
        else
        {
            viewHolder = (PodcastViewHolder) row.getTag();
        }

        viewHolder.titleTextView.setText(podcasts.get(position).getTitle() + " #" + podcasts.get(position).getNumber());
        viewHolder.descriptionTextView.setText(podcasts.get(position).getDescription());
        // Constructing FormatUtils stores the context that formatDate reads month names through,
        // so it must come before the formatDate call.
        FormatUtils formatUtils = new FormatUtils(context);
        viewHolder.dateTextView.setText(FormatUtils.formatDate(podcasts.get(position).getDate()));
        viewHolder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.podcast_image));

        return row;
    }

    private static class PodcastViewHolder
    {
        ImageView imageView;
        TextView titleTextView;
        TextView descriptionTextView;
        TextView dateTextView;
    }
}
