/*
 * Drives the app's start path through MainActivity and its four tab fragments: tab contents loaded
 * from the replacement server, the first-run tip, the update dialog, storing a location fix, and
 * reloading when the city changes. Geocoder is shadowed so that every position resolves to 北京市,
 * which keeps the location test independent of the device. setUp clears every value Common holds,
 * both in memory and in storage; a test that needs an earlier position writes it into the "config"
 * preferences with storePosition before MainActivity is built. The tests then click tab views and
 * wait for texts to appear, because the data arrives asynchronously.
 */
package com.example.administrator.mythirddemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.example.administrator.mythirddemo.Screens.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.mythirddemo.app.model.bean.ShopBean;
import com.example.administrator.mythirddemo.component.Common;
import com.example.administrator.mythirddemo.ui.activity.CityActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import server.ReplacementServer;

/** The start path, against the in-process replacement server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainActivityTest.CityGeocoder.class)
public class MainActivityTest {

    /** The device's geocoder: every position lies in 北京市. */
    @Implements(Geocoder.class)
    public static class CityGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address a = new Address(Locale.CHINA);
            a.setLocality("北京市");
            return Collections.singletonList(a);
        }
    }

    private Application app;

    @Before
    public void setUp() {
        clickable();
        ReplacementServer.start();
        ReplacementServer.reset();
        app = RuntimeEnvironment.getApplication();
        // Common keeps what it read in static fields; start each test as a fresh install.
        Common.setCityId(null, app);
        Common.setCityName(null, app);
        Common.setLat(0, app);
        Common.setLon(0, app);
        Common.setUser(null, app);
        Common.setSellerUserInfoBean(null, app);
    }

    @Test
    public void launchShowsTheFourTabsWithTheServersData() throws Exception {
        // A position stored by an earlier run of the app: 广州 (city 1), at 北京路.
        storePosition("1", 23.1291f, 113.2644f);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final List<Fragment> tabs = tabs(activity);

        waitForTexts(tabs.get(0).getView(), "北京路美食节开幕", "新商家入驻送好礼", "老广茶餐厅");
        // Only tab 0 may be shown right after launch; assertShown checks every tab, including the
        // ones that are hidden.
        assertShown(tabs, 0);

        activity.findViewById(R.id.tab_second).performClick();
        waitForTexts(tabs.get(1).getView(), "管家", "推荐商圈", "北京路步行街", "热门市场", "天河城商圈");
        assertShown(tabs, 1);

        activity.findViewById(R.id.tab_third).performClick();
        waitForTexts(tabs.get(2).getView(), "花城书店", "老广茶餐厅");
        assertShown(tabs, 2);
        // This button switches the nearby tab to a second list, whose entries are the two names
        // waited for next.
        tabs.get(2).getView().findViewById(R.id.bt_cart_low).performClick();
        waitForTexts(tabs.get(2).getView(), "羊城贸易有限公司", "越秀餐饮管理");

        activity.findViewById(R.id.tab_fourth).performClick();
        waitForTexts(tabs.get(3).getView(), "我的", "登录 / 注册", "用户版", "待发货");
        assertShown(tabs, 3);
        // With no user stored, the "my" tab shows its logged-out layout.
        assertEquals(View.VISIBLE, tabs.get(3).getView().findViewById(R.id.layoutLoginBefore).getVisibility());
    }

    @Test
    public void firstRunTipShowsOnceAndClosesOnItsImage() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog tip = ShadowDialog.getLatestDialog();
        // On a first run, where setUp left no stored flag, MainActivity shows the tip dialog while
        // it starts.
        assertTrue(tip.isShowing());
        tip.findViewById(R.id.imageKnow).performClick();
        assertFalse(tip.isShowing());

        // The second launch must not add to the count of shown dialogs, so closing the tip must
        // have been stored.
        int shown = ShadowDialog.getShownDialogs().size();
        Robolectric.buildActivity(MainActivity.class).setup();
        idle(500);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void updateDialogShowsWhenTheServerHasANewerVersion() throws Exception {
        // This install is older than the server's latest version.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
        // Setting isLiveFirst to false suppresses the first-run tip, so the latest dialog can only
        // be the update dialog.
        app.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean("isLiveFirst", false).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        Dialog update = ShadowDialog.getLatestDialog();
        update.findViewById(R.id.sure_update).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The URL is passed as the assertion message so that a failure shows what was opened.
        assertTrue(view.getDataString(), view.getDataString().endsWith(".apk"));
        assertFalse(update.isShowing());
    }

    @Test
    public void noUpdateDialogWhenTheAppIsCurrent() throws Exception {
        app.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean("isLiveFirst", false).commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        // One second gives the version check time to answer; the assertion then expects that no
        // dialog at all was shown, neither the tip nor the update dialog.
        idle(1000);
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }

    @Test
    public void locationFixStoresPositionCityAndCityId() throws Exception {
        // The permissions, the enabled GPS provider and a fresh last-known fix let the activity
        // take a position at once, without waiting for updates.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9042);
        fix.setLongitude(116.4074);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The shadowed geocoder returns 北京市; the app turns that into the city id "3" and,
                // as the next assertion shows, the name "北京".
                return "3".equals(Common.getCityId(activity));
            }
        });
        assertEquals("北京", Common.getCityName(activity));
        // The position is compared with a 1e-4 tolerance instead of exactly.
        assertEquals(39.9042, Common.getLat(activity), 1e-4);
        assertEquals(116.4074, Common.getLon(activity), 1e-4);
    }

    @Test
    public void homeReloadsForANewCityAndItsRowsOpenTheShopAgain() throws Exception {
        // 上海 (city 4) has no recommended shop: one empty row, taps do nothing.
        storePosition("4", 31.2304f, 121.4737f);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        Fragment home = tabs(activity).get(0);
        // One second lets the home list finish loading, so the absence checked next is not just
        // data still arriving.
        idle(1000);
        assertFalse(texts(home.getView()).contains("老广茶餐厅"));

        // Back from choosing 广州 elsewhere: the home tab reloads, and its rows open the shop.
        Common.setCityId("1", activity);
        Common.setLat(23.1291, activity);
        Common.setLon(113.2644, activity);
        // pause then resume runs the resume path, which must reload the home tab for the city and
        // position now held in Common.
        controller.pause().resume();
        waitForTexts(home.getView(), "老广茶餐厅");
        // The click listener sits on the list row, so rowOf climbs from the TextView to the
        // RecyclerView's direct child before clicking.
        View row = rowOf(home.getView(), "老广茶餐厅");
        row.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.example.administrator.mythirddemo.ui.activity.ShopDetailsActivity", opened.getComponent().getClassName());
        // The detail screen gets the whole shop as a Serializable extra named "shop".
        assertEquals("老广茶餐厅", ((ShopBean.ShopDataBean) opened.getSerializableExtra("shop")).getName());
    }

    @Test
    public void backRightAfterTheHomeListShowsDoesNotCrash() throws Exception {
        storePosition("1", 23.1291f, 113.2644f);
        // A device has been up for longer than the title fade's postAtTime (300 ms of uptime).
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        waitForTexts(tabs(controller.get()).get(0).getView(), "老广茶餐厅");
        // Back is pressed and the activity destroyed right after the list appears; the final
        // one-second idle runs anything still posted, and the test passes as long as nothing
        // throws.
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void nearbyListsReloadForThePickedCity() throws Exception {
        storePosition("1", 23.1291f, 113.2644f);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        View nearby = tabs(activity).get(2).getView();
        activity.findViewById(R.id.tab_third).performClick();
        waitForTexts(nearby, "花城书店");
        // turning the phone keeps one shop list in the tab, not a restored one plus a new one
        activity = controller.recreate().get();
        nearby = tabs(activity).get(2).getView();
        activity.findViewById(R.id.tab_third).performClick();
        waitForTexts(nearby, "花城书店");
        // Exactly one 花城书店 entry: a restored list plus a reloaded one would show it twice.
        assertEquals(1, Collections.frequency(texts(nearby), "花城书店"));
        nearby.findViewById(R.id.bt_cart_low).performClick();
        waitForTexts(nearby, "羊城贸易有限公司");

        nearby.findViewById(R.id.right_tex).performClick();
        CityActivity cities = Robolectric.buildActivity(CityActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ListView rows = (ListView) cities.findViewById(R.id.list_view);
        // Waits until the city list has at least four rows, so that index 3 exists before it is
        // clicked.
        waitFor(rows, 4);
        rows.performItemClick(rows.getChildAt(3), 3, 3);
        // Picking a city stores its name in Common straight away, before MainActivity resumes.
        assertEquals("上海", Common.getCityName(cities));
        // On resume the nearby tab must show the new city in its header and reload both lists; the
        // lists are checked after one second of idle time.
        controller.pause().resume();
        idle(1000);
        assertEquals("上海", ((TextView) nearby.findViewById(R.id.right_tex)).getText().toString());
        List<String> shown = texts(nearby);
        assertFalse(shown.toString(), shown.contains("羊城贸易有限公司"));
        nearby.findViewById(R.id.bt_cart_all).performClick();
        idle(200);
        shown = texts(nearby);
        // After switching back to the first list, the 广州 shop from before must be gone too.
        assertFalse(shown.toString(), shown.contains("花城书店"));
    }

    // ---- helpers ----

    /** Writes a position the way an earlier process of the app left it in its preferences. */
    private void storePosition(String cityId, float lat, float lng) {
        // commit writes synchronously, so the values are in place before MainActivity reads them
        // during setup.
        app.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putString("city_id", cityId).putFloat("lat", lat).putFloat("lng", lng).commit();
    }

    /** The list row (a direct child of a RecyclerView) that shows the given text. */
    private static View rowOf(View root, String text) {
        // Matches only a TextView whose whole text equals text. The match must sit inside a
        // RecyclerView, because the climb stops only at a parent that is one.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            View v = root;
            while (!(v.getParent() instanceof RecyclerView)) {
                v = (View) v.getParent();
            }
            return v;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View row = rowOf(((ViewGroup) root).getChildAt(i), text);
                if (row != null) {
                    return row;
                }
            }
        }
        return null;
    }

    private static void assertShown(List<Fragment> tabs, int shown) {
        for (int i = 0; i < tabs.size(); i++) {
            // isShown is true only when the view and every ancestor are visible, so a tab whose
            // container is hidden reads false.
            assertEquals("tab " + i, i == shown, tabs.get(i).getView().isShown());
        }
    }
}
