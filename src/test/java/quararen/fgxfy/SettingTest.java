/*
 * Covers the settings screen and the password change, driving screens by setting field texts and
 * tapping buttons. The first test picks the fourth font size from the size dialog and checks that
 * an article then loads its HTML with a 20 px body font. The second signs in, walks the password
 * screen through four tries that must each end in their own toast, then checks that the old
 * password is refused and the new one signs in.
 */
package quararen.fgxfy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import quararen.fgxfy.activity.DetailArticleActivity;
import quararen.fgxfy.activity.LoginActivity;
import quararen.fgxfy.activity.MainActivity;
import quararen.fgxfy.activity.SettingActivity;
import quararen.fgxfy.activity.UpdatePswActivity;

/** Job 19: settings (version, font size for articles) and the password change. */
public class SettingTest extends UserCentreSteps {

    @Test
    public void versionAndTheFontSizeArticlesUse() {
        SettingActivity setting = launch(SettingActivity.class);
        assertEquals("1.0", ((TextView) setting.findViewById(R.id.tv_verson)).getText().toString());
        assertEquals("标准", ((TextView) setting.findViewById(R.id.tv_size)).getText().toString());
        // The size dialog lists its title, four sizes and a cancel button in that order, so item
        // index 3 is the fourth size.
        tap(setting, R.id.rl_textSize);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("字体大小\n小\n标准\n大\n特大\n取消"));
        ListView sizes = dialog.getListView();
        // performItemClick at position 3 chooses that size; idle(0) then runs pending main-looper
        // work so the label shows the choice.
        sizes.performItemClick(sizes.getChildAt(3), 3, 3);
        idle(0);
        assertEquals("特大", ((TextView) setting.findViewById(R.id.tv_size)).getText().toString());

        DetailArticleActivity article = launch(DetailArticleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DetailArticleActivity.class).putExtra("id", "1"));
        WebView body = article.findViewById(R.id.wb_details);
        // The WebView shadow records the last loadDataWithBaseURL call, so the article counts as
        // loaded once that record exists.
        waitFor("the article", () -> shadowOf(body).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf(body).getLastLoadDataWithBaseURL().data;
        // The chosen size reaches the article as a CSS body rule inside the loaded HTML, 20px for
        // this choice.
        assertTrue(html.contains("body {font-size:20px;}") && html.contains("基层党建工作推进会"));
    }

    /** Rule: after the change the new password signs in and the old one fails. */
    @Test
    public void passwordChangeChecksThenTheNewOneSignsIn() {
        signInOnScreen("123456");
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        SettingActivity setting = launch(SettingActivity.class);
        tap(setting, R.id.updatePsw);
        UpdatePswActivity change = next(UpdatePswActivity.class);
        // Each row is old password, new password, confirmation and the toast expected. Each of the
        // first three breaks one input of the last, valid try: a wrong old password, a
        // three-letter new one, then a confirmation differing in its last letter.
        String[][] tries = {{"12345x", "abcdef", "abcdef", "与原密码不一致"}, {"123456", "abc", "abc", "密码长度太短"},
                {"123456", "abcdef", "abcdeg", "两次输入密码不一致"}, {"123456", "abcdef", "abcdef", "密码更新成功"}};
        for (String[] t : tries) {
            type(change, R.id.et_old, t[0]);
            type(change, R.id.et_new, t[1]);
            type(change, R.id.et_confirm, t[2]);
            tap(change, R.id.ib_login);
            // t is a new variable in each pass, so each wait compares the latest toast with that
            // try's own message.
            waitFor(t[3], () -> lastToast().equals(t[3]));
        }
        // The successful change finishes the password screen.
        assertTrue(change.isFinishing());

        // The old password must now be refused by the backend; the refusal dialog is closed before
        // the next attempt.
        signInOnScreen("123456");
        waitFor("the refusal", () -> shownDialog().contains("密码错误"));
        SignInTest.closeDialog();
        signInOnScreen("abcdef");
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
    }

    /**
     * Signs in through the login screen's own fields and button, so the password typed is the one
     * the backend checks.
     */
    private static void signInOnScreen(String password) {
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.et_id, "zhangsan");
        type(login, R.id.et_pwd, password);
        tap(login, R.id.ib_login);
    }

    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
