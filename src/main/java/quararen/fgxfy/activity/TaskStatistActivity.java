package quararen.fgxfy.activity;

import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import quararen.fgxfy.R;
import quararen.fgxfy.bean.NewBean.BranchListBean;
import quararen.fgxfy.bean.NewBean.NewModel;
import quararen.fgxfy.parser.NewParse;
import quararen.fgxfy.utils.StringUtils;
import quararen.fgxfy.utils.ToastUtil;
import quararen.fgxfy.view.ChartView.HistogramView;
import quararen.fgxfy.view.ChartView.RingView;

/**
 * 任务统计: finished and total branch tasks of the five task channels (same channels and order as
 * BranchTaskActivity / R.array.tast_partment).
 */
public class TaskStatistActivity extends BaseActivity {
    private static final String[] CHANNELS = {"19", "20", "21", "22", "26"};

    @Override
    protected int getContentViewId() {
        return R.layout.activity_task_statist;
    }

    @Override
    protected void afterView() {
        findViewById(R.id.ts_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getDate();
    }

    private void getDate() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                NewModel newModel = new NewModel(act);
                final int[] finish = new int[CHANNELS.length];
                final int[] total = new int[CHANNELS.length];
                boolean ok = false;
                for (int i = 0; i < CHANNELS.length; i++) {
                    String result = newModel.branchList("http://fgxf.example/api/news/task", CHANNELS[i], "1");
                    BranchListBean bean = NewParse.getInstance().getBranchList(result);
                    if (bean != null && bean.getCode() == 1 && bean.getData() != null) {
                        finish[i] = bean.getData().getFinish();
                        total[i] = bean.getData().getNumber();
                        ok = true;
                    }
                }
                final boolean success = ok;
                act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            dealUi(finish, total);
                        } else {
                            ToastUtil.show(act, "获取统计数据失败");
                        }
                    }
                });
            }
        }).start();
    }

    private void dealUi(int[] finish, int[] total) {
        String[] names = StringUtils.getArrayStr(act, R.array.tast_partment);
        int allFinish = 0;
        int allTotal = 0;
        String[] rates = new String[CHANNELS.length];
        StringBuilder detail = new StringBuilder();
        for (int i = 0; i < CHANNELS.length; i++) {
            allFinish += finish[i];
            allTotal += total[i];
            rates[i] = String.valueOf(total[i] > 0 ? finish[i] * 100 / total[i] : 0);
            detail.append(names[i]).append("：完成 ").append(finish[i]).append(" / 共 ").append(total[i]).append("\n");
        }
        ((TextView) findViewById(R.id.ts_summary)).setText("任务量：" + allTotal + "    完成数：" + allFinish
                + "    未完成数：" + (allTotal - allFinish));
        ((TextView) findViewById(R.id.ts_detail)).setText(detail.toString().trim());
        // The ring needs a positive total (each slice is value / total).
        if (allTotal > 0) {
            ((RingView) findViewById(R.id.ts_ring)).setData(
                    new int[]{Color.parseColor("#F83228"), Color.parseColor("#C7C7CC")},
                    new String[]{"已完成 " + allFinish, "未完成 " + (allTotal - allFinish)},
                    new double[]{allFinish, allTotal - allFinish});
        }
        ((HistogramView) findViewById(R.id.ts_histogram)).setData(names, rates, "%");
    }
}
