/*
 * Builds a CommunicationActivity.Chat on the fragment's inflated view, loads the user's group list
 * on a worker thread and gives the first group's id to the chat on the UI thread. The chat's
 * polling runs between onResume and onPause.
 */
package quararen.fgxfy.Fragment;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import quararen.fgxfy.Events.PhotoClickEvent;
import quararen.fgxfy.R;
import quararen.fgxfy.activity.CommunicationActivity;
import quararen.fgxfy.bean.QunLiaoBean.QunLiaoListBean;
import quararen.fgxfy.bean.QunLiaoBean.QunLiaoModel;
import quararen.fgxfy.parser.QunLiaoParse;
import quararen.fgxfy.utils.ToastUtil;

/**
 * Second tab of QunLiaoActivity: the conversation of the user's first work group. The photo button
 * asks QunLiaoActivity (PhotoClickEvent) to pick a picture, which comes back through up_photo.
 */
public class WorkCommunicateFragment extends BaseFragment {
    /**
     * Null until onViewCreated; up_photo, onResume and onPause check for that.
     */
    private CommunicationActivity.Chat chat;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_work_communicate;
    }

    @Override
    protected void afterView() {
        // The views are wired in onViewCreated, once the inflated root is known.
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created here rather than in afterView because Chat needs the inflated root view to find
        // its views.
        chat = new CommunicationActivity.Chat(act, view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new PhotoClickEvent());
            }
        });
        getGroup();
    }

    /**
     * 获取第一个群组
     */
    private void getGroup() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Gives this worker thread a Looper so code run on it that creates a Handler does
                // not throw.
                Looper.prepare();
                String response = new QunLiaoModel(act).getQunLiaoList("http://app.example/api/group/index");
                final QunLiaoListBean bean = QunLiaoParse.getInstance().getQunLiaoList(response);
                // Views are only touched on the UI thread, so the result is handed over there.
                act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only the first group in the list is used; a failed or empty reply leaves
                        // chat without a group and shows a toast.
                        if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                            // The numeric id is turned into a String by concatenation, as setGroup
                            // takes a String.
                            chat.setGroup(bean.getData().get(0).getId() + "");
                        } else {
                            ToastUtil.show(act, "还没有加入群组");
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 发送选择的图片
     */
    public void up_photo(ArrayList<String> paths) {
        if (chat != null) {
            chat.sendImages(paths);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (chat != null) {
            chat.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (chat != null) {
            chat.stop();
        }
    }
}
