/*
 * Shows the current user's activity-area entries in an EasyRecyclerView and opens
 * ActivityDetailsActivity with the tapped entry. onCreateView builds the list and the
 * ActivityAreaImpl presenter. Every onResume asks the presenter for the user's data, and the
 * presenter calls back through the ActivityAreaView methods below, which replace the list
 * contents.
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
import com.example.administrator.mythirddemo.app.model.bean.ActivityAreaBean;
import com.example.administrator.mythirddemo.component.Common;
import com.example.administrator.mythirddemo.presenter.presenter.ActivityArea;
import com.example.administrator.mythirddemo.presenter.presenterImpl.ActivityAreaImpl;
import com.example.administrator.mythirddemo.ui.activity.ActivityDetailsActivity;
import com.example.administrator.mythirddemo.ui.adapter.ActivityAreaAdapter;
import com.example.administrator.mythirddemo.view.ActivityAreaView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * 活动专区 首页: the user's share tasks. A task opens ActivityDetailsActivity.
 */
public class ActivityAreaFragment extends BaseFragment implements ActivityAreaView {
    private EasyRecyclerView recyclerView;
    private ActivityAreaAdapter adapter;
    private ActivityArea activityArea;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_activity_list, container, false);
        recyclerView = (EasyRecyclerView) view.findViewById(R.id.recyclerView);
        adapter = new ActivityAreaAdapter(getActivity());
        // setAdapterWithProgress shows the progress view until the adapter first gets items.
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getActivity(), ActivityDetailsActivity.class);
                // The whole item is passed under the key "data", so its type must be Serializable
                // or Parcelable for putExtra to accept it.
                intent.putExtra("data", adapter.getItem(position));
                startActivity(intent);
            }
        });
        // The presenter is created after the adapter, because its callbacks write into the
        // adapter.
        activityArea = new ActivityAreaImpl(this);
        return view;
    }

    /**
     * Loads again on every return, so a task credited by a share shows its new count.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Common.getUser must return a stored user here, since getUid is called on the result
        // without a check.
        activityArea.loadActivityAreaInfo(Common.getUser(getActivity()).getUid());
    }

    @Override
    public void addActivityAreaInfo(ActivityAreaBean activityAreaBean) {
        // Clearing first matters because every onResume loads again, and without it each return to
        // the screen would append a duplicate copy of the list.
        adapter.clear();
        adapter.addAll(activityAreaBean.getData());
    }

    @Override
    public void showActivityAreaFailure(ActivityAreaBean activityAreaBean) {

    }
}
