/*
 * Shows a screen titled 活动专区 with two swipeable tabs, 首页 and 兑换, each backed by its own fragment.
 * After the views are bound, a pager adapter is built from the two fragment classes and set on the
 * pager. The tab strip is then attached to that pager so tab taps and swipes stay in step. The
 * back bar closes the screen.
 */
package com.example.administrator.mythirddemo.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.base.BaseActivity;
import com.example.administrator.mythirddemo.theme.ColorTextView;
import com.example.administrator.mythirddemo.ui.fragment.ActivityAreaFragment;
import com.example.administrator.mythirddemo.ui.fragment.ActivityExchangeFragment;
import com.example.administrator.mythirddemo.ui.view.SwipeViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class ActivityCommentActivity extends BaseActivity {
    @BindView(R.id.title_name)
    ColorTextView title_name;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.viewpagertab)
    SmartTabLayout mViewpagertab;
    @BindView(R.id.viewpager)
    SwipeViewPager mViewpager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_activity);
        // Binding must follow setContentView, because the annotated fields are looked up in the
        // inflated layout; before this call they are null.
        ButterKnife.bind(this);
        title_name.setText("活动专区");
        // Tab order follows the add calls: index 0 is ActivityAreaFragment and index 1 is
        // ActivityExchangeFragment. The fragments are created from their classes, so each needs a
        // no-argument constructor.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(),FragmentPagerItems.with(this)
                .add("首页", ActivityAreaFragment.class)
                .add("兑换",ActivityExchangeFragment.class).create());
        mViewpager.setAdapter(adapter);
        mViewpagertab.setViewPager(mViewpager);
    }

    @OnClick({R.id.rl_back})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.rl_back:
                finish();
                break;
        }
    }
}
