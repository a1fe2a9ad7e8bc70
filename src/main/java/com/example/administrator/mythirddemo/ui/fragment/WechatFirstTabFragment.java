/*
 * Home tab screen that shows a banner, a scrolling text strip and a company list for the current
 * city. onCreateView inflates the fragment layout and a separate header view, finds the header
 * widgets by hand, and asks a HomeAdImpl presenter for ads and for company info using the saved
 * city id and coordinates. Results come back through the HomeAdView callbacks: addMessage fills
 * the text strip and banner, and addCompanyInfo fills the list adapter and sets the isCheck click
 * gate. While the header scrolls through its first 100dp, a scroll listener fades the title bar
 * in. onResume reloads the list when the saved city id no longer matches the current one.
 */
package com.example.administrator.mythirddemo.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.app.model.bean.BeanVo;
import com.example.administrator.mythirddemo.app.model.bean.HomeAdBean;
import com.example.administrator.mythirddemo.app.model.bean.ShopBean;
import com.example.administrator.mythirddemo.app.model.bean.SpeciaAreaBean;
import com.example.administrator.mythirddemo.component.Common;
import com.example.administrator.mythirddemo.component.OnAdapterClickListener;
import com.example.administrator.mythirddemo.live.viewinface.LoginView;
import com.example.administrator.mythirddemo.presenter.presenter.HomeAd;
import com.example.administrator.mythirddemo.presenter.presenterImpl.HomeAdImpl;
import com.example.administrator.mythirddemo.theme.ColorRelativeLayout;
import com.example.administrator.mythirddemo.theme.ColorTextView;
import com.example.administrator.mythirddemo.theme.RollPagerView;
import com.example.administrator.mythirddemo.ui.activity.ActivityCommentActivity;
import com.example.administrator.mythirddemo.ui.activity.BrandActivity;
import com.example.administrator.mythirddemo.ui.activity.CompanyArriveActivity;
import com.example.administrator.mythirddemo.ui.activity.LiveDoingActivity;
import com.example.administrator.mythirddemo.ui.activity.LoginActivity;
import com.example.administrator.mythirddemo.ui.activity.ShopDetailsActivity;
import com.example.administrator.mythirddemo.ui.activity.WebActivity;
import com.example.administrator.mythirddemo.ui.activity.WebAppsActivity;
import com.example.administrator.mythirddemo.ui.adapter.BannerAdapter;
import com.example.administrator.mythirddemo.ui.adapter.CommentAdapter;
import com.example.administrator.mythirddemo.ui.view.ScrollTopView;
import com.example.administrator.mythirddemo.utils.ScreenUtil;
import com.example.administrator.mythirddemo.view.HomeAdView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.jude.rollviewpager.hintview.IconHintView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class WechatFirstTabFragment extends BaseFragment implements HomeAdView,LoginView {

    RollPagerView banner;
    CommentAdapter adapter;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    @BindView(R.id.title_name)
    ColorTextView title_name;
    @BindView(R.id.title)
    ColorRelativeLayout title;
    View headerView;
    ImageView iv_brand;
    ImageView iv_active;
    LinearLayout rlGoSearch;
    ScrollTopView mytaobao;
    private ImageView livedoing;

    /**
     * City id used for the last company load; onResume compares it with Common.getCityId to decide
     * whether to clear and reload.
     */
    String cityId = "";
    private HomeAd homeAd;
    /**
     * Gate for list item clicks: addCompanyInfo sets it false while the list holds only its
     * placeholder item, and true when real shops are shown.
     */
    private Boolean isCheck = true;


    public static WechatFirstTabFragment newInstance() {
        Bundle args = new Bundle();
        WechatFirstTabFragment fragment = new WechatFirstTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wechat_fragment_tab_first, container, false);
        // The header gets no parent here; it is measured and laid out only once the adapter
        // attaches it as the list header.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.comment_header, null);
        // Binding must come before initView, which uses recyclerView, title and title_name.
        ButterKnife.bind(this, view);
        banner = ButterKnife.findById(headerView, R.id.banner);
        mytaobao = ButterKnife.findById(headerView, R.id.mytaobao);
        livedoing = ButterKnife.findById(headerView, R.id.livedoing);
        rlGoSearch = ButterKnife.findById(headerView, R.id.rlGoSearch);
        iv_brand = ButterKnife.findById(headerView, R.id.iv_brand);
        iv_active = ButterKnife.findById(headerView, R.id.iv_active);

        banner.setPlayDelay(2000);


        // The presenter is given this fragment as its HomeAdView, and the two loads started below
        // answer through addMessage and addCompanyInfo.
        homeAd = new HomeAdImpl(this);
        homeAd.loadMessage();
        // Latitude and longitude are turned into strings by concatenation with an empty string.
        homeAd.loadCompanyInfo(Common.getCityId(getContext()), "" + Common.getLat(getContext()), "" + Common.getLon(getContext()));
        initView(view);
        // Recorded so that onResume can detect a city change made while this tab was in the
        // background.
        cityId = Common.getCityId(getActivity());
        return view;
    }

    private void initView(View view) {
        title.setVisibility(View.GONE);
        title_name.setText("首页");
        adapter = new CommentAdapter(getContext());
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // A gray divider 0.5dp high (converted to pixels) with zero left and right padding;
        // setDrawLastItem(false) leaves no line under the last row.
        DividerDecoration itemDecoration = new DividerDecoration(Color.GRAY, ScreenUtil.dip2px(getActivity(), 0.5f), 0, 0);//分割线
        itemDecoration.setDrawLastItem(false);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Within the first 100dp of header scroll the title alpha is scroll / 100dp: a
                // header moved up 50dp gives 0.5 and a visible title, and one back at 0 gives 0
                // and a hidden title. Past 100dp the title is fully opaque.
                if (getHeaderScroll() <= ScreenUtil.dip2px(getActivity(), 100)) {
                    new Handler().postAtTime(new Runnable() {
                        @Override
                        public void run() {
                            // The scroll amount is read again inside the runnable, so the alpha
                            // reflects the header position when the runnable runs, not when it was
                            // posted.
                            float percentage = (float) getHeaderScroll() / ScreenUtil.dip2px(getActivity(), 100);
                            title.setAlpha(percentage);
                            if (percentage > 0) {
                                title.setVisibility(View.VISIBLE);
                            } else {
                                title.setVisibility(View.GONE);
                            }
                        }
                    }, 300);

                } else {
                    title.setAlpha(1);
                    title.setVisibility(View.VISIBLE);
                }
            }
        });
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // With isCheck false the only row is the placeholder, which has no real shop, so
                // taps are ignored. Otherwise the whole item and its id are passed to
                // ShopDetailsActivity.
                if (isCheck) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), ShopDetailsActivity.class);
                    intent.putExtra("shop", adapter.getItem(position));
                    intent.putExtra("shop_id", adapter.getItem(position).getSqinformatio_id());
                    startActivity(intent);
                }
            }
        });
        rlGoSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                intent.setClass(getActivity(), CompanyArriveActivity.class);
                startActivity(intent);
            }
        });
        // The header is added only if the adapter has none. Its ItemView returns the already
        // inflated headerView and sets the banner's page indicator (10dp icons, 8dp bottom
        // padding) at the moment the adapter creates it.
        if (adapter.getHeaderCount() == 0) {
            adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
                @Override
                public View onCreateView(ViewGroup parent) {
                    banner.setHintView(new IconHintView(getContext(), R.mipmap.ic_page_indicator_focused, R.mipmap.ic_page_indicator, ScreenUtil.dip2px(getContext(), 10)));
                    banner.setHintPadding(0, 0, 0, ScreenUtil.dip2px(getContext(), 8));
                    return headerView;
                }

                @Override
                public void onBindView(View headerView) {
                }
            });
        }
        //品牌
        iv_brand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), BrandActivity.class));
            }
        });
        //活动
        iv_active.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a stored user, the tap opens the login screen and shows a prompt to log
                // in instead of opening the activity screen.
                if (Common.getUser(getActivity()) != null) {
                    startActivity(new Intent(getActivity(), ActivityCommentActivity.class));
                } else {
                    startActivity(new Intent(getActivity(),LoginActivity.class));
                    Toast.makeText(getActivity(),"请用户先登录!",1000).show();
                }
            }
        });

        // Each entry of the scrolling text strip is a BeanVo built in addMessage; a tap opens
        // WebActivity with that entry's name as title and its url.
        mytaobao.setClickListener(new OnAdapterClickListener<BeanVo>() {
            Intent intent;

            @Override
            public void onAdapterClick(View v, BeanVo t) {
                intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("title",t.getName());
                intent.putExtra("url",t.getUrl());
                startActivity(intent);
            }
        });
        //直播
        livedoing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), LiveDoingActivity.class));
            }
        });
    }

    /***专区********/
    private List<SpeciaAreaBean> specialAreas;
    private int itemSize;


    private class ViewHolder {
        ImageView homImg;
        TextView homeTxt;
    }


    /**
     * Distance the header's top has moved above the list top, as a non-negative number; 0 before
     * the header is inflated.
     */
    private int getHeaderScroll() {
        if (headerView == null) {
            return 0;
        }
        int top = headerView.getTop();
        return Math.abs(top);
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the city changed since the last load, the old rows are cleared before the new
        // request so that results for two cities are never mixed.
        if (cityId == null || !cityId.equals(Common.getCityId(getActivity()))) {
            cityId = Common.getCityId(getActivity());
            adapter.clear();
            homeAd.loadCompanyInfo(cityId, "" + Common.getLat(getActivity()), "" + Common.getLon(getActivity()));
        }
    }


    @Override
    public void addMessage(List<HomeAdBean> ads) {
        if (ads != null) {
            BeanVo beanVo = null;
            List<BeanVo> list = new ArrayList<>();
            for (int i = 0; i < ads.size(); i++) {
                String name = ads.get(i).getTitleone();
                String url = ads.get(i).getUrl();
                beanVo = new BeanVo(name, url);
                list.add(beanVo);
            }
            mytaobao.setData(list);
            BannerAdapter adapter1 = new BannerAdapter(getContext(), ads);
            banner.setAdapter(adapter1);
        }
    }

    @Override
    public void showMessageFailure(List<HomeAdBean> ads) {

    }

    @Override
    public void addCompanyInfo(ShopBean shop) {
        // With no results, a single placeholder item named "1" is appended and item clicks are
        // turned off. Otherwise the list is replaced and clicks are turned back on.
        if (shop.getTotalResult() == 0) {
            List<ShopBean.ShopDataBean> list = new ArrayList<>();
            ShopBean.ShopDataBean data = new ShopBean.ShopDataBean();
            data.setName("1");
            list.add(data);
            // This path does not clear the adapter; on the onResume reload the adapter was already
            // cleared before the request was made.
            adapter.addAll(list);
            isCheck = false;
        } else {
            adapter.clear();
            adapter.addAll(shop.getData());
            isCheck = true;
        }
    }

    @Override
    public void showCompanyInfoFailure(ShopBean shop) {

    }

    /**
     * Pager over a fixed list of views: instantiateItem adds the view at the position and returns
     * that view as the page key, so isViewFromObject is a plain identity check and destroyItem
     * removes the same view. Every page is titled "1".
     */
    private class MyViewPagerAdapter extends PagerAdapter {
        List<View> list = null;

        public MyViewPagerAdapter(List<View> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(list.get(position));
            Log.e("jhd", "添加--" + position);
            return list.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(list.get(position));
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "1";
        }

    }


    /**
     * Grid adapter for one page of specialAreas, 8 items per page, with page -1 meaning the whole
     * list on one grid.
     */
    public class GridViewAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private int page;

        public GridViewAdapter(Context context, int page) {
            inflater = LayoutInflater.from(context);
            this.page = page;
        }

        @Override
        public int getCount() {
            int count;

            // Example with 19 areas: page 0 gives 8, page 1 gives 8, page 2 gives 19 - 16 = 3, and
            // page 3 gives max(0, -5) = 0. Page -1 gives 19.
            if (page != -1) {
                if (page == 0) {
                    if (specialAreas.size() < 8) {
                        count = specialAreas.size();
                    } else {
                        count = 8;
                    }
                } else {
                    if (specialAreas.size() < page * 8 + 8) {
                        count = Math.max(0, specialAreas.size() - page * 8);
                    } else {
                        count = 8;
                    }
                }
            } else {
                count = specialAreas.size();
            }

            return count;
        }

        @Override
        public Object getItem(int position) {
            // Items are read from specialAreas by computed index in getView, so getItem and
            // getItemId return placeholder values.
            return null;
        }

        @Override
        public long getItemId(final int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = inflater.inflate(R.layout.activity_shop, null);
            //首页动态滚动图片
            ImageView homImg = (ImageView) view.findViewById(R.id.shop_live);
            //首页动态滚动的文本
            TextView homeTxt = (TextView) view.findViewById(R.id.viewPager_show_bigPic);

            // Forces the icon into an itemSize by itemSize square whatever the layout declares.
            homImg.getLayoutParams().height = itemSize;
            homImg.getLayoutParams().width = itemSize;

            // The item index is page * 8 + position, or position alone on page -1. On page 1,
            // position 2 gives area 10.
            final int index = page == -1 ? position : page * 8 + position;
            // Glide loads the area's image into the icon and shows home_icon2_y if the load fails.
            Glide.with(getActivity()).load(specialAreas.get(index).getImage()).error(R.mipmap.home_icon2_y).into(homImg);
            homeTxt.setText(specialAreas.get(index).getName());
            // On page 2, position 7 (area index 23) gets a listener that does nothing. Every other
            // icon opens WebAppsActivity with the area's name and hotmarket_id, read through the
            // captured index.
            if (position == 7 && page == 2) {
                homImg.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                    }
                });
            }else {
                homImg.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), WebAppsActivity.class);
                        intent.putExtra("title", specialAreas.get(index).getName());
                        intent.putExtra("hotmarket_id", specialAreas.get(index).getHotmarket_id());
                        startActivity(intent);

                    }
                });
            }


            return view;
        }
    }

    /**
     * LoginView callbacks; neither does anything on this tab.
     */
    @Override
    public void loginSucc() {
    }

    @Override
    public void loginFail() {

    }
}
