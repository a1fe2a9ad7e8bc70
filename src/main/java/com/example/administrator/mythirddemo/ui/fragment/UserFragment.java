/*
 * Acts as the user tab of SettingFragment's pager: a grid of rows, each of which opens an activity
 * when tapped. Rows tied to an account (address, tags, favorites and the three order lists) first
 * check Common.getUser; with no user they open LoginActivity and show a toast instead. The
 * clear-cache row deletes the files in Glide's photo cache folder and reports their total size,
 * and the other rows open their screens with no check.
 */
package com.example.administrator.mythirddemo.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.File;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.component.Common;
import com.example.administrator.mythirddemo.ui.activity.AddressInfoActivity;
import com.example.administrator.mythirddemo.ui.activity.CheckFaceActivity;
import com.example.administrator.mythirddemo.ui.activity.FavoriteActivity;
import com.example.administrator.mythirddemo.ui.activity.InviteFriendActivity;
import com.example.administrator.mythirddemo.ui.activity.LoginActivity;
import com.example.administrator.mythirddemo.ui.activity.ScanActivity;
import com.example.administrator.mythirddemo.ui.activity.UserSelectLablesActivity;
import com.example.administrator.mythirddemo.ui.activity.WaitDeliverGoodsActivity;

public class UserFragment extends BaseFragment {

    @BindView(R.id.lin_wait_comments)
    LinearLayout lin_wait_comments;
    @BindView(R.id.lin_wait_receive_good)
    LinearLayout lin_wait_receive_good;
    @BindView(R.id.lin_wait_deliver_good)
    LinearLayout lin_wait_deliver_good;
    @BindView(R.id.lin_like)
    LinearLayout lin_like;
    @BindView(R.id.address)
    LinearLayout address;
    @BindView(R.id.invitefriend)
    LinearLayout invitefriend;
    @BindView(R.id.face)
    LinearLayout face;
    @BindView(R.id.cleancache)
    LinearLayout cleancache;
    @BindView(R.id.setcenter)
    LinearLayout setcenter;
    @BindView(R.id.qrcode)
    LinearLayout qrcode;
    @BindView(R.id.label)
    LinearLayout label;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_fragment, container, false);
        // Binds the row views before they are returned; the click handler is wired by the same
        // bind call.
        ButterKnife.bind(this, view);
        return view;
    }


    /**
     * All eleven bound rows share this handler and are told apart by view id.
     */
    @OnClick({R.id.address,R.id.invitefriend, R.id.face, R.id.cleancache, R.id.setcenter, R.id.qrcode, R.id.label, R.id.lin_like, R.id.lin_wait_deliver_good, R.id.lin_wait_receive_good, R.id.lin_wait_comments})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.address://地址详情
                // Login gate: with no user record the target screen is skipped and LoginActivity
                // is opened with a prompt toast.
                if (Common.getUser(getActivity()) == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class)); 
                    Toast.makeText(getActivity(), "请用户先登录!", 1000).show();
                } else {
                    startActivity(new Intent(getContext(), AddressInfoActivity.class));
                }
                break;
            case R.id.invitefriend://邀请好友
                startActivity(new Intent(getActivity(), InviteFriendActivity.class));
                break;
            case R.id.face://实名认证
                startActivity(new Intent(getActivity(), CheckFaceActivity.class));
                break;
            case R.id.cleancache://清理缓存
                // The cache folder's files are counted and deleted one by one.
                long size = 0;
                // The size is summed before each delete, so a file is counted even if its delete
                // fails; two files of 1024 and 2048 bytes give 3072, which getFormatSize turns
                // into a readable size.
                for (File file : Glide.getPhotoCacheDir(getContext()).listFiles()) {
                    size += file.length();
                    file.delete();
                }
                Common.showToast(getContext(),"已清理"+Common.getFormatSize(size));
                break;
            case R.id.setcenter://设置中心
                // Opening the settings screen is left to Common, given only the activity.
                Common.openSetCenter(getActivity());
                break;
            case R.id.qrcode://二维码扫描
                startActivity(new Intent(getActivity(), ScanActivity.class));
                break;
            case R.id.label://我的标签
                if (Common.getUser(getActivity()) == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class)); 
                    Toast.makeText(getActivity(), "请用户先登录!", 1000).show();
                } else {
                    startActivity(new Intent(getActivity(), UserSelectLablesActivity.class));
                }
                break;

            case R.id.lin_like://喜欢的
                if (Common.getUser(getActivity()) == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class)); 
                    Toast.makeText(getActivity(), "请用户先登录!", 1000).show();
                } else {
                    startActivity(new Intent(getActivity(), FavoriteActivity.class));
                }
                break;
            case R.id.lin_wait_deliver_good://待发货
                if (Common.getUser(getActivity()) == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class)); 
                    Toast.makeText(getActivity(), "请用户先登录!", 1000).show();
                } else {
                    // The sendgoodssign extra selects the list in WaitDeliverGoodsActivity: "0"
                    // here, and "1" for both rows below.
                    startActivity(new Intent(getActivity(), WaitDeliverGoodsActivity.class).putExtra("sendgoodssign", "0"));
                }
                break;
            case R.id.lin_wait_receive_good://待收货
                if (Common.getUser(getActivity()) == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class)); 
                    Toast.makeText(getActivity(), "请用户先登录!", 1000).show();
                } else {
                    startActivity(new Intent(getActivity(), WaitDeliverGoodsActivity.class).putExtra("sendgoodssign", "1"));
                }
                break;
            case R.id.lin_wait_comments://待晒单
                if (Common.getUser(getActivity()) == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class)); 
                    Toast.makeText(getActivity(), "请用户先登录!", 1000).show();
                } else {
                    startActivity(new Intent(getActivity(), WaitDeliverGoodsActivity.class).putExtra("sendgoodssign", "1"));
                }
                break;

        }
    }



}
