/*
 * Builds the "my" page: a header with avatar, nickname and a logout control sits above a swipeable
 * pager that holds UserFragment and MarketHelpFragment as child pages. On each resume it checks
 * whether a user record, a seller record or neither is stored in Common, switches the header
 * between its logged-in and logged-out layouts, and calls LoginHelper.imLogin at most once per
 * role for each fragment instance. Tapping the avatar opens a single-image gallery picker; the
 * chosen file is shown at once, saved as the short avatar and uploaded as a multipart POST, and
 * the upload result reaches the Handler as message code 6, 7 or 8, which shows a toast. Logout
 * clears both records, the short avatar and the saved credentials, resets the avatar and calls
 * imLogout. mLoginHeloper is created in initView during onCreateView, so onResume, logout and
 * onDestroy all rely on the view having been created first.
 */
package com.example.administrator.mythirddemo.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.component.Common;
import com.example.administrator.mythirddemo.component.ImageLoader;
import com.example.administrator.mythirddemo.live.presenters.InitBusinessHelper;
import com.example.administrator.mythirddemo.live.presenters.LoginHelper;
import com.example.administrator.mythirddemo.live.viewinface.LogoutView;
import com.example.administrator.mythirddemo.theme.ColorTextView;
import com.example.administrator.mythirddemo.ui.activity.LoginActivity;
import com.example.administrator.mythirddemo.ui.view.SwipeViewPager;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的页
 *
 */
public class SettingFragment extends BaseFragment implements LogoutView {

    /**
     * Each view field is filled by ButterKnife.bind in onCreateView and stays null until then.
     */
    @BindView(R.id.title_name)
    ColorTextView title_name;
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.right_zx)
    TextView right_zx;
    @BindView(R.id.iv_userimage)
    ImageView iv_userimage;
    @BindView(R.id.viewpager)
    SwipeViewPager mViewpager;
    @BindView(R.id.right_rl)
    RelativeLayout right_rl;
    @BindView(R.id.layoutLoginAfter)
    LinearLayout layoutLoginAfter;
    @BindView(R.id.layoutLoginBefore)
    LinearLayout layoutLoginBefore;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    /**
     * Path of the most recently picked image; commitGoods uploads the file at this path.
     */
    private String photoPath;
    /**
     * Bitmap decoded from the picked file; the Handler shows it again after a successful upload,
     * and setAvatar may replace it with the stored short avatar.
     */
    private Bitmap bitmap;
    /**
     * Created in initView and used by onResume, logout and onDestroy.
     */
    private LoginHelper mLoginHeloper;

    /**
     * 创建实例
     *
     * @return
     */
    public static SettingFragment newInstance() {
        // The bundle is empty and no arguments are read back, so newInstance only wraps the
        // constructor.
        Bundle args = new Bundle();
        SettingFragment fragment = new SettingFragment();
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
        View view = inflater.inflate(R.layout.settingfragment, container, false);
        // Binding must happen before initView, because initView writes to title_name and
        // mViewpager.
        ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    /**
     * Both flags start true and become false after the first imLogin for their role, so repeated
     * resumes don't log in again; logout does not reset them, so a later login in the same
     * instance makes no imLogin call.
     */
    private Boolean isLogin = true;
    private Boolean isSellerLogin = true;

    @Override
    public void onResume() {
        super.onResume();
        // These checks only log which getter variants return null; they change no state.
        if (Common.getUser() != null) {
            Log.d("BaseActivity", "不等于空------>onCreate");
        }
        if (Common.getUser(getContext()) != null) {
            Log.d("BaseActivity", "不等于空1------>onCreate");
        }
        if (Common.getUser() == null) {
            Log.d("BaseActivity", "不等于空2------>onCreate");
        }
        if (Common.getUser(getContext()) == null) {
            Log.d("BaseActivity", "不等于空3------>onCreate");
        }
        if (Common.getSellerUserInfoBean() != null) {
            Log.d("BaseActivity", "不等于空4------>onCreate");
        }
        if (Common.getSellerUserInfoBean(getContext()) != null) {
            Log.d("BaseActivity", "不等于空5------>onCreate");
        }
        if (Common.getSellerUserInfoBean() == null) {
            Log.d("BaseActivity", "不等于空6------>onCreate");
        }
        if (Common.getSellerUserInfoBean(getContext()) == null) {
            Log.d("BaseActivity", "不等于空7------>onCreate");
        }

        // Three branches cover user only, seller only and neither; with the non-short-circuit &
        // both getters are always called. If both records exist, no branch runs and the header
        // keeps whatever state it had before.
        if (Common.getUser() != null & Common.getSellerUserInfoBean() == null) {
            right_rl.setVisibility(View.VISIBLE);
            if (isLogin == true) {
                Log.d("BaseActivity", "isLogin1------>onCreate");
                // The Tencent id comes from the context-taking getter, while the branch test uses
                // the no-argument one.
                mLoginHeloper.imLogin(Common.getUser(getContext()).getTencentid());
                isLogin = false;
            } else {
                Log.d("BaseActivity", "isLogin2------>onCreate");
            }
            Log.d("BaseActivity", "用户有值------>onCreate");
            Log.d("BaseActivity", Common.getUser(getContext()).getUid() + "------>onCreate");
            loginAfter();
        }
        if (Common.getSellerUserInfoBean() != null & Common.getUser() == null) {
            right_rl.setVisibility(View.VISIBLE);
            if (isSellerLogin == true) {
                Log.d("BaseActivity", "isSellerLogin------>onCreate");
                mLoginHeloper.imLogin(Common.getSellerUserInfoBean(getContext()).getTencentid());
                isSellerLogin = false;
            } else {
                Log.d("BaseActivity", "isSellerLogin2------>onCreate");

            }

            Log.d("BaseActivity", "商家有值------>onCreate");
            sellerLoginAfter();
        }
        // loginBefore and sellerLoginBefore set the same three views to the same values, so
        // calling both gives the same result as calling one.
        if (Common.getSellerUserInfoBean() == null & Common.getUser() == null) {
            right_rl.setVisibility(View.INVISIBLE);
            Log.d("BaseActivity", "用户商家都没值------>onCreate");
            loginBefore();
            sellerLoginBefore();
        }
    }

    /**
     * 初始化界面
     *
     * @param view
     */
    private void initView(View view) {
        InitBusinessHelper.initApp(getContext());
        mLoginHeloper = new LoginHelper(getContext(), this);

        title_name.setText("我的");
        // Two tabs are built on the child fragment manager, so the pages are nested inside this
        // fragment and share its lifecycle.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getChildFragmentManager(), FragmentPagerItems.with(getContext())
                .add("用户版", UserFragment.class)
                .add("商家版", MarketHelpFragment.class)
                .create());
        mViewpager.setAdapter(adapter);
    }

    /**
     * Created without a Looper argument, so it runs on the thread that constructs the fragment;
     * commitGoods posts 6 for a reported success, 7 for any other result value and 8 for a network
     * failure.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 上传结果回来时页面可能已关闭
            if (!isAdded()) return;
            switch (msg.what) {
                case 6:
                    Toast.makeText(getContext(), "上传成功", Toast.LENGTH_SHORT).show();
                    iv_userimage.setImageBitmap(null);
                    iv_userimage.setImageBitmap(bitmap);
                    break;
                case 7:
                    Toast.makeText(getContext(), "服务器升级中，等会再上传吧", Toast.LENGTH_SHORT).show();
                    break;
                case 8:
                    Toast.makeText(getContext(), "网络出错", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @OnClick({R.id.right_zx, R.id.iv_userimage, R.id.btnLogin})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_userimage:
                // 仅商家登录时不能修改头像
                if (Common.getSellerUserInfoBean() != null & Common.getUser() == null) {
                } else {
                    getPhoto();
                }
                break;
            case R.id.right_zx:
//                退出登录  用户的登录信息都删除
                Common.setShortAvatar(null, getActivity());
                // Logout clears the "phonenum" and "password" keys from both the "config" and
                // "config_seller" preference files; commit writes them synchronously before the UI
                // is reset.
                SharedPreferences sp = getActivity().getSharedPreferences("config", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                Common.setUser(null, getActivity());
                editor.remove("phonenum");
                editor.remove("password");
                // 提交数据存入到xml文件中
                editor.commit();

                SharedPreferences sp_seller = getActivity().getSharedPreferences("config_seller", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor_seller = sp_seller.edit();
                Common.setSellerUserInfoBean(null, getActivity());
                editor_seller.remove("phonenum");
                editor_seller.remove("password");
                // 提交数据存入到xml文件中
                editor_seller.commit();


                // The placeholder replaces any avatar bitmap or remote image that was showing.
                iv_userimage.setImageResource(R.mipmap.avatar_placeholder);
                Common.setShortAvatar(null, getContext());

                loginBefore();
                sellerLoginBefore();
                // imLogout runs after the UI is reset; its logoutSucc and logoutFail callbacks
                // below do nothing.
                mLoginHeloper.imLogout();

                break;
            case R.id.btnLogin:
                startActivity(new Intent(getActivity(), LoginActivity.class));
                break;

        }
    }

    @Override
    public void onDestroy() {
        // The helper is released before super.onDestroy; it exists only if onCreateView ran.
        mLoginHeloper.onDestory();
        super.onDestroy();
    }

    private void getPhoto() {
        //  设置相机选项
        FunctionConfig.Builder functionConfigBuilder = new FunctionConfig.Builder()
                .setEnableCamera(false)
                .setEnableEdit(false)
                .setEnableCrop(false)
                .setEnableRotate(false)
                .setCropSquare(false)
                .setEnablePreview(true);
        FunctionConfig functionConfig = functionConfigBuilder.build();
        // 打开图片选择
        GalleryFinal.openGallerySingle(0, functionConfig, new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                // A null or empty result list leaves the avatar, the path and the upload
                // untouched; only the first photo is used.
                if (resultList != null && resultList.size() > 0) {
                    // The short avatar is set to the new path before the upload, so setAvatar
                    // shows the local file on later resumes even if the upload then fails.
                    Common.setShortAvatar(null, getContext());
                    photoPath = resultList.get(0).getPhotoPath();
                    bitmap = BitmapFactory.decodeFile(resultList.get(0).getPhotoPath());
                    iv_userimage.setImageBitmap(null);
                    iv_userimage.setImageBitmap(bitmap);
                    Common.setShortAvatar(photoPath, getContext());
                    commitGoods();

                }
            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {

            }
        });
    }

    /**
     * The upload runs only if BitmapFactory could decode the picked file, since decodeFile returns
     * null for an unreadable image; the uid is read from the user record.
     */
    private void commitGoods() {
        if (bitmap != null) {
            String httpurl = Common.getHostName() + "/appuser/editUseravatar";
            RequestParams params = new RequestParams();
            params.addBodyParameter("uid", Common.getUser(getContext()).getUid());
            // The image goes as the multipart part "file" with MIME type image/jpg.
            params.addBodyParameter("file", new File(photoPath), "image/jpg");
            HttpUtils httpUtils = new HttpUtils();

            // onSuccess parses the body: {"result":"success"} posts 6 and any other value posts 7;
            // a JSONException is only printed and posts nothing, and onFailure posts 8.
            httpUtils.send(HttpRequest.HttpMethod.POST, httpurl, params, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    Log.e("0000", "00000+path" + photoPath);
                    try {
                        JSONObject resultJson = new JSONObject(responseInfo.result.toString());
                        String result = resultJson.getString("result");
                        if (result.equals("success")) {
                            handler.sendEmptyMessage(6);
                            Log.e("1111", "成功");
                        } else {
                            handler.sendEmptyMessage(7);
                            Log.e("1111", "失败");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    handler.sendEmptyMessage(8);
                }
            });
        }

    }

    //登录之前
    void loginBefore() {
        // Hides the logout area and the logged-in layout and shows the login prompt.
        right_rl.setVisibility(View.INVISIBLE);
        layoutLoginAfter.setVisibility(View.INVISIBLE);
        layoutLoginBefore.setVisibility(View.VISIBLE);

    }

    //登录之后
    void loginAfter() {
        // Fills the header from the user record, with the phone number used as the nickname.
        right_rl.setVisibility(View.VISIBLE);
        right_zx.setText("注销");
//        设置头像
        setAvatar(Common.getUser(getContext()).getAvatar());

        layoutLoginAfter.setVisibility(View.VISIBLE);
        layoutLoginBefore.setVisibility(View.INVISIBLE);
        nickname.setText(Common.getUser(getContext()).getPhonenum());
    }

    //    商家登录之前
    void sellerLoginBefore() {
        right_rl.setVisibility(View.INVISIBLE);
        layoutLoginAfter.setVisibility(View.INVISIBLE);
        layoutLoginBefore.setVisibility(View.VISIBLE);

    }

    //        商家登录之后
    void sellerLoginAfter() {
        // Fills the header from the seller record, with the seller's nickname in the nickname
        // view.
        right_rl.setVisibility(View.VISIBLE);
        right_zx.setText("注销");
        //        设置头像
        setAvatar(Common.getSellerUserInfoBean(getActivity()).getAvatar());
        layoutLoginAfter.setVisibility(View.VISIBLE);
        layoutLoginBefore.setVisibility(View.INVISIBLE);
        nickname.setText(Common.getSellerUserInfoBean().getNickname());
    }

    /**
     * 设置头像
     *
     * @param img
     */
    void setAvatar(String img) {
//                        设置头像  是用户改的 获取改掉的头像来设置
        Log.e("haha", img + " 111111111111");
        if (img !=null && !img.equals("")){

            if (Common.getSellerUserInfoBean() != null & Common.getUser() == null) {
//            商家登录  设置图片
                ImageLoader.load(getContext(), img, iv_userimage);
            }else if (Common.getShortAvatar(getContext()) != null & img != null) {
        //                        设置头像
                bitmap = BitmapFactory.decodeFile(Common.getShortAvatar(getContext()));
                iv_userimage.setImageBitmap(null);
                iv_userimage.setImageBitmap(bitmap);

            } else if (img != null) {
                ImageLoader.loadAll(getContext(), img, iv_userimage);
            }
        }

    }

    /**
     * LogoutView callbacks; logout results from LoginHelper are ignored.
     */
    @Override
    public void logoutSucc() {
    }

    @Override
    public void logoutFail() {
    }
}
