/*
 * Screen for submitting a shop review. The user picks a rating and types text, and the submit
 * click checks both, then the login, before handing the review to the ReViewInput presenter. The
 * presenter reports back through the two ReViewInputView callbacks, which only show a toast. The
 * shop id arrives as an intent extra and is passed through unchanged with each submission.
 */
package com.example.administrator.mythirddemo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.app.model.bean.ReViewInputBean;
import com.example.administrator.mythirddemo.base.BaseActivity;
import com.example.administrator.mythirddemo.component.Common;
import com.example.administrator.mythirddemo.presenter.presenter.ReViewInput;
import com.example.administrator.mythirddemo.presenter.presenterImpl.ReViewInputImpl;
import com.example.administrator.mythirddemo.theme.ColorTextView;
import com.example.administrator.mythirddemo.view.ReViewInputView;

public class ReViewInputActivity extends BaseActivity implements ReViewInputView{

    /**
     * Created in onCreate with this activity as its view, so results come back to the two callback
     * methods below.
     */
    private ReViewInput reViewInput;
    private String shop_id;

    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.score)
    RatingBar score;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.title_name)
    ColorTextView title_name;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_input);
        ButterKnife.bind(this);
        // May be null when the starting intent carries no shop_id extra; it is forwarded as is.
        shop_id = getIntent().getStringExtra("shop_id");
        reViewInput = new ReViewInputImpl(this);
        title_name.setText("评论");
    }

    @OnClick({R.id.btnSubmit, R.id.rl_back})
    public void onClick(View v){
        switch (v.getId() ) {
            case R.id.rl_back:
                this.finish();
                break;
            case R.id.btnSubmit:
                // A rating of zero means no star was chosen, so nothing is sent until one is.
                if(score.getRating() == 0){
                    Toast.makeText(this, "请选择分数" , 1000).show();
                }else if(content.getText().toString().trim().length() == 0){
                    Toast.makeText(this, "请输入评论内容" , 1000).show();
                } else {
                    // Both the stored user and its uid must be present; otherwise the login screen
                    // is opened and nothing is submitted.
                    if (Common.getUser(this) == null || Common.getUser(this).getUid() == null) {
                        Toast.makeText(this, "请先登录", 1000).show();
                        startActivity(new Intent(this, LoginActivity.class));
                    } else {
                        // The rating is turned into text by concatenation, so 3.5 stars is sent as
                        // "3.5"; the content is trimmed the same way it was checked.
                        reViewInput.loadReViewInputInfo(content.getText().toString().trim(), Common.getUser(this).getUid(), shop_id, "" + (score.getRating()));
                    }
                }

                break;
        }
    }

    @Override
    public void addReViewInputInfo(ReViewInputBean reViewInputBean) {
        // Success means the returned value equals the string yes; any other value is reported as a
        // failed review.
        if(reViewInputBean.getSussess().toString().equals("yes")){
            Toast.makeText(this, "点评成功" , 1000).show();
        }else{
            Toast.makeText(this, "点评失败" , 1000).show();
        }
    }

    @Override
    public void showReViewInputFailure(ReViewInputBean reViewInputBean) {
        Toast.makeText(this, "点评失败" , 1000).show();
    }
}
