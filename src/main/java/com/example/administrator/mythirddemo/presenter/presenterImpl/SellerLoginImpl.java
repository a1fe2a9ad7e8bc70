/*
 * Logs a seller in from a parameter map and turns the raw reply into a SellerUserInfoBean for the
 * view. The constructor builds the model, and loadSellerLoginInfo subscribes after applying the
 * RxUtil scheduler transformer. Each reply is first screened by its length, then parsed as JSON.
 * Its fields are copied into a new bean, which goes to addSellerLoginInfo. A transport error gives
 * one failure message, while a short or unparsable reply gives another about the account or
 * password.
 */
package com.example.administrator.mythirddemo.presenter.presenterImpl;

import android.util.Log;

import com.example.administrator.mythirddemo.app.model.SellerLoginDataImpl;
import com.example.administrator.mythirddemo.app.model.bean.SellerUserInfoBean;
import com.example.administrator.mythirddemo.app.model.contract.SellerLoginData;
import com.example.administrator.mythirddemo.presenter.presenter.SellerLogin;
import com.example.administrator.mythirddemo.utils.RxUtil;
import com.example.administrator.mythirddemo.view.SellerLoginView;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class SellerLoginImpl implements SellerLogin {
    private SellerLoginView sellerLoginView;
    private SellerLoginData sellerLoginData;

    public SellerLoginImpl(SellerLoginView sellerLoginView){
        this.sellerLoginView = sellerLoginView;
        this.sellerLoginData = new SellerLoginDataImpl();
    }
    @Override
    public void loadSellerLoginInfo(Map<String, String> params) {
        sellerLoginData.loadSellerLoginInfo(params).compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        sellerLoginView.showSellerLoginFailure("登录失败,请稍后重试!");
                    }

                    @Override
                    public void onNext(String myData) {
                        // a short response means the login was rejected
                        if(myData.length() > 20) {
                            // The full raw reply is logged before it is parsed.
                            Log.e("0000", "000000" + myData);
                            try {
                                // Every field below is read with getInt or getString, so one
                                // missing key throws and the login failure is shown for that
                                // reply.
                                JSONObject jsonObject = new JSONObject(myData);
                                // The status is copied into the bean but not tested, so a long
                                // enough reply with all fields present reaches addSellerLoginInfo
                                // whatever its status value.
                                int status = jsonObject.getInt("status");
                                String tel = jsonObject.getString("tel");
                                String name = jsonObject.getString("name");
                                String squser_id = jsonObject.getString("squser_id");
                                String roomid = jsonObject.getString("roomid");
                                String tencentid = jsonObject.getString("tencentid");
                                // A fresh bean is built for each reply, and this class keeps no
                                // user between logins.
                                SellerUserInfoBean sellerUserInfoBean = new SellerUserInfoBean();
                                sellerUserInfoBean.setNickname(name);
                                sellerUserInfoBean.setPhonenum(tel);
                                // The single path field fills both the avatar and the path on the
                                // bean.
                                sellerUserInfoBean.setAvatar(jsonObject.getString("path"));
                                sellerUserInfoBean.setPath(jsonObject.getString("path"));
                                sellerUserInfoBean.setUid(squser_id);
                                sellerUserInfoBean.setStatus(status);
                                sellerUserInfoBean.setRoomid(roomid);
                                sellerUserInfoBean.setTencentid(tencentid);
                                sellerLoginView.addSellerLoginInfo(sellerUserInfoBean);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // This is the same text as for a short reply, so the view cannot
                                // tell a malformed reply from a rejected login.
                                sellerLoginView.showSellerLoginFailure("登录失败,账号或密码错误!");
                            }
                        }else{
                            sellerLoginView.showSellerLoginFailure("登录失败,账号或密码错误!");
                        }
                    }
                });
    }
}
