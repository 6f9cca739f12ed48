/*
 * Lets a user write an article with a title, a body and optional images for the channel given in
 * the launch bundle, then posts it. Each picked image is uploaded on a worker thread, its returned
 * URL and server path go into hasMap, and the URL is added to the photo grid on the UI thread.
 * Submitting checks the title and body, turns the grid's URLs into a comma-joined path list and
 * posts everything on another worker thread, which leads to a success dialog that closes the
 * screen or to an error dialog.
 */
package quararen.fgxfy.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.GridView;
import android.widget.TextView;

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
import quararen.fgxfy.bean.NewBean.AddArticleBean;
import quararen.fgxfy.bean.UserBean.UserModel;
import quararen.fgxfy.parser.CommonParse;
import quararen.fgxfy.parser.UserParse;
import quararen.fgxfy.utils.ToastUtil;
import quararen.fgxfy.view.ClearEditTextView;
import quararen.fgxfy.view.SweetAlert.SweetAlertDialog;
import quararen.fgxfy.view.TimerSelector.TextUtil;

public class AddArticleActivity extends BaseActivity {


    /**
     * Request code that onActivityResult matches to recognise the image selector's result.
     */
    private static final int REQUEST_IMAGE = 2;

    private static final String FILE_SAVEPATH = AppConfig.DEFAULT_SAVE_IMAGE_PATH;

    /**
     * title, content and images are set on the UI thread in submit_btn and read later by the
     * submit worker thread.
     */
    String content;


    @Bind(R.id.tv_title)
    protected TextView tv_title;
    @Bind(R.id.gridview)
    protected GridView gridview;
    @Bind(R.id.ed_content)
    protected ClearEditTextView ed_content;
    @Bind(R.id.et_title)
    protected ClearEditTextView et_title;

    private PhotoAdapter photoAdapter;

    /**
     * URLs of uploaded images in grid order; each is a key into hasMap, and this order sets the
     * order of the paths in images.
     */
    private ArrayList<String> arrayList = new ArrayList<>();

    private ArrayList<String> mSelectPath;

    String channeal_id = "";

    String channel_name = "";

    int pid = 0;

    ArrayList<String> submitStr = new ArrayList<>();

    String images = "";

    String title = "";

    /**
     * Maps each uploaded image URL to the server path returned with it; the paths, not the URLs,
     * are sent with the article.
     */
    HashMap<String ,String> hasMap = new HashMap<>();

    /**
     * Result of the latest upload, written by the upload thread and read by dealPhotoUi on the UI
     * thread.
     */
    String iMageurl = "";

    String path = "";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_article;
    }

    @Override
    protected void afterInject() {
        super.afterInject();
        // Without a bundle the channel fields stay empty and pid stays 0.
        if (bundle != null) {
            channeal_id = bundle.getString("channeal_id");
            channel_name = bundle.getString("channel_name");
            pid = bundle.getInt("pid");
        }
    }


    @Override
    protected void afterView() {
        tv_title.setText(channel_name);
    }

    @OnClick(R.id.submit_btn)
    protected void submit_btn() {
        title = et_title.getText().toString();
        if (TextUtil.isEmpty(title)) {
            ToastUtil.show(act, "标题不能为空");
        } else {
            content = ed_content.getText().toString();
            if(TextUtil.isEmpty(content)) {
                ToastUtil.show(act, "内容不能为空");
            }else {
                // Cleared first so a second submit after a failure does not send the earlier paths
                // twice.
                submitStr.clear();
                for (String str : arrayList) {
                    submitStr.add(hasMap.get(str));
                }
                // Example: arrayList [u1, u2] with hasMap u1→p1 and u2→p2 gives images "p1,p2";
                // with no images it is an empty string.
                images = TextUtils.join(",", submitStr);
                submit();
            }
        }
    }

    private void submit() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // 子线程中弹出提示需要Looper
                Looper.prepare();
                String url = "http://app.example/api/news/add";
                UserModel userModel = new UserModel(act);
                String result = userModel.addArticle(url, title, content, images, channeal_id, pid + "");
                AddArticleBean bean = UserParse.getInstance().getAddArticleResult(result);
                // Success needs a parsed result with code 1; a null parse or any other code shows
                // the error dialog instead.
                if (bean != null && bean.getCode() == 1) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Success();
                        }
                    });
                    // Quitting before loop() makes the loop() call below return at once, so the
                    // thread ends.
                    Looper.myLooper().quit();
                } else {
                    // This dialog is built on the worker thread, which the Looper above allows;
                    // loop() keeps the thread until the dialog is dismissed.
                    SweetAlertDialog dialog = new SweetAlertDialog(act, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("提交失败！");
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface d) {
                            Looper.myLooper().quit();
                        }
                    });
                    dialog.show();
                }
                Looper.loop();
            }
        });
        thread.start();

    }

    /**
     * Runs on the UI thread; the TimerTask runs on the Timer's own thread 1000 ms after the dialog
     * is shown and then closes both the dialog and the activity.
     */
    private void Success() {
        final SweetAlertDialog dialog = new SweetAlertDialog(act, SweetAlertDialog.SUCCESS_TYPE);
        dialog.setTitleText("文章提交成功！").
                show();
        Timer timer = new Timer();
        TimerTask tt = new TimerTask() {
            @Override
            public void run() {
                dialog.dismiss();
                finish();
            }
        };
        timer.schedule(tt,1000);
    }

    @OnClick(R.id.iv_add_photo)
    protected void iv_add_photo() {
        Intent intent = new Intent(act, MultiImageSelectorActivity.class);
        // 是否显示调用相机拍照
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, true);
        // 最大图片选择张数
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 1);
        // 设置单选模式
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_SINGLE);
        // 默认选择
        if (mSelectPath != null && mSelectPath.size() > 0) {
            // 已经选择了几张图片，在选择
            intent.putExtra(MultiImageSelectorActivity.EXTRA_DEFAULT_SELECTED_LIST, mSelectPath);
        }
        // The selection comes back to onActivityResult under REQUEST_IMAGE.
        startActivityForResult(intent, REQUEST_IMAGE);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled selection or another request code leaves mSelectPath and the grid unchanged.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            mSelectPath = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
            uploadImg();
        }
    }

    private void uploadImg() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                String url = "http://app.example/api/common/upload";
                CommonModel commonModel = new CommonModel(act);

                // With an empty selection only a toast is shown and nothing is uploaded.
                if (mSelectPath.size() == 0) {
                    ToastUtil.show(act, "没有获取图片");
                } else {
                    // Only the first path is uploaded, matching the selector's single-image mode.
                    String result = commonModel.uplaodFile(url, mSelectPath.get(0));
                    FileBean bean = CommonParse.getInstance().getUpLoadFile(result);
                    if (bean != null) {
                        iMageurl = bean.getData().getUrl();
                        path = bean.getData().getPath();
                        // The entry is stored even when the URL is empty, but only a non-empty URL
                        // reaches the grid.
                        hasMap.put(iMageurl,path);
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
        });
        thread.start();
    }

    /**
     * The first call builds the adapter around this activity's own list; later calls take the list
     * back from the adapter, append the newest URL and set it again, so uploads of u1 then u2
     * leave the grid showing [u1, u2].
     */
    private void dealPhotoUi() {
        if (photoAdapter != null) {
            arrayList = photoAdapter.getData();
        } else {
            photoAdapter = new PhotoAdapter(act);
        }
        arrayList.add(iMageurl);
        photoAdapter.setData(arrayList);
        gridview.setAdapter(photoAdapter);
    }
}
