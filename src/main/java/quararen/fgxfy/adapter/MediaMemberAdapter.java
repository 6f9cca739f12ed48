/*
 * Renders party member rows from _data with a nickname and an avatar, falling back to a bundled
 * logo when the avatar is absent or a default image. One constructor stores the Activity and the
 * other only stores the showOrder flag, leaving context null.
 */
package quararen.fgxfy.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import quararen.fgxfy.R;
import quararen.fgxfy.base.App;
import quararen.fgxfy.bean.PartyBean.PartyMenBerListBean;
import quararen.fgxfy.utils.StringUtils;

public class MediaMemberAdapter extends ListBaseAdapter {

    private Activity context;
    private boolean showOrder = true;

    public MediaMemberAdapter(Activity context) {
        this.showOrder = true;
        this.context = context;
    }

    /**
     * context stays null with this constructor; rows still render because the inflater comes from
     * the parent view's context.
     */
    public MediaMemberAdapter(boolean order) {
        this.showOrder = order;
    }

    @Override
    protected View getRealView(final int position, View convertView,
                               ViewGroup parent) {
        View view;
        LayoutInflater inflater = getLayoutInflater(parent.getContext());
        // Inflated with no parent, so the row's root layout parameters are not resolved against
        // the list.
        view = inflater.inflate(R.layout.item_list_media_member, null);
        ImageView ivIcon = (ImageView) view.findViewById(R.id.iv_icon);
        ImageView ivTip = (ImageView) view.findViewById(R.id.iv_tip);
        ImageView ivStatus = (ImageView) view.findViewById(R.id.iv_status);
        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
        TextView tvDesc = (TextView) view.findViewById(R.id.tv_desc);
        TextView tvTime = (TextView) view.findViewById(R.id.tv_time);
        // The cast requires _data to hold PartyMenBerListBean.DataBean items; any other type
        // throws ClassCastException.
        PartyMenBerListBean.DataBean mediaMemberModle = (PartyMenBerListBean.DataBean) _data.get(position);
        tvName.setText(mediaMemberModle.getNickname());
        // An empty avatar or one ending in default.png is replaced by the bundled logo.
        if (StringUtils.isEmpty(mediaMemberModle.getAvatar()) || mediaMemberModle.getAvatar().endsWith("default.png")) {
            ivIcon.setImageResource(R.drawable.logo_big);
        } else {
            // imageLoader is an inherited field; the avatar URL loads with the shared App.options
            // display settings.
            imageLoader.displayImage(mediaMemberModle.getAvatar(), ivIcon, App.options);
        }
        return view;
    }
}
