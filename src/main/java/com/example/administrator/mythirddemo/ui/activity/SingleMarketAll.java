/*
 * Shows a list of AppData entries received in the launching Intent, with the title also taken from
 * the Intent. The list fills a SingleMarketAllAdapter inside an EasyRecyclerView. Tapping a row
 * opens ShopActivity for that entry's agora_id, and the back view finishes the activity.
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
import com.example.administrator.mythirddemo.app.model.bean.AppData;
import com.example.administrator.mythirddemo.base.BaseActivity;
import com.example.administrator.mythirddemo.theme.ColorTextView;
import com.example.administrator.mythirddemo.ui.adapter.SingleMarketAllAdapter;
import com.example.administrator.mythirddemo.utils.ScreenUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;

import java.util.List;

public class SingleMarketAll extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.title_name)
    ColorTextView title_name;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    @BindView(R.id.dizhi)
    RelativeLayout dizhi;
    private SingleMarketAllAdapter adapter;
    /**
     * This is the same list object handed to the adapter, and the item click listener indexes into
     * it, so it must not change after onCreate.
     */
    private List<AppData> marketBeen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market_list);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        // Unchecked cast of the serialized extra. A missing extra gives null, which skips the
        // whole list setup below and leaves the screen without rows.
        marketBeen = (List<AppData>) intent.getSerializableExtra("list");
        // Only an empty, non-null list reveals the dizhi layout; a null list leaves it at its
        // layout visibility.
        if(marketBeen != null && marketBeen.size()==0){
            dizhi.setVisibility(View.VISIBLE);
        }

        if (marketBeen != null) {
            adapter = new SingleMarketAllAdapter(this);
            adapter.addAll(marketBeen);
            recyclerView.setAdapterWithProgress(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            // Rows are separated by 8 dp converted to pixels for this screen, with padding on the
            // outer edges and before the first row but none around a header or footer.
            SpaceDecoration itemDecoration = new SpaceDecoration(ScreenUtil.dip2px(this, 8));
            itemDecoration.setPaddingEdgeSide(true);
            itemDecoration.setPaddingStart(true);
            itemDecoration.setPaddingHeaderFooter(false);
            recyclerView.addItemDecoration(itemDecoration);
            adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    Intent intent = new Intent(SingleMarketAll.this, ShopActivity.class);
                    // The position maps straight to marketBeen because the adapter was filled with
                    // exactly this list, in the same order.
                    intent.putExtra("agora_id", marketBeen.get(position).getAgora_id());
                    startActivity(intent);
                }
            });
        }
        // Without a title extra, the title view keeps its layout text.
        if (title != null) {
            title_name.setText(title);
        }
    }


    @OnClick({R.id.rl_back})
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.rl_back:
                finish();
                break;

        }
    }

}
