/*
 * Shows shipment tracking for the company code and number passed as the "com" and "no" extras.
 * When both are present, the ExpressInfo presenter is asked for the data in json format. The
 * answer arrives in addExpressInfoInfo, which fills the list adapter and the company and number
 * labels. Back finishes the screen.
 */
package com.example.administrator.mythirddemo.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.app.model.bean.ExpressInfoBean;
import com.example.administrator.mythirddemo.base.BaseActivity;
import com.example.administrator.mythirddemo.presenter.presenter.ExpressInfo;
import com.example.administrator.mythirddemo.presenter.presenterImpl.ExpressInfoImpl;
import com.example.administrator.mythirddemo.theme.ColorTextView;
import com.example.administrator.mythirddemo.ui.adapter.ExpressInfoAdapter;
import com.example.administrator.mythirddemo.utils.ScreenUtil;
import com.example.administrator.mythirddemo.view.ExpressInfoView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;

public class ExpressInfoActivity extends BaseActivity implements ExpressInfoView {


    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.title_name)
    ColorTextView title_name;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    @BindView(R.id.tv_com)
    TextView tv_com;
    @BindView(R.id.tv_no)
    TextView tv_no;
    private ExpressInfoAdapter adapter;
    private ExpressInfo expressInfo;
    private String com;
    private String no;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_express_info);
        ButterKnife.bind(this);

        title_name.setText("物流信息");

        com = getIntent().getStringExtra("com");
        no = getIntent().getStringExtra("no");
        // If either extra is missing, no request is made and expressInfo stays null, so nothing
        // ever reaches the adapter.
        if (com != null && no != null) {
            expressInfo = new ExpressInfoImpl(this);
            // The third argument asks for json, and the fourth is the key sent with the query.
            expressInfo.loadExpressInfoInfo(com, no, "json", "YOUR_EXPRESS_API_KEY");
        }
        adapter = new ExpressInfoAdapter(this);
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // An 8dp gap converted to pixels, with padding on the edges and at the start but none
        // around headers and footers.
        SpaceDecoration itemDecoration = new SpaceDecoration((int) ScreenUtil.dip2px(this, 8));
        itemDecoration.setPaddingEdgeSide(true);
        itemDecoration.setPaddingStart(true);
        itemDecoration.setPaddingHeaderFooter(false);
        recyclerView.addItemDecoration(itemDecoration);
    }

    @OnClick(R.id.rl_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    @Override
    public void addExpressInfoInfo(ExpressInfoBean expressInfoBean) {
        // The list and labels are filled first; a non-zero error_code then adds a toast that the
        // query failed or nothing has shipped yet.
        adapter.addAll(expressInfoBean.getResult().getList());
        tv_com.setText(expressInfoBean.getResult().getCompany());
        tv_no.setText("订单编号"+expressInfoBean.getResult().getNo());
        if (expressInfoBean.getError_code()!=0){
            Toast toast=Toast.makeText(this,"查询物流失败,或还未发货。",1000);
            toast.show();
        }
    }

    /**
     * The failure callback shows nothing, so the list keeps whatever state it had.
     */
    @Override
    public void showExpressInfoFailure(ExpressInfoBean expressInfoBean) {

    }
}
