/*
 * Shows the device position on request. onStart takes the shared LocationService from App and
 * registers mListener. The button resets the options to the defaults and starts locating, and
 * onStop unregisters the listener and stops the service. Results arrive in mListener, which writes
 * latitude, longitude and city, or a failure message.
 */
package com.example.administrator.mythirddemo.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.app.App;
import com.example.administrator.mythirddemo.base.BaseActivity;
import com.example.administrator.mythirddemo.service.LocationService;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * 定位：点“定位”启动定位服务，把得到的位置显示出来
 */
public class SetActivity extends BaseActivity {

    @BindView(R.id.rootView)
    RelativeLayout rl_back;
    @BindView(R.id.pb_progress)
    Button startLocation;
    @BindView(R.id.tj_favorite)
    TextView LocationResult;

    private LocationService locationService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        ButterKnife.bind(this);
        startLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocationResult.setText("正在定位...");
                // The options are reset to the defaults on every tap, before start.
                locationService.setLocationOption(locationService.getDefaultLocationClientOption());
                locationService.start();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Fetched here rather than in onCreate. The button can only be tapped after onStart, so
        // locationService is set by the time the click handler uses it.
        locationService = ((App) getApplication()).locationService;
        locationService.registerListener(mListener);
    }

    @Override
    protected void onStop() {
        locationService.unregisterListener(mListener); //注销掉监听
        locationService.stop(); //停止定位服务
        super.onStop();
    }

    private BDLocationListener mListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null location, or one whose type is 167, is shown as a failure; every other result
            // is printed.
            if (location == null || location.getLocType() == 167) {
                LocationResult.setText("定位失败，请检查定位权限和网络");
                return;
            }
            // Builds three lines. For example, latitude 30.5 and longitude 114.3 give 纬度：30.5,
            // then 经度：114.3, then 城市： followed by the city.
            StringBuffer sb = new StringBuffer(256);
            sb.append("纬度：").append(location.getLatitude());
            sb.append("\n经度：").append(location.getLongitude());
            sb.append("\n城市：").append(location.getCity());
            LocationResult.setText(sb.toString());
        }
    };

    @OnClick(R.id.rootView)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rootView:
                finish();
                break;
        }
    }
}
