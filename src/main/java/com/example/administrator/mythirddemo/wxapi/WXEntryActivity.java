/*
 * Receives WeChat SDK callbacks and answers share results with a toast. When a share succeeds and
 * ActivityDetailsActivity has set its static share flag, the share is first reported through
 * TaskShareImpl, using the current user's uid and a product id from the config preferences. The
 * final toast then comes from addTaskShareInfo. Both onCreate and onNewIntent route their intent
 * through the same api instance into onResp.
 */
package com.example.administrator.mythirddemo.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.example.administrator.mythirddemo.app.model.bean.TaskShareBean;
import com.example.administrator.mythirddemo.base.BaseActivity;
import com.example.administrator.mythirddemo.component.Common;
import com.example.administrator.mythirddemo.presenter.presenter.TaskShare;
import com.example.administrator.mythirddemo.presenter.presenterImpl.TaskShareImpl;
import com.example.administrator.mythirddemo.ui.activity.ActivityDetailsActivity;
import com.example.administrator.mythirddemo.view.TaskShareView;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler, TaskShareView {
    IWXAPI api;
    private TaskShare taskShare;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept in a field because onNewIntent reuses this instance.
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
        taskShare = new TaskShareImpl(this);
        // The handler can reach onResp here, which may use taskShare, so taskShare is created
        // first.
        api.handleIntent(getIntent(), this);
    }
    @Override
    public void onReq(BaseReq baseReq) {

    }
    @Override
    public void onResp(BaseResp baseResp) {
        // One answer per share: the task flag is taken and cleared, so a later share from another
        // screen is not counted as a task share.
        boolean isShare = ActivityDetailsActivity.isShare;
        ActivityDetailsActivity.isShare = false;
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Toast.makeText(this, "被拒绝!", Toast.LENGTH_LONG).show();
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Toast.makeText(this, "取消!", Toast.LENGTH_LONG).show();
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                if (isShare) {
                    // The activity stays open until addTaskShareInfo reports the task share
                    // result.
                    String s_id = getSharedPreferences("config", MODE_PRIVATE).getString("shareproduct_id", "");
                    taskShare.loadTaskShareInfo(Common.getUser(WXEntryActivity.this).getUid(), s_id);
                } else {
                    Toast.makeText(this, "分享成功!", Toast.LENGTH_LONG).show();
                    finish();
                }
                break;
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent, so later getIntent calls return the newest one.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void addTaskShareInfo(TaskShareBean bean) {
        // Only status 1 counts as success and closes the activity; any other status shows a
        // failure toast and leaves it open.
        if (bean.getStatus() == 1) {
            Toast.makeText(WXEntryActivity.this, "分享成功!", Toast.LENGTH_LONG).show();
            finish();
        } else {
            Toast.makeText(WXEntryActivity.this, "分享失败!", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void showTaskShareFailure(TaskShareBean bean) {

    }
}
