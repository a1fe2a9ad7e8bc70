/*
 * Robolectric tests that start each screen as the app does and check it against the replacement
 * server: search and its history, market pages, cities, shop pages with their album, map, calls,
 * goods, reviews and sharing, a nearby company, and web pages. setUp starts and resets the server,
 * logs out and fixes the city and position before every test. Tests hop between screens by taking
 * the intent the last click queued and building the target from it with start, so extras are
 * checked as they are sent. login writes a fresh user on the server and into Common, and tab,
 * marketPage and shopPage open the common starting points.
 */
package com.example.administrator.mythirddemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.example.administrator.mythirddemo.Screens.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.example.administrator.mythirddemo.app.model.bean.NearByCompanyBean;
import com.example.administrator.mythirddemo.app.model.bean.ShopBean;
import com.example.administrator.mythirddemo.app.model.bean.UserInfoBean;
import com.example.administrator.mythirddemo.component.Common;
import com.example.administrator.mythirddemo.ui.MainFragment;
import com.example.administrator.mythirddemo.ui.activity.CityActivity;
import com.example.administrator.mythirddemo.ui.activity.CompanyArriveActivity;
import com.example.administrator.mythirddemo.ui.activity.CompanyDetailsActivity;
import com.example.administrator.mythirddemo.ui.activity.LoginActivity;
import com.example.administrator.mythirddemo.ui.activity.MarketList;
import com.example.administrator.mythirddemo.ui.activity.PreBuyActivity;
import com.example.administrator.mythirddemo.ui.activity.ReViewInputActivity;
import com.example.administrator.mythirddemo.ui.activity.ReviewActivity;
import com.example.administrator.mythirddemo.ui.activity.ShopActivity;
import com.example.administrator.mythirddemo.ui.activity.ShopDetailsActivity;
import com.example.administrator.mythirddemo.ui.activity.ShopPhotoActivity;
import com.example.administrator.mythirddemo.ui.activity.SingleMarketAll;
import com.example.administrator.mythirddemo.ui.activity.StreetViewActivity;
import com.example.administrator.mythirddemo.ui.activity.UserShopActivity;
import com.example.administrator.mythirddemo.ui.activity.WebActivity;
import com.example.administrator.mythirddemo.ui.activity.WebAppsActivity;
import com.example.administrator.mythirddemo.ui.view.HackyViewPager;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.ReplacementServer;

/**
 * Search, the market pages, cities, the shop page and what it opens, a nearby company and the web
 * pages, each started the way the app starts it, against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchAndShopTest {
    /**
     * Base URL of the replacement server, compared with the URLs that web pages load.
     */
    private String host;

    /**
     * Order matters: clickable restores clicks after the previous test's looper reset, the server
     * is reset so no favourites, orders or reviews carry over, and the cleared user makes each
     * test start logged out.
     */
    @Before
    public void setUp() {
        clickable();
        host = ReplacementServer.start();
        ReplacementServer.reset();
        Common.setUser(null, RuntimeEnvironment.getApplication());
        Common.setCityId("1", RuntimeEnvironment.getApplication());
        // 花城书店 (the second shop of 北京路步行街) is where the user stands
        Common.setLat(23.1271, RuntimeEnvironment.getApplication());
        Common.setLon(113.2689, RuntimeEnvironment.getApplication());
    }

    // ---- job 1: search ----

    @Test
    public void searchFindsHotKeywordShopsAndMarkets() {
        // Idled once so the main screen has settled before its search bar is tapped.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        click(main.findViewById(R.id.rlGoSearch));
        CompanyArriveActivity search = start(CompanyArriveActivity.class, next(CompanyArriveActivity.class));
        RecyclerView hot = list(search, R.id.recyclerView);
        // The keyword list is filled by a server answer, so wait for at least 3 rows.
        waitFor(hot, 3);
        String keyword = text(row(hot, 0), R.id.item_tex);
        click(row(hot, 0));
        // The first row's own text becomes the "name" extra of the shop list.
        assertEquals(keyword, next(ShopActivity.class).getStringExtra("name"));

        ((EditText) search.findViewById(R.id.txtKeyword)).setText("北京路");
        click(search.findViewById(R.id.btnSearch));
        // The keyword is added as the first history chip right after the click, before any answer
        // arrives.
        assertEquals("北京路", ((TextView) chips(search).getChildAt(0)).getText().toString());
        // The market list starts only after the search answer, so this polls instead of reading
        // the queue once.
        Intent toList = waitForStart(MarketList.class);
        assertEquals("搜索", toList.getStringExtra("title"));

        MarketList markets = start(MarketList.class, toList);
        RecyclerView found = list(markets, R.id.recyclerView);
        waitFor(found, 1);
        // Exactly one market matches the typed keyword.
        assertEquals(1, found.getAdapter().getItemCount());
        click(row(found, 0));
        Intent toShops = next(ShopActivity.class);
        // The tapped market passes its id and name on to its shop list.
        assertEquals("1", toShops.getStringExtra("agora_id"));
        assertEquals("北京路步行街", toShops.getStringExtra("marketName"));
    }

    @Test
    public void historyOutlivesTheScreenSearchesAgainAndClears() {
        CompanyArriveActivity first = start(CompanyArriveActivity.class, new Intent());
        ((EditText) first.findViewById(R.id.txtKeyword)).setText("天河");
        click(first.findViewById(R.id.btnSearch));
        waitForStart(MarketList.class);

        // A second, separate search screen already shows the chip, so history is kept outside the
        // activity.
        CompanyArriveActivity again = start(CompanyArriveActivity.class, new Intent());
        assertEquals(1, chips(again).getChildCount());
        click(chips(again).getChildAt(0));
        // Tapping a chip repeats that search; the one match travels as the serializable "list"
        // extra.
        List<?> markets = (List<?>) waitForStart(MarketList.class).getSerializableExtra("list");
        assertEquals(1, markets.size());

        click(again.findViewById(R.id.img_search_clear));
        assertEquals(0, chips(again).getChildCount());
        // Clearing empties the chips both now and in a newly built screen, so the stored history
        // is gone too.
        assertEquals(0, chips(start(CompanyArriveActivity.class, new Intent())).getChildCount());
    }

    @Test
    public void emptyKeywordClosesTheSearch() {
        CompanyArriveActivity search = start(CompanyArriveActivity.class, new Intent());
        ((EditText) search.findViewById(R.id.txtKeyword)).setText("   ");
        click(search.findViewById(R.id.btnSearch));
        assertTrue(search.isFinishing());
        assertEquals(0, chips(search).getChildCount());
    }

    // ---- job 2: market page ----

    @Test
    public void marketPageListsNearestShopsAndAdsAndSavesAFavourite() {
        // The uid is needed later to read this user's favourites from the server.
        String uid = login(false).getUid();
        ShopActivity shops = marketPage();
        RecyclerView list = list(shops, R.id.recyclerView);
        // Two shops, with the shop at the user's position first.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("花城书店", text(row(list, 0), R.id.adapter_sname));
        assertEquals("老广茶餐厅", text(row(list, 1), R.id.adapter_sname));
        ViewGroup ads = (ViewGroup) shops.findViewById(R.id.ll_market_ad);
        // The ads come from their own server answer and fill the container later.
        waitFor(ads, 1);
        assertEquals("北京路美食节", text(ads.getChildAt(0), R.id.ad_title));

        click(row(list, 1).findViewById(R.id.shop_favorite));
        waitForToast("收藏成功");
        // The favourite is checked on the server, not only through the toast.
        assertTrue(http("appsqcollection/list?uid=" + uid).contains("老广茶餐厅"));

        click(row(list, 0));
        // The shop row passes the whole shop object as the serializable "shop" extra.
        ShopBean.ShopDataBean shop = (ShopBean.ShopDataBean) next(ShopDetailsActivity.class).getSerializableExtra("shop");
        assertEquals("花城书店", shop.getName());
    }

    @Test
    public void favouriteNeedsALogin() {
        // setUp left no user, so the favourite button sends to the login screen with a toast.
        ShopActivity shops = marketPage();
        click(row(list(shops, R.id.recyclerView), 0).findViewById(R.id.shop_favorite));
        next(LoginActivity.class);
        assertEquals("请您先登录", ShadowToast.getTextOfLatestToast());
    }

    // ---- job 3: 管家, its market lists and the city list ----

    @Test
    public void allOfASectionOpensItsMarketsAndAMarketItsShops() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab 1 holds the sections list; each row's "all" button opens its markets.
        ListView sections = (ListView) tab(main, 1).getView().findViewById(R.id.mListView);
        waitFor(sections, 1);
        click(sections.getChildAt(0).findViewById(R.id.tj_serch_all));
        Intent toAll = next(SingleMarketAll.class);
        SingleMarketAll all = start(SingleMarketAll.class, toAll);
        RecyclerView markets = list(all, R.id.recyclerView);
        waitFor(markets, 2);
        // The list shows as many markets as the intent carried.
        assertEquals(((List<?>) toAll.getSerializableExtra("list")).size(), markets.getAdapter().getItemCount());
        click(row(markets, 1));
        // The second market carries id "2".
        assertEquals("2", next(ShopActivity.class).getStringExtra("agora_id"));
    }

    @Test
    public void pickedCityIsStoredAndTheMarketTabReloadsForIt() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment marketTab = tab(main, 1);
        ListView sections = (ListView) marketTab.getView().findViewById(R.id.mListView);
        waitFor(sections, 1);
        click(marketTab.getView().findViewById(R.id.right_tex));
        // The city screen is started for a result, so it is read from the for-result queue.
        Intent toCities = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(CityActivity.class.getName(), toCities.getComponent().getClassName());

        CityActivity cities = start(CityActivity.class, toCities);
        ListView rows = (ListView) cities.findViewById(R.id.list_view);
        // At least 4 city rows; the first carries a "B" header and the fourth has none.
        waitFor(rows, 4);
        assertEquals("B", text(rows.getChildAt(0), R.id.alpha));
        assertEquals(View.GONE, rows.getChildAt(3).findViewById(R.id.alpha).getVisibility());
        // Picking row 2 stores its name and id in Common, finishes with result code 1.
        rows.performItemClick(rows.getChildAt(2), 2, 2);
        assertEquals("深圳", Common.getCityName(cities));
        assertEquals("2", Common.getCityId(cities));
        assertTrue(cities.isFinishing());
        assertEquals(1, shadowOf(cities).getResultCode());

        // The result is handed back by hand because the two screens were built separately.
        shadowOf(main).receiveResult(toCities, 1, shadowOf(cities).getResultIntent());
        // The city label changes at once; the section list reloads from the server, so it is
        // polled below.
        assertEquals("深圳", ((TextView) marketTab.getView().findViewById(R.id.right_tex)).getText().toString());
        for (int i = 0; i < 100 && !marketTabShows(sections, "华强北电子市场"); i++) {
            idle();
        }
        assertTrue(marketTabShows(sections, "华强北电子市场"));

        // Tab 2 has its own city button that opens the same screen.
        click(tab(main, 2).getView().findViewById(R.id.right_tex));
        next(CityActivity.class);
    }

    @Test
    public void letterBarJumpsToItsGroupAndShowsTheLetter() {
        CityActivity cities = start(CityActivity.class, new Intent());
        ListView rows = (ListView) cities.findViewById(R.id.list_view);
        waitFor(rows, 4);
        View bar = cities.findViewById(R.id.MyLetterListView01);
        layout(bar);
        // 27 slots of height h/27; "S" is slot 19, so 19.5 hits its middle, away from the R and T
        // boundaries.
        float y = bar.getHeight() * 19.5f / 27; // "S", after "#" and A..R
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, y, 0));
        TextView overlay = (TextView) cities.findViewById(R.id.overlay);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals("S", overlay.getText().toString());
        // Advancing 1500 ms of looper time lets the delayed hide of the overlay run.
        ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, overlay.getVisibility());
    }

    // ---- job 4: the shop page ----

    @Test
    public void shopPageOpensAlbumNavigationStreetViewAndDials() {
        ShopDetailsActivity details = shopPage(0);
        assertEquals("花城书店", text(details, R.id.shop_name));

        // The album shows one page per entry of the "shoplist" extra.
        click(details.findViewById(R.id.shop_cover));
        Intent toAlbum = next(ShopPhotoActivity.class);
        ShopPhotoActivity album = start(ShopPhotoActivity.class, toAlbum);
        assertEquals(toAlbum.getStringArrayExtra("shoplist").length,
                ((HackyViewPager) album.findViewById(R.id.viewPager_show_bigPic)).getAdapter().getCount());

        click(details.findViewById(R.id.shop_guide));
        Intent navi = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, navi.getAction());
        // Navigation is a geo view intent starting with the shop's latitude.
        assertTrue(navi.getDataString().startsWith("geo:23.12"));

        click(details.findViewById(R.id.shop_location));
        StreetViewActivity street = start(StreetViewActivity.class, next(StreetViewActivity.class));
        assertTrue(text(street, R.id.panorama_view).contains("纬度 23.127"));

        click(details.findViewById(R.id.ll_Tel));
        // Calling first asks in a dialog; only its positive button dials.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("tel:020-81230002", call.getDataString());
    }

    @Test
    public void shopGoodsAreBoughtAsAnUnpaidOrder() {
        // A saved delivery address is part of this user, unlike the other logins.
        String uid = login(true).getUid();
        ShopDetailsActivity details = shopPage(1);
        click(details.findViewById(R.id.shop_products));
        UserShopActivity goods = start(UserShopActivity.class, next(UserShopActivity.class));
        RecyclerView list = list(goods, R.id.recyclerView);
        waitFor(list, 2);
        click(row(list, 0));
        PreBuyActivity buy = start(PreBuyActivity.class, next(PreBuyActivity.class));
        click(buy.findViewById(R.id.tx_add));
        // One tap on the add button turns the count from 1 to 2.
        assertEquals("2", text(buy, R.id.count));

        click(buy.findViewById(R.id.tv_order));
        waitForToast("下单成功，订单待支付");
        String orders = http("appsqcommodity/sqUserOrderlist?uid=" + uid);
        // The order list is read on the server; the body is the failure message.
        assertTrue(orders, orders.contains("\"sqcommodity_num\":\"2\""));
    }

    @Test
    public void writtenReviewShowsInAllReviews() {
        login(false);
        ShopDetailsActivity details = shopPage(0);
        // The button at the top right of the shop page opens the review form.
        click(details.findViewById(R.id.right_tv));
        ReViewInputActivity input = start(ReViewInputActivity.class, next(ReViewInputActivity.class));
        ((RatingBar) input.findViewById(R.id.score)).setRating(4);
        ((EditText) input.findViewById(R.id.content)).setText("书很全，环境安静");
        click(input.findViewById(R.id.btnSubmit));
        waitForToast("点评成功");

        // The review list is opened from the same shop page, so it is read back through the
        // server.
        click(details.findViewById(R.id.showMoreReview));
        ReviewActivity reviews = start(ReviewActivity.class, next(ReviewActivity.class));
        RecyclerView list = list(reviews, R.id.recyclerView);
        waitFor(list, 1);
        assertEquals("书很全，环境安静", text(row(list, 0), R.id.adapter_text1));
    }

    @Test
    public void reviewNeedsAScoreThenALogin() {
        // The form is opened directly with shop_id "2", with no user logged in.
        ReViewInputActivity input = start(ReViewInputActivity.class, new Intent().putExtra("shop_id", "2"));
        ((EditText) input.findViewById(R.id.content)).setText("不错");
        click(input.findViewById(R.id.btnSubmit));
        assertEquals("请选择分数", ShadowToast.getTextOfLatestToast());
        // Without a score nothing starts, so the login check has not yet been reached.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        ((RatingBar) input.findViewById(R.id.score)).setRating(3);
        click(input.findViewById(R.id.btnSubmit));
        // With a score set, the missing login sends the user to the login screen.
        next(LoginActivity.class);
    }

    @Test
    public void shareReachesQQAndQZone() {
        ShopDetailsActivity details = shopPage(0);
        List<String> targets = new ArrayList<>();
        // The popup is opened anew for each target because picking one closes it.
        for (int id : new int[]{R.id.QQ_friend, R.id.QZone}) {
            click(details.findViewById(R.id.shop_share));
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(popup.isShowing());
            click(popup.getContentView().findViewById(id));
            assertFalse(popup.isShowing());
            // The chooser starts only after an idle, so it is read from the queue afterwards.
            idle();
            Intent chooser = shadowOf(details).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            targets.add(chooser.getStringExtra(Intent.EXTRA_TITLE));
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals("售直播,我售我先播!", send.getStringExtra(Intent.EXTRA_SUBJECT));
            // The shared text ends with the id of the first shop.
            assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("sqinformatio_id=2"));
        }
        assertEquals(Arrays.asList("QQ", "QQ空间"), targets);
    }

    // ---- job 5: a nearby company ----

    @Test
    public void companyShowsItsDetailsPhotosAndSite() {
        // The company comes from the server with the same city and position as setUp, then is
        // passed as the "name" extra the way the company list does.
        NearByCompanyBean companies = new Gson().fromJson(
                http("appenterprise/list?city_id=1&lat=23.1271&lng=113.2689&showCount=10&currentPage=1"), NearByCompanyBean.class);
        NearByCompanyBean.NearByCompanyData company = companies.getData().get(0);
        CompanyDetailsActivity details = start(CompanyDetailsActivity.class, new Intent().putExtra("name", company));
        assertEquals(company.getName(), text(details, R.id.txtShopName));

        click(details.findViewById(R.id.company_listimage));
        // The album gets one URL per image in the company's list.
        assertEquals(company.getList().size(), next(ShopPhotoActivity.class).getStringArrayExtra("shoplist").length);
        click(details.findViewById(R.id.right_tv));
        assertEquals(company.getUrl(), next(WebActivity.class).getStringExtra("url"));
        click(details.findViewById(R.id.txtTel));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("tel:" + company.getTel(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    // ---- job 6: web pages ----

    @Test
    public void tickerItemOpensItsPageInTheWebView() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The ticker's items are added as the server answers, so it is awaited as a container.
        ViewGroup ticker = (ViewGroup) main.findViewById(R.id.mytaobao);
        waitFor(ticker, 1);
        click(ticker.getChildAt(0).findViewById(R.id.tv));
        Intent toWeb = next(WebActivity.class);
        WebActivity web = start(WebActivity.class, toWeb);
        assertEquals(toWeb.getStringExtra("title"), text(web, R.id.title_name));
        assertEquals(toWeb.getStringExtra("url"), shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        // The page is served by the replacement server, so its URL starts with host.
        assertTrue(toWeb.getStringExtra("url").startsWith(host));
    }

    @Test
    public void webAppOpensItsPageInTheWebView() {
        WebAppsActivity apps = start(WebAppsActivity.class,
                new Intent().putExtra("title", "北京路商圈").putExtra("hotmarket_id", "1"));
        RecyclerView grid = list(apps, R.id.recyclerView);
        waitFor(grid, 2);
        String name = text(row(grid, 0), R.id.tv);
        click(row(grid, 0));
        Intent toWeb = next(WebActivity.class);
        assertEquals(name, toWeb.getStringExtra("title"));
        // Web app pages are under /web/ on the replacement server.
        assertTrue(toWeb.getStringExtra("url").startsWith(host + "/web/"));
    }

    // ---- helpers ----

    /** The market page as 管家's market slot opens it: 北京路步行街, shops loaded. */
    private ShopActivity marketPage() {
        // Opened with the market id and name extras a market slot sends; the shop list needs 2
        // rows before returning.
        ShopActivity shops = start(ShopActivity.class,
                new Intent().putExtra("agora_id", "1").putExtra("marketName", "北京路步行街"));
        assertEquals("北京路步行街", text(shops, R.id.title_name));
        waitFor(list(shops, R.id.recyclerView), 2);
        return shops;
    }

    /** The shop page as a row of the market page opens it. */
    private ShopDetailsActivity shopPage(int row) {
        // Each call opens a new market page and taps the given row on it.
        click(row(list(marketPage(), R.id.recyclerView), row));
        return start(ShopDetailsActivity.class, next(ShopDetailsActivity.class));
    }

    /** Registers a user (with an address if asked) on the server and stores it as LoginActivity does. */
    private UserInfoBean login(boolean withAddress) {
        // The clock in microseconds modulo 89999999, plus 10000000, gives 10000000 to 99999998 for
        // a non-negative reading, so the number has 11 digits and changes from call to call.
        String phone = "139" + (10000000 + (System.nanoTime() / 1000) % 89999999);
        UserInfoBean user = registered(phone, "123456", "小王");
        if (withAddress) {
            http("appdeliveryaddress/save?uid=" + user.getUid() + "&consignee=" + enc("王五")
                    + "&consigneephone=" + phone + "&deliveryaddress=" + enc("广州市越秀区北京路1号"));
            // Logging in again fetches the user with the address just saved.
            user = new Gson().fromJson(http("appuser/loginE?phonenum=" + phone + "&password=123456"), UserInfoBean.class);
        }
        // Stored the way the login screen stores it, so screens see a logged-in user.
        Common.setUser(user, RuntimeEnvironment.getApplication());
        return user;
    }

    private static Fragment tab(MainActivity main, int index) {
        // Idled first so the tab fragments exist; tabs are tagged "tab" plus their index under the
        // main fragment.
        idle();
        Fragment root = main.getSupportFragmentManager().findFragmentByTag(MainFragment.class.getName());
        return root.getChildFragmentManager().findFragmentByTag("tab" + index);
    }

    private static boolean marketTabShows(ListView sections, String market) {
        // Laid out first, since only rows that exist as children are checked.
        layout(sections);
        for (int i = 0; i < sections.getChildCount(); i++) {
            if (text(sections.getChildAt(i), R.id.adapter_str).equals(market)) {
                return true;
            }
        }
        return false;
    }

    private static ViewGroup chips(Activity search) {
        return (ViewGroup) search.findViewById(R.id.wv_search_history);
    }

    /** Waits (up to 5 s) for a server answer to start a screen. */
    private static Intent waitForStart(Class<?> type) {
        // Polls up to 100 rounds of about 50 ms; the first start seen must be the expected class.
        for (int i = 0; i < 100; i++) {
            idle();
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null) {
                assertEquals(type.getName(), intent.getComponent().getClassName());
                return intent;
            }
        }
        throw new AssertionError("nothing started");
    }
}
