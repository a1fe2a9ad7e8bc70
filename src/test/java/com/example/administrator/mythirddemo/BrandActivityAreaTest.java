/*
 * Drives the brand and activity-area screens through Robolectric against ReplacementServer. Every
 * flow starts by clicking a view on MainActivity and following the intents it starts. Each test
 * registers its own phone number. The WeChat round trip is played by wechatAnswer, which sends a
 * response through the opensdk as if from the WeChat package and hands the resulting intent to
 * WXEntryActivity.
 */
package com.example.administrator.mythirddemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.example.administrator.mythirddemo.Screens.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.example.administrator.mythirddemo.app.model.bean.UserInfoBean;
import com.example.administrator.mythirddemo.component.Common;
import com.example.administrator.mythirddemo.ui.activity.ActivityCommentActivity;
import com.example.administrator.mythirddemo.ui.activity.ActivityDetailsActivity;
import com.example.administrator.mythirddemo.ui.activity.ActivityExchangeDetails;
import com.example.administrator.mythirddemo.ui.activity.BrandActivity;
import com.example.administrator.mythirddemo.ui.activity.BrandDetailsActivity;
import com.example.administrator.mythirddemo.ui.activity.BrandDetailsInsideActivity;
import com.example.administrator.mythirddemo.wxapi.WXEntryActivity;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.ReplacementServer;

import java.util.concurrent.Callable;

/**
 * Brands, the activity area's share tasks (answered by WeChat through WXEntryActivity) and its
 * exchange offers, each from the 首页 tab against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class BrandActivityAreaTest {
    @Before
    public void setUp() {
        // The server is reset on every run and the static user cleared, so state from an earlier
        // test cannot leak in.
        ReplacementServer.start();
        ReplacementServer.reset();
        Common.setUser(null);
        clickable();
        // isShare is static and laterWechatAnswerIsNoTaskShare sets it to true, so it is put back
        // before every test.
        ActivityDetailsActivity.isShare = false;
    }

    @Test
    public void brandCarouselOpensNearestShopsAndShopDetails() {
        BrandActivity brand = start(BrandActivity.class, clickOnFirstTab(R.id.iv_brand, BrandActivity.class));
        ViewGroup carrousel = (ViewGroup) brand.findViewById(R.id.carrousel);
        waitFor(carrousel, 1);
        assertEquals(2, carrousel.getChildCount());

        carrousel.getChildAt(0).performClick();
        Intent toDetails = next(BrandDetailsActivity.class);
        assertEquals("1", toDetails.getStringExtra("brand_id"));
        BrandDetailsActivity details = start(BrandDetailsActivity.class, toDetails);
        RecyclerView list = list(details, R.id.recyclerView);
        waitFor(list, 1);
        assertEquals(2, list.getAdapter().getItemCount());

        click(list, 0);
        BrandDetailsInsideActivity inside = start(BrandDetailsInsideActivity.class, next(BrandDetailsInsideActivity.class));
        assertEquals("点都德(北京路店)", text(inside, R.id.brand_name));
        // Tapping tv_details swaps the intro for the second line: ll_line2 becomes visible while
        // brand_intro turns INVISIBLE rather than GONE.
        inside.findViewById(R.id.tv_details).performClick();
        assertEquals(View.VISIBLE, inside.findViewById(R.id.ll_line2).getVisibility());
        assertEquals(View.INVISIBLE, inside.findViewById(R.id.brand_intro).getVisibility());
    }

    @Test
    public void wechatAnswerToATaskShareCreditsTheTask() {
        login("13900000001");
        // Built through a controller instead of start so the same screen can later be paused and
        // resumed to reload its task list.
        ActivityController<ActivityCommentActivity> area = Robolectric.buildActivity(ActivityCommentActivity.class,
                clickOnFirstTab(R.id.iv_active, ActivityCommentActivity.class)).setup();
        RecyclerView tasks = pageList(area.get(), 0);
        waitFor(tasks, 1);
        click(tasks, 0);
        ActivityDetailsActivity details = start(ActivityDetailsActivity.class, next(ActivityDetailsActivity.class));

        details.findViewById(R.id.right_tv).performClick();
        // The share popup is the latest popup Robolectric recorded, and clicking friend_cicle must
        // close it before the WeChat answer arrives.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.friend_cicle).performClick();
        assertFalse(popup.isShowing());

        WXEntryActivity entry = start(WXEntryActivity.class, wechatAnswer(BaseResp.ErrCode.ERR_OK));
        waitForFinish(entry);
        assertEquals("分享成功!", ShadowToast.getTextOfLatestToast());

        // Pausing and resuming makes the area reload. The reload lands asynchronously, so the loop
        // idles and lays out up to 100 times until the first task's count reads 分享1.
        area.pause().resume();
        String shares = "";
        for (int i = 0; i < 100 && !shares.equals("分享1"); i++) {
            idle();
            layout(tasks);
            shares = text(tasks.getLayoutManager().findViewByPosition(0), R.id.tv_clicknum);
        }
        assertEquals("分享1", shares);

        // Another user who shared nothing sees none of it.
        login("13900000005");
        RecyclerView other = pageList(Robolectric.buildActivity(ActivityCommentActivity.class).setup().get(), 0);
        waitFor(other, 1);
        assertEquals("分享0", text(other.getLayoutManager().findViewByPosition(0), R.id.tv_clicknum));
    }

    @Test
    public void laterWechatAnswerIsNoTaskShare() {
        login("13900000002");
        // Marks a share as already in progress before any answer comes in. The cancelled answer is
        // delivered first and the OK answer after it, and the OK answer must still finish its
        // screen and toast success.
        ActivityDetailsActivity.isShare = true;
        start(WXEntryActivity.class, wechatAnswer(BaseResp.ErrCode.ERR_USER_CANCEL));
        WXEntryActivity entry = start(WXEntryActivity.class, wechatAnswer(BaseResp.ErrCode.ERR_OK));
        assertTrue(entry.isFinishing());
        assertEquals("分享成功!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exchangeOfferTopsUpAnElevenDigitPhone() throws Exception {
        // The top-up is paid from share profit: the first share of task 1 earns enough for 10 元.
        http("appshareproduct/share?uid=" + login("13900000003").getUid() + "&s_id=1");
        ActivityExchangeDetails exchange = openFirstOffer();
        ((EditText) exchange.findViewById(R.id.et_num)).setText("13812345678");
        final Button button = (Button) exchange.findViewById(R.id.bt_exchang);
        // With the server unreachable the click must end in the 网络出错 toast and leave the button at
        // 充值, so the same click can be retried below.
        offline(new Callable<Void>() {
            public Void call() {
                button.performClick();
                waitForToast("网络出错");
                return null;
            }
        });
        assertEquals("充值", button.getText().toString());
        button.performClick();
        // The recharge answer arrives asynchronously, so up to 100 idles run until the button text
        // turns to 充值成功.
        for (int i = 0; i < 100 && !"充值成功".equals(button.getText().toString()); i++) {
            idle();
        }
        assertEquals("充值成功", button.getText().toString());
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shortPhoneIsRefusedAndNothingSent() {
        login("13900000004");
        ActivityExchangeDetails exchange = openFirstOffer();
        ((EditText) exchange.findViewById(R.id.et_num)).setText("1381234567");
        exchange.findViewById(R.id.bt_exchang).performClick();
        assertEquals("手机号不正确", ShadowToast.getTextOfLatestToast());
        assertEquals("充值", ((Button) exchange.findViewById(R.id.bt_exchang)).getText().toString());
    }

    // ---- helpers ----

    private ActivityExchangeDetails openFirstOffer() {
        ActivityCommentActivity area = start(ActivityCommentActivity.class, clickOnFirstTab(R.id.iv_active, ActivityCommentActivity.class));
        ((ViewPager) area.findViewById(R.id.viewpager)).setCurrentItem(1);
        RecyclerView offers = pageList(area, 1);
        waitFor(offers, 1);
        click(offers, 0);
        Intent toExchange = next(ActivityExchangeDetails.class);
        assertEquals("1", toExchange.getStringExtra("exchang_id"));
        return start(ActivityExchangeDetails.class, toExchange);
    }

    /** Starts the app, clicks a view of the 首页 tab and returns the intent that click started. */
    private Intent clickOnFirstTab(int id, Class<?> opens) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        View view = main.findViewById(id);
        assertNotNull(view);
        view.performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The click may start several activities. Intents are drained until one targets the wanted
        // class, and a null at the end means none did.
        while (intent != null && !intent.getComponent().getClassName().equals(opens.getName())) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(intent);
        return intent;
    }

    /** Registers a user through appuser/addSMS and stores it the way LoginActivity does. */
    static UserInfoBean login(String phone) {
        // Static so DiscoverTest can log in the same way. Every registration uses the same
        // password and nickname and differs only in phone.
        UserInfoBean user = registered(phone, "123456", "tester");
        Common.setUser(user, RuntimeEnvironment.getApplication());
        return user;
    }

    /** WeChat's answer to a share, sent to the app the way WeChat's side of the opensdk sends it. */
    private Intent wechatAnswer(int errCode) {
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // Besides the serialized response, the bundle carries wx_token_key as WeChat's side of the
        // opensdk adds it.
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        final Intent[] sent = new Intent[1];
        // A context that claims the com.tencent.mm package and captures startActivity, so
        // MMessageActV2.send builds the intent WeChat would send without launching anything.
        Context wechat = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }

            @Override
            public void startActivity(Intent intent) {
                sent[0] = intent;
            }
        };
        MMessageActV2.Args args = new MMessageActV2.Args();
        // The answer is addressed to this app's package. send must return true, and the captured
        // intent is what WXEntryActivity is started with.
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.content = "weixin://sendresp?appid=WX_APP_ID_PLACEHOLDER";
        args.bundle = bundle;
        args.launchMode = 1;
        assertTrue(MMessageActV2.send(wechat, args));
        return sent[0];
    }

    /** The list inside page {@code page} of ActivityCommentActivity's pager. */
    private static RecyclerView pageList(ActivityCommentActivity area, int page) {
        ViewPager pager = (ViewPager) area.findViewById(R.id.viewpager);
        idle();
        // Idles first so the pager's fragments are created. The RecyclerView is the first child of
        // the page fragment's root view, so the page must already be instantiated.
        return (RecyclerView) ((ViewGroup) ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(page).getView()).getChildAt(0);
    }

    private static void click(RecyclerView list, int position) {
        // Lays the list out first, since findViewByPosition returns null for rows that were never
        // laid out.
        layout(list);
        list.getLayoutManager().findViewByPosition(position).performClick();
    }

    private static void waitForFinish(Activity activity) {
        // Runs up to 100 idle rounds, then fails if the activity still has not finished.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            idle();
        }
        assertTrue(activity.isFinishing());
    }
}
