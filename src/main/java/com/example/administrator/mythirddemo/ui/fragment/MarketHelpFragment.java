/*
 * Fragment offering a seller's tool entries, each guarded by a stored-login check, plus two
 * popups: one for sharing an invite link and one for changing the seller password. Every
 * login-guarded tap reads Common.getSellerUserInfoBean; a null result sends the user to
 * SellerLoginActivity with a toast, otherwise a screen is started with the seller's uid. The
 * invite popup sends the same link to WeChat through IWXAPI or to QQ and Qzone through the Tencent
 * SDK, whose results return through onActivityResult to the two IUiListener fields. The password
 * popup submits through the EditSellerPsd presenter, which reports back through the
 * EditSellerPsdView callbacks. onCreate must run before any click, because it creates api,
 * mTencent and editSellerPsd.
 */
package com.example.administrator.mythirddemo.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.app.model.bean.EditSellerPsdBean;
import com.example.administrator.mythirddemo.component.Common;
import com.example.administrator.mythirddemo.live.model.CurLiveInfo;
import com.example.administrator.mythirddemo.live.model.MySelfInfo;
import com.example.administrator.mythirddemo.presenter.presenter.EditSellerPsd;
import com.example.administrator.mythirddemo.presenter.presenterImpl.EditSellerPsdImpl;
import com.example.administrator.mythirddemo.ui.activity.InComeActivity;
import com.example.administrator.mythirddemo.ui.activity.LiveActivity;
import com.example.administrator.mythirddemo.ui.activity.MarketOrderActivity;
import com.example.administrator.mythirddemo.ui.activity.MyGradeActivity;
import com.example.administrator.mythirddemo.ui.activity.ReviewActivity;
import com.example.administrator.mythirddemo.ui.activity.SellerLoginActivity;
import com.example.administrator.mythirddemo.ui.activity.SellerShopActivity;
import com.example.administrator.mythirddemo.ui.activity.ShopCircleActivity;
import com.example.administrator.mythirddemo.utils.Util;
import com.example.administrator.mythirddemo.view.EditSellerPsdView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.open.utils.ThreadManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

/**
 * Implements EditSellerPsdView so that the presenter created in onCreate can report
 * password-change results back to this fragment.
 */
public class MarketHelpFragment extends BaseFragment implements EditSellerPsdView {
    @BindView(R.id.lin_live)
    LinearLayout lin_live;
    @BindView(R.id.lin_shouru)
    LinearLayout lin_shouru;
    @BindView(R.id.lin_circle)
    LinearLayout lin_circle;
    @BindView(R.id.lin_shop_manage)
    LinearLayout lin_shop_manage;
    @BindView(R.id.lin_invite_friend)
    LinearLayout lin_invite_friend;
    @BindView(R.id.lin_grade)
    LinearLayout lin_grade;
    @BindView(R.id.lin_pingjia)
    LinearLayout lin_pingjia;
    @BindView(R.id.lin_psd)
    LinearLayout lin_psd;
    /**
     * QQ SDK instance created in onCreate; doShareToQQ and doShareToQzone skip the share when it
     * is null.
     */
    private Tencent mTencent;
    /**
     * WeChat API handle shared by the three WeChat share buttons in the invite popup.
     */
    private IWXAPI api;
    private  SendAuth.Req req;
    /**
     * Share popup, rebuilt on every invite tap; it is dismissed by the WeChat handlers, by both QQ
     * completion listeners and in onDestroyView.
     */
    private PopupWindow popupWindow;
    private EditSellerPsd editSellerPsd;
    /**
     * Password popup, rebuilt on every password tap and dismissed by its own cancel and submit
     * buttons.
     */
    private PopupWindow editPsdWindow;
    /**
     * Has a single constant, so BOTTOM.ordinal() is 0; from starts at 0 and is only reset to 0, so
     * the BOTTOM branches in initPopupWindow are the ones that run.
     */
    public enum Location {
        BOTTOM
    }
    /**
     * Works the same way as Location: CENTER is the only constant, and Psdfrom is only set to its
     * ordinal 0.
     */
    public enum PsdLocation {
        CENTER
    }
    /**
     * 默认位置
     */
    private int from = Location.BOTTOM.ordinal();
    private int Psdfrom = PsdLocation.CENTER.ordinal();
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handle is created once per fragment instance and reused for every WeChat share.
        api = WXAPIFactory.createWXAPI(getContext(), "WECHAT_APP_ID");
        // 应用申请的Appid
        mTencent = Tencent.createInstance("QQ_APP_ID", getContext());
        // The presenter receives this fragment as its view, so its results come back through
        // addEditSellerPsdInfo or showEditSellerPsdFailure.
        editSellerPsd = new EditSellerPsdImpl(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.market_help_fragment, container, false);
        // Binds the @BindView fields and wires the @OnClick handler; it must happen before the
        // view is returned, or clicks would not reach onClick.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * lin_order_manage has no bound field but is still routed here by id, and it is the only entry
     * without a login check.
     */
    @OnClick({R.id.lin_live, R.id.lin_circle, R.id.lin_shop_manage, R.id.lin_order_manage, R.id.lin_shouru, R.id.lin_grade, R.id.lin_pingjia,
    R.id.lin_invite_friend, R.id.lin_psd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lin_live:
                //判断是否登录
                if(Common.getSellerUserInfoBean(getActivity())!=null){
                    Intent intent = new Intent(getActivity(), LiveActivity.class);
                    // The status value 1 is sent in the intent and also stored on MySelfInfo.
                    intent.putExtra("id_status", 1);
                    intent.putExtra("sqid", Common.getSellerUserInfoBean(getActivity()).getUid());
                    // Host identity and room data are written to the shared MySelfInfo and
                    // CurLiveInfo holders before startActivity, so they are already set when the
                    // next screen starts.
                    MySelfInfo.getInstance().setIdStatus(1);
                    MySelfInfo.getInstance().setJoinRoomWay(true);
                    MySelfInfo.getInstance().setAvatar(Common.getSellerUserInfoBean(getActivity()).getAvatar());
                    MySelfInfo.getInstance().setNickName(Common.getSellerUserInfoBean(getActivity()).getNickname());
                    CurLiveInfo.setTitle(Common.getSellerUserInfoBean(getActivity()).getNickname());
                    CurLiveInfo.setHostID(Common.getSellerUserInfoBean(getActivity()).getTencentid());
                    // The room id is turned into a string and parsed back, so a value such as 1024
                    // gives 1024; a non-numeric value would throw NumberFormatException here.
                    CurLiveInfo.setRoomNum(Integer.parseInt(Common.getSellerUserInfoBean(getActivity()).getRoomid()+""));
                    startActivity(intent);
                }else {
                    startActivity(new Intent(getActivity(), SellerLoginActivity.class));
                    Toast.makeText(getActivity(),"请商家登录,商家才能开直播!",1000).show();
                }
                break;
            case R.id.lin_shouru:
                if(Common.getSellerUserInfoBean(getActivity())!=null){
                    startActivity(new Intent(getActivity(), InComeActivity.class));
                }else {
                    startActivity(new Intent(getActivity(), SellerLoginActivity.class));
                    Toast.makeText(getContext(),"请商家登录",1000).show();
                }
                break;
            case R.id.lin_circle:
                if(Common.getSellerUserInfoBean(getActivity())!=null){
                    startActivity(new Intent(getActivity(), ShopCircleActivity.class));
                }else {
                    startActivity(new Intent(getActivity(), SellerLoginActivity.class));
                    Toast.makeText(getContext(),"请商家登录",1000).show();
                }
                break;
            case R.id.lin_shop_manage:
                if(Common.getSellerUserInfoBean(getActivity())!=null){
                    Intent shop = new Intent(getActivity(), SellerShopActivity.class);
                    // Passes false under "fromuser" and the seller uid under "sqid" to the shop
                    // screen.
                    shop.putExtra("fromuser",false);
                    shop.putExtra("sqid", Common.getSellerUserInfoBean(getActivity()).getUid());
                    startActivity(shop);
                }else {
                    startActivity(new Intent(getActivity(), SellerLoginActivity.class));
                    Toast.makeText(getContext(),"请商家登录",1000).show();
                }
                break;
            case R.id.lin_order_manage:
                startActivity(new Intent(getActivity(), MarketOrderActivity.class));
                break;
            case R.id.lin_psd:
                if(Common.getSellerUserInfoBean(getActivity())!=null){
                    // Psdfrom is reset before building the popup, so initPsdPopupWindow takes its
                    // CENTER branches.
                    Psdfrom = PsdLocation.CENTER.ordinal();
                    initPsdPopupWindow();
                }else {
                    startActivity(new Intent(getActivity(), SellerLoginActivity.class));
                    Toast.makeText(getContext(),"请商家登录",1000).show();
                }
                break;
            case R.id.lin_invite_friend:
                // from is reset to BOTTOM, so the share popup is full width and anchored at the
                // bottom.
                from = Location.BOTTOM.ordinal();
                initPopupWindow();
                break;
            case R.id.lin_grade:
                if(Common.getSellerUserInfoBean(getActivity())!=null){
                    startActivity(new Intent(getActivity(), MyGradeActivity.class));
                }else {
                    startActivity(new Intent(getActivity(), SellerLoginActivity.class));
                    Toast.makeText(getContext(),"请商家登录",1000).show();
                }
                break;
            case R.id.lin_pingjia:
                if(Common.getSellerUserInfoBean(getActivity())!=null){
                    Intent intent = new Intent(getActivity(), ReviewActivity.class);
                    // The seller uid is sent to the review screen under the "shop_id" key.
                    intent.putExtra("shop_id", Common.getSellerUserInfoBean(getActivity()).getUid());
                    startActivity(intent);
                }else {
                    startActivity(new Intent(getActivity(), SellerLoginActivity.class));
                    Toast.makeText(getContext(),"请商家登录",1000).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void addEditSellerPsdInfo(EditSellerPsdBean editSellerPsdBean) {
        // Only the exact result string "success" counts as success; any other value shows the
        // failure toast.
        if (editSellerPsdBean.getResult().equals("success")) {
            Toast.makeText(getContext(), "修改密码成功", 1000).show();
        } else {
            Toast.makeText(getContext(), "修改密码失败", 1000).show();
        }
    }

    @Override
    public void showEditSellerPsdFailure(EditSellerPsdBean bean) {
        // Any presenter failure shows the same toast; the bean's contents are not read.
        Toast.makeText(getContext(), "修改密码失败", 1000).show();
    }

    /**
     * Used as the dismiss listener by both popups, so closing either one restores full window
     * opacity after the 0.5 dimming.
     */
    class popupDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }

    }

    protected void initPopupWindow() {
        // Inflated with a null root because the PopupWindow supplies the container.
        View popupWindowView = getActivity().getLayoutInflater().inflate(R.layout.share_wechat_popup, null);
        if (Location.BOTTOM.ordinal() == from) {
            // The last argument makes the popup focusable, so it takes key and touch focus while
            // it is shown.
            popupWindow = new PopupWindow(popupWindowView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        } else {
            popupWindow = new PopupWindow(popupWindowView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        }

        if (Location.BOTTOM.ordinal() == from) {
            popupWindow.setAnimationStyle(R.style.AnimationBottomFade);
        }
        //设置背景
        ColorDrawable dw = new ColorDrawable(0xffffffff);
        popupWindow.setBackgroundDrawable(dw);

        if (Location.BOTTOM.ordinal() == from) {
            // Anchored to the fragment's root view; getView() is non-null here because this runs
            // only from a click after onCreateView.
            popupWindow.showAtLocation(getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }

        //设置背景半透明
        backgroundAlpha(0.5f);
        //关闭事件
        popupWindow.setOnDismissListener(new popupDismissListener());
        //popupWindowView的事件
        popupWindowView.setOnTouchListener(new View.OnTouchListener() {
            // Returning false leaves the touch unconsumed, so the share buttons inside still get
            // their clicks.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        ImageView wechat_friend= (ImageView) popupWindowView.findViewById(R.id.wechat_friend);
        ImageView friend_cicle= (ImageView) popupWindowView.findViewById(R.id.friend_cicle);
        ImageView wechat_favorite= (ImageView) popupWindowView.findViewById(R.id.wechat_favorite);
        ImageView QQ_friend= (ImageView) popupWindowView.findViewById(R.id.QQ_friend);
        ImageView QZone= (ImageView) popupWindowView.findViewById(R.id.QZone);
        QZone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Qzone takes the image as a string list under "imageUrl"; the popup stays open
                // until qZoneShareListener.onComplete closes it.
                Bundle params = new Bundle();
                params.putInt("req_type", 1);
                params.putString("title", "售直播,我售我先播!");
                params.putString("summary", "您贴心的企业服务管家");
                params.putString("targetUrl", "http://share.example/app/");
                params.putString("appName", "城市云管家");
                ArrayList<String> imgUrlList = new ArrayList<>();
                imgUrlList.add("http://1.pic.pc6.com/thumb/up/2017-2/2017220111328653_160_160.png");
                params.putStringArrayList("imageUrl", imgUrlList);
                doShareToQzone(params);

            }
        });

        QQ_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same text as the Qzone share, but QQ gets imageUrl as a single string; the popup
                // closes only in qqShareListener.onComplete.
                final Bundle params = new Bundle();
                params.putInt("req_type", 1);
                params.putString("title", "售直播,我售我先播!");
                params.putString("summary",  "您贴心的企业服务管家");
                params.putString("targetUrl",  "http://share.example/app/");
                params.putString("imageUrl", "http://1.pic.pc6.com/thumb/up/2017-2/2017220111328653_160_160.png");
                params.putString("appName",  "城市云管家");
                doShareToQQ(params);
            }
        });

        wechat_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The three WeChat handlers build the same web-page message and differ only in
                // req.scene.
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = "http://share.example/app/";
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = "售直播,我售我先播!";
                msg.description = "您贴心的企业服务管家";
                // The launcher icon is decoded on each tap and turned into thumbnail bytes by
                // Util.bmpToByteArray.
                Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                msg.thumbData = Util.bmpToByteArray(thumb, true);

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // Gives each request a unique transaction id such as "webpage" followed by the
                // current milliseconds.
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                // WXSceneSession sends the link to a single chat.
                req.scene = SendMessageToWX.Req.WXSceneSession;
                api.sendReq(req);
                // Closed right after sendReq, without waiting for WeChat's result.
                popupWindow.dismiss();

            }
        });

        friend_cicle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = "http://share.example/app/";
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title ="售直播,我售我先播!";
                msg.description = "您贴心的企业服务管家";
                Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                msg.thumbData = Util.bmpToByteArray(thumb, true);

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                // WXSceneTimeline posts the link to the WeChat timeline.
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                api.sendReq(req);
                popupWindow.dismiss();

            }
        });

        wechat_favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = "http://share.example/app/";
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = "售直播,我售我先播!";
                msg.description = "您贴心的企业服务管家";
                Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                msg.thumbData = Util.bmpToByteArray(thumb, true);

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                // WXSceneFavorite saves the link to WeChat favorites.
                req.scene = SendMessageToWX.Req.WXSceneFavorite;
                api.sendReq(req);
                popupWindow.dismiss();
            }
        });
    }
    private String buildTransaction(final String type) {
        // For type "webpage" at time 1500000000000 this returns "webpage1500000000000"; a null
        // type gives only the millisecond string.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
    //设置添加屏幕的背景透明度
    public void backgroundAlpha(float bgAlpha)
    {
        // Changes the host activity's window attributes, so getActivity() must be non-null; 0.5
        // dims the window and 1 restores it.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    private void doShareToQQ(final Bundle params) {
        // 在主线程执行QQ分享
        ThreadManager.getMainHandler().post(new Runnable() {

            @Override
            public void run() {
                if (null != mTencent) {
                    mTencent.shareToQQ(getActivity(), params,  qqShareListener);
                }
            }

        });
    }

    private void doShareToQzone(final Bundle params) {
        // 在主线程执行QQ空间分享
        ThreadManager.getMainHandler().post(new Runnable() {

            @Override
            public void run() {
                if (null != mTencent) {
                    mTencent.shareToQzone(getActivity(), params, qZoneShareListener);
                }
            }

        });
    }
    private int shareType = 1;
    /**
     * Only onComplete acts, closing the share popup; cancel and error leave the popup open.
     */
    IUiListener qqShareListener = new IUiListener() {
        @Override
        public void onCancel() {
            if (shareType != 5) {
            }
        }
        @Override
        public void onComplete(Object response) {
            popupWindow.dismiss();
        }

        @Override
        public void onError(UiError e) {
        }

    };


    /**
     * 分享结果回调
     */
    IUiListener qZoneShareListener = new IUiListener() {
        @Override
        public void onCancel() {
        }
        @Override
        public void onError(UiError e) {
        }
        // A successful Qzone share closes the share popup; cancel and error do nothing.
        @Override
        public void onComplete(Object response) {
            popupWindow.dismiss();
        }
    };
    /**
     * The QQ SDK returns share results here; Tencent.onActivityResultData passes them to the
     * listener for that request code, and other request codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == com.tencent.connect.common.Constants.REQUEST_QZONE_SHARE) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qZoneShareListener);
        }
        if (requestCode == com.tencent.connect.common.Constants.REQUEST_QQ_SHARE) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqShareListener);
        }
    }

    protected void initPsdPopupWindow() {
        View popupWindowView = getActivity().getLayoutInflater().inflate(R.layout.seller_edit_psd_popup, null);
        if (PsdLocation.CENTER.ordinal() == Psdfrom) {
            editPsdWindow = new PopupWindow(popupWindowView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        } else {
            editPsdWindow = new PopupWindow(popupWindowView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        }

        if (PsdLocation.CENTER.ordinal() == Psdfrom) {
            // Uses the center fade style, in line with the centered placement below.
            editPsdWindow.setAnimationStyle(R.style.AnimationCenterFade);
        }
        //设置背景
        ColorDrawable dw = new ColorDrawable(0xffffffff);
        editPsdWindow.setBackgroundDrawable(dw);

        if (PsdLocation.CENTER.ordinal() == Psdfrom) {
            // Shown centered over the fragment's root view.
            editPsdWindow.showAtLocation(getView(), Gravity.CENTER, 0, 0);
        }

        //设置背景半透明
        backgroundAlpha(0.5f);
        //关闭事件
        editPsdWindow.setOnDismissListener(new popupDismissListener());

        // Allows a tap outside the popup to dismiss it, which also restores the window alpha
        // through the shared listener.
        editPsdWindow.setOutsideTouchable(true);



        TextView tv_cancel = (TextView) popupWindowView.findViewById(R.id.tv_cancel);
        TextView tv_submit = (TextView) popupWindowView.findViewById(R.id.tv_submit);
        // The password input uses the layout id txt_login_user.
        EditText txt_psd = (EditText) popupWindowView.findViewById(R.id.txt_login_user);


        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editPsdWindow.dismiss();
            }
        });

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A password that is blank after trimming shows a toast and sends no request.
                if(txt_psd.getText().toString().trim().length()==0){
                    Toast.makeText(getContext(),"密码不能为空",1000).show();
                }else {
                    // Sends the seller uid and the trimmed password; the outcome arrives later
                    // through the EditSellerPsdView callbacks.
                    editSellerPsd.loadEditSellerPsdInfo(Common.getSellerUserInfoBean(getActivity()).getUid(),txt_psd.getText().toString().trim());
                }
                // Runs in both branches, so an empty entry also closes the popup and the user must
                // open it again.
                editPsdWindow.dismiss();
            }
        });



    }

    @Override
    public void onDestroyView() {
        // The share popup is anchored to this fragment's view, so it is closed before the view
        // goes away; dismissing it also restores the window alpha.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        super.onDestroyView();
    }
}
