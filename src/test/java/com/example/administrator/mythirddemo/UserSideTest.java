/*
 * Robolectric tests of the user side of the app, run against the ReplacementServer that setUp
 * starts and resets before each test. Users are created through Screens.registered; loggedIn()
 * also stores one in Common, and mine() brings up the main screen on its fourth tab. Verification
 * codes are read from the activity's private vercode field instead of from a message. Results are
 * checked both on screen and through http() and json() calls to the server. A few tests reach into
 * private fields or Robolectric shadows, such as the camera and the surface holder, to drive
 * hardware paths.
 */
package com.example.administrator.mythirddemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.example.administrator.mythirddemo.Screens.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.Settings;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.finalteam.galleryfinal.GalleryPickActivity;

import com.bumptech.glide.Glide;
import com.example.administrator.mythirddemo.app.model.bean.UserInfoBean;
import com.example.administrator.mythirddemo.component.Common;
import com.example.administrator.mythirddemo.ui.activity.AddAddressActivity;
import com.example.administrator.mythirddemo.ui.activity.AddressInfoActivity;
import com.example.administrator.mythirddemo.ui.activity.EditAdressActivity;
import com.example.administrator.mythirddemo.ui.activity.ExpressInfoActivity;
import com.example.administrator.mythirddemo.ui.activity.FavoriteActivity;
import com.example.administrator.mythirddemo.ui.activity.InviteFriendActivity;
import com.example.administrator.mythirddemo.ui.activity.LoginActivity;
import com.example.administrator.mythirddemo.ui.activity.OrderInfoActivity;
import com.example.administrator.mythirddemo.ui.activity.RegActivity;
import com.example.administrator.mythirddemo.ui.activity.ResetPwdActivity;
import com.example.administrator.mythirddemo.ui.activity.ScanActivity;
import com.example.administrator.mythirddemo.ui.activity.ShopDetailsActivity;
import com.example.administrator.mythirddemo.ui.activity.UserSelectLablesActivity;
import com.example.administrator.mythirddemo.ui.activity.WaitDeliverGoodsActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.tencent.ilivesdk.core.ILiveLoginManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import server.ReplacementServer;

/** 我的 → 用户版: account, addresses, labels, favourites, orders, invite, scan, cache. */
@RunWith(RobolectricTestRunner.class)
public class UserSideTest {

    /**
     * Application under test, used for intents, the cache directory, shadow lookups and Common's
     * stored user.
     */
    private Application app;
    /**
     * Controller of the latest MainActivity from mine(); tests pause, resume or destroy it to
     * drive lifecycle cases.
     */
    private ActivityController<MainActivity> main;

    /**
     * Runs before each test: start, then reset, then Common's static user and seller are cleared
     * so no login carries over.
     */
    @Before
    public void setUp() {
        clickable();
        ReplacementServer.start();
        ReplacementServer.reset();
        app = RuntimeEnvironment.getApplication();
        Common.setUser(null);
        Common.setSellerUserInfoBean(null);
    }

    // ---- helpers ----

    private UserInfoBean loggedIn() throws Exception {
        // Registers phone 13900000001 with password secret1, then stores the user with the app so
        // screens see a logged-in user.
        UserInfoBean user = registered("13900000001", "secret1", "小明");
        Common.setUser(user, app);
        return user;
    }

    /** MainActivity, with the 我的 tab shown. */
    private MainActivity mine() {
        // Builds and resumes MainActivity, clicks the fourth tab, idles the posted work and lays
        // out so views found by id can be clicked.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        click(main.get().findViewById(R.id.tab_fourth));
        ShadowLooper.idleMainLooper();
        layout(main.get());
        return main.get();
    }

    /**
     * Reads the private vercode field declared on the activity's own class by name; a renamed
     * field throws NoSuchFieldException.
     */
    private static String codeOf(Activity a) throws Exception {
        // the code the SMS brings: the app keeps what the server sent
        Field f = a.getClass().getDeclaredField("vercode");
        f.setAccessible(true);
        return (String) f.get(a);
    }

    private static void askCode(final Activity a) throws Exception {
        // Clicks the get-code button and waits for the send-success toast, so codeOf afterwards
        // reads the code from the reply.
        click(a.findViewById(R.id.btnGetVerify));
        awaitToast("发送成功");
    }

    // ---- register ----

    @Test
    public void registerFromMineLogsTheNewUserIn() throws Exception {
        // Reaches registration the way a user does: the main screen's login button, then the
        // register link.
        MainActivity m = mine();
        LoginActivity login = open(m, m.findViewById(R.id.btnLogin), LoginActivity.class).get();
        RegActivity reg = open(login, login.findViewById(R.id.tv_register), RegActivity.class).get();
        type(reg, R.id.phonenum, "13900000002");
        askCode(reg);
        // After one second of looper time the button shows 59 seconds left and is disabled.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("59秒后重新获取", text(reg, R.id.btnGetVerify));
        assertTrue(!reg.findViewById(R.id.btnGetVerify).isEnabled());
        // Types the code the activity holds.
        type(reg, R.id.editVerifyCode, codeOf(reg));
        type(reg, R.id.password, "secret1");
        type(reg, R.id.nickname, "小红");
        click(reg.findViewById(R.id.btnAddUser));
        // Success finishes the form and leaves the new user stored with the typed phone and
        // nickname.
        awaitToast("注册成功");
        assertTrue(reg.isFinishing());
        assertEquals("13900000002", Common.getUser(app).getPhonenum());
        assertEquals("小红", Common.getUser(app).getNickname());
    }

    @Test
    public void registerRefusesShortPhoneAndWrongCode() throws Exception {
        RegActivity reg = Robolectric.buildActivity(RegActivity.class).setup().get();
        // A seven-digit number is refused before any request, and the button stays enabled, so no
        // countdown has started.
        type(reg, R.id.phonenum, "1390000");
        click(reg.findViewById(R.id.btnGetVerify));
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        assertTrue(reg.findViewById(R.id.btnGetVerify).isEnabled());

        type(reg, R.id.phonenum, "13900000003");
        askCode(reg);
        // Picks a code that cannot match the real one: 111111 if the real code is 000000,
        // otherwise 000000.
        type(reg, R.id.editVerifyCode, "000000".equals(codeOf(reg)) ? "111111" : "000000");
        type(reg, R.id.password, "secret1");
        type(reg, R.id.nickname, "小红");
        click(reg.findViewById(R.id.btnAddUser));
        // The wrong code is refused, and no user is stored.
        assertEquals("验证错误", ShadowToast.getTextOfLatestToast());
        assertNull(Common.getUser(app));
    }

    // ---- log in ----

    @Test
    public void loginShowsTheLoggedInLayoutOnMine() throws Exception {
        // Registered over HTTP only, so the main screen still shows the logged-out layout.
        registered("13900000004", "secret1", "小明");
        MainActivity m = mine();
        assertEquals(View.VISIBLE, m.findViewById(R.id.layoutLoginBefore).getVisibility());
        final LoginActivity login = open(m, m.findViewById(R.id.btnLogin), LoginActivity.class).get();
        type(login, R.id.txt_login_user, "13900000004");
        type(login, R.id.txt_login_psw, "secret1");
        click(login.findViewById(R.id.btn_login_submit));
        // Success shows as the login screen finishing.
        await(new Check() {
            public boolean ok() {
                return login.isFinishing();
            }
        });
        UserInfoBean user = Common.getUser(app);
        assertEquals("13900000004", user.getPhonenum());
        // After a pause and resume the main screen shows the logged-in layout. Its nickname view
        // holds the phone number, and ILiveLoginManager reports the user's tencentid.
        main.pause().resume();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, m.findViewById(R.id.layoutLoginAfter).getVisibility());
        assertEquals("13900000004", text(m, R.id.nickname));
        assertEquals(user.getTencentid(), ILiveLoginManager.getInstance().getMyUserId());
    }

    @Test
    public void loginWithWrongPasswordShowsTheFailure() throws Exception {
        registered("13900000005", "secret1", "小明");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.txt_login_user, "13900000005");
        type(login, R.id.txt_login_psw, "wrong11");
        click(login.findViewById(R.id.btn_login_submit));
        // Wrong password: the failure toast appears, no user is stored and the screen stays open.
        awaitToast("登录失败,账号或密码错误!");
        assertNull(Common.getUser(app));
        assertTrue(!login.isFinishing());
    }

    // ---- reset password ----

    @Test
    public void resetPasswordThenLoginWithTheNewOne() throws Exception {
        // Reset opens from the login screen. After success it finishes, and the login screen
        // beneath it is reused to log in with the new password.
        registered("13900000006", "secret1", "小明");
        MainActivity m = mine();
        final LoginActivity login = open(m, m.findViewById(R.id.btnLogin), LoginActivity.class).get();
        ResetPwdActivity reset = open(login, login.findViewById(R.id.btnResetPwd), ResetPwdActivity.class).get();
        type(reset, R.id.phonenum, "13900000006");
        askCode(reset);
        type(reset, R.id.editVerifyCode, codeOf(reset));
        type(reset, R.id.password, "newpass1");
        type(reset, R.id.confirm_password, "newpass1");
        click(reset.findViewById(R.id.btnAddUser));
        awaitToast("密码修改成功");
        assertTrue(reset.isFinishing());

        type(login, R.id.txt_login_user, "13900000006");
        type(login, R.id.txt_login_psw, "newpass1");
        click(login.findViewById(R.id.btn_login_submit));
        await(new Check() {
            public boolean ok() {
                return login.isFinishing();
            }
        });
        assertEquals("13900000006", Common.getUser(app).getPhonenum());
    }

    @Test
    public void resetPasswordRefusesShortOrUnconfirmedPassword() throws Exception {
        // Every refusal here happens before any request. Five characters fail the six-character
        // minimum first; two different passwords then fail the confirmation. The old password
        // still logs in on the server.
        registered("13900000007", "secret1", "小明");
        ResetPwdActivity reset = Robolectric.buildActivity(ResetPwdActivity.class).setup().get();
        type(reset, R.id.phonenum, "13900000007");
        askCode(reset);
        type(reset, R.id.editVerifyCode, codeOf(reset));
        type(reset, R.id.password, "short");
        type(reset, R.id.confirm_password, "short");
        click(reset.findViewById(R.id.btnAddUser));
        assertEquals("密码长度至少六位", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.password, "newpass1");
        type(reset, R.id.confirm_password, "newpass2");
        click(reset.findViewById(R.id.btnAddUser));
        assertEquals("确认密码不一致", ShadowToast.getTextOfLatestToast());
        assertTrue(!reset.isFinishing());
        assertTrue(json("appuser/loginE?phonenum=13900000007&password=secret1").has("uid"));
    }

    // ---- log out ----

    @Test
    public void logoutClearsTheUserAndShowsTheLoginButton() throws Exception {
        // Starts logged in, so the logged-in layout shows and ILiveLoginManager holds the user's
        // tencentid.
        UserInfoBean user = loggedIn();
        MainActivity m = mine();
        assertEquals(View.VISIBLE, m.findViewById(R.id.layoutLoginAfter).getVisibility());
        assertEquals(user.getTencentid(), ILiveLoginManager.getInstance().getMyUserId());
        // right_zx logs out. The stored user and short avatar are cleared, the logged-out layout
        // returns, and ILiveLoginManager has no user id.
        click(m.findViewById(R.id.right_zx));
        ShadowLooper.idleMainLooper();
        assertNull(Common.getUser(app));
        assertNull(Common.getShortAvatar(app));
        assertEquals(View.VISIBLE, m.findViewById(R.id.layoutLoginBefore).getVisibility());
        assertNull(ILiveLoginManager.getInstance().getMyUserId());
    }

    // ---- avatar ----

    @Test
    public void avatarIsPickedShownAndUploaded() throws Exception {
        UserInfoBean user = loggedIn();
        // pickAvatar answers the picker. The upload must report success, and the avatar the server
        // returns must differ from the registered one.
        pickAvatar(mine());
        awaitToast("上传成功");
        String avatar = json("appuser/loginE?phonenum=" + user.getPhonenum() + "&password=secret1").get("avatar").getAsString();
        assertNotEquals(user.getAvatar(), avatar);
        // The avatar value starts with the app.host property plus one separator character, which
        // the substring drops. A 12-character host followed by /up/a.png leaves up/a.png, and
        // fetching it must return content.
        assertTrue(http(avatar.substring(System.getProperty("app.host").length() + 1)).length() > 0);

        // an upload that ends after the screen is closed shows nothing
        ShadowToast.reset();
        pickAvatar(mine());
        // The activity is destroyed right after the picker answers, and 500 ms of idling gives the
        // upload time to end.
        main.pause().stop().destroy();
        idle(500);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    private void pickAvatar(MainActivity m) throws Exception {
        // Clicking the avatar must start GalleryPickActivity. The picker's own request must use
        // ACTION_GET_CONTENT, and it is answered with an 8×8 PNG named me.png from the cache
        // directory.
        click(m.findViewById(R.id.iv_userimage));
        Intent picker = shadowOf(app).getNextStartedActivity();
        assertEquals(GalleryPickActivity.class.getName(), picker.getComponent().getClassName());
        Activity pick = Robolectric.buildActivity(GalleryPickActivity.class, picker).setup().get();
        Intent asked = shadowOf(pick).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, asked.getAction());
        File photo = new File(app.getCacheDir(), "me.png");
        FileOutputStream out = new FileOutputStream(photo);
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        shadowOf(pick).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    // ---- addresses ----

    @Test
    public void addressIsAddedEditedAndDeleted() throws Exception {
        loggedIn();
        MainActivity m = mine();
        ActivityController<AddressInfoActivity> info = open(m, m.findViewById(R.id.address), AddressInfoActivity.class);
        final AddressInfoActivity a = info.get();
        // No address exists yet, so the address block is hidden.
        assertEquals(View.GONE, a.findViewById(R.id.address_lin).getVisibility());

        // right_tv opens the add form from the list and saves the address on the form.
        AddAddressActivity add = open(a, a.findViewById(R.id.right_tv), AddAddressActivity.class).get();
        type(add, R.id.edi_name, "李雷");
        type(add, R.id.edi_phonenum, "13800001111");
        type(add, R.id.edi_address, "广州市天河路1号");
        click(add.findViewById(R.id.right_tv));
        awaitToast("添加收货地址成功");
        // The address screen is paused and resumed, then the street must show the saved text.
        info.pause().resume();
        await(new Check() {
            public boolean ok() {
                return "广州市天河路1号".equals(text(a, R.id.myset_address_item_street));
            }
        });
        assertEquals("李雷", text(a, R.id.myset_address_item_name));
        assertEquals(View.VISIBLE, a.findViewById(R.id.address_lin).getVisibility());

        // bianji opens editing filled in with the saved name; only the street is changed.
        EditAdressActivity edit = open(a, a.findViewById(R.id.bianji), EditAdressActivity.class).get();
        assertEquals("李雷", text(edit, R.id.edi_name));
        type(edit, R.id.edi_address, "广州市天河路2号");
        click(edit.findViewById(R.id.right_tv));
        awaitToast("编辑地址成功");
        info.pause().resume();
        await(new Check() {
            public boolean ok() {
                return "广州市天河路2号".equals(text(a, R.id.myset_address_item_street));
            }
        });

        // shanchu deletes the address. The block hides again and the stored user's
        // deliveryaddress_id becomes an empty string.
        click(a.findViewById(R.id.shanchu));
        awaitToast("删除成功");
        await(new Check() {
            public boolean ok() {
                return a.findViewById(R.id.address_lin).getVisibility() == View.GONE;
            }
        });
        assertEquals("", Common.getUser(app).getDeliveryaddress_id());
    }

    @Test
    public void addressWithAnEmptyFieldIsNotSent() throws Exception {
        UserInfoBean user = loggedIn();
        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        type(add, R.id.edi_name, "李雷");
        // A phone of a single space counts as empty and is refused.
        type(add, R.id.edi_phonenum, " ");
        type(add, R.id.edi_address, "广州市天河路1号");
        click(add.findViewById(R.id.right_tv));
        assertEquals("电话号码不能为空", ShadowToast.getTextOfLatestToast());
        // 200 ms later the server still has no address id for the user, so nothing was sent.
        Thread.sleep(200);
        assertEquals("", json("appuser/loginE?phonenum=" + user.getPhonenum() + "&password=secret1").get("deliveryaddress_id").getAsString());
    }

    // ---- labels ----

    @Test
    public void chosenLabelsAreSavedAndShownAsMine() throws Exception {
        loggedIn();
        MainActivity m = mine();
        final UserSelectLablesActivity a = open(m, m.findViewById(R.id.label), UserSelectLablesActivity.class).get();
        final ViewGroup flow = (ViewGroup) a.findViewById(R.id.keywordsFlowView);
        // Six labels arrive from the server into the flow view.
        await(new Check() {
            public boolean ok() {
                return flow.getChildCount() == 6;
            }
        });
        ViewGroup chosen = (ViewGroup) a.findViewById(R.id.wv_select_lables);
        // Each click adds one label to the chosen row, and img_clear empties that row.
        click(label(flow, "早茶"));
        click(label(flow, "读书"));
        assertEquals(2, chosen.getChildCount());
        click(a.findViewById(R.id.img_clear));
        assertEquals(0, chosen.getChildCount());
        // The first submit saves a single label.
        click(label(flow, "美食"));
        click(a.findViewById(R.id.btn_submit));
        awaitToast("添加标签成功");
        // Cleared because the next success toast has the same text as the last one.
        ShadowToast.reset();
        click(label(flow, "早茶"));
        click(a.findViewById(R.id.btn_submit));
        awaitToast("添加标签成功");
        click(label(flow, "读书"));
        // A third label, sent while offline, must fail.
        offline(new Callable<Void>() {
            public Void call() throws Exception {
                click(a.findViewById(R.id.btn_submit));
                awaitToast("添加标签失败");
                return null;
            }
        });

        // A new screen lists the saved labels in the order they were added: two of them, without
        // the one that failed, with the my_lables section shown.
        final UserSelectLablesActivity again = Robolectric.buildActivity(UserSelectLablesActivity.class).setup().get();
        final ViewGroup mine = (ViewGroup) again.findViewById(R.id.wv_search_history);
        await(new Check() {
            public boolean ok() {
                return mine.getChildCount() > 0;
            }
        });
        assertEquals(2, mine.getChildCount());
        assertEquals("美食", ((TextView) mine.getChildAt(0)).getText().toString());
        assertEquals("早茶", ((TextView) mine.getChildAt(1)).getText().toString());
        assertEquals(View.VISIBLE, again.findViewById(R.id.my_lables).getVisibility());
    }

    private static View label(ViewGroup flow, String name) {
        // Checks the flow's children in order and returns the first whose text equals name. Each
        // child is cast to TextView, and a missing name fails the test with the name as the
        // message.
        for (int i = 0; i < flow.getChildCount(); i++) {
            if (((TextView) flow.getChildAt(i)).getText().toString().equals(name)) {
                return flow.getChildAt(i);
            }
        }
        throw new AssertionError(name);
    }

    // ---- favourites ----

    @Test
    public void favouriteShopsAreListedAndOpen() throws Exception {
        UserInfoBean user = loggedIn();
        // Shop 2 is saved as a favourite over HTTP before the page opens.
        http("appsqcollection/save?uid=" + user.getUid() + "&sqinformatio_id=2");
        MainActivity m = mine();
        final FavoriteActivity a = open(m, m.findViewById(R.id.lin_like), FavoriteActivity.class).get();
        await(new Check() {
            public boolean ok() {
                return list(a).getAdapter().getItemCount() == 1;
            }
        });
        layout(a);
        View row = list(a).getChildAt(0);
        assertEquals("花城书店", ((TextView) row.findViewById(R.id.adapter_sname)).getText().toString());
        // Clicking the row must start ShopDetailsActivity, carrying the shop as a serializable
        // extra.
        click(row);
        Intent shop = shadowOf(a).getNextStartedActivity();
        assertEquals(ShopDetailsActivity.class.getName(), shop.getComponent().getClassName());
        assertNotNull(shop.getSerializableExtra("shop"));
    }

    // ---- orders ----

    /** Two orders of the user; the second one shipped with waybill SF1001 by 顺丰 (sf). */
    private UserInfoBean userWithOrders() throws Exception {
        UserInfoBean user = loggedIn();
        // Both orders are made with payment=0; only the second one's id is kept, for the shipping
        // call.
        json("appsqcommodity/addorder?uid=" + user.getUid() + "&sqcommodity_id=1&payment=0");
        String shipped = json("appsqcommodity/addorder?uid=" + user.getUid() + "&sqcommodity_id=3&payment=0").get("sqorder_id").getAsString();
        http("appsqcommodity/editdeliverGoods?sqorder_id=" + shipped + "&waybill=SF1001&expresscode=sf");
        return user;
    }

    @Test
    public void shippedOrderShowsItsTracking() throws Exception {
        userWithOrders();
        MainActivity m = mine();
        // lin_wait_receive_good lists only the shipped order.
        final WaitDeliverGoodsActivity a = open(m, m.findViewById(R.id.lin_wait_receive_good), WaitDeliverGoodsActivity.class).get();
        await(new Check() {
            public boolean ok() {
                return list(a).getAdapter().getItemCount() == 1;
            }
        });
        layout(a);
        final ExpressInfoActivity e = open(a, list(a).getChildAt(0).findViewById(R.id.order_express), ExpressInfoActivity.class).get();
        // Tracking loads at least one entry, then shows the company name and the number label.
        await(new Check() {
            public boolean ok() {
                return list(e).getAdapter().getItemCount() > 0;
            }
        });
        assertEquals("顺丰", text(e, R.id.tv_com));
        assertEquals("订单编号SF1001", text(e, R.id.tv_no));
    }

    @Test
    public void waitDeliverListsOnlyTheUnshippedOrder() throws Exception {
        userWithOrders();
        MainActivity m = mine();
        // lin_wait_deliver_good must list only the order that was not shipped.
        final WaitDeliverGoodsActivity a = open(m, m.findViewById(R.id.lin_wait_deliver_good), WaitDeliverGoodsActivity.class).get();
        await(new Check() {
            public boolean ok() {
                return list(a).getAdapter().getItemCount() > 0;
            }
        });
        // Once rows appear, 100 ms more and an idle let any further load arrive before the exact
        // count is checked; a list holding both orders would give 2.
        Thread.sleep(100);
        ShadowLooper.idleMainLooper();
        assertEquals(1, list(a).getAdapter().getItemCount());
        layout(a);
        assertEquals("1", text(list(a).getChildAt(0), R.id.order_num));
    }

    @Test
    public void orderInfoListsAllOrdersAndOpensTheAddress() throws Exception {
        userWithOrders();
        // OrderInfoActivity lists both orders. Its right_tv must open the address screen, which
        // open checks.
        final OrderInfoActivity a = Robolectric.buildActivity(OrderInfoActivity.class).setup().get();
        await(new Check() {
            public boolean ok() {
                return list(a).getAdapter().getItemCount() == 2;
            }
        });
        open(a, a.findViewById(R.id.right_tv), AddressInfoActivity.class);
    }

    // ---- invite, scan, cache, settings ----

    @Test
    public void inviteSharesToQQAndCloses() throws Exception {
        MainActivity m = mine();
        final InviteFriendActivity a = open(m, m.findViewById(R.id.invitefriend), InviteFriendActivity.class).get();
        // QQ_friend on the invite screen ends with the screen finishing.
        click(a.findViewById(R.id.QQ_friend));
        await(new Check() {
            public boolean ok() {
                return a.isFinishing();
            }
        });
    }

    @Test
    public void scanReadsTheQrCodeInACameraFrame() throws Exception {
        // Camera permission is granted first, so the scan screen can open the camera.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        MainActivity m = mine();
        ScanActivity a = open(m, m.findViewById(R.id.qrcode), ScanActivity.class).get();
        SurfaceView surface = (SurfaceView) a.findViewById(R.id.surface_view);
        // Robolectric's SurfaceView uses a fake holder. The test calls surfaceCreated on each
        // registered callback itself, which is how the scan screen gets to set up its camera.
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(surface)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback cb : holder.getCallbacks()) {
            cb.surfaceCreated(holder);
        }
        // The private camera field holds the camera the activity opened; its preview size sets the
        // frame's dimensions.
        Field f = ScanActivity.class.getDeclaredField("camera");
        f.setAccessible(true);
        Camera camera = (Camera) f.get(a);
        Camera.Size size = camera.getParameters().getPreviewSize();
        // Feeds one frame carrying the encoded text through the preview callback. The decoded text
        // must be shown, and the camera field must be null afterwards, so the activity gave up the
        // camera once it had a result.
        shadowOf(camera).invokePreviewCallback(frame("http://share.example/app/", size.width, size.height));
        assertEquals("http://share.example/app/", text(a, R.id.tv_result));
        assertNull(f.get(a));
    }

    /** An NV21 preview frame whose luminance shows the QR code of text. */
    private static byte[] frame(String text, int width, int height) throws Exception {
        // The code square is 20 pixels smaller than the shorter side and is drawn at offset 10,10,
        // leaving a white margin of at least 10 on every side. For a 640×480 preview, side is 460
        // and fills rows 10 to 469 of 480.
        int side = Math.min(width, height) - 20;
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        // NV21 holds a full luminance plane of width × height bytes followed by interleaved chroma
        // of half that size. A 640×480 frame therefore needs 460800 bytes, the first 307200 of
        // them luminance.
        byte[] data = new byte[width * height * 3 / 2];
        // Every byte starts at 255, white in luminance; only the luminance plane is written after
        // this.
        java.util.Arrays.fill(data, (byte) 255);
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                if (code.get(x, y)) {
                    // Each dark module becomes 0 at row y+10, column x+10 of the luminance plane.
                    data[(y + 10) * width + x + 10] = 0;
                }
            }
        }
        return data;
    }

    @Test
    public void cleanCacheDeletesGlideFilesAndTellsTheirSize() throws Exception {
        // Glide's photo cache directory gets one 2048-byte file before the main screen opens.
        File cache = Glide.getPhotoCacheDir(app);
        FileOutputStream out = new FileOutputStream(new File(cache, "photo.0"));
        out.write(new byte[2048]);
        out.close();
        MainActivity m = mine();
        click(m.findViewById(R.id.cleancache));
        // 2048 bytes is reported as 2.00 KB (2048 / 1024, shown with two decimals), and the
        // directory is left with no files.
        assertEquals("已清理2.00KB", ShadowToast.getTextOfLatestToast());
        assertEquals(0, cache.listFiles().length);
    }

    @Test
    public void settingsOpensTheSystemSettings() throws Exception {
        MainActivity m = mine();
        // setcenter must start an activity with the system settings action.
        click(m.findViewById(R.id.setcenter));
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(m).getNextStartedActivity().getAction());
    }
}
