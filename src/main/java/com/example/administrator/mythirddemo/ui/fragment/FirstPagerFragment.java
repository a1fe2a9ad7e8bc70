/*
 * Lists the shops for the stored city in an EasyRecyclerView, with 0.5dp grey dividers, and opens
 * ShopDetailsActivity for the tapped shop. The NearByImpl presenter is asked for data in onResume,
 * but only when the stored city id differs from the one last loaded. The result comes back through
 * addNearByInfo, which replaces the list, and cityId is the state that links the two steps.
 */
package com.example.administrator.mythirddemo.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.app.model.bean.ShopBean;
import com.example.administrator.mythirddemo.component.Common;
import com.example.administrator.mythirddemo.presenter.presenter.NearBy;
import com.example.administrator.mythirddemo.presenter.presenterImpl.NearByImpl;
import com.example.administrator.mythirddemo.ui.activity.ShopDetailsActivity;
import com.example.administrator.mythirddemo.ui.adapter.CommentAdapter;
import com.example.administrator.mythirddemo.utils.ScreenUtil;
import com.example.administrator.mythirddemo.view.NearByView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

/**
 * 附近商家: the shops of the stored city, nearest to the stored position first.
 */
public class FirstPagerFragment extends BaseFragment implements NearByView {

    EasyRecyclerView recyclerView;
    CommentAdapter adapter;
    private NearBy nearBy;
    // The city id of the list shown; onResume loads again when the stored one differs.
    private String cityId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.nearby_pager_fragment, container, false);
        recyclerView = (EasyRecyclerView) view.findViewById(R.id.recyclerView);
        adapter = new CommentAdapter(getContext());
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A 0.5dp line converted to pixels for this screen, with no left or right inset.
        DividerDecoration itemDecoration = new DividerDecoration(Color.GRAY, ScreenUtil.dip2px(getActivity(), 0.5f), 0, 0);
        recyclerView.addItemDecoration(itemDecoration);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getActivity(), ShopDetailsActivity.class);
                // The whole shop item goes under the key "shop", so its type must be Serializable
                // or Parcelable.
                intent.putExtra("shop", adapter.getItem(position));
                startActivity(intent);
            }
        });
        nearBy = new NearByImpl(this);
        // Resetting to null on every new view forces the first onResume to load, since the new
        // adapter starts empty even when the city is unchanged.
        cityId = null;
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null test comes first so equals is never called on null. Returning with the same
        // city skips the request and keeps the current list.
        if (cityId == null || !cityId.equals(Common.getCityId(getContext()))) {
            cityId = Common.getCityId(getContext());
            // cityId is updated before the request, so a failed load is not retried until the city
            // changes or the view is rebuilt. Latitude and longitude are turned into strings by
            // concatenation with the empty string, and 20 and 1 are passed as fixed values.
            nearBy.loadNearByInfo(cityId, "" + Common.getLat(getContext()), "" + Common.getLon(getContext()), 20, 1);
        }
    }

    @Override
    public void addNearByInfo(ShopBean nearByBean) {
        // Clearing first keeps a reload for a new city from appending to the old city's shops.
        adapter.clear();
        adapter.addAll(nearByBean.getData());
    }

    @Override
    public void showNearByFailure(ShopBean nearByBean) {

    }
}
