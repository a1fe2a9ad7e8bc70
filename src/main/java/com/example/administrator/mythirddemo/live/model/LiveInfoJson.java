/*
 * Read-only holder of one room's host, avRoomId and watchCount; the class has getters and no
 * setters.
 */
package com.example.administrator.mythirddemo.live.model;

/**
 * 直播列表中的一个房间：主播、房间号、观看人数（都是文字，可直接显示）
 */
public class LiveInfoJson {
    private String host;
    private String avRoomId;
    private String watchCount;

    public String getHost() {
        return host;
    }

    public String getAvRoomId() {
        return avRoomId;
    }

    public String getWatchCount() {
        return watchCount;
    }
}
