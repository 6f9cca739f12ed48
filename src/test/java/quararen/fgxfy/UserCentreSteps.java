package quararen.fgxfy;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import quararen.fgxfy.activity.MainActivity;
import quararen.fgxfy.view.BadgeView;

/** Steps shared by the user-centre tests (job 15, 17, 18, 19). */
abstract class UserCentreSteps extends AppTestBase {

    /** Runs what a test's last tap posted: ButterKnife's click guard turns itself on again by a post. */
    @After
    public void settle() {
        idle(0);
    }

    /** The main screen's controller, to pause and resume it as other screens cover and uncover it. */
    static ActivityController<MainActivity> mainScreen;

    /** Signs in, opens the main screen with its permissions granted and taps the tab 我的. */
    static MainActivity openUserCentre(String user, String pw) {
        signIn(user, pw);
        // Granted before the activity is built, so its creation already finds every permission
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        // setup() runs the screen through create, start and resume. The controller is kept so
        // later steps can pause and resume the screen.
        mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainScreen.get();
        // The tab bar can only be tapped once the first tab's fragment has been added to the
        // frame.
        waitFor("the tabs", () -> ((ViewGroup) main.findViewById(R.id.framelayout_mains)).getChildCount() > 0);
        tap(main, R.id.tab3_layout);
        waitFor("the user centre", () -> main.findViewById(R.id.btn_logout) != null);
        return main;
    }

    /** Taps a view and lets the main looper run (ButterKnife takes one tap per frame). */
    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle(0);
    }

    /** The unread badge's text, or "" while it hides. */
    static String badge(MainActivity main) {
        // The badge is looked up among the siblings of its target view. Only a visible BadgeView
        // counts, so a hidden badge gives "".
        View target = main.findViewById(R.id.rl_bv);
        ViewGroup box = (ViewGroup) target.getParent();
        for (int i = 0; i < box.getChildCount(); i++)
            if (box.getChildAt(i) instanceof BadgeView && box.getChildAt(i).getVisibility() == View.VISIBLE)
                return ((BadgeView) box.getChildAt(i)).getText().toString();
        return "";
    }

    /** Data rows of a pull-to-refresh list (without its header and footer rows). */
    static int rows(PullToRefreshListView list) {
        ListView lv = list.getRefreshableView();
        // With headers or footers, the adapter's count includes them. For example, 1 header, 7
        // articles and 1 footer give a count of 9 and 7 rows.
        return lv.getAdapter() == null ? 0 : lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }

    /** Scrolls to the end of the list and lets go, as a user does to load the next page. */
    static void scrollToEnd(PullToRefreshListView list) {
        ListView lv = list.getRefreshableView();
        // Selects the last data row rather than the footer. For example, a count of 9 with 1
        // footer selects position 7.
        lv.setSelection(lv.getCount() - 1 - lv.getFooterViewsCount());
        idle(50);
        // setSelection reports no scroll state, so the idle state that triggers the next page is
        // passed in by hand.
        list.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** The row on screen at the list position (the header row is position 0). */
    static View row(PullToRefreshListView list, int position) {
        ListView lv = list.getRefreshableView();
        lv.setSelection(position);
        idle(0);
        // getChildAt counts only the rows on screen, so the first visible position is subtracted
        // from the list position.
        return lv.getChildAt(position - lv.getFirstVisiblePosition());
    }

    /** Taps the row at the list position (the header row is position 0). */
    static void tapRow(PullToRefreshListView list, int position) {
        ListView lv = list.getRefreshableView();
        // Builds a fresh row view for the position, so the row need not be on screen.
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, lv.getAdapter().getItemId(position));
    }

    /** The next activity the app started, without starting it. */
    static Intent started() {
        Intent[] next = new Intent[1];
        // A one-element array carries the result out of the lambda. getNextStartedActivity
        // consumes the intent, so each call returns a different start.
        waitFor("an activity to start", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }
}
