/*
 * Checks a runtime permission together with WRITE_EXTERNAL_STORAGE for the wrapped activity. When
 * either is missing it requests both, or shows an explanation dialog when the system says a
 * rationale is due. checkPermission returns true only when no runtime request applies or both
 * permissions are already held; otherwise it starts the request and returns false. The activity
 * must then pass its onRequestPermissionsResult arguments here to read the outcome.
 */
package com.fendetia.facesdk.common;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class PermissionChecker {

    private Activity mContext;
    /**
     * One request code serves every request made here, and onRequestPermissionsResult matches on
     * it.
     */
    private final int REQUEST_CODE_REQUEST_PERMISSION = 100;

    public PermissionChecker(Activity mContext) {
        this.mContext = mContext;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public boolean checkPermission(String permission) {
        boolean isGet = false;
        // Runtime grants exist from API 23; below that, install-time grants apply, so true is
        // returned.
        if (Build.VERSION.SDK_INT >= 23) {//6.0才用动态权限
            int targetSdkVersion = mContext.getApplicationContext().getApplicationInfo().targetSdkVersion;
            try {
                // Apps targeting below 23 keep install-time grants even on newer devices.
                if (targetSdkVersion >= Build.VERSION_CODES.M) {
                    // True needs both the requested permission and write storage. If either is
                    // missing, applyPermission asks for them and false is returned; the answer
                    // arrives later through the activity callback.
                    if (ContextCompat.checkSelfPermission(mContext, permission) == PackageManager.PERMISSION_GRANTED) {
                        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            applyPermission( Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        } else {
                            isGet = true;
                        }
                    } else {
                        applyPermission( permission);
                    }
                } else {
                    //targetSdkVersion<23使用旧方式获取权限
                    isGet = true;
                }
            } catch (NoSuchMethodError e) {
                // A NoSuchMethodError from the support-library calls is treated as granted.
                e.printStackTrace();
                isGet = true;
            }
        } else {
            //6.0以下无需动态申请权限
            isGet = true;
        }
        return isGet;
    }

    /**
     * Keeps showDialog from stacking a second dialog. Either dialog button resets it.
     */
    boolean isShow;

    /**
     * If a rationale is due for the requested permission, the explanation dialog is shown instead
     * of a request. Every other branch requests the requested permission and write storage
     * together under the same code.
     */
    private void applyPermission(String permission) {
        // Should we show an explanation?
        if (ActivityCompat.shouldShowRequestPermissionRationale(mContext, permission)) {
            // Explain to the user why the permission is needed
            showDialog();
        } else if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            //没有写权限
            if (!ActivityCompat.shouldShowRequestPermissionRationale(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(mContext,
                        new String[]{permission, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        REQUEST_CODE_REQUEST_PERMISSION);
            } else {
                ActivityCompat.requestPermissions(mContext,
                        new String[]{permission, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        REQUEST_CODE_REQUEST_PERMISSION);
            }
        } else {
            ActivityCompat.requestPermissions(mContext,
                    new String[]{permission, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_CODE_REQUEST_PERMISSION);
        }
    }

    /**
     * Returns whether the first requested permission was granted
     * for the request code used by this checker.
     */
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean isGet = false;
        switch (requestCode) {
            case REQUEST_CODE_REQUEST_PERMISSION:
                // An empty grantResults, as when the request is interrupted, yields false. The
                // write-storage result at index 1 is not read, and any other request code gives
                // false.
                isGet = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                break;
        }

        return isGet;
    }


    /**
     * Shows a non-cancelable dialog whose texts are resolved by name through MResource. Exit
     * finishes the activity; the other button opens this app's system details page through a
     * package: URI. Neither path checks the permission again.
     */
    public void showDialog() {
        if (isShow) {
            return;
        }
        // The flag is set before building, so a second call while the dialog is up returns at
        // once.
        isShow = true;
        AlertDialog.Builder builder = new AlertDialog.Builder( mContext);
        builder.setMessage( MResource.getStringId(mContext,"superid_tips_cameraerrortips"))
                .setCancelable(false)
                .setNegativeButton( MResource.getStringId(mContext,"superid_action_exit"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        isShow = false;
                        mContext.finish();
                    }
                })
                .setPositiveButton( MResource.getStringId(mContext,"superid_action_set"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        isShow = false;
                        Uri packageURI = Uri.parse("package:" + mContext.getPackageName());
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        mContext.startActivity(intent);
                    }
                })
                .show();
    }
}
