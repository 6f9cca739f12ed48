/*
 * Collects a titled question with an optional photo and posts it. The add-photo button opens a
 * single-image picker, and the chosen file is uploaded on a worker thread. The returned path is
 * kept in submitStr, and the returned URL is shown in the grid through PhotoAdapter. The submit
 * button checks the title and content, then joins the stored paths with commas. A worker thread
 * posts them with the is_open flag from the radio group; on code 1 a success dialog shows and the
 * activity closes a second later.
 */
package quararen.fgxfy.activity;

import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import quararen.fgxfy.R;
import quararen.fgxfy.adapter.PhotoAdapter;
import quararen.fgxfy.base.AppConfig;
import quararen.fgxfy.bean.CommonBean.CommonModel;
import quararen.fgxfy.bean.CommonBean.FileBean;
import quararen.fgxfy.bean.UserBean.UserFeekBackBean;
import quararen.fgxfy.bean.UserBean.UserModel;
import quararen.fgxfy.parser.CommonParse;
import quararen.fgxfy.parser.UserParse;
import quararen.fgxfy.utils.ToastUtil;
import quararen.fgxfy.view.ClearEditTextView;
import quararen.fgxfy.view.SweetAlert.SweetAlertDialog;
import quararen.fgxfy.view.TimerSelector.TextUtil;

/**
 * 我要问页面
 */
public class WoYaoWenActivity extends BaseActivity {

    /**
     * Image URLs shown in the grid; after the first upload it is the adapter's own list.
     */
    private ArrayList<String> arrayList = new ArrayList<String>();
    /**
     * Server paths of every uploaded image, in upload order; these, not the URLs, are what gets
     * submitted.
     */
    ArrayList<String> submitStr = new ArrayList<String>();

    /**
     * Comma-joined paths sent with the post, e.g. two uploads "a.jpg" and "b.jpg" give
     * "a.jpg,b.jpg"; empty when nothing was uploaded.
     */
    String images = "";
    @Bind(R.id.gridview)
    protected GridView gridview;
    private PhotoAdapter photoAdapter;
    /**
     * Request code that onActivityResult matches to tell the picker's result apart.
     */
    private static final int REQUEST_IMAGE = 2;
    /**
     * Last selection returned by the picker, sent back as the picker's default selection next
     * time.
     */
    private ArrayList<String> mSelectPath;

    @Bind(R.id.ed_content)
    protected ClearEditTextView ed_content;

    private static final String FILE_SAVEPATH = AppConfig.DEFAULT_SAVE_IMAGE_PATH;

    String content;

    private String title = "";

    @Bind(R.id.rg_isOpen)
    protected RadioGroup radioGroup;

    @Bind(R.id.rb_check)
    protected RadioButton rb_check;

    @Bind(R.id.rb_uncheck)
    protected RadioButton rb_uncheck;

    /**
     * "1" when rb_check is checked and "0" for any other choice; it stays "1" until the radio
     * group changes.
     */
    String is_open = "1";

    @Bind(R.id.et_title)
    protected EditText et_title;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_woyaowen;
    }

    @Override
    protected void afterView() {

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_check) {
                    is_open = "1";
                } else {
                    is_open = "0";
                }

            }
        });

    }

    @OnClick(R.id.submit_btn)
    protected void submit_btn() {
        content = ed_content.getText().toString();
        title = et_title.getText().toString();
        // Title is checked before content, so with both empty only the title toast shows.
        if (TextUtil.isEmpty(title)) {
            ToastUtil.show(act, "标题不能为空");

        } else if (TextUtil.isEmpty(content)) {
            ToastUtil.show(act, "内容不能为空");

        } else {
            //拼接字符串
            images = TextUtils.join(",", submitStr);
            submit();
        }

    }


    /**
     * Runs the network post off the main thread; the fields read here were filled by submit_btn()
     * just before.
     */
    private void submit() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The worker thread needs a Looper because ToastUtil.show is called from it; the
                // Looper is quit before Looper.loop(), so this thread ends after the submit.
                Looper.prepare();
                String url = "http://api.example/api/ucenter/feedback";
                UserModel userModel = new UserModel(act);
                // The reply is parsed into a bean; an unreadable reply gives null and the thread
                // ends with no message.
                String result = userModel.submitFeekBack(url, content, images, is_open, title);
                UserFeekBackBean bean = UserParse.getInstance().getUserFeekBackBean(result);
                if (bean != null && bean.getCode() == 1) {
                    // Success() builds a dialog, so it is handed to the main thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Success();
                        }
                    });

                } else if (bean != null) {
                    ToastUtil.show(act, bean.getMsg());
                }
                Looper.myLooper().quit();
                Looper.loop();
            }
        }).

                start();
    }

    /**
     * Shows a success dialog. The Timer runs its task on the Timer's own thread after 1000 ms, and
     * that task dismisses the dialog and finishes the activity.
     */
    private void Success() {
        final SweetAlertDialog dialog = new SweetAlertDialog(act, SweetAlertDialog.SUCCESS_TYPE);
        dialog.setTitleText("提交成功！").show();
        Timer timer = new Timer();
        TimerTask tt = new TimerTask() {
            @Override
            public void run() {
                dialog.dismiss();
                finish();
            }
        };
        timer.schedule(tt, 1000);
    }

    @OnClick(R.id.iv_add_photo)
    protected void iv_add_photo() {
        //选择图片，获取图片地址
        Intent intent = new Intent(act, MultiImageSelectorActivity.class);
        // 是否显示调用相机拍照
        intent.putExtra("show_camera", true);
        // 最大图片选择张数
        intent.putExtra("max_select_count", 1);
        // 设置模式：单选
        intent.putExtra("select_count_mode", MultiImageSelectorActivity.MODE_SINGLE);
        // 默认选择
        if (mSelectPath != null && mSelectPath.size() > 0) {
            // Reopening the picker preselects the previously chosen image.
            intent.putExtra("default_list", mSelectPath);
        }
        startActivityForResult(intent, REQUEST_IMAGE);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is read only for this request code and RESULT_OK, so a cancelled pick leaves
        // mSelectPath and the grid unchanged.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            //获取选择的图片
            mSelectPath = data.getStringArrayListExtra("select_result");
            //上传图片
            uploadImg();

        }
    }


    /**
     * URL and path of the most recent upload; the upload thread writes them and dealPhotoUi()
     * reads iMageurl on the main thread.
     */
    String iMageurl = "";
    String path = "";
    /**
     * Maps each uploaded URL to its path; a repeated URL overwrites its entry.
     */
    HashMap<String, String> hasMap = new HashMap<String, String>();

    private void uploadImg() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                String url = "http://api.example/api/common/upload";
                CommonModel commonModel = new CommonModel(act);
                // An empty selection shows a toast and skips Looper.loop(); the upload branch
                // quits the Looper before Looper.loop(), so the thread ends either way.
                if (mSelectPath.size() == 0) {
                    ToastUtil.show(act, "没有获取图片");
                } else {
                    // Only the first selected path is uploaded, which matches the picker's
                    // single-select mode.
                    String result = commonModel.uplaodFile(url, mSelectPath.get(0));
                    FileBean bean = CommonParse.getInstance().getUpLoadFile(result);
                    if (bean != null) {
                        iMageurl = bean.getData().getUrl();
                        path = bean.getData().getPath();
                        // The path is stored before the URL is checked, so it is included in the
                        // submission even if no thumbnail is added.
                        submitStr.add(path);
                        hasMap.put(iMageurl, path);
                        if (!TextUtil.isEmpty(iMageurl)) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dealPhotoUi();
                                }
                            });

                        }
                    }
                    Looper.myLooper().quit();
                    Looper.loop();
                }
            }
        }

        ).start();

    }

    /**
     * The first call creates the adapter around the field list; later calls take the adapter's
     * list, append the new URL and set it back. After two uploads the grid shows two URLs.
     */
    private void dealPhotoUi() {
        if (photoAdapter != null) {
            arrayList = photoAdapter.getData();
        } else {
            photoAdapter = new PhotoAdapter(act);
        }

        arrayList.add(iMageurl);
        photoAdapter.setData(arrayList);
        // Setting the adapter again makes the grid redraw with the appended entry.
        gridview.setAdapter(photoAdapter);
    }


}
