/*
 * Collects feedback text and optional photos and submits them. Each photo is picked through
 * MultiImageSelectorActivity and uploaded at once on a worker thread. Its returned url is shown in
 * the grid, and the url-to-path pair is kept in hasMap. submit_btn later turns the shown urls into
 * their paths and sends them with the text on another worker thread. On success a dialog appears
 * and closes the screen after one second.
 */
package quararen.fgxfy.activity;

import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.GridView;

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

public class UserFeedBackActivity extends BaseActivity {
    @Bind(R.id.gridview)
    protected GridView gridview;
    @Bind(R.id.ed_content)
    protected ClearEditTextView ed_content;  //反馈内容


    private static final int REQUEST_IMAGE = 2;

    private static final String FILE_SAVEPATH = AppConfig.DEFAULT_SAVE_IMAGE_PATH;

    /**
     * Holds the paths returned by the last selection; they are passed back to the picker as its
     * default list.
     */
    private ArrayList<String> mSelectPath;    //获取图片集合

    /**
     * Holds the uploaded image urls shown in the grid, in the order added. After the first upload
     * this is the list returned by the adapter's getData.
     */
    private ArrayList<String> arrayList = new ArrayList<>();

    private PhotoAdapter photoAdapter;

    String content;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_user_feekback;
    }

    @Override
    protected void afterView() {


    }

    //拼接图片

    ArrayList<String> submitStr = new ArrayList<>();
    String images="" ;

    @OnClick(R.id.submit_btn)
    protected void submit_btn() {
        content = ed_content.getText().toString();
        if (TextUtil.isEmpty(content)) {
            ToastUtil.show(act, "内容不能为空");
            return;
        }
        // Maps each shown url to the server path saved by uploadImg. For example, with urls u1 and
        // u2 mapped to p1 and p2, images becomes "p1,p2".
        for (String temp : arrayList) {
            submitStr.add(hasMap.get(temp));
        }
      images = TextUtils.join(",", submitStr);
        //提交反馈
        submit();
    }

    private void submit() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                String url = "http://app.example/api/ucenter/feedback";

                UserModel userModel = new UserModel(act);
                String result = userModel.submitFeekBack(url, content, images, "", "");
                final UserFeekBackBean userBean = UserParse.getInstance().getUserFeekBackBean(result);
                // On code 1 the success dialog is posted to the UI thread. A parsed failure shows
                // its message, and a null parse is silent.
                if (userBean!=null && userBean.getCode() == 1) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Success();
                        }
                    });
                } else {
                    if (userBean!=null)
                    ToastUtil.show(act, userBean.getMsg());
                }

                Looper.myLooper().quit();
                Looper.loop();
            }
        }).start();
    }

    private void Success() {
        final SweetAlertDialog dialog = new SweetAlertDialog(act, SweetAlertDialog.SUCCESS_TYPE);
        dialog.setTitleText("反馈提交成功！").show();
        Timer timer = new Timer();

        // Runs once after 1000 ms on the Timer's thread, dismissing the dialog and finishing the
        // activity.
        TimerTask tt = new TimerTask() {
            @Override
            public void run() {
                dialog.dismiss();
                UserFeedBackActivity.this.finish();
            }
        };
        timer.schedule(tt, 1000);
    }

    @OnClick(R.id.iv_add_photo)
    protected void iv_add_photo() {
        // Asks the picker for single mode with the camera option and a limit of one image, and
        // preselects the previous choice if there is one.
        Intent intent = new Intent(act, MultiImageSelectorActivity.class);
        // whether show camera
        intent.putExtra("show_camera", true);
        // max select image amount
        intent.putExtra("max_select_count", 1);
        // select mode (single)
        intent.putExtra("select_count_mode", MultiImageSelectorActivity.MODE_SINGLE);
        // default select images (support array list)
        if (mSelectPath != null && mSelectPath.size() > 0) {
            intent.putExtra("default_list", mSelectPath);
        }
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from this screen's own picker request starts an upload;
        // cancelled picks are ignored.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            mSelectPath = data.getStringArrayListExtra("select_result");
            uploadImg();
        }
    }

    /**
     * Maps each uploaded image url to the server path returned with it; submit_btn reads paths
     * from here.
     */
    HashMap<String, String> hasMap = new HashMap<>();
    String iMageurl = "";
    String path = "";

    private void uploadImg() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                String url = "http://app.example/api/common/upload";
                CommonModel commonModel = new CommonModel(act);
                // An empty selection only shows a toast; otherwise only the first selected path is
                // uploaded.
                if (mSelectPath.size() == 0) {
                    ToastUtil.show(act, "没有获取图片");
                } else {
                    String result = commonModel.uplaodFile(url, mSelectPath.get(0));
                    final FileBean commBean = CommonParse.getInstance().getUpLoadFile(result);
                    if (commBean != null&&commBean.getCode() == 1 ) {
                        iMageurl = commBean.getData().getUrl();
                        path = commBean.getData().getPath();
                        hasMap.put(iMageurl,path);
                        // The grid is updated only when the server returned a non-empty url. The
                        // update goes through the UI thread because it changes the adapter and the
                        // grid.
                        if (!TextUtil.isEmpty(iMageurl))
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dealPhotoUi();
                                }
                            });
                    } else if (commBean != null) {
                        ToastUtil.show(act, commBean.getMsg());
                    }
                    Looper.myLooper().quit();
                    Looper.loop();
                }
            }
        }).start();
    }

    /**
     * Reuses the adapter's current list when an adapter exists, so earlier photos stay, then
     * appends the new url and rebinds. The first upload creates the adapter around the field's
     * initially empty list.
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
