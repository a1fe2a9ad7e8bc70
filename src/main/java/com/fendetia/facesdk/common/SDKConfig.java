package com.fendetia.facesdk.common;

import android.os.Environment;

/**
 * SDK 的公共配置
 */
public class SDKConfig {
    // 人脸图片与头像的临时目录
    public static String TEMP_PATH = Environment.getExternalStorageDirectory().getPath() + "/superid/temp";
}
