// Stand-in for Tencent's IM SDK user profile (com.tencent.TIMUserProfile), which cannot be had here.
// The app names it only as a parameter type (live.viewinface.ProfileView).
package com.tencent;

public class TIMUserProfile {
}
