/*
 * Shows one member's profile for the id passed in the bundle. afterView starts getDate, which
 * fetches the record on a worker thread and parses it into a DetailPartyMenberBean. It then posts
 * the bean to the UI thread. There, nickname, username, branch and avatar are each applied only
 * when non-empty, so a missing field leaves the layout's default in place. The avatar is loaded by
 * Universal Image Loader using the shared App.options.
 */
package quararen.fgxfy.activity;

import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.nostra13.universalimageloader.core.ImageLoader;

import quararen.fgxfy.R;
import quararen.fgxfy.base.App;
import quararen.fgxfy.bean.PartyBean.DetailPartyMenberBean;
import quararen.fgxfy.bean.PartyBean.PartyModel;
import quararen.fgxfy.parser.PartyParse;
import quararen.fgxfy.utils.ToastUtil;

/**
 * 党员风采详情
 */

public class DetailPartyMenberActivity extends BaseActivity {
    @Bind(R.id.iv_thumb)
    protected ImageView iv_thumb;
    @Bind(R.id.tv_name)
    protected TextView tv_name;
    @Bind(R.id.tv_no)
    protected TextView tv_no;
    @Bind(R.id.tv_branch)
    protected TextView tv_branch;

    /**
     * Empty until afterInject reads it; it becomes null if the bundle lacks an "id" key.
     */
    String id = "";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_party_menber_detail;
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
        getDate();
    }

    private void getDate() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Gives the worker thread a Looper so code running on it can create Handlers.
                Looper.prepare();
                String url = "http://api.portal.example/api/index/get_user_info";
                PartyModel model = new PartyModel(act);
                final String result = model.getDetailPartyMenber(url, id);
                final DetailPartyMenberBean bean = PartyParse.getInstance().getDetailPartyMenberBean(result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only code 1 fills the views. Other codes toast the server message, and a
                        // null bean leaves the screen unchanged.
                        if (bean != null && bean.getCode() == 1) {
                            // The nickname goes to tv_name and the username to tv_no.
                            String name = bean.getData().getNickname();
                            String no = bean.getData().getUsername();
                            String branch = bean.getData().getBranch();
                            String imageUrl = bean.getData().getAvatar();

                            if (!TextUtils.isEmpty(name)) {
                                tv_name.setText(name);
                            }

                            if (!TextUtils.isEmpty(no)) {
                                tv_no.setText(no);
                            }

                            if (!TextUtils.isEmpty(branch)) {
                                tv_branch.setText(branch);
                            }

                            if (!TextUtils.isEmpty(imageUrl)) {
                                // displayImage returns at once and sets the bitmap on iv_thumb
                                // when loading finishes.
                                ImageLoader.getInstance().displayImage(imageUrl, iv_thumb, App.options);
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
