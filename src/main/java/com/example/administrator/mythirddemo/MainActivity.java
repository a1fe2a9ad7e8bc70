/*
 * Hosts the main fragment and, at startup, shows a one-time intro dialog, sends an update check,
 * and drives the location service. The location service comes from the App object in onStart and
 * is stopped in onStop and onDestroy. Each usable fix stores longitude and latitude through
 * Common. The first fix with a city name also stores the trimmed name and asks GetCityIdImpl for
 * that city's id, which returns through addGetCityIdInfo. The update reply returns through
 * addCheckUpdateInfo, which records the URL the update dialog's confirm button opens.
 */
package com.example.administrator.mythirddemo;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.example.administrator.mythirddemo.app.App;
import com.example.administrator.mythirddemo.app.model.bean.CheckUpdateBean;
import com.example.administrator.mythirddemo.app.model.bean.GetCityIdBean;
import com.example.administrator.mythirddemo.base.BaseActivity;
import com.example.administrator.mythirddemo.component.Common;
import com.example.administrator.mythirddemo.presenter.presenter.CheckUpdate;
import com.example.administrator.mythirddemo.presenter.presenter.GetCityId;
import com.example.administrator.mythirddemo.presenter.presenterImpl.CheckUpdateImpl;
import com.example.administrator.mythirddemo.presenter.presenterImpl.GetCityIdImpl;
import com.example.administrator.mythirddemo.service.LocationService;
import com.example.administrator.mythirddemo.ui.MainFragment;
import com.example.administrator.mythirddemo.view.CheckUpdateView;
import com.example.administrator.mythirddemo.view.GetCityIdView;

import java.util.List;

public class MainActivity extends BaseActivity implements GetCityIdView, CheckUpdateView {

    /**
     * Assigned in onStart, not onCreate, so onStop and onDestroy rely on onStart having run first,
     * which the activity lifecycle ensures.
     */
    private LocationService locationService;
    private GetCityId getCityId;
    /**
     * Cleared after the first fix that carries a city name, so this activity instance requests the
     * city id at most once; a recreated activity starts over at true.
     */
    private boolean isFirst = true;
    private Dialog checkUpdataDialog;
    private CheckUpdate checkUpdate;
    /**
     * Download URL from the latest update reply; it stays null until addCheckUpdateInfo runs, and
     * the confirm button reads whatever it holds at click time.
     */
    private String dowloads;
    protected SharedPreferences.Editor editor;
    /**
     * Both refer to the "config" preferences file; in this class only the boolean key isLiveFirst
     * is read and written.
     */
    protected SharedPreferences sp;
    private Dialog isFirstDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wechat_activity_main);

        // Only a fresh start adds MainFragment, because after recreation the fragment manager
        // restores it from the saved state and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            loadRootFragment(R.id.fl_container, MainFragment.newInstance());
        }

        // Both dialogs are built here, before isFirstDialog.show() below and before any update
        // reply can call checkUpdataDialog.show().
        initDetailDailog();
        initFirstLiveDailog();
        sp = getSharedPreferences("config", MODE_PRIVATE);
        // Defaults to true, so the intro dialog keeps appearing on each create until its image is
        // tapped and false is stored.
        boolean isLiveFirst = sp.getBoolean("isLiveFirst", true);
        if(isLiveFirst) {
            isFirstDialog.show();
        }
        // Both presenters take this activity as their view and report back through the four
        // callback methods at the end of the class.
        getCityId = new GetCityIdImpl(this);
        checkUpdate = new CheckUpdateImpl(this);
        Common.getVersionCode(MainActivity.this);
        // The version code is sent as its decimal text; for example, a code of 12 is sent as "12".
        checkUpdate.loadCheckUpdateInfo("" + Common.getVersionCode(MainActivity.this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        locationService.unregisterListener(mListener); //注销掉监听
        locationService.stop(); //停止定位服务
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Updates therefore arrive only while the activity is visible; onStart registers the
        // listener and starts the service again on return.
        locationService.unregisterListener(mListener);
        locationService.stop();
    }

    /**
     * Builds the update dialog once, so later replies only need to show it. Cancel simply
     * dismisses it, and confirm opens the stored download URL.
     */
    private void initDetailDailog() {
        checkUpdataDialog = new Dialog(this, R.style.dialog);
        checkUpdataDialog.setContentView(R.layout.check_update);
        checkUpdataDialog.setCancelable(true);
        TextView cancel_update = (TextView) checkUpdataDialog.findViewById(R.id.cancel_update);
        cancel_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkUpdataDialog.dismiss();
            }
        });
        TextView sure_update = (TextView) checkUpdataDialog.findViewById(R.id.sure_update);
        sure_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A generic VIEW intent lets whatever app handles the URL, such as a browser, do
                // the download; startActivity throws when no app handles it, and the catch turns
                // that into a toast.
                Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(dowloads));
                try {
                    startActivity(viewIntent);
                } catch (Exception e) {
                    Toast.makeText(MainActivity.this,"下载失败，可能是因为没有安装浏览器",Toast.LENGTH_SHORT).show();
                }
                // Dismissed whether or not the launch succeeded.
                checkUpdataDialog.dismiss();
            }
        });
    }

    /**
     * Builds the intro dialog. Tapping its image is the only way isLiveFirst becomes false, so
     * closing the cancelable dialog any other way shows it again on the next create.
     */
    private void initFirstLiveDailog() {
        isFirstDialog = new Dialog(this, R.style.dialog);
        isFirstDialog.setContentView(R.layout.live_dialog);
        isFirstDialog.setCancelable(true);
        ImageView imageKonw = (ImageView) isFirstDialog.findViewById(R.id.imageKnow);
        imageKonw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp = getSharedPreferences("config", MODE_PRIVATE);
                editor = sp.edit();
                editor.putBoolean("isLiveFirst",false);
                // commit writes synchronously, so the flag is stored before the dialog closes.
                editor.commit();
                isFirstDialog.dismiss();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Fetched on every start, so this activity uses the service instance held by App.
        locationService = ((App) getApplication()).locationService;
        locationService.registerListener(mListener);
        //注册监听
        int type = getIntent().getIntExtra("from", 0);
        if (type == 0) {
            locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        } else if (type == 1) {
            locationService.setLocationOption(locationService.getOption());
        }
        locationService.start();
    }

    /**
     * Called for each fix. Coordinates are saved every time, but the city name and the city-id
     * request happen only on the first fix with a city.
     */
    private BDLocationListener mListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Null fixes and fixes with location type 167 are skipped, so nothing is saved for
            // them.
            if (location != null && (location.getLocType() != 167)) {
                StringBuffer sb = new StringBuffer(256);
                sb.append("time : ");
                Common.setLon(location.getLongitude(),MainActivity.this);
                Common.setLat(location.getLatitude(),MainActivity.this);
                String cityName;
                // The last character is removed whenever 市 appears anywhere in the name; for
                // example, "杭州市" becomes "杭州". A null city skips this branch and stays null.
                if(location.getCity() != null && location.getCity().contains("市")) {
                    cityName = location.getCity().substring(0,location.getCity().length()-1);
                }else {
                    cityName = location.getCity();
                }
                // A null city leaves isFirst true, so a later fix that has a city still triggers
                // the request.
                if(isFirst && cityName != null) {
                    Common.setCityName(cityName, MainActivity.this);
                    getCityId.loadGetCityIdInfo(cityName);
                    isFirst = false;
                }
            }
        }

    };

    @Override
    public void addGetCityIdInfo(GetCityIdBean getCityIdBean) {
        List<GetCityIdBean.GetCityIdData> mList = getCityIdBean.getData();
        // Only the first entry's id is saved, which requires at least one entry, since get(0)
        // throws on an empty list.
        Common.setCityId(mList.get(0).getCity_id(),this);
    }

    /**
     * A failed lookup saves nothing.
     */
    @Override
    public void showGetCityIdFailure(GetCityIdBean getCityIdBean) {

    }

    @Override
    public void addCheckUpdateInfo(CheckUpdateBean checkUpdateBean) {
        // The URL is saved even when no dialog follows; only status 0 shows the update dialog, and
        // any other status leaves it hidden.
        dowloads = checkUpdateBean.getUrl();
        if(checkUpdateBean.getStatus() == 0) {
            checkUpdataDialog.show();
        }
    }

    @Override
    public void showCheckUpdateFailure(CheckUpdateBean checkUpdateBean) {

    }
}
