/*
 * Runs a live room for two roles. A seller (id_status 1) creates the room and can push a stream,
 * while a viewer joins it. Both roles go through one room callback. That callback reports the
 * entry to the live-count presenter and loads the room's messages. Three flags tie the
 * asynchronous callbacks to the lifecycle: inRoom gates sending and the leave report, pushing
 * mirrors the stream state that LiveHelper reports back, and destroyed lets a room success that
 * arrives late quit instead of reporting. onDestroy reverses whatever was set up: it stops
 * pushing, reports the leave, quits the room and releases the helper.
 */
package com.example.administrator.mythirddemo.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.app.model.bean.EditLiveMessageBean;
import com.example.administrator.mythirddemo.app.model.bean.GetLiveMessageBean;
import com.example.administrator.mythirddemo.app.model.bean.LiveNumChangeBean;
import com.example.administrator.mythirddemo.base.BaseActivity;
import com.example.administrator.mythirddemo.component.Common;
import com.example.administrator.mythirddemo.live.model.CurLiveInfo;
import com.example.administrator.mythirddemo.presenter.presenter.LiveMessage;
import com.example.administrator.mythirddemo.presenter.presenter.LiveNumChange;
import com.example.administrator.mythirddemo.presenter.presenterImpl.LiveMessageImpl;
import com.example.administrator.mythirddemo.presenter.presenterImpl.LiveNumChangeImpl;
import com.example.administrator.mythirddemo.theme.ColorTextView;
import com.example.administrator.mythirddemo.ui.adapter.LiveMessageAdapter;
import com.example.administrator.mythirddemo.utils.LiveHelper;
import com.example.administrator.mythirddemo.view.LiveMessageView;
import com.example.administrator.mythirddemo.view.LiveNumChangeView;
import com.example.administrator.mythirddemo.view.LiveView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.tencent.av.TIMAvManager;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.core.ILivePushOption;
import com.tencent.ilivesdk.core.ILiveRoomManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * 直播间。id_status 1：商家开播（创建房间、推流）；0：用户观看（加入房间）。
 * 两种身份都显示在线人数和房间留言，并可发言。
 */
public class LiveActivity extends BaseActivity implements LiveView, LiveMessageView, LiveNumChangeView {

    @BindView(R.id.title_name)
    ColorTextView title_name;

    @BindView(R.id.rl_back)
    RelativeLayout rl_back;

    @BindView(R.id.tv_online)
    TextView tv_online;

    @BindView(R.id.btn_push)
    Button btn_push;

    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    @BindView(R.id.edt_message)
    EditText edt_message;

    /**
     * 1 means the seller who creates the room; any other value, including the default 0, means a
     * viewer.
     */
    private int idStatus;
    private String sqid;
    /**
     * Set only when creating or joining succeeds; it decides whether onDestroy reports a leave and
     * quits.
     */
    private boolean inRoom;
    /**
     * Changes only in pushStreamSucc and stopStreamSucc, not when the button is tapped.
     */
    private boolean pushing;
    /**
     * Set at the start of onDestroy, before a room callback can still arrive.
     */
    private boolean destroyed;
    private LiveMessageAdapter adapter;
    private LiveMessage liveMessage;
    private LiveNumChange liveNumChange;
    private LiveHelper mLiveHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live);
        ButterKnife.bind(this);
        idStatus = getIntent().getIntExtra("id_status", 0);
        sqid = getIntent().getStringExtra("sqid");
        liveMessage = new LiveMessageImpl(this);
        liveNumChange = new LiveNumChangeImpl(this);

        adapter = new LiveMessageAdapter(this);
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // One callback serves both createRoom and joinRoom, so the role check inside decides which
        // report is sent.
        ILiveCallBack roomCallBack = new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                // If the page was destroyed before entry finished, onDestroy saw inRoom as false
                // and skipped quitting, so the room is left here and no entry is reported.
                if (destroyed) {
                    ILiveRoomManager.getInstance().quitRoom(new ILiveCallBack() {
                        @Override
                        public void onSuccess(Object data) {
                        }

                        @Override
                        public void onError(String module, int errCode, String errMsg) {
                        }
                    });
                    return;
                }
                inRoom = true;
                // The leading "1" here pairs with "0" in onDestroy, marking entry and exit for the
                // same sqid.
                if (idStatus == 1) {
                    // 商家开播：店铺出现在直播列表
                    liveNumChange.loadLiveNumChangeSellerInfo(sqid, "1", "1");
                } else {
                    liveNumChange.loadLiveNumChangeInfo(sqid, "1");
                }
                liveMessage.loadGetLiveMessageInfo(sqid);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                // On failure inRoom stays false, so onDestroy neither reports a leave nor quits
                // the room.
                Common.showToast(LiveActivity.this, "进入直播间失败");
                finish();
            }
        };
        if (idStatus == 1) {
            // The title and room number come from the static CurLiveInfo, which has to be filled
            // in before this screen starts.
            title_name.setText(CurLiveInfo.getTitle());
            // Only the seller gets a LiveHelper and a visible push button, and the btn_push
            // handler uses that helper.
            mLiveHelper = new LiveHelper(this, this);
            btn_push.setVisibility(View.VISIBLE);
            ILiveRoomManager.getInstance().createRoom(CurLiveInfo.getRoomNum(), roomCallBack);
        } else {
            title_name.setText(getIntent().getStringExtra("shopName"));
            ILiveRoomManager.getInstance().joinRoom(CurLiveInfo.getRoomNum(), roomCallBack);
        }
    }

    @Override
    protected void onDestroy() {
        // Set before anything else, so a room callback that arrives later quits instead of marking
        // the page as in the room.
        destroyed = true;
        if (inRoom) {
            if (idStatus == 1) {
                // The stream is stopped before the leave report and the room quit.
                if (pushing) {
                    mLiveHelper.stopPush();
                }
                // 结束直播：店铺从直播列表下架
                liveNumChange.loadLiveNumChangeSellerInfo(sqid, "0", "1");
            } else {
                liveNumChange.loadLiveNumChangeInfo(sqid, "0");
            }
            ILiveRoomManager.getInstance().quitRoom(new ILiveCallBack() {
                @Override
                public void onSuccess(Object data) {
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {
                }
            });
        }
        // The helper is released on the seller path even if the room was never entered.
        if (mLiveHelper != null) {
            mLiveHelper.onDestory();
        }
        super.onDestroy();
    }

    @OnClick({R.id.rl_back, R.id.btn_push, R.id.btn_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_push:
                // The toggle follows pushing, which changes only when the helper reports back.
                if (pushing) {
                    mLiveHelper.stopPush();
                } else {
                    mLiveHelper.startPush(new ILivePushOption());
                }
                break;
            case R.id.btn_send:
                String message = edt_message.getText().toString().trim();
                // Input that is empty after trimming is rejected with a toast; outside the room, a
                // non-empty message is quietly dropped.
                if (message.equals("")) {
                    Common.showToast(this, "请输入内容");
                } else if (inRoom) {
                    // The sender uid comes from the seller profile or the user profile, depending
                    // on the role.
                    String uid = idStatus == 1 ? Common.getSellerUserInfoBean(this).getUid() : Common.getUser(this).getUid();
                    liveMessage.loadEditLiveMessageInfo(uid, sqid, message);
                }
                break;
        }
    }

    @Override
    public void pushStreamSucc(TIMAvManager.StreamRes streamRes) {
        pushing = true;
        btn_push.setText("停止推流");
    }

    @Override
    public void stopStreamSucc() {
        pushing = false;
        btn_push.setText("开始推流");
    }

    @Override
    public void addLiveNumChangeInfo(LiveNumChangeBean liveNumChangeBean) {
        if (liveNumChangeBean != null) {
            tv_online.setText("在线人数：" + liveNumChangeBean.getOnlinenum());
        }
    }

    @Override
    public void showLiveNumChangeFailure(LiveNumChangeBean liveNumChangeBean) {
    }

    @Override
    public void addGetLiveMessageInfo(GetLiveMessageBean getLiveMessageBean) {
        if (getLiveMessageBean != null && getLiveMessageBean.getData() != null) {
            // The server's list replaces the rows shown, so a refetch after sending does not
            // duplicate earlier messages.
            adapter.clear();
            adapter.addAll(getLiveMessageBean.getData());
        }
    }

    @Override
    public void showGetLiveMessageFailure(GetLiveMessageBean getLiveMessageBean) {
    }

    @Override
    public void addEditLiveMessageInfo(EditLiveMessageBean editLiveMessageBean) {
        // After a successful send the input is cleared and the messages are fetched again, so the
        // new one appears in order.
        if (editLiveMessageBean != null && "success".equals(editLiveMessageBean.getResult())) {
            edt_message.setText("");
            liveMessage.loadGetLiveMessageInfo(sqid);
        } else {
            Common.showToast(this, "发送失败");
        }
    }

    @Override
    public void showEditLiveMessageFailure(EditLiveMessageBean editLiveMessageBean) {
    }
}
