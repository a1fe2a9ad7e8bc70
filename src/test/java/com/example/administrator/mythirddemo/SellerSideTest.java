/*
 * Robolectric tests that drive the seller side of the app against the in-process
 * ReplacementServer, started and reset before every test. Most tests first call seller(), which
 * logs in over HTTP and stores the result in Common. They then reach a screen through sellerPage()
 * and the statically imported Screens helpers. Each outcome is checked on the screen and again by
 * asking the server through http() and json(), so a screen that reports success without changing
 * the server still fails. pay() alone changes server data by reflection instead of over HTTP.
 */
package com.example.administrator.mythirddemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.example.administrator.mythirddemo.Screens.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.finalteam.galleryfinal.GalleryPickActivity;

import com.example.administrator.mythirddemo.app.model.bean.SellerShopBean;
import com.example.administrator.mythirddemo.app.model.bean.SellerUserInfoBean;
import com.example.administrator.mythirddemo.component.Common;
import com.example.administrator.mythirddemo.ui.activity.AddBankCardActivity;
import com.example.administrator.mythirddemo.ui.activity.ExpressInfoActivity;
import com.example.administrator.mythirddemo.ui.activity.GetExpressComCodeActivity;
import com.example.administrator.mythirddemo.ui.activity.InComeActivity;
import com.example.administrator.mythirddemo.ui.activity.MarketHelpActivity;
import com.example.administrator.mythirddemo.ui.activity.MarketOrderActivity;
import com.example.administrator.mythirddemo.ui.activity.MarketShareActivity;
import com.example.administrator.mythirddemo.ui.activity.MyGradeActivity;
import com.example.administrator.mythirddemo.ui.activity.OrderListActivity;
import com.example.administrator.mythirddemo.ui.activity.PreBuyActivity;
import com.example.administrator.mythirddemo.ui.activity.ReviewActivity;
import com.example.administrator.mythirddemo.ui.activity.SellShopUpload;
import com.example.administrator.mythirddemo.ui.activity.DiscoverActivity;
import com.example.administrator.mythirddemo.ui.activity.DiscoverDetailsActivity;
import com.example.administrator.mythirddemo.ui.activity.SellerLoginActivity;
import com.example.administrator.mythirddemo.ui.activity.SellerShopActivity;
import com.example.administrator.mythirddemo.ui.activity.SellerShopDetailsActivity;
import com.example.administrator.mythirddemo.ui.activity.ShopCircleActivity;
import com.example.administrator.mythirddemo.ui.activity.TakeCashActivity;
import com.example.administrator.mythirddemo.ui.activity.WriteExpressCodeActivity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.ilivesdk.core.ILiveLoginManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import server.ReplacementServer;

/** 我的 → 商家版: seller login, password, goods, orders, income, circle, grade, reviews, invite. */
@RunWith(RobolectricTestRunner.class)
public class SellerSideTest {

    /**
     * Application under test, taken from Robolectric in setUp; used for intents, the cache
     * directory, shadow lookups and Common's stored seller.
     */
    private Application app;
    /**
     * Controller of the latest MainActivity built by sellerPage(); each call replaces it.
     */
    private ActivityController<MainActivity> main;

    /**
     * Runs before each test, calling start before reset. The tests rely on the seeded data being
     * in place at their start: two goods and one order in shop 1, a 30.00 balance, and seller01
     * with password 123456.
     */
    @Before
    public void setUp() {
        clickable();
        ReplacementServer.start();
        ReplacementServer.reset();
        app = RuntimeEnvironment.getApplication();
        // Common's user and seller are static, so they are cleared through the one-argument
        // setters; tests that need a seller call seller() afterwards.
        Common.setUser(null);
        Common.setSellerUserInfoBean(null);
    }

    /**
     * Runs the main looper's pending tasks after each test, so work posted by the last screen runs
     * before the next test begins.
     */
    @After
    public void tearDown() {
        ShadowLooper.idleMainLooper();
    }

    // ---- helpers ----

    /** The payment stand-in answers unpaid; as its one exception, the test pays an order itself in
     *  the running server's store (loaded in another class loader, so reached by reflection). */
    private static void pay(String orderId) throws Exception {
        // Follows a fixed chain of private fields: the object kept in that system property, its
        // val$server field, that object's store, then the store's orders. A renamed field anywhere
        // in the chain throws NoSuchFieldException instead of being skipped.
        Object server = field(System.getProperties().get("server.replacement.reset"), "val$server");
        // Each order is used through get(String) and addProperty(String, String), both looked up
        // by reflection, because the order types cannot be named here.
        for (Object order : (Iterable<?>) field(field(server, "store"), "orders")) {
            // An order without sqorder_id makes id null, and the next call then throws
            // NullPointerException.
            Object id = order.getClass().getMethod("get", String.class).invoke(order, "sqorder_id");
            // Every order whose sqorder_id string equals orderId gets payresult "1". If none
            // matches, nothing changes and no error is raised; only a later check on paid totals
            // would notice.
            if (orderId.equals(id.getClass().getMethod("getAsString").invoke(id))) {
                order.getClass().getMethod("addProperty", String.class, String.class).invoke(order, "payresult", "1");
            }
        }
    }

    /**
     * Reads a field declared on the object's own runtime class, private or not. getDeclaredField
     * does not find an inherited field and throws NoSuchFieldException.
     */
    private static Object field(Object o, String name) throws Exception {
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** The seeded seller (shop 1) stored the way SellerLoginActivity stores it. */
    private SellerUserInfoBean seller() throws Exception {
        // Logs in as seller01 through the server's loginS endpoint and copies the response fields
        // into a fresh SellerUserInfoBean.
        JsonObject j = new JsonParser().parse(http("appuser/loginS?squsername=seller01&password=123456")).getAsJsonObject();
        SellerUserInfoBean s = new SellerUserInfoBean();
        s.setUid(j.get("squser_id").getAsString());
        s.setNickname(j.get("name").getAsString());
        s.setPath(j.get("path").getAsString());
        // The response's path value fills both path and avatar.
        s.setAvatar(j.get("path").getAsString());
        s.setRoomid(j.get("roomid").getAsString());
        s.setTencentid(j.get("tencentid").getAsString());
        // Stored with the two-argument setter, which is given the app. The bean is returned so
        // tests can compare screen text with its nickname.
        Common.setSellerUserInfoBean(s, app);
        return s;
    }

    /** MainActivity with 我的 → 商家版 shown. */
    private MainActivity sellerPage() {
        // setup() takes the activity through create, start and resume.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // Clicks the fourth tab. Idling afterwards runs whatever the click posted before the pager
        // is used.
        click(main.get().findViewById(R.id.tab_fourth));
        ShadowLooper.idleMainLooper();
        ((ViewPager) main.get().findViewById(R.id.viewpager)).setCurrentItem(1);
        // Idles again so the switch to page index 1 is applied before layout.
        ShadowLooper.idleMainLooper();
        // Lays out the window so the views found by id have sizes and list rows exist for
        // getChildAt.
        layout(main.get());
        return main.get();
    }

    /**
     * Waits until the activity's RecyclerView adapter reports exactly rows items. The check is
     * equality, not at-least: with rows of 1, an adapter that ends with 2 items never passes.
     */
    private static void awaitRows(final Activity a, final int rows) throws Exception {
        await(new Check() {
            public boolean ok() {
                return list(a).getAdapter().getItemCount() == rows;
            }
        });
        // Lays out afterwards so the row views exist, because adapter items alone create no
        // children for getChildAt.
        layout(a);
    }

    /** Answers the galleryfinal stand-in's picker with a small image. */
    private void pickPhoto() throws Exception {
        // Takes the next activity the app asked to start, which must be galleryfinal's
        // GalleryPickActivity. The click that opens the picker therefore has to come right before
        // this call.
        Intent picker = shadowOf(app).getNextStartedActivity();
        assertEquals(GalleryPickActivity.class.getName(), picker.getComponent().getClassName());
        // Starts the picker with that same intent. The picker in turn asks for another activity,
        // and that request is captured as asked.
        Activity pick = Robolectric.buildActivity(GalleryPickActivity.class, picker).setup().get();
        Intent asked = shadowOf(pick).getNextStartedActivity();
        // Writes an 8×8 PNG named goods.png to the cache directory, replacing any earlier file.
        // The file must exist before its Uri is handed back.
        File photo = new File(app.getCacheDir(), "goods.png");
        FileOutputStream out = new FileOutputStream(photo);
        android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // Answers asked with RESULT_OK and the photo's file Uri, which the picker takes as the
        // chosen image.
        shadowOf(pick).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    /**
     * Returns the data array of the server's commodity list for one shop id, read straight from
     * the server.
     */
    private static JsonArray goods(String shop) throws Exception {
        return json("appsqcommodity/list?sqinformatio_id=" + shop).getAsJsonArray("data");
    }

    /**
     * Compares commodityname exactly, one entry at a time. An empty shop, or a name that differs
     * by any character, gives false.
     */
    private static boolean hasGoods(String shop, String name) throws Exception {
        for (JsonElement e : goods(shop)) {
            if (name.equals(e.getAsJsonObject().get("commodityname").getAsString())) {
                return true;
            }
        }
        return false;
    }

    // ---- seller login ----

    @Test
    public void sellerLogsInFromTheSellerPage() throws Exception {
        // No seller is stored yet, so the income entry leads to the login screen instead, together
        // with a prompt toast.
        MainActivity m = sellerPage();
        final SellerLoginActivity login = open(m, m.findViewById(R.id.lin_shouru), SellerLoginActivity.class).get();
        assertEquals("请商家登录", ShadowToast.getTextOfLatestToast());
        // The same seeded credentials seller() sends over HTTP.
        type(login, R.id.txt_login_user, "seller01");
        type(login, R.id.txt_login_psw, "123456");
        click(login.findViewById(R.id.btn_login_submit));
        // Success shows as the login screen finishing itself.
        await(new Check() {
            public boolean ok() {
                return login.isFinishing();
            }
        });
        // The stored seller now has uid 1, and ILiveLoginManager reports seller1 as the logged-in
        // id.
        assertEquals("1", Common.getSellerUserInfoBean(app).getUid());
        assertEquals("seller1", ILiveLoginManager.getInstance().getMyUserId());
    }

    @Test
    public void sellerLoginWithWrongPasswordShowsTheFailure() throws Exception {
        // Built on its own, without the main page, since only the login result matters here.
        SellerLoginActivity login = Robolectric.buildActivity(SellerLoginActivity.class).setup().get();
        type(login, R.id.txt_login_user, "seller01");
        type(login, R.id.txt_login_psw, "654321");
        click(login.findViewById(R.id.btn_login_submit));
        // The failure toast must appear, no seller may be stored, and the screen must stay open
        // for another try.
        awaitToast("登录失败,账号或密码错误!");
        assertNull(Common.getSellerUserInfoBean(app));
        assertFalse(login.isFinishing());
    }

    @Test
    public void logoutForgetsTheSavedSellerPassword() throws Exception {
        // Logs in through the screen itself, not seller(), so that whatever the screen keeps from
        // this login is in place before the logout.
        final SellerLoginActivity login = Robolectric.buildActivity(SellerLoginActivity.class).setup().get();
        type(login, R.id.txt_login_user, "seller01");
        type(login, R.id.txt_login_psw, "123456");
        click(login.findViewById(R.id.btn_login_submit));
        await(new Check() {
            public boolean ok() {
                return login.isFinishing();
            }
        });
        MainActivity m = sellerPage();
        // right_zx on the seller page logs out; idling runs its posted work.
        click(m.findViewById(R.id.right_zx));
        ShadowLooper.idleMainLooper();
        // A login screen created after the logout must come up with an empty password field.
        SellerLoginActivity again = Robolectric.buildActivity(SellerLoginActivity.class).setup().get();
        assertEquals("", text(again, R.id.txt_login_psw));
    }

    // ---- change password ----

    private PopupWindow passwordPopup(MainActivity m, String password) {
        // lin_psd shows a popup, taken as the latest popup window Robolectric knows of, which must
        // be showing. The new password goes into its txt_login_user field and tv_submit sends it.
        // The popup is returned so callers can check whether it closed.
        click(m.findViewById(R.id.lin_psd));
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ((EditText) popup.getContentView().findViewById(R.id.txt_login_user)).setText(password);
        click(popup.getContentView().findViewById(R.id.tv_submit));
        return popup;
    }

    @Test
    public void changedSellerPasswordLogsIn() throws Exception {
        // A stored seller is set up first, so the seller page has a logged-in seller whose
        // password can be changed.
        seller();
        MainActivity m = sellerPage();
        PopupWindow popup = passwordPopup(m, "abc123");
        // The popup is already closed right after the click, before the success toast is awaited.
        assertFalse(popup.isShowing());
        awaitToast("修改密码成功");
        // A login response longer than 20 characters counts as success, and one of 20 or fewer as
        // failure. The new password must therefore log in, and the old one must not.
        assertTrue(http("appuser/loginS?squsername=seller01&password=abc123").length() > 20);
        assertTrue(http("appuser/loginS?squsername=seller01&password=123456").length() <= 20);
    }

    @Test
    public void blankSellerPasswordIsNotSent() throws Exception {
        seller();
        MainActivity m = sellerPage();
        // Three spaces count as blank.
        passwordPopup(m, "   ");
        // The refusal toast is checked at once, without waiting.
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        // 300 ms of real time and an idle give any request that was sent a chance to arrive. The
        // old password still logging in afterwards shows that none was sent.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertTrue(http("appuser/loginS?squsername=seller01&password=123456").length() > 20);
    }

    // ---- goods ----

    private static View row(Activity a, int i) {
        // Takes the i-th visible child of the ListView, so the list must be laid out first, and i
        // counts from the first row on screen. From that row it takes drag_view, whose children
        // are the row's controls.
        ListView list = (ListView) a.findViewById(R.id.list);
        return list.getChildAt(i).findViewById(R.id.drag_view);
    }

    @Test
    public void goodsAreListedOpenedDeletedAndPublished() throws Exception {
        seller();
        MainActivity m = sellerPage();
        // The shop-management entry opens the goods list.
        final SellerShopActivity shop = open(m, m.findViewById(R.id.lin_shop_manage), SellerShopActivity.class).get();
        // Waits for the adapter to be set, then lays out so the rows exist. The seeded shop 1 has
        // two goods.
        await(new Check() {
            public boolean ok() {
                return ((ListView) shop.findViewById(R.id.list)).getAdapter() != null;
            }
        });
        layout(shop);
        assertEquals(2, ((ListView) shop.findViewById(R.id.list)).getCount());

        // In the first row, child 1 of drag_view opens the buy screen for that product, whose name
        // travels in the intent extras.
        PreBuyActivity buy = open(shop, ((ViewGroup) row(shop, 0)).getChildAt(1), PreBuyActivity.class).get();
        assertEquals("虾饺皇", buy.getIntent().getStringExtra("name"));

        // Child 0 of the second row's drag_view deletes that product. The row leaves the list at
        // once, the toast follows, and the server no longer lists the product.
        click(((ViewGroup) row(shop, 1)).getChildAt(0));
        assertEquals(1, ((ListView) shop.findViewById(R.id.list)).getCount());
        awaitToast("删除成功");
        assertFalse(hasGoods("1", "叉烧包"));

        // right_tv on the goods list opens the upload form. Its iv starts the photo picker, which
        // pickPhoto() answers.
        SellShopUpload upload = open(shop, shop.findViewById(R.id.right_tv), SellShopUpload.class).get();
        click(upload.findViewById(R.id.iv));
        pickPhoto();
        type(upload, R.id.et_name, "流沙包");
        type(upload, R.id.et_diaopai, "25");
        // et_xiaoshou is the field that becomes the product's discountprice on the server, as the
        // edit test below shows.
        type(upload, R.id.et_xiaoshou, "18");
        type(upload, R.id.et_num, "40");
        // right_tv on the form submits it.
        click(upload.findViewById(R.id.right_tv));
        awaitToast("上传成功");
        // After success the form starts a new goods list. That list must show two goods again: the
        // one left after the deletion plus the new one.
        final SellerShopActivity again = started(upload, SellerShopActivity.class).get();
        await(new Check() {
            public boolean ok() {
                return ((ListView) again.findViewById(R.id.list)).getCount() == 2;
            }
        });
        assertTrue(hasGoods("1", "流沙包"));
    }

    @Test
    public void uploadStartedWithAProductEditsIt() throws Exception {
        seller();
        // Takes the first product of shop 1 as the server lists it, parsed into the app's own bean
        // type, which the screen expects as the data extra.
        SellerShopBean.DataBean item = new Gson().fromJson(http("appsqcommodity/list?sqinformatio_id=1"), SellerShopBean.class).getData().get(0);
        // The picture is kept so the test can check that an edit without a new photo leaves it
        // unchanged.
        String picture = item.getSqpicture();
        // Started with the product as the data extra, the form comes up filled in, with 28 in
        // et_xiaoshou.
        SellShopUpload upload = Robolectric.buildActivity(SellShopUpload.class,
                new Intent(app, SellShopUpload.class).putExtra("data", item)).setup().get();
        assertEquals("28", text(upload, R.id.et_xiaoshou));
        type(upload, R.id.et_xiaoshou, "26");
        click(upload.findViewById(R.id.right_tv));
        awaitToast("上传成功");
        // The first product on the server now has discountprice 26 and the same picture as before.
        JsonObject edited = goods("1").get(0).getAsJsonObject();
        assertEquals("26", edited.get("discountprice").getAsString());
        assertEquals(picture, edited.get("sqpicture").getAsString());
    }

    @Test
    public void productDetailsCountOrderAndDelete() throws Exception {
        seller();
        SellerShopBean.DataBean item = new Gson().fromJson(http("appsqcommodity/list?sqinformatio_id=1"), SellerShopBean.class).getData().get(0);
        // Opens the details screen directly for the first product, whose unit price is 28.
        SellerShopDetailsActivity details = Robolectric.buildActivity(SellerShopDetailsActivity.class,
                new Intent(app, SellerShopDetailsActivity.class).putExtra("data", item)).setup().get();
        // Count and price move together. Add takes the count from 1 to 2 and the price to ¥56 (2 ×
        // 28). Minus goes back to 1 and ¥28, and a second minus at 1 leaves 1 and ¥28, so the
        // count never drops below 1. The last add sets 2 again for the order.
        click(details.findViewById(R.id.tx_add));
        assertEquals("2", text(details, R.id.tv_count));
        assertEquals("¥56", text(details, R.id.tv_price));
        click(details.findViewById(R.id.tx_jian));
        assertEquals("¥28", text(details, R.id.tv_price));
        click(details.findViewById(R.id.tx_jian));
        assertEquals("1", text(details, R.id.tv_count));
        assertEquals("¥28", text(details, R.id.tv_price));
        click(details.findViewById(R.id.tx_add));

        // tv_order places the order, and afterwards its own text changes to say an order exists.
        click(details.findViewById(R.id.tv_order));
        awaitToast("提交订单成功");
        assertEquals("已生成订单", text(details, R.id.tv_order));
        // Shop 1's order list now has two entries, the seeded order and this one, and the first
        // entry must carry the count of 2.
        JsonArray orders = json("appsqcommodity/sqOrderlist?sqinformatio_id=1").getAsJsonArray("data");
        assertEquals(2, orders.size());
        assertEquals("2", orders.get(0).getAsJsonObject().get("sqcommodity_num").getAsString());

        // rl_collect shows the edit and delete bar. delete removes the product on the server and
        // closes the screen.
        click(details.findViewById(R.id.rl_collect));
        assertEquals(View.VISIBLE, details.findViewById(R.id.ll_editanddelete).getVisibility());
        click(details.findViewById(R.id.delete));
        awaitToast("删除成功");
        assertTrue(details.isFinishing());
        assertFalse(hasGoods("1", "虾饺皇"));
    }

    // ---- orders ----

    @Test
    public void orderIsShippedWithAWaybillTheBuyerCanTrack() throws Exception {
        seller();
        MainActivity m = sellerPage();
        // The order-management entry lists the shop's orders; shop 1 has one seeded order.
        ActivityController<MarketOrderActivity> orders = open(m, m.findViewById(R.id.lin_order_manage), MarketOrderActivity.class);
        awaitRows(orders.get(), 1);
        // write_order on that row opens the courier company list for the order, and the order id 1
        // travels in the sqorder_id extra.
        GetExpressComCodeActivity companies = open(orders.get(),
                list(orders.get()).getChildAt(0).findViewById(R.id.write_order), GetExpressComCodeActivity.class).get();
        assertEquals("1", companies.getIntent().getStringExtra("sqorder_id"));
        // Five companies come from the server. The first row's name and, below, its code sf are
        // what the waybill gets saved with.
        awaitRows(companies, 5);
        assertEquals("顺丰", ((TextView) list(companies).getChildAt(0).findViewById(R.id.cn)).getText().toString());

        // Clicking the first company opens the waybill form, carrying that company's code.
        final WriteExpressCodeActivity write = open(companies, list(companies).getChildAt(0), WriteExpressCodeActivity.class).get();
        assertEquals("sf", write.getIntent().getStringExtra("expresscode"));
        type(write, R.id.code, "SF1234567890");
        // While offline, the submit must fail with the failure toast. The same form is then
        // submitted online and must succeed, so a failed attempt leaves the form usable.
        offline(new Callable<Void>() {
            public Void call() throws Exception {
                click(write.findViewById(R.id.submit));
                awaitToast("填写订单失败");
                return null;
            }
        });
        click(write.findViewById(R.id.submit));
        awaitToast("填写订单成功");
        // Buyer 900 now sees the waybill on the order. The tracking endpoint answers error_code 0
        // for this company and number.
        JsonObject bought = json("appsqcommodity/sqUserOrderlist?uid=900").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("SF1234567890", bought.get("waybill").getAsString());
        assertEquals(0, json("exp/index?com=sf&no=SF1234567890&dtype=json&key=k").get("error_code").getAsInt());

        // Pauses and resumes the order list, gives background work 300 ms, then waits again for
        // its single row before that row's tracking button is used.
        orders.pause().resume();
        Thread.sleep(300);
        awaitRows(orders.get(), 1);
        // order_express opens tracking, with the waybill number passed in the no extra.
        ExpressInfoActivity track = open(orders.get(),
                list(orders.get()).getChildAt(0).findViewById(R.id.order_express), ExpressInfoActivity.class).get();
        assertEquals("SF1234567890", track.getIntent().getStringExtra("no"));
    }

    @Test
    public void orderListShowsTheSellersOrders() throws Exception {
        seller();
        // Built directly after seller(). It must list one order, for the seeded product named in
        // the assertion.
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        layout(list);
        awaitRows(list, 1);
        assertEquals("叉烧包", ((TextView) list(list).getChildAt(0).findViewById(R.id.good_name)).getText().toString());
    }

    // ---- income ----

    @Test
    public void cardIsAddedAndCashWithdrawn() throws Exception {
        seller();
        MainActivity m = sellerPage();
        // With a seller stored, the same income entry that led to login now opens the income
        // screen. It shows the seeded 30.00 balance and no bound card.
        final ActivityController<InComeActivity> income = open(m, m.findViewById(R.id.lin_shouru), InComeActivity.class);
        await(new Check() {
            public boolean ok() {
                return "30.00".equals(text(income.get(), R.id.tv_money));
            }
        });
        assertEquals("未绑定银行卡", text(income.get(), R.id.tv_card));

        // Adds a card with holder name, number and bank; the card screen finishes on success.
        AddBankCardActivity card = open(income.get(), income.get().findViewById(R.id.add_card), AddBankCardActivity.class).get();
        type(card, R.id.edi_name, "张三");
        type(card, R.id.edi_cardnum, "6222020200112233445");
        type(card, R.id.bank_name, "工商银行");
        click(card.findViewById(R.id.submit));
        awaitToast("添加银行卡成功");
        assertTrue(card.isFinishing());
        // After a pause and resume, the income screen's card text begins with the bank name.
        income.pause().resume();
        await(new Check() {
            public boolean ok() {
                return text(income.get(), R.id.tv_card).startsWith("工商银行");
            }
        });

        // The withdrawal screen offers the same 30.00. Taking 10 leaves 20.00 (30.00 − 10), shown
        // once the income screen is resumed.
        TakeCashActivity take = open(income.get(), income.get().findViewById(R.id.take_cash), TakeCashActivity.class).get();
        assertEquals("30.00", text(take, R.id.can_cash_money));
        type(take, R.id.cash_money, "10");
        click(take.findViewById(R.id.submit));
        awaitToast("申请提现成功");
        income.pause().resume();
        await(new Check() {
            public boolean ok() {
                return "20.00".equals(text(income.get(), R.id.tv_money));
            }
        });
    }

    @Test
    public void withdrawingMoreThanTheBalanceIsRefused() throws Exception {
        seller();
        // Binds a card for shop 1 over HTTP, with the Chinese values passed through enc. The
        // withdrawal screen can then be started directly, with the available amount and bank name
        // as extras.
        http("appsquserbankcard/save?bankcardid=6222020200112233445&sqinformatio_id=1&con1=" + enc("工商银行") + "&con2=" + enc("张三"));
        TakeCashActivity take = Robolectric.buildActivity(TakeCashActivity.class, new Intent(app, TakeCashActivity.class)
                .putExtra("canTakeMoney", "30.00").putExtra("bankName", "工商银行")).setup().get();
        // Submitting with no amount entered is refused first.
        click(take.findViewById(R.id.submit));
        assertEquals("请输入正确的提现金额", ShadowToast.getTextOfLatestToast());
        // 30.01 is one cent over the 30.00 available and is refused.
        type(take, R.id.cash_money, "30.01");
        click(take.findViewById(R.id.submit));
        assertEquals("提现金额不能大于可提现金额", ShadowToast.getTextOfLatestToast());
        // After a short wait the server still holds 30.00 for shop 1, so neither refusal sent a
        // request.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals("30.00", json("appsquserbankcard/findBySqId?sqinformatio_id=1").get("money").getAsString());
    }

    // ---- shop circle ----

    @Test
    public void circlePostShowsInTheDiscoverFeedAndOpens() throws Exception {
        seller();
        MainActivity m = sellerPage();
        // The shop-circle form takes a picked photo, a text and the national toggle. right_tv
        // posts it, and the form finishes on success.
        ShopCircleActivity circle = open(m, m.findViewById(R.id.lin_circle), ShopCircleActivity.class).get();
        click(circle.findViewById(R.id.iv));
        pickPhoto();
        type(circle, R.id.edt_said, "新品上市");
        click(circle.findViewById(R.id.national));
        click(circle.findViewById(R.id.right_tv));
        awaitToast("上传成功");
        assertTrue(circle.isFinishing());

        // The feed, started by the host: every post of appsqdynamics/listAll, the new one first.
        DiscoverActivity feed = start(DiscoverActivity.class, new Intent());
        RecyclerView posts = list(feed, R.id.recyclerView);
        // Waits until the feed shows as many posts as the server's listAll returns, so the
        // expected count comes from the server rather than being fixed.
        waitFor(posts, json("appsqdynamics/listAll").getAsJsonArray("data").size());
        // Screens.row is written out in full because this class declares its own row(Activity,
        // int), which hides the statically imported method of that name. The national marker must
        // show on the first row, the new post.
        assertEquals(View.VISIBLE, Screens.row(posts, 0).findViewById(R.id.national).getVisibility());
        click(Screens.row(posts, 0));
        // The row click asks for the details screen. next takes that intent and start opens it,
        // and the details list is then laid out so its text can be read.
        DiscoverDetailsActivity details = start(DiscoverDetailsActivity.class, next(DiscoverDetailsActivity.class));
        layout(list(details, R.id.recyclerView));
        assertEquals("新品上市", text(details, R.id.discover_said));
    }

    // ---- grade ----

    @Test
    public void gradeCountsTodaysPaidOrder() throws Exception {
        seller();
        // A buyer registers and saves a delivery address; the address id is then read back from
        // the buyer's login response.
        String uid = registered("13900000011", "secret1", "小明").getUid();
        http("appdeliveryaddress/save?uid=" + uid + "&consignee=" + enc("小明") + "&consigneephone=13900000011&deliveryaddress=" + enc("广州市天河路1号"));
        String address = json("appuser/loginE?phonenum=13900000011&password=secret1").get("deliveryaddress_id").getAsString();
        // Orders two of product 1 with an empty sqorder_id. The returned id is paid through pay(),
        // so the order counts as paid.
        pay(json("alipay/addorder?uid=" + uid + "&sqorder_id=&sqcommodity_id=1&sqcommodity_num=2&deliveryaddress_id=" + address).get("sqorder_id").getAsString());

        MainActivity m = sellerPage();
        final MyGradeActivity grade = open(m, m.findViewById(R.id.lin_grade), MyGradeActivity.class).get();
        // Today's total and the seven-day total are both 56.00 (2 × 28), with one order in each
        // period.
        await(new Check() {
            public boolean ok() {
                return "56.00".equals(text(grade, R.id.seller_day1));
            }
        });
        assertEquals("1", text(grade, R.id.order_day1));
        assertEquals("56.00", text(grade, R.id.re_seller_day7));
        assertEquals("1", text(grade, R.id.order_day7));
    }

    // ---- reviews ----

    @Test
    public void reviewsOfTheShopAreListed() throws Exception {
        seller();
        String uid = registered("13900000012", "secret1", "小红").getUid();
        // A review with score 4.0 for shop 1 is saved over HTTP before the page opens.
        http("appreview/save?content=" + enc("很好吃") + "&uid=" + uid + "&sqid=1&score=4.0");
        MainActivity m = sellerPage();
        ReviewActivity reviews = open(m, m.findViewById(R.id.lin_pingjia), ReviewActivity.class).get();
        // The review list opens for shop 1 through the shop_id extra and must show exactly that
        // one review.
        assertEquals("1", reviews.getIntent().getStringExtra("shop_id"));
        awaitRows(reviews, 1);
    }

    // ---- invite ----

    @Test
    public void invitePopupSharesToWechatAndQq() throws Exception {
        // No seller is set up, and the invite popup works without one.
        MainActivity m = sellerPage();
        click(m.findViewById(R.id.lin_invite_friend));
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // Each share button closes the popup; the second one is checked after idling.
        click(popup.getContentView().findViewById(R.id.wechat_friend));
        assertFalse(popup.isShowing());

        // Clicking the entry again shows a new popup, taken afresh as the latest one.
        click(m.findViewById(R.id.lin_invite_friend));
        popup = shadowOf(app).getLatestPopupWindow();
        click(popup.getContentView().findViewById(R.id.QQ_friend));
        ShadowLooper.idleMainLooper();
        assertFalse(popup.isShowing());
    }

    // ---- registered seller screens ----

    @Test
    public void marketHelpAndShareScreensShowTheSeller() throws Exception {
        SellerUserInfoBean s = seller();
        // The help screen shows the seller's nickname in et_num. Its tv_havamoney opens the goods
        // list for the seller's shop id 1.
        MarketHelpActivity help = Robolectric.buildActivity(MarketHelpActivity.class).setup().get();
        assertEquals(s.getNickname(), text(help, R.id.et_num));
        SellerShopActivity shop = open(help, help.findViewById(R.id.tv_havamoney), SellerShopActivity.class).get();
        assertEquals("1", shop.getIntent().getStringExtra("sqid"));

        // The share screen shows the nickname and a fixed title; livedoing closes it.
        MarketShareActivity share = open(help, help.findViewById(R.id.tv_no), MarketShareActivity.class).get();
        assertEquals(s.getNickname(), text(share, R.id.dizhi));
        assertEquals("我的云店", text(share, R.id.iv_active));
        click(share.findViewById(R.id.livedoing));
        assertTrue(share.isFinishing());
    }
}
