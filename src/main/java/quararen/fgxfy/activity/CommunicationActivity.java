/*
 * Shows one group conversation: the activity reads its title and group id from the start extras
 * and builds a Chat on its own window. The Chat's photo button opens the image picker for a single
 * picture, and the picked path returns through onActivityResult to be sent as an image message.
 * Chat does the work for this activity and for WorkCommunicateFragment: each network call runs on
 * a new thread and applies its result on the UI thread, where lastId and page are written. Polling
 * for new messages runs from onResume to onPause.
 */
package quararen.fgxfy.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

import quararen.fgxfy.R;
import quararen.fgxfy.bean.CommonBean.CommonModel;
import quararen.fgxfy.bean.CommonBean.FileBean;
import quararen.fgxfy.bean.QunLiaoBean.NewIDBean;
import quararen.fgxfy.bean.QunLiaoBean.QunLiaoModel;
import quararen.fgxfy.bean.QunLiaoBean.SendMessageBean;
import quararen.fgxfy.parser.CommonParse;
import quararen.fgxfy.parser.QunLiaoParse;
import quararen.fgxfy.utils.ToastUtil;
import quararen.fgxfy.view.DropDownListView.ChatLVAdapter;
import quararen.fgxfy.view.DropDownListView.MessageBean;
import quararen.fgxfy.view.TimerSelector.TextUtil;

/**
 * Conversation of one work group (extras "group_id" and "name").
 */
public class CommunicationActivity extends BaseActivity {
    private static final int REQUEST_IMAGE = 2;
    private Chat chat;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_communication;
    }

    @Override
    protected void afterView() {
        // Without a name extra the title keeps its layout text.
        String name = bundle.getString("name");
        if (!TextUtil.isEmpty(name)) {
            ((TextView) findViewById(R.id.comm_title)).setText(name);
        }
        findViewById(R.id.comm_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The window's decor view is the root in which Chat looks up the list, input, send and
        // photo views.
        chat = new Chat(act, getWindow().getDecorView(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(act, MultiImageSelectorActivity.class);
                intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, true);
                intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 1);
                intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_SINGLE);
                startActivityForResult(intent, REQUEST_IMAGE);
            }
        });
        // setGroup loads the first page straight away.
        chat.setGroup(bundle.getString("group_id"));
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            // The picker's chosen paths are uploaded and sent by Chat.
            chat.sendImages(data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT));
        }
    }

    /**
     * The conversation views of layout fragment_work_communicate (also used by
     * WorkCommunicateFragment): pages of messages (pull down for older ones), sending text and
     * pictures, and a check of the group's newest message id every few seconds.
     * Page 1 holds the newest messages; each page comes oldest first, as the list shows them.
     */
    public static class Chat implements PullToRefreshBase.OnRefreshListener<ListView>, View.OnClickListener {
        /**
         * Base address; "lastid", "lists" and "send" are appended for each call.
         */
        private static final String URL = "http://app.example/api/group/";
        private static final String PAGE_SIZE = "20";
        /**
         * Milliseconds between checks for a newer message.
         */
        private static final long CHECK_DELAY = 5000;
        private final Activity act;
        private final PullToRefreshListView listview;
        private final EditText et_content;
        private final ChatLVAdapter adapter;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private String group_id;
        /**
         * Newest message id seen; a different id from the server triggers a reload of page 1.
         */
        private String lastId;
        /**
         * Highest page loaded; reset to 1 on each reload, and pull-down asks for page + 1.
         */
        private int page = 1;

        /**
         * Keeps reposting even without a group, so checks begin as soon as setGroup runs.
         */
        private final Runnable checkTask = new Runnable() {
            @Override
            public void run() {
                if (group_id != null) {
                    check(false);
                }
                handler.postDelayed(this, CHECK_DELAY);
            }
        };

        public Chat(Activity act, View root, View.OnClickListener photoClick) {
            this.act = act;
            listview = (PullToRefreshListView) root.findViewById(R.id.chat_listview);
            et_content = (EditText) root.findViewById(R.id.chat_content);
            root.findViewById(R.id.chat_send).setOnClickListener(this);
            root.findViewById(R.id.chat_photo).setOnClickListener(photoClick);
            adapter = new ChatLVAdapter(act);
            listview.setAdapter(adapter);
            listview.setOnRefreshListener(this);
        }

        public void setGroup(String group_id) {
            this.group_id = group_id;
            check(true);
        }

        public void start() {
            // Removing first keeps repeated start calls from running two loops.
            handler.removeCallbacks(checkTask);
            handler.postDelayed(checkTask, CHECK_DELAY);
        }

        public void stop() {
            handler.removeCallbacks(checkTask);
        }

        /**
         * Reads the newest message id; reloads the first page when it changed or when forced.
         */
        private void check(final boolean force) {
            // Copied so the worker thread uses the group id current at the time of the call.
            final String gid = group_id;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Looper.prepare();
                    QunLiaoModel model = new QunLiaoModel(act);
                    NewIDBean idBean = QunLiaoParse.getInstance().getNewsId(model.theNewId(URL + "lastid", gid));
                    final String newId = idBean == null ? null : String.valueOf(idBean.getData());
                    MessageBean bean = null;
                    // E.g. lastId "41" with server id "42" reloads page 1, while "41" again skips
                    // the list request; an unreadable id reloads only when forced.
                    if (force || (newId != null && !newId.equals(lastId))) {
                        bean = QunLiaoParse.getInstance().getMessageList(model.getMessageList(URL + "lists", gid, "1", PAGE_SIZE));
                    }
                    final MessageBean messages = bean;
                    act.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (newId != null) {
                                // A failed id read keeps the previous lastId.
                                lastId = newId;
                            }
                            if (messages != null && messages.getData() != null) {
                                // The list is replaced by page 1, so older pages must be fetched
                                // again after it.
                                page = 1;
                                show(messages.getData(), true);
                            }
                        }
                    });
                }
            }).start();
        }

        /**
         * 下拉加载更早的消息
         */
        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            final String gid = group_id;
            // page only moves on when the reply has rows, so an empty pull asks for the same page
            // next time.
            final int next = page + 1;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Looper.prepare();
                    String result = new QunLiaoModel(act).getMessageList(URL + "lists", gid, "" + next, PAGE_SIZE);
                    final MessageBean bean = QunLiaoParse.getInstance().getMessageList(result);
                    act.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Called in every case so the pull indicator always closes, failure
                            // included.
                            listview.onRefreshComplete();
                            if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                                page = next;
                                show(bean.getData(), false);
                            } else {
                                ToastUtil.show(act, "没有更多消息了");
                            }
                        }
                    });
                }
            }).start();
        }

        /**
         * Shows a page: replaces the list (first page, scrolled to the newest) or puts older
         * messages on top.
         */
        private void show(ArrayList<MessageBean.DataBean> rows, boolean replace) {
            // New rows come first, so an older page ends up above the messages already shown.
            ArrayList<MessageBean.DataBean> all = new ArrayList<MessageBean.DataBean>(rows);
            if (!replace) {
                all.addAll(adapter.getData());
            }
            adapter.setData(all);
            ListView list = listview.getRefreshableView();
            // Replacing scrolls to the last, newest row; prepending e.g. 20 older rows selects
            // position 20, keeping the former top message in view.
            list.setSelection(replace ? list.getCount() - 1 : rows.size());
        }

        /**
         * 发送文字
         */
        @Override
        public void onClick(View v) {
            // Trimmed first, so whitespace-only input counts as empty.
            String content = et_content.getText().toString().trim();
            if (TextUtil.isEmpty(content)) {
                ToastUtil.show(act, "发送内容不能为空");
            } else if (group_id == null) {
                ToastUtil.show(act, "还没有加入群组");
            } else {
                // Text messages go out with an empty image field.
                send(content, "");
            }
        }

        private void send(final String content, final String image) {
            final String gid = group_id;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Looper.prepare();
                    String result = new QunLiaoModel(act).sendMessage(URL + "send", gid, content, image);
                    final SendMessageBean bean = QunLiaoParse.getInstance().getSendMessageBean(result);
                    act.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (bean != null && bean.getCode() == 1) {
                                // Only text sends clear the input; image sends, whose content is
                                // empty, leave typed text alone.
                                if (!TextUtil.isEmpty(content)) {
                                    et_content.setText("");
                                }
                                // A forced reload of page 1 shows the message just sent.
                                check(true);
                            } else {
                                // A reply that parses but is refused shows the server's own
                                // message.
                                ToastUtil.show(act, bean == null ? "发送失败" : bean.getMsg());
                            }
                        }
                    });
                }
            }).start();
        }

        /**
         * Uploads the picked pictures and sends each as a message (image = the uploaded path).
         */
        public void sendImages(final ArrayList<String> paths) {
            // Returns quietly when there is nothing to send or no group.
            if (paths == null || paths.size() == 0 || group_id == null) {
                return;
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Looper.prepare();
                    CommonModel commonModel = new CommonModel(act);
                    // Uploads one after another on this thread; a failed upload shows a toast and
                    // the loop goes on with the next path.
                    for (String path : paths) {
                        String result = commonModel.uplaodFile("http://app.example/api/common/upload", path);
                        FileBean bean = CommonParse.getInstance().getUpLoadFile(result);
                        if (bean != null && bean.getCode() == 1 && bean.getData() != null) {
                            // send starts its own thread, so the image messages are not sent in
                            // step with the uploads.
                            send("", bean.getData().getPath());
                        } else {
                            act.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show(act, "图片上传失败");
                                }
                            });
                        }
                    }
                }
            }).start();
        }
    }
}
