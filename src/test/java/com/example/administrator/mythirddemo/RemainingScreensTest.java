/*
 * Covers the robot chat, the location screen, and two screens that are only opened and checked not
 * to close. Geocoder is shadowed so that every position resolves to 广州市, which the location test
 * expects to see in its result text. setUp only makes views clickable and starts and resets the
 * server; these tests store no user or position. The chat and location tests alternate real sleeps
 * with main-looper idling, so that background work and the callbacks it posts both get to run.
 */
package com.example.administrator.mythirddemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.mythirddemo.app.model.bean.ChatMessage;
import com.example.administrator.mythirddemo.ui.activity.BusinessLoginActivity;
import com.example.administrator.mythirddemo.ui.activity.RegLoginActivity;
import com.example.administrator.mythirddemo.ui.activity.RobotActivity;
import com.example.administrator.mythirddemo.ui.activity.SetActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import server.ReplacementServer;

/** The robot chat, the location screen and the two screens that only open. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RemainingScreensTest.CityGeocoder.class)
public class RemainingScreensTest {

    /** The device's geocoder: every position lies in 广州市. */
    @Implements(Geocoder.class)
    public static class CityGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address a = new Address(Locale.CHINA);
            a.setLocality("广州市");
            return Collections.singletonList(a);
        }
    }

    private Application app;

    @Before
    public void setUp() {
        Screens.clickable();
        ReplacementServer.start();
        ReplacementServer.reset();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void robotAnswersTheTypedMessage() throws Exception {
        RobotActivity activity = Robolectric.buildActivity(RobotActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.id_listview_msg);
        ((EditText) activity.findViewById(R.id.id_input_msg)).setText("花城书店在哪");
        activity.findViewById(R.id.id_send_msg).performClick();
        // Polls at most 100 times, each a 50 ms sleep followed by 16 ms of main-looper time, so
        // about 5 s, until the adapter holds 3 items: the item present from the start, the sent
        // message and the answer.
        for (int i = 0; i < 100 && list.getAdapter().getCount() < 3; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
        assertEquals(3, list.getAdapter().getCount());
        ChatMessage sent = (ChatMessage) list.getAdapter().getItem(1);
        ChatMessage answer = (ChatMessage) list.getAdapter().getItem(2);
        assertEquals("花城书店在哪", sent.getMsg());
        assertEquals(ChatMessage.Type.OUTCOMING, sent.getType());
        assertEquals(ChatMessage.Type.INCONING, answer.getType());
        // The answer must begin with the asked-about name followed by a full-width colon; the
        // whole answer is the assertion message.
        assertTrue(answer.getMsg(), answer.getMsg().startsWith("花城书店："));
        // Sending must also clear the input box.
        assertEquals("", ((EditText) activity.findViewById(R.id.id_input_msg)).getText().toString());
    }

    @Test
    public void robotRefusesAnEmptyMessage() throws Exception {
        RobotActivity activity = Robolectric.buildActivity(RobotActivity.class).setup().get();
        activity.findViewById(R.id.id_send_msg).performClick();
        // The sleep and idle give any send work time to run, so the assertions show that nothing
        // was added, not just that it arrived late.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals("发送消息不能为空", ShadowToast.getTextOfLatestToast());
        // Only the item present from the start remains.
        assertEquals(1, ((ListView) activity.findViewById(R.id.id_listview_msg)).getAdapter().getCount());
    }

    @Test
    public void locateShowsTheFix() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(23.1291);
        fix.setLongitude(113.2644);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        SetActivity activity = Robolectric.buildActivity(SetActivity.class).setup().get();
        TextView result = (TextView) activity.findViewById(R.id.tj_favorite);
        // Clicking pb_progress starts locating; with a last-known fix already in place, one idle
        // is enough for the result text to show the coordinates and the geocoded city.
        activity.findViewById(R.id.pb_progress).performClick();
        ShadowLooper.idleMainLooper();
        String shown = result.getText().toString();
        assertTrue(shown, shown.contains("23.1291") && shown.contains("113.2644") && shown.contains("广州市"));
    }

    @Test
    public void locateWithNoProviderSaysItFailed() {
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Every provider the manager reports is disabled, so locating has no source and must show
        // the failure text.
        for (String provider : lm.getAllProviders()) {
            shadowOf(lm).setProviderEnabled(provider, false);
        }
        SetActivity activity = Robolectric.buildActivity(SetActivity.class).setup().get();
        activity.findViewById(R.id.pb_progress).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("定位失败，请检查定位权限和网络", ((TextView) activity.findViewById(R.id.tj_favorite)).getText().toString());
    }

    @Test
    public void businessLoginAndRegLoginOpen() {
        // These two screens are only checked to build, to have their list view, and not to finish
        // during setup.
        BusinessLoginActivity business = Robolectric.buildActivity(BusinessLoginActivity.class).setup().get();
        assertNotNull(business.findViewById(R.id.recyclerView));
        assertFalse(business.isFinishing());
        RegLoginActivity regLogin = Robolectric.buildActivity(RegLoginActivity.class).setup().get();
        assertFalse(regLogin.isFinishing());
    }
}
