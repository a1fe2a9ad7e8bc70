/*
 * Keeps the current room's details in static fields, so every caller in the process shares one
 * copy and setting a new room overwrites the last. Only roomNum and title have getters; roomNum
 * reads 0 and title reads null until their setters run.
 */
package com.example.administrator.mythirddemo.live.model;

/**
 * 当前直播间：房间号、主播 IM 账号、名称、头像、标题
 */
public class CurLiveInfo {
    private static int roomNum;
    private static String hostID;
    private static String hostName;
    private static String hostAvator;
    private static String title;

    public static int getRoomNum() {
        return roomNum;
    }

    public static void setRoomNum(int roomNum) {
        CurLiveInfo.roomNum = roomNum;
    }


    public static void setHostID(String hostID) {
        CurLiveInfo.hostID = hostID;
    }


    public static void setHostName(String hostName) {
        CurLiveInfo.hostName = hostName;
    }


    public static void setHostAvator(String hostAvator) {
        CurLiveInfo.hostAvator = hostAvator;
    }

    public static String getTitle() {
        return title;
    }

    public static void setTitle(String title) {
        CurLiveInfo.title = title;
    }
}
