/*
 * Authorization screen that shows the user's avatar and name and sends the authorization through
 * AuthPresenter. Its data comes from intent extras and the cached request_token. The avatar is
 * loaded from the network when an avatar URL is given; otherwise it is decoded from the temp file
 * TEMP_PATH/<phone>.JPEG. The edit screen reports back with result code 202, which updates the
 * name and the mIsTakePhoto flag. isJump is kept across re-creation so that the automatic jump to
 * the edit screen happens once. Each button records an analytics event, and onDestroy uploads the
 * collected analytics.
 */
package com.fendetia.facesdk.aty;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.common.AlertDialogUtil;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.mvpview.AuthView;
import com.fendetia.facesdk.net.AsyncBitmapLoader;
import com.fendetia.facesdk.presenter.AuthPresenter;
import com.fendetia.facesdk.view.LoadingView;

import java.io.File;

/**
 * 授权界面,显示头像和昵称:
 * 有网络头像时显示网络头像,否则显示本地临时文件中拍过的头像
 */

public class Aty_Auth extends BaseActivity implements AuthView {
    private Bitmap bm;
    private Button btn_save;
    private Button btn_auth;
    private String mAppUid;
    private String mName;
    private String mAvatar;
    private String mPhone;
    private String mAppInfo;
    private String mRequestToken;
    private TextView mTvName;
    private ImageView mIvAvatar;
    private TextView tvBarTitle;
    private ImageView ivAppIcon;
    /**
     * Set from the edit screen's result; btnAuth uploads the temp photo only when this is true and
     * the file exists.
     */
    public boolean mIsTakePhoto = false;
    private LoadingView mLoadingView;
    /**
     * Becomes true once the edit screen has been opened automatically or has returned; it is saved
     * in onSaveInstanceState.
     */
    private boolean isJump;
    private AuthPresenter presenter;

    @Override
    protected int getContentLayoutId() {
        return MResource.getLayoutId(this, "superid_activity_auth");
    }

    @Override
    protected void initView() {
        ivAppIcon = (ImageView) findViewById("app_icon");
        tvBarTitle = (TextView) findViewById("bar_title");
        mLoadingView = (LoadingView) findViewById("wiget_loading");
        mIvAvatar = (ImageView) findViewById("avatar");
        btn_save = (Button) findViewById("btn_save");
        btn_auth = (Button) findViewById("btn_auth");
        mTvName = (TextView) findViewById("tv_name");

        // The activity serves both as the Context and as the AuthView that the presenter calls
        // back for showLoading and hideLoading.
        presenter = new AuthPresenter(this, this);
        show();
    }

    @Override
    protected void initData() {

        Intent intent = getIntent();
        // getExtras() must not be null here; missing keys default to "" except appuid (null) and
        // name (no default).
        mAppInfo = intent.getExtras().getString("intent_appuserinfo", "");
        mPhone = intent.getExtras().getString("intent_phonenum", "");
        mRequestToken = Cache.getCached(this, "request_token");
        mAppUid = intent.getExtras().getString("intent_appuid", null);
        mName = intent.getExtras().getString("name");
        mAvatar = intent.getExtras().getString("avatar", "");


        // Restores isJump after re-creation so that the check below does not open the edit screen
        // a second time.
        if (savedInstanceState != null) {                    //如果activity是重新创建的,那么取出状态数据再利用
            isJump = savedInstanceState.getBoolean("isJump", false);
        }
        if (intent.getExtras().getBoolean("isjump2securemail")) {//如果标记为true,弹出窗口提示填写注册邮箱
            showDialog();
        }

        // Example: on a fresh start with isjump2edit true, the edit screen opens with backfinish
        // true and isJump becomes true; after a rotation, isJump is restored as true and the edit
        // screen is not opened again.
        if (getIntent().getExtras().getBoolean("isjump2edit") && isJump == false) {
            jump2Edit(true);
            isJump = true;
        }
    }

    @Override
    protected void initActions() {

    }



    /**
     * 根据横竖屏幕显示不同的按钮
     */
    private void showButton() {
        btn_save.setText(MResource.getStringId(this, "superid_action_sure"));
        // An orientation that is neither landscape nor portrait leaves both buttons as the layout
        // defines them.
        int mOrientation = getResources().getConfiguration().orientation;
        if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            btn_save.setVisibility(View.VISIBLE);
            btn_auth.setVisibility(View.GONE);
        } else if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
            btn_save.setVisibility(View.GONE);
            btn_auth.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示头像姓名
     */
    private void show() {
        // Requires mAvatar to be non-null and mPhone to be set, as initData provides.
        showButton();
        File tempFile = new File(SDKConfig.TEMP_PATH + "/" + mPhone + ".JPEG");
        // A network avatar URL takes precedence over the temp file, even if a photo was taken.
        if (!mAvatar.equals("")) {                        //有网络头像时异步加载网络头像
            AsyncBitmapLoader asyncBitmapLoader = new AsyncBitmapLoader();
            asyncBitmapLoader.loadBitmap(this, mPhone, mIvAvatar, mAvatar, new AsyncBitmapLoader.ImageCallBack() {
                @Override
                public void imageLoad(ImageView imageView, Bitmap bitmap) {
                    mIvAvatar.setImageBitmap(bitmap);
                }
            });

        } else if (tempFile.exists()) {  // 否则使用临时文件中拍过的头像
            bm = BitmapFactory.decodeFile(SDKConfig.TEMP_PATH + "/" + mPhone + ".JPEG");
            mIvAvatar.setImageBitmap(bm);
        }

        mTvName.setText(SuperIDUtils.judgeChina(mName, 20));
        tvBarTitle.setText(MResource.getStringId(this, "superid_title_auth"));
        try {
            // Shows this app's own launcher icon; a lookup failure is only logged and leaves the
            // view empty.
            ivAppIcon.setImageBitmap(SuperIDUtils.drawableToBitmap(getApplicationContext().getPackageManager().getApplicationIcon(getPackageName())));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void showDialog() {
        // No dialog is shown once the activity is finishing.
        if (!this.isFinishing()) {
            AlertDialogUtil.showMessageDialog(this, MResource.getStringId(this, "superid_tips_secureemailwarn"), MResource.getStringId(this, "superid_action_sure"), MResource.getStringId(this, "superid_action_back"), new AlertDialogUtil.OnClickOKListener() {
                @Override
                public void onClickOK() {          //确定那么就跳转到填写邮箱界面
                    // Events 313 and 314 record which choice the user made in the email dialog.
                    mEAnalytics.addEvent("313");
                    Intent intent = new Intent(Aty_Auth.this, Aty_SecureEmail.class);
                    intent.putExtra("type", "notsetemail");
                    startActivity(intent);
                }
            }, new AlertDialogUtil.OnClickCancelListener() {
                @Override
                public void onClickCancel() {
                    mEAnalytics.addEvent("314");
                }
            });

        }
    }

    /**
     * 授权并显示授权列表
     *
     * @param mView
     */

    public void btnAuth(View mView) {
        mEAnalytics.addEvent("011");

        File tempFile = new File(SDKConfig.TEMP_PATH + "/" + mPhone + ".JPEG");
        // Three cases: a taken photo whose file exists is sent with the name only; otherwise, a
        // network avatar is sent as the avatar field with no file; otherwise, the temp file is
        // passed with the name only.
        if (tempFile.exists() && mIsTakePhoto) { //拍过照时使用临时文件中的头像
            String info = SuperID.formatInfo(this, "name", mName);
            presenter.accessToken(info, tempFile, mAppInfo, mRequestToken);
        } else if (!mAvatar.equals("")) {              //如果没拍过照,那么就用网络头像
            String info = SuperID.formatInfo(this, "name", mName, "avatar", mAvatar);
            presenter.accessToken(info, null, mAppInfo, mRequestToken);
        } else {
            String info = SuperID.formatInfo(this, "name", mName);
            presenter.accessToken(info, tempFile, mAppInfo, mRequestToken);
        }
    }


    /**
     * 编辑头像和昵称,跳转到Edit界面
     *
     * @param mView
     */
    public void btnEdit(View mView) {
        mEAnalytics.addEvent("010");
        jump2Edit(false);
    }

    /**
     * 横屏时的确认按钮,与授权相同
     *
     * @param mView
     */
    public void btnSave(View mView) {
        // In landscape only btn_save is visible, so it carries out the same authorization.
        btnAuth(mView);
    }


    /**
     * @param edit 从Edit界面返回时是否结束该界面
     */
    private void jump2Edit(boolean edit) {
        Intent intent4name = new Intent(this, Aty_EditUserinfo.class);
        intent4name.putExtra("name", mName);
        // The edit screen receives the edit flag as backfinish, which is true only for the
        // automatic jump from initData.
        intent4name.putExtra("backfinish", edit);
        intent4name.putExtra("avatar", mAvatar);
        intent4name.putExtra("intent_phonenum", mPhone);
        // The reply is handled by its result code only; request code 105 is not checked in
        // onActivityResult.
        startActivityForResult(intent4name, 105);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 202 is handled, and for it data and its extras must be non-null; every
        // other code is ignored.
        switch (resultCode) {
            case 202:   //从修改名字的界面回来的
                mName = data.getExtras().getString("name");
                mTvName.setText(SuperIDUtils.judgeChina(mName, 20));
                File tempFile = new File(SDKConfig.TEMP_PATH + "/" + mPhone + ".JPEG");
                // Only an existing temp file replaces the avatar, so a network avatar stays in
                // place when no photo was taken.
                if (tempFile.exists()) {
                    //如果拍过头像,显示拍过的头像
                    bm = BitmapFactory.decodeFile(SDKConfig.TEMP_PATH + "/" + mPhone + ".JPEG");
                    mIvAvatar.setImageBitmap(bm);
                }
                // Decides which branch btnAuth takes on the next authorization.
                mIsTakePhoto = data.getExtras().getBoolean("isTakePhoto");
                // Prevents the automatic edit jump if the activity is re-created later.
                isJump = true;
                break;
            default:
                break;
        }
    }

    /**
     * 跳转到安全邮箱界面,由邮箱界面从网络判断是否已设置邮箱
     *
     * @param mView
     */

    public void btnSetMail(View mView) {
        mEAnalytics.addEvent("012");
        Intent intent = new Intent(this, Aty_SecureEmail.class);
        // "judgefromnet" lets the email screen check the server itself, unlike "notsetemail",
        // which the dialog sends.
        intent.putExtra("type", "judgefromnet");
        startActivity(intent);
    }

    public void btnBack(View mView) {
        // Result code 110 tells the caller that the user left without authorizing.
        setResult(110);//返回结果码110
        finish();//退出当前窗口
    }

    @Override
    public void onBackPressed() {
        // Reports the same result 110 as the back button.
        setResult(110);//返回结果码110
        finish();
        super.onBackPressed();
    }


    @Override
    protected void onDestroy() {
        // Sends the events this screen has added to mEAnalytics, provided at least one event
        // exists.
        mEAnalytics.uploadAnalytics();

        // Recycles only the bitmap decoded from the temp file; the avatar loaded by
        // AsyncBitmapLoader is not held in bm.
        if (bm != null && !bm.isRecycled()) {
            bm.recycle();
        }

        super.onDestroy();
    }

    @Override
    public void showLoading(String message) {
        mLoadingView.showLoading(message);
    }

    @Override
    public void hideLoading(boolean show) {
        mLoadingView.hideLoading(this, show);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in initData so that a re-created activity does not reopen the edit screen.
        outState.putBoolean("isJump", isJump);  //将是否跳转到Edit的信息保存下来
    }
}
