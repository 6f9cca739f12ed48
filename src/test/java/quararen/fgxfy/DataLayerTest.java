/*
 * Calls UserModel directly, as the screens do, and parses the replies with UserParse. One test
 * checks that a successful sign-in leaves a session the profile request then uses; the other
 * checks that a wrong password gives code 0, the backend's message and no profile. LOGIN and INFO
 * come from AppTestBase.
 */
package quararen.fgxfy;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import org.junit.Test;
import org.robolectric.Robolectric;
import quararen.fgxfy.bean.UserBean.UserBean;
import quararen.fgxfy.bean.UserBean.UserModel;
import quararen.fgxfy.parser.UserParse;

/** The data layer as the screens call it: UserModel, HttpUtil and UserParse against the backend stand-in. */
public class DataLayerTest extends AppTestBase {

    private UserModel model() {
        // Each call builds a new model on a freshly set-up plain Activity, yet the first test
        // shows the session still carries over between models.
        return new UserModel(Robolectric.buildActivity(Activity.class).setup().get());
    }

    @Test
    public void signInThenProfileInTheSameSession() {
        UserBean user = UserParse.getInstance().getUserLoginResult(model().login(LOGIN, "zhangsan", "123456", ""));
        assertEquals(1, user.getCode());
        assertEquals("张三", UserParse.getInstance().getUserInfo(model().getUserInfo(INFO)).getData().getNickname());
    }

    @Test
    public void wrongPasswordGivesTheBackendsMessage() {
        UserBean user = UserParse.getInstance().getUserLoginResult(model().login(LOGIN, "zhangsan", "bad", ""));
        assertEquals(0, user.getCode());
        assertEquals("密码错误", user.getMsg());
        // The profile request after the failed sign-in also returns code 0, so no session was
        // opened.
        assertEquals(0, UserParse.getInstance().getUserInfo(model().getUserInfo(INFO)).getCode());
    }
}
