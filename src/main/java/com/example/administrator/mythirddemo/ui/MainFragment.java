/*
 * Shows four child fragments in one container and switches between them by hiding and showing, so
 * none is rebuilt when another comes to the front. On first creation all four are added under the
 * tags "tab0" to "tab3", and only the first is left visible. After the fragment is recreated, the
 * four are found again by those tags, and the selected index comes back from the "current" key
 * that onSaveInstanceState writes. Clicks on the bottom TextViews go to showTab, which swaps the
 * visible fragment and the selected state together.
 */
package com.example.administrator.mythirddemo.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.ui.fragment.BaseFragment;
import com.example.administrator.mythirddemo.ui.fragment.SettingFragment;
import com.example.administrator.mythirddemo.ui.fragment.WechatFirstTabFragment;
import com.example.administrator.mythirddemo.ui.fragment.WechatSecondTabFragment;
import com.example.administrator.mythirddemo.ui.fragment.WechatThirdTabFragment;

/**
 * The root screen: four tab pages (首页, 管家, 附近, 我的) over a bottom bar. All four are added
 * once and switched by hide/show, so each keeps its state while another is in front.
 */
public class MainFragment extends BaseFragment {
    /**
     * Indexed in step with mFragments: the view at index i selects fragment i.
     */
    private static final int[] TAB_IDS = {R.id.tab_first, R.id.tab_second, R.id.tab_third, R.id.tab_fourth};

    private Fragment[] mFragments = new Fragment[4];
    private TextView[] tabs = new TextView[4];
    /**
     * Index of the visible tab; it starts at 0 and changes only in showTab or on restore.
     */
    private int current;

    public static MainFragment newInstance() {
        Bundle args = new Bundle();
        MainFragment fragment = new MainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_fragment, container, false);
        FragmentManager fm = getChildFragmentManager();
        // After recreation the child FragmentManager brings its fragments back by itself, so
        // adding them again would stack duplicates; the restore branch only looks them up by tag.
        if (savedInstanceState == null) {
            mFragments[0] = WechatFirstTabFragment.newInstance();
            mFragments[1] = WechatSecondTabFragment.newInstance();
            mFragments[2] = WechatThirdTabFragment.newInstance();
            mFragments[3] = SettingFragment.newInstance();
            FragmentTransaction ft = fm.beginTransaction();
            for (int i = 0; i < mFragments.length; i++) {
                ft.add(R.id.fl_tab_container, mFragments[i], "tab" + i);
                // Every page but the first starts hidden, which matches current starting at 0.
                if (i != 0) {
                    ft.hide(mFragments[i]);
                }
            }
            ft.commit();
        } else {
            current = savedInstanceState.getInt("current");
            for (int i = 0; i < mFragments.length; i++) {
                mFragments[i] = fm.findFragmentByTag("tab" + i);
            }
        }
        // Runs on both paths, so the restored index also gets its tab highlighted.
        for (int i = 0; i < tabs.length; i++) {
            // Each listener captures its own copy of the loop index.
            final int position = i;
            tabs[i] = (TextView) view.findViewById(TAB_IDS[i]);
            tabs[i].setSelected(i == current);
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(position);
                }
            });
        }
        return view;
    }

    private void showTab(int position) {
        // Tapping the tab that is already active does nothing.
        if (position == current) {
            return;
        }
        getChildFragmentManager().beginTransaction()
                .hide(mFragments[current])
                .show(mFragments[position])
                .commit();
        // Example: with current 0 and a tap on index 2, fragment 0 is hidden, fragment 2 is shown,
        // tab 0 is cleared, tab 2 is selected and current becomes 2.
        tabs[current].setSelected(false);
        tabs[position].setSelected(true);
        current = position;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("current", current);
    }
}
