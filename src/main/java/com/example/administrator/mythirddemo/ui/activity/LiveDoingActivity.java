/*
 * Shows a scrolling list of live rooms and recorded videos, and opens the right player when an
 * item is tapped. The LiveDoing presenter is started in onCreate and reports back through
 * addAddLiveDoingInfo, which appends the data to the adapter. A tap first checks login state
 * through Common. A logged-in user with no seller stored goes either to PlayerLiveActivity or,
 * after the MySelfInfo and CurLiveInfo singletons are filled with the host and room, to
 * LiveActivity. Every other stored state except "both logged in" is sent to LoginActivity.
 * showFirstPage, from LiveListView, only shows toasts for each entry it receives.
 */
package com.example.administrator.mythirddemo.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.app.model.bean.LiveDoingBean;
import com.example.administrator.mythirddemo.base.BaseActivity;
import com.example.administrator.mythirddemo.component.Common;
import com.example.administrator.mythirddemo.live.model.CurLiveInfo;
import com.example.administrator.mythirddemo.live.model.LiveInfoJson;
import com.example.administrator.mythirddemo.live.model.MySelfInfo;
import com.example.administrator.mythirddemo.live.presenters.LiveListViewHelper;
import com.example.administrator.mythirddemo.live.viewinface.LiveListView;
import com.example.administrator.mythirddemo.presenter.presenter.LiveDoing;
import com.example.administrator.mythirddemo.presenter.presenterImpl.LiveDoingImpl;
import com.example.administrator.mythirddemo.theme.ColorTextView;
import com.example.administrator.mythirddemo.ui.adapter.LiveDoingAdapter;
import com.example.administrator.mythirddemo.utils.ScreenUtil;
import com.example.administrator.mythirddemo.view.LiveDoingView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

import java.util.ArrayList;

public class LiveDoingActivity extends BaseActivity implements LiveDoingView, LiveListView{

    @BindView(R.id.title_name)
    ColorTextView title_name;

    @BindView(R.id.rl_back)
    RelativeLayout rl_back;

    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    private LiveDoingAdapter adapter;
    private LiveDoing liveDoing;
    private LiveListViewHelper mLiveListViewHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState );
        setContentView(R.layout.activity_livedoing);
        ButterKnife.bind(this);
        mLiveListViewHelper = new LiveListViewHelper(this);
        title_name.setText("直播专区");

        // The presenter is given this activity as its view, so the loaded list comes back through
        // addAddLiveDoingInfo or showAddLiveDoingFailure.
        liveDoing = new LiveDoingImpl(this);
        liveDoing.loadLiveDoingInfo();
        adapter = new LiveDoingAdapter(this);

        // The adapter is attached with the list's progress view, so a loading indicator stands in
        // for rows until data is added.
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The divider is gray and 0.5dp thick, converted to pixels for this screen's density by
        // ScreenUtil.dip2px. The two trailing zeros are the divider's left and right padding.
        // setDrawLastItem(false) leaves no line under the final row.
        DividerDecoration itemDecoration = new DividerDecoration(Color.GRAY, ScreenUtil.dip2px(this, 0.5f), 0,0);
        itemDecoration.setDrawLastItem(false);
        recyclerView.addItemDecoration(itemDecoration);

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The three checks below cover three of the four login combinations. When both a
                // user and a seller are stored, none of them runs and the tap does nothing.
                if(Common.getUser(LiveDoingActivity.this) != null & Common.getSellerUserInfoBean(LiveDoingActivity.this) == null){
                    // Items without a room id are recorded videos, the rest are live rooms
                    if(adapter.getItem(position).getRoomid() == null || adapter.getItem(position).getRoomid().equals("")){
                        Intent intent = new Intent();
                        intent.putExtra("imagePath",adapter.getItem(position).getPath());
                        intent.putExtra("videotitle",adapter.getItem(position).getVideotitle()); //视频和商品的介绍
                        intent.putExtra("playeUrl",adapter.getItem(position).getVideopath());
                        intent.setClass(LiveDoingActivity.this,PlayerLiveActivity.class);
                        startActivity(intent);
                    }else {
                        Intent intent = new Intent(LiveDoingActivity.this,LiveActivity.class);
                        intent.putExtra("id_status",0);
                        intent.putExtra("shopName", adapter.getItem(position).getName());
                        intent.putExtra("sqid",adapter.getItem(position).getSqinformatio_id());
                        // The session singletons are written before startActivity, so they already
                        // hold this item's host name, id, avatar path and room number when the new
                        // screen is launched.
                        MySelfInfo.getInstance().setIdStatus(0);
                        MySelfInfo.getInstance().setJoinRoomWay(false);
                        MySelfInfo.getInstance().setNickName(Common.getUser(LiveDoingActivity.this).getNickname());
                        CurLiveInfo.setHostID(adapter.getItem(position).getTencentid());
                        CurLiveInfo.setHostName(adapter.getItem(position).getName());
                        CurLiveInfo.setHostAvator(adapter.getItem(position).getPath());
                        // The room id must be a decimal integer string here. For example, "1024"
                        // becomes room 1024, and any non-numeric text throws
                        // NumberFormatException.
                        CurLiveInfo.setRoomNum(Integer.parseInt(adapter.getItem(position).getRoomid()));
                        startActivity(intent);
                    }
                }
                // A seller account alone cannot watch, so it is sent to the user login screen with
                // an explanatory toast.
                if(Common.getSellerUserInfoBean(LiveDoingActivity.this) != null & Common.getUser(LiveDoingActivity.this) == null){
                    Log.d("BaseActivity", "商家有值------>" + "onCreate");
                    startActivity(new Intent(LiveDoingActivity.this,LoginActivity.class));
                    Common.showToast(LiveDoingActivity.this,"用户才能看直播,请登录用户账号！");
                }
                if(Common.getSellerUserInfoBean(LiveDoingActivity.this) == null & Common.getUser(LiveDoingActivity.this) == null){
                    Log.d("BaseActivity", "用户商家都没值------>" + "onCreate");
                    startActivity(new Intent(LiveDoingActivity.this,LoginActivity.class));
                    Common.showToast(LiveDoingActivity.this,"请您先登录用户账号！");
                }
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The back area closes this screen and returns to whatever launched it.
     */
    @OnClick({R.id.rl_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    @Override
    public void addAddLiveDoingInfo(LiveDoingBean liveDoingBean) {
        // Rows are appended, not replaced, so each further callback adds its items after the ones
        // already shown.
        adapter.addAll(liveDoingBean.getData());
    }

    @Override
    public void showAddLiveDoingFailure(LiveDoingBean liveDoingBean) {

    }

    @Override
    public void showFirstPage(ArrayList<LiveInfoJson> result) {
        // A null result shows nothing. Otherwise every entry produces three toasts in turn: its
        // watch count, its room id and its host, with the host turned into text by concatenation.
        if(result != null){
            for(LiveInfoJson json : result ){
                Toast.makeText(this,json.getWatchCount(),100).show();
                Toast.makeText(this, json.getAvRoomId(), 100).show();
                Toast.makeText(this, json.getHost()+"", 100).show();

            }

        }

    }
}
