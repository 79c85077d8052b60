package tornezo.apps.rajacasablanca;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lets a RecyclerView report item clicks by position, attaching one shared listener to every child
 * as it is attached.
 */
public class ItemClickSupport {

    /**
     * Interface definition for a callback to be invoked when an item in the
     * RecyclerView has been clicked.
     */
    public interface OnItemClickListener {
        /**
         * Callback method to be invoked when an item in the RecyclerView has
         * been clicked.
         *
         * @param recyclerView The RecyclerView where the click happened.
         * @param position     The position of the clicked item.
         * @param v            The view that was clicked.
         */
        void onItemClick(RecyclerView recyclerView, int position, View v);
    }

    /**
     * Interface definition for a callback to be invoked when an item in the
     * RecyclerView has been clicked and held.
     */
    public interface OnItemLongClickListener {
        /**
         * Callback method to be invoked when an item in the RecyclerView has
         * been clicked and held.
         *
         * @param recyclerView The RecyclerView where the click happened.
         * @param position     The position of the held item.
         * @param v            The view that was clicked and held.
         * @return true if the callback consumed the long click, false otherwise.
         */
        boolean onItemLongClick(RecyclerView recyclerView, int position,
                                View v);
    }

    /**
     * Forwards clicks on child views to the item click listener
     * (see {@link #setOnItemClickListener}).
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                // The clicked view is a child of recyclerView, so its holder is looked up from it
                // to get the position.
                final RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(v);
                onItemClickListener.onItemClick(recyclerView, holder.getAdapterPosition(), v);
            }
        }
    };

    /**
     * Forwards long clicks on child views to the item long click listener.
     */
    private View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // Stays false when no long click listener is set, so the click is reported as not
            // consumed.
            boolean retValue = false;
            if (onItemLongClickListener != null) {
                final RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(v);
                retValue = onItemLongClickListener.onItemLongClick(recyclerView, holder.getAdapterPosition(), v);
            }
            return retValue;
        }
    };

    /**
     * Sets the click and long click listeners, if present, on each child view
     * as it is attached to the RecyclerView.
     */
    private RecyclerView.OnChildAttachStateChangeListener attachStateListener = new RecyclerView.OnChildAttachStateChangeListener() {
        // Listeners are set only for callbacks registered at attach time; children already
        // attached before a listener is set do not get it.
        @Override
        public void onChildViewAttachedToWindow(View view) {
            if (onItemClickListener != null) {
                view.setOnClickListener(clickListener);
            }
            if (onItemLongClickListener != null) {
                view.setOnLongClickListener(longClickListener);
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {

        }
    };

    private final RecyclerView recyclerView;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    /**
     * Stores this instance as the RecyclerView's tag and registers the
     * listener that handles attached children.
     *
     * @param recyclerView the RecyclerView to support.
     */
    private ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // The tag is how get finds this instance again, so each RecyclerView has at most one
        // ItemClickSupport.
        recyclerView.setTag(R.id.item_click_support, this);
        recyclerView.addOnChildAttachStateChangeListener(attachStateListener);
    }

    /**
     * Returns the ItemClickSupport attached to the recyclerView, creating one if needed.
     * Clicks have no effect until a listener is set.
     *
     * @param recyclerView the RecyclerView to support.
     */
    public static ItemClickSupport get(RecyclerView recyclerView) {
        // Reusing the tagged instance avoids registering the attach listener twice on the same
        // RecyclerView.
        ItemClickSupport itemClickSupport = (ItemClickSupport) recyclerView.getTag(R.id.item_click_support);
        if (itemClickSupport == null) {
            itemClickSupport = new ItemClickSupport(recyclerView);
        }
        return itemClickSupport;
    }

    /**
     * Register a callback to be invoked when an item in the RecyclerView has
     * been clicked.
     *
     * @param listener The callback that will be invoked.
     */
    public ItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        // Returns this so calls can be chained after get.
        onItemClickListener = listener;
        return this;
    }
}
