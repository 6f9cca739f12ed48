/*
 * Checks the online test list that the home grid's eighth entry opens, and the exam ranking
 * reached from the user centre. An exam open to all starts the web screen with the exam url, and
 * opening that screen stores the exam under the key KaoShiIn in the app's object store. A user
 * without access to a party-members-only exam gets a refusal toast and no new screen. Ranking rows
 * open a url built from the signed-in user's random value and the exam id.
 */
package quararen.fgxfy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static quararen.fgxfy.StudyTabTest.adapter;
import static quararen.fgxfy.StudyTabTest.list;
import static quararen.fgxfy.StudyTabTest.main;
import static quararen.fgxfy.StudyTabTest.started;
import static quararen.fgxfy.StudyTabTest.tap;
import static quararen.fgxfy.StudyTabTest.waitRows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.ListView;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import quararen.fgxfy.activity.MainActivity;
import quararen.fgxfy.activity.RankingActivity;
import quararen.fgxfy.activity.WebViewActivity;
import quararen.fgxfy.activity.ZaiXianLianXiActivity;
import quararen.fgxfy.base.App;
import quararen.fgxfy.bean.ZaiXianCePingBean;

/** Job 14: online tests (ZaiXianLianXiActivity with check_exam) and the exam ranking (RankingActivity). */
public class OnlineTestsTest extends AppTestBase {

    /** The exam list as the home grid's last entry opens it. */
    static ListView exams(MainActivity main) {
        android.view.View home = main.getSupportFragmentManager().findFragmentByTag("fgxf_FRAGMENT").getView();
        GridView grid = (GridView) home.findViewById(R.id.gridview);
        // The grid must hold all 8 entries before index 7, the last, can be tapped.
        waitFor("the service grid", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 8);
        // getView builds a fresh entry view from the grid's adapter, and a click on its ll_parent
        // child is what opens the test list.
        grid.getAdapter().getView(7, null, grid).findViewById(R.id.ll_parent).performClick();
        ZaiXianLianXiActivity tests = next(ZaiXianLianXiActivity.class);
        assertEquals("在线测评", ((android.widget.TextView) tests.findViewById(R.id.tv_title)).getText().toString());
        ListView list = list(tests.findViewById(android.R.id.content));
        // Three exams make up the first page.
        waitRows(list, 3);
        return list;
    }

    @Test
    public void examFromHomeGridIsCheckedThenOpenedAndKept() {
        ListView list = exams(main("zhangsan", "123456"));
        assertTrue(texts(list), texts(list).startsWith("党员专题知识测试\n"));
        ((com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener) list.getContext()).onLastItemVisible();
        // The list's context is the activity, which is the last-item listener; calling it asks for
        // more, and state 2 with a data size of 3 shows that there are no more.
        waitFor("the end of the list", () -> adapter(list).getState() == 2);
        assertEquals(3, adapter(list).getDataSize());

        Intent exam = tap(list, 2, WebViewActivity.class); // exam 1, open to all
        assertEquals("https://api.example/exam/index/show.html?exam_id=1", exam.getStringExtra("url"));
        // Launching the web screen with that intent is what stores the exam that is read back
        // next.
        launch(WebViewActivity.class, exam);
        ZaiXianCePingBean kept = (ZaiXianCePingBean) App.getInstance().readObject("KaoShiIn");
        assertEquals(exam.getStringExtra("url"), kept.getUrl());
        // The kept exam carries the intent's url and the id of exam 1.
        assertEquals(1, kept.getID());
    }

    @Test
    public void examForPartyMembersIsRefused() {
        ListView list = exams(main("lisi", "654321"));
        // A null view is enough for performItemClick here.
        list.performItemClick(null, 1, 1); // exam 3, party members only
        waitFor("the refusal", () -> lastToast().equals("不具备考试资格"));
        // A short idle gives any delayed start time to happen before the test expects none.
        idle(300);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void rankingListsTakenExamsAndOpensTheirPage() {
        MainActivity main = main("zhangsan", "123456");
        main.findViewById(R.id.tab3_layout).performClick();
        // The ranking entry exists only once the user centre tab has built its view.
        waitFor("the user centre", () -> main.findViewById(R.id.ll_paihang) != null);
        main.findViewById(R.id.ll_paihang).performClick();
        RankingActivity ranking = next(RankingActivity.class);
        ListView list = list(ranking.findViewById(android.R.id.content));
        waitRows(list, 1);
        // Asking for more at the end leaves the single taken exam as the whole list.
        ranking.onLastItemVisible();
        waitFor("the end of the list", () -> adapter(list).getState() == 2);
        assertEquals("十九大精神学习测评\n", texts(list));
        adapter(list).getView(0, null, list).findViewById(R.id.ll_parent).performClick();
        Intent page = started();
        // The url embeds the signed-in user's random value and exam 2, the taken exam listed.
        assertEquals("https://fgxf.app.example/exam/history/ranking.html?random=" + App.userBean.getData().getRandom() + "&exam_id=2",
                page.getStringExtra("url"));
        HomeTabTest.failedPullEnds(ranking.findViewById(R.id.listview), ranking.findViewById(R.id.emptyLayout));
    }
}
