/*
 * Runs the token-exchange step of an activity. accessToken asks MsdkAccessToken for an access
 * token and caches the returned fields. If app info was given, it then chains into updateAppInfo;
 * either way the activity closes with result code 109. Both steps log events through one shared
 * ExperientialAnalytics instance, and on a generic failure they show a retry/back dialog, where
 * back finishes with result 106.
 */
package com.fendetia.facesdk.presenter;

import android.app.Activity;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.analytics.ExperientialAnalytics;
import com.fendetia.facesdk.common.AlertDialogUtil;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.common.UserInfo;
import com.fendetia.facesdk.mvpview.AuthView;
import com.fendetia.facesdk.net.MsdkAccessToken;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthPresenter
{
  private AuthView mAuthView;
  private Activity mActivity;
  private ExperientialAnalytics mEAnalytics;

  public AuthPresenter(AuthView authView, Activity activity)
  {
    this.mAuthView = authView;
    this.mActivity = activity;
    this.mEAnalytics = ExperientialAnalytics.getAnalyticsInstance(activity);
  }

  /**
   * The request carries the cached app_token, the caller's request token and the singleton user's
   * app UID; mAppInfo must be non-null because equals is called on it after success.
   */
  public void accessToken(final String info, final File file, final String mAppInfo, final String mRequestToken) {
    this.mEAnalytics.addEvent("107");
    this.mAuthView.showLoading("");
    new MsdkAccessToken(this.mActivity, Cache.getCached(this.mActivity, "app_token"), mRequestToken, UserInfo.getInstance().mAppUid, info, file, new MsdkAccessToken.SuccessCallback()
    {
      public void onSuccess(JSONObject jsonObject) throws JSONException {
        AuthPresenter.this.mEAnalytics.addEvent("198");
        // Arguments alternate key and value; phone and name come from the in-memory UserInfo
        // rather than the response, and optString yields an empty string for any missing response
        // field.
        Cache.saveCached(AuthPresenter.this.mActivity, new String[] { "uid", jsonObject.optString("app_uid"), "open_id", jsonObject.optString("open_id"), "access_token", jsonObject.optString("access_token"), "phone", UserInfo.getInstance().mAppPhone, "server_request_token", jsonObject.optString("server_request_token"), "name", UserInfo.getInstance().mName, "info", jsonObject.optString("info") });
        Cache.saveIntCached(AuthPresenter.this.mActivity, "access_token_expired", jsonObject.optInt("expired"));
        // The access token is also written to a file unless business mode reads "true";
        // getIsbusiness must not return null here.
        if (!SuperID.getInstance().getIsbusiness().equals("true")) {
          SuperIDUtils.writeSth("a089ddpew3fd0m8hg.bin", jsonObject.optString("access_token"));
        }
        // An empty mAppInfo skips the update call and ends the activity at once with the same
        // result 109 that updateAppInfo's success uses.
        if (!mAppInfo.equals("")) {
          AuthPresenter.this.updateAppInfo(mAppInfo);
        } else {
          AuthPresenter.this.mActivity.setResult(109);
          AuthPresenter.this.mActivity.finish();
        }
      }
    }
    , new MsdkAccessToken.FailCallback()
    {
      public void onFail(int i) {
        // A failure that arrives after the activity began finishing is ignored entirely, so no
        // dialog or result is set on it.
        if (!AuthPresenter.this.mActivity.isFinishing()) {
          AuthPresenter.this.mAuthView.hideLoading(false);
          switch (i) {
          // Codes 1011 and 1016 end the flow with result 117 and no dialog; every other code
          // offers a retry.
          case 1011:
                AuthPresenter.this.mActivity.setResult(117);
                AuthPresenter.this.mActivity.finish();
                break;
          case 1016:
                AuthPresenter.this.mActivity.setResult(117);
                AuthPresenter.this.mActivity.finish();
                break;
          default:
                AuthPresenter.this.mEAnalytics.addEvent("410");
                if (!AuthPresenter.this.mActivity.isFinishing()) {
                AlertDialogUtil.showMessageDialog(AuthPresenter.this.mActivity, MResource.getStringId(AuthPresenter.this.mActivity, "superid_tips_neterror"), MResource.getStringId(AuthPresenter.this.mActivity, "superid_action_retry"), MResource.getStringId(AuthPresenter.this.mActivity, "superid_action_back"), new AlertDialogUtil.OnClickOKListener() 
                 {
                  public void onClickOK() 
                  { AuthPresenter.this.mEAnalytics.addEvent("303");
                    // Retry repeats the whole request with the original arguments, which the
                    // callbacks capture from the final parameters.
                    AuthPresenter.this.accessToken(info, file, mAppInfo, mRequestToken);} } , new AlertDialogUtil.OnClickCancelListener()
                        {
                  public void onClickCancel()
                  {
                            AuthPresenter.this.mEAnalytics.addEvent("304");
                            AuthPresenter.this.mActivity.setResult(106);
                            AuthPresenter.this.mActivity.finish();
                  }
                });
                }
          }
        }
      }
    });
  }

  /**
   * Sends the app info through SuperID and, on success, finishes the activity with result 109.
   */
  public void updateAppInfo(final String appInfo) {
    this.mEAnalytics.addEvent("111");
    SuperID.updateAppInfo(this.mActivity, appInfo, new SuperID.IntSuccessCallback()
    {
      public void onSuccess(int i) {
        AuthPresenter.this.mActivity.setResult(109);
        AuthPresenter.this.mActivity.finish();
      }
    }
    , new SuperID.IntFailCallback()
    {
      public void onFail(int i) {
        AuthPresenter.this.mEAnalytics.addEvent("410");
        // Unlike accessToken's failure path, the failure code is not examined here and hideLoading
        // is not called.
        if (!AuthPresenter.this.mActivity.isFinishing())
          AlertDialogUtil.showMessageDialog(AuthPresenter.this.mActivity, 
                  MResource.getStringId(AuthPresenter.this.mActivity, "superid_tips_neterror"), 
                  MResource.getStringId(AuthPresenter.this.mActivity, "superid_action_retry"), 
                  MResource.getStringId(AuthPresenter.this.mActivity, "superid_action_back"), 
                  new AlertDialogUtil.OnClickOKListener() { 
                      public void onClickOK() {
                          AuthPresenter.this.mEAnalytics.addEvent("303");//提示框事件     303-提醒弹窗-点击重试
                          AuthPresenter.this.updateAppInfo(appInfo);
                      }
                  }, new AlertDialogUtil.OnClickCancelListener()
                  {
                      public void onClickCancel() {
                          AuthPresenter.this.mEAnalytics.addEvent("304");
                          AuthPresenter.this.mActivity.setResult(106);
                          AuthPresenter.this.mActivity.finish();
                      }
                  });
      }
    });
  }
}
