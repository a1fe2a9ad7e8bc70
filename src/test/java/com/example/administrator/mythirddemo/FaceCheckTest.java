/*
 * Runs real-name face checking end to end under Robolectric. MainActivity's fourth tab opens
 * CheckFaceActivity, which starts the SDK's Aty_NormalFaceDetect for a result, and the test passes
 * that result back by hand to reach CheckFaceResult. The camera and surface are faked: a front
 * camera is registered in setUp, DrawableSurfaceView gives drawing code a canvas, and
 * lookAtTheCamera pushes one synthetic preview frame. Waits mix main-looper idling with real
 * sleeps, which gives work on other threads time to post back.
 */
package com.example.administrator.mythirddemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.example.administrator.mythirddemo.ui.activity.CheckFaceActivity;
import com.example.administrator.mythirddemo.ui.activity.CheckFaceResult;
import com.fendetia.facesdk.aty.Aty_NormalFaceDetect;
import com.fendetia.facesdk.view.FaceRegistView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import server.ReplacementServer;

/**
 * 我的 → 实名认证: CheckFaceActivity → the face SDK's capture screen → the result screen. The
 * camera is Robolectric's; the test plays the camera by handing it one preview frame.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FaceCheckTest.DrawableSurfaceView.class)
public class FaceCheckTest {

    /** Robolectric's surface hands out no canvas; a screen's surface does. */
    @Implements(SurfaceView.class)
    public static class DrawableSurfaceView extends ShadowSurfaceView {
        /**
         * Each lockCanvas returns a canvas over a new 480x640 bitmap, so drawing succeeds but
         * nothing drawn is kept between frames.
         */
        private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
            @Override
            public Canvas lockCanvas() {
                return new Canvas(Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888));
            }
        };

        @Implementation
        @Override
        protected SurfaceHolder getHolder() {
            return holder;
        }
    }

    @Before
    public void setUp() {
        Screens.clickable();
        ReplacementServer.start();
        // A front camera with orientation 270 is registered, so code asking for a front camera
        // finds one to open.
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        ShadowCamera.addCameraInfo(Camera.CameraInfo.CAMERA_FACING_FRONT, front);
        Application app = RuntimeEnvironment.getApplication();
        // Both permissions are granted up front, so runtime permission checks report them as held.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void faceCheckShowsTheServiceAnswer() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fourth tab is selected and given 100 ms of looper time before its face entry is
        // clicked.
        main.findViewById(R.id.tab_fourth).performClick();
        idle(100);
        main.findViewById(R.id.face).performClick();
        Intent toCheck = shadowOf(main).getNextStartedActivity();
        assertEquals(CheckFaceActivity.class.getName(), toCheck.getComponent().getClassName());
        Activity check = Robolectric.buildActivity(CheckFaceActivity.class, toCheck).setup().get();
        Intent capture = waitStarted(check);
        assertEquals(Aty_NormalFaceDetect.class.getName(), capture.getComponent().getClassName());
        assertEquals(5, capture.getIntExtra("intent_action", 0));

        Activity detect = Robolectric.buildActivity(Aty_NormalFaceDetect.class, capture).setup().get();
        lookAtTheCamera(detect);
        waitFinished(detect);
        // The capture screen must finish with code 112 and a result intent, and that same pair is
        // handed back to CheckFaceActivity as its activity result.
        assertEquals(112, shadowOf(detect).getResultCode());
        Intent data = shadowOf(detect).getResultIntent();

        shadowOf(check).receiveResult(capture, 112, data);
        Intent show = shadowOf(check).getNextStartedActivity();
        assertEquals(CheckFaceResult.class.getName(), show.getComponent().getClassName());
        assertTrue(check.isFinishing());

        Activity result = Robolectric.buildActivity(CheckFaceResult.class, show).setup().get();
        JSONObject face = new JSONObject(data.getStringExtra("facedata"));
        // The expected labels are derived from the same JSON. male.result 1 gives 男, otherwise 女;
        // eyeglasses.result 1 gives 有, otherwise 无; age is the JSON age read as an int.
        assertEquals(face.getJSONObject("male").getInt("result") == 1 ? "男" : "女", text(result, R.id.brush_sex));
        assertEquals(String.valueOf(face.getInt("age")), text(result, R.id.brush_age));
        assertEquals(face.getJSONObject("eyeglasses").getInt("result") == 1 ? "有" : "无", text(result, R.id.brush_glass));
        assertTrue(text(result, R.id.brush_smile).length() > 0);
        assertTrue(text(result, R.id.brush_huxu).length() > 0);
    }

    @Test
    public void failedCheckToastsAndBackCancels() throws Exception {
        Activity check = Robolectric.buildActivity(CheckFaceActivity.class).setup().get();
        Intent capture = waitStarted(check);
        // Code 117 with no data must toast the failure and close the check screen.
        shadowOf(check).receiveResult(capture, 117, null);
        assertEquals("获取人脸信息失败", ShadowToast.getTextOfLatestToast());
        assertTrue(check.isFinishing());

        Activity again = Robolectric.buildActivity(CheckFaceActivity.class).setup().get();
        Intent capture2 = waitStarted(again);
        Activity detect = Robolectric.buildActivity(Aty_NormalFaceDetect.class, capture2).setup().get();
        detect.findViewById(com.example.administrator.mythirddemo.R.id.btn_back).performClick();
        assertTrue(detect.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(detect).getResultCode());
        // Earlier started intents are cleared, so the final null check only sees what the cancel
        // result starts.
        shadowOf(again).clearNextStartedActivities();
        shadowOf(again).receiveResult(capture2, Activity.RESULT_CANCELED, null);
        assertTrue(again.isFinishing());
        assertEquals(null, shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void smileAndMustacheBands() {
        Intent show = new Intent(RuntimeEnvironment.getApplication(), CheckFaceResult.class);
        // age 27.9 is read as an int and shows 27. Smiling score 0.55 maps to 深 and mustache score
        // 0.9 to 较深, which pins those bands.
        show.putExtra("facedata", "{\"male\":{\"result\":1},\"age\":27.9,\"smiling\":{\"score\":\"0.55\"},"
                + "\"eyeglasses\":{\"result\":0},\"mustache\":{\"score\":\"0.9\"}}");
        Activity result = Robolectric.buildActivity(CheckFaceResult.class, show).setup().get();
        assertEquals("男", text(result, R.id.brush_sex));
        assertEquals("27", text(result, R.id.brush_age));
        assertEquals("深", text(result, R.id.brush_smile));
        assertEquals("无", text(result, R.id.brush_glass));
        assertEquals("较深", text(result, R.id.brush_huxu));
    }

    /** One NV21 frame, 640x480, dark with a bright 200x240 block in the middle. */
    private static void lookAtTheCamera(Activity detect) {
        FaceRegistView view = (FaceRegistView) detect.findViewById(R.id.mFaceRegistView);
        // 300 ms of looper time lets the view open its camera before the field is read through
        // reflection.
        idle(300);
        Camera camera = ReflectionHelpers.getField(view, "mCamera");
        assertNotNull("camera not opened", camera);
        // NV21 is a full-size Y plane of 640*480 = 307200 bytes followed by interleaved chroma at
        // half that, 460800 bytes in all. Luma 40 keeps the frame dark, and 128 is neutral chroma.
        byte[] frame = new byte[640 * 480 * 3 / 2];
        for (int i = 0; i < frame.length; i++) {
            frame[i] = (byte) (i < 640 * 480 ? 40 : 128);
        }
        // Rows 120..359 and columns 220..419 give the 200x240 block, centered since (640-200)/2 =
        // 220 and (480-240)/2 = 120.
        for (int y = 120; y < 360; y++) {
            for (int x = 220; x < 420; x++) {
                frame[y * 640 + x] = (byte) 200;
            }
        }
        // Delivers the frame to the preview callback the view set on this camera.
        shadowOf(camera).invokePreviewCallback(frame);
    }

    private static Intent waitStarted(Activity from) throws InterruptedException {
        // Runs up to 250 rounds of 20 ms looper time plus a 20 ms real sleep, about 5 s of wall
        // time, before failing with nothing started.
        for (int i = 0; i < 250; i++) {
            idle(20);
            ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
            if (started != null) {
                return started.intent;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("nothing started");
    }

    private static void waitFinished(Activity activity) throws InterruptedException {
        // Same pattern with 100 ms of looper time per round, failing with "still open" after 250
        // rounds.
        for (int i = 0; i < 250 && !activity.isFinishing(); i++) {
            idle(100);
            Thread.sleep(20);
        }
        assertTrue("still open", activity.isFinishing());
    }

    private static void idle(long ms) {
        // idleFor advances the main looper's clock and runs what falls due; other threads are
        // unaffected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
