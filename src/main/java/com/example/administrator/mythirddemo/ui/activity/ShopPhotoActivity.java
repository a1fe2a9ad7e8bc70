/*
 * Shows a shop's photo album as a swipeable pager, one PictrueFragment per image path. The paths
 * arrive as the "shoplist" string array and the title as the optional "title" extra. A missing
 * title falls back to "店铺相册".
 */
package com.example.administrator.mythirddemo.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.widget.RelativeLayout;

import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.base.BaseActivity;
import com.example.administrator.mythirddemo.theme.ColorTextView;
import com.example.administrator.mythirddemo.ui.fragment.PictrueFragment;
import com.example.administrator.mythirddemo.ui.view.HackyViewPager;

/**
 * 商家相册的实现
 */

public class ShopPhotoActivity extends BaseActivity{
    /**
     * Set from the Intent in onCreate before initViewPager; the adapter reads it for both the page
     * count and each page's path.
     */
    private String[] arr;
    private String tittle;


    private RelativeLayout rl_back;
    private ColorTextView title_name;
    private HackyViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_photo);


         arr = getIntent().getStringArrayExtra("shoplist");
         tittle = getIntent().getStringExtra("title");

        // Must run after arr is read, because setAdapter makes the pager ask the adapter for
        // arr.length.
        initViewPager();

    }
    private void initViewPager() {

        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        title_name = (ColorTextView) findViewById(R.id.title_name);

        viewPager = (HackyViewPager) findViewById(R.id.viewPager_show_bigPic);
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // Opens on the first photo.
        viewPager.setCurrentItem(0);
        // With no "title" extra, the same default label that ShopDetailsActivity passes is used.
        if(tittle != null){
            title_name.setText(tittle);
        }else{
            title_name.setText("店铺相册");
        }

        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    //图片ViewPager适配器
    private class ViewPagerAdapter extends FragmentStatePagerAdapter {
        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Each position maps to the path at the same index; for example, three paths give pages 0
         * to 2, each a new PictrueFragment for its path.
         */
        @Override
        public Fragment getItem(int position) {
            String s = arr[position];
            return new PictrueFragment(s);
        }

        @Override
        public int getCount() {
            return arr.length;
        }
    }

}
