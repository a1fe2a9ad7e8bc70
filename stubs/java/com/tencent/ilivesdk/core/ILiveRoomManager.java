// Stand-in for Tencent's iLive SDK room manager (com.tencent.ilivesdk.core), which cannot be had here.
// No audio/video service is contacted: rooms (with their hosts) and the push stream are kept in this
// process, and every call answers at once through its callback.
package com.tencent.ilivesdk.core;

import com.tencent.av.TIMAvManager;
import com.tencent.ilivesdk.ILiveCallBack;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ILiveRoomManager {
    public static final String MODULE = "ILiveRoom";
    public static final int ERR_NOT_LOGIN = 1;
    public static final int ERR_ROOM_EXIST = 2;
    public static final int ERR_NO_ROOM = 3;
    public static final int ERR_NOT_HOST = 4;
    public static final int ERR_NO_STREAM = 5;

    private static final ILiveRoomManager INSTANCE = new ILiveRoomManager();

    private final Map<Integer, String> hosts = new HashMap<>();
    private int curRoom;
    private long nextChnlId = 1;
    private long pushChnlId;

    public static ILiveRoomManager getInstance() {
        return INSTANCE;
    }

    /** The logged-in user creates room roomId and becomes its host. */
    public void createRoom(int roomId, ILiveCallBack callBack) {
        String me = ILiveLoginManager.getInstance().getMyUserId();
        if (me == null) {
            callBack.onError(MODULE, ERR_NOT_LOGIN, "not logged in");
        } else if (roomId <= 0) {
            callBack.onError(MODULE, ERR_NO_ROOM, "bad room id " + roomId);
        } else if (hosts.containsKey(roomId) && !me.equals(hosts.get(roomId))) {
            callBack.onError(MODULE, ERR_ROOM_EXIST, "room " + roomId + " has a host");
        } else {
            hosts.put(roomId, me);
            curRoom = roomId;
            callBack.onSuccess(null);
        }
    }

    /** The logged-in user joins room roomId (its host may be on another device). */
    public void joinRoom(int roomId, ILiveCallBack callBack) {
        String me = ILiveLoginManager.getInstance().getMyUserId();
        if (me == null) {
            callBack.onError(MODULE, ERR_NOT_LOGIN, "not logged in");
        } else if (roomId <= 0) {
            callBack.onError(MODULE, ERR_NO_ROOM, "bad room id " + roomId);
        } else {
            curRoom = roomId;
            callBack.onSuccess(null);
        }
    }

    /** Leaves the current room; a host leaving closes it and ends its push stream. */
    public void quitRoom(ILiveCallBack callBack) {
        String me = ILiveLoginManager.getInstance().getMyUserId();
        if (curRoom == 0) {
            callBack.onError(MODULE, ERR_NO_ROOM, "not in a room");
            return;
        }
        if (me != null && me.equals(hosts.get(curRoom))) {
            hosts.remove(curRoom);
            pushChnlId = 0;
        }
        curRoom = 0;
        callBack.onSuccess(null);
    }

    /** The host of the current room starts a push stream. */
    public void startPushStream(ILivePushOption option, ILiveCallBack<TIMAvManager.StreamRes> callBack) {
        String me = ILiveLoginManager.getInstance().getMyUserId();
        if (curRoom == 0 || me == null || !me.equals(hosts.get(curRoom))) {
            callBack.onError(MODULE, ERR_NOT_HOST, "only the host of a room can push");
            return;
        }
        pushChnlId = nextChnlId++;
        callBack.onSuccess(new TIMAvManager.StreamRes(
                Collections.singletonList("stand-in://live/" + curRoom + "/" + pushChnlId), pushChnlId));
    }

    /** Stops the push stream with the channel id that startPushStream answered. */
    public void stopPushStream(long chnlId, ILiveCallBack callBack) {
        if (pushChnlId == 0 || chnlId != pushChnlId) {
            callBack.onError(MODULE, ERR_NO_STREAM, "no push stream " + chnlId);
            return;
        }
        pushChnlId = 0;
        callBack.onSuccess(null);
    }
}
