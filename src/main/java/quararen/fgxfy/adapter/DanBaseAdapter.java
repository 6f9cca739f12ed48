/*
 * Renders news-style rows, treating each data element as a NewListBean.DataBean. A row whose id is
 * 0 gets a header layout that shows its title, and other rows get an item layout with title, view
 * count, formatted time and thumbnail. getItemViewType chooses the layout, and getRealView
 * inflates and fills it. A row that has an external link also gets a click handler, which reports
 * a view on a background thread and opens WebViewActivity with the link, title and id.
 */
package quararen.fgxfy.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import quararen.fgxfy.R;
import quararen.fgxfy.activity.WebViewActivity;
import quararen.fgxfy.base.App;
import quararen.fgxfy.bean.NewBean.NewListBean;
import quararen.fgxfy.bean.NewBean.NewModel;
import quararen.fgxfy.bean.NewBean.NewScanOnClickBean;
import quararen.fgxfy.parser.NewParse;
import quararen.fgxfy.utils.DateUtil;
import quararen.fgxfy.view.TimerSelector.TextUtil;

public class DanBaseAdapter extends ListBaseAdapter {

    @Override
    public int getViewTypeCount() {

        return 1;
    }
    /**
     * An element that is missing or is not a DataBean leaves bean null and gives type 0. For
     * example, id 0 gives 1, and id 5 gives 0.
     */
    @Override
    public int getItemViewType(int position) {
        NewListBean.DataBean bean = null;
        try {
            bean = (NewListBean.DataBean) _data.get(position);
        } catch (Exception e) {
        }
        if (bean != null) {
            if (bean.getId() == 0) {
                return 1;
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    /**
     * The click handler casts this to Activity when it builds NewModel, so it has to be an
     * Activity for those rows.
     */
    Context context;
    public DanBaseAdapter(Context context) {
        this.context=context;
    }

    @Override
    public View getRealView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        HolderHead holderHead = null;
        boolean hasCache = false ;
        NewListBean.DataBean bean = null ;

        // Uses the same position and bean lookup as the one below, so the chosen layout matches
        // the bean that fills it.
        int Type = getItemViewType(position);

        try {
            bean = (NewListBean.DataBean) _data.get(position);
        }catch (Exception e) {
        }

        if (hasCache == false) {
            switch (Type) {
                case 0:
                    convertView = getLayoutInflater(parent.getContext()).inflate(R.layout.item_dangyuan_base, null);
                    holder=new Holder();
                    holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                    holder.tv_source = (TextView) convertView.findViewById(R.id.tv_source);
                    holder.tv_comments = (TextView) convertView.findViewById(R.id.tv_comments);
                    holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
                    holder.iv_thumb = (ImageView) convertView.findViewById(R.id.iv_thumb);
                    holder.ll_parent = (LinearLayout) convertView.findViewById(R.id.ll_parent);
                    convertView.setTag(holder);
                    break;
                case 1:
                    convertView = getLayoutInflater(parent.getContext()).inflate(R.layout.item_header, null);
                    holderHead=new HolderHead();
                    holderHead.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                    convertView.setTag(holder);
                    break;
            }
        } else {
             {
                switch (Type) {
                    case 0:
                        holder=(Holder)convertView.getTag();
                        break;
                    case 1:
                        holderHead=(HolderHead)convertView.getTag();
                        break;
                }
            }
        }
        // When bean is null, the freshly inflated row is returned without its text being set.
        if (bean != null) {
                // The numeric id is kept as a string for the view request, and is parsed back to
                // an int for the WebView extras.
                final String id=bean.getId()+"";
                switch (Type) {
                    case 0:
                        final String title = bean.getTitle();
                        // An empty title leaves the layout's own text in place.
                        if (!TextUtil.isEmpty(title)) {
                            holder.tv_title.setText(title);
                        }
                        holder.tv_comments.setText( bean.getViews() + "");

                        String time = bean.getCreatetime() + "";
                        if (!TextUtil.isEmpty(time)) {
                            holder.tv_date.setText(DateUtil.getTimeFromSJC(time));
                        }
                        String image = bean.getImage();
                        if (!TextUtil.isEmpty(image)) {
                            // Clears the background before ImageLoader loads the thumbnail with
                            // the app-wide display options.
                            holder.iv_thumb.setBackground(null);
                            ImageLoader.getInstance().displayImage(image, holder.iv_thumb, App.options);
                        }
                        final String outlink=bean.getOutlink();
                        // Rows without an outlink get no click listener.
                        if(!TextUtil.isEmpty(outlink)){
                            holder.ll_parent.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //增加点击量的请求数据
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Looper.prepare();
                                            NewModel newModel = new NewModel((Activity) context);
                                            String result = newModel.articleOnClick("http://api.example/api/news/views", id);
                                            NewScanOnClickBean bean = NewParse.getInstance().getScanOnClick(result);
                                            if (bean != null) {
                                                if(bean.getCode()==1){

                                                }
                                            }
                                            Looper.myLooper().quit();
                                            Looper.loop();
                                        }
                                    }).start();
                                    //打开webView
                                    Intent starter = new Intent(context, WebViewActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", outlink);
                                    bundle.putString("zoom", "true");
                                    bundle.putString("title", title);
                                    // id was built from a numeric id, so parsing it back gives the
                                    // same int.
                                    bundle.putInt("ID", Integer.parseInt(id));
                                    starter.putExtras(bundle);
                                    context.startActivity(starter);
                                }
                            });


                        }
                        break;
                    case 1:
                        holderHead.tv_name.setText(bean.getTitle());
                        break;

                }
            }


        return convertView;
    }

    /**
     * Holds the views of a normal item row.
     */
    class Holder {
        TextView tv_title;
        TextView tv_source;
        TextView tv_comments;
        TextView tv_date;
        ImageView iv_thumb;
        LinearLayout ll_parent;
    }

    /**
     * Holds the title view of a header row.
     */
    class HolderHead {
        TextView tv_name;
    }



}
