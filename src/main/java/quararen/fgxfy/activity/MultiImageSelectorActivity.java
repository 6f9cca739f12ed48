package quararen.fgxfy.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;

import quararen.fgxfy.R;
import quararen.fgxfy.utils.ToastUtil;

/**
 * Picks pictures from the device's gallery (or takes one with the camera) and returns their local
 * file paths in {@link #EXTRA_RESULT}.
 */
public class MultiImageSelectorActivity extends BaseActivity {
    /** 是否显示相机 (boolean) */
    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    /** 最大图片选择数 (int) */
    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    /** 选择模式 (int): {@link #MODE_SINGLE} or {@link #MODE_MULTI} */
    public static final String EXTRA_SELECT_MODE = "select_count_mode";
    /** 默认选择的图片 (ArrayList&lt;String&gt;) */
    public static final String EXTRA_DEFAULT_SELECTED_LIST = "default_list";
    /** 选择结果 (ArrayList&lt;String&gt; of local paths) */
    public static final String EXTRA_RESULT = "select_result";
    public static final int MODE_SINGLE = 0;
    public static final int MODE_MULTI = 1;

    private static final int REQUEST_CAMERA = 100;

    private boolean showCamera;
    private int maxCount;
    private int mode;
    private ArrayList<String> images = new ArrayList<String>();
    private ArrayList<String> selected = new ArrayList<String>();
    private File cameraFile;
    private Button btn_commit;
    private BaseAdapter adapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_multi_image_selector;
    }

    @Override
    protected void afterView() {
        Intent intent = getIntent();
        showCamera = intent.getBooleanExtra(EXTRA_SHOW_CAMERA, true);
        maxCount = intent.getIntExtra(EXTRA_SELECT_COUNT, 9);
        mode = intent.getIntExtra(EXTRA_SELECT_MODE, MODE_MULTI);
        ArrayList<String> defaults = intent.getStringArrayListExtra(EXTRA_DEFAULT_SELECTED_LIST);
        if (mode == MODE_MULTI && defaults != null) {
            selected.addAll(defaults);
        }
        findViewById(R.id.mis_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_commit = (Button) findViewById(R.id.mis_commit);
        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selected.size() > 0) {
                    returnResult(selected);
                }
            }
        });
        if (mode == MODE_MULTI) {
            btn_commit.setVisibility(View.VISIBLE);
            updateCommit();
        }
        loadImages();
        final int cellSize = getResources().getDisplayMetrics().widthPixels / 3;
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return images.size() + (showCamera ? 1 : 0);
            }

            @Override
            public Object getItem(int position) {
                return showCamera ? (position == 0 ? null : images.get(position - 1)) : images.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView iv = convertView == null ? new ImageView(act) : (ImageView) convertView;
                iv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellSize));
                String path = (String) getItem(position);
                if (path == null) {
                    // 拍照
                    iv.setScaleType(ImageView.ScaleType.CENTER);
                    iv.setImageResource(android.R.drawable.ic_menu_camera);
                    iv.setBackgroundColor(Color.DKGRAY);
                    iv.setPadding(0, 0, 0, 0);
                } else {
                    iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // A selected picture gets a red frame.
                    boolean checked = selected.contains(path);
                    iv.setBackgroundColor(checked ? Color.parseColor("#F83228") : Color.BLACK);
                    int pad = checked ? 8 : 0;
                    iv.setPadding(pad, pad, pad, pad);
                    ImageLoader.getInstance().displayImage(Uri.fromFile(new File(path)).toString(), iv);
                }
                return iv;
            }
        };
        GridView gridView = (GridView) findViewById(R.id.mis_grid);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = (String) adapter.getItem(position);
                if (path == null) {
                    openCamera();
                } else if (mode == MODE_SINGLE) {
                    ArrayList<String> result = new ArrayList<String>();
                    result.add(path);
                    returnResult(result);
                } else {
                    if (selected.contains(path)) {
                        selected.remove(path);
                    } else if (selected.size() >= maxCount) {
                        ToastUtil.show(act, "最多只能选择" + maxCount + "张图片");
                    } else {
                        selected.add(path);
                    }
                    updateCommit();
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Gallery pictures, newest first.
     */
    private void loadImages() {
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            String path = cursor.getString(0);
            if (path != null && new File(path).exists()) {
                images.add(path);
            }
        }
        cursor.close();
    }

    private void updateCommit() {
        btn_commit.setText("完成(" + selected.size() + "/" + maxCount + ")");
        btn_commit.setEnabled(selected.size() > 0);
    }

    private void openCamera() {
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = getFilesDir();
        }
        dir.mkdirs();
        cameraFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        if (intent.resolveActivity(getPackageManager()) == null) {
            ToastUtil.show(act, "没有可用的相机");
            return;
        }
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA && cameraFile != null) {
            if (resultCode == RESULT_OK && cameraFile.exists()) {
                // The new photo is returned at once, with what was already picked in multi mode.
                ArrayList<String> result = new ArrayList<String>();
                if (mode == MODE_MULTI) {
                    result.addAll(selected);
                }
                result.add(cameraFile.getAbsolutePath());
                returnResult(result);
            } else {
                cameraFile.delete();
            }
        }
    }

    private void returnResult(ArrayList<String> paths) {
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_RESULT, paths);
        setResult(RESULT_OK, data);
        finish();
    }
}
