/*
 * Robolectric tests for the group chat screens: the group list, joining and creating groups, a
 * conversation, sending a photo, and opening a chat from a notice. A second member is played by
 * App2, which posts to the backend over plain HTTP with its own cookie session, separate from the
 * app's. rowOf finds a message by scanning only the rows the list has laid out. That is why the
 * class runs on a tall screen, so every message of a conversation is a laid-out child. tap clicks
 * a view and then runs the main looper before the next step.
 */
package quararen.fgxfy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import quararen.fgxfy.activity.CommunicationActivity;
import quararen.fgxfy.activity.EnterGroupActivity;
import quararen.fgxfy.activity.JianLiQunLiaoActivity;
import quararen.fgxfy.activity.MessageNoticeActivity;
import quararen.fgxfy.activity.MultiImageSelectorActivity;
import quararen.fgxfy.activity.PicViewActivity;
import quararen.fgxfy.activity.QunLiaoActivity;

/** Job 21, group chat: groups, joining, creating, the conversation and its photo, new messages, the type-4 notice. */
@Config(qualifiers = "h1000dp") // a tall screen: every message of a conversation in view
public class GroupChatTest extends AppTestBase {

    /** The groups tab lists the user's groups with member counts; a group opens its conversation. */
    @Test
    public void groupsListOpensConversation() {
        signIn("zhangsan", "123456");
        QunLiaoActivity ql = launch(QunLiaoActivity.class);
        waitFor("the groups", () -> texts(ql.findViewById(R.id.listview)).contains("青年学习群"));
        String shown = texts(ql.getWindow().getDecorView());
        // texts ends each TextView's text with a newline. The checks pin the tab titles at the
        // start and the two groups with their member counts in that order.
        assertTrue(shown, shown.startsWith("工作群组\n工作交流\n") && shown.contains("第一支部工作群\n群人数：3\n青年学习群\n群人数：3"));
        // zhangsan is not yet a member of this group; joinGroupByPassword adds him to it.
        assertFalse(shown.contains("机关工作群"));

        ListView list = ((PullToRefreshListView) ql.findViewById(R.id.listview)).getRefreshableView();
        // Child 1 and position 1, because the pull header takes position 0.
        list.performItemClick(list.getChildAt(1), 1, 1); // row 0 is the pull-to-refresh header
        CommunicationActivity chat = next(CommunicationActivity.class);
        assertEquals("第一支部工作群", ((TextView) chat.findViewById(R.id.comm_title)).getText().toString());
        // One message is waited for; once it shows, the other is expected to be there as well.
        waitFor("the messages", () -> texts(chat.getWindow().getDecorView()).contains("收到"));
        assertTrue(texts(chat.getWindow().getDecorView()).contains("明天上午九点开会。"));
    }

    /** Conversation: an empty text is refused; a text is sent and shows as the user's own; a picture opens the viewer. */
    @Test
    public void conversationSendsTextAndOpensPicture() {
        signIn("zhangsan", "123456");
        CommunicationActivity chat = conversation("1");
        waitFor("the messages", () -> rowOf(chat, "收到") != null);
        // Sending with an empty field must only toast; the toast is read right after the looper
        // ran.
        tap(chat.findViewById(R.id.chat_send));
        assertEquals("发送内容不能为空", lastToast());

        EditText content = chat.findViewById(R.id.chat_content);
        content.setText("好的，准时参加");
        tap(chat.findViewById(R.id.chat_send));
        waitFor("the message sent", () -> rowOf(chat, "好的，准时参加") != null);
        // The input field is cleared once the message is sent.
        assertEquals("", content.getText().toString());
        // chatto_content exists only in the layout used for the user's own messages.
        assertTrue(rowOf(chat, "好的，准时参加").findViewById(R.id.chatto_content) != null);

        // #[001]# becomes the face picture over the same characters
        CharSequence hello = ((TextView) rowOf(chat, "大家好#[001]#").findViewById(R.id.chatfrom_content)).getText();
        ImageSpan[] faces = ((Spanned) hello).getSpans(0, hello.length(), ImageSpan.class);
        assertEquals(1, faces.length);
        // Start index 3 is just after 大家好, where the code was.
        assertEquals(3, ((Spanned) hello).getSpanStart(faces[0]));

        // The picture message is found by its sender's name.
        View picture = rowOf(chat, "赵六").findViewById(R.id.iv_image_from);
        assertEquals(View.VISIBLE, picture.getVisibility());
        tap(picture);
        // The application's shadow records activities started from any context, so the viewer's
        // intent is found there. cache_key carries the picture's URL.
        Intent viewer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PicViewActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals("http://app.example/files/p1.png", viewer.getStringExtra("cache_key"));
    }

    /** Rule: the user's own messages (admin_id = the user's id) are on the right, the others' on the left. */
    @Test
    public void ownMessagesRightOthersLeft() {
        signIn("lisi", "654321");
        CommunicationActivity chat = conversation("2");
        waitFor("the messages", () -> rowOf(chat, "本周学习资料已上传。") != null);
        View own = rowOf(chat, "本周学习资料已上传。");
        // The own-message layout has chatto_content and no chatfrom_content; the check below for
        // others is the reverse.
        assertTrue(own.findViewById(R.id.chatto_content) != null && own.findViewById(R.id.chatfrom_content) == null);
        assertEquals("李四", ((TextView) own.findViewById(R.id.tv_name_to)).getText().toString());

        App2.signInAs("zhangsan", "123456"); // zhangsan writes in the same group from his own phone
        App2.send("2", "资料已收到");
        // The backend pushes nothing to the screen, so the wait has to outlast the screen's
        // periodic check for newer messages.
        waitFor("the others' message (the 5 s lastid check)", () -> rowOf(chat, "资料已收到") != null);
        View other = rowOf(chat, "资料已收到");
        assertTrue(other.findViewById(R.id.chatfrom_content) != null && other.findViewById(R.id.chatto_content) == null);
        assertEquals("张三", ((TextView) other.findViewById(R.id.tv_name_from)).getText().toString());
    }

    /** The exchange tab's photo button: picker (via PhotoClickEvent), upload, a message with the picture. */
    @Test
    public void communicateTabSendsPhoto() throws Exception {
        signIn("zhangsan", "123456");
        QunLiaoActivity ql = launch(QunLiaoActivity.class);
        // The indicator's child tagged 1 switches the pager to page 1, the exchange page. Its
        // chat_listview is then what rowOf scans on ql.
        tap(ql.findViewById(R.id.indicator).findViewWithTag(1));
        assertEquals(1, ql.<ViewPager>findViewById(R.id.viewpage).getCurrentItem());
        waitFor("the first group's messages", () -> rowOf(ql, "收到") != null);

        tap(ql.findViewById(R.id.chat_photo));
        ShadowActivity.IntentForResult picker = shadowOf(ql).getNextStartedActivityForResult();
        assertEquals(MultiImageSelectorActivity.class.getName(), picker.intent.getComponent().getClassName());
        // The photo picker is started with request code 2.
        assertEquals(2, picker.requestCode);
        File photo = new File(ql.getCacheDir(), "photo.png");
        // A real 40x30 PNG is written, so the file sent is a valid image.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getPath());
        shadowOf(ql).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT, paths));
        // The newest message must be the last laid-out row, shown as the user's own picture.
        waitFor("the photo message", () -> {
            ListView list = ((PullToRefreshListView) ql.findViewById(R.id.chat_listview)).getRefreshableView();
            View last = list.getChildAt(list.getChildCount() - 1);
            return last != null && last.findViewById(R.id.iv_image_to) != null
                    && last.findViewById(R.id.iv_image_to).getVisibility() == View.VISIBLE;
        });
    }

    /** Joining by password from the search icon; the joined group then shows in the list. Rule: a wrong password. */
    @Test
    public void joinGroupByPassword() {
        signIn("zhangsan", "123456");
        // Built through a controller rather than launch so the test can pause and resume it. On
        // resume the list is expected to show the joined group.
        ActivityController<QunLiaoActivity> screen = Robolectric.buildActivity(QunLiaoActivity.class).setup();
        QunLiaoActivity ql = screen.get();
        waitFor("the groups", () -> texts(ql.findViewById(R.id.listview)).contains("青年学习群"));
        tap(ql.findViewById(R.id.iv_search));
        // Paused before the next screen is taken, as when another activity covers it.
        screen.pause();
        EnterGroupActivity enter = next(EnterGroupActivity.class);

        enter.<EditText>findViewById(R.id.et_pwd).setText("999999");
        tap(enter.findViewById(R.id.iv_enter));
        // The refusal comes from the backend as a toast, so it is waited for, and the screen stays
        // open.
        waitFor("the backend's refusal", () -> lastToast().equals("群密码错误"));
        assertTrue(!enter.isFinishing());

        enter.<EditText>findViewById(R.id.et_pwd).setText("333333");
        tap(enter.findViewById(R.id.iv_enter));
        waitFor("the success dialog", () -> shownDialog().contains("成功加入机关工作群"));
        waitFor("the screen to close", enter::isFinishing);

        screen.resume(); // back on the groups tab
        // After the join the group lists 3 members.
        waitFor("the joined group", () -> texts(ql.findViewById(R.id.listview)).contains("机关工作群\n群人数：3"));
    }

    /** The plus button creates a group (empty fields refused); it then shows in the list. */
    @Test
    public void createGroup() {
        signIn("zhangsan", "123456");
        ActivityController<QunLiaoActivity> screen = Robolectric.buildActivity(QunLiaoActivity.class).setup();
        QunLiaoActivity ql = screen.get();
        tap(ql.findViewById(R.id.iv_qunliao));
        screen.pause();
        JianLiQunLiaoActivity add = next(JianLiQunLiaoActivity.class);
        tap(add.findViewById(R.id.rl_chuangjian));
        // The name is checked before the password, so each empty field has its own toast in this
        // order.
        assertEquals("请输入群名", lastToast());
        add.<EditText>findViewById(R.id.et_id).setText("宣传小组");
        tap(add.findViewById(R.id.rl_chuangjian));
        assertEquals("请输入密码", lastToast());
        add.<EditText>findViewById(R.id.et_pw).setText("444444");
        tap(add.findViewById(R.id.rl_chuangjian));
        waitFor("the success dialog", () -> shownDialog().contains("建群成功"));
        waitFor("the screen to close", add::isFinishing);

        screen.resume();
        // A new group counts only its creator.
        waitFor("the new group", () -> texts(ql.findViewById(R.id.listview)).contains("宣传小组\n群人数：1"));
        // Reuses StudyTabTest's failed-refresh check on the view of pager page 0.
        StudyTabTest.failedRefreshesEnd(ql.viewPagerAdapter.getItem(0).getView());
    }

    /** A type-4 notice opens its group's conversation. */
    @Test
    public void groupNoticeOpensConversation() {
        signIn("zhangsan", "123456");
        MessageNoticeActivity notices = launch(MessageNoticeActivity.class);
        waitFor("the notices", () -> texts(notices.getWindow().getDecorView()).contains("群聊消息：第一支部工作群有新消息"));
        ListView list = ((PullToRefreshListView) notices.findViewById(R.id.listview)).getRefreshableView();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Taps every row holding a group-chat notice; only one is expected, as next then takes
            // a single CommunicationActivity.
            if (texts(list.getChildAt(i)).contains("群聊消息")) tap(list.getChildAt(i).findViewById(R.id.rl));
        }
        CommunicationActivity chat = next(CommunicationActivity.class);
        // A message of group 1 shows that the notice opened the right group.
        waitFor("group 1's messages", () -> rowOf(chat, "明天上午九点开会。") != null);
    }

    /** A user's tap; the main looper then runs (ButterKnife takes no other tap until it does). */
    private static void tap(View view) {
        // performClick returns false when the view has no click listener, so a dead button fails
        // here.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static CommunicationActivity conversation(String groupId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommunicationActivity.class);
        // group_id is passed as a string extra.
        return launch(CommunicationActivity.class, intent.putExtra("group_id", groupId));
    }

    /** The conversation row showing the text, or null. */
    private static View rowOf(Activity activity, String text) {
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.chat_listview)).getRefreshableView();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Needs the text to end a text field. The first laid-out row that matches is returned,
            // so a longer text that only begins with it does not count.
            if (texts(list.getChildAt(i)).contains(text + "\n")) return list.getChildAt(i);
        }
        return null;
    }

    /** Another member's phone: its own session with the backend. */
    private static class App2 {
        /**
         * Shared by all App2 calls. It holds the name=value part of the last Set-Cookie seen and
         * is sent with every later post.
         */
        static String cookie;

        static void signInAs(String user, String pw) {
            // Login goes to a different host than send. The cookie is still sent there because the
            // Cookie header is set by hand.
            post("http://api-host.example/api/ucenter/login", "username=" + user + "&password=" + pw);
        }

        static void send(String group, String text) {
            // Only the content is URL-encoded; the group id goes in as it is.
            post("http://app.example/api/group/send", "group_id=" + group + "&content=" + URLEncoder.encode(text, StandardCharsets.UTF_8));
        }

        static void post(String url, String form) {
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                if (cookie != null) c.setRequestProperty("Cookie", cookie);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
                String body = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
                // The whole body is the failure message, so a refusal shows what the backend said.
                assertTrue(body, body.contains("\"code\":1"));
                // split(";")[0] keeps the name=value pair and drops the attributes. Without a
                // Set-Cookie header the old cookie stays.
                if (c.getHeaderField("Set-Cookie") != null) cookie = c.getHeaderField("Set-Cookie").split(";")[0];
            } catch (java.io.IOException e) {
                // Wrapped as unchecked so callers need no throws clause.
                throw new RuntimeException(e);
            }
        }
    }
}
