/*
 * Shows ranking entries from _data as item_ranking rows with a title and an image, and opens
 * WebViewActivity for an entry when its row is tapped. The click handler builds the page address
 * from the logged-in user's random value and the entry's id, so it depends on App.userBean being
 * available.
 */
package quararen.fgxfy.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import quararen.fgxfy.R;
import quararen.fgxfy.activity.WebViewActivity;
import quararen.fgxfy.base.App;
import quararen.fgxfy.bean.NewBean.getRankListBean;
import quararen.fgxfy.bean.UserBean.UserBean;
import quararen.fgxfy.view.TimerSelector.TextUtil;

public class RankingAdapter extends ListBaseAdapter {

    Context context;
    public RankingAdapter(Context context){
        this.context=context;
    }
    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    protected View getRealView(int position, View convertView, ViewGroup parent) {
        getRankListBean.DataBean bean = (getRankListBean.DataBean) _data.get(position);
        Holder holder = null;
        // always inflate a fresh row
        if (true) {
            holder = new Holder();
            convertView = getLayoutInflater(parent.getContext()).inflate(R.layout.item_ranking, null);
            holder.iv = (ImageView) convertView.findViewById(R.id.iv);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.ll_parent = (LinearLayout) convertView.findViewById(R.id.ll_parent);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Title and image are applied only when non-empty; an empty one leaves the freshly
        // inflated view unchanged.
        String title = bean.getTitle();
        if (!TextUtil.isEmpty(title)) {
            holder.tv_title.setText(title);
        }
        String image = bean.getImage();
        if (!TextUtil.isEmpty(image)) {
            ImageLoader.getInstance().displayImage(image, holder.iv, App.options);
        }
        holder.ll_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // App.userBean is filled lazily from the object saved under "login" when it is not
                // yet set; getData().getRandom() then needs that object to be present.
                if(App.userBean==null) {
                    App.userBean = (UserBean) App.getInstance().readObject("login");
                }
                String radom=App.userBean.getData().getRandom();
                Intent intent = new Intent(context, WebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", bean.getTitle());
                // The query carries random and exam_id; for example, a random of abc and an id of
                // 12 end the address with random=abc&exam_id=12.
                String url_exma="https://fgxf.app.example/exam/history/ranking.html?random="+radom+"&exam_id="+bean.getId();
                bundle.putString("url",url_exma);
                // WebViewActivity receives the address under "url" and the entry's title under
                // "title"; the same bundle is also passed as the second argument of startActivity.
                intent.putExtras(bundle);
                context.startActivity(intent,bundle);
            }
        });
        return convertView;
    }

    class Holder{
        ImageView iv;
        TextView tv_title;
        LinearLayout ll_parent;
    }
}
