/*
 * Shares an invite link from a page of its own, through WeChat or QQ. The three WeChat buttons
 * build the same webpage message and differ only in scene. The QQ and QZone buttons share one set
 * of parameters, built by qqParams, and one result listener. A WeChat share closes the page as
 * soon as it is handed off. A QQ share closes the page only when the SDK reports completion, and
 * that report reaches the listener through onActivityResult.
 */
package com.example.administrator.mythirddemo.ui.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.base.BaseActivity;
import com.example.administrator.mythirddemo.theme.ColorTextView;
import com.example.administrator.mythirddemo.utils.Util;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

/**
 * 邀请好友: the invite share of the seller menu (MarketHelpFragment) on a page of its own: WeChat
 * chat, timeline and favourites, QQ and QZone. A finished share closes the page.
 */
public class InviteFriendActivity extends BaseActivity {

    @BindView(R.id.title_name)
    ColorTextView title_name;
    private IWXAPI api;
    private Tencent mTencent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitefriend);
        ButterKnife.bind(this);
        title_name.setText("邀请好友");
        // api is the WeChat handle used by shareToWeChat; mTencent carries the QQ and QZone
        // shares.
        api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID");
        mTencent = Tencent.createInstance("QQ_APP_ID", this);
    }

    /**
     * Any bound view not named in the switch, which here is only rl_back, falls to the default
     * case and closes the page.
     */
    @OnClick({R.id.rl_back, R.id.wechat_friend, R.id.friend_cicle, R.id.wechat_favorite, R.id.QQ_friend, R.id.QZone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.wechat_friend:
                shareToWeChat(SendMessageToWX.Req.WXSceneSession);
                break;
            case R.id.friend_cicle:
                shareToWeChat(SendMessageToWX.Req.WXSceneTimeline);
                break;
            case R.id.wechat_favorite:
                shareToWeChat(SendMessageToWX.Req.WXSceneFavorite);
                break;
            case R.id.QQ_friend:
                // Both QQ targets use shareListener, so either one can close the page on
                // completion.
                mTencent.shareToQQ(this, qqParams(false), shareListener);
                break;
            case R.id.QZone:
                mTencent.shareToQzone(this, qqParams(true), shareListener);
                break;
            default:
                finish();
                break;
        }
    }

    private void shareToWeChat(int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "http://share.example/app/";
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "售直播,我售我先播!";
        msg.description = "您贴心的企业服务管家";
        msg.thumbData = Util.bmpToByteArray(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher), true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp makes each request's transaction string distinct.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        // The page closes right after the request is handed to WeChat, without waiting for any
        // result.
        api.sendReq(req);
        finish();
    }

    // QZone takes the image as a list, QQ as one string.
    private Bundle qqParams(boolean qzone) {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", "售直播,我售我先播!");
        params.putString("summary", "您贴心的企业服务管家");
        params.putString("targetUrl", "http://share.example/app/");
        params.putString("appName", getString(R.string.app_name));
        String image = "http://1.pic.pc6.com/thumb/up/2017-2/2017220111328653_160_160.png";
        // For QZone the single image URL is wrapped in a one-element list under the same
        // "imageUrl" key.
        if (qzone) {
            ArrayList<String> imgUrlList = new ArrayList<>();
            imgUrlList.add(image);
            params.putStringArrayList("imageUrl", imgUrlList);
        } else {
            params.putString("imageUrl", image);
        }
        return params;
    }

    /**
     * Only a completed share closes the page; on an error or a cancel the user stays and can try
     * again.
     */
    private final IUiListener shareListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            finish();
        }

        @Override
        public void onError(UiError e) {
        }

        @Override
        public void onCancel() {
        }
    };

    // The QQ SDK hands its share result back through this screen.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding call, shareListener would never receive QQ's result, and
        // onComplete would not close the page.
        Tencent.onActivityResultData(requestCode, resultCode, data, shareListener);
    }
}
