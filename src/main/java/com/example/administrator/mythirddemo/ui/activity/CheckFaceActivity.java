package com.example.administrator.mythirddemo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.example.administrator.mythirddemo.base.BaseActivity;
import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.common.Cache;

public class CheckFaceActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //第一步 在主界面初始化

        SuperID.initFaceSDK(this);
        //第二步 功能调用

        //获取Token
        String token = Cache.getCached(this, "access_token");
        // The face capture is only started when no access token is cached. Otherwise the activity
        // stays open without launching anything.
        if (token.equals("")) {
            SuperID.getFaceFeatures(this);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // This switches on resultCode, not requestCode. 112 forwards the "facedata" string to
        // CheckFaceResult and closes this screen, while 113 only shows a failure toast.
        switch (resultCode) {
            case 112:
                Intent intent = new Intent(CheckFaceActivity.this, CheckFaceResult.class);
                intent.putExtra("facedata", data.getStringExtra("facedata"));
                startActivity(intent);
                finish();
                break;
            case 113:
                Toast.makeText(CheckFaceActivity.this, "获取人脸信息失败", Toast.LENGTH_SHORT).show();
                break;
        }
    }

}
