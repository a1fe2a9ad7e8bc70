/*
 * Reads QR codes from the camera preview. The camera opens only when a drawing surface exists and
 * the camera permission is held. surfaceCreated and the permission result may come in either
 * order, and whichever arrives last opens it. Each preview frame goes to onPreviewFrame and is
 * decoded with ZXing; the first success shows the text and closes the camera, and losing the
 * surface also closes it.
 */
package com.example.administrator.mythirddemo.ui.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.base.BaseActivity;
import com.example.administrator.mythirddemo.theme.ColorTextView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;

/**
 * 二维码扫描: the camera's preview frames are read for a QR code; the text found is shown under
 * the preview and the camera is closed.
 */
public class ScanActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    @BindView(R.id.title_name)
    ColorTextView title_name;
    @BindView(R.id.surface_view)
    SurfaceView surface_view;
    @BindView(R.id.tv_result)
    TextView tv_result;
    /**
     * Set while the surface exists and null otherwise; openCamera takes it as the sign that the
     * preview can be drawn.
     */
    private SurfaceHolder holder;
    /**
     * Non-null only while the camera is open and previewing.
     */
    private Camera camera;
    private final QRCodeReader reader = new QRCodeReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        ButterKnife.bind(this);
        title_name.setText("二维码扫描");
        surface_view.getHolder().addCallback(this);
        if (!cameraAllowed()) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 0);
        }
    }

    private boolean cameraAllowed() {
        // Runtime permissions exist only from Android 6.0, so older versions count as allowed.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    @OnClick(R.id.rl_back)
    public void onClick(View view) {
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The grant result is not read here. openCamera checks the permission again, so a denial
        // leaves the camera closed.
        openCamera();
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        holder = surfaceHolder;
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        holder = null;
        closeCamera();
    }

    private void openCamera() {
        // Returns early when the camera is already open, when there is no surface yet, or when
        // permission is missing, so repeated calls do nothing.
        if (camera != null || holder == null || !cameraAllowed()) {
            return;
        }
        try {
            camera = Camera.open();
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            // Releases a half-opened camera, for example when Camera.open throws because another
            // app holds it.
            closeCamera();
            tv_result.setText("无法打开相机");
        }
    }

    private void closeCamera() {
        if (camera != null) {
            // The callback is cleared before stopping, so no further frame reaches onPreviewFrame
            // after release.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        Camera.Size size = cam.getParameters().getPreviewSize();
        try {
            // The whole frame is the luminance source. The first width times height bytes of the
            // default NV21 preview format are the Y plane, which is all ZXing reads.
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(
                    data, size.width, size.height, 0, 0, size.width, size.height, false))));
            tv_result.setText(result.getText());
            // The camera closes after the first decoded code and opens again only when the surface
            // is created anew.
            closeCamera();
        } catch (ReaderException e) {
            // no code in this frame: the next one is read
        }
    }
}
