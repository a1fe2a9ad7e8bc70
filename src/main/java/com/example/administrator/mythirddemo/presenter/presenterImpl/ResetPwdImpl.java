/*
 * Resets a password from a map of request parameters and turns the raw server reply into a success
 * or failure message for the view. The constructor builds the model. loadResetPwdInfo subscribes
 * to the model's string observable after the RxUtil scheduler transformer. In onNext it parses
 * each reply as JSON and calls addResetPwdInfo or showResetPwdFailure. A transport error and a bad
 * reply both end in the same failure text.
 */
package com.example.administrator.mythirddemo.presenter.presenterImpl;

import android.util.Log;

import com.example.administrator.mythirddemo.app.model.ResetPwdDataImpl;
import com.example.administrator.mythirddemo.app.model.contract.ResetPwdData;
import com.example.administrator.mythirddemo.presenter.presenter.ResetPwd;
import com.example.administrator.mythirddemo.utils.RxUtil;
import com.example.administrator.mythirddemo.view.ResetPwdView;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class ResetPwdImpl implements ResetPwd {
    private ResetPwdView resetPwdView;
    private ResetPwdData resetPwdData;
    public ResetPwdImpl(ResetPwdView resetPwdView){
        this.resetPwdView = resetPwdView;
        this.resetPwdData = new ResetPwdDataImpl();
    }
    @Override
    public void loadResetPwdInfo(Map<String, String> map) {
        // The map goes to the model unchanged. This class neither reads nor checks its keys.
        resetPwdData.loadResetPwdInfo(map)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The exception is logged as a string under DataSwt, without its stack
                        // trace.
                        Log.e("DataSwt",""+e);
                        resetPwdView.showResetPwdFailure("修改密码失败");
                    }

                    @Override
                    public void onNext(String myData) {
                        try {
                            JSONObject jsonObject = new JSONObject(myData);
                            // 0 means success; any other value yields the failure text.
                            int status = jsonObject.getInt("status");
                            // For example, a reply of {"status":0} reaches addResetPwdInfo, while
                            // {"status":2} reaches showResetPwdFailure.
                            if (status == 0) {
                                resetPwdView.addResetPwdInfo("密码修改成功");
                            }else{
                                resetPwdView.showResetPwdFailure("修改密码失败");
                            }
                        } catch (JSONException e) {
                            // Non-JSON text or a missing status key ends here, and the view then
                            // gets the failure text.
                            e.printStackTrace();
                            resetPwdView.showResetPwdFailure("修改密码失败");
                        }
                    }
                });
    }
}
