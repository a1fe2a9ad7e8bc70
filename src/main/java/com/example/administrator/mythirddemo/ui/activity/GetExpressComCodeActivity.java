/*
 * Lists express companies so the user can pick one for an order. The order id comes in as the
 * "sqorder_id" extra and is only passed on. Choosing a company opens WriteExpressCodeActivity with
 * that id and the company's number as "expresscode", then closes this chooser. The list is filled
 * through the GetExpressComCode presenter, which calls back into this activity as its view.
 */
package com.example.administrator.mythirddemo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.app.model.bean.GetExpressComCodeBean;
import com.example.administrator.mythirddemo.base.BaseActivity;
import com.example.administrator.mythirddemo.presenter.presenter.GetExpressComCode;
import com.example.administrator.mythirddemo.presenter.presenterImpl.GetExpressComCodeImpl;
import com.example.administrator.mythirddemo.theme.ColorTextView;
import com.example.administrator.mythirddemo.ui.adapter.GetExpressComCodeAdapter;
import com.example.administrator.mythirddemo.view.GetExpressComCodeView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * Lists the express companies for the order in the "sqorder_id" extra. Choosing one opens
 * WriteExpressCodeActivity with the order id and the company's code as "expresscode".
 */
public class GetExpressComCodeActivity extends BaseActivity implements GetExpressComCodeView {
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.title_name)
    ColorTextView title_name;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    private GetExpressComCodeAdapter adapter;
    private GetExpressComCode getExpressComCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This reuses the order-list layout, which must contain rl_back, title_name and
        // recyclerView for the bindings to work.
        setContentView(R.layout.activity_orderlist);
        ButterKnife.bind(this);
        title_name.setText("选择快递公司");
        adapter = new GetExpressComCodeAdapter(this);
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(GetExpressComCodeActivity.this, WriteExpressCodeActivity.class);
                // The order id is forwarded unchanged; if the extra is missing, null is passed on.
                intent.putExtra("sqorder_id", getIntent().getStringExtra("sqorder_id"));
                // The company's getNo value is what the next screen receives as "expresscode".
                intent.putExtra("expresscode", adapter.getItem(position).getNo());
                startActivity(intent);
                // Finishing here means that going back from WriteExpressCodeActivity skips the
                // chooser.
                finish();
            }
        });
        getExpressComCode = new GetExpressComCodeImpl(this);
        // The request starts after the click listener exists; its rows come back through
        // addGetExpressComCodeInfo.
        getExpressComCode.loadGetExpressComCodeInfo("YOUR_EXPRESS_API_KEY");
    }

    @OnClick({R.id.rl_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    @Override
    public void addGetExpressComCodeInfo(GetExpressComCodeBean getExpressComCodeBean) {
        // The result list is appended once, after the single load in onCreate.
        adapter.addAll(getExpressComCodeBean.getResult());
    }

    @Override
    public void showGetExpressComCodeFailure(GetExpressComCodeBean getExpressComCodeBean) {

    }
}
