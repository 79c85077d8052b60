/*
 * Shows news items in a ListView, one row per entry in the list given to the constructor. Each row
 * gets a title, a description, a date formatted by FormatUtils and an image loaded by Glide, or a
 * placeholder drawable when the item has no image address. Row views are inflated once and reused
 * through a holder stored as the row's tag.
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

import tornezo.apps.rajacasablanca.models.News;

import java.util.List;

public class NewsAdapter extends BaseAdapter {

    Context context;
    private List<News> newsList;


    public NewsAdapter(Context context, List<News> newsList) {
        this.context = context;
        // The list is kept by reference, so items later added to it show up after
        // notifyDataSetChanged on this adapter.
        this.newsList = newsList;
    }


    @Override
    public int getCount() {
        return newsList.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        NewsViewHolder holder;
        if (convertView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            convertView = layoutInflater.inflate(R.layout.news_custom_list_cell, parent, false);

            holder = new NewsViewHolder();
            holder.image = convertView.findViewById(R.id.imageView);
            holder.titleText = convertView.findViewById(R.id.titleTextView);
            holder.descriptionText = convertView.findViewById(R.id.descriptionTextView);
            holder.dateText = convertView.findViewById(R.id.dateTextView);

            convertView.setTag(holder);

        } else {
            holder = (NewsViewHolder) convertView.getTag();
        }

        holder.titleText.setText(newsList.get(position).getTitle());
        holder.descriptionText.setText(newsList.get(position).getDescription());
        FormatUtils formatter = new FormatUtils(context);
        holder.dateText.setText(formatter.formatDateTime(newsList.get(position).getDate()));

        // img_url must not be null because equalsIgnoreCase is called on it; an empty address
        // shows the no-image drawable, and any other address is loaded by Glide.
        if (newsList.get(position).getImg_url().equalsIgnoreCase(""))
            holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.no_image));
        else
            Glide.with(context).load(newsList.get(position).getImg_url()).into(holder.image);

        return convertView;
    }

    private static class NewsViewHolder {
        ImageView image;
        TextView titleText;
        TextView descriptionText;
        TextView dateText;
    }
}
