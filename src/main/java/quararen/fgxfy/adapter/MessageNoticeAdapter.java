/*
 * Lists notification messages with their text, converted creation time and an unread dot, and on
 * tap both reports the message as read and opens a screen chosen by the message type. The read
 * report runs on a background thread and hides the dot back on the UI thread through the Activity,
 * which is why the context must be an Activity. Navigation starts at once without waiting for that
 * report, so the next screen can open before the dot changes.
 */
package quararen.fgxfy.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import quararen.fgxfy.R;
import quararen.fgxfy.activity.CommunicationActivity;
import quararen.fgxfy.activity.DetailArticleActivity;
import quararen.fgxfy.activity.WebViewActivity;
import quararen.fgxfy.base.App;
import quararen.fgxfy.bean.NewBean.IsReadBean;
import quararen.fgxfy.bean.NewBean.MessageNoticeListBean;
import quararen.fgxfy.bean.NewBean.NewModel;
import quararen.fgxfy.bean.UserBean.UserBean;
import quararen.fgxfy.parser.NewParse;
import quararen.fgxfy.utils.DateUtil;
import quararen.fgxfy.view.TimerSelector.TextUtil;

public class MessageNoticeAdapter extends ListBaseAdapter {
    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public Activity context;

    public MessageNoticeAdapter(Activity context) {
        this.context = context;
    }

    @Override
    protected View getRealView(final int position, View convertView, ViewGroup parent) {

        // Declared final so the click listener and its background thread can read it; the cast
        // requires MessageNoticeListBean.DataBean items in _data.
        final MessageNoticeListBean.DataBean bean = (MessageNoticeListBean.DataBean) _data.get(position);
        Holder holder = new Holder();
        // a fresh row is inflated every time; recycled views are not reused
        if (true) {
            convertView = getLayoutInflater(parent.getContext()).inflate(R.layout.item_message_notice, null);
            holder.v_red = (ImageView) convertView.findViewById(R.id.v_red);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_data = (TextView) convertView.findViewById(R.id.tv_data);
            holder.rl = (RelativeLayout) convertView.findViewById(R.id.rl);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        String title = bean.getMessage();
        if (!TextUtil.isEmpty(title)) {
            holder.tv_title.setText(title);
        }
        // Appending an empty string turns the creation-time value into text before the emptiness
        // check; a null becomes the text null.
        String time = bean.getCreate_time() + "";
        if (!TextUtil.isEmpty(time)) {
            holder.tv_data.setText(DateUtil.getTimeFromSJC(time));
        }
        // Only is_read equal to 1 counts as read; any other value, such as 0 or 2, shows the red
        // dot.
        if (bean.getIs_read() == 1) {
            holder.v_red.setVisibility(View.GONE);
        } else {
            holder.v_red.setVisibility(View.VISIBLE);
        }
        // Copied to a final local so the background callback can reach this row's dot view.
        final Holder finalHolder = holder;
        holder.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The network call runs off the main thread, since Android rejects network I/O on
                // the UI thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        NewModel newModel = new NewModel(context);
                        // Reports this message id as read; the response text is parsed into an
                        // IsReadBean.
                        String result = newModel.isread("http://app.example/api/ucenter/read", bean.getId() + "");
                        IsReadBean isReadBean = NewParse.getInstance().getIsReadBean(result);
                        // Only a code of 1 hides the dot; any other code leaves it visible and
                        // nothing is retried.
                        if (isReadBean.getCode() == 1) {
                            // Views may only be changed on the UI thread, so the hide is posted
                            // through the Activity.
                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    finalHolder.v_red.setVisibility(View.GONE);
                                }
                            });

                        }
                    }
                }).start();
                // When no user is held in memory, the stored login object is read back and kept in
                // App.userBean for later use.
                if (App.userBean == null) {
                    App.userBean = (UserBean) App.getInstance().readObject("login");
                }
                App.userBean.getData().getRandom();
                // The message type picks the destination: 1 an article by relate_id, 2 and 3 web
                // pages built from relate_id, 4 a chat group, 5 the message's own link; any other
                // value opens nothing.
                switch (bean.getType()) {
                    case 1:
                        Intent articleIntent = new Intent(context, DetailArticleActivity.class);
                        Bundle articleBundle = new Bundle();
                        articleBundle.putString("id", bean.getRelate_id() + "");
                        articleIntent.putExtras(articleBundle);
                        // The same bundle is set as the intent's extras and also passed as the
                        // options argument of startActivity.
                        context.startActivity(articleIntent, articleBundle);
                        break;
                    case 2:
                        Intent examIntent = new Intent(context, WebViewActivity.class);
                        Bundle examBundle = new Bundle();
                        examBundle.putString("title", bean.getMessage());
                        // relate_id becomes the exam_id query value, so relate_id 12 gives a URL
                        // ending in exam_id=12, and the message text becomes the page title.
                        String examUrl = "https://app.example/exam/index/show.html?exam_id=" + bean.getRelate_id();
                        examBundle.putString("url", examUrl);
                        examIntent.putExtras(examBundle);
                        context.startActivity(examIntent, examBundle);
                        break;
                    case 3:
                        Intent voteIntent = new Intent(context, WebViewActivity.class);
                        Bundle voteBundle = new Bundle();
                        voteBundle.putString("title", bean.getMessage());
                        // Votes follow the same pattern: relate_id 7 ends the URL with id=7.
                        String voteUrl = "https://app.example/index/vote/index.html?id=" + bean.getRelate_id();
                        voteBundle.putString("url", voteUrl);
                        voteIntent.putExtras(voteBundle);
                        context.startActivity(voteIntent, voteBundle);
                        break;
                    case 4:
                        Intent chatIntent = new Intent(context, CommunicationActivity.class);
                        Bundle chatBundle = new Bundle();
                        // Prefixing an empty string turns relate_id into the text the chat screen
                        // reads as group_id.
                        chatBundle.putString("group_id", "" + bean.getRelate_id());
                        chatIntent.putExtras(chatBundle);
                        context.startActivity(chatIntent, chatBundle);
                        break;
                    case 5:
                        Intent linkIntent = new Intent(context, WebViewActivity.class);
                        Bundle linkBundle = new Bundle();
                        linkBundle.putString("title", bean.getMessage());
                        // Type 5 uses the message's link exactly as stored, with the message text
                        // as the page title.
                        linkBundle.putString("url", bean.getLink());
                        linkIntent.putExtras(linkBundle);
                        context.startActivity(linkIntent, linkBundle);
                        break;
                }
            }
        });
        return convertView;
    }

    /**
     * Child views found right after inflation; rl is the tap target and v_red the unread dot.
     */
    class Holder {
        ImageView v_red;
        TextView tv_title;
        TextView tv_data;
        RelativeLayout rl;
    }
}
