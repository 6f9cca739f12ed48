/*
 * Asks a server for a newer app version and offers to open the download link. checkVersion does
 * the request and parsing on a new thread and stores the results in static fields. The caller's
 * handler then brings the work back to its own thread, where showUpdateDialog reads those fields.
 * Versions are compared segment by segment as integers.
 */
package quararen.fgxfy.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import quararen.fgxfy.bean.CommonBean.CommonModel;

/**
 * 版本更新：/api/index/check_update 回复 {"code":1,"msg":"","data":{"version":"1.1","url":"...apk","content":"..."}}，
 * version 比本机 versionName 新时给 handler 发 100，再由 showUpdateDialog 提示。
 */
public class UpdateUtil {
    /**
     * Written by the check thread and read by the dialog; they keep their last values between
     * checks.
     */
    private static String apkUrl;
    private static String content;

    public static void checkVersion(final Activity act, final Handler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = new CommonModel(act).checkUpdate("http://fgxf.example/api/index/check_update", "android");
                // A reply that fails to parse is caught below, and then no message is sent.
                try {
                    JSONObject json = JSON.parseObject(result);
                    if (json != null && json.getIntValue("code") == 1) {
                        JSONObject data = json.getJSONObject("data");
                        // Only code 1 with a data object and a strictly newer version reaches the
                        // handler; equal or older versions stay silent.
                        if (data != null && isNewer(data.getString("version"), SystemUtils.getVersionName(act))) {
                            apkUrl = data.getString("url");
                            content = data.getString("content");
                            // The fields above are set before the message, so the dialog shown in
                            // response reads the new values.
                            handler.sendEmptyMessage(100);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public static void showUpdateDialog(final Activity act) {
        // A closing activity gets no dialog.
        if (act.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(act)
                .setTitle("发现新版本")
                .setMessage(content == null || content.length() == 0 ? "有新版本可以更新" : content)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Hands the URL to whatever app handles ACTION_VIEW for it; an empty or
                        // missing URL makes the button do nothing.
                        if (apkUrl != null && apkUrl.length() > 0) {
                            act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apkUrl)));
                        }
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }

    /** 按点分的数字逐段比较 */
    private static boolean isNewer(String remote, String local) {
        if (remote == null) {
            return false;
        }
        // Missing segments count as 0 and non-digits are stripped: "1.10" vs "1.9" gives 10 > 9,
        // so newer; "1.1" vs "1.1.0" is equal, so false; "v2" is read as 2.
        String[] r = remote.trim().split("\\.");
        String[] l = (local == null ? "" : local.trim()).split("\\.");
        for (int i = 0; i < Math.max(r.length, l.length); i++) {
            int a = i < r.length ? toInt(r[i]) : 0;
            int b = i < l.length ? toInt(l[i]) : 0;
            if (a != b) {
                return a > b;
            }
        }
        // Every segment equal: not newer.
        return false;
    }

    private static int toInt(String s) {
        try {
            // A segment with no digits becomes "", which throws and gives 0; digits too long for
            // an int also give 0.
            return Integer.parseInt(s.replaceAll("[^0-9]", ""));
        } catch (Exception e) {
            return 0;
        }
    }
}
