/*
 * Lays out service entries from _data as grid cells, each showing the entry's drawable as its
 * background and forwarding taps to a listener given through setGridViewOnItemClick. The listener
 * is read at click time, so it can be set before or after the cells are built.
 */
package quararen.fgxfy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import quararen.fgxfy.R;
import quararen.fgxfy.bean.FgdjServiceBean;

public class MainGridViewAdapter extends ListBaseAdapter {
    public Context context;

    /**
     * Replaces any earlier listener; passing null turns cell taps into no-ops.
     */
    public void setGridViewOnItemClick(GridViewOnItemClick gridViewOnItemClick) {
        this.gridViewOnItemClick = gridViewOnItemClick;
    }

    GridViewOnItemClick gridViewOnItemClick;

    public MainGridViewAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getRealView(final int position, View convertView, ViewGroup parent) {
        getItemViewType(position);

        FgdjServiceBean fgdjServiceBean = (FgdjServiceBean) _data.get(position);
        convertView = getLayoutInflater(parent.getContext()).inflate(R.layout.item_gridview, null);
        ImageView iv = (ImageView) convertView.findViewById(R.id.iv);
        LinearLayout ll_parent = (LinearLayout) convertView.findViewById(R.id.ll_parent);
        // The click is bound to the outer ll_parent so the whole cell reacts, and each listener
        // captures its own position.
        ll_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (gridViewOnItemClick != null) {
                    gridViewOnItemClick.onClick(v, position);
                }
            }
        });
        // getImgid must be a drawable resource id; as a background the drawable is stretched to
        // the view's bounds.
        iv.setBackgroundResource(fgdjServiceBean.getImgid());
        return convertView;
    }
}
