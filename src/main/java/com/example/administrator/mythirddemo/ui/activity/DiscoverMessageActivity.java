/*
 * Lets the user type a message on the discover post named by the "sqdynamics_id" extra and send it
 * through the DiscoverMessage presenter. Views are bound by ButterKnife in onCreate, and the title
 * bar's right text is turned into the send button. Back and send both go to onClick. The presenter
 * answers through addDiscoverMessageInfo or showDiscoverMessageFailure, each ending in a toast.
 */
package com.example.administrator.mythirddemo.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.app.model.bean.DiscoverMessageBean;
import com.example.administrator.mythirddemo.base.BaseActivity;
import com.example.administrator.mythirddemo.component.Common;
import com.example.administrator.mythirddemo.presenter.presenter.DiscoverMessage;
import com.example.administrator.mythirddemo.presenter.presenterImpl.DiscoverMessageImpl;
import com.example.administrator.mythirddemo.theme.ColorTextView;
import com.example.administrator.mythirddemo.view.DiscoverMessageView;

public class DiscoverMessageActivity extends BaseActivity implements DiscoverMessageView {
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.title_name)
    ColorTextView title_name;
    @BindView(R.id.rl_collect_clear)
    RelativeLayout rl_collect_clear;
    @BindView(R.id.right_tv)
    TextView right_tv;
    @BindView(R.id.edt_said)
    EditText edt_said;
    private String sqdynamics_id;
    private DiscoverMessage discoverMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discover_message);
        // Must follow setContentView so the @BindView fields can be found in the layout.
        ButterKnife.bind(this);

        // The post id put by DiscoverDetailsActivity; it is passed on unchanged when sending.
        sqdynamics_id = getIntent().getStringExtra("sqdynamics_id");
        // Shows the right-side area so right_tv can serve as the send button.
        rl_collect_clear.setVisibility(View.VISIBLE);
        right_tv.setText("发送");
        title_name.setText("留言");
        discoverMessage = new DiscoverMessageImpl(this);
    }

    @OnClick({R.id.rl_back, R.id.right_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.right_tv:
                Log.d("DiscoverMessageActivity", Common.getUser(this).getUid() + "------>111");
                Log.d("DiscoverMessageActivity", sqdynamics_id + "------>222");
                // Sends the stored user's uid, the post id and the typed text untrimmed; the
                // result returns through the DiscoverMessageView callbacks.
                discoverMessage.loadBrandDetailsInfo(Common.getUser(this).getUid(), sqdynamics_id, edt_said.getText().toString());
                break;
        }
    }

    @Override
    public void addDiscoverMessageInfo(DiscoverMessageBean discoverMessageBean) {
        // Only an exact "success" counts; any other result shows the failure toast.
        if (discoverMessageBean.getResult().equals("success")) {
            Toast toastS = Toast.makeText(this, "留言成功", Toast.LENGTH_SHORT);
            toastS.show();
        } else {
            Toast toastF = Toast.makeText(this, "留言失败", Toast.LENGTH_SHORT);
            toastF.show();
        }
    }

    @Override
    public void showDiscoverMessageFailure(DiscoverMessageBean discoverMessageBean) {
        // Uses the same failure text as the non-success branch above.
        Toast.makeText(this, "留言失败", Toast.LENGTH_SHORT).show();
    }
}
