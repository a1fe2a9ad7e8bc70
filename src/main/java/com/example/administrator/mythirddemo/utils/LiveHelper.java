/*
 * Starts and stops a live push stream through ILiveRoomManager and reports each success to a
 * LiveView. startPush stores the channel ID returned on success in streamChannelID, and stopPush
 * passes that stored ID back, so stopPush needs an earlier successful startPush to address the
 * right stream. onDestory clears the view and context, and both success callbacks check mLiveView
 * for null, so a result that arrives after teardown is dropped.
 */
package com.example.administrator.mythirddemo.utils;

import android.content.Context;

import com.example.administrator.mythirddemo.component.Presenter;
import com.example.administrator.mythirddemo.view.LiveView;
import com.tencent.av.TIMAvManager;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.core.ILivePushOption;
import com.tencent.ilivesdk.core.ILiveRoomManager;

import java.util.Observable;
import java.util.Observer;

public class LiveHelper extends Presenter implements Observer {

    public Context mContext;
    private LiveView mLiveView;
    //  当前推流的 channel ID
    private long streamChannelID;

    public LiveHelper(Context context, LiveView view) {
        mContext = context;
        mLiveView = view;
    }

    @Override
    public void onDestory() {
        mLiveView = null;
        mContext = null;
    }

    @Override
    public void update(Observable o, Object arg) {

    }


    /**
     * 开始直播
     */
    public void startPush(ILivePushOption option){
        ILiveRoomManager.getInstance().startPushStream(option, new ILiveCallBack<TIMAvManager.StreamRes>() {

            @Override
            public void onSuccess(TIMAvManager.StreamRes data) {
                data.getUrls();
                // Kept for stopPush; it stays at its default 0 until a push succeeds, and each
                // later success overwrites it.
                streamChannelID = data.getChnlId();
                if (mLiveView != null) {
                    mLiveView.pushStreamSucc(data);
                }
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {

            }
        });

    }



    /**
     * 停止直播
     */
    public void stopPush(){
        // This uses the channel ID from the most recent successful startPush.
        ILiveRoomManager.getInstance().stopPushStream(streamChannelID, new ILiveCallBack() {

            @Override
            public void onSuccess(Object data) {
                if (mLiveView != null) {
                    mLiveView.stopStreamSucc();
                }
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {

            }
        });
    }
}
