/*
 * Hosts two child fragments in one container and switches between them with two buttons, keeping
 * at most one of them visible. It also shows the current city name in a header label, which opens
 * CityActivity when tapped. Child fragments are tagged with their class name when added, so
 * initView can find instances that the child fragment manager already holds instead of adding
 * duplicates. The city id is cached when the view is created and compared again in onResume, so
 * the label refreshes after the city changes elsewhere.
 */
package com.example.administrator.mythirddemo.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.component.Common;
import com.example.administrator.mythirddemo.theme.ColorTextView;
import com.example.administrator.mythirddemo.ui.activity.CityActivity;

public class WechatThirdTabFragment extends BaseFragment {

    TextView right_tex;
    /**
     * Snapshot of the city id that the label was last drawn for; onResume compares it with
     * Common's current value to detect a change.
     */
    String cityId = "";
    /**
     * Null until found by tag or created; it is created and shown when the view is first built.
     */
    FirstPagerFragment supplyMarket;
    /**
     * Stays null until found by tag or until the second button is first clicked, so it is created
     * lazily.
     */
    OtherPagerFragment appsFragment;

    private Button bt_cart_all;
    private Button bt_cart_low;
    ColorTextView title_name;

    public WechatThirdTabFragment() {
        // Required empty public constructor
    }

    /**
     * Arguments are an empty Bundle; nothing is read back from them in this class.
     */
    public static WechatThirdTabFragment newInstance() {
        Bundle args = new Bundle();
        WechatThirdTabFragment fragment = new WechatThirdTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.nearby_fragment, container, false);
        bt_cart_all = (Button) view.findViewById(R.id.bt_cart_all);
        bt_cart_low = (Button) view.findViewById(R.id.bt_cart_low);
        right_tex = (TextView) view.findViewById(R.id.right_tex);
        right_tex.setText(Common.getCityName(getContext()));
        // Must run after the buttons and right_tex are bound above, because initView sets state
        // and listeners on them.
        initView(view);
        // Taken after the label is set, so onResume only refreshes when the id differs from what
        // was shown here.
        cityId = Common.getCityId(getActivity());
        return view;
    }

    private void initView(View view) {
        // The lookup uses the same class-name tag that addFragment writes, so children restored by
        // the fragment manager are reused rather than added a second time.
        supplyMarket = (FirstPagerFragment) getChildFragmentManager().findFragmentByTag(FirstPagerFragment.class.getName());
        appsFragment = (OtherPagerFragment) getChildFragmentManager().findFragmentByTag(OtherPagerFragment.class.getName());
        if (supplyMarket == null) {
            supplyMarket = new FirstPagerFragment();
            addFragment(supplyMarket);
        }
        showFragment(supplyMarket);

        // The enabled state doubles as the selection state: the disabled button marks the tab
        // currently shown.
        bt_cart_all.setEnabled(false);

        bt_cart_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the already selected tab does nothing; otherwise the enabled flags swap
                // and the matching child is shown.
                if (bt_cart_all.isEnabled()) {
                    bt_cart_all.setEnabled(false);
                    bt_cart_low.setEnabled(true);
                    if (supplyMarket == null) {
                        supplyMarket = new FirstPagerFragment();
                        addFragment(supplyMarket);
                        showFragment(supplyMarket);
                    } else {
                        showFragment(supplyMarket);
                    }
                }
            }
        });

        bt_cart_low.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bt_cart_low.isEnabled()) {
                    bt_cart_all.setEnabled(true);
                    bt_cart_low.setEnabled(false);
                    // The first switch creates and adds the fragment; later switches only change
                    // visibility, so the child keeps its state between switches.
                    if (appsFragment == null) {
                        appsFragment = new OtherPagerFragment();
                        addFragment(appsFragment);
                        showFragment(appsFragment);
                    } else {
                        showFragment(appsFragment);
                    }
                }
            }
        });

        right_tex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), CityActivity.class));
            }
        });
    }

    /**
     * The tag is the fragment's class name, which initView relies on for lookup.
     * commitAllowingStateLoss lets the commit go ahead even after the host state is saved, at the
     * cost of the change possibly being lost on restore.
     */
    public void addFragment(Fragment fragment) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.add(R.id.show_cart_view, fragment, fragment.getClass().getName());
        ft.commitAllowingStateLoss();
    }

    /**
     * Only detaches the fragment; the supplyMarket and appsFragment fields keep their references.
     */
    public void removeFragment(Fragment fragment) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.remove(fragment);
        ft.commitAllowingStateLoss();
    }

    //隐藏其他fragment，展示fragment
    public void showFragment(Fragment fragment) {
        // Both known children are hidden and the target shown in a single transaction, so after
        // the commit only the target is visible. Hiding is skipped for fields that are still null.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();

        if (supplyMarket != null) {
            ft.hide(supplyMarket);
        }

        if (appsFragment != null) {
            ft.hide(appsFragment);
        }

        ft.show(fragment);

        ft.commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: cityId is "A" and Common now reports "B"; cityId becomes "B", it is written
        // back through setCityId, and the label is redrawn with the current city name. A null
        // cityId always triggers the refresh.
        if (cityId == null || !cityId.equals(Common.getCityId(getActivity()))) {
            cityId = Common.getCityId(getActivity());
            Common.setCityId(cityId, getActivity());
            right_tex.setText(Common.getCityName(getContext()));
        }
    }
}
