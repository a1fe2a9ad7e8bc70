/*
 * Process-wide singleton, created eagerly when the class loads, holding the user's own live
 * profile. The class offers setters and no getters, and idStatus reads 0, the audience value,
 * until set.
 */
package com.example.administrator.mythirddemo.live.model;

/**
 * 自己的直播身份：昵称、头像，以及进入直播间的身份（1 主播，0 观众）
 */
public class MySelfInfo {
    private static MySelfInfo ourInstance = new MySelfInfo();

    private String nickName;
    private String avatar;
    private int idStatus;
    private boolean joinRoomWay;

    public static MySelfInfo getInstance() {
        return ourInstance;
    }




    public void setNickName(String nickName) {
        this.nickName = nickName;
    }


    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }


    public void setIdStatus(int idStatus) {
        this.idStatus = idStatus;
    }


    public void setJoinRoomWay(boolean joinRoomWay) {
        this.joinRoomWay = joinRoomWay;
    }
}
