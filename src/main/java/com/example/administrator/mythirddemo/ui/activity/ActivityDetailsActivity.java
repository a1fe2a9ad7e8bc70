/*
 * Shows one activity-area entry passed in the launching intent and lets the user share its link to
 * WeChat. onCreate fills two images and four texts from the serialized entry. Tapping the
 * right-hand 分享 text opens a bottom popup with three targets: chat, moments and favorites. Each
 * target stores the entry's share product id in the private "config" preferences, builds a webpage
 * message with the launcher icon as thumbnail, sends it through the WeChat API, closes the popup
 * and sets the static isShare flag. The window is dimmed to half opacity while the popup is up,
 * and the dismiss listener restores it.
 */
package com.example.administrator.mythirddemo.ui.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.app.model.bean.ActivityAreaBean;
import com.example.administrator.mythirddemo.base.BaseActivity;
import com.example.administrator.mythirddemo.component.ImageLoader;
import com.example.administrator.mythirddemo.theme.ColorTextView;
import com.example.administrator.mythirddemo.utils.Util;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class ActivityDetailsActivity extends BaseActivity {
    @BindView(R.id.title_name)
    ColorTextView title_name;
    @BindView(R.id.iv_taskdetails1)
    ImageView iv_taskdetails1;
    @BindView(R.id.iv_taskdetails2)
    ImageView iv_taskdetails2;
    @BindView(R.id.tv_dealtime)
    TextView tv_dealtime;
    @BindView(R.id.tv_firstshare)
    TextView tv_firstshare;
    @BindView(R.id.tv_nextshare)
    TextView tv_nextshare;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.rl_collect_clear)
    RelativeLayout rl_collect_clear;
    @BindView(R.id.right_tv)
    TextView right_tv;
    private PopupWindow popupWindow;
    /**
     * Static, so the flag outlives this activity and is visible wherever the class is reachable.
     * The share handlers set it to true once a request has been sent; WXEntryActivity clears it
     * when WeChat answers.
     */
    public static boolean isShare = false;
    /**
     * Holds the ordinal of the chosen popup Location. Only BOTTOM exists, so OnClick sets this to
     * 0 and every branch in initPopupWindow takes the bottom path.
     */
    private int from = 0;
    private ActivityAreaBean.ActivityAreaBeanData data;
    private SendAuth.Req req;

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_details);
        ButterKnife.bind(this);
        // The API handle is made once per activity and reused by all three share buttons.
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
        rl_collect_clear.setVisibility(View.VISIBLE);
        right_tv.setText("分享");
        title_name.setText("活动详情");
        // This is null if the launcher put no "data" extra. The views then keep their layout
        // defaults, and sharing is blocked in OnClick.
        data = (ActivityAreaBean.ActivityAreaBeanData) getIntent().getSerializableExtra("data");
        if(data != null){
            ImageLoader.loadAll(this,data.getPath1(),iv_taskdetails1);
            ImageLoader.loadAll(this,data.getPath2(),iv_taskdetails2);
            tv_title.setText(data.getTitle());
            tv_dealtime.setText(data.getDeadline());
            tv_firstshare.setText(data.getFirstprofit());
            tv_nextshare.setText(data.getTimeprofit());
        }
    }

    @OnClick({R.id.rl_back,R.id.right_tv})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.rl_back:
                finish();
                break;
            case R.id.right_tv:
                // from is set before the null check, so it changes even when no popup opens.
                from = Location.BOTTOM.ordinal();
                // The share handlers dereference data without checks, so the popup is opened only
                // when an entry was received.
                if (data == null) {
                    break;
                }
                initPopupWindow();
                break;
            default:
                break;
        }
    }

    /**
     * This enum has a single constant; its ordinal, 0, is what the popup code compares against
     * from.
     */
    public enum Location {
        BOTTOM
    }

    /**
     * Inflating with no parent means the root's layout parameters are not applied; the size comes
     * from the PopupWindow constructor instead. With from equal to BOTTOM, the popup spans the
     * screen width, wraps its height, is focusable and is shown at the bottom centre of the decor
     * view.
     */
    protected void initPopupWindow() {
        View popupWindowView = getLayoutInflater().inflate(R.layout.share_wechat_popup,
                null);
        if (Location.BOTTOM.ordinal() == from) {
            popupWindow = new PopupWindow(popupWindowView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
        } else {
            popupWindow = new PopupWindow(popupWindowView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, true);
        }
        // 设置动画效果
        if (Location.BOTTOM.ordinal() == from) {
            popupWindow.setAnimationStyle(R.style.AnimationBottomFade);
        }
        // 点击其他地方消失
        ColorDrawable dw = new ColorDrawable(-1);
        popupWindow.setBackgroundDrawable(dw);
        if (Location.BOTTOM.ordinal() == from) {
            // 显示PopupWindow
            popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
        // Dimming is undone only by popupDismissListener, so every dismiss path restores full
        // opacity.
        backgroundAlpha(0.5f);// 设置屏幕透明度
        popupWindow.setOnDismissListener(new popupDismissListener());// 监听popwindow消失的事件
        popupWindow.setOutsideTouchable(true);// 触摸popwindow外部，popwindow消失。这个要求你的popwindow要有背景图片才可以成功，如上
        // 跳转到微信界面
        ImageView wechat_friend = (ImageView) popupWindowView
                .findViewById(R.id.wechat_friend);
        ImageView friend_cicle = (ImageView) popupWindowView
                .findViewById(R.id.friend_cicle);
        ImageView wechat_favorite = (ImageView) popupWindowView
                .findViewById(R.id.wechat_favorite);
        // The three handlers differ only in the scene field: WXSceneSession here, and
        // WXSceneTimeline and WXSceneFavorite below.
        wechat_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value is written with commit, which blocks until it is saved, so it is
                // stored before the request is sent.
                SharedPreferences sp = getSharedPreferences("config",
                        Activity.MODE_PRIVATE);
                sp.edit().putString("shareproduct_id", data.getShareproduct_id()).commit();
                sp.edit().commit();

                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = data.getShareurl();
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = data.getTitle();
                msg.description = "您贴心的企业服务管家";
                Bitmap thumb = BitmapFactory.decodeResource(getResources(),
                        R.mipmap.ic_launcher);
                msg.thumbData = Util.bmpToByteArray(thumb, true);
                SendMessageToWX.Req sreq = new SendMessageToWX.Req();
                // If the clock reads 1234 ms, this produces "webpage1234". Each request gets a
                // distinct tag unless two are built in the same millisecond.
                sreq.transaction = buildTransaction("webpage");
                sreq.message = msg;
                sreq.scene = SendMessageToWX.Req.WXSceneSession;
                api.sendReq(sreq);
                // Dismissing fires popupDismissListener, which sets the window alpha back to 1.
                popupWindow.dismiss();
                // The flag is set after sendReq returns, and its boolean result is not checked.
                isShare = true;
            }
        });
        friend_cicle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sp = getSharedPreferences("config",
                        Activity.MODE_PRIVATE);
                sp.edit().putString("shareproduct_id", data.getShareproduct_id()).commit();
                sp.edit().commit();
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = data.getShareurl();
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = data.getTitle();
                msg.description = "您贴心的企业服务管家";
                Bitmap thumb = BitmapFactory.decodeResource(getResources(),
                        R.mipmap.ic_launcher);
                msg.thumbData = Util.bmpToByteArray(thumb, true);
                SendMessageToWX.Req sreq = new SendMessageToWX.Req();
                sreq.transaction = buildTransaction("webpage");
                sreq.message = msg;
                sreq.scene = SendMessageToWX.Req.WXSceneTimeline;
                api.sendReq(sreq);
                popupWindow.dismiss();
                isShare = true;
            }
        });
        wechat_favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sp = getSharedPreferences("config",
                        Activity.MODE_PRIVATE);
                sp.edit().putString("shareproduct_id", data.getShareproduct_id()).commit();
                sp.edit().commit();
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = data.getShareurl();
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = data.getTitle();
                msg.description = "您贴心的企业服务管家";
                Bitmap thumb = BitmapFactory.decodeResource(getResources(),
                        R.mipmap.ic_launcher);
                msg.thumbData = Util.bmpToByteArray(thumb, true);
                SendMessageToWX.Req sreq = new SendMessageToWX.Req();
                sreq.transaction = buildTransaction("webpage");
                sreq.message = msg;
                sreq.scene = SendMessageToWX.Req.WXSceneFavorite;
                api.sendReq(sreq);
                popupWindow.dismiss();
                isShare = true;
            }
        });
    }

    /**
     * Appends the current time in milliseconds to type; for a null type, only the time digits are
     * returned. The ternary binds as (type == null) ? time : (type + time).
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type
                + System.currentTimeMillis();
    }

    // popupwindow消失的监听器
    class popupDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            // Undoes the 0.5 dim applied when the popup was shown.
            backgroundAlpha(1f);
        }
    }
    //设置背景透明度
    public void backgroundAlpha(float bgAlpha){
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onDestroy() {
        // A popup that is still showing when the activity is destroyed is closed first, so its
        // window is not left attached to a finished activity.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        super.onDestroy();
    }
}
