/*
 * Drives the live-streaming screens under Robolectric against the in-process replacement server.
 * Each test starts from a reset server with no stored viewer or seller. It then walks the app by
 * clicking views, taking the Intent the current activity started and building the next activity
 * from that same Intent, so its extras carry over. Server-side state is checked over HTTP:
 * liveRows reads the querystate "data" array, and liveShops and viewers treat a row with a
 * non-empty roomid as a shop that is live now.
 */
package com.example.administrator.mythirddemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.example.administrator.mythirddemo.Screens.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import com.example.administrator.mythirddemo.app.model.bean.SellerUserInfoBean;
import com.example.administrator.mythirddemo.component.Common;
import com.example.administrator.mythirddemo.ui.activity.LiveActivity;
import com.example.administrator.mythirddemo.ui.activity.LiveDoingActivity;
import com.example.administrator.mythirddemo.ui.activity.LoginActivity;
import com.example.administrator.mythirddemo.ui.activity.PlayerLiveActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import server.ReplacementServer;

/** The live list, replays, watching a live room and a seller going live. */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        clickable();
        // The server is reset after starting so that state changed by an earlier test, such as a
        // shop marked live or a viewer count, is not seen here.
        ReplacementServer.start();
        ReplacementServer.reset();
        app = RuntimeEnvironment.getApplication();
        // Passing app clears both the in-memory copy and the stored one;
        // userStoredBeforeARestartStillWatches relies on the two being separate.
        Common.setUser(null, app);
        Common.setSellerUserInfoBean(null, app);
        // ButterKnife ignores clicks until a posted runnable runs; one left queued by an earlier
        // test (its looper is gone) would swallow every @OnClick here.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        // The field is static, hence the null target in setBoolean.
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @Test
    public void liveListPlaysAReplay() throws Exception {
        Common.setUser(registered("13800000001", "123456", "观众01"), app);
        LiveDoingActivity list = openLiveList();
        // Rows arrive from the server asynchronously, so the test waits for the replay badge and
        // title before looking for the row to click.
        waitForTexts(list.findViewById(R.id.recyclerView), "回放", "西关糖水制作回放");

        clickRow(list, "西关糖水制作回放");
        Intent play = shadowOf(list).getNextStartedActivity();
        assertEquals(PlayerLiveActivity.class.getName(), play.getComponent().getClassName());
        PlayerLiveActivity player = Robolectric.buildActivity(PlayerLiveActivity.class, play).setup().get();
        VideoView video = (VideoView) player.findViewById(R.id.video_view);
        ShadowVideoView shadow = shadowOf(video);
        // The player must stream the replay from the replacement server's base address, which
        // start() returns, plus the replay's path.
        assertEquals(ReplacementServer.start() + "/video/replay1.mp4", shadow.getVideoURIString());
        // The prepared callback is fired by hand; the two assertions then show that the activity
        // starts playback and hides the cover image in response.
        shadow.getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
        assertEquals(View.GONE, player.findViewById(R.id.iv_cover).getVisibility());
    }

    @Test
    public void viewerJoinsChatsAndLeaves() throws Exception {
        Common.setUser(registered("13800000002", "123456", "观众02"), app);
        // Shop 1 is marked live with the seller role before the list loads, so its row shows the
        // live badge instead of a replay.
        http("apptxy/changestate?sqinformatio_id=1&state=1&role=1"); // the seller of shop 1 is live on its phone
        LiveDoingActivity list = openLiveList();
        waitForTexts(list.findViewById(R.id.recyclerView), "直播中", "老广茶餐厅");

        clickRow(list, "老广茶餐厅");
        Intent watch = shadowOf(list).getNextStartedActivity();
        assertEquals(LiveActivity.class.getName(), watch.getComponent().getClassName());
        ActivityController<LiveActivity> room = Robolectric.buildActivity(LiveActivity.class, watch).setup();
        LiveActivity live = room.get();
        waitForTexts(live.findViewById(R.id.tv_online), "在线人数：1");
        // Joining must be reported to the server: the shop 1 row now counts this one viewer.
        assertEquals(1, viewers("1"));

        ((EditText) live.findViewById(R.id.edt_message)).setText("今天有什么优惠？");
        live.findViewById(R.id.btn_send).performClick();
        waitForTexts(live.findViewById(R.id.recyclerView), "今天有什么优惠？");

        // Destroying the room must make the app report the viewer leaving; the count reaches 0
        // asynchronously, so it is polled instead of asserted once.
        room.pause().stop().destroy();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return viewers("1") == 0;
            }
        });
    }

    @Test
    public void sellerGoesLivePushesAndEnds() throws Exception {
        Common.setSellerUserInfoBean(seller(), app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fourth tab is index 3 in tabs(main); its ViewPager's page 1 holds the go-live entry.
        main.findViewById(R.id.tab_fourth).performClick();
        idle(200);
        Fragment setting = tabs(main).get(3);
        ((android.support.v4.view.ViewPager) setting.getView().findViewById(R.id.viewpager)).setCurrentItem(1);
        idle(200);
        setting.getView().findViewById(R.id.lin_live).performClick();
        Intent host = shadowOf(main).getNextStartedActivity();
        // id_status 1 opens the room as the host; joiningWithoutLiveLoginLeavesTheRoom uses 0 to
        // join as a viewer.
        assertEquals(1, host.getIntExtra("id_status", 0));

        ActivityController<LiveActivity> room = Robolectric.buildActivity(LiveActivity.class, host).setup();
        LiveActivity live = room.get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Hosting must register shop 1 as live while its viewer count stays 0, so the host
                // is not counted as a viewer.
                return viewers("1") == 0 && liveShops().contains("1");
            }
        });
        TextView push = (TextView) live.findViewById(R.id.btn_push);
        // Each click toggles the label between stopping and starting the push; after three clicks
        // the stream is pushing again. The idle calls let work posted by each toggle run before
        // the next click.
        push.performClick();
        assertEquals("停止推流", push.getText().toString());
        idle(100);
        push.performClick();
        assertEquals("开始推流", push.getText().toString());
        idle(100);
        push.performClick();
        idle(100);

        ((EditText) live.findViewById(R.id.edt_message)).setText("新品七折");
        live.findViewById(R.id.btn_send).performClick();
        waitForTexts(live.findViewById(R.id.recyclerView), "新品七折");
        // The seller's chat is stored on the server under the seller's nickname, "老广茶餐厅", set in
        // seller().
        assertTrue(http("appsqmessage/list?sqinformatio_id=1").contains("\"nickname\":\"老广茶餐厅\""));

        // Ending the room must take shop 1 off the live list; liveShops is polled until it no
        // longer contains "1".
        room.pause().stop().destroy();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return !liveShops().contains("1");
            }
        });
    }

    @Test
    public void loggedOutTapOnALiveRowOpensLogin() throws Exception {
        // setUp cleared the user, so tapping a row must route to login with a toast instead of
        // starting the player.
        LiveDoingActivity list = openLiveList();
        waitForTexts(list.findViewById(R.id.recyclerView), "西关糖水制作回放");
        clickRow(list, "西关糖水制作回放");
        assertEquals(LoginActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        assertEquals("请您先登录用户账号！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void userStoredBeforeARestartStillWatches() throws Exception {
        Common.setUser(registered("13800000003", "123456", "观众03"), app);
        Common.setUser(null); // a new process: only the stored preferences are left
        Intent start = new Intent(app, LiveDoingActivity.class);
        // The list is opened directly, without going through MainActivity, so any user it finds
        // can only come from storage.
        LiveDoingActivity list = Robolectric.buildActivity(LiveDoingActivity.class, start).setup().get();
        waitForTexts(list.findViewById(R.id.recyclerView), "西关糖水制作回放");
        clickRow(list, "西关糖水制作回放");
        assertEquals(PlayerLiveActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void joiningWithoutLiveLoginLeavesTheRoom() throws Exception {
        // Shop 1 is live but the IM session is logged out first, so joining the room must fail.
        http("apptxy/changestate?sqinformatio_id=1&state=1&role=1");
        new com.example.administrator.mythirddemo.live.presenters.LoginHelper(app,
                (com.example.administrator.mythirddemo.live.viewinface.LogoutView) null).imLogout();
        Intent watch = new Intent(app, LiveActivity.class).putExtra("id_status", 0).putExtra("sqid", "1");
        LiveActivity live = Robolectric.buildActivity(LiveActivity.class, watch).setup().get();
        assertTrue(live.isFinishing());
        assertEquals("进入直播间失败", ShadowToast.getTextOfLatestToast());
        // The result 0 and not -1 shows that shop 1 is still live but the failed join was not
        // counted as a viewer.
        assertEquals(0, viewers("1"));
    }

    /** 首页 → the live image, as a user taps it after the app starts. */
    private LiveDoingActivity openLiveList() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The 300 ms idle lets the home tab build its view before the live header is looked up in
        // it.
        idle(300);
        View header = tabs(main).get(0).getView().findViewById(R.id.livedoing);
        header.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LiveDoingActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LiveDoingActivity.class, intent).setup().get();
    }

    /**
     * Clicks the first laid-out row whose texts include text, or throws AssertionError if none
     * does.
     */
    private static void clickRow(Activity activity, String text) {
        RecyclerView rv = findRecycler(activity.findViewById(R.id.recyclerView));
        // A RecyclerView only creates row children once it is measured and laid out; the fixed
        // 1080x4000 size makes rows within that height exist as children, and rows beyond it are
        // not searched.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (texts(rv.getChildAt(i)).contains(text)) {
                rv.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /**
     * Depth-first search that returns the first RecyclerView at or below view, or null if there is
     * none. The recyclerView id may belong to a container around the list.
     */
    private static RecyclerView findRecycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        // The instanceof test in the loop condition makes a non-group view end the search at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView rv = findRecycler(((ViewGroup) view).getChildAt(i));
            if (rv != null) {
                return rv;
            }
        }
        return null;
    }

    /** The seller of shop 1 as SellerLoginActivity stores it. */
    private static SellerUserInfoBean seller() {
        SellerUserInfoBean s = new SellerUserInfoBean();
        // The uid "1" and room "1001" tie this seller to shop 1, the shop that the server queries
        // in the tests use.
        s.setUid("1");
        s.setNickname("老广茶餐厅");
        s.setRoomid("1001");
        s.setTencentid("seller1");
        return s;
    }

    /**
     * Returns the sqinformatio_id of every row whose roomid is non-empty; a row that lacks either
     * field makes get return null and the call throw.
     */
    private static List<String> liveShops() throws Exception {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : liveRows()) {
            if (!e.getAsJsonObject().get("roomid").getAsString().isEmpty()) {
                ids.add(e.getAsJsonObject().get("sqinformatio_id").getAsString());
            }
        }
        return ids;
    }

    /**
     * Returns the parsed onlinenum of the live row for shop, or -1 when the shop has no live row;
     * so -1 means not live, while 0 means live with no viewers.
     */
    private static int viewers(String shop) throws Exception {
        for (JsonElement e : liveRows()) {
            JsonObject o = e.getAsJsonObject();
            if (shop.equals(o.get("sqinformatio_id").getAsString()) && !o.get("roomid").getAsString().isEmpty()) {
                return Integer.parseInt(o.get("onlinenum").getAsString());
            }
        }
        return -1;
    }

    private static JsonArray liveRows() throws Exception {
        // Any response whose top level is not an object with a "data" array makes this throw,
        // which fails the calling test.
        return new JsonParser().parse(http("apptxy/querystate")).getAsJsonObject().getAsJsonArray("data");
    }
}
