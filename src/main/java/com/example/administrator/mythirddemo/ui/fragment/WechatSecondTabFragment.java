/*
 * Tab that lists market categories for the chosen city in a ListView. onCreateView shows the saved
 * city name, starts a MarketAllImpl load for the saved city id and works out an image height from
 * the screen size. addMarketAllInfo receives the result, builds a title-to-dataset map and
 * installs a new MultiItemAdapter. Tapping the city text opens CityActivity for a result with
 * request code 1. Both onActivityResult and onResume reload only when the current city id differs
 * from the stored one.
 */
package com.example.administrator.mythirddemo.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.app.model.bean.AppData;
import com.example.administrator.mythirddemo.app.model.bean.LightData;
import com.example.administrator.mythirddemo.app.model.bean.MarketAllBean;
import com.example.administrator.mythirddemo.component.Common;
import com.example.administrator.mythirddemo.presenter.presenter.MarketAll;
import com.example.administrator.mythirddemo.presenter.presenterImpl.MarketAllImpl;
import com.example.administrator.mythirddemo.theme.ColorTextView;
import com.example.administrator.mythirddemo.ui.activity.CityActivity;
import com.example.administrator.mythirddemo.ui.adapter.MaketAllAdapter;
import com.example.administrator.mythirddemo.ui.adapter.MultiItemAdapter;
import com.example.administrator.mythirddemo.utils.ScreenUtil;
import com.example.administrator.mythirddemo.view.MarketAllView;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 管家
 */
public class WechatSecondTabFragment extends BaseFragment implements MarketAllView {
    @BindView(R.id.mListView)
    ListView mListView;
    @BindView(R.id.title_name)
    ColorTextView title_name;
    @BindView(R.id.right_rel)
    RelativeLayout right_rel;
    @BindView(R.id.right_tex)
    TextView right_tex;
    private MaketAllAdapter adapter;
    /**
     * datas holds the categories of the latest load. map keys each category's dataset by its
     * title, so a later category with the same title replaces an earlier one.
     */
    private LinkedList<LightData> datas = new LinkedList<>();
    private List<AppData> appData = new LinkedList<>();
    private Map<String, List<AppData>> map = new HashMap<>();
    /**
     * City id of the last market load, compared with Common.getCityId in onResume and
     * onActivityResult.
     */
    String cityId = "";
    private MarketAll marketAll;

    public static WechatSecondTabFragment newInstance() {
        Bundle args = new Bundle();
        WechatSecondTabFragment fragment = new WechatSecondTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.market_fragment, container, false);
        ButterKnife.bind(this, view);
        right_tex.setText(Common.getCityName(getContext()));
        marketAll = new MarketAllImpl(this);
        marketAll.loadMarketAllInfo(Common.getCityId(getContext()));
        initView(view);
        cityId = Common.getCityId(getActivity());
        return view;
    }

    @OnClick(R.id.right_tex)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.right_tex:
                Intent intent = new Intent(getActivity(), CityActivity.class);
                // Request code 1 is matched by the check in onActivityResult.
                startActivityForResult(intent, 1);
                break;
        }
    }

    private void initView(View view) {
        right_rel.setVisibility(View.VISIBLE);
        title_name.setText("管家");
        dm = new DisplayMetrics();
        try {
            // If reading the metrics throws, dm keeps its default zero sizes and the heights
            // computed below start from zero.
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        } catch (Exception ex) {

        }
        heightOfScreen = dm.heightPixels;
        widthOfScreen = dm.widthPixels;
        // Image height is half of (30% of the screen height less 125dp, then less two 28dp
        // margins). For a 1920px screen where the dp values convert to 375px and 84px: (1920 -
        // 375) * 0.3 = 463.5, cut to 463, then (463 - 168) * 0.5 = 147.5, cut to 147.
        float midheight = (float) ((heightOfScreen - ScreenUtil.dip2px(getActivity(), 125)) * 0.3);
        imagHeight = (int) (((int) midheight - ScreenUtil.dip2px(getActivity(), 28) * 2) * 0.5);
    }


    private int imagHeight;
    protected DisplayMetrics dm;
    protected int widthOfScreen = 0;
    protected int heightOfScreen = 0;

    @Override
    public void onResume() {

        super.onResume();
        if (cityId == null || !cityId.equals(Common.getCityId(getActivity()))) {
            cityId = Common.getCityId(getActivity());
            right_tex.setText(Common.getCityName(getContext()));
            marketAll.loadMarketAllInfo( cityId);
        }
    }

    @Override
    public void addMarketAllInfo(MarketAllBean info) {
        // Replaces the category list with the new result and rebuilds the map; appData is cleared
        // and passed to the adapter empty. A new MultiItemAdapter is created on each load, not
        // refreshed in place.
        lightApp = info;
        datas.clear();
        appData.clear();
        datas.addAll(info.getData());
        for (int i = 0; i < datas.size(); i++) {
            map.put(datas.get(i).getTitle(), datas.get(i).getDataset());
            List<AppData> linkedList = map.get(datas.get(i).getTitle());
            System.out.println("linkedList " + linkedList.size());
            for (int j = 0; j < linkedList.size(); j++) {
                System.out.println("每个数据 " + linkedList.get(j).getName());

            }

        }

        MultiItemAdapter adapter = new MultiItemAdapter(getActivity(), datas, appData, map, imagHeight);
        mListView.setAdapter(adapter);
    }

    @Override
    public void showMaeketAllFailure(MarketAllBean info) {

    }

    private MarketAllBean lightApp;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 with result code 1 is handled. The city label is refreshed every
        // time, but data is reloaded only when the city id actually changed.
        if (requestCode == 1 && resultCode == 1) {

            right_tex.setText(Common.getCityName(getActivity()));
            if (cityId == null || !cityId.equals(Common.getCityId(getActivity()))) {
                cityId = Common.getCityId(getActivity());
                marketAll.loadMarketAllInfo(cityId);
            }
        }
    }
}
