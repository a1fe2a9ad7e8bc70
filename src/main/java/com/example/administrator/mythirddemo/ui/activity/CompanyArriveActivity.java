/*
 * Runs a search screen. On creation it asks the SearchFind presenter for items, shown in a
 * two-column staggered grid, and draws the saved keyword chips from RealmHelper. Submitting a
 * keyword saves it with the current time, redraws the chips and asks the presenter for matching
 * markets; tapping a chip repeats a search without saving it again. The presenter answers through
 * the add callbacks: found items are appended to the grid, and a market result opens MarketList
 * with the list attached. Tapping a grid item opens ShopActivity with that item's name.
 */
package com.example.administrator.mythirddemo.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.app.model.bean.MarketBean;
import com.example.administrator.mythirddemo.app.model.bean.SearchFindBean;
import com.example.administrator.mythirddemo.app.model.bean.SearchKey;
import com.example.administrator.mythirddemo.app.model.db.RealmHelper;
import com.example.administrator.mythirddemo.base.BaseActivity;
import com.example.administrator.mythirddemo.presenter.presenter.SearchFind;
import com.example.administrator.mythirddemo.presenter.presenterImpl.SearchFindImpl;
import com.example.administrator.mythirddemo.theme.ColorTextView;
import com.example.administrator.mythirddemo.ui.adapter.SearFindAdapter;
import com.example.administrator.mythirddemo.ui.view.WordWrapView;
import com.example.administrator.mythirddemo.utils.ScreenUtil;
import com.example.administrator.mythirddemo.view.SearchFindView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;

import java.io.Serializable;
import java.util.List;

public class CompanyArriveActivity extends BaseActivity implements SearchFindView {
    @BindView(R.id.title_name)
    ColorTextView title_name;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    private SearchFind searchFind;
    private SearFindAdapter adapter;
    @BindView(R.id.txtKeyword)
    EditText txtKeyword;
    @BindView(R.id.btnSearch)
    Button btnSearch;
    @BindView(R.id.img_search_clear)
    ImageView imgSearchClear;
    @BindView(R.id.wv_search_history)
    WordWrapView wvSearchHistory;
    /**
     * Holds the last trimmed keyword entered through the search button.
     */
    private String Keyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.company_arrive_activity);
        // Must run after setContentView so the annotated fields and the onClick handler attach to
        // the inflated views.
        ButterKnife.bind(this);
        title_name.setText("管家直达");
        searchFind = new SearchFindImpl(this);
        searchFind.loadSearchFindInfo();
        adapter = new SearFindAdapter(this);
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // 8dp of spacing converted to pixels for the screen density, with edge and start padding
        // enabled and header/footer padding disabled.
        SpaceDecoration itemDecoration = new SpaceDecoration((int) ScreenUtil.dip2px(this, 8));
        itemDecoration.setPaddingEdgeSide(true);
        itemDecoration.setPaddingStart(true);
        itemDecoration.setPaddingHeaderFooter(false);
        recyclerView.addItemDecoration(itemDecoration);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent();
                intent.setClass(CompanyArriveActivity.this, ShopActivity.class);
                // position is the adapter position, so getItem returns the SearchFindBean drawn in
                // that cell.
                intent.putExtra("name", adapter.getItem(position).getName());
                startActivity(intent);
            }
        });
        setHistory();
    }

    @OnClick({R.id.rl_back, R.id.btnSearch, R.id.img_search_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.btnSearch:
                Keyword = txtKeyword.getText().toString().trim();
                // 首先校验是否为空
                if (TextUtils.isEmpty(Keyword)) {
                    // 返回
                    if (this instanceof CompanyArriveActivity) {
                        // A keyword that is empty after trimming closes the screen instead of
                        // searching.
                        finish();
                    }
                } else {
                    // Saved before the request, so the keyword stays in history even if the search
                    // fails; the chips are rebuilt at once so the new entry shows.
                    SearchKey search = new SearchKey(Keyword, System.currentTimeMillis());
                    RealmHelper.getInstance().insertSearchHistory(search);
                    setHistory();
                    searchFind.loadSearchMarketInfo(Keyword);
                }
                break;
            case R.id.img_search_clear:
                // Clears the stored history and the chips together; setHistory leaves the old
                // chips in place when the list is empty, so they are removed here directly.
                RealmHelper.getInstance().deleteSearchHistoryAll();
                wvSearchHistory.removeAllViews();
                break;
        }
    }

    @Override
    public void addSearchFindInfo(List<SearchFindBean> searchFindBeans) {
        // addAll appends, so each call adds to the items already shown.
        adapter.addAll(searchFindBeans);
    }

    @Override
    public void showSearchFindFailure(List<SearchFindBean> searchFindBeans) {

    }

    @Override
    public void addSearchMarketInfo(List<MarketBean> marketBeans) {
        Intent intent = new Intent(this, MarketList.class);
        intent.putExtra("title", "搜索");
        // The cast requires the presenter's list object to be Serializable at run time; MarketList
        // receives it under the key list.
        intent.putExtra("list", (Serializable) marketBeans);
        startActivity(intent);
    }


    @Override
    public void showSearchMarketFailure(List<MarketBean> marketBeans) {

    }

    /**
     * Rebuilds one chip per stored keyword, in the order the helper returns them; with no history
     * the existing chips are left as they are.
     */
    private void setHistory() {
        List<SearchKey> list = RealmHelper.getInstance().getSearchHistoryListAll();
        if (list != null && list.size() > 0) {
            // Clears the old chips so that a rebuild after a new search does not duplicate
            // entries.
            wvSearchHistory.removeAllViewsInLayout();
            int size = list.size();
            for (int i = 0; i < size; i++) {
                final String name = list.get(i).getSearchKey();
                TextView mTextView = new TextView(this);
                mTextView.setTextColor(Color.parseColor("#040404"));
                mTextView.setText(name);
                mTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Runs the search directly and skips the history insert done by the search
                        // button.
                        searchFind.loadSearchMarketInfo(name);
                    }
                });
                wvSearchHistory.addView(mTextView);
            }
        }
    }

}
