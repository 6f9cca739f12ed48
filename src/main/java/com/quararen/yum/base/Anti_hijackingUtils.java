/*
 * Shows a toast with the app name saying it has moved to the background, 2 seconds after an
 * activity pauses, unless that activity resumes first. onPause queues a delayed task on one shared
 * Timer. onResume marks the newest queued task as not to run and drops it from the list. A task
 * that fires posts to the activity's UI thread, shows the toast if it may still run, and removes
 * itself from the list.
 */
package com.quararen.yum.base;

import android.app.Activity;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

//防劫持
//应用退到后台后延时提示用户应用已在后台运行
public class Anti_hijackingUtils {
    /**
     * One Timer, and so one background thread, runs every delayed task made by this single
     * instance.
     */
    private Timer timer = null;
    /**
     * Pending tasks in the order they were queued; onResume acts only on the last one.
     */
    private List<MyTimerTask> tasks = null;
    private static Anti_hijackingUtils anti_hijackingUtils;

    /*单例模式*/
    private Anti_hijackingUtils() {
       tasks= new ArrayList<MyTimerTask>();
        timer = new Timer();
    }

    public static Anti_hijackingUtils getinstance() {
        if (anti_hijackingUtils == null) {
            anti_hijackingUtils = new Anti_hijackingUtils();
        }
        return anti_hijackingUtils;
    }

    /*
    * 当应用退到后台时候调用此方法
    * */
    public void onPause(Activity activity) {
        MyTimerTask myTimerTask = new MyTimerTask(activity);
        tasks.add(myTimerTask);
        // Example: pause at time 0 and resume at 1.5 s clears the flag, so the run at 2 s shows
        // nothing.
        timer.schedule(myTimerTask, 2000);

    }


    /*
    * activity恢复可见状态时候调用此方法
    * */
    public void onResume() {
        if(tasks.size()>0){
            // The task is not cancelled; it still fires, but its canRun check then skips the
            // toast.
            tasks.get(tasks.size()-1).setCanRun(false);
            tasks.remove(tasks.size()-1);
        }
    }


    class MyTimerTask extends TimerTask {
        private boolean canRun = true;
        //透传activity进来
        private Activity activity;

        public MyTimerTask(Activity activity) {
            this.activity = activity;
        }

        public void setCanRun(boolean canRun) {
            this.canRun = canRun;
        }

        @Override
        public void run() {
            //在TimerTask的run方法执行toast时，将其放入到主线程
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (canRun) {
                        Toast.makeText(activity, AppUtils.getAppName(activity) + "已切换至后台运行", Toast.LENGTH_LONG).show();
                        //使用完毕移除此任务
                        tasks.remove(MyTimerTask.this);
                    }
                }
            });
        }
    }
}
