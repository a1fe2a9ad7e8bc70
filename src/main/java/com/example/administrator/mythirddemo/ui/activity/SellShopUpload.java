/*
 * Lets a seller publish a new goods item, or edit an existing one, with a photo, a name, a tag
 * price, a sale price and a stock count. When the launching intent carries a DataBean under
 * "data", the form is prefilled and the screen runs in edit mode; otherwise it creates a new item.
 * onCreate binds the views and then staggers four slide-in animations through the handler. Tapping
 * the image opens a single-photo gallery picker, and tapping the right title text validates the
 * form and posts it with xUtils. The HTTP callbacks report back by sending message codes to the
 * handler, which confirms success and opens SellerShopActivity, or restores the publish button
 * after a failure.
 */
package com.example.administrator.mythirddemo.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.bumptech.glide.Glide;
import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.app.model.bean.SellerShopBean;
import com.example.administrator.mythirddemo.base.BaseActivity;
import com.example.administrator.mythirddemo.component.Common;
import com.example.administrator.mythirddemo.utils.AllUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public  class SellShopUpload extends BaseActivity implements View.OnClickListener {

    private ImageView iv;
    private EditText et_name,et_diaopai,et_xiaoshou,et_num;
    private RelativeLayout left_back;
    private TextView right_tv;
    private com.example.administrator.mythirddemo.theme.ColorTextView meddle_title;
    private TranslateAnimation animation1,animation2,animation3,animation4;


    private LinearLayout ll_1,ll_2,ll_3,ll_4;
    private Bitmap bitmap;

    private ArrayList<String> path;
    private TextView tv_showloading;

    private RelativeLayout rl_collect_clear;

    /**
     * Set only after the gallery returns at least one photo; create mode requires it, and edit
     * mode uses it to decide whether to attach a new file.
     */
    private boolean hasSelectPhoto = false;

    /**
     * Non-null only when the intent supplied an item to edit; commitGoods reads its id and its
     * picture name in edit mode.
     */
    private SellerShopBean.DataBean data = null;//修改的状态下

    private boolean isEdit = false;//this is edit state;
    /**
     * Path of the picked photo, sent as the upload file; it stays null until a pick succeeds.
     */
    private String photoPath;

    /**
     * Message codes: 2 to 5 reveal the four form rows, 6 means the item was saved, 7 means the
     * server refused it or sent an unreadable reply, and 8 means a network failure.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2://animation1
                    // Each row is made visible just before its animation is attached, so it slides
                    // in from the side instead of appearing at once.
                    ll_1.setVisibility(View.VISIBLE);
                    ll_1.setAnimation(animation1);
                    break;
                case 3://animation2
                    ll_2.setVisibility(View.VISIBLE);
                    ll_2.setAnimation(animation2);
                    break;
                case 4://animation3
                    ll_3.setVisibility(View.VISIBLE);
                    ll_3.setAnimation(animation3);
                    break;
                case 5://animation4
                    ll_4.setVisibility(View.VISIBLE);
                    ll_4.setAnimation(animation4);
                    break;
                case 6://upload_succ
                    Toast.makeText(SellShopUpload.this, "上传成功", Toast.LENGTH_SHORT).show();

                    Intent intent = new Intent(SellShopUpload.this,SellerShopActivity.class);
                    startActivity(intent);
                    finish();
                    break;
                case 7://fail
                    // Codes 7 and 8 hide the loading text and bring back the publish button so the
                    // user can try again.
                    tv_showloading.setVisibility(View.INVISIBLE);
                    right_tv.setVisibility(View.VISIBLE);
                    Toast.makeText(SellShopUpload.this, "服务器升级中，等会再上传吧", Toast.LENGTH_SHORT).show();
                    break;

                case 8:
                    tv_showloading.setVisibility(View.INVISIBLE);
                    right_tv.setVisibility(View.VISIBLE);
                    Toast.makeText(SellShopUpload.this, "网络出错", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sellshop_upload);
        findView();
        setAnimation();
    }


    private void setAnimation() {
        // Each row starts offset to the right by AllUtils.getWidth(this) and slides to its place
        // over 800 ms; if that call returns 1080, a row moves from x=1080 to x=0.
        animation1=new TranslateAnimation(AllUtils.getWidth(this),0,0,0);
        animation1.setDuration(800);
        animation2=new TranslateAnimation(AllUtils.getWidth(this),0,0,0);
        animation2.setDuration(800);
        animation3=new TranslateAnimation(AllUtils.getWidth(this),0,0,0);
        animation3.setDuration(800);
        animation4=new TranslateAnimation(AllUtils.getWidth(this),0,0,0);
        animation4.setDuration(800);
        // Delays of 0, 150, 300 and 450 ms start the rows one after another, so row 4 begins while
        // row 1 is still in the middle of its 800 ms slide.
        handler.sendEmptyMessageDelayed(2,0);
        handler.sendEmptyMessageDelayed(3,150);
        handler.sendEmptyMessageDelayed(4,300);
        handler.sendEmptyMessageDelayed(5,450);
    }

    private void findView() {
        left_back= (RelativeLayout) findViewById(R.id.rl_back);
        meddle_title= (com.example.administrator.mythirddemo.theme.ColorTextView) findViewById(R.id.title_name);
        right_tv= (TextView) findViewById(R.id.right_tv);
        rl_collect_clear= (RelativeLayout) findViewById(R.id.rl_collect_clear);
        tv_showloading= (TextView) findViewById(R.id.tv_showloading);

        iv= (ImageView) findViewById(R.id.iv);
        et_name= (EditText) findViewById(R.id.et_name);
        et_diaopai= (EditText) findViewById(R.id.et_diaopai);
        et_xiaoshou= (EditText) findViewById(R.id.et_xiaoshou);
        et_num= (EditText) findViewById(R.id.et_num);

        ll_1= (LinearLayout) findViewById(R.id.ll_1);
        ll_2= (LinearLayout) findViewById(R.id.ll_2);
        ll_3= (LinearLayout) findViewById(R.id.ll_3);
        ll_4= (LinearLayout) findViewById(R.id.ll_4);

        iv.setOnClickListener(this);
        left_back.setOnClickListener(this);

        rl_collect_clear.setVisibility(View.VISIBLE);
        meddle_title.setText("发布商品");
        right_tv.setText("发布");
        right_tv.setVisibility(View.VISIBLE);
        right_tv.setOnClickListener(this);

        // An item passed under "data" switches the screen to edit mode and prefills the picture
        // and the four fields; any exception while doing so is caught and ignored.
        try{
            data = (SellerShopBean.DataBean) getIntent().getSerializableExtra("data");
            if(data!=null){
                isEdit = true;

                // If the stored picture cannot be loaded, the takephoto placeholder is shown in
                // its place.
                Glide.with(this).load(data.getSqpicture()).error(R.mipmap.takephoto).into(iv);

                et_name.setText(data.getCommodityname());
                et_num.setText(data.getQuantity());
                et_xiaoshou.setText(data.getDiscountprice());
                et_diaopai.setText(data.getCostprice());

            }

        }catch (Exception e){

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv:
                getPhoto();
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
        // The gallery only lets the user pick one existing picture, with preview; camera, editing,
        // cropping and rotating are all turned off.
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
                // A null or empty result leaves the previous photo, path and flag as they were.
                if (resultList != null && resultList.size() > 0) {
                    photoPath = resultList.get(0).getPhotoPath();
                    Log.e("000000","1111111111"+photoPath);
                    bitmap = BitmapFactory.decodeFile(resultList.get(0).getPhotoPath());
                    iv.setImageBitmap(null);
                    iv.setImageBitmap(bitmap);
                    hasSelectPhoto = true;
                }
            }
            // A cancelled or failed pick changes nothing on the screen.
            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {
            }
        });
    }

    private void commitGoods() {
        // Only a new item needs a photo; an edit may keep the picture it already has.
        if(!isEdit) {
            if(!hasSelectPhoto) {
                Toast.makeText(this, "请选择图片...", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // Fields are checked in on-screen order, and the first empty one stops the commit with a
        // prompt; whitespace-only text counts as filled because TextUtils.isEmpty checks length
        // only.
        if(TextUtils.isEmpty(et_name.getText())){
            Toast.makeText(this, "请填写商品名称...", Toast.LENGTH_SHORT).show();
            return;
        }
        if(TextUtils.isEmpty(et_diaopai.getText())){
            Toast.makeText(this, "请填写商品吊牌价...", Toast.LENGTH_SHORT).show();
            return;
        }
        if(TextUtils.isEmpty(et_xiaoshou.getText())){
            Toast.makeText(this, "请填写商品名称现售价...", Toast.LENGTH_SHORT).show();
            return;
        }
        if(TextUtils.isEmpty(et_num.getText())){
            Toast.makeText(this, "请填写商品库存量...", Toast.LENGTH_SHORT).show();
            return;
        }
        // Swapping the publish button for the loading text blocks a second tap until the handler
        // brings the button back after a failure.
        tv_showloading.setVisibility(View.VISIBLE);
        right_tv.setVisibility(View.INVISIBLE);
        String httpurl = Common.getHostName() + "/appsqcommodity/save2";
        RequestParams params = new RequestParams();
        params.addBodyParameter("commodityname",et_name.getText().toString());
        params.addBodyParameter("quantity",et_num.getText().toString());
        params.addBodyParameter("costprice",et_diaopai.getText().toString());
        params.addBodyParameter("discountprice",et_xiaoshou.getText().toString());

        // Edit mode posts to the edit endpoint with the item id and the current picture's file
        // name, taken after the last slash: ".../img/a1.jpg" gives "a1.jpg". A new file is
        // attached only if the user picked one.
        if(isEdit) {
            httpurl = Common.getHostName() + "/appsqcommodity/edit";
            params.addBodyParameter("sqcommodity_id",data.getSqcommodity_id());
            String imgname = data.getSqpicture().substring(data.getSqpicture().lastIndexOf('/')+1,data.getSqpicture().length());
            Log.e("00000","00000"+imgname);
            params.addBodyParameter("sqpicture",imgname);

            if(hasSelectPhoto) {
                params.addBodyParameter("file",new File(photoPath),"image/jpg");
            }
        }else {
            // Create mode tags the item with the logged-in seller's uid and always attaches the
            // picked photo.
            params.addBodyParameter("sq_id", Common.getSellerUserInfoBean(this).getUid());
            params.addBodyParameter("file",new File(photoPath),"image/jpg");
        }

        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, httpurl, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.e("0000","00000+path"+photoPath);
                try {
                    // A reply whose result equals 1 counts as saved; any other value, or a body
                    // that is not JSON or has no result, leads to message 7.
                    JSONObject obj = new JSONObject(responseInfo.result.toString());
                    int result = obj.getInt("result");
                    if (result == 1) {
                        handler.sendEmptyMessage(6);
                    } else {
                        handler.sendEmptyMessage(7);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(7);
                }
            }
            @Override
            public void onFailure(HttpException e, String s) {
                // Transport failures send code 8, which is kept separate from a server refusal.
                handler.sendEmptyMessage(8);
            }
        });
    }
    /**
     * Compresses the bitmap to JPEG at quality 100 into memory and returns the bytes; closing a
     * ByteArrayOutputStream keeps its contents, so toByteArray still works after close.
     */
    public byte[] getBitmapByte(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        try {
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return out.toByteArray();
    }

}
