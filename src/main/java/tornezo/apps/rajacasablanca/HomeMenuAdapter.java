/*
 * Feeds a ListView with menu rows, each an icon and a title taken from two parallel arrays at the
 * same index. getView inflates a row once and keeps its two views in a holder tagged on the row;
 * on reuse it only resets the text and the image.
 */
package tornezo.apps.rajacasablanca;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class HomeMenuAdapter extends BaseAdapter {

    Context context;
    private final String[] titles;
    private final int[] icons;


    /**
     * icons needs at least as many entries as titles, since the row count comes from titles and
     * each row reads icons at the same index.
     */
    public HomeMenuAdapter(Context context, String[] titles, int[] icons) {
        this.context = context;
        this.titles = titles;
        this.icons = icons;
    }


    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the index itself rather than a title or an icon.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HomeViewHolder holder;
        if (convertView == null) {
            holder = new HomeViewHolder();

            LayoutInflater layoutInflater = LayoutInflater.from(context);
            convertView = layoutInflater.inflate(R.layout.home_custom_list_cell, parent, false);
            holder.iconImage = convertView.findViewById(R.id.iconImageView);
            holder.titleText = convertView.findViewById(R.id.titleTextView);
            convertView.setTag(holder);

        } else {
            holder = (HomeViewHolder) convertView.getTag();
        }

        holder.titleText.setText(titles[position]);
        holder.iconImage.setImageResource(icons[position]);

        return convertView;
    }

    private static class HomeViewHolder {
        ImageView iconImage;
        TextView titleText;
    }
}
