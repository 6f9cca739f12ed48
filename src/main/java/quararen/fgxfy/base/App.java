package quararen.fgxfy.base;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.StrictMode;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.xutils.x;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

import quararen.fgxfy.Constants.Constants;
import quararen.fgxfy.R;
import quararen.fgxfy.SqlData.userHelperManager;
import quararen.fgxfy.bean.UserBean.UserBean;
import quararen.fgxfy.bean.UserBean.UserInfoBean;

/**
 * 应用入口：全局用户信息、图片加载配置、本地对象缓存
 */
public class App extends Application {
    private static App instance;

    public static UserBean userBean;
    public static UserInfoBean userInfoBean;
    public static boolean isFromLoginActivity = false;
    /** 栏目标题 -> 栏目id */
    public static HashMap<String, String> channelIds = new HashMap<String, String>();
    /** 内容图片 */
    public static DisplayImageOptions options;
    /** 头像 */
    public static DisplayImageOptions avatarOptions;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // 附件用 file:// 地址交给其它应用打开
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        avatarOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.logo_big).showImageOnFail(R.drawable.logo_big)
                .cacheInMemory(true).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(options).build());

        x.Ext.init(this);
        userHelperManager.getInstance().initDataBase();
        // x.Ext keeps the first Application it is given: the accounts database is named by this one's folder
        userHelperManager.daoConfig.setDbDir(getDatabasePath(userHelperManager.daoConfig.getDbName()).getParentFile());

        initChannelIds();
    }

    private void initChannelIds() {
        channelIds.put("党建动态", Constants.DJDT);
        channelIds.put("党员风采", Constants.DYFC);
        channelIds.put("组织风采", Constants.ZZFC);
        channelIds.put("员工风采", Constants.YGFC);
        // 服务栏目名称与图标顺序一致（最后一项为在线测评，不是栏目）
        String[] ids = {Constants.TZGG, Constants.DSZS, Constants.DWSC, Constants.JZCM,
                Constants.QTWH, Constants.XFSF, Constants.YCJY};
        String[] service = getResources().getStringArray(R.array.service);
        for (int i = 0; i < ids.length && i < service.length; i++) {
            channelIds.put(service[i], ids[i]);
        }
        String[] danyuan = getResources().getStringArray(R.array.danyuan);
        if (danyuan.length > 0) {
            channelIds.put(danyuan[0], "25");
        }
    }

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    /** 保存对象，obj 为 null 时删除 */
    public synchronized boolean saveObject(Object obj, String key) {
        File file = new File(getFilesDir(), key);
        if (obj == null) {
            return file.delete();
        }
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(file));
            out.writeObject(obj);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
            return false;
        } finally {
            try {
                if (out != null) out.close();
            } catch (Exception e) {
            }
        }
    }

    public synchronized Object readObject(String key) {
        File file = new File(getFilesDir(), key);
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(file));
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
            return null;
        } finally {
            try {
                if (in != null) in.close();
            } catch (Exception e) {
            }
        }
    }

    /** 详情页字号，R.array.font_size 的下标 */
    public static int getDetailFontSize() {
        if (instance == null) return 1;
        return instance.getSharedPreferences("setting", MODE_PRIVATE).getInt("detail_font_size", 1);
    }

    public static void setDetailFontSize(int size) {
        instance.getSharedPreferences("setting", MODE_PRIVATE).edit().putInt("detail_font_size", size).apply();
    }

    /** 屏幕宽度（像素），Application 创建前也可用 */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
