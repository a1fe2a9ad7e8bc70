/*
 * Checks a discover post's detail screen against ReplacementServer: its text and comment rows, its
 * like, a comment sent first offline then online, and the logged-out path to login. Posts are
 * fetched through DiscoverDataImpl on every call, so a second post() sees server-side changes made
 * by the screens. show() opens the detail screen with the post as an intent extra.
 */
package com.example.administrator.mythirddemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static com.example.administrator.mythirddemo.Screens.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

import com.example.administrator.mythirddemo.app.model.DiscoverDataImpl;
import com.example.administrator.mythirddemo.app.model.bean.DiscoverBean;
import com.example.administrator.mythirddemo.component.Common;
import com.example.administrator.mythirddemo.ui.activity.DiscoverDetailsActivity;
import com.example.administrator.mythirddemo.ui.activity.DiscoverMessageActivity;
import com.example.administrator.mythirddemo.ui.activity.LoginActivity;
import com.example.administrator.mythirddemo.ui.activity.ShopPhotoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import rx.functions.Action1;
import server.ReplacementServer;

import java.util.concurrent.Callable;

/**
 * A discover post from appsqdynamics/listAll, its like and a comment written on it.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {
    @Before
    public void setUp() {
        // The server is reset and the user cleared before each test, so likes and comments from
        // another test are gone.
        clickable();
        ReplacementServer.start();
        ReplacementServer.reset();
        Common.setUser(null);
    }

    @Test
    public void likeAndCommentShowOnThePost() throws Exception {
        BrandActivityAreaTest.login("13700000001");
        DiscoverBean.DiscoverBeanData post = post("1");
        DiscoverDetailsActivity details = show(post);
        assertEquals(post.getSqdynamicscontent(), text(details, R.id.discover_said));
        // The list has one row more than the post has comments.
        assertEquals(1 + post.getList().size(), comments(details).getAdapter().getItemCount());

        details.findViewById(R.id.discover_image).performClick();
        assertEquals(ShopPhotoActivity.class.getName(), next().getComponent().getClassName());

        details.findViewById(R.id.icon_zan).performClick();
        waitForToast("点赞成功");
        // post("1") reloads from the server, so the like must have raised likesnum by one there,
        // not only on screen.
        assertEquals(Integer.parseInt(post.getLikesnum()) + 1, Integer.parseInt(post("1").getLikesnum()));

        details.findViewById(R.id.write_message).performClick();
        Intent toMessage = next();
        assertEquals("1", toMessage.getStringExtra("sqdynamics_id"));
        final DiscoverMessageActivity message = Robolectric.buildActivity(DiscoverMessageActivity.class, toMessage).setup().get();
        ((EditText) message.findViewById(R.id.edt_said)).setText("排队半小时，值得");
        // Offline the send fails with 留言失败, and the same screen then sends again online and must
        // succeed.
        offline(new Callable<Void>() {
            public Void call() {
                message.findViewById(R.id.right_tv).performClick();
                waitForToast("留言失败");
                return null;
            }
        });
        message.findViewById(R.id.right_tv).performClick();
        waitForToast("留言成功");

        DiscoverBean.DiscoverBeanData again = post("1");
        // The new comment is the last one in the reloaded list. A fresh detail screen shows one
        // row more than before, 2 + the original count.
        assertEquals("排队半小时，值得", again.getList().get(again.getList().size() - 1).getCommentcontent());
        assertEquals(2 + post.getList().size(), comments(show(again)).getAdapter().getItemCount());
    }

    @Test
    public void postWithoutCommentsShowsTheNoCommentRow() {
        DiscoverDetailsActivity details = show(post("2"));
        RecyclerView list = comments(details);
        // With no comments the list still holds two rows, and the second one shows 暂无收到留言 in
        // message_time.
        assertEquals(2, list.getAdapter().getItemCount());
        layout(list);
        assertEquals("暂无收到留言", text(list.getLayoutManager().findViewByPosition(1), R.id.message_time));
    }

    @Test
    public void writingWhileLoggedOutOpensLogin() {
        // setUp left no user, so writing a comment must lead to LoginActivity with a toast instead
        // of DiscoverMessageActivity.
        DiscoverDetailsActivity details = show(post("1"));
        details.findViewById(R.id.write_message).performClick();
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        assertEquals("请用户先登录!", ShadowToast.getTextOfLatestToast());
    }

    // ---- helpers ----

    /** The host's part: a post from appsqdynamics/listAll, read through the app's own data class. */
    private DiscoverBean.DiscoverBeanData post(String id) {
        final DiscoverBean[] answer = new DiscoverBean[1];
        // The Action1 stores the bean, and up to 100 idle rounds run until it has been called.
        new DiscoverDataImpl().loadDiscoverInfo().subscribe(new Action1<DiscoverBean>() {
            @Override
            public void call(DiscoverBean bean) {
                answer[0] = bean;
            }
        });
        for (int i = 0; i < 100 && answer[0] == null; i++) {
            idle();
        }
        assertNotNull(answer[0]);
        for (DiscoverBean.DiscoverBeanData post : answer[0].getData()) {
            if (post.getSqdynamics_id().equals(id)) {
                return post;
            }
        }
        // A missing id fails the test rather than returning null.
        throw new AssertionError("no post " + id);
    }

    private static DiscoverDetailsActivity show(DiscoverBean.DiscoverBeanData post) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiscoverDetailsActivity.class);
        // The post goes in under the Am key, and the comments list is laid out before returning so
        // tests can read rows by position.
        intent.putExtra("Am", post);
        DiscoverDetailsActivity details = Robolectric.buildActivity(DiscoverDetailsActivity.class, intent).setup().get();
        layout(comments(details));
        return details;
    }

    private static RecyclerView comments(DiscoverDetailsActivity details) {
        // recyclerView names a container, and the actual RecyclerView is its first child.
        return (RecyclerView) ((ViewGroup) details.findViewById(R.id.recyclerView)).getChildAt(0);
    }

    private static Intent next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }
}
