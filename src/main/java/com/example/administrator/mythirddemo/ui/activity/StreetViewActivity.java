/*
 * Opens a street view panorama at a coordinate passed in the Intent. The lat and lng extras are
 * parsed as floats in onCreate and handed to the panorama of the bound StreetViewPanoramaView. The
 * back view finishes the activity.
 */
package com.example.administrator.mythirddemo.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.base.BaseActivity;
import com.example.administrator.mythirddemo.theme.ColorTextView;
import com.tencent.tencentmap.streetviewsdk.StreetViewPanorama;
import com.tencent.tencentmap.streetviewsdk.StreetViewPanoramaView;

public class StreetViewActivity extends BaseActivity{


    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.title_name)
    ColorTextView title_name;
    @BindView(R.id.panorama_view)
    StreetViewPanoramaView panorama_view;
    private StreetViewPanorama mPanorama;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_street_view);
        ButterKnife.bind(this);

        title_name.setText("街景");

        /*
         * 给panorama设置位置
         */
        float lat = Float.parseFloat(getIntent().getStringExtra("lat"));
        // Both extras must be present and parse as floats. A missing extra makes parseFloat throw,
        // and onCreate then fails.
        float lng = Float.parseFloat(getIntent().getStringExtra("lng"));
        panorama_view=(StreetViewPanoramaView)findViewById(R.id.panorama_view);
        // The panorama object comes from the view and is kept in mPanorama. setPosition receives
        // latitude first, then longitude.
        mPanorama = panorama_view.getStreetViewPanorama();
        mPanorama.setPosition(lat, lng);
    }


    @OnClick({R.id.rl_back})
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.rl_back:
                finish();
                break;

        }
    }
}
