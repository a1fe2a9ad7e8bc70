/*
 * Mutable record of a seller's user profile: uid, nickname, avatar, path, phone number, an int
 * status, roomid and tencentid. Each of the eight fields has both a getter and a setter, so
 * callers can fill or change it piece by piece after creation. Unset string fields read null.
 */
package com.example.administrator.mythirddemo.app.model.bean;

public class SellerUserInfoBean {
    private String uid;
    private String nickname;
    private String avatar;
    private String path;
    private String phonenum;
    /**
     * The only non-string field; it reads 0 until setStatus is called.
     */
    private int status;
    /**
     * roomid is held as a String here, so convert it before passing it where an int room number is
     * needed.
     */
    private String roomid;
    private String tencentid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPhonenum() {
        return phonenum;
    }

    public void setPhonenum(String phonenum) {
        this.phonenum = phonenum;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRoomid() {
        return roomid;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public String getTencentid() {
        return tencentid;
    }

    public void setTencentid(String tencentid) {
        this.tencentid = tencentid;
    }
}
