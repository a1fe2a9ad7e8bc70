/*
 * Builds the face-login popup from a layout found by resource name and keeps the login button in
 * step with the phone field. Every text change re-runs setLoginButton, which validates the number,
 * recolors the button and tells the registered BtnEnableListener. The keyboard's done action
 * forwards to the same listener only while the button is enabled. countryCode fills the country
 * and dial-code labels from the MCC table, and formatPhone joins that dial code with the typed
 * number. Each listener callback is skipped while no listener is set, so setListener should come
 * before typing or initShow.
 */
package com.fendetia.facesdk.view;

import android.content.Context;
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

/**
 * 刷脸登录弹窗: 国家/地区, 手机号输入, 登录按钮
 */
public class PopLoginView extends RelativeLayout {
    private Context mContext;
    private BtnEnableListener mListener;
    private TextView mTvLCountryTitle, mTvLCountry, mTvLCountryCode;
    private EditText mEdLPhone;
    private Button mBtnLClear, mBtnLogin;
    /**
     * -100 marks that no length has been seen yet, so the first text change is never counted as a
     * deletion.
     */
    private int mPhoneLengthLast = -100;

    public PopLoginView(Context context) {
        this(context, null);
    }

    public PopLoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        LayoutInflater.from(context).inflate(
                MResource.getIdByName(context, "layout", "superid_pop_facelogin"), this, true);
        mTvLCountryTitle = (TextView) findViewById(MResource.getIdByName(context, "id", "lcountrytitle"));
        mTvLCountry = (TextView) findViewById(MResource.getIdByName(context, "id", "lcountry"));
        mTvLCountryCode = (TextView) findViewById(MResource.getIdByName(context, "id", "lcountrycode"));
        mEdLPhone = (EditText) findViewById(MResource.getIdByName(context, "id", "ed_lphone"));
        mBtnLClear = (Button) findViewById(MResource.getIdByName(context, "id", "edit_lclear"));
        mBtnLogin = (Button) findViewById(MResource.getIdByName(context, "id", "btn_llogin"));
        edWatcher();
    }

    private void edWatcher() {
        mEdLPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A drop in length counts as a backspace. For example, deleting one digit of an
                // 11-digit number leaves 10 and logs both counters, while typing or the first
                // change logs nothing.
                if (mPhoneLengthLast != -100 && mPhoneLengthLast > s.length()) {
                    ExperientialAnalytics.getAnalyticsInstance(mContext).addLoginPhoneBack(1);
                    if (s.length() == 10) {
                        ExperientialAnalytics.getAnalyticsInstance(mContext).addLoginPhoneBack11(1);
                    }
                }
                mPhoneLengthLast = s.length();
                // The clear button only shows while there is text to clear.
                mBtnLClear.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
                setLoginButton();
            }
        });
        mEdLPhone.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Done is consumed even when the button is disabled or no listener is set, so
                    // nothing else acts on it; other actions return false and get the default
                    // handling.
                    if (mBtnLogin.isEnabled() && mListener != null) {
                        mListener.onClickActionDone(0, mBtnLogin);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    private void setLoginButton() {
        // The number is checked under domestic-only or international rules depending on the app's
        // internationalSMS right. The button's enabled state, its text color and the listener then
        // all follow that one result.
        boolean enable = SuperIDUtils.isMobileNO(mEdLPhone.getText().toString(),
                SuperIDUtils.appActionRight(mContext, "internationalSMS"));
        mBtnLogin.setEnabled(enable);
        mBtnLogin.setTextColor(getResources().getColor(MResource.getIdByName(mContext, "color",
                enable ? "s_color_custombg" : "s_color_font_hightlight_disable")));
        if (mListener != null) {
            mListener.onClickableListener(enable);
        }
    }

    /**
     * 没有国际短信权限时固定 +86; 否则按本机 MCC 取国家, 取不到为中国
     */
    public void countryCode() {
        if (!SuperIDUtils.appActionRight(mContext, "internationalSMS")) {
            mTvLCountryTitle.setVisibility(View.GONE);
            mTvLCountry.setVisibility(View.GONE);
            mTvLCountryCode.setText("+86");
        } else {
            mTvLCountryTitle.setVisibility(View.VISIBLE);
            mTvLCountry.setVisibility(View.VISIBLE);
            // Per the table rows, index 1 is the display name and index 3 the dial code, e.g. MCC
            // 454 gives 中国香港 and +852. An unknown or null MCC falls back to China and +86.
            String[] country = GetCountryData.getCountryByMCC(mContext, SuperIDUtils.getMCC(mContext));
            if (country != null) {
                setCountryCode(country[1], country[3]);
            } else {
                mTvLCountry.setText(MResource.getIdByName(mContext, "string", "superid_china"));
                mTvLCountryCode.setText("+86");
            }
        }
    }

    public void initShow() {
        // wigetEnable turns the login button on unconditionally, so setLoginButton must follow it
        // to disable the button again when the current number is invalid. The selection puts the
        // cursor after any prefilled digits.
        wigetEnable();
        mEdLPhone.setSelection(mEdLPhone.getText().length());
        setLoginButton();
    }

    public void showKeyBoard() {
        SuperIDUtils.showKeyBoard(true, mEdLPhone, mContext);
    }

    public void hideKeyBoard() {
        SuperIDUtils.showKeyBoard(false, mEdLPhone, mContext);
    }

    public void setCountryCode(String name, String code) {
        mTvLCountry.setText(name);
        mTvLCountryCode.setText("+" + code);
    }

    public void edphoneSetText(String s) {
        mEdLPhone.setText(s);
    }

    public String formatPhone() {
        // The code label's text still holds its leading +, and it is passed along with the raw
        // field text.
        return SuperIDUtils.subStringPhone(mTvLCountryCode.getText().toString(), mEdLPhone.getText().toString());
    }

    public void wigetUnable() {
        mEdLPhone.setEnabled(false);
        mBtnLogin.setEnabled(false);
        if (mListener != null) {
            mListener.setEnable(false);
        }
    }

    public void wigetEnable() {
        mEdLPhone.setEnabled(true);
        mBtnLogin.setEnabled(true);
        if (mListener != null) {
            mListener.setEnable(true);
        }
    }

    public void btnSetText(int resId) {
        mBtnLogin.setText(resId);
    }

    public void setListener(BtnEnableListener listener) {
        mListener = listener;
    }
}
