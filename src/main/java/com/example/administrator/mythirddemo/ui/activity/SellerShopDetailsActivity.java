/*
 * Shows one product passed in as a Serializable "data" extra and lets the user order it or delete
 * it. The +/- buttons change the quantity in scount and redraw the total price. The order button
 * sends the product id and quantity through SellerShopPayImpl. The delete action, reached through
 * a toggled edit/delete panel, sends the picture file name and product id through the same
 * presenter. Results return through the SellerShopPayView callbacks: an order success plays a fade
 * in and out on a success label, and a delete success closes the screen.
 */
package com.example.administrator.mythirddemo.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.app.model.bean.SellerShopBean;
import com.example.administrator.mythirddemo.base.BaseActivity;
import com.example.administrator.mythirddemo.component.Common;
import com.example.administrator.mythirddemo.component.ImageLoader;
import com.example.administrator.mythirddemo.presenter.presenter.SellerShopPay;
import com.example.administrator.mythirddemo.presenter.presenterImpl.SellerShopPayImpl;
import com.example.administrator.mythirddemo.theme.ColorTextView;
import com.example.administrator.mythirddemo.view.SellerShopPayView;

import java.util.HashMap;
import java.util.Map;

public class SellerShopDetailsActivity extends BaseActivity implements SellerShopPayView, View.OnTouchListener {

    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.title_name)
    ColorTextView title_name;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.rl_collect)
    RelativeLayout iv_select;
    @BindView(R.id.ll_editanddelete)
    LinearLayout ll_editanddelete;
    @BindView(R.id.edit)
    TextView edit;
    @BindView(R.id.delete)
    TextView delete;
    @BindView(R.id.share)
    TextView share;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.tv_order)
    TextView tv_order;
    @BindView(R.id.tv_showsuccess)
    TextView tv_showsuccess;
    @BindView(R.id.tx_add)
    TextView tx_add;
    @BindView(R.id.tx_jian)
    TextView tx_jian;
    @BindView(R.id.ll)
    LinearLayout ll;
    /**
     * Tracks whether the edit/delete panel is open; the toggle click reads it and flips it.
     */
    private boolean hasSelectDialogshow = false;

    private SellerShopBean.DataBean data;
    private SellerShopPay sellerShopPay;

    /**
     * The quantity, which starts at 1 and is also the value sent as sqcommodity_num.
     */
    private int scount=1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_shop_details);
        ButterKnife.bind(this);
        // Every later step reads this bean, so the activity needs the "data" extra.
        data = (SellerShopBean.DataBean) getIntent().getSerializableExtra("data");

        sellerShopPay = new SellerShopPayImpl(this);

        iv_select.setVisibility(View.VISIBLE);
        iv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!hasSelectDialogshow) {
                    // The panel grows from zero to full size over 500 ms, pivoting at its own
                    // right edge and top edge.
                    ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
                    scaleAnimation.setDuration(500);
                    ll_editanddelete.setAnimation(scaleAnimation);
                    ll_editanddelete.setVisibility(View.VISIBLE);
                    hasSelectDialogshow = true;
                } else {
                    // The panel closes at once, without an animation.
                    ll_editanddelete.setVisibility(View.INVISIBLE);
                    hasSelectDialogshow = false;
                }
            }
        });
        tv_name.setText(data.getCommodityname());
        tv_price.setText("¥" + data.getDiscountprice());
        count.setText(data.getQuantity());
        // The image is loaded only when a picture path is present; otherwise iv keeps its layout
        // default.
        if (!TextUtils.isEmpty(data.getSqpicture())) {
            ImageLoader.load(this, data.getSqpicture(), iv);
            Log.d("SellerShopDetails",data.getSqpicture()+"------>onCreate");
        }
        title_name.setText("商品详情");


    }

    @OnClick({R.id.rl_back, R.id.tx_jian, R.id.tx_add, R.id.tv_order, R.id.share, R.id.delete})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;

            case R.id.tx_jian:

                // Stops the quantity at 1, so the decrement button has no effect at 1.
                if (scount <= 1) break;
                tv_count.setText(""+(--scount));
                // Total is unit price times quantity; a price of "25" with scount 3 shows "¥75".
                // parseInt needs a whole-number string, and text such as "9.9" throws
                // NumberFormatException.
                tv_price.setText("¥" + Integer.parseInt(data.getDiscountprice()) * scount);
                break;
            case R.id.tx_add:
                // The increment has no upper bound.
                tv_count.setText(""+(++scount));
                tv_price.setText("¥" + Integer.parseInt(data.getDiscountprice())*scount);
                break;
            case R.id.tv_order:
                // The "uid" sent is the product's sqinformatio_id field, not the uid from Common
                // that is only logged.
                Map<String, String> params = new HashMap<>();
                //user_id
                params.put("uid", data.getSqinformatio_id());
                //sqcommodity_id
                params.put("sqcommodity_id", data.getSqcommodity_id());
                // The payment type is sent as the fixed value "0".
                params.put("payment", "0");
                params.put("sqcommodity_num", "" + scount);
                Log.d("SellerShopDetails",data.getSqcommodity_id()+"------>onCreate");
                Log.d("SellerShopDetails",Common.getSellerUserInfoBean(this).getUid()+"------>onCreate");
                sellerShopPay.loadSellerShopPayInfo(params);
                break;
            case R.id.delete:
                // The panel is closed before the request is sent, so it does not stay open while
                // the delete is in flight.
                ll_editanddelete.setVisibility(View.INVISIBLE);
                hasSelectDialogshow=false;
                Map<String, String> p = new HashMap<>();
                //sqpicture_id
                String sqpicture =data.getSqpicture().substring(data.getSqpicture().lastIndexOf("/")+1,data.getSqpicture().length());
                p.put("sqpicture", sqpicture);
                //sqcommodity_id
                p.put("sqcommodity_id", data.getSqcommodity_id());
                Log.d("SellerShopDetails",sqpicture+"------>onCreate");
                Log.d("SellerShopDetails",data.getSqcommodity_id()+"------>onCreate");
                Log.d("SellerShopDetails",Common.getSellerUserInfoBean(this).getUid()+"------>onCreate");
                sellerShopPay.loadDeleteSellerProductInfo(p);
                break;

        }
    }

    @Override
    public void addSellerShopPayInfo(String s) {
        Toast.makeText(this, s, 1000).show();
        tv_order.setText("已生成订单");
        tv_showsuccess.setVisibility(View.VISIBLE);
        AlphaAnimation a=new AlphaAnimation(0f,1f);
        a.setAnimationListener(new Animation.AnimationListener() {
            AlphaAnimation a2;
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                a2=new AlphaAnimation(1f,0f);
                a2.setDuration(1500);
                a2.setFillAfter(true);
                tv_showsuccess.setAnimation(a2);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        a.setDuration(1000);
        a.setFillAfter(true);
        tv_showsuccess.setAnimation(a);

    }

    @Override
    public void showSellerShopPayFailure(String s) {
        Toast.makeText(this, s, 1000).show();
        // On failure the button's label is restored and it is re-enabled so the order can be
        // retried.
        tv_order.setText("到店付");
        tv_order.setEnabled(true);

    }

    @Override
    public void addDeteleSellerProductInfo(String s) {
        Toast.makeText(this, s, 1000).show();
        finish();
    }

    @Override
    public void showDeteleSellerProductFailure(String s) {
        Toast.makeText(this, s, 1000).show();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Toast.makeText(this,"已点击",1000).show();
        if (hasSelectDialogshow) {
            ll_editanddelete.setVisibility(View.GONE);
        }
        return false;
    }
}
