/*
 * Turns a list of videos into recycled rows: onCreateViewHolder inflates one cell layout and looks
 * up its three views once, and each bind fetches the video at the bound position and fills the
 * title, the formatted date and a thumbnail loaded by Glide.
 */
package tornezo.apps.rajacasablanca;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import tornezo.apps.rajacasablanca.models.YoutubeVideo;

import java.util.List;

/**
 * Recycler adapter for video rows (thumbnail, title, date), backed by the caller's list so that
 * appended pages show after notifyDataSetChanged.
 */
public class YoutubeRecyclerAdapter extends RecyclerView.Adapter<YoutubeRecyclerAdapter.VideoViewHolder> {

    private final List<YoutubeVideo> videos;
    private final Context context;

    public YoutubeRecyclerAdapter(List<YoutubeVideo> videos, Context context) {
        this.videos = videos;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Read at each call, so the count grows with the list once the caller notifies the
        // adapter.
        return videos.size();
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself; attaching
        // it here would make that fail.
        View view = LayoutInflater.from(context).inflate(R.layout.youtube_custom_list_cell, parent, false);
        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        holder.bind(position);
    }

    class VideoViewHolder extends PositionViewHolder {
        ImageView thumbnailImage;
        TextView titleText;
        TextView dateText;

        VideoViewHolder(View itemView) {
            super(itemView);
            // The views are found once per holder and reused for every video the holder later
            // shows.
            thumbnailImage = itemView.findViewById(R.id.imageView);
            titleText = itemView.findViewById(R.id.titleTextView);
            dateText = itemView.findViewById(R.id.dateTextView);
        }

        @Override
        protected void onBind() {
            YoutubeVideo video = videos.get(getBoundPosition());
            titleText.setText(video.getTitle());
            FormatUtils formatUtils = new FormatUtils(context);
            dateText.setText(FormatUtils.formatDateTime(video.getDate()));
            // Glide ties the load to the context and replaces any earlier request on this
            // ImageView, so a recycled row does not end up with the previous video's thumbnail.
            Glide.with(context).load(video.getImg_url()).into(thumbnailImage);
        }
    }
}
