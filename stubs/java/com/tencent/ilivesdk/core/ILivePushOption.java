// Stand-in for Tencent's iLive SDK push option (com.tencent.ilivesdk.core), which cannot be had here.
// The app only passes it on to ILiveRoomManager.startPushStream.
package com.tencent.ilivesdk.core;

public class ILivePushOption {
}
