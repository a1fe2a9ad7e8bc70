/*
 * Watches for content changes, reads the newest inbox message and fills the code field with its
 * first standalone four-digit number. The two start times are armed by the setters and turned into
 * elapsed-time analytics the first time a code is found.
 */
package com.fendetia.facesdk.viewmodel;

import android.app.Activity;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.widget.EditText;

import com.fendetia.facesdk.analytics.ExperientialAnalytics;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 监听短信收件箱, 收到验证码短信时自动填入验证码输入框, 并记录发送按钮和网络请求到收到短信的用时
 */
public class SmsContent extends ContentObserver {
    private Activity mActivity;
    private EditText mEdCode;
    private long mBtnStartTime, mNetStartTime;

    public SmsContent(Activity activity, Handler handler, EditText edCode) {
        super(handler);
        mActivity = activity;
        mEdCode = edCode;
    }

    public void setSMSBtnStarTime() {
        mBtnStartTime = System.currentTimeMillis();
    }

    public void setSMSNetStarTime() {
        mNetStartTime = System.currentTimeMillis();
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        // The rows are sorted newest first, only the first row's body is read, and the cursor is
        // closed before any parsing.
        Cursor cursor = mActivity.getContentResolver().query(Uri.parse("content://sms/inbox"),
                new String[]{"body"}, null, null, "date desc");
        if (cursor == null) {
            return;
        }
        String body = null;
        if (cursor.moveToFirst()) {
            body = cursor.getString(0);
        }
        cursor.close();
        if (body == null) {
            return;
        }
        // Matches exactly four digits with no digit on either side: in "12345 or 6789" the
        // five-digit run is skipped and 6789 is taken.
        Matcher m = Pattern.compile("(?<!\\d)(\\d{4})(?!\\d)").matcher(body);
        if (m.find()) {
            long now = System.currentTimeMillis();
            ExperientialAnalytics analytics = ExperientialAnalytics.getAnalyticsInstance(mActivity.getApplicationContext());
            // Zero means not armed, and each timer resets after reporting, so later inbox changes
            // log no second duration. For example, a timer armed at 1000 with a code found at 4500
            // records 3500 ms.
            if (mBtnStartTime != 0) {
                analytics.addSMSBtnTime(now - mBtnStartTime);
                mBtnStartTime = 0;
            }
            if (mNetStartTime != 0) {
                analytics.addSMSNetTime(now - mNetStartTime);
                mNetStartTime = 0;
            }
            mEdCode.setText(m.group(1));
        }
    }
}
