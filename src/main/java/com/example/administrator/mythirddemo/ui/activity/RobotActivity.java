/*
 * Chat screen with a robot. Each sent message is appended to the list at once, then a background
 * thread fetches the reply through HttpUtils and hands it to a main-thread Handler, which appends
 * it too. The list and its adapter are built in initDatas with one greeting and are shared by both
 * paths, and the list is only changed on the main thread. The back area closes the screen.
 */
package com.example.administrator.mythirddemo.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.app.model.bean.ChatMessage;
import com.example.administrator.mythirddemo.base.BaseActivity;
import com.example.administrator.mythirddemo.theme.ColorTextView;
import com.example.administrator.mythirddemo.ui.adapter.ChatMessageAdapter;
import com.example.administrator.mythirddemo.utils.HttpUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RobotActivity extends BaseActivity {

    @BindView(R.id.id_listview_msg)
    ListView id_listview_msg;
    @BindView(R.id.id_input_msg)
    EditText id_input_msg;
    @BindView(R.id.id_send_msg)
    TextView id_send_msg;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.title_name)
    ColorTextView title_name;

    /**
     * Backing list for the adapter; it must be created by initDatas before any message is sent or
     * received.
     */
    private List<ChatMessage> mDatas;
    private ChatMessageAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_robot);
        ButterKnife.bind(this);
        //点击输入框再显示键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        title_name.setText("管家机器人");
        // Runs after binding because it attaches the adapter to the bound ListView.
        initDatas();
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            // msg.obj holds the reply built by the worker thread in onClick; it is added here on
            // the main thread and the list scrolls to the last row.
            ChatMessage fromMessage = (ChatMessage) msg.obj;
            mDatas.add(fromMessage);
            mAdapter.notifyDataSetChanged();
            id_listview_msg.setSelection(mDatas.size() - 1);
        }

        ;
    };

    @OnClick({R.id.id_send_msg,R.id.rl_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.id_send_msg:
                // Final so the worker thread below can read it; the text is not trimmed, so only a
                // completely empty field is rejected.
                final String toMsg = id_input_msg.getText().toString();
                if (TextUtils.isEmpty(toMsg)) {
                    Toast.makeText(RobotActivity.this, "发送消息不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                ChatMessage toMessage = new ChatMessage();
                toMessage.setData(new Date());
                toMessage.setMsg(toMsg);
                toMessage.setType(ChatMessage.Type.OUTCOMING);
                mDatas.add(toMessage);
                mAdapter.notifyDataSetChanged();
                id_listview_msg.setSelection(mDatas.size() - 1);
                // The outgoing message is shown and the field cleared before the network call, so
                // the user sees it right away.
                id_input_msg.setText("");
                // Network work runs off the main thread; the result goes back through mHandler
                // instead of touching views here.
                new Thread() {
                    @Override
                    public void run() {
                        ChatMessage fromMessage = HttpUtils.sendMessage(toMsg);
                        android.os.Message m = android.os.Message.obtain();
                        m.obj = fromMessage;
                        mHandler.sendMessage(m);
                    }

                    ;
                }.start();
                break;
        }
    }


    private void initDatas() {
        mDatas = new ArrayList<ChatMessage>();
        mDatas.add(new ChatMessage("你好,我是智能小E,很高兴为您服务。", ChatMessage.Type.INCONING, new Date()));
        mAdapter = new ChatMessageAdapter(this, mDatas);
        id_listview_msg.setAdapter(mAdapter);
    }

}
