/*
 * Drives a RecyclerView whose first row is a header view, whose last row is a footer view, and
 * whose rows in between each wrap test content and menu layouts in a SwipeMenuLayout.
 * getItemViewType maps positions to the two reserved type constants, onCreateViewHolder builds the
 * matching holder, and onBindViewHolder handles only data rows, attaching toast click handlers and
 * a gray background. The header and footer must be set through their setters before holders are
 * created, because those holders wrap the stored views directly. datas supplies only the row
 * count; no row shows its values.
 */
package quararen.fgxfy.view.RecycleRefreash;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import quararen.fgxfy.R;

public class DragSwipeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type for position 0; it must differ from FooterType and from the default type 0 that
     * data rows get.
     */
    public static final int HeaderType = 4249;
    private HeaderView headerView;
    private FooterView footerView;

    public List<Integer> datas;
    public Context context;
    /**
     * Highest position animated so far; starting at -1 lets position 0 animate first.
     */
    private int lastAnimatedPosition = -1;
    /**
     * Becomes true when any enter animation ends, after which no further enter animations start.
     */
    private boolean animationsLocked = false;
    private boolean delayEnterAnimation = true;
    private int itemCount = 0;
    public static final int FooterType = 4353;

    public FooterView getFooterView() {
        return footerView;
    }

    public List<Integer> getDatas() {
        return datas;
    }

    /**
     * Refreshes every row, header and footer included, because the footer's position depends on
     * datas.size().
     */
    public void setDatas(List<Integer> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public DragSwipeAdapter(List<Integer> datas, Context context) {
        super();
        this.datas = datas;
        this.context = context;

    }

    public void setFooterView(FooterView footerView) {
        this.footerView = footerView;
    }

    /**
     * Slides a row up from 500 px below while fading it in. With the delay enabled, position 10
     * waits 200 ms before its 700 ms run.
     */
    private void runEnterAnimation(View view, int position) {
        // Positions at or below the last animated one are skipped, so scrolling back never replays
        // the animation.
        if (this.animationsLocked || position <= this.lastAnimatedPosition) {
            return;
        }
        this.lastAnimatedPosition = position;
        view.setTranslationY(500);
        view.setAlpha(0.0f);

        view.animate()
                .translationY(0)
                .alpha(1.0f)
                .setStartDelay(this.delayEnterAnimation ? 20 * (position) : 0)
                .setInterpolator(new DecelerateInterpolator(0.5f))
                .setDuration(700)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animationsLocked = true;
                    }
                })
                .start();

    }


    /**
     * Header and footer types wrap the single stored view, while every other type gets a newly
     * inflated content and menu pair.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == HeaderType) {
            holder = new HeaderFooterViewHolder(headerView);


        } else {
            if (viewType == FooterType) {
                holder = new HeaderFooterViewHolder(footerView);

            } else {
                // attachToRoot is false, so the views take the parent's layout params but are not
                // added to it.
                View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_view_for_test, parent, false);
                LinearLayout menuView = (LinearLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_for_test, parent, false);
                SwipeMenuLayout sml = new SwipeMenuLayout(parent.getContext(), contentView, menuView);
                holder = new ViewHolder(sml);
            }
        }

        return holder;
    }

    public HeaderView getHeaderView() {
        return headerView;
    }

    public void setHeaderView(HeaderView headerView) {
        this.headerView = headerView;
    }

    /**
     * Bare holder for the header or footer; neither is bound, so it needs no fields.
     */
    public class HeaderFooterViewHolder extends RecyclerView.ViewHolder {

        public HeaderFooterViewHolder(View itemView) {
            super(itemView);

        }
    }

    // Position 0 is the header, datas.size() + 1 the footer, everything between a data item.
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HeaderType;
        } else if (position == datas.size() + 1) {
            return FooterType;
        }
        // Data rows fall through to the default type 0.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only positions 1 to datas.size() are data rows. setOnClickListener replaces the previous
        // listener, so recycled rows do not stack handlers.
        if (position > 0 && position <= datas.size()) {
            // The cast holds because positions in this range were created with the default type,
            // which builds a ViewHolder.
            ViewHolder rowHolder = (ViewHolder) holder;
            SwipeMenuLayout sml = rowHolder.swipeMenuLayout;
            LinearLayout menuView = sml.getMenuView();
            TextView contentText = (TextView) sml.getContentView().findViewById(R.id.content_tv);
            contentText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(context, "contentText", Toast.LENGTH_SHORT).show();
                }
            });
            TextView menu1View = (TextView) menuView.findViewById(R.id.menu1);
            menu1View.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(context, "menu1", Toast.LENGTH_SHORT).show();
                }
            });
            TextView menu2View = (TextView) menuView.findViewById(R.id.menu2);
            menu2View.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(context, "menu2", Toast.LENGTH_SHORT).show();
                }
            });
            sml.setBackgroundColor(Color.GRAY);
        }
    }

    @Override
    public int getItemCount() {
        // Two extra slots hold the header and footer. With three items, position 0 is the header,
        // 1 to 3 are rows, and 4 is the footer.
        return datas.size() + 2;
    }

    /**
     * Caches the SwipeMenuLayout and its menu and content parts; itemView must be a
     * SwipeMenuLayout or the cast throws.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public SwipeMenuLayout swipeMenuLayout;
        LinearLayout menuView;
        public View contentView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.swipeMenuLayout = (SwipeMenuLayout) itemView;
            this.menuView = swipeMenuLayout.getMenuView();
            this.contentView = swipeMenuLayout.getContentView();

        }
    }
}
