/*
 * Binds a list of players to a RecyclerView as cards, each showing a Glide-loaded thumbnail and a
 * name. onCreateViewHolder and onBindViewHolder delegate to public helpers: one inflates the card
 * layout and the other fills a PlayerViewHolder, which finds its two views once when constructed.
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

import tornezo.apps.rajacasablanca.models.Player;

import java.util.List;

public class PlayerAdapter extends RecyclerView.Adapter {

    Context context;
    private LayoutInflater inflater;
    private List<Player> players;


    public PlayerAdapter(Context context, List<Player> players) {
        this.context = context;
        // The inflater is created once from the context and reused for every card.
        inflater = LayoutInflater.from(context);
        this.players = players;
    }


    @Override
    public int getItemCount() {
        return players.size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPlayerViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createPlayerViewHolder is this adapter's only source of holders
        // and always returns a PlayerViewHolder.
        bindPlayer((PlayerViewHolder) holder, position);
    }


    public void bindPlayer(PlayerViewHolder playerHolder, int position) {
        Glide.with(context).load(players.get(position).getImg_thumb_url()).into(playerHolder.pictureImage);
        playerHolder.nameText.setText(players.get(position).getName());
    }

    /**
     * viewType is ignored; every item uses the same card layout.
     */
    public PlayerViewHolder createPlayerViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.player_custom_cardview, parent, false);
        PlayerViewHolder viewHolder = new PlayerViewHolder(view);
        return viewHolder;
    }


    class PlayerViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        ImageView pictureImage;

        public PlayerViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.playerNameTextView);
            pictureImage = itemView.findViewById(R.id.playerPictureImageView);
        }
    }
}
