/*
 * Lets the user pick labels and submit them. onCreate starts two loads: the user's saved labels,
 * shown in wv_search_history, and the selectable keywords, shown in keywordsFlowView. Tapping a
 * keyword adds a copy to wv_select_lables and appends its text plus a comma to builder. Clearing
 * empties both, and submitting sends builder's text, minus the final comma, with the user's uid to
 * the UserSureLables presenter. The add...Info methods take the loaded beans and update the views
 * or show a toast.
 */
package com.example.administrator.mythirddemo.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.app.model.bean.UserLabelsBean;
import com.example.administrator.mythirddemo.app.model.bean.UserSelectLabelsBean;
import com.example.administrator.mythirddemo.app.model.bean.UserSureLablesBean;
import com.example.administrator.mythirddemo.base.BaseActivity;
import com.example.administrator.mythirddemo.component.Common;
import com.example.administrator.mythirddemo.presenter.presenter.UserLabels;
import com.example.administrator.mythirddemo.presenter.presenter.UserSelectLabels;
import com.example.administrator.mythirddemo.presenter.presenter.UserSureLables;
import com.example.administrator.mythirddemo.presenter.presenterImpl.UserLabelsImpl;
import com.example.administrator.mythirddemo.presenter.presenterImpl.UserSelectLabelsImpl;
import com.example.administrator.mythirddemo.presenter.presenterImpl.UserSureLablesImpl;
import com.example.administrator.mythirddemo.theme.ColorTextView;
import com.example.administrator.mythirddemo.ui.view.KeywordsFlowView;
import com.example.administrator.mythirddemo.ui.view.WordWrapView;
import com.example.administrator.mythirddemo.view.UserLabelsView;
import com.example.administrator.mythirddemo.view.UserSelectLabelsView;

public class UserSelectLablesActivity extends BaseActivity implements UserSelectLabelsView,UserLabelsView{


    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.title_name)
    ColorTextView title_name;
    @BindView(R.id.keywordsFlowView)
    KeywordsFlowView keywordsFlowView;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.wv_search_history)
    WordWrapView wv_search_history;
    @BindView(R.id.lin_select_lables)
    LinearLayout lin_select_lables;
    @BindView(R.id.wv_select_lables)
    WordWrapView wv_select_lables;
    @BindView(R.id.img_clear)
    ImageView img_clear;
    @BindView(R.id.my_lables)
    TextView my_lables;
    @BindView(R.id.flow_out)
    Button flow_out;
    private UserSelectLabels selectLabels;
    /**
     * Filled by addUserSelectLabelsInfo and reused by the flow_out button; it stays null until
     * that load has delivered data.
     */
    private String[] keywords;
    private UserSureLables userSureLables;
    private UserLabels userLabels;
    /**
     * A comma-terminated list of picked label texts, kept in step with the views in
     * wv_select_lables: each tap adds one entry and img_clear empties both.
     */
    StringBuilder  builder=new StringBuilder();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_select_lables);
        ButterKnife.bind(this);
        title_name.setText("标签选择");

        userLabels=new UserLabelsImpl(this);
        userSureLables=new UserSureLablesImpl(this);

        //加载我的标签
        userLabels.loadUserLabelsInfo(Common.getUser(this).getUid());

        selectLabels = new UserSelectLabelsImpl(this);
        selectLabels.loadUserSelectLabelsInfo();

        //监听Button点击事件
        keywordsFlowView.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //当点击的时候，显示用户已选择的标签
                lin_select_lables.setVisibility(View.VISIBLE);
                // Each tap makes a new TextView, so tapping the same keyword twice shows it twice
                // and appends it twice to builder.
                TextView textView = new TextView(UserSelectLablesActivity.this);
                textView.setTextColor(Color.parseColor("#040404"));
                textView.setText(((TextView) v).getText().toString());
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
                wv_select_lables.addView(textView);

                //追加字符
                builder.append(((TextView) v).getText().toString()).append(",");
            }
        });
    }

    @OnClick({R.id.rl_back,R.id.img_clear,R.id.btn_submit,R.id.flow_out})
    public void OnClick(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.rl_back:

                finish();
                break;
            case R.id.img_clear://当用户点击了清空的时候
                // removeAllViewsInLayout does not request a layout pass, so invalidate is called
                // to redraw. The collected labels are emptied with the views.
                wv_select_lables.removeAllViewsInLayout();
                wv_select_lables.invalidate();
                builder.setLength(0);
                break;
            case R.id.btn_submit://当用户确认标签
                //删除最后一个逗号
                String lables = builder.toString();
                // Picking "A" then "B" gives "A,B,", which becomes "A,B". With nothing picked, the
                // string is empty and is sent as is.
                if (lables.endsWith(",")) {
                    lables = lables.substring(0, lables.length()-1);
                }
                userSureLables.loadUserSureLablesInfo(Common.getUser(this).getUid(),lables);
                break;
            case R.id.flow_out:
                // Redisplays the keywords from the last load, using mode 2 instead of the 1 used
                // when they first arrived.
                keywordsFlowView.show(keywords,2);
                break;
        }
    }

    @Override
    public void addUserSelectLabelsInfo(UserSelectLabelsBean bean) {
        // Copies each entry's name into keywords in order, so the array length equals the size of
        // bean's data list.
        keywords=new String[bean.getData().size()];

        for (int i = 0; i < keywords.length; i++) {
            keywords[i]=bean.getData().get(i).getName();
        }
        keywordsFlowView.setTextShowSize(15);
        keywordsFlowView.shouldScroolFlow(true);
        keywordsFlowView.show(keywords,1);    //1 展开

    }

    @Override
    public void showUserSelectLabelsFailure(UserSelectLabelsBean bean) {

    }

    @Override
    public void addUserSureLablesInfo(UserSureLablesBean bean) {
        // Only the exact result "success" counts; any other value shows the same failure toast as
        // the failure callback.
        if(bean.getResult().equals("success")){
            Toast.makeText(this, "添加标签成功", 100).show();
        }else{
            Toast.makeText(this, "添加标签失败", 100).show();
        }
    }

    @Override
    public void showUserSureLablesFailure(UserSureLablesBean bean) {
        Toast.makeText(this, "添加标签失败", 100).show();
    }

    @Override
    public void addUserLabelsInfo(UserLabelsBean bean) {
        // my_lables is shown only when totalResult is non-zero, but the views below are built from
        // the data list's size, which is counted separately.
        int totalResult = bean.getTotalResult();
        if(totalResult!=0){
            my_lables.setVisibility(View.VISIBLE);
        }else{
            my_lables.setVisibility(View.GONE);
        }
        // Old label views are removed first, so a repeated load replaces the list instead of
        // appending to it.
        wv_search_history.removeAllViewsInLayout();

        int total = bean.getData().size();
        for (int i = 0; i < total; i++) {
            String labels = bean.getData().get(i).getLabels();
            TextView textView2 = new TextView(UserSelectLablesActivity.this);
            textView2.setTextColor(Color.parseColor("#040404"));
            textView2.setText(labels);
            textView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            wv_search_history.addView(textView2);
        }
    }

    @Override
    public void showUserLabelsFailure(UserLabelsBean bean) {

    }
}
