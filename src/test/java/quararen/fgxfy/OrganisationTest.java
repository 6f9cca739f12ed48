/*
 * Covers the organisation screen: a branch list filters the pull-to-refresh member list, a member
 * row opens the member detail screen, and members page in 10 rows at a time. The helpers reach the
 * app's ListBaseAdapter through the header wrapper and treat a missing adapter as not loaded yet.
 * Paging is checked through the adapter's state and the screen's mCurrentPage. A failed page
 * request must leave the page number back, so that the next scroll asks for the same page again.
 */
package quararen.fgxfy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import backend.Backend;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import org.junit.Test;
import quararen.fgxfy.activity.DetailPartyMenberActivity;
import quararen.fgxfy.activity.ZuZhiGuanXiActivity;
import quararen.fgxfy.adapter.ListBaseAdapter;

/** The organisation screen (ZuZhiGuanXiActivity): branch picker, member list, member detail. */
public class OrganisationTest extends AppTestBase {

    private static ListView members(ZuZhiGuanXiActivity screen) {
        return ((PullToRefreshListView) screen.findViewById(R.id.listview)).getRefreshableView();
    }

    private static ListBaseAdapter memberRows(ZuZhiGuanXiActivity screen) {
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) members(screen).getAdapter();
        // Null until the screen sets an adapter, so the waits can poll before the first load ends.
        return adapter == null ? null : (ListBaseAdapter) adapter.getWrappedAdapter();
    }

    private static ZuZhiGuanXiActivity open() {
        ZuZhiGuanXiActivity screen = launch(ZuZhiGuanXiActivity.class);
        // Both checks are needed, since the adapter may be missing at first and polling its count
        // would then throw.
        waitFor("the first page", () -> memberRows(screen) != null && memberRows(screen).getCount() == 10);
        return screen;
    }

    @Test
    public void branchFiltersMembersAndMemberOpensDetail() {
        signIn("zhangsan", "123456");
        ZuZhiGuanXiActivity screen = open();
        ListView branches = (ListView) screen.findViewById(R.id.cate_listview);
        waitFor("the branches", () -> branches.getAdapter() != null && branches.getAdapter().getCount() == 3);
        // A short idle lets the branch rows be laid out before the window's text is read.
        idle(10);
        String shown = texts(screen.getWindow().getDecorView());
        assertTrue(shown, shown.contains("第一党支部\n第二党支部\n机关党支部") && shown.contains("张三"));
        // Index 1 is the second branch, whose list holds 4 members.
        branches.performItemClick(branches.getChildAt(1), 1, 1);
        waitFor("branch 2's members", () -> memberRows(screen).getCount() == 4);
        // Position 1 of the wrapped adapter is the first member, after the pull header at 0.
        assertEquals("李四", ((TextView) members(screen).getAdapter().getView(1, null, members(screen)).findViewById(R.id.tv_name)).getText().toString());
        members(screen).performItemClick(null, 1, 0);
        DetailPartyMenberActivity detail = next(DetailPartyMenberActivity.class);
        TextView name = (TextView) detail.findViewById(R.id.tv_name);
        // The detail screen fills its views only after its load, so the name is awaited first.
        waitFor("the member", () -> name.getText().length() > 0);
        assertEquals("李四", name.getText().toString());
        assertEquals("lisi", ((TextView) detail.findViewById(R.id.tv_no)).getText().toString());
        assertEquals("第二党支部", ((TextView) detail.findViewById(R.id.tv_branch)).getText().toString());
        waitFor("the avatar", () -> ((ImageView) detail.findViewById(R.id.iv_thumb)).getDrawable() != null);
        // 全部 lists every branch again
        screen.findViewById(R.id.cate_title).performClick();
        waitFor("all members", () -> memberRows(screen).getCount() == 10);
    }

    @Test
    public void memberListEndsAtShortPage() {
        ZuZhiGuanXiActivity screen = open();
        // State 1 after a full first page: more may follow.
        assertEquals(1, memberRows(screen).getState());
        screen.onLastItemVisible();
        // The second page holds 3 members, 13 in all; a page of fewer than 10 rows ends the list.
        waitFor("the short second page", () -> memberRows(screen).getCount() == 13);
        idle(10);
        // State 2 after the short page: no more to load.
        assertEquals(2, memberRows(screen).getState());
        screen.onLastItemVisible();
        idle(300);
        // A further scroll at the end asks for nothing: the page stays 2 and the count stays 13.
        assertEquals(2, screen.mCurrentPage);
        assertEquals(13, memberRows(screen).getCount());
    }

    @Test
    public void failedRequestsLetPagingGoOn() {
        ZuZhiGuanXiActivity screen = open();
        PullToRefreshListView ptr = screen.findViewById(R.id.listview);
        Backend.stop();
        screen.onLastItemVisible(); // the second page fails: asked for again at the next scroll
        // A failed second page sets mCurrentPage back to 1.
        waitFor("the failed page", () -> screen.mCurrentPage == 1);
        HomeTabTest.failedPullEnds(ptr, screen.findViewById(R.id.error_layout));
        Backend.start();
        screen.onLastItemVisible();
        // With the backend back, the next scroll loads page 2 and brings the count to 13.
        waitFor("the short second page", () -> memberRows(screen).getCount() == 13);
    }
}
