/*
 * Shows a launch screen that fetches a cover image on a worker thread while a one-second timer
 * counts down and then opens MainActivity. afterView starts both. The timer task and the skip
 * handler tv() both end by opening MainActivity and finishing. The shared Timer is cancelled in
 * tv() and in onDestroy.
 */
package quararen.fgxfy.activity;

import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Timer;
import java.util.TimerTask;

import quararen.fgxfy.R;
import quararen.fgxfy.base.App;
import quararen.fgxfy.bean.UserBean.UserModel;
import quararen.fgxfy.bean.UserBean.WelCoverBean;
import quararen.fgxfy.parser.UserParse;
import quararen.fgxfy.utils.SystemUtils;
import quararen.fgxfy.utils.ToastUtil;

public class SplashActivity extends PlainBaseActivity {
    @Bind(R.id.splash_image)
    protected ImageView splash_image;   //启动广告图
    @Bind(R.id.tv)
    protected TextView tv;        //跳过

    /*****
     * 定时器
     ******/
    private int time = 4;//设置时间为4秒

    //创建一个新线程
    Timer timer= new Timer();
    TimerTask tt;

    /*****
     * 定时器 Over
     ******/



    @Override
    protected int getContentViewId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void afterView() {
        SystemUtils.setTranStatusBar(act);


        // The cover request runs on its own thread, so the countdown starts at once without
        // waiting for it.
        getCover();  //获取广告
        try {
            //每秒执行一次倒计时
            timer.schedule(task, 0, 1000);
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    private void getCover() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The worker thread gets a Looper before the model call and any toast raised from
                // it.
                Looper.prepare();
                UserModel userModel = new UserModel(act);
                String url = "http://app.example/api/index/get_app_cover";
                String result = userModel.getWelcomCover(url);
                final WelCoverBean userBean = UserParse.getInstance().getWelCoverBean(result);
                // Only a parsed response with code 1 reaches dealUi, which is posted to the UI
                // thread because it touches the ImageView. Other parsed responses show their
                // message, and a null parse is silent.
                if (userBean!=null&&userBean.getCode()==1) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dealUi(userBean);
                        }
                    });
                } else if (userBean!=null) {
                    ToastUtil.show(act, userBean.getMsg());
                }
                Looper.myLooper().quit();
                Looper.loop();
            }
        }).start();
    }

    private void dealUi(WelCoverBean userBean) {
        if (userBean.getData()!=null){
         ImageLoader.getInstance().displayImage(userBean.getData(),splash_image, App.options);
        }
    }



    /**
     * Runs every second, starting at once. Because time is checked before it is decremented, the
     * first four runs set the label to 3, 2, 1 and 0. The fifth run, about four seconds in, sees
     * time == 0 and opens MainActivity. Its decrement then takes time to -1, so no label is set.
     */
    TimerTask task = new TimerTask() {
        public void run() {
            runOnUiThread(new Runnable() { // UI thread
                @Override
                public void run() {
                    if (time == 0) {
                        task.cancel(); //删除定时器
                        openActivity(MainActivity.class);
                        SplashActivity.this.finish();
                    }
                    time--;
                    if (time >= 0&&tv!=null) {
                        tv.setText("跳过，" + time + "秒");
                    }
                }
            });
        }
    };


    boolean flag = false;


    @OnClick(R.id.tv)
    protected void tv() {
        // Cancelling the shared Timer stops the countdown task from opening MainActivity a second
        // time.
        openActivity(MainActivity.class);
        timer.cancel();
          finish();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown however the activity ends, so no scheduled run touches a destroyed
        // activity.
        timer.cancel();
        super.onDestroy();
    }

    public static final int REQUEST_CODE = 1000;

    //run 5 秒的延时
    private void enterMain() {
        tt = new TimerTask() {
            @Override
            public void run() {
            }
        };
        timer.schedule(tt, 5000);
    }


}
