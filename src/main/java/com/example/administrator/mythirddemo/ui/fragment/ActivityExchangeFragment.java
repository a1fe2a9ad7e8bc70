/*
 * Lists exchange offers in an EasyRecyclerView and opens ActivityExchangeDetails for the tapped
 * one. The ActivityExchangeImpl presenter loads the offers once, when the view is created, and
 * delivers them through addActivityExchangeInfo. Only the offer's id and amount travel to the
 * details screen, not the whole item.
 */
package com.example.administrator.mythirddemo.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.app.model.bean.ActivityExchangeBean;
import com.example.administrator.mythirddemo.presenter.presenter.ActivityExchange;
import com.example.administrator.mythirddemo.presenter.presenterImpl.ActivityExchangeImpl;
import com.example.administrator.mythirddemo.ui.activity.ActivityExchangeDetails;
import com.example.administrator.mythirddemo.ui.adapter.ActivityExchangeAdapter;
import com.example.administrator.mythirddemo.view.ActivityExchangeView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * 活动专区 兑换: the exchange offers. An offer opens ActivityExchangeDetails.
 */
public class ActivityExchangeFragment extends BaseFragment implements ActivityExchangeView {
    private EasyRecyclerView recyclerView;
    private ActivityExchangeAdapter adapter;
    private ActivityExchange activityExchange;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_activity_list, container, false);
        recyclerView = (EasyRecyclerView) view.findViewById(R.id.recyclerView);
        adapter = new ActivityExchangeAdapter(getActivity());
        // The progress view stays up until the first addAll gives the adapter items.
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getActivity(), ActivityExchangeDetails.class);
                // The keys "exchang_id" and "rechargemoney" must match the names the details
                // screen reads, spelling included.
                intent.putExtra("exchang_id", adapter.getItem(position).getExchange_id());
                intent.putExtra("rechargemoney", adapter.getItem(position).getExchangemoney());
                startActivity(intent);
            }
        });
        activityExchange = new ActivityExchangeImpl(this);
        // Loading happens here and not in onResume, so returning from the details screen does not
        // fetch again.
        activityExchange.loadActivityExchangeInfo();
        return view;
    }

    @Override
    public void addActivityExchangeInfo(ActivityExchangeBean activityExchangeBean) {
        // The adapter is not cleared first, which is fine here because it is new on each
        // onCreateView and the load runs once per view.
        adapter.addAll(activityExchangeBean.getData());
    }

    @Override
    public void showActivityExchangeFailure(ActivityExchangeBean activityExchangeBean) {

    }
}
