/*
 * Base RecyclerView holder that records the position passed to bind before calling the subclass's
 * onBind, so onBind can read it through getBoundPosition.
 */
package tornezo.apps.rajacasablanca;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class PositionViewHolder extends RecyclerView.ViewHolder {

    private int position;

    public PositionViewHolder(View itemView) {
        super(itemView);
    }

    protected abstract void onBind();

    /**
     * The position given to the last bind call.
     */
    public int getBoundPosition() {
        return position;
    }

    public void bind(int position) {
        this.position = position;
        onBind();
    }
}
