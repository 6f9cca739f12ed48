/*
 * Shared constants: storage paths on external storage, key names, page size, numeric channel ids
 * kept as strings, and codes for the validation group.
 */
package quararen.fgxfy.Constants;

import android.os.Environment;

import java.io.File;

public class Constants {

    /**
     * Full path of the downloaded apk file, directly in the external storage root.
     */
    public static final String downLoadApkPath = Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator + "fgxf.apk";
    /**
     * Not final, so any caller can change the page size for everyone after it.
     */
    public static int  pageSize=7;




    /**
     * Some values differ from their constant names, for example KaoShiIng holds "KaoShiIn" and
     * Date holds "data", so stored entries match on the value.
     */
    public static final String Psw="Psw";
    public static final String userInfo = "userInfo1";
    public static final String login="login";
    public static final String KaoShiIng="KaoShiIn";
    public static final String Date="data";
    public static final String isFistIn="isFistIn";
    /**
     * App 存储信息的路径
     */
    public static final String SD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * Built on SD_PATH; the image cache folder below it is built from this path in turn.
     */
    public static final String BASE_PATH = SD_PATH + "/examplecorp/fgxf2/";
    public static final String BASE_IMAGE_CACHE = BASE_PATH + "cache/images/";
    public static final String DOWNLOADS = "/fgxf1/";
    /**
     * Channel ids sent as strings; DYEJ and DJT share "3", so a lookup by value finds the same
     * channel for both.
     */
    public final static  String FGDJ="1";
    public final static  String DYEJ="3";
    public final static  String DJT="3";
    public final static  String DJDT="4";
    public final static  String TZGG="5";
    public final static  String DSZS="6";
    public final static  String DWSC="7";
    public final static  String JZCM="8";
    public final static  String QTWH="9";
    public final static  String XFSF="10";
    public final static  String YCJY="11";
    public final static  String TSZS="12";
    public final static  String DYFC="14";
    public final static  String YGFC="13";
    public final static  String ZZFC="15";
    public final static  String WKT="16"; // 微课堂
    public final static  String ZBJ="17"; // 直播间
    public final static  String JXS="24";

    /*
 * 将验证码界面组件跳转
 * */
    public static int ValidateGroup=12;

    /*
    * 验证码验证成功
    * */
    public static int ValidateGroupSuccess = 13;
}
