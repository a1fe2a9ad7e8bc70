/*
 * A registration popup that lets the user enter a phone number, or shows one already known, then
 * gates the verification-code and register buttons as text is typed. Two TextWatchers keep
 * mTvREdPhonetexting and mCodeTexting current, and each watcher reads the value the other one
 * stores, so register only becomes clickable once a valid phone and a four-character code are both
 * present. The host drives the view through public calls: hasPhoneShow or noPhoneShow to pick the
 * mode, initIdentifyCode to register an SMS content observer, the countdown methods for the code
 * button, and unregistContent to remove the observer.
 */
package com.fendetia.facesdk.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendetia.facesdk.analytics.ExperientialAnalytics;
import com.fendetia.facesdk.common.BtnEnableListener;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.viewmodel.GetCountryData;
import com.fendetia.facesdk.viewmodel.SmsContent;

public class PopRegistView extends RelativeLayout {
    private Context mContext;
    /**
     * Optional host callback; every use checks it for null, so the view works without it and only
     * stops reporting clickability and enable changes.
     */
    BtnEnableListener mListener;
    // pop组件
    private TextView mTvRCountryTitle, mTvRCountry,
            mTvRCountryCode, mTvREdPhone;
    private EditText mEdRbPhone, mEdCode;
    protected Button mBtnRbClear, mBtnRegist, mBtnIdentifyCode;
    // 标志手机号码有无状态
    boolean sIsPhoneNull;
    // 手机号与验证码输入内容
    public String mTvREdPhonetexting = "", mCodeTexting = "";
    /**
     * Created on the thread that builds the view and handed to SmsContent so the observer can post
     * back to it.
     */
    private Handler mHandler = new Handler();
    /**
     * Stays null unless initIdentifyCode ran with READ_SMS granted; unregistContent and the setSMS
     * methods test for that.
     */
    private SmsContent mContent;
    // 记录输入字符长度
    private int mPhoneLengthLast = -100, mCodeLengthLast = -100;

    public PopRegistView(Context context) {
        this(context, null);
    }

    /**
     * Layout and every view id are resolved by name through MResource, and the layout is attached
     * to this view, which is why findViewById can find the children right after inflating.
     */
    public PopRegistView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        LayoutInflater
                .from(context)
                .inflate(
                        MResource.getIdByName(context, "layout",
                                "superid_pop_faceregist"), this, true);
        mTvRCountryTitle = (TextView) findViewById(MResource.getIdByName(
                context, "id", "rcountrytitle"));
        mTvRCountry = (TextView) findViewById(MResource.getIdByName(context,
                "id", "rcountry"));
        mTvRCountryCode = (TextView) findViewById(MResource.getIdByName(
                context, "id", "rcountrycode"));
        mEdRbPhone = (EditText) findViewById(MResource.getIdByName(context,
                "id", "ed_rbphone"));
        mTvREdPhone = (TextView) findViewById(MResource.getIdByName(context,
                "id", "t_rphone"));
        mBtnRbClear = (Button) findViewById(MResource.getIdByName(context, "id",
                "edit_rbclear"));

        mEdCode = (EditText) findViewById(MResource.getIdByName(context, "id",
                "ed_code"));
        mBtnRegist = (Button) findViewById(MResource.getIdByName(context, "id",
                "btn_rreg"));
        mBtnIdentifyCode = (Button) findViewById(MResource.getIdByName(context,
                "id", "btn_code"));

        // Must run after all lookups above, since the listeners reference these views and fields.
        edWatcher();
    }

    private void edWatcher() {

        mEdRbPhone.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Deletion counting runs only while the country code view shows +86; the baseline
                // length is not updated for other codes.
                if (mTvRCountryCode.getText().equals("+86")) {
                    if (mPhoneLengthLast == -100) {
                        mPhoneLengthLast = s.length();
                    } else {
                        // A shorter text than last time counts as one backspace, even if the
                        // change was a larger cut. Example: 11 digits down to 10 records
                        // addRegistPhoneBack and also addRegistPhoneBack11.
                        if (mPhoneLengthLast > s.length()) {
                            ExperientialAnalytics.getAnalyticsInstance(
                                    mContext).addRegistPhoneBack(1);
                            if (s.length() == 10) {
                                ExperientialAnalytics.getAnalyticsInstance(
                                        mContext).addRegistPhoneBack11(1);
                            }
                        }
                        mPhoneLengthLast = s.length();
                    }
                }
                if (s.length() == 0)
                    mBtnRbClear.setVisibility(View.GONE);
                else
                    mBtnRbClear.setVisibility(View.VISIBLE);
                mTvREdPhonetexting = s.toString();
                // Three outcomes. A valid phone with a code of exactly 4 characters enables both
                // buttons. A valid phone alone enables only the code button and leaves register as
                // it was. Anything else disables both. Example: code "1234" typed first, then the
                // phone becomes valid, enables register here.
                if (SuperIDUtils.isMobileNO(
                        String.valueOf(s),
                        SuperIDUtils.appActionRight(mContext,
                                "internationalSMS"))
                        && mCodeTexting.length() == 4) {
                    mBtnRegist.setTextColor(getResources().getColor(
                            MResource.getIdByName(mContext, "color",
                                    "s_color_custombg")));
                    mBtnRegist.setClickable(true);
                    if (mListener != null)
                        mListener.onClickableListener(true);
                    mBtnIdentifyCode
                            .setBackgroundDrawable(getResources()
                                    .getDrawable(
                                            MResource
                                                    .getIdByName(
                                                            mContext,
                                                            "drawable",
                                                            "superid_button_faceselector")));
                    mBtnIdentifyCode.setEnabled(true);
                } else if (SuperIDUtils.isMobileNO(
                        String.valueOf(s),
                        SuperIDUtils.appActionRight(mContext,
                                "internationalSMS"))) {
                    mBtnIdentifyCode
                            .setBackgroundDrawable(getResources()
                                    .getDrawable(
                                            MResource
                                                    .getIdByName(
                                                            mContext,
                                                            "drawable",
                                                            "superid_button_faceselector")));
                    mBtnIdentifyCode.setEnabled(true);
                } else {
                    mBtnIdentifyCode
                            .setBackgroundDrawable(getResources()
                                    .getDrawable(
                                            MResource
                                                    .getIdByName(
                                                            mContext,
                                                            "drawable",
                                                            "superid_common_confirm_btn_normal_disable")));
                    // Disabling register here also reports false to the listener, so a phone edit
                    // that breaks validity revokes an earlier enable.
                    mBtnIdentifyCode.setEnabled(false);
                    mBtnRegist.setTextColor(getResources().getColor(
                            MResource.getIdByName(mContext, "color",
                                    "s_color_font_hightlight_disable")));
                    mBtnRegist.setClickable(false);
                    if (mListener != null)
                        mListener.onClickableListener(false);
                }
            }
        });

        mEdCode.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mCodeLengthLast == -100) {
                    mCodeLengthLast = s.length();
                } else {
                    // Example: code length 4 down to 3 records both addCodeBack and addCodeBack4.
                    if (mCodeLengthLast > s.length()) {
                        ExperientialAnalytics.getAnalyticsInstance(mContext)
                                .addCodeBack(1);
                        if (s.length() == 3) {
                            ExperientialAnalytics.getAnalyticsInstance(mContext)
                                    .addCodeBack4(1);
                        }
                    }
                    mCodeLengthLast = s.length();
                }
                mCodeTexting = s.toString();
                boolean hasphone;
                // When the flag is set, the live edit text is checked first, then the last text
                // seen by the phone watcher.
                if (sIsPhoneNull) {
                    if (SuperIDUtils.isMobileNO(mEdRbPhone.getText().toString(),
                            SuperIDUtils.appActionRight(mContext, "internationalSMS"))) {
                        hasphone = true;
                    } else hasphone = SuperIDUtils.isMobileNO(mTvREdPhonetexting, SuperIDUtils.appActionRight(mContext, "internationalSMS"));
                } else {
                    hasphone = true;
                }
                // Length must be exactly 4; 3 or 5 characters both leave register unclickable.
                if (s.length() == 4 && hasphone) {
                    mBtnRegist.setTextColor(getResources().getColor(
                            MResource.getIdByName(mContext, "color",
                                    "s_color_custombg")));
                    mBtnRegist.setClickable(true);
                    if (mListener != null)
                        mListener.onClickableListener(true);
                } else {
                    mBtnRegist
                            .setTextColor(getResources()
                                    .getColor(
                                            MResource
                                                    .getIdByName(
                                                            mContext,
                                                            "color",
                                                            "s_color_font_hightlight_disable")));
                    mBtnRegist.setClickable(false);
                    if (mListener != null)
                        mListener.onClickableListener(false);
                }
            }
        });
        // The keyboard's Done key submits only while register is clickable and a listener exists.
        // Returning true consumes the action; false leaves the keyboard's default handling.
        mEdCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (mBtnRegist.isClickable() && mListener != null) {
                        mListener.onClickActionDone(1, mBtnRegist);
                        return true;
                    }
                }
                return false;
            }
        });

    }

    public void initIdentifyCode(Activity aty) {
        // 验证码按钮的变化
        mBtnIdentifyCode.setEnabled(true);
        mBtnIdentifyCode.setBackgroundDrawable(getResources().getDrawable(
                MResource.getIdByName(mContext, "drawable",
                        "superid_button_faceselector")));
        mBtnIdentifyCode.setText(MResource.getIdByName(mContext, "string",
                "superid_action_sendcode"));

        if (SuperIDUtils.isPermission(mContext,
                Manifest.permission.READ_SMS)) {
            // 添加智能短信服务
            mContent = new SmsContent(aty, mHandler, mEdCode);
            aty.getContentResolver().registerContentObserver(
                    Uri.parse("content://sms/"), true, mContent);
        }
    }


    /**
     * Fixed-number mode hides the country rows and the editable phone, shows the number as "+"
     * followed by parts 0 and 1 of resolveStringPhone, moves focus and the keyboard to the code
     * field, and finally forces register unclickable.
     */
    public void hasPhoneShow(String phone) {
        mTvRCountryTitle.setVisibility(View.GONE);
        mTvRCountry.setVisibility(View.GONE);
        mTvRCountryCode.setVisibility(View.GONE);
        mTvREdPhone.setVisibility(View.VISIBLE);
        mEdRbPhone.setVisibility(View.GONE);
        mTvREdPhone.setText("+"
                + SuperIDUtils.resolveStringPhone(phone)[0]
                + SuperIDUtils.resolveStringPhone(phone)[1]);
        mEdCode.setFocusable(true);
        mEdCode.setFocusableInTouchMode(true);
        mEdCode.requestFocus();
        mBtnRbClear.setVisibility(View.GONE);
        SuperIDUtils.showKeyBoard(true, mEdCode, mContext);
        setRegistButton();
    }

    /**
     * Editable-number mode. Without the internationalSMS right the country rows are hidden and the
     * code is fixed at +86. With it, the SIM's MCC is looked up: index 1 gives the country name
     * and index 3 the dialing code, and China with +86 is the fallback when the lookup returns
     * null.
     */
    public void noPhoneShow() {
        if (!SuperIDUtils.appActionRight(mContext, "internationalSMS")) {
            mTvRCountry.setVisibility(View.GONE);
            mTvRCountryTitle.setVisibility(View.GONE);
            mTvRCountryCode.setText("+86");
        } else {
            // 查询国家代码
            mTvRCountryTitle.setVisibility(View.VISIBLE);
            mTvRCountry.setVisibility(View.VISIBLE);
            mTvRCountryCode.setVisibility(View.VISIBLE);
            if (GetCountryData.getCountryByMCC(mContext, SuperIDUtils.getMCC(mContext)) != null) {
                mTvRCountry
                        .setText(GetCountryData
                                .getCountryByMCC(mContext,
                                        SuperIDUtils.getMCC(mContext))[1]);
                mTvRCountryCode.setText("+"
                        + GetCountryData
                        .getCountryByMCC(mContext,
                                SuperIDUtils.getMCC(mContext))[3]);
            } else {
                mTvRCountry.setText(MResource.getIdByName(mContext, "string",
                        "superid_china"));
                mTvRCountryCode.setText("+86");
            }
        }
        // Only for +86 is the phone prefilled from getPhoneFromSMS; setText fires the phone
        // watcher, so button states follow the prefilled value.
        if (mTvRCountryCode.getText()
                .equals("+86")) {
            mEdRbPhone.setText(SuperIDUtils
                    .getPhoneFromSMS(mContext));
            if (!SuperIDUtils
                    .getPhoneFromSMS(mContext).equals(
                            ""))
                ExperientialAnalytics
                        .getAnalyticsInstance(
                                mContext)
                        .addIsPhoneFromSim(
                                1);
        }
        mTvREdPhone.setVisibility(View.GONE);
        mEdRbPhone.setVisibility(View.VISIBLE);
        // An empty field gets no help from the watcher's valid-phone branches, so the code button
        // is explicitly disabled here.
        if (mEdRbPhone.getText().length() == 0) {
            mBtnIdentifyCode.setBackgroundDrawable(getResources().getDrawable(
                    MResource.getIdByName(mContext, "drawable",
                            "superid_common_confirm_btn_normal_disable")));
            mBtnIdentifyCode.setEnabled(false);
        }
        mEdRbPhone.setFocusable(true);
        mEdRbPhone.setFocusableInTouchMode(true);
        mEdRbPhone.requestFocus();
        SuperIDUtils.showKeyBoard(true, mEdRbPhone, mContext);
        // Runs last so register starts unclickable even if a prefilled phone and an old code made
        // the watcher enable it.
        setRegistButton();
    }


    /**
     * Undoes btnRegShow after a rejected code. Clearing the code fires its watcher, which leaves
     * register unclickable because the length is 0, not 4, so enabled and clickable are reset
     * separately.
     */
    public void phoneCodeError() {
        mBtnRegist.setEnabled(true);
        mEdCode.setEnabled(true);
        mEdCode.setText("");
        if (mListener != null) {
            mListener.setEnable(true);
        }
    }

    /**
     * phonenum must be non-null, since its length is read. Setting both fields fires both watchers
     * before the cursor is moved to the end of the number.
     */
    public void missUserFace(String phonenum) {
        mEdCode.setText("");
        mEdRbPhone.setText(phonenum);
        mEdRbPhone.setSelection(phonenum.length());
        mBtnRegist.setEnabled(true);
        mEdCode.setEnabled(true);
        if (mListener != null) {
            mListener.setEnable(true);
        }
    }

    public void hideRbedKeyBoard() {
        SuperIDUtils.showKeyBoard(false, mEdRbPhone, mContext);
    }

    /**
     * Changes only clickability and colour; the enabled flag is managed by btnRegShow and its
     * counterparts.
     */
    private void setRegistButton() {
        mBtnRegist.setClickable(false);
        mBtnRegist.setTextColor(getResources().getColor(
                MResource.getIdByName(mContext, "color",
                        "s_color_font_hightlight_disable")));
        if (mListener != null)
            mListener.onClickableListener(false);
    }

    /**
     * Unregisters through the view's own context resolver, and only when an observer was created.
     */
    public void unregistContent() {
        if (SuperIDUtils.isPermission(mContext,
                Manifest.permission.READ_SMS) && mContent != null)
            mContext.getContentResolver()
                    .unregisterContentObserver(mContent);
    }

    public boolean rbedphoneVisible() {
        return mEdRbPhone.getVisibility() == View.VISIBLE ? true : false;

    }

    public boolean rcountrycodeVisible() {
        return mTvRCountryCode.getVisibility() == View.VISIBLE ? true : false;
    }

    /**
     * Passes the country code text, including its leading "+", together with the raw phone text.
     */
    public String subPhone() {
        return SuperIDUtils.subStringPhone(mTvRCountryCode
                .getText().toString(), mEdRbPhone
                .getText().toString());
    }

    public String edCode() {
        return mEdCode.getText().toString();
    }

    /**
     * Locks register and the code field and hides the keyboard while a submission is pending;
     * phoneCodeError and missUserFace unlock them again.
     */
    public void btnRegShow() {
        mBtnRegist.setEnabled(false);
        mEdCode.setEnabled(false);
        SuperIDUtils.showKeyBoard(false, mEdCode, mContext);
        if (mListener != null)
            mListener.setEnable(false);
    }

    /**
     * Disables the code button and moves focus to the code field once a code has been requested.
     */
    public void btnRecodeShow() {
        mBtnIdentifyCode.setEnabled(false);
        mBtnIdentifyCode.setBackgroundDrawable(getResources().getDrawable(
                MResource.getIdByName(mContext, "drawable",
                        "superid_common_confirm_btn_normal_disable")));
        mEdCode.setFocusable(true);
        mEdCode.requestFocus();
    }

    public void edphoneSetText(String s) {
        mEdRbPhone.setText(s);
    }

    /**
     * Changes only the enabled flag, not the background or text.
     */
    public void identifyCodeSetUnable() {
        mBtnIdentifyCode.setEnabled(false);
    }

    /**
     * Sending state: disabled with the disabled background and the sending label.
     */
    public void requestCode() {
        mBtnIdentifyCode.setEnabled(false);
        mBtnIdentifyCode.setBackgroundDrawable(getResources().getDrawable(
                MResource.getIdByName(mContext, "drawable",
                        "superid_common_confirm_btn_normal_disable")));
        mBtnIdentifyCode.setText(MResource.getIdByName(mContext, "string",
                "superid_action_sendcodeing"));
    }

    /**
     * Countdown finished: button enabled again with the resend label.
     */
    public void timeLessThan0() {
        mBtnIdentifyCode.setEnabled(true);
        mBtnIdentifyCode.setBackgroundDrawable(getResources().getDrawable(
                MResource.getIdByName(mContext, "drawable",
                        "superid_button_faceselector")));
        mBtnIdentifyCode.setText(MResource.getIdByName(mContext, "string",
                "superid_aciton_resend"));
    }

    /**
     * Leaves the enabled flag as it is and only restyles the button. Example: time 30 shows the
     * codesend string followed by " (30)s".
     */
    public void timeMoreThan0(int time) {
        mBtnIdentifyCode.setBackgroundDrawable(getResources().getDrawable(
                MResource.getIdByName(mContext, "drawable",
                        "superid_common_confirm_btn_normal_unclickable")));
        mBtnIdentifyCode.setText(mContext.getString(
                MResource.getIdByName(mContext, "string",
                        "superid_action_codesend"))
                + " ("
                + time + ")s");
    }

    /**
     * cc is expected without the plus; "86" becomes "+86", which turns on the phone watcher's
     * deletion counting.
     */
    public void countryCodeSetText(String cn,String cc) {
        mTvRCountry.setText(cn);
        mTvRCountryCode.setText("+" + cc);
    }

    /**
     * Does nothing unless initIdentifyCode ran with READ_SMS granted, as mContent is null then.
     */
    public void setSMSBtnStarTime(){
        if (SuperIDUtils.isPermission(mContext, Manifest.permission.READ_SMS) && mContent != null)
            mContent.setSMSBtnStarTime();
    }
    /**
     * Forwards to SmsContent under the same guard as setSMSBtnStarTime.
     */
    public void setSMSNetStarTime(){
        if (SuperIDUtils.isPermission(mContext, Manifest.permission.READ_SMS) && mContent != null)
            mContent.setSMSNetStarTime();
    }

    /**
     * Read at each code edit, so it can be changed at any time after construction.
     */
    public void setsIsPhoneNull(boolean sIsPhoneNull) {
        this.sIsPhoneNull = sIsPhoneNull;
    }

    /**
     * The watchers read mListener when each event fires, so a listener set later still gets the
     * changes that follow.
     */
    public void setListener(BtnEnableListener listener) {
        mListener = listener;
    }
}
