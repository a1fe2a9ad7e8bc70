package com.fendetia.facesdk.soloader;

/**
 * 人脸库 so 文件的备用存放目录(随包的 so 加载失败时从这里加载)
 */
public class SoDownloadManager {
    public static String mFilePath = System.getProperty("java.io.tmpdir") + "/superid/so";
}
