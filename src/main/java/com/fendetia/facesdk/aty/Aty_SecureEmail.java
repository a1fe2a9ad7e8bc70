/*
 * Secure-email screen with two modes chosen by the "type" extra: "notsetemail" opens the entry
 * form, and any other value hides the form and asks SecureEMailPresenter to check the address
 * using the cached request_token. The presenter reports back through the SecureEmailView methods,
 * which switch the screen between the entry, already-set and sent states. A single button,
 * mBtnSaveMail, submits while the "not received" link is hidden and closes the screen once
 * sendSecureEmailSuccess has shown that link. Each click logs a numbered event through
 * mEAnalytics.
 */
package com.fendetia.facesdk.aty;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.mvpview.SecureEmailView;
import com.fendetia.facesdk.presenter.SecureEMailPresenter;
import com.fendetia.facesdk.view.LoadingView;

public class Aty_SecureEmail extends BaseActivity implements SecureEmailView{
	private TextView mTvBarTitle;
	private Button mBtnBar;
	private Button mBtnEditEmailClear;
	private Button mBtnSaveMail;
	private TextView mTvSercureTips;
	private TextView mTvSercureMail;
	private TextView mTvNotReceiveMail;
	private EditText mEdSecureMail;
	private LinearLayout mLlSercure;
	private LoadingView mLoadingView;
	
	private String mType;
	private String mRequestToken;
	
	SecureEMailPresenter presenter;
	
	@Override
	protected int getContentLayoutId() {
		return MResource.getLayoutId(this, "superid_activity_secureemail");
	}

	@Override
	protected void initView() {
		mLoadingView = (LoadingView) findViewById("wiget_loading");
		mLlSercure = (LinearLayout) findViewById("ll_sercure");
		mTvSercureTips = (TextView) findViewById("tips_sercure");
		mTvSercureMail = (TextView) findViewById("tv_secureemail");
		mTvNotReceiveMail = (TextView) findViewById("tv_notreceivemail");
		mEdSecureMail = (EditText) findViewById("ed_secureemail");
		mBtnEditEmailClear = (Button) findViewById("edit_emailclear");
		mBtnSaveMail = (Button) findViewById("btn_savemail");
		mBtnBar = (Button) findViewById("btn_save");
		mTvBarTitle = (TextView) findViewById("bar_title");
		mBtnBar.setVisibility(View.GONE);
		mBtnBar.setText(MResource.getStringId(this, "superid_aciton_close"));
		mTvBarTitle.setText(MResource.getStringId(this, "superid_title_secureemail"));
		presenter = new SecureEMailPresenter(this,this);
	}

	@Override
	protected void initData() {
		// getExtras must be non-null; a missing type gives "", which takes the check path.
		mType = getIntent().getExtras().getString("type","");
		mRequestToken = Cache.getCached(this, "request_token");
	}

	@Override
	protected void initActions() {
		if (mType.equals("notsetemail")) {
			// 填写安全邮箱界面
			showNotSetView();
		} else {
			// 检查安全邮箱界面
			mLlSercure.setVisibility(View.GONE);
			// The form is hidden and the loading view shown, so only the spinner is visible until
			// the presenter chooses a state.
			mLoadingView.showLoading("");
			// 发起请求检查安全邮箱是否设置成功
			presenter.checkSecureEmail(mRequestToken);
		}
		mEdSecureMail.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {}

			@Override
			public void afterTextChanged(Editable s) {
				// 监听安全邮箱编辑框
				if (s.length() == 0) {
					mBtnEditEmailClear.setVisibility(View.GONE);
				} else {
					mBtnEditEmailClear.setVisibility(View.VISIBLE);
				}
				if (s.length() > 0 && SuperIDUtils.isEmail(s.toString())) {
					mBtnSaveMail.setClickable(true);
					mBtnSaveMail.setEnabled(true);
					mBtnSaveMail
							.setBackgroundDrawable(getResources().getDrawable(
									MResource.getIdByName(
											mContext,
											"drawable",
											"superid_button_faceselector")));
				} else {
					mBtnSaveMail.setClickable(false);
					mBtnSaveMail.setEnabled(false);
					mBtnSaveMail
							.setBackgroundDrawable(getResources().getDrawable(
									MResource.getIdByName(
											mContext,
											"drawable",
											"superid_common_confirm_btn_normal_unclickable")));
				}
			}
		});

	}
	/**
	 * 安全邮箱显示视图控制
	 */
	public void showHasSetView(String email) {
		mEdSecureMail.setVisibility(View.GONE);
		mBtnEditEmailClear.setVisibility(View.GONE);
		mTvNotReceiveMail.setVisibility(View.GONE);
		mBtnSaveMail.setVisibility(View.GONE);
		mTvSercureMail.setVisibility(View.VISIBLE);
		mTvSercureMail.setText(email);
		mTvSercureTips.setText(MResource.getIdByName(getApplication(), "string", 
				"superid_tips_secureemailtextc"));
	}
	/**
	 * Entry state; it only hides the address text and the link and sets tip a, leaving the input
	 * visibility unchanged, which is why btnNotReceivEmail makes the input visible itself.
	 */
	public void showNotSetView() {
		mTvSercureMail.setVisibility(View.GONE);
		mTvNotReceiveMail.setVisibility(View.GONE);
		mTvSercureTips.setText(MResource.getIdByName(getApplication(), "string", 
				"superid_tips_secureemailtexta"));
	}
	@Override
	public void showLoading(String tips) {
		mLoadingView.showLoading(tips);
	}
	@Override
	public void hideLoading(boolean isFailed) {
		mLoadingView.hideLoading(this, isFailed);
	}
	@Override
	public void sendSecureEmailSuccess(String email) {
		mLoadingView.hideLoading(this, false);
		mBtnSaveMail.setEnabled(true);
		mEdSecureMail.setVisibility(View.GONE);
		mBtnEditEmailClear.setVisibility(View.GONE);
		mTvSercureMail.setVisibility(View.VISIBLE);
		mTvSercureMail.setText(email);
		mTvSercureTips.setText(MResource.getStringId(
				getApplication(), "superid_tips_secureemailtextb"));
		mBtnSaveMail.setText(MResource.getStringId(
				getApplication(), "superid_aciton_closeview"));
		mTvNotReceiveMail.setVisibility(View.VISIBLE);
	}

	@Override
	public void setSecureEMailText(String text) {
		mEdSecureMail.setText(text);
	}

	@Override
	public void setLlSercureVisibility(int visibility) {
		mLlSercure.setVisibility(visibility);
	}
	
	/******************************** 点击事件 **************************************************/

	/**
	 * "提交"点击事件
	 * @param v
	 */
	public void btnSaveMail(View v){
		// Disabled at once so repeated taps cannot send twice; it is enabled again below on
		// invalid input and in sendSecureEmailSuccess.
		mBtnSaveMail.setEnabled(false);
		// The link is shown only after a successful send, so at this point the button acts as
		// close and logs 014, the same as btnSave.
		if(mTvNotReceiveMail.getVisibility()==View.VISIBLE){
			mEAnalytics.addEvent("014");
			finish();
		}else{
			// A resend is recognised by the resubmit label set in btnNotReceivEmail and logs 016;
			// a first submit logs 013.
			if (mBtnSaveMail.getText().equals(getText(MResource.getIdByName(getApplication(), "string", "superid_aciton_resubmit")))) {
				mEAnalytics.addEvent("016");
			}else{
				mEAnalytics.addEvent("013");
			}			
			String email = mEdSecureMail.getText().toString();
			// Invalid text re-enables the button and shows a toast without sending anything.
			if (SuperIDUtils.isEmail(email)) {
				mLoadingView.showLoading("");
				// 请求发送安全邮箱
				presenter.sendSecureEmail(email, mRequestToken);
			} else {
				mBtnSaveMail.setEnabled(true);
				Toast.makeText(this, MResource.getIdByName(getApplication(), "string", "superid_tips_secureemailfail"), Toast.LENGTH_SHORT).show();
			}
		}
	}
	/**
	 * "清空邮箱"点击事件
	 * @param v
	 */
	public void btnEmailEdClear(View v){
		mEdSecureMail.setText("");
	}

	/**
	 * “未收到邮件？”点击事件
	 * @param v
	 */
	public void btnNotReceivEmail(View v){
		// Returns to the entry state with the resubmit label, so the next submit logs 016.
		mEAnalytics.addEvent("015");
		showNotSetView();
		mEdSecureMail.setVisibility(View.VISIBLE);
		mBtnSaveMail.setText(MResource.getIdByName(getApplication(), "string", "superid_aciton_resubmit"));
	}
	/**
	 * "保存"点击事件
	 * @param v
	 */
	public void btnSave(View v){
		mEAnalytics.addEvent("014");
		finish();
	}

	/**
	 * “返回”点击事件
	 * @param v
	 */
	public void btnBack(View v){
		mEAnalytics.addEvent("000");
		finish();
	}
}
