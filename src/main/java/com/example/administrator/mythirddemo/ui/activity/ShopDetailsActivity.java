/*
 * Shows one shop's details, taken from the "shop" extra of the launching Intent, and sends each
 * tap on its views to the album, navigation, reviews, street view, products, a phone call, the
 * live room or sharing. Sharing builds a bottom popup that dims the activity window. Its five
 * buttons send a webpage link to WeChat chat, timeline or favorites, or to QQ friends or QZone. QQ
 * share results return through onActivityResult and go to listeners that dismiss the popup.
 * shopDataBean, filled in onCreate, is read by the click and share handlers, and api and mTencent,
 * created at the end of onCreate, are used by the share buttons.
 */
package com.example.administrator.mythirddemo.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.app.model.bean.ShopBean;
import com.example.administrator.mythirddemo.base.BaseActivity;
import com.example.administrator.mythirddemo.component.Common;
import com.example.administrator.mythirddemo.component.ImageLoader;
import com.example.administrator.mythirddemo.live.model.CurLiveInfo;
import com.example.administrator.mythirddemo.live.model.MySelfInfo;
import com.example.administrator.mythirddemo.theme.ColorTextView;
import com.example.administrator.mythirddemo.utils.Util;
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

public class ShopDetailsActivity extends BaseActivity {
    //分享img
    @BindView(R.id.shop_share)
    ImageView shop_share;
    //右上角TextView与标题
    @BindView(R.id.right_tv)
    TextView right_tv;
    //返回键
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    //标题栏rl
    @BindView(R.id.rl_collect_clear)
    RelativeLayout rl_collect_clear;
    @BindView(R.id.title_name)
    ColorTextView title_name;

    //营业时间
    @BindView(R.id.txtBushour)
    TextView txtBushour;
    //地址
    @BindView(R.id.txtAddress)
    TextView txtAddress;
    //商户名称
    @BindView(R.id.shop_name)
    TextView shop_name;

    @BindView(R.id.txtDetail)
    EditText txtDetail;
    //来源
    @BindView(R.id.tex_source)
    TextView tex_source;

    @BindView(R.id.ll_Tel)
    LinearLayout ll_Tel;
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.shop_cover)
    ImageView shop_cover;
    @BindView(R.id.shop_cover1)
    ImageView shop_cover1;
    @BindView(R.id.showMoreReview)
    ImageView showMoreReview;
    //导航，商品，直播
    @BindView(R.id.shop_guide)
    ImageView shop_guide;
    @BindView(R.id.shop_location)
    LinearLayout shop_location;
    @BindView(R.id.shop_products)
    LinearLayout shop_products;
    @BindView(R.id.shop_live)
    TextView shop_live;
    /**
     * Built anew by initPopupWindow on every share tap; the share buttons, the QQ listeners and
     * onDestroy dismiss it.
     */
    private PopupWindow popupWindow;
    /**
     * Stays null when the launching Intent carries no "shop" extra; the click handlers read it
     * without checking.
     */
    private ShopBean.ShopDataBean shopDataBean;
    //微信
    private IWXAPI api;
    private SendAuth.Req req;

    //QQ
    private Tencent mTencent;
    /**
     * Only BOTTOM exists, so its ordinal 0 is the only value from is ever compared with.
     */
    public enum Location {
        BOTTOM,
    }
    private int shareType = 1;
    /**
     * Starts at 0 and is only set to BOTTOM.ordinal(), which is also 0, so initPopupWindow always
     * takes its bottom-sheet branches.
     */
    private int from = 0;
    /**
     * Passed to shareToQQ and to Tencent.onActivityResultData for QQ friend shares; only a
     * completed share acts, by dismissing the popup.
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
     * Counterpart of qqShareListener for QZone shares: completion dismisses the popup, and cancel
     * and error do nothing.
     */
    IUiListener qZoneShareListener = new IUiListener() {
        @Override
        public void onCancel() {
        }
        @Override
        public void onError(UiError e) {
        }
        @Override
        public void onComplete(Object response) {
            popupWindow.dismiss();
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // ButterKnife.bind must follow setContentView so the @BindView fields exist before
        // title_name and the other views are written below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_details);
        ButterKnife.bind(this);
        //设置标题栏
        title_name.setText("商户详情");
        rl_collect_clear.setVisibility(View.VISIBLE);
        right_tv.setText("评论");

        Intent intent = getIntent();
        // The text views are filled only when the extra is present; otherwise the layout's
        // defaults stay.
        if (null != intent.getSerializableExtra("shop")) {
            shopDataBean = (ShopBean.ShopDataBean) intent.getSerializableExtra("shop");
            txtBushour.setText(shopDataBean.getBushour());
            txtAddress.setText(shopDataBean.getAddress());
            shop_name.setText(shopDataBean.getName());
            txtDetail.setText(shopDataBean.getIntroduce());
            shop_name.setText(shopDataBean.getName());
            tex_source.setText("来源:" + shopDataBean.getDistribution_name());
            // The cover is loaded into shop_cover1, while shop_cover is the view whose tap opens
            // the album.
            ImageLoader.load(this, shopDataBean.getPath(), shop_cover1);
        }

        //微信
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        //QQ
        mTencent = Tencent.createInstance("QQ_APP_ID", this);
    }

    /**
     * Ten views share this one handler, which dispatches on the clicked view's id.
     */
    @OnClick({R.id.shop_cover,R.id.shop_guide, R.id.showMoreReview, R.id.shop_share, R.id.shop_location, R.id.shop_products, R.id.ll_Tel, R.id.shop_live, R.id.rl_back,R.id.right_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.shop_cover: //9宫格相册
                // Flattens the shop's photo list into path strings; for example, three photos give
                // a three-element array for ShopPhotoActivity, and an empty list shows a toast
                // instead.
                String[] arr = new String[shopDataBean.getList().size()];
                for (int i = 0; i < shopDataBean.getList().size(); i++) {
                    arr[i] = shopDataBean.getList().get(i).getPath();
                }
                if(arr.length != 0){
                    Intent intent = new Intent(this, ShopPhotoActivity.class);
                    intent.putExtra("shoplist", arr);
                    intent.putExtra("title", "店铺相册");
                    startActivity(intent);
                }else{
                    Toast.makeText(this,"该店铺暂无相册",Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.shop_guide: //导航
                // Both coordinates are parsed from strings and must be above 0, so a latitude of
                // "0" or "-1" shows the location-error toast instead of navigating.
                if (Float.parseFloat(shopDataBean.getLat()) > 0 && Float.parseFloat(shopDataBean.getLng()) > 0) {
                    startNavi();
                } else {
                    Toast.makeText(this, "商户位置错误", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.showMoreReview: //查看全部评论
                Intent intent3 = new Intent(this, ReviewActivity.class);
                intent3.putExtra("shop_id", shopDataBean.getSqinformatio_id()); //商铺id
                startActivity(intent3);
                break;

            case R.id.shop_share: //分享
                // Must be set before initPopupWindow, which reads from to choose the popup's size,
                // animation and position.
                from = ShopDetailsActivity.Location.BOTTOM.ordinal();
                initPopupWindow();
                break;

            case R.id.shop_location: //位置
                // Uses the same positive-coordinate rule as navigation; the raw lat and lng
                // strings are passed on unparsed.
                if (Float.parseFloat(shopDataBean.getLat()) > 0 && Float.parseFloat(shopDataBean.getLng()) > 0) {
                    Intent intent5 = new Intent(this, StreetViewActivity.class);
                    intent5.putExtra("lat", shopDataBean.getLat());  //纬度
                    intent5.putExtra("lng", shopDataBean.getLng()); //经度
                    startActivity(intent5);
                } else {
                    Toast.makeText(this, "商户位置错误", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.shop_products: //商品
                // Opens the shop's product list, flagged with fromuser=true and keyed by the
                // shop's id.
                Intent intent2 = new Intent(this, UserShopActivity.class);
                intent2.putExtra("fromuser", true);
                intent2.putExtra("sqid", shopDataBean.getSqinformatio_id());
                startActivity(intent2);
                break;

            case R.id.ll_Tel: //电话
                Common.makeAPhoneCall(shopDataBean.getTel(), this);
                break;

            case R.id.shop_live: //直播
                // Entering the live room needs a logged-in user with a Tencent id; anyone else is
                // sent to LoginActivity with a toast.
                if (Common.getUser(this) != null && Common.getUser(this).getTencentid() != null) {
                    Intent intent4 = new Intent(this, LiveActivity.class);
                    intent4.putExtra("id_status", 0);
                    intent4.putExtra("shopName", shopDataBean.getName());  //店铺名
                    intent4.putExtra("sqid",shopDataBean.getSqinformatio_id());
                    // The global MySelfInfo and CurLiveInfo singletons are filled before
                    // LiveActivity starts, so the live screen can read this shop as the host.
                    MySelfInfo.getInstance().setIdStatus(0);
                    MySelfInfo.getInstance().setJoinRoomWay(false);
                    MySelfInfo.getInstance().setNickName(Common.getUser(this).getNickname());
                    CurLiveInfo.setHostID(shopDataBean.getTencentid());
                    CurLiveInfo.setHostName(shopDataBean.getName());
                    CurLiveInfo.setHostAvator(shopDataBean.getPath());
                    // roomid must be a numeric string, because it is parsed to an int for the room
                    // number.
                    CurLiveInfo.setRoomNum(Integer.parseInt(shopDataBean.getRoomid()));
                    startActivity(intent4);
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                    Common.showToast(this, "请您先登录");
                }
                break;

            case R.id.rl_back: //返回键
                finish();
                break;

            case R.id.right_tv: //右上角　评论
                // The top-right text reads "评论" (set in onCreate) and opens the review input
                // screen for this shop's id.
                Intent i = new Intent(this,ReViewInputActivity.class);
                i.putExtra("shop_id",shopDataBean.getSqinformatio_id());
                startActivity(i);
                break;
        }
    }

    /**
     * Builds a route from the device position returned by Common.getLat/getLon to the shop's
     * coordinates, named by its address, and hands it to the Baidu map navigation SDK. If the map
     * app cannot navigate, the SDK exception is caught and a toast is shown.
     */
    public void startNavi() {
        LatLng pt1 = new LatLng(Common.getLat(this), Common.getLon(this));
        LatLng pt2 = new LatLng(Float.parseFloat(shopDataBean.getLat()), Float.parseFloat(shopDataBean.getLng()));
        NaviParaOption para = new NaviParaOption().startPoint(pt1).startName("我在这里").endPoint(pt2).endName(shopDataBean.getAddress());
        try {
            BaiduMapNavigation.openBaiduMapNavi(para, this);
        } catch (BaiduMapAppNotSupportNaviException e) {
            e.printStackTrace();
            Toast.makeText(this, "地址解析错误", Toast.LENGTH_SHORT).show();
        }
    }

    protected void initPopupWindow() {
        // Inflates a fresh share layout on each call, so the button listeners below attach to this
        // popup's own views.
        View popupWindowView = getLayoutInflater().inflate(R.layout.share_wechat_popup, null);
        //内容，宽度，高度
        if (ShopDetailsActivity.Location.BOTTOM.ordinal() == from) {
            // The final true makes the popup focusable; it spans the screen width with content
            // height.
            popupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        } else {
            popupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        }
        //动画效果
        if (ShopDetailsActivity.Location.BOTTOM.ordinal() == from) {
            popupWindow.setAnimationStyle(R.style.AnimationBottomFade);
        }

        ColorDrawable dw = new ColorDrawable(Color.WHITE); //背景颜色
        popupWindow.setBackgroundDrawable(dw);  //设置背景

        //弹出位置
        if (ShopDetailsActivity.Location.BOTTOM.ordinal() == from) {
            View rootview = getWindow().getDecorView();
            // Anchored to the decor view at the bottom centre with zero offsets, so it appears as
            // a bottom sheet.
            popupWindow.showAtLocation(rootview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //底部
        }

        // Dims the whole activity window while the popup is up; popupDismissListener restores it
        // to 1 on any dismissal.
        backgroundAlpha(0.5f);  //设置屏幕透明度

        //关闭时恢复屏幕透明度，点击外部可关闭
        popupWindow.setOnDismissListener(new popupDismissListener());
        // The listeners are wired after showAtLocation, which works because they attach to views
        // inside the popup's content.
        popupWindow.setOutsideTouchable(true);
        //各种分享
        ImageView wechat_friend = (ImageView) popupWindowView.findViewById(R.id.wechat_friend);
        ImageView friend_cicle = (ImageView) popupWindowView.findViewById(R.id.friend_cicle);
        ImageView wechat_favorite = (ImageView) popupWindowView.findViewById(R.id.wechat_favorite);
        ImageView QQ_friend = (ImageView) popupWindowView.findViewById(R.id.QQ_friend);
        ImageView QZone = (ImageView) popupWindowView.findViewById(R.id.QZone);
        //QQ空间
        QZone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The QZone request sends its image as an ArrayList under "imageUrl", while the QQ
                // friend request below sends a single string under the same key.
                Bundle params = new Bundle();
                params.putInt("req_type", 1);
                params.putString("title", "售直播,我售我先播!");  //标题
                params.putString("summary", "您贴心的企业服务管家");  //描述
                params.putString("targetUrl", "http://shop.example/appsqinformation/getById?sqinformatio_id=" + shopDataBean.getSqinformatio_id());  //详情
                params.putString("appName", "城市云管家"); //应用名
                ArrayList<String> imgUrlList = new ArrayList<String>();
                imgUrlList.add("http://1.pic.pc6.com/thumb/up/2017-2/2017220111328653_160_160.png"); //分享图片
                params.putStringArrayList("imageUrl", imgUrlList); //分享图片URL数组
                doShareToQzone(params);  //执行分享
                // The popup is dismissed at once, because the share itself is only posted to the
                // main handler and runs later.
                popupWindow.dismiss();
            }
        });
        //QQ好友分享
        QQ_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle params = new Bundle();
                params.putInt("req_type", 1);
                params.putString("title", "售直播,我售我先播!");
                params.putString("summary", "您贴心的企业服务管家");
                params.putString("targetUrl", "http://shop.example/appsqinformation/getById?sqinformatio_id=" + shopDataBean.getSqinformatio_id());
                params.putString("imageUrl", "http://1.pic.pc6.com/thumb/up/2017-2/2017220111328653_160_160.png");
                params.putString("appName", "城市云管家");
                doShareToQQ(params);
                popupWindow.dismiss();
            }
        });
        //微信好友
        wechat_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three WeChat buttons build the same webpage message with the launcher icon
                // as thumbnail and differ only in req.scene.
                WXWebpageObject webpage = new WXWebpageObject();

                webpage.webpageUrl = "http://shop.example/appsqinformation/getById?sqinformatio_id=" + shopDataBean.getSqinformatio_id();
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = "售直播,我售我先播!";
                msg.description = "您贴心的企业服务管家";
                // The thumbnail is decoded from the launcher icon and turned into bytes by
                // Util.bmpToByteArray for msg.thumbData.
                Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                msg.thumbData = Util.bmpToByteArray(thumb, true);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                // WXSceneSession sends to a chat; the next two handlers use WXSceneTimeline and
                // WXSceneFavorite.
                req.scene = SendMessageToWX.Req.WXSceneSession;
                api.sendReq(req);
                popupWindow.dismiss();
            }
        });
        //朋友圈
        friend_cicle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = "http://shop.example/appsqinformation/getById?sqinformatio_id=" + shopDataBean.getSqinformatio_id();
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = "售直播,我售我先播!";
                msg.description = "您贴心的企业服务管家";

                Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                msg.thumbData = Util.bmpToByteArray(thumb, true);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                // api was created in onCreate, so these buttons depend on onCreate having run
                // first.
                api.sendReq(req);
                popupWindow.dismiss();
            }
        });
        //微信收藏键
        wechat_favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = "http://shop.example/appsqinformation/getById?sqinformatio_id=" + shopDataBean.getSqinformatio_id();
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = "售直播,我售我先播!";
                msg.description = "您贴心的企业服务管家";
                Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                msg.thumbData = Util.bmpToByteArray(thumb, true);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                // Same message as the two handlers above, saved to WeChat favorites instead.
                req.scene = SendMessageToWX.Req.WXSceneFavorite;
                api.sendReq(req);
                popupWindow.dismiss();
            }
        });
    }

    //微信事件标志
    private String buildTransaction(final String type) {
        // Appends the current time in milliseconds to the type, for example "webpage" and 123 give
        // "webpage123", so each request gets a distinct tag; a null type gives the bare
        // milliseconds.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Sets the alpha of the whole activity window, 0.5 while the share popup shows and 1 when it
     * closes.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Installed on every share popup, so the window brightness comes back however the popup
     * closes: a button, an outside touch or back.
     */
    class popupDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }


    /**
     * 分享给QQ好友
     *
     * @param params 分享参数
     */
    private void doShareToQQ(final Bundle params) {
        // QQ分享要在主线程做
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // If mTencent was not created, the post does nothing and no share is attempted.
                if (null != mTencent) {
                    mTencent.shareToQQ(ShopDetailsActivity.this, params, qqShareListener);
                }
            }
        });
    }

    /**
     * 分享给QQ空间
     *
     * @param params 分享参数
     */
    private void doShareToQzone(final Bundle params) {
        // QQ空间分享要在主线程做
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (null != mTencent) {
                    // Same pattern as doShareToQQ, but shareToQzone reports to qZoneShareListener.
                    mTencent.shareToQzone(ShopDetailsActivity.this, params, qZoneShareListener);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //QQ空间分享请求码
        if (requestCode == 10104) {
            // Forwards the returned QZone share result to the Tencent SDK, which reports it to
            // qZoneShareListener.
            Tencent.onActivityResultData(requestCode, resultCode, data, qZoneShareListener);
        }

        //QQ好友分享请求码
        if (requestCode == 10103) {
            // Forwards the QQ friend share result so qqShareListener.onComplete can dismiss the
            // popup.
            Tencent.onActivityResultData(requestCode, resultCode, data, qqShareListener);
        }
    }

    @Override
    protected void onDestroy() {
        // A popup still showing when the activity is destroyed is dismissed first, so its window
        // is not left attached to a finished activity.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        super.onDestroy();
    }

}
