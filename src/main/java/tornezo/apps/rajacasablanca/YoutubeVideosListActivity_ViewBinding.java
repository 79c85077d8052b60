/*
 * ButterKnife binding for YoutubeVideosListActivity: the constructor finds the RecyclerView by its
 * id in the given view and stores it in the activity's recyclerViewFeed field, and unbind() clears
 * that field again.
 */
package tornezo.apps.rajacasablanca;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class YoutubeVideosListActivity_ViewBinding implements Unbinder {
    private YoutubeVideosListActivity target;

    public YoutubeVideosListActivity_ViewBinding(YoutubeVideosListActivity target, View source) {
        this.target = target;

        // Throws if no view of the RecyclerView type with this id is found, so the layout must
        // contain it.
        target.recyclerViewFeed = Utils.findRequiredViewAsType(source, R.id.youtubeRecyclerView, "field 'recyclerViewFeed'", RecyclerView.class);
    }

    public void unbind() {
        YoutubeVideosListActivity target = this.target;
        // A second unbind fails because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerViewFeed = null;
    }
}
