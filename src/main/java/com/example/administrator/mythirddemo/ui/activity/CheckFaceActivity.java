package com.example.administrator.mythirddemo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.example.administrator.mythirddemo.base.BaseActivity;
import com.fendetia.facesdk.SuperID;

public class CheckFaceActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //第一步 在主界面初始化

        SuperID.initFaceSDK(this);
        //第二步 功能调用

        // 已登录(缓存了access_token)时SDK用用户身份获取, 否则用app身份获取
        SuperID.getFaceFeatures(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // This switches on resultCode, not requestCode. 112 forwards the "facedata" string to
        // CheckFaceResult and closes this screen; back from the SDK closes it, and any other
        // result shows a failure toast and closes it.
        switch (resultCode) {
            case 112:
                Intent intent = new Intent(CheckFaceActivity.this, CheckFaceResult.class);
                intent.putExtra("facedata", data.getStringExtra("facedata"));
                startActivity(intent);
                finish();
                break;
            case RESULT_CANCELED:
                finish();
                break;
            default:
                Toast.makeText(CheckFaceActivity.this, "获取人脸信息失败", Toast.LENGTH_SHORT).show();
                finish();
                break;
        }
    }

}
