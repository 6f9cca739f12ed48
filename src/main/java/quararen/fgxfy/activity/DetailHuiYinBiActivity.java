/*
 * Shows one detail record, chosen by an id taken from the activity's bundle. afterView calls
 * getData, which requests the record on a new worker thread and parses the response into a
 * FeedBackDetailBean. It then posts the bean to the UI thread, which fills the title, name, date,
 * content, reply and image grid. The id field is the only state the lifecycle hooks share with the
 * worker thread.
 */
package quararen.fgxfy.activity;

import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;

import java.util.ArrayList;

import quararen.fgxfy.R;
import quararen.fgxfy.adapter.PhotoAdapter;
import quararen.fgxfy.bean.UserBean.FeedBackDetailBean;
import quararen.fgxfy.bean.UserBean.UserModel;
import quararen.fgxfy.parser.UserParse;
import quararen.fgxfy.utils.DateUtil;
import quararen.fgxfy.utils.ToastUtil;
import quararen.fgxfy.view.TimerSelector.TextUtil;

/**
 * 反馈详情
 */

public class DetailHuiYinBiActivity extends BaseActivity {
    @Bind(R.id.tv_title)
    protected TextView tv_title;
    @Bind(R.id.tv_username)
    protected TextView tv_username;
    @Bind(R.id.tv_data)
    protected TextView tv_data;
    @Bind(R.id.tv_miaoshu)
    protected TextView tv_miaoshu;
    @Bind(R.id.tv_fankui)
    protected TextView tv_fankui;
    @Bind(R.id.gridview)
    protected GridView gridview;

    /**
     * Created only when the response holds at least one image, so with no images the grid has no
     * adapter.
     */
    private PhotoAdapter photoAdapter;
    /**
     * Replaced by the parsed image list on success, and that list may be null.
     */
    private ArrayList<String> arrayList = new ArrayList<String>();
    /**
     * Stays empty if there is no bundle, and becomes null if the bundle has no "id" key; either
     * value is sent as is.
     */
    String id = "";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_detail_huiyinbi;
    }

    @Override
    protected void afterInject() {
        super.afterInject();
        if (bundle != null) {
            id = bundle.getString("id");
        }
    }

    @Override
    protected void afterView() {
        getData();
    }

    /**
     * The request and parsing run off the main thread, and only the view updates are posted with
     * runOnUiThread, because Android views may only be touched on the main thread. Looper.prepare
     * gives this worker a Looper so code on it can create Handlers.
     */
    private void getData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                String url = "http://api.portal.example/api/ucenter/feedback_show";
                UserModel model = new UserModel(act);
                final String result = model.getFeedBackDetail(url, id);

                final FeedBackDetailBean bean = UserParse.getInstance().getFeedBackDetailBean(result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A code of 1 means success. Any other code shows the server's message,
                        // and a null bean, meaning the result could not be parsed, shows nothing.
                        if (bean != null && bean.getCode() == 1) {
                            try {
                                tv_title.setText(bean.getData().getTitle());
                                tv_username.setText(bean.getData().getName());
                                // Appending "" turns update_time into a String before DateUtil
                                // formats it.
                                tv_data.setText(DateUtil.getTimeFromSJC(bean.getData().getUpdate_time() + ""));
                                tv_miaoshu.setText(bean.getData().getContent());
                                String reply = bean.getData().getReply();
                                // Without a reply, tv_fankui keeps whatever text the layout gave
                                // it.
                                if (!TextUtil.isEmpty(reply)) {
                                    tv_fankui.setText(reply);
                                }
                                arrayList = bean.getData().getImages();
                                if (arrayList != null && arrayList.size() > 0) {
                                    photoAdapter = new PhotoAdapter(act, false);
                                    photoAdapter.setData(arrayList);
                                    gridview.setAdapter(photoAdapter);
                                }
                            } catch (Exception e) {
                                finish();
                                e.printStackTrace();
                            }

                        } else if (bean != null) {
                            ToastUtil.show(act, bean.getMsg());
                        }
                    }
                });
                Looper.myLooper().quit();
                Looper.loop();
            }
        }).start();
    }
}
