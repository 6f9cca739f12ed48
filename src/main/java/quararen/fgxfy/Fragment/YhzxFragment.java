/*
 * Drives a profile screen. Avatar, nickname and last-login time come from App.userInfoBean, which
 * is fetched and cached on a worker thread when absent, and the two task rows appear only when
 * is_party is "1". Row clicks open other activities, and each resume refreshes an unread-message
 * badge. An avatar change runs the gallery or camera, then a UCrop square crop into a cache file,
 * then a listener that shows the bitmap and uploads it. Logout clears the saved login and the
 * static user beans before opening login. Network work runs on plain threads that return to the UI
 * through runOnUiThread.
 */
package quararen.fgxfy.Fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.kevin.crop.UCrop;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import quararen.fgxfy.R;
import quararen.fgxfy.activity.BranchTaskActivity;
import quararen.fgxfy.activity.CropActivity;
import quararen.fgxfy.activity.LearnRecordActivity;
import quararen.fgxfy.activity.LiShiActivity;
import quararen.fgxfy.activity.LoginActivity;
import quararen.fgxfy.activity.MessageNoticeActivity;
import quararen.fgxfy.activity.MyPingLunActivity;
import quararen.fgxfy.activity.RankingActivity;
import quararen.fgxfy.activity.ScoreListActivity;
import quararen.fgxfy.activity.SettingActivity;
import quararen.fgxfy.activity.ShouCangActivity;
import quararen.fgxfy.activity.TaskStatistActivity;
import quararen.fgxfy.activity.UserFeedBackActivity;
import quararen.fgxfy.activity.UserScoreDetailActivity;
import quararen.fgxfy.base.App;
import quararen.fgxfy.base.AppConfig;
import quararen.fgxfy.bean.CommonBean.CommonModel;
import quararen.fgxfy.bean.CommonBean.FileBean;
import quararen.fgxfy.bean.UserBean.LogoutBean;
import quararen.fgxfy.bean.UserBean.UnReadMessageNumBean;
import quararen.fgxfy.bean.UserBean.UpdateInfoBean;
import quararen.fgxfy.bean.UserBean.UserBean;
import quararen.fgxfy.bean.UserBean.UserInfoBean;
import quararen.fgxfy.bean.UserBean.UserModel;
import quararen.fgxfy.dialog.CenterToast;
import quararen.fgxfy.parser.CommonParse;
import quararen.fgxfy.parser.UserParse;
import quararen.fgxfy.utils.DateUtil;
import quararen.fgxfy.utils.FileUtils;
import quararen.fgxfy.utils.ImageUtils;
import quararen.fgxfy.utils.StringUtils;
import quararen.fgxfy.utils.ToastUtil;
import quararen.fgxfy.view.BadgeView;
import quararen.fgxfy.view.NumberImageView;
import quararen.fgxfy.view.SelectPicturePopupWindow;
import quararen.fgxfy.view.SweetAlert.SweetAlertDialog;
import quararen.fgxfy.view.TimerSelector.TextUtil;
import quararen.fgxfy.view.dialog.CommonDialog;
import quararen.fgxfy.view.dialog.DialogHelper;

/**
 * Also serves as the SelectPicturePopupWindow listener, so popup choices and the upload dialog
 * both end in the same takePhoto and pickFromGallery paths.
 */
public class YhzxFragment extends BaseFragment implements SelectPicturePopupWindow.OnSelectedListener {
    private static final String FILE_SAVEPATH = AppConfig.DEFAULT_SAVE_IMAGE_PATH;
    @Bind(R.id.iv_head)
    protected ImageView iv_head;
    @Bind(R.id.tv_username)
    protected TextView tv_username;
    @Bind(R.id.tv_sf)
    protected TextView tv_sf;
    @Bind(R.id.btn_logout)
    protected Button btn_logout;
    @Bind(R.id.ll_task)
    protected LinearLayout ll_task;
    @Bind(R.id.ll_tast_statist)
    protected LinearLayout ll_tast_statist;
    @Bind(R.id.iv_num)
    protected NumberImageView iv_num;
    @Bind(R.id.rl_bv)
    protected RelativeLayout rl_bv;

    /**
     * protraitPath is the file that uploadImg sends. The picture listener overwrites it with the
     * decoded path of each crop result before starting the upload.
     */
    private File protraitFile;
    private Bitmap protraitBitmap;
    private String protraitPath;
    /**
     * Avatar URL returned by the upload. It is written on the worker thread and read later by the
     * runOnUiThread task that redisplays the head image.
     */
    String iMageurl = "";

    /**
     * Request codes matched in onActivityResult: 0 for a gallery pick and 1 for a camera capture.
     * UCrop's own request code covers the crop step.
     */
    private static final int CAMERA_REQUEST_CODE = 1;
    private static final int GALLERY_REQUEST_CODE = 0;
    private static final int CROP = 200;
    private Uri origUri;
    private Uri cropUri;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_yhzx;
    }

    /**
     * Runs after the layout is bound. With a profile already in memory the header is drawn at
     * once. Otherwise the cached copy is loaded first and a fresh profile is fetched, and the
     * header is drawn only after that fetch succeeds.
     */
    @Override
    protected void afterView() {
        if (App.userInfoBean == null) {
            // Restores the profile saved under the "userInfo1" key by an earlier successful fetch.
            // It may still be null here; a successful fetch below replaces it.
            App.userInfoBean = (UserInfoBean) App.getInstance().readObject("userInfo1");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Gives the worker thread a looper so code run during the request can create
                    // looper-bound objects.
                    Looper.prepare();
                    String url = "http://app.example/api/ucenter/info";
                    UserModel userModel = new UserModel(act);
                    String result = userModel.getUserInfo(url);
                    final UserInfoBean userInfoBean = UserParse.getInstance().getUserInfo(result);
                    if (userInfoBean != null) {
                        int resultInt = userInfoBean.getCode();
                        // Only code 1 counts as a valid session. That profile is cached, stored in
                        // App.userInfoBean and drawn on the UI thread. Any other code, or an
                        // unparseable reply, opens login and finishes the activity.
                        if (resultInt == 1) {
                            //保存成功
                            App.getInstance().saveObject(userInfoBean, "userInfo1");
                            App.userInfoBean = userInfoBean;
                            // getActivity() is null once the fragment has been detached during the
                            // request. In that case the profile is still cached, but nothing is
                            // drawn.
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        initHeadUi();
                                    }
                                });
                            }

                        } else if (getActivity() != null) {
                            //用户过期 重新登录
                            openActivity(LoginActivity.class);
                            getActivity().finish();

                        }
                    } else if (getActivity() != null) {
                        //用户过期 重新登录
                        openActivity(LoginActivity.class);
                        getActivity().finish();

                    }

                    // Quitting before loop() makes loop() return as soon as it starts, so the
                    // thread ends right after the request instead of waiting for messages.
                    Looper.myLooper().quit();
                    Looper.loop();
                }
            }).start();
        } else {
            initHeadUi();

        }

    }

    /**
     * Membership flag read from the profile. "1" enables the task rows; any other value, including
     * the empty default, hides them.
     */
    String is_party = "";

    private void initHeadUi() {
        is_party = "";
        // Any exception here, such as a null profile or null data, opens login, shows a toast and
        // finishes the activity. Execution still continues with is_party left as "", so the rows
        // below end up hidden.
        try {
            is_party = App.userInfoBean.getData().getIs_party();
        } catch (Exception e) {
            openActivity(LoginActivity.class);
            ToastUtil.show(getActivity(), "用户信息过期，请重新登录");
            getActivity().finish();
            e.printStackTrace();
        }
        // Comparing from the literal side keeps a null is_party from throwing. For example, "1"
        // shows both rows, while "0" or null hides both.
        if ("1".equals(is_party)) {
            ll_tast_statist.setVisibility(View.VISIBLE);
            ll_task.setVisibility(View.VISIBLE);
        } else {
            ll_tast_statist.setVisibility(View.GONE);
            ll_task.setVisibility(View.GONE);
        }

        initPhotoError();
        initPersonUi();

        // The listener is installed here rather than in onAttach. Until the header has been
        // initialised once, handleCropResult finds it null and shows an error toast instead.
        setOnPictureSelectedListener(new OnPictureSelectedListener() {
            @Override
            public void onPictureSelected(Uri fileUri, Bitmap bitmap) {
                iv_head.setImageBitmap(bitmap);
                // The encoded path is decoded so the upload opens the real file name. For example,
                // .../crop%20Image.jpeg becomes .../crop Image.jpeg.
                String filePath = fileUri.getEncodedPath();
                protraitPath = Uri.decode(filePath);
                uploadImg();
            }
        });
    }

    @OnClick(R.id.submit_btn)
    public void submit_btn() {
        CenterToast.showToast(getContext(), "该功能暂不开启");
    }

    @OnClick(R.id.ll_jfph)
    public void ll_jfph() {
        openActivity(ScoreListActivity.class);
    }

    @OnClick(R.id.ll_jfxq)
    public void ll_jfxq() {
        openActivity(UserScoreDetailActivity.class);
    }

    @OnClick(R.id.setting)
    public void setting() {
        openActivity(SettingActivity.class);
    }

    @OnClick(R.id.ll_yhfk)
    public void ll_yhfk() {
        openActivity(UserFeedBackActivity.class);
    }

    @OnClick(R.id.ll_learn_record)
    public void ll_learn_record() {
        openActivity(LearnRecordActivity.class);
    }

    @OnClick(R.id.ll_gzgz)
    public void ll_gzgz() {
    }

    @OnClick(R.id.ll_ls)
    public void ll_ls() {
        openActivity(LiShiActivity.class);
    }

    @OnClick(R.id.ll_pinglun)
    public void ll_pinglun() {
        openActivity(MyPingLunActivity.class);
    }

    @OnClick(R.id.ll_task)
    public void ll_task() {
        openActivity(BranchTaskActivity.class);
    }

    @OnClick(R.id.ll_tast_statist)
    public void ll_tast_statist() {
        openActivity(TaskStatistActivity.class);
    }

    @OnClick(R.id.ll_sc)
    public void ll_sc() {
        openActivity(ShouCangActivity.class);
    }

    @OnClick(R.id.ll_paihang)
    public void ll_paihang() {
        openActivity(RankingActivity.class);
    }

    @OnClick(R.id.ll_xxtz)
    public void ll_xxtz() {
        openActivity(MessageNoticeActivity.class);
    }

    /**
     * Fetches the unread-message count off the UI thread. Only on code 1, with the fragment still
     * attached, does it attach a red badge centred on rl_bv showing that count; any other outcome
     * adds no badge.
     */
    private void getMessageNum() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                UserModel userModel = new UserModel(getActivity());
                String result = userModel.getUnReadMesNum("http://app.example/api/index/get_read_number");
                final UnReadMessageNumBean bean = UserParse.getInstance().getUnReadMesBean(result);
                if (bean != null) {
                    int code = bean.getCode();
                    if (code == 1 && getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //获取消息数量的
                                BadgeView badgeView = new BadgeView(getActivity());
                                badgeView.setTargetView(rl_bv);
                                badgeView.setBadgeGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                                badgeView.setBackground(20, Color.RED);
                                badgeView.setTextColor(Color.WHITE);
                                badgeView.setBadgeCount(bean.getData());
                            }
                        });
                    }
                }
                Looper.myLooper().quit();
                Looper.loop();
            }
        }).start();


    }


    /**
     * Fills the header from App.userInfoBean. Each image or text is set only when its value is
     * non-empty, so a missing avatar or nickname leaves what the layout already shows.
     */
    private void initPersonUi() {
        UserInfoBean userBean = App.userInfoBean;
        if (userBean != null && userBean.getData() != null) {
            //代表已经登录了
            String imageUrl = userBean.getData().getAvatar();
            if (!TextUtil.isEmpty(imageUrl)) {
                ImageLoader.getInstance().displayImage(imageUrl, iv_head, App.avatarOptions);
            }
            String username = userBean.getData().getNickname();
            if (!TextUtil.isEmpty(username)) {
                tv_username.setText(username);
            }
            // The login time is converted by DateUtil and shown after a last-login label. An empty
            // result leaves tv_sf unchanged.
            String time = DateUtil.getTimeFromSJC(userBean.getData().getLogintime());
            if (!TextUtil.isEmpty(time)) {
                tv_sf.setText("上次登录： " + time);
            }
        } else {
            //代表没有登录的
            openActivity(LoginActivity.class);
            // Without profile data the user is treated as logged out: the login screen opens and
            // the hosting activity is finished.
            getActivity().finish();
        }


    }


    @OnClick(R.id.btn_logout)
    public void btn_logout() {
        // Reloads the saved "login" object into the userBean field. logout runs if either it or
        // App.userBean is set; otherwise the click does nothing.
        userBean = (UserBean) App.getInstance().readObject("login");
        if (userBean != null || App.userBean != null) {
            logout();
        }
    }

    UserBean userBean;

    /**
     * Calls the logout API on a worker thread. Any reply that parses is handled as a completed
     * logout. A null reply only ends the thread and leaves the stored session in place.
     */
    private void logout() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                String url = "http://app.example/api/ucenter/logout";
                UserModel userModel = new UserModel(act);
                String result = userModel.logout(url);
                final LogoutBean bean = UserParse.getInstance().getUserLogout(result);
                if (bean != null && getActivity() != null) {
                    final SweetAlertDialog dialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE);
                    // The dialog lives on this thread's looper; once it is dismissed the looper is quit.
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            Looper.myLooper().quit();
                        }
                    });
                    dialog.setTitleText("退出登录！").show();
                    // After one second, on the Timer's thread, the dialog is dismissed, which
                    // quits this thread's looper. The saved login, App.userInfoBean and
                    // App.userBean are then cleared, login opens and the activity finishes.
                    Timer timer = new Timer();
                    TimerTask tt = new TimerTask() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            App.getInstance().saveObject(null, "login");
                            App.userInfoBean = null;
                            App.userBean = null;
                            openActivity(LoginActivity.class);
                            getActivity().finish();
                        }
                    };
                    timer.schedule(tt, 1000);
                } else {
                    Looper.myLooper().quit();
                }
                // When a dialog was shown, this loop keeps the thread alive until onDismiss quits
                // it. In the other branch the looper was already quit, so loop() returns at once.
                Looper.loop();
            }
        }).start();

    }


    @OnClick(R.id.ll_person)
    public void ll_person() {
        // Builds a cancelable dialog listing the choices from R.array.choose_upload_type. Position
        // 0 picks from the gallery and any other position opens the camera. The dialog is
        // dismissed before either intent starts.
        final CommonDialog dialog = DialogHelper.getPinterestDialogCancelable(getActivity());
        dialog.setTitle("上传头像");
        dialog.setNegativeButton("取消", null);
        dialog.setItemsWithoutChk(getResources().getStringArray(R.array.choose_upload_type),
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        dialog.dismiss();
                        if (position == 0) {
                            pickFromGallery();
                        } else {
                            takePhoto();
                        }
                    }
                });
        dialog.show();

    }


    /**
     * 从相册获取
     */
    private void pickFromGallery() {

        // Dismisses the avatar popup for the popup path. The pick returns to onActivityResult
        // under code 0, which passes its Uri on to the crop.
        mSelectPicturePopupWindow.dismissPopupWindow();
        Intent pickIntent = new Intent(Intent.ACTION_PICK, null);
        pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(pickIntent, GALLERY_REQUEST_CODE);
    }


    private void initPhotoError() {
        // 7.0 调用系统相机拍照不再允许使用Uri方式，应该替换为FileProvider
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    /**
     * 从图库获取图片
     */
    private void startImagePick() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "选择图片"), 2);
    }


    private void startActionCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getCameraTempFile()); // 将拍取的照片保存到指定URI
        startActivityForResult(intent, CAMERA_REQUEST_CODE);
    }

    private void startActionCrop(Uri data) {


        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(data, "image/*");
        intent.putExtra("output", getUploadTempFile(data));
        intent.putExtra("crop", "true");// 可裁剪
        // aspectX aspectY 是裁剪框宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX,outputY 是裁剪图片宽高
        intent.putExtra("outputX", CROP);
        intent.putExtra("outputY", CROP);
        intent.putExtra("scale", true);//黑边
        intent.putExtra("scaleUpIfNeeded", true);//黑边
        startActivityForResult(intent, GALLERY_REQUEST_CODE);
    }

    /**
     * 用于上传的临时文件
     *
     * @param uri
     * @return
     */
    private Uri getUploadTempFile(Uri uri) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File savedir = new File(FILE_SAVEPATH);
            if (!savedir.exists()) {
                savedir.mkdirs();
            }
        } else {
            showShortToast("无法保存上传的头像，请检查SD卡是否挂载");
            return null;
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        // 照片的命名，目标文件夹下，以当前时间数字串为名称，即可确保每张照片名称不相同。
        String timeStamp = dateFormat.format(new Date());
        String thePath = ImageUtils.getAbsolutePathFromNoStandardUri(uri);
        // 如果是标准Uri
        if (StringUtils.isEmpty(thePath)) {
            thePath = ImageUtils.getAbsoluteImagePath(act, uri);
        }
        String ext = FileUtils.getFileFormat(thePath);
        ext = StringUtils.isEmpty(ext) ? "jpg" : ext;
        // 照片命名
        String cropFileName = "longsunyum_crop_" + timeStamp + "." + ext;
        // 裁剪头像的绝对路径
        protraitPath = FILE_SAVEPATH + cropFileName;
        protraitFile = new File(protraitPath);
        cropUri = Uri.fromFile(protraitFile);
        return this.cropUri;
    }

    /**
     * 用于保存拍照图片的uri
     *
     * @return
     */
    private Uri getCameraTempFile() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File savedir = new File(FILE_SAVEPATH);
            if (!savedir.exists()) {
                savedir.mkdirs();
            }

        } else {
            showShortToast("无法保存上传的头像，请检查SD卡是否挂载");
            return null;
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        // 照片的命名，目标文件夹下，以当前时间数字串为名称，即可确保每张照片名称不相同。
        String timeStamp = dateFormat.format(new Date());
        // 照片命名
        String cropFileName = "longsunyum_camera_" + timeStamp + ".jpg";
        // 裁剪头像的绝对路径
        protraitPath = FILE_SAVEPATH + cropFileName;
        protraitFile = new File(protraitPath);

        cropUri = Uri.fromFile(protraitFile);
        this.origUri = this.cropUri;
        return this.cropUri;
    }


    /**
     * Only RESULT_OK results are acted on. A gallery Uri or the camera's temp file goes to
     * startCropActivity, and the crop's result goes to handleCropResult.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        getActivity();
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {


                case GALLERY_REQUEST_CODE: {
                    startCropActivity(data.getData());
                }
                break;
                case UCrop.REQUEST_CROP: {
                    handleCropResult(data);
                } break;
                case UCrop.RESULT_ERROR: {
                    handleCropError(data);
                } break;
                case CAMERA_REQUEST_CODE: {
                    //调用相机拍照
                    File temp = new File(mTempPhotoPath);
                    startCropActivity(Uri.fromFile(temp));

                }
                break;
            }
        }

        // The superclass receives every result, including cancelled ones that this method ignores.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Removes the camera temp file, then shows UCrop's error message, or a generic text when it
     * has none.
     */
    private void handleCropError(Intent result) {
        deleteTempPhotoFile();
        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            Toast.makeText(getActivity(), cropError.getMessage(), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(getActivity(), "无法剪切选择图片", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Loads the crop output Uri into a bitmap and hands it, with the Uri, to the picture listener.
     * If loading throws, the stack trace is printed and the listener gets a null bitmap. A missing
     * Uri or listener gives an error toast instead.
     */
    private void handleCropResult(Intent result) {
        // The temp photo is deleted on every crop outcome. If no file exists at that path, nothing
        // is deleted.
        deleteTempPhotoFile();
        final Uri resultUri = UCrop.getOutput(result);
        if (resultUri != null && mOnPictureSelectedListener != null) {
            Bitmap bitmap = null;
            try {
                bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), resultUri);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mOnPictureSelectedListener.onPictureSelected(resultUri, bitmap);
        } else {
            Toast.makeText(getActivity(), "无法剪切选择图片", Toast.LENGTH_SHORT).show();
        }
    }


    public interface OnPictureSelectedListener {
        void onPictureSelected(Uri fileUri, Bitmap bitmap);
    }

    public void setOnPictureSelectedListener(OnPictureSelectedListener l) {
        mOnPictureSelectedListener = l;
    }

    /**
     * Fixed camera output path and crop destination, both set in onAttach. Every capture and every
     * crop overwrites the same two files.
     */
    private String mTempPhotoPath;
    private Uri mDestinationUri;
    private OnPictureSelectedListener mOnPictureSelectedListener;

    /**
     * Deletes only a regular file at mTempPhotoPath; a missing file or a directory there is left
     * alone.
     */
    private void deleteTempPhotoFile() {
        File tempFile = new File(mTempPhotoPath);
        if (tempFile.exists() && tempFile.isFile()) {
            tempFile.delete();
        }
    }

    //定义选择头像控件
    private SelectPicturePopupWindow mSelectPicturePopupWindow;

    /**
     * Sets the paths and the popup before any click can use them. The crop goes to cropImage.jpeg
     * in the app cache directory, and the camera writes photo.jpeg at the external storage root.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mDestinationUri = Uri.fromFile(new File(activity.getCacheDir(), "cropImage.jpeg"));
        mTempPhotoPath = Environment.getExternalStorageDirectory() + File.separator + "photo.jpeg";
        //实例化头像选择对象
        mSelectPicturePopupWindow = new SelectPicturePopupWindow(getActivity());
        mSelectPicturePopupWindow.setOnSelectedListener(this);
    }

    /**
     * 定义选择头像控件的点击事件
     *
     * @param v
     * @param position
     */
    @Override
    public void OnSelected(View v, int position) {
        // Popup positions are 0 for the camera, 1 for the gallery and 2 to only close the popup.
        // The upload dialog in ll_person lists its first two entries in the opposite order.
        switch (position) {
            case 0:
                takePhoto();
                break;

            case 1:
                pickFromGallery();
                break;
            case 2:
                mSelectPicturePopupWindow.dismissPopupWindow();
                break;
        }
    }


    /**
     * Starting UCrop with this fragment makes its result return to onActivityResult here. The
     * output is square, at most 512 by 512 pixels, produced by CropActivity and written to
     * mDestinationUri.
     */
    public void startCropActivity(Uri uri) {

        UCrop.of(uri, mDestinationUri)
                .withAspectRatio(1, 1)
                .withMaxResultSize(512, 512)
                .withTargetActivity(CropActivity.class)
                .start(getActivity(), this);

    }

    /**
     * 拍照获取
     */
    private void takePhoto() {

        mSelectPicturePopupWindow.dismissPopupWindow();
        Intent takeIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 指明存储图片或视频的地址URI
        takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mTempPhotoPath)));
        startActivityForResult(takeIntent, CAMERA_REQUEST_CODE);

    }


    @Override
    public void onResume() {
        super.onResume();
        // Requests the unread count again each time the fragment returns to the foreground.
        getMessageNum();
    }

    /**
     * Sends two requests in sequence on one worker thread. First the file at protraitPath is
     * uploaded; then the server path from that reply is sent to the profile update. Only an update
     * reply with code 1 and an attached fragment triggers the toast and the reload of iv_head from
     * the returned URL. A null or empty result at any earlier step stops the chain without a
     * message.
     */
    private void uploadImg() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                String url = "http://app.example/api/common/upload";
                CommonModel commonModel = new CommonModel(act);
                String result = commonModel.uplaodFile(url, protraitPath);
                FileBean bean = CommonParse.getInstance().getUpLoadFile(result);
                if (bean != null && bean.getData() != null) {
                    iMageurl = bean.getData().getUrl();
                    path = bean.getData().getPath();
                    if (!TextUtil.isEmpty(path)) {
                        url = "http://app.example/api/ucenter/update";
                        UserModel userModel = new UserModel(act);
                        if (!StringUtils.isEmpty(path)) {
                            result = userModel.updatePersonInfo(url, path);
                            UpdateInfoBean updateInfoBean = UserParse.getInstance().getUpdatePersonBean(result);
                            if (updateInfoBean != null) {
                                if (updateInfoBean.getCode() == 1 && getActivity() != null) {
                                    //更新成功
                                    ToastUtil.show(getActivity(), "头像更新成功");
                                    // The toast above runs on this worker thread, which has a
                                    // looper from prepare(). Only the image reload is posted to
                                    // the UI thread, and it reads the iMageurl set earlier in this
                                    // run.
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ImageLoader.getInstance().displayImage(iMageurl, iv_head, App.avatarOptions);
                                        }
                                    });
                                }
                            }
                        }
                    }

                }
                Looper.myLooper().quit();
                Looper.loop();
            }
        }).

                start();


    }

    /**
     * Server-side file path from the last upload, passed to the profile update. It is written by
     * the upload worker thread.
     */
    String path = "";
}
