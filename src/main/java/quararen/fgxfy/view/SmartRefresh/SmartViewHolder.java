/*
 * Wraps one inflated row. The constructor makes the whole row clickable, and onClick turns a click
 * into an item callback that carries the current adapter position. The text and imageRound helpers
 * look their view up by id and return the holder itself, so binding code can chain calls.
 */
package quararen.fgxfy.view.SmartRefresh;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;

/**
 * Row holder of BaseRecyclerAdapter: fills texts and round images by view id and passes row clicks on
 * (the AdapterView argument is null).
 */
public class SmartViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Shared by every holder: images are cached in memory and on disk and drawn as circles.
     */
    private static final DisplayImageOptions ROUND = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true).displayer(new CircleBitmapDisplayer()).build();

    private final AdapterView.OnItemClickListener mListener;

    public SmartViewHolder(View itemView, AdapterView.OnItemClickListener listener) {
        super(itemView);
        mListener = listener;
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int position = getAdapterPosition();
        // NO_POSITION means the row is being removed or is not laid out yet, so the click is
        // dropped rather than reported with a stale index.
        if (mListener != null && position != RecyclerView.NO_POSITION) {
            mListener.onItemClick(null, v, position, getItemId());
        }
    }

    public SmartViewHolder text(int id, String text) {
        ((TextView) itemView.findViewById(id)).setText(text);
        return this;
    }

    /** Shows the image at url cut to a circle. */
    public SmartViewHolder imageRound(int id, String url) {
        ImageLoader.getInstance().displayImage(url, (ImageView) itemView.findViewById(id), ROUND);
        return this;
    }
}
