package tornezo.apps.rajacasablanca;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base holder that stores the adapter position before calling onBind.
 */
public abstract class PositionViewHolder extends RecyclerView.x {

    private int position;

    public PositionViewHolder(View itemView) {
        super(itemView);
    }

    protected abstract void onBind();
    /**
     * position is set before onBind runs, so onBind sees the new value.
     */
    public void bind(int position) {
        this.position = position;
        onBind();
    }
}
