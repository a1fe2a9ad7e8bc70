/*
 * Drives the SDK's face-detect, auth, secure-email, edit-info, clip, country and terms screens
 * under Robolectric, each built from the intent extras the screen reads, with the server that
 * setUp starts answering them. Face flows open Aty_FaceDetect with an action code, wait for the
 * app token, pass the start guide, then push one synthetic preview frame through the shadow camera
 * and poll for a view, dialog, started activity or finish. Each wait helper alternates advancing
 * the main looper's clock with short real sleeps, so tasks on other threads can finish and post
 * back. Every activity goes through open, so tearDown can close it.
 */
package com.fendetia.facesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.mythirddemo.FaceCheckTest;
import com.example.administrator.mythirddemo.R;
import com.fendetia.facesdk.aty.Aty_AgreeItem;
import com.fendetia.facesdk.aty.Aty_Auth;
import com.fendetia.facesdk.aty.Aty_ClipPicture;
import com.fendetia.facesdk.aty.Aty_CountryPage;
import com.fendetia.facesdk.aty.Aty_EditUserinfo;
import com.fendetia.facesdk.aty.Aty_FaceDetect;
import com.fendetia.facesdk.aty.Aty_SecureEmail;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.view.FaceRegistView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import server.FaceService;
import server.ReplacementServer;

/**
 * The face SDK's own screens, each started by the host with the extras the SDK reads, against the
 * face service stand-in. The camera is Robolectric's: the test hands it preview frames.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FaceCheckTest.DrawableSurfaceView.class)
public class FaceSdkScreensTest {

    /**
     * Every controller built through open, kept so tearDown can run each one down to destroy even
     * when its test fails midway.
     */
    private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();
    /**
     * Set afresh per test: "86-139" plus eight digits, for example "86-13912345678".
     */
    private String phone;

    @Before
    public void setUp() {
        // The same call is used later for its returned base URL, to build the avatar and terms
        // addresses.
        ReplacementServer.start();
        // Registers a front camera with sensor orientation 270 so the face screen has a camera to
        // open and can feed its preview to the shadow.
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        ShadowCamera.addCameraInfo(Camera.CameraInfo.CAMERA_FACING_FRONT, front);
        // Granted up front so no screen stops at a runtime permission request; READ_SMS is granted
        // later in the sign-up test only.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // nextInt(89999999) gives 0 to 89999998, so the suffix runs from 10000000 to 99999998 and
        // always has eight digits.
        phone = "86-139" + (10000000 + new Random().nextInt(89999999));
    }

    @org.junit.After
    public void tearDown() {
        // Activities that already finished still get stopped and destroyed here.
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
    }

    @Test
    public void signUpWithSmsCodeThenLoginThenVerify() throws Exception {
        // The result codes asserted below are compared as plain numbers; their meaning lives in
        // the SDK.
        Activity signUp = faceDetect(2, phone);
        look(signUp, 0);
        waitFor(signUp, "pop_registview", View.VISIBLE);
        // reading SMS is allowed while the popup is open; asking for a new code still works
        String first = FaceService.sentCode(phone);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_SMS);
        Button resend = (Button) signUp.findViewById(R.id.btn_code);
        // Zeroing the countdown field by reflection lets the resend button re-enable without
        // waiting out the timer.
        ReflectionHelpers.setField(signUp, "mTime", 0); // the minute's countdown runs out
        for (int i = 0; i < 100 && !resend.isEnabled(); i++) {
            idle(50);
            Thread.sleep(20);
        }
        assertTrue(resend.isEnabled());
        resend.performClick();
        // Polls the server until it reports a code different from the first one, which shows that
        // the resend click reached it.
        for (int i = 0; i < 100 && FaceService.sentCode(phone).equals(first); i++) {
            idle(50);
            Thread.sleep(20);
        }
        String code = FaceService.sentCode(phone);
        assertEquals(4, code.length());
        ((EditText) signUp.findViewById(R.id.ed_code)).setText(code);
        signUp.findViewById(R.id.btn_rreg).performClick();
        // The started intent is only recorded, not run, so the auth screen is built by hand from
        // it next.
        Intent authIntent = waitStarted(signUp, Aty_Auth.class);
        assertEquals(phone, authIntent.getStringExtra("intent_phonenum"));

        Activity auth = open(Robolectric.buildActivity(Aty_Auth.class, authIntent));
        auth.findViewById(R.id.tv_setmail).performClick();
        // getNextStartedActivity consumes the recorded start, so it must be read once, right after
        // the click.
        Intent mailIntent = shadowOf(auth).getNextStartedActivity();
        assertEquals(Aty_SecureEmail.class.getName(), mailIntent.getComponent().getClassName());
        Activity mail = open(Robolectric.buildActivity(Aty_SecureEmail.class, mailIntent));
        waitFor(mail, "ll_sercure", View.VISIBLE);
        assertEquals(mail.getString(R.string.superid_tips_secureemailtexta), text(mail, R.id.tips_sercure));
        ((EditText) mail.findViewById(R.id.ed_secureemail)).setText("me@mail.example");
        mail.findViewById(R.id.btn_savemail).performClick();
        waitFor(mail, "tv_notreceivemail", View.VISIBLE);
        assertEquals(mail.getString(R.string.superid_tips_secureemailtextb), text(mail, R.id.tips_sercure));
        assertEquals("me@mail.example", text(mail, R.id.tv_secureemail));

        auth.findViewById(R.id.btn_auth).performClick();
        waitFinished(auth);
        assertEquals(109, shadowOf(auth).getResultCode());
        // Separately built activities do not pass results to each other, so the auth screen's
        // result code 109 is handed to the sign-up screen's onActivityResult by hand before its
        // own result is checked.
        shadowOf(signUp).receiveResult(authIntent, 109, null);
        assertEquals(101, shadowOf(signUp).getResultCode());
        assertEquals(phone, shadowOf(signUp).getResultIntent().getStringExtra("phone"));

        Activity login = faceDetect(1, phone);
        look(login, 0);
        waitFinished(login);
        assertEquals(101, shadowOf(login).getResultCode());
        assertTrue(shadowOf(login).getResultIntent().getStringExtra("openid").startsWith("open_"));

        // No phone extra is put, so faceDetect skips intent_phonenum for this screen.
        Activity verify = faceDetect(3, null);
        look(verify, 0);
        waitFinished(verify);
        assertEquals(125, shadowOf(verify).getResultCode());
    }

    @Test
    public void fastSignUpWrongFaceRebindThenLockAndUnfreeze() throws Exception {
        Activity fast = faceDetect(9, phone);
        // Lets 3.5 seconds of looper time pass on this screen before the frame is shown.
        idle(3500);
        look(fast, 0);
        waitFinished(fast);
        assertEquals(127, shadowOf(fast).getResultCode());

        // another face three times: the SDK offers the rebind guide, the service locks the account
        Activity login = faceDetect(1, phone);
        // Face 1 is the offset, dimmer block, so it does not match the face registered from face
        // 0.
        look(login, 1);
        waitFor(login, "rl_guiderebundle", View.VISIBLE);
        login.findViewById(R.id.btn_grbrebundle).performClick();
        idle(900);
        // Declining the dialog that the rebind button brings up ends the screen with result 122.
        waitDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(100);
        assertEquals(122, shadowOf(login).getResultCode());

        // A new screen for the same number now shows the lock guide rather than finishing on a
        // match.
        Activity locked = faceDetect(1, phone);
        look(locked, 0);
        waitFor(locked, "rl_guidelock", View.VISIBLE);
        locked.findViewById(R.id.btn_glunfreeze).performClick();
        idle(900);
        waitFinished(locked);
        assertEquals(119, shadowOf(locked).getResultCode());
    }

    @Test
    public void livenessForAPhoneWithoutAccount() throws Exception {
        Activity live = faceDetect(12, phone);
        look(live, 0);
        waitFinished(live);
        assertEquals(131, shadowOf(live).getResultCode());
        assertEquals(phone, shadowOf(live).getResultIntent().getStringExtra("phone"));
    }

    @Test
    public void editUserInfoShowsServedAvatarAndReturnsName() throws Exception {
        // Built by hand so that the avatar URL can point at the test server.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Aty_EditUserinfo.class);
        intent.putExtra("name", "张三");
        intent.putExtra("avatar", ReplacementServer.start() + "/img/avatar.png");
        intent.putExtra("intent_phonenum", phone);
        intent.putExtra("backfinish", true);
        Activity edit = open(Robolectric.buildActivity(Aty_EditUserinfo.class, intent));
        ImageView avatar = (ImageView) edit.findViewById(R.id.edit_avatar);
        // Loading is asynchronous, so this polls up to 250 rounds of 20 ms of looper time plus 20
        // ms of sleep until a drawable is set.
        for (int i = 0; i < 250 && avatar.getDrawable() == null; i++) {
            idle(20);
            Thread.sleep(20);
        }
        assertNotNull("avatar not shown", avatar.getDrawable());
        // The first three characters "86-" are dropped and "+86" is put in front: "86-13912345678"
        // is expected as "+8613912345678".
        assertEquals("+86" + phone.substring(3), text(edit, R.id.tv_phone));
        ((EditText) edit.findViewById(R.id.ed_name)).setText("李四");
        edit.findViewById(R.id.btn_saveinfo).performClick();
        assertEquals(202, shadowOf(edit).getResultCode());
        assertEquals("李四", shadowOf(edit).getResultIntent().getStringExtra("name"));
    }

    @Test
    public void clipPictureSavesTheAvatarAndCountryPageAnswers() throws Exception {
        // A 300x200 ARGB bitmap, all zero pixels, encoded as JPEG at quality 90 in the app cache
        // directory, used as the picked picture.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.jpg");
        FileOutputStream out = new FileOutputStream(picture);
        Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        Activity host = open(Robolectric.buildActivity(Activity.class));
        // A plain Activity serves as host so the start-for-result that this helper makes can be
        // read from its shadow.
        Aty_ClipPicture.invokeToFaceRegist(host, picture.getPath(), phone, 4);
        Intent clipIntent = shadowOf(host).getNextStartedActivityForResult().intent;
        Activity clip = open(Robolectric.buildActivity(Aty_ClipPicture.class, clipIntent));
        // The clip screen's save control is found as the first Button in a depth-first walk of the
        // decor view.
        firstButton(clip.getWindow().getDecorView()).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(clip).getResultCode());
        // Defaulting to true means the test passes only if the screen explicitly put false.
        assertFalse(shadowOf(clip).getResultIntent().getBooleanExtra("isTakePhoto", true));
        assertTrue(new File(com.fendetia.facesdk.common.SDKConfig.TEMP_PATH, phone + ".JPEG").exists());

        Intent pick = new Intent(RuntimeEnvironment.getApplication(), Aty_CountryPage.class);
        pick.putExtra("requestcode", 81);
        Activity country = open(Robolectric.buildActivity(Aty_CountryPage.class, pick));
        // The country list is taken as the first child of the content frame.
        ListView list = (ListView) ((android.view.ViewGroup) country.findViewById(android.R.id.content)).getChildAt(0);
        shadowOf(list).performItemClick(1);
        // The result code is the request code passed in the extra, 81 here.
        assertEquals(81, shadowOf(country).getResultCode());
        assertEquals("中国香港", shadowOf(country).getResultIntent().getStringExtra("countryname"));
        assertEquals("852", shadowOf(country).getResultIntent().getStringExtra("countrycode"));
    }

    @Test
    public void termsPageLoadsFromTheService() {
        Activity terms = open(Robolectric.buildActivity(Aty_AgreeItem.class));
        WebView web = (WebView) terms.findViewById(R.id.webView);
        // Robolectric does not fetch the page; the shadow only records the URL passed to loadUrl.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(ReplacementServer.start() + "/html/fwtk"));
        assertEquals(terms.getString(R.string.superid_title_srvitem), text(terms, R.id.bar_title));
    }

    @Test
    public void unknownActionCloses() {
        // Checked right after faceDetect returns, after its token wait and one second of looper
        // time.
        Activity none = faceDetect(7, phone);
        assertTrue(none.isFinishing());
    }

    /**
     * Opens the face screen for an action and waits for it to be ready: up to 100 rounds of 50 ms
     * of looper time until the cached app token is non-empty, then one more second; if the start
     * guide is showing, it presses start and runs 900 ms more.
     */
    private Activity faceDetect(int action, String phoneNum) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Aty_FaceDetect.class);
        intent.putExtra("intent_action", action);
        intent.putExtra("intent_count", 1);
        if (phoneNum != null) {
            intent.putExtra("intent_phonenum", phoneNum);
        }
        Activity a = open(Robolectric.buildActivity(Aty_FaceDetect.class, intent));
        // This loop only advances the looper and does not sleep.
        for (int i = 0; i < 100 && Cache.getCached(a, "app_token").equals(""); i++) {
            idle(50);
        }
        idle(1000);
        View guide = a.findViewById(R.id.rl_guidestart);
        if (guide.getVisibility() == View.VISIBLE) {
            a.findViewById(R.id.btn_gstart).performClick();
            idle(900);
        }
        return a;
    }

    /**
     * setup runs create, start, postCreate, resume and visible before the activity is returned.
     */
    private <T extends Activity> T open(ActivityController<T> controller) {
        opened.add(controller);
        return controller.setup().get();
    }

    /** Hands the camera one frame: dark, with a bright block where the face is; face 1 sits elsewhere. */
    private static void look(Activity a, int face) {
        // Gives the screen 300 ms of looper time to open its camera before the frame is sent.
        idle(300);
        FaceRegistView view = (FaceRegistView) a.findViewById(R.id.mFaceRegistView);
        Camera camera = ReflectionHelpers.getField(view, "mCamera");
        assertNotNull("camera not opened", camera);
        // 640x480 YUV 4:2:0: 307200 luma bytes set to 40, then 153600 chroma bytes set to 128.
        byte[] frame = new byte[640 * 480 * 3 / 2];
        for (int i = 0; i < frame.length; i++) {
            frame[i] = (byte) (i < 640 * 480 ? 40 : 128);
        }
        // Face 0 is a 200x240 block of luma 200 at rows 120 to 359, columns 220 to 419, centred on
        // the frame; face 1 is luma 180 at rows 60 to 299, columns 300 to 499.
        int top = face == 0 ? 120 : 60;
        int left = face == 0 ? 220 : 300;
        for (int y = top; y < top + 240; y++) {
            for (int x = left; x < left + 200; x++) {
                frame[y * 640 + x] = (byte) (face == 0 ? 200 : 180);
            }
        }
        // Hands the frame straight to the preview callback that the screen registered on the
        // camera.
        shadowOf(camera).invokePreviewCallback(frame);
    }

    /**
     * Resolves the id by name at run time, then polls up to 300 rounds of 100 ms looper time plus
     * 20 ms sleep; the assertion message is the id name.
     */
    private static void waitFor(Activity a, String id, int visibility) throws InterruptedException {
        View v = a.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName()));
        for (int i = 0; i < 300 && v.getVisibility() != visibility; i++) {
            idle(100);
            Thread.sleep(20);
        }
        assertEquals(id, visibility, v.getVisibility());
    }

    private static AlertDialog waitDialog() throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            // The latest dialog may be an old one, so it counts only while it is showing.
            AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            if (d != null && d.isShowing()) {
                return d;
            }
            idle(100);
            Thread.sleep(20);
        }
        throw new AssertionError("no dialog");
    }

    private static Intent waitStarted(Activity from, Class<?> cls) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            // Each call consumes one recorded start, so starts of other classes seen while polling
            // are dropped.
            ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
            if (started != null && started.intent.getComponent().getClassName().equals(cls.getName())) {
                return started.intent;
            }
            idle(100);
            Thread.sleep(20);
        }
        throw new AssertionError(cls.getSimpleName() + " not started");
    }

    /**
     * Fails with the screen's class name if it has not started finishing after 300 rounds.
     */
    private static void waitFinished(Activity a) throws InterruptedException {
        for (int i = 0; i < 300 && !a.isFinishing(); i++) {
            idle(100);
            Thread.sleep(20);
        }
        assertTrue(a.getClass().getSimpleName() + " still open", a.isFinishing());
    }

    /**
     * Depth-first, pre-order search; returns null when the tree has no Button.
     */
    private static Button firstButton(View v) {
        if (v instanceof Button) {
            return (Button) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Button b = firstButton(((ViewGroup) v).getChildAt(i));
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    /**
     * The view must be a TextView; its text is returned as a String.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Advances the main looper's clock by ms and runs every task that falls due within it.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
