/*
 * Tests the party e-home tab by adding DyEjFragment to a bare FragmentActivity after sign-in. The
 * tests read its private profile views by reflection, check the order of its three showcase
 * sections and tap each grid entry. The dues calculator's wage bands are checked on
 * DangFeiActivity. openTab sets the host and tab fields that the later steps of the same test
 * read. Grid entries are tapped through fresh views from the grid's adapter, and results come from
 * started intents or from the latest toast's numTv text.
 */
package quararen.fgxfy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import quararen.fgxfy.Fragment.DyEjFragment;
import quararen.fgxfy.activity.ChannelActivity;
import quararen.fgxfy.activity.DangFeiActivity;
import quararen.fgxfy.activity.DetailArticleActivity;
import quararen.fgxfy.activity.WebViewActivity;
import quararen.fgxfy.base.App;
import quararen.fgxfy.bean.NewBean.NewListBean;

/** The party e-home tab (DyEjFragment) and the dues calculator (DangFeiActivity). */
public class PartyHomeTest extends AppTestBase {

    /**
     * Set by openTab; the tab's views are found through this activity.
     */
    private FragmentActivity host;
    private DyEjFragment tab;

    /** Shows the tab as MainActivity does, in its own activity, and waits for the three showcase sections. */
    private ListView openTab(String user, String password) {
        signIn(user, password);
        host = launch(FragmentActivity.class);
        tab = new DyEjFragment();
        // A fragment transaction commits asynchronously, so the idle that follows lets the tab
        // attach and build its views.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commit();
        idle(10);
        ListView list = ((PullToRefreshListView) host.findViewById(R.id.listview)).getRefreshableView();
        // getCount includes the header views, so the wait ends once headers and section rows
        // together pass 9.
        waitFor("the showcase sections", () -> list.getAdapter() != null && list.getAdapter().getCount() > 9);
        return list;
    }

    /** Taps the grid's entry (the grid is the list's last header). */
    private void tapGrid(ListView list, int entry) {
        // getView at the last header position returns the grid header itself.
        GridView grid = (GridView) list.getAdapter().getView(list.getHeaderViewsCount() - 1, null, list);
        grid.getAdapter().getView(entry, null, grid).findViewById(R.id.ll_parent).performClick();
        idle(10);
    }

    private static Intent started() {
        Intent[] next = new Intent[1];
        // The one-slot array lets the lambda keep the intent it polled, since a lambda cannot
        // assign a local variable.
        waitFor("a started screen", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    private static String centerToast() {
        // The toast uses its own view, so its text is read from the numTv child.
        return String.valueOf(((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.numTv)).getText());
    }

    private static Object field(Object target, String name) throws Exception {
        // getDeclaredField finds only fields declared on the target's own class, and setAccessible
        // lets private ones be read.
        java.lang.reflect.Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }

    @Test
    public void profileGridAndShowcases() throws Exception {
        ListView list = openTab("zhangsan", "123456");
        // the profile header
        assertEquals("张三", ((TextView) field(tab, "tv_username")).getText().toString());
        // The date text must start with a yyyy-MM-dd date; anything may follow.
        assertTrue(((TextView) field(tab, "bt_rq")).getText().toString().matches("\\d{4}-\\d{2}-\\d{2}.*"));
        // three sections: title row, then two articles of channels 14, 15, 13
        int first = list.getHeaderViewsCount();
        StringBuilder rows = new StringBuilder();
        for (int i = first; i < list.getAdapter().getCount(); i++) rows.append(texts(list.getAdapter().getView(i, null, list)));
        // The section titles must come in the order of channels 14, 15, 13.
        assertTrue(rows.toString(), rows.indexOf("党员风采（第1期）") < rows.indexOf("组织风采（第1期）")
                && rows.indexOf("组织风采（第1期）") < rows.indexOf("员工风采（第1期）"));
        // The first data row is section 1's title row, and it opens channel 14.
        list.performItemClick(null, first, 0);
        Intent section = started();
        assertEquals(ChannelActivity.class.getName(), section.getComponent().getClassName());
        assertEquals("14", section.getStringExtra("chanel_id"));
        list.performItemClick(null, first + 1, 0);
        Intent article = started();
        assertEquals(DetailArticleActivity.class.getName(), article.getComponent().getClassName());
        // The article row opens the detail screen with the id of the item at that position.
        assertEquals("" + ((NewListBean.DataBean) list.getAdapter().getItem(first + 1)).getId(), article.getStringExtra("id"));
        // the grid: party affairs (channel 25), application page, dues calculator, the fourth entry's message
        tapGrid(list, 0);
        Intent affairs = started();
        assertEquals(ChannelActivity.class.getName(), affairs.getComponent().getClassName());
        assertEquals("25", affairs.getStringExtra("chanel_id"));
        tapGrid(list, 1);
        Intent apply = started();
        assertEquals(WebViewActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals("入党申请", apply.getStringExtra("title"));
        // Entry 3 starts no screen and only shows the toast.
        tapGrid(list, 3);
        assertEquals("该功能暂不开启", centerToast());
        tapGrid(list, 2);
        DangFeiActivity dues = next(DangFeiActivity.class);
        // 5000 for an in-service member falls in the 1% band: 50.0.
        assertEquals("50.0", dues(dues, 0, "5000"));
    }

    @Test
    public void nonMemberRefusedDuesCalculator() {
        ListView list = openTab("lisi", "654321");
        tapGrid(list, 2);
        assertEquals("该功能暂不开启", centerToast());
        // No screen starts for lisi.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        App.userInfoBean.getData().setIs_party(null); // a stored profile without the party flag
        // A profile with no party flag is refused the same way.
        tapGrid(list, 2);
        assertEquals("该功能暂不开启", centerToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Chooses the member type, types the wage, taps 计算 and reads the result. */
    private static String dues(DangFeiActivity screen, int type, String wage) {
        ((Spinner) screen.findViewById(R.id.spinner_dylx)).setSelection(type);
        ((EditText) screen.findViewById(R.id.et_wage)).setText(wage);
        // The idle lets the spinner choice and the typed wage reach the screen before the tap.
        idle(10);
        screen.findViewById(R.id.ib_login).performClick();
        idle(10);
        return ((TextView) screen.findViewById(R.id.tv_result)).getText().toString();
    }

    @Test
    public void duesBands() {
        DangFeiActivity screen = launch(DangFeiActivity.class);
        // 在职党员: up to 3000 0.5%, to 5000 1%, to 10000 1.5%, above 2%
        assertEquals("15.0", dues(screen, 0, "3000"));
        // The rate applies to the whole wage, not just the part above the band edge: 3001 × 0.01 =
        // 30.01.
        assertEquals("30.01", dues(screen, 0, "3001"));
        assertEquals("50.0", dues(screen, 0, "5000"));
        // The result keeps every decimal: 5001 × 0.015 = 75.015, with no rounding to cents.
        assertEquals("75.015", dues(screen, 0, "5001"));
        assertEquals("150.0", dues(screen, 0, "10000"));
        // Above 10000 the rate is 2%: 10001 × 0.02 = 200.02.
        assertEquals("200.02", dues(screen, 0, "10001"));
        // 离退休党员: up to 5000 0.5%, above 1%
        assertEquals("25.0", dues(screen, 1, "5000"));
        // For the retired type above 5000: 5001 × 0.01 = 50.01, which the three rejected inputs
        // below must leave showing.
        assertEquals("50.01", dues(screen, 1, "5001"));
        // outside 0 < wage < 1000000, or not a number, the last result stays
        assertEquals("50.01", dues(screen, 1, "0"));
        assertEquals("50.01", dues(screen, 0, "1000000"));
        assertEquals("50.01", dues(screen, 0, "."));
    }
}
