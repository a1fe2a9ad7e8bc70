/*
 * Holds the current user's session strings as public fields of one eagerly created, process-wide
 * instance. The fields stay null until set, and clean sets all six to the empty string rather than
 * null.
 */
package com.fendetia.facesdk.common;

public class UserInfo {

    private static UserInfo ourInstance = new UserInfo();

    public String mAppToken;
    public String mAvatar;
    public String mName;
    public String mAppUid;
    public String mAppPhone;
    public String mUserInfo;

    public static UserInfo getInstance() {
        return ourInstance;
    }

    private UserInfo() {
    }

    public void clean() {
        mName = "";
        mAppToken = "";
        mAvatar = "";
        mAppUid = "";
        mUserInfo = "";
        mAppPhone = "";
    }
}
