/*
 * Lets the user pick one gallery image, write some text, choose one of two options, and post all
 * of it as a multipart POST. Clicks on the five bound views all go to onClick, which sends them by
 * id to getPhoto, the two option toggles, finish or commitGoods. getPhoto fills photoPath, bitmap
 * and hasSelectPhoto. commitGoods reads those fields and flag, checks the input, swaps the send
 * button for a loading label and sends the request. The request callback posts message code 6, 7
 * or 8 to handler, which either closes the screen or puts the send button back.
 */
package com.example.administrator.mythirddemo.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.example.administrator.mythirddemo.base.BaseActivity;
import com.example.administrator.mythirddemo.component.Common;
import com.example.administrator.mythirddemo.theme.ColorTextView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopCircleActivity extends BaseActivity {


    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.title_name)
    ColorTextView title_name;
    @BindView(R.id.rl_collect_clear)
    RelativeLayout rl_collect_clear;
    @BindView(R.id.right_tv)
    TextView right_tv;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.edt_said)
    EditText edt_said;
    @BindView(R.id.tv_showloading)
    TextView tv_showloading;
    @BindView(R.id.national)
    ImageView national;
    @BindView(R.id.city)
    ImageView city;


    //    bitmap
    private Bitmap bitmap;
    //    是否已选择图片
    private boolean hasSelectPhoto = false;
    /**
     * Set only by the gallery callback and read by commitGoods to build the uploaded file part. It
     * stays null until a photo is picked, which is why commitGoods checks hasSelectPhoto first.
     */
    private String photoPath;//图片路径
    /**
     * Sent as the "state" parameter. It starts as "1", the value the city option sets, so a post
     * made without tapping either option goes out as "1".
     */
    private String flag = "1";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_circle);
        ButterKnife.bind(this);
        rl_collect_clear.setVisibility(View.VISIBLE);
        right_tv.setText("发送");
        title_name.setText("商圈");
    }

    /**
     * ButterKnife routes clicks on these five views here, and the view id picks the branch.
     */
    @OnClick({R.id.rl_back, R.id.right_tv, R.id.iv,R.id.national,R.id.city})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv:
                getPhoto();
                break;
            case R.id.national:
                // national and city act as a pair: each tap swaps the two icons and overwrites
                // flag, so the last tap wins.
                national.setImageResource(R.mipmap.onclik_y);
                city.setImageResource(R.mipmap.onclik_n);
                flag = "0";
                break;
            case R.id.city:
                city.setImageResource(R.mipmap.onclik_y);
                national.setImageResource(R.mipmap.onclik_n);
                flag = "1";
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.right_tv:
                commitGoods();
                break;
        }
    }

    private void getPhoto() {
        // Camera, editing, cropping and rotation are off and preview is on, and openGallerySingle
        // hands back a single picked photo.
        FunctionConfig functionConfig = new FunctionConfig.Builder()
                .setEnableCamera(false)
                .setEnableEdit(false)
                .setEnableCrop(false)
                .setEnableRotate(false)
                .setCropSquare(false)
                .setEnablePreview(true)
                .build();
        GalleryFinal.openGallerySingle(0, functionConfig, new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                //选中的图片所有集合
                if (resultList != null && resultList.size() > 0) {
                    // Only the first entry is used. The path is kept for the upload and the bitmap
                    // is only a preview.
                    photoPath = resultList.get(0).getPhotoPath();
                    bitmap = BitmapFactory.decodeFile(resultList.get(0).getPhotoPath());
                    iv.setImageBitmap(null);
                    iv.setImageBitmap(bitmap);
                    // Gates commitGoods and stays true even if a later pick fails.
                    hasSelectPhoto = true;
                }
            }

            // Failure is ignored, so any earlier selection stays in place.
            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {

            }
        });
    }


    /**
     * Turns the request outcome into UI changes by message code: 6 is success, 7 is a reply the
     * server rejected or that could not be parsed, and 8 is a failed request.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 6:
                    Toast.makeText(ShopCircleActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                    // The screen closes on success, so the loading state is not reset here.
                    finish();
                    break;
                case 7:
                    // Codes 7 and 8 undo the loading state set in commitGoods so the user can try
                    // again.
                    tv_showloading.setVisibility(View.INVISIBLE);
                    right_tv.setVisibility(View.VISIBLE);
                    Toast.makeText(ShopCircleActivity.this, "服务器升级中，等会再上传吧", Toast.LENGTH_SHORT).show();
                    break;
                case 8:
                    tv_showloading.setVisibility(View.INVISIBLE);
                    right_tv.setVisibility(View.VISIBLE);
                    Toast.makeText(ShopCircleActivity.this, "网络出错", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    private void commitGoods() {

        // The photo is checked before the text, and the first failing check shows a toast and
        // returns before any UI change or request.
        if (!hasSelectPhoto) {
            Toast.makeText(this, "请选择图片...", Toast.LENGTH_SHORT).show();
            return;
        }

        // True for null or zero-length text, so text made only of spaces passes.
        if (TextUtils.isEmpty(edt_said.getText())) {
            Toast.makeText(this, "请发表文字", Toast.LENGTH_SHORT).show();
            return;
        }
        // Hiding the send button blocks repeat taps while the request runs. Only codes 7 and 8
        // bring it back.
        tv_showloading.setVisibility(View.VISIBLE);
        right_tv.setVisibility(View.INVISIBLE);

        // The base host comes from the system property "app.host" and falls back to the built-in
        // default when that property is unset.
        String httpurl = System.getProperty("app.host", "http://shop-api.example") + "/appsqdynamics/save";
        RequestParams params = new RequestParams();
        params.addBodyParameter("sqdynamicscontent", edt_said.getText().toString());
        params.addBodyParameter("sqinformatio_id", Common.getSellerUserInfoBean(this).getUid());
        // The picked file is sent as image/jpg whatever its real format.
        params.addBodyParameter("file", new File(photoPath), "image/jpg");
        params.addBodyParameter("state",flag);


        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, httpurl, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.e("0000", "00000+path" + photoPath);
                JSONObject jsonObject = null;
                try {
                    // Example: a body of {"result":"fail"} sends 7. A body that is not JSON, or
                    // has no "result" key, throws JSONException and also ends in 7.
                    jsonObject = new JSONObject(responseInfo.result.toString());
                    if (jsonObject.getString("result").equals("success")) {
                        handler.sendEmptyMessage(6);
                        Log.e("1111", "成功");
                    } else {
                        handler.sendEmptyMessage(7);
                        Log.e("1111", "失败");
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                    handler.sendEmptyMessage(7);
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                // Any transport or HTTP error ends in code 8.
                handler.sendEmptyMessage(8);
            }
        });
    }


}
