/*
 * Collects user-experience analytics in one shared instance and uploads them as a single batch. UI
 * code calls addEvent for each page transition, which records the tag with the milliseconds since
 * the previous event. The other add methods store ids, liveness scores, flags and timings.
 * uploadAnalytics sends nothing until at least one event exists. It then packs the flags, arrays
 * and device facts into one JSON object, and only a successful upload clears all of the collected
 * state. A failed upload keeps everything, so the next upload sends it again together with newer
 * data.
 */
package com.fendetia.facesdk.analytics;

import android.content.Context;
import android.hardware.Camera;
import android.os.Build;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.net.MsdkAnalytics;
import com.fendetia.facesdk.net.NetStatusUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取用户体验数据的工具类
 */
public class ExperientialAnalytics {

    /**
     * Created by the first getAnalyticsInstance call; every later call returns this same object
     * and ignores the context it is given.
     */
    private static ExperientialAnalytics sInstance = null;            //单例标示

    private Context mContext;                                        //上下文
    /**
     * Each element is a two-element array of event tag and elapsed milliseconds; the first entry
     * after start or after a successful upload always carries 0.
     */
    private JSONArray mJsonEventsArray = new JSONArray();            //保存页面跳转链路的JSONArray
    private JSONArray mJsonResoureidArray = new JSONArray();         //保存已注册的appuid
    private JSONArray mJsonLivenessScoreArray = new JSONArray();     //活体检测分数
    /**
     * Reassigned on every addEvent, so it only ever holds the most recent pair.
     */
    private JSONArray mEventGroup;                                    //单个页面跳转数据
    /**
     * Filled by mOtherObj() at upload time and replaced only on success, so keys left from a
     * failed upload stay and are overwritten on the next build.
     */
    private JSONObject mOtherObj = new JSONObject();              //其它需要统计的信息
    /**
     * mStartTime moves to each event's time, so every gap is measured from the previous event, not
     * from the first.
     */
    private long mStartTime, mEndTime;                               //统计跳转事件时的开始计数时间和结束计数时间
    /**
     * Zero means not recorded, and a zero value is left out of the upload.
     */
    private long mSMSBtnTime = 0;
    private long mSMSNetTime = 0;

    /**
     * These flags reach the upload only when they equal exactly 1; any other value is omitted.
     */
    private int mIsLoginPhoneBack;                       //标示loginAty中的手机号码框是否使用过回退键
    private int mIsRegistPhoneBack;                      //标示registAty中的手机号码框是否使用过回退键
    private int mIsCodeBack;                             //标示loginAty中的停留验证码手机号码输入界面时是否使用过回退键
    private int mIsLoginPhoneBack11;                     //标示loginAty中的手机号码框只有一个字符时是否使用过回退键
    private int mIsRegistPhoneBack11;                    //标示registAty中的号码框只有一个字符时是否使用过回退键
    private int mIsCodeBack4;                            //停留在验证码输入框时只有一个字符时是否使用过回退键
    private int mIsLoginPhoneClear;                      //使用了Logi的phone清除按钮
    private int mIsRegistPhoneClear;                     //使用了regist的phone清除按钮
    private int mIsPhoneFromToken;                       //手机号码是否来自token
    private int mIsPhoneFromSim;                         //手机号码是否来自SIM卡



    /**
     * A directly constructed instance shares no collected data with the one returned by
     * getAnalyticsInstance.
     */
    public ExperientialAnalytics(Context context) {
        this.mContext = context;
    }

    /**
     * @param context 上下文
     * @return ExperientialAnalytics 返回该类的实例
     */
    public static ExperientialAnalytics getAnalyticsInstance(Context context) {
        // The context passed on the first call is kept and used for the network, camera and screen
        // lookups.
        if (null == sInstance) {
            sInstance = new ExperientialAnalytics(context);

        }
        return sInstance;
    }

    /**
     * 添加跳转事件
     *
     * @param event 标示当前从哪个页面跳转过来的标签
     */
    public void addEvent(String event) {
        // Example: events "a" at 1000 ms and "b" at 1350 ms give [["a",0],["b",350]].
        long time = 0;

        // An empty array means this is the first event since start or since the last successful
        // upload, so timing restarts here.
        if (mJsonEventsArray.length() == 0) {
            mStartTime = System.currentTimeMillis();

        } else {
            mEndTime = System.currentTimeMillis();
            time = mEndTime - mStartTime;
            mStartTime = mEndTime;
        }
        mEventGroup = new JSONArray();
        mEventGroup.put(event);
        mEventGroup.put(time);
        mJsonEventsArray.put(mEventGroup);
    }

    /**
     * @param resourceid 已注册用户的appuid
     */
    public void addResourceid(String resourceid) {
        // Empty strings are skipped; a null argument throws NullPointerException from equals.
        if (!resourceid.equals("")) {
            mJsonResoureidArray.put(resourceid);
        }
    }

    public void addLivenessScore(String livenessscore) {
        if (!livenessscore.equals("")) {
            mJsonLivenessScoreArray.put(livenessscore);
        }

    }

    /**
     * Each of these setters overwrites the stored value; only a final value of 1 is uploaded.
     */
    public void addLoginPhoneBack(int b) {
        mIsLoginPhoneBack = b;
    }

    public void addLoginPhoneBack11(int b) {
        mIsLoginPhoneBack11 = b;
    }

    public void addRegistPhoneBack(int b) {
        mIsRegistPhoneBack = b;
    }

    public void addRegistPhoneBack11(int b) {
        mIsRegistPhoneBack11 = b;
    }

    public void addCodeBack(int b) {
        mIsCodeBack = b;
    }

    public void addCodeBack4(int b) {
        mIsCodeBack4 = b;
    }

    public void addLoginPhoneClear(int b) {
        mIsLoginPhoneClear = b;
    }

    public void addRegistPhoneClear(int b) {
        mIsRegistPhoneClear = b;
    }

    public void addIsPhoneFromToken(int b) {
        mIsPhoneFromToken = b;
    }

    public void addIsPhoneFromSim(int b) {
        mIsPhoneFromSim = b;
    }

    /**
     * 记录短信验证码按钮相关的时间
     */
    public void addSMSBtnTime(long t) {
        // Stored as given; a value of 0 counts as not recorded.
        mSMSBtnTime = t;
    }

    /**
     * 记录短信验证码网络请求相关的时间
     */
    public void addSMSNetTime(long t) {
        mSMSNetTime = t;
    }

    /**
     * 将这些累加出来的数据重新封装到一个jsonobject对象里
     *
     */
    private String mOtherObj() {


        // Writes into the existing mOtherObj field, so keys set by an earlier build that failed to
        // upload remain unless they are put again.
        try {

            // Each flag key is added only when its value is 1, which keeps unused flags out of the
            // payload.
            if (mIsPhoneFromSim == 1) {
                mOtherObj.put("IsPhoneFromSim", mIsPhoneFromSim);
            }

            if (mIsPhoneFromToken == 1)
                mOtherObj.put("IsPhoneFromToken", mIsPhoneFromToken);

            if (mIsLoginPhoneBack == 1)
                mOtherObj.put("LoginPhoneBackspace", mIsLoginPhoneBack);

            if (mIsLoginPhoneBack11 == 1)
                mOtherObj.put("LoginPhoneBackspace11", mIsLoginPhoneBack11);

            if (mIsLoginPhoneClear == 1)
                mOtherObj.put("LoginPhoneRemove", mIsLoginPhoneClear);

            if (mIsRegistPhoneBack == 1)
                mOtherObj.put("BindingPhoneBackspace", mIsRegistPhoneBack);

            if (mIsRegistPhoneBack11 == 1)
                mOtherObj.put("BindingPhoneBackspace11", mIsRegistPhoneBack11);

            if (mIsRegistPhoneClear == 1)
                mOtherObj.put("BindingPhoneRemove", mIsRegistPhoneClear);

            if (mIsCodeBack == 1)
                mOtherObj.put("VerificationCodeBackspace", mIsCodeBack);

            if (mIsCodeBack4 == 1)
                mOtherObj.put("VerificationCodeBackspace4", mIsCodeBack4);

            // The two SMS timings are added only when non-zero.
            if (mSMSBtnTime != 0)
                mOtherObj.put("SMSBtnTime", mSMSBtnTime);

            if (mSMSNetTime != 0)
                mOtherObj.put("SMSNetTime", mSMSNetTime);

            // The arrays are added only when they hold at least one entry.
            if (mJsonResoureidArray.length() > 0)
                mOtherObj.put("resoureid", mJsonResoureidArray);


            if (mJsonLivenessScoreArray.length() > 0)
                mOtherObj.put("livenessScore", mJsonLivenessScoreArray);

            // Network type, camera count and screen size are added on every build that reaches
            // these lines, whether or not any flag was set.
            mOtherObj.put("net", NetStatusUtil.getNetWorkType(mContext));   //获取当前网络状态
            mOtherObj.put("cameranum", Camera.getNumberOfCameras());   //获取当前摄像头数量
            // Joins the first two entries of the screen size array with "*"; for example, 1080 and
            // 1920 become "1080*1920".
            mOtherObj.put("screensize", String.valueOf(SuperIDUtils.getScreenSizeArray(mContext)[0]) + "*" + String.valueOf(SuperIDUtils.getScreenSizeArray(mContext)[1]));   //获取当前分辨率


        } catch (JSONException e2) {

            // A JSONException stops the remaining puts, but the partly filled object is still
            // returned below.
            e2.printStackTrace();
        }

        return mOtherObj.toString();
    }

    /**
     * 上传统计数据,上传成功后清空已统计的数据
     */

    public void uploadAnalytics() {
        // With no recorded events nothing is sent, even if flags or ids are set; they wait for a
        // later upload.
        if (mJsonEventsArray.length() != 0) {

            // The request gets the cached app_token, the device model, a fixed string, the SDK
            // level as text, the serialized event array and the JSON built by mOtherObj(), which
            // is evaluated before the request object exists.
            new MsdkAnalytics(mContext, Cache.getCached(mContext, "app_token"), Build.MODEL, "20160809", String.valueOf(Build.VERSION.SDK_INT), String.valueOf(mJsonEventsArray), mOtherObj(), new MsdkAnalytics.SuccessCallback() {
                @Override
                public void onSuccess(JSONObject data) {

                    // A success resets every collected value; mStartTime is left as it is because
                    // the next addEvent finds an empty array and restarts timing.
                    mJsonEventsArray = new JSONArray(); //保存页面跳转链路的JSONArray
                    mOtherObj = new JSONObject(); //其它需要统计的信息
                    mJsonResoureidArray = new JSONArray();
                    mJsonLivenessScoreArray = new JSONArray();

                    mIsCodeBack = 0;
                    mIsLoginPhoneBack = 0;
                    mIsRegistPhoneBack = 0;
                    mIsLoginPhoneBack11 = 0;
                    mIsRegistPhoneBack11 = 0;
                    mIsCodeBack4 = 0;
                    mIsLoginPhoneClear = 0;
                    mIsRegistPhoneClear = 0;
                    mIsPhoneFromSim = 0;
                    mIsPhoneFromToken = 0;
                    mSMSBtnTime = 0;
                    mSMSNetTime = 0;
                }
            }, new MsdkAnalytics.FailCallback() {
                // On failure nothing is cleared, so the same data is included in the next upload.
                @Override
                public void onFail(JSONObject error) {

                }
            });
        }
    }
}
