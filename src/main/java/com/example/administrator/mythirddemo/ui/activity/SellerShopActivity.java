/*
 * Shows the goods of one seller as a list of swipeable DragView rows and lets the seller delete
 * them. SellerShopImpl loads the list and hands it back through addSellerShopInfo, which stores it
 * in data and builds a new SlideAdapter. A foreground tap opens PreBuyActivity with the row's
 * fields. A background tap removes the row at once, saves it in pendingDeleteItem and
 * pendingDeletePos, and then asks SellerGoodDeleteImpl to delete it on the server. A failed delete
 * puts the row back at its old index. Row clicks depend on data and adapter, which exist only
 * after the first load result arrives.
 */
package com.example.administrator.mythirddemo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.app.model.bean.SellerGoodDeleteBean;
import com.example.administrator.mythirddemo.app.model.bean.SellerShopBean;
import com.example.administrator.mythirddemo.base.BaseActivity;
import com.example.administrator.mythirddemo.component.Common;
import com.example.administrator.mythirddemo.component.ImageLoader;
import com.example.administrator.mythirddemo.presenter.presenter.SellerGoodDelete;
import com.example.administrator.mythirddemo.presenter.presenter.SellerShop;
import com.example.administrator.mythirddemo.presenter.presenterImpl.SellerGoodDeleteImpl;
import com.example.administrator.mythirddemo.presenter.presenterImpl.SellerShopImpl;
import com.example.administrator.mythirddemo.theme.ColorTextView;
import com.example.administrator.mythirddemo.ui.view.DragView;
import com.example.administrator.mythirddemo.view.SellerShopGoodView;
import com.example.administrator.mythirddemo.view.SellerShopView;

import java.util.ArrayList;
import java.util.List;

public class SellerShopActivity extends BaseActivity implements SellerShopView, View.OnClickListener, SellerShopGoodView {

    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.title_name)
    ColorTextView title_name;
    @BindView(R.id.right_tv)
    TextView right_tv;
    private SellerShop sellerShop;
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.rl_collect_clear)
    RelativeLayout rl_collect_clear;
    /**
     * Assigned only in addSellerShopInfo; the adapter and both click handlers index into this
     * list, so rows and positions always refer to it.
     */
    List<SellerShopBean.DataBean> data;
    SlideAdapter adapter;
    private SellerGoodDelete sellerGoodDelete;
    /**
     * Holds the single row that a background click removed while its server delete is pending, or
     * null when none is pending; pendingDeletePos keeps the index the row had.
     */
    private SellerShopBean.DataBean pendingDeleteItem;
    private int pendingDeletePos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_shop);
        ButterKnife.bind(this);
        title_name.setText("全部商品");
        // A true "fromuser" extra hides rl_collect_clear; otherwise it is shown and right_tv is
        // labelled as the publish action.
        if(getIntent().getBooleanExtra("fromuser",false)){
            rl_collect_clear.setVisibility(View.GONE);
        }else {
            rl_collect_clear.setVisibility(View.VISIBLE);
            right_tv.setText("发布");
        }
        sellerShop = new SellerShopImpl(this);
        // The "sqid" extra takes precedence; without it, the list is loaded for the uid of the
        // seller stored through Common.
        if (getIntent().getStringExtra("sqid")!=null){
            sellerShop.loadSellerShopInfo(getIntent().getStringExtra("sqid"));
            Log.d("SellerShopActivity",getIntent().getStringExtra("sqid"));
        }else {
            sellerShop.loadSellerShopInfo(Common.getSellerUserInfoBean(this).getUid());
            Log.d("SellerShopActivity",Common.getSellerUserInfoBean(this).getUid());
        }
        // Created after the load request, but it is only used from row clicks, which cannot happen
        // before the list is shown.
        sellerGoodDelete = new SellerGoodDeleteImpl(this);

    }

    @OnClick({R.id.rl_back, R.id.right_tv})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            // Opens the upload screen and closes this one, so returning from the upload does not
            // land back on this list.
            case R.id.right_tv:
                startActivity(new Intent(this,SellShopUpload.class));
                finish();
                break;
        }
    }

    @Override
    public void addSellerShopInfo(SellerShopBean sellerShopBean) {
        // Each load result replaces both the list and the adapter, so any earlier pending-delete
        // index refers to the old list.
        data = sellerShopBean.getData();
        adapter = new SlideAdapter();
        list.setAdapter(adapter);
    }

    @Override
    public void showSellerShopFailure(SellerShopBean sellerShopBean) {

    }

    @Override
    public void addSellerGoodDeleteInfo(SellerGoodDeleteBean sellerGoodDeleteBean) {
        if (sellerGoodDeleteBean.getResult().equals("success")){
            pendingDeleteItem = null;
            Toast.makeText(this,"删除成功",1000).show();
        } else {
            restorePendingDelete();
        }
    }

    @Override
    public void showSellerGoodDeleteFailure(SellerGoodDeleteBean sellerGoodDeleteBean) {
        restorePendingDelete();
    }

    /**
     * Reinserts the removed row at its old index, capped at the current size. For example, pos 5
     * with only 3 rows left inserts at index 3, the end of the list.
     */
    private void restorePendingDelete() {
        if (pendingDeleteItem != null) {
            data.add(Math.min(pendingDeletePos, data.size()), pendingDeleteItem);
            pendingDeleteItem = null;
            adapter.notifyDataSetChanged();
        }
        // The failure toast is shown even when no row was pending.
        Toast.makeText(this,"删除失败",Toast.LENGTH_SHORT).show();
    }


    /**
     * Caches the row's child views in the row's tag so recycled rows skip findViewById.
     */
    private static class ViewHolder {
        public DragView view;
        public ImageView adapter_img;
        public TextView adapter_text1;
        public TextView adapter_count;
        public TextView buy_count;
        DragView dv;
    }

    private class SlideAdapter extends BaseAdapter {
        List<DragView> views = new ArrayList<>();
        private LayoutInflater mInflater;

        SlideAdapter() {
            mInflater = getLayoutInflater();

        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.dragview_item, null);
                holder = new ViewHolder();
                holder.adapter_img = convertView.findViewById(R.id.adapter_img);
                holder.adapter_text1 = convertView.findViewById(R.id.adapter_text1);
                holder.adapter_count = convertView.findViewById(R.id.adapter_count);
                holder.buy_count = convertView.findViewById(R.id.buy_count);
                // view and dv are looked up from the same id, so both name one DragView.
                holder.view =  convertView.findViewById(R.id.drag_view);
                holder.dv = convertView.findViewById(R.id.drag_view);
                views.add(holder.view);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final SellerShopBean.DataBean item = data.get(position);
            ImageLoader.load(SellerShopActivity.this, item.getSqpicture(), holder.adapter_img);
            holder.adapter_text1.setText(item.getCommodityname());
            holder.adapter_count.setText(item.getDiscountprice());
            holder.buy_count.setText("销量 " + item.getSales());
            // The current position is stored on the DragView, and both click handlers read it back
            // from there. This keeps a recycled row pointing at the item it now shows.
            holder.dv.setTag(position);
            // Resets the swipe state, so a recycled row that was left open does not appear open
            // for its new item.
            holder.dv.close();
            // Keeps only the text after the last '/', so "a/b/c.jpg" gives "c.jpg". When there is
            // no '/', lastIndexOf returns -1 and the whole string is kept.
            final String sqpicture =item.getSqpicture().substring(item.getSqpicture().lastIndexOf("/")+1,item.getSqpicture().length());
            holder.view.setOnDragStateListener(new DragView.DragStateListener() {
                @Override
                public void onOpened(DragView dragView) {

                }

                @Override
                public void onClosed(DragView dragView) {

                }

                @Override
                public void onForegroundViewClick(DragView dragView, View view) {
                    // The position is read from the tag at click time rather than captured when
                    // the row was bound.
                    int pos = (int) dragView.getTag();
                    Intent intent = new Intent(SellerShopActivity.this, PreBuyActivity.class);
                    intent.putExtra("shopName",data.get(pos).getName());
                    intent.putExtra("name", data.get(pos).getCommodityname());
                    intent.putExtra("path", data.get(pos).getSqpicture());
                    intent.putExtra("price", data.get(pos).getDiscountprice());
                    intent.putExtra("goodId",data.get(pos).getSqcommodity_id());
                    startActivity(intent);
                }

                @Override
                public void onBackgroundViewClick(DragView dragView, View view) {
                    int pos = (int) dragView.getTag();
                    // The row is removed locally before the server delete runs; a failed
                    // result puts it back.
                    pendingDeletePos = pos;
                    pendingDeleteItem = data.remove(pos);
                    adapter.notifyDataSetChanged();
                    // The delete request uses the item and file name captured when this row was
                    // bound, while the removal uses the tag position.
                    sellerGoodDelete.loadSellerGoodDeleteInfo(sqpicture,item.getSqcommodity_id());
                }
            });
            return convertView;
        }
    }
}
