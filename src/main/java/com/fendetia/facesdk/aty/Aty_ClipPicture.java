/*
 * Shows a picture with a confirm button; confirming crops the centred square, saves it through
 * SuperIDUtils.saveBitmap under the phone string, and returns RESULT_OK with an isTakePhoto flag.
 * invokeToFaceRegist passes the path, phone and request code as extras, and uses the same code for
 * startActivityForResult.
 */
package com.fendetia.facesdk.aty;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SuperIDUtils;

/**
 * 头像裁剪: 取图片中间的正方形存为 TEMP_PATH/<phone>.JPEG, 以 RESULT_OK 返回
 */
public class Aty_ClipPicture extends Activity {

    private String mImagePath;
    private String mPhone;
    private int mRequestCode;
    private Bitmap mBitmap;

    public static void invokeToFaceRegist(Activity activity, String imagePath, String phone, int requestCode) {
        Intent intent = new Intent(activity, Aty_ClipPicture.class);
        intent.putExtra("imagepath", imagePath);
        intent.putExtra("phone", phone);
        intent.putExtra("requestcode", requestCode);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mImagePath = getIntent().getStringExtra("imagepath");
        mPhone = getIntent().getStringExtra("phone");
        // Defaults to 4 when the extra is missing, which makes isTakePhoto false.
        mRequestCode = getIntent().getIntExtra("requestcode", 4);
        mBitmap = mImagePath == null ? null : BitmapFactory.decodeFile(mImagePath);
        // A missing or unreadable path closes the page at once without setting a result, so the
        // caller receives RESULT_CANCELED.
        if (mBitmap == null) {
            finish();
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ImageView image = new ImageView(this);
        image.setImageBitmap(mBitmap);
        // A height of 0 with weight 1 lets the image take all the space left above the button.
        root.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button sure = new Button(this);
        sure.setText(MResource.getStringId(this, "superid_action_sure"));
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clip();
            }
        });
        root.addView(sure);
        setContentView(root);
    }

    private void clip() {
        // Centre crop: an 800x600 image gives size 600 and offsets of 100 and 0.
        int size = Math.min(mBitmap.getWidth(), mBitmap.getHeight());
        Bitmap square = Bitmap.createBitmap(mBitmap, (mBitmap.getWidth() - size) / 2,
                (mBitmap.getHeight() - size) / 2, size, size);
        // Saves as a quality-80 JPEG; a write error is only printed, so RESULT_OK is still
        // returned.
        SuperIDUtils.saveBitmap(square, mPhone, 80);
        Intent data = new Intent();
        // 3 为拍照得到的图片
        data.putExtra("isTakePhoto", mRequestCode == 3);
        setResult(RESULT_OK, data);
        finish();
    }
}
