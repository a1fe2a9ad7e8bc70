/*
 * Lists the companies for the stored city in an EasyRecyclerView, with thin grey dividers, and
 * opens CompanyDetailsActivity for the tapped one. onResume asks the NearByCompanyImpl presenter
 * to load only when the stored city id differs from cityId, the id of the list on screen.
 * addNearByCompanyInfo then replaces the adapter's contents with the result.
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
import com.example.administrator.mythirddemo.app.model.bean.NearByCompanyBean;
import com.example.administrator.mythirddemo.component.Common;
import com.example.administrator.mythirddemo.presenter.presenter.NearByCompany;
import com.example.administrator.mythirddemo.presenter.presenterImpl.NearByCompanyImpl;
import com.example.administrator.mythirddemo.ui.activity.CompanyDetailsActivity;
import com.example.administrator.mythirddemo.ui.adapter.NearByCompanyAdapter;
import com.example.administrator.mythirddemo.utils.ScreenUtil;
import com.example.administrator.mythirddemo.view.NearByCompanyView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

/**
 * 附近企业: the companies of the stored city, nearest to the stored position first.
 */
public class OtherPagerFragment extends BaseFragment implements NearByCompanyView {

    EasyRecyclerView recyclerView;
    NearByCompanyAdapter adapter;
    private NearByCompany nearByCompany;
    // The city id of the list shown; onResume loads again when the stored one differs.
    private String cityId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.nearby_pager_fragment, container, false);
        recyclerView = (EasyRecyclerView) view.findViewById(R.id.recyclerView);
        adapter = new NearByCompanyAdapter(getContext());
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The divider is 0.5dp in pixels with no insets, matching the shop list.
        DividerDecoration itemDecoration = new DividerDecoration(Color.GRAY, ScreenUtil.dip2px(getActivity(), 0.5f), 0, 0);
        recyclerView.addItemDecoration(itemDecoration);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getActivity(), CompanyDetailsActivity.class);
                // The whole company item is sent, under the key "name" rather than a
                // company-specific key. The details screen must read that key, and the item type
                // must be Serializable or Parcelable.
                intent.putExtra("name", adapter.getItem(position));
                startActivity(intent);
            }
        });
        nearByCompany = new NearByCompanyImpl(this);
        // A null cityId makes the next onResume always load, which a freshly created, empty
        // adapter needs.
        cityId = null;
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check keeps equals off a null value. When the stored city has not changed,
        // returning to this page sends no new request.
        if (cityId == null || !cityId.equals(Common.getCityId(getContext()))) {
            cityId = Common.getCityId(getContext());
            // cityId is recorded before the response arrives, so a failed request is not repeated
            // on later resumes with the same city. The position is passed as strings built by
            // concatenation, and 20 and 1 are passed as fixed values.
            nearByCompany.loadNearByCompanyInfo(cityId, "" + Common.getLat(getContext()), "" + Common.getLon(getContext()), 20, 1);
        }
    }

    @Override
    public void addNearByCompanyInfo(NearByCompanyBean nearByCompanyBean) {
        // Clearing before adding means a city change replaces the list instead of appending to it.
        adapter.clear();
        adapter.addAll(nearByCompanyBean.getData());
    }

    @Override
    public void showNearByCompanyFailure(NearByCompanyBean nearByCompanyBean) {

    }
}
