/*
 * Lists the reviews of one shop. onCreate builds the list, then asks ReViewImpl once for the
 * reviews of the shop_id extra. The presenter hands them to addReViewInfo, which appends them to
 * the adapter.
 */
package com.example.administrator.mythirddemo.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.app.model.bean.ReViewBean;
import com.example.administrator.mythirddemo.base.BaseActivity;
import com.example.administrator.mythirddemo.presenter.presenter.ReView;
import com.example.administrator.mythirddemo.presenter.presenterImpl.ReViewImpl;
import com.example.administrator.mythirddemo.theme.ColorTextView;
import com.example.administrator.mythirddemo.ui.adapter.ReViewAdapter;
import com.example.administrator.mythirddemo.view.ReViewView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

/**
 * 全部评论 of the shop in the "shop_id" extra.
 */
public class ReviewActivity extends BaseActivity implements ReViewView {
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.title_name)
    ColorTextView title_name;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    private ReViewAdapter adapter;
    private ReView reView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review);
        ButterKnife.bind(this);
        title_name.setText("全部评论");
        adapter = new ReViewAdapter(this);
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Draws a 1-pixel light grey line between rows, with no padding on the left or right.
        recyclerView.addItemDecoration(new DividerDecoration(0xFFE0E0E0, 1, 0, 0));
        reView = new ReViewImpl(this);
        // Reviews are requested only here, so the list is not refreshed when the screen resumes.
        reView.loadReViewInfo(getIntent().getStringExtra("shop_id"));
    }

    @OnClick({R.id.rl_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    @Override
    public void addReViewInfo(ReViewBean reviewBean) {
        // An empty result is reported with a toast; addAll below still runs afterwards.
        if (reviewBean.getData() == null || reviewBean.getData().size() == 0) {
            Toast.makeText(this, "暂无评论", Toast.LENGTH_SHORT).show();
        }
        adapter.addAll(reviewBean.getData());
    }

    @Override
    public void showReViewFailure(ReViewBean reviewBean) {

    }
}
