/*
 * Brand area screen. In onCreate it asks a Brand presenter for the brand list and sets up a 3D
 * carousel whose radius comes from the screen width. When addBrandInfo receives the list, it
 * stores it and adds one image item per brand. Tapping an item looks up the brand at that position
 * in the stored list and opens BrandDetailsActivity with its id and name. Auto-rotation is stopped
 * in onPause and resumed in onResume.
 */
package com.example.administrator.mythirddemo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalong.carrousellayout.CarrouselLayout;
import com.dalong.carrousellayout.OnCarrouselItemClickListener;
import com.dalong.carrousellayout.OnCarrouselItemSelectedListener;
import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.app.model.bean.BrandBean;
import com.example.administrator.mythirddemo.base.BaseActivity;
import com.example.administrator.mythirddemo.component.ImageLoader;
import com.example.administrator.mythirddemo.presenter.presenter.Brand;
import com.example.administrator.mythirddemo.presenter.presenterImpl.BrandImpl;
import com.example.administrator.mythirddemo.theme.ColorTextView;
import com.example.administrator.mythirddemo.view.BrandView;

/**
 * 品牌专区
 */
public class BrandActivity extends BaseActivity implements BrandView {
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.title_name)
    ColorTextView title_name;
    @BindView(R.id.carrousel)
    CarrouselLayout carrousel;
    private Brand brand;
    private int width;
    /**
     * Filled by addBrandInfo. The click listener reads positions from it.
     */
    BrandBean brandBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand);
        ButterKnife.bind(this);
        brand = new BrandImpl(this);
        brand.loadBrandInfo();
        title_name.setText("品牌专区");
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // The display metrics give the screen width in pixels, and the carousel radius is derived
        // from that width.
        windowManager.getDefaultDisplay().getMetrics(dm);
        //手机屏幕的宽度
        width = dm.widthPixels;
        // The radius is a third of the screen width: on a 1080 px screen it is 360. Auto-rotation
        // starts off, with a 1500 ms period set for when it runs.
        carrousel.setR(width / 3).setAutoRotation(false).setAutoRotationTime(1500);
        carrousel.setRotationX(-49);
        // Lays out the carousel with the radius and tilt just set, before any brand items are
        // added.
        carrousel.refreshLayout();
        carrousel.setOnCarrouselItemClickListener(new OnCarrouselItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                // Item positions match indexes in brandBean's list because addBrandInfo adds items
                // in list order.
                intent.putExtra("brand_id",brandBean.getData().get(position).getBrand_id());
                intent.putExtra("name",brandBean.getData().get(position).getName());
                intent.setClass(BrandActivity.this, BrandDetailsActivity.class);
                startActivity(intent);
            }
        });
       
        carrousel.setOnCarrouselItemSelectedListener(new OnCarrouselItemSelectedListener() {
            @Override
            public void selected(View view, int position) {
               
            }
        });
    }

    @OnClick(R.id.rl_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
           
        }
    }

    @Override
    public void addBrandInfo(BrandBean info) {
        // Stored before the items are added, so any item that can be tapped already has its brand
        // in the list.
        this.brandBean = info;
        // One carousel item per brand, in list order, so an item's position is its brand's index.
        for (BrandBean.BrandData data : info.getData()) {
            // Inflated against the carousel for its layout params but not attached, since addView
            // attaches it next.
            View item = getLayoutInflater().inflate(R.layout.item_brand, carrousel, false);
            ImageLoader.load(this, data.getPath(), (ImageView) item.findViewById(R.id.adapter_cover));
            carrousel.addView(item);
        }
        // Runs again after the items are added so the new items are placed around the circle.
        carrousel.refreshLayout();
    }

    @Override
    public void showBrandFailure(BrandBean info) {

    }
    @Override
    protected void onPause() {
        super.onPause();
        // Rotation stops while the screen is hidden and resumes in onResume.
        carrousel.stopAutoRotation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        carrousel.resumeAutoRotation();
    }
}
