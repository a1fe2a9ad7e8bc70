/*
 * Handles two seller actions, submitting an order and deleting a product. Both take a parameter
 * map and get back a raw JSON string. One model, created in the constructor, serves both actions.
 * Each call applies the RxUtil scheduler transformer, parses the reply in onNext and picks the
 * view's success or failure method. The two replies are judged differently: the order reply by an
 * integer result of 1, the delete reply by a result string equal to success.
 */
package com.example.administrator.mythirddemo.presenter.presenterImpl;

import com.example.administrator.mythirddemo.app.model.SellerShopPayDataImpl;
import com.example.administrator.mythirddemo.app.model.contract.SellerShopPayData;
import com.example.administrator.mythirddemo.presenter.presenter.SellerShopPay;
import com.example.administrator.mythirddemo.utils.RxUtil;
import com.example.administrator.mythirddemo.view.SellerShopPayView;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class SellerShopPayImpl implements SellerShopPay {
    private SellerShopPayView sellerShopPayView;
    private SellerShopPayData sellerShopPayData;

    public SellerShopPayImpl(SellerShopPayView sellerShopPayView){
        this.sellerShopPayView = sellerShopPayView;
        this.sellerShopPayData = new SellerShopPayDataImpl();
    }
    @Override
    public void loadSellerShopPayInfo(Map<String, String> params) {
        // The params map is handed on unchanged, and this class does not read or check its keys.
        sellerShopPayData.loadSellerShopPayInfo(params).compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport error reuses the failure text of a rejected reply, so the
                        // view cannot tell the two apart.
                        sellerShopPayView.showSellerShopPayFailure("提交订单失败");
                    }

                    @Override
                    public void onNext(String myData) {
                        try {
                            JSONObject jsonObject = new JSONObject(myData);
                            int result = jsonObject.getInt("result");
                            // For example, {"result":1} shows the submit success text, and
                            // {"result":0} shows the failure text.
                            if (result == 1) {
                                sellerShopPayView.addSellerShopPayInfo("提交订单成功");
                            }else{
                                sellerShopPayView.showSellerShopPayFailure("提交订单失败");
                            }
                        } catch (JSONException e) {
                            // A reply that is not JSON or lacks "result" stops here and is
                            // reported as a failure.
                            e.printStackTrace();
                            sellerShopPayView.showSellerShopPayFailure("提交订单失败");
                        }
                    }
                });
    }

    @Override
    public void loadDeleteSellerProductInfo(Map<String, String> params) {
        // Like the order submit, this reply is parsed for its result.
        sellerShopPayData.loadDeleteSellerProductInfo(params).compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors from the delete call go to the delete failure method, which keeps
                        // them apart from the submit's failure method on the same view.
                        sellerShopPayView.showDeteleSellerProductFailure("删除失败");
                    }

                    @Override
                    public void onNext(String s) {
                        // Only a result of "success", as the delete reply gives it, is reported as a
                        // successful delete.
                        try {
                            // A numeric result such as 1, which counts as success for the order
                            // submit, does not equal success here, so it is reported as a failed
                            // delete.
                            if (new JSONObject(s).getString("result").equals("success")) {
                                sellerShopPayView.addDeteleSellerProductInfo("删除成功");
                            } else {
                                sellerShopPayView.showDeteleSellerProductFailure("删除失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            sellerShopPayView.showDeteleSellerProductFailure("删除失败");
                        }
                    }
                });
    }
}
