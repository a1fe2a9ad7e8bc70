/*
 * Declares the app's HTTP endpoints as a Retrofit interface: a Retrofit instance creates the
 * implementation, and each method returns an unexecuted Call for a GET request whose relative path
 * is joined to that instance's base URL. Every argument is sent as a URL query parameter under its
 * @Query key, not under the Java parameter name. The instance's converters turn the response body
 * into the declared bean, list or String. Some paths are declared twice with different parameters
 * or result types, so one endpoint can be read into different shapes. Each Call runs once, by
 * execute or enqueue; clone it to repeat the request.
 */
package com.example.administrator.mythirddemo.app.model.api;

import com.example.administrator.mythirddemo.app.model.bean.ActivityAreaBean;
import com.example.administrator.mythirddemo.app.model.bean.ActivityExchangeBean;
import com.example.administrator.mythirddemo.app.model.bean.AddAdressBean;
import com.example.administrator.mythirddemo.app.model.bean.AddBankCardBean;
import com.example.administrator.mythirddemo.app.model.bean.AddOrderBean;
import com.example.administrator.mythirddemo.app.model.bean.BrandBean;
import com.example.administrator.mythirddemo.app.model.bean.BrandDetailsBean;
import com.example.administrator.mythirddemo.app.model.bean.CheckUpdateBean;
import com.example.administrator.mythirddemo.app.model.bean.CityBean;
import com.example.administrator.mythirddemo.app.model.bean.DeleteAdressBean;
import com.example.administrator.mythirddemo.app.model.bean.DiscoverBean;
import com.example.administrator.mythirddemo.app.model.bean.DiscoverMessageBean;
import com.example.administrator.mythirddemo.app.model.bean.DiscoverZanBean;
import com.example.administrator.mythirddemo.app.model.bean.EditAddressBean;
import com.example.administrator.mythirddemo.app.model.bean.EditLiveMessageBean;
import com.example.administrator.mythirddemo.app.model.bean.EditSellerPsdBean;
import com.example.administrator.mythirddemo.app.model.bean.ExpressInfoBean;
import com.example.administrator.mythirddemo.app.model.bean.GetCityIdBean;
import com.example.administrator.mythirddemo.app.model.bean.GetExpressComCodeBean;
import com.example.administrator.mythirddemo.app.model.bean.GetLiveMessageBean;
import com.example.administrator.mythirddemo.app.model.bean.GetUserLablesShopBean;
import com.example.administrator.mythirddemo.app.model.bean.HomeAdBean;
import com.example.administrator.mythirddemo.app.model.bean.InComeBean;
import com.example.administrator.mythirddemo.app.model.bean.LiveDoingBean;
import com.example.administrator.mythirddemo.app.model.bean.LiveNumChangeBean;
import com.example.administrator.mythirddemo.app.model.bean.MarketAd;
import com.example.administrator.mythirddemo.app.model.bean.MarketAllBean;
import com.example.administrator.mythirddemo.app.model.bean.MarketBean;
import com.example.administrator.mythirddemo.app.model.bean.MarketOrderBean;
import com.example.administrator.mythirddemo.app.model.bean.MyGradeBean;
import com.example.administrator.mythirddemo.app.model.bean.NearByCompanyBean;
import com.example.administrator.mythirddemo.app.model.bean.OrderInfoBean;
import com.example.administrator.mythirddemo.app.model.bean.OrderListBean;
import com.example.administrator.mythirddemo.app.model.bean.PayExchangeBean;
import com.example.administrator.mythirddemo.app.model.bean.ReViewBean;
import com.example.administrator.mythirddemo.app.model.bean.ReViewInputBean;
import com.example.administrator.mythirddemo.app.model.bean.RegCodeBean;
import com.example.administrator.mythirddemo.app.model.bean.SearchFindBean;
import com.example.administrator.mythirddemo.app.model.bean.SellerGoodDeleteBean;
import com.example.administrator.mythirddemo.app.model.bean.SellerShopBean;
import com.example.administrator.mythirddemo.app.model.bean.ShopBean;
import com.example.administrator.mythirddemo.app.model.bean.SpeciaAreaBean;
import com.example.administrator.mythirddemo.app.model.bean.SureFavoriteBean;
import com.example.administrator.mythirddemo.app.model.bean.TakeCashBean;
import com.example.administrator.mythirddemo.app.model.bean.TaskShareBean;
import com.example.administrator.mythirddemo.app.model.bean.UserLabelsBean;
import com.example.administrator.mythirddemo.app.model.bean.UserOrdrInfoBean;
import com.example.administrator.mythirddemo.app.model.bean.UserSelectLabelsBean;
import com.example.administrator.mythirddemo.app.model.bean.UserSureLablesBean;
import com.example.administrator.mythirddemo.app.model.bean.WebAppsBean;
import com.example.administrator.mythirddemo.app.model.bean.WriteExpressCodeBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Api的service的封装
 */
public interface APIService {
    /**
     * Takes no arguments and reads the body as a list of HomeAdBean. Retrofit reads the generic
     * element type from this method's signature, so the converter knows to build HomeAdBean items.
     */
    @GET("appindexad/list")
    Call<List<HomeAdBean>> getIpInfo();

    /**
     * Shares appsqinformation/list with getSearchShopInfo. This variant filters by agora_id, the
     * other by name, and both send lat and lng as strings, so the caller chooses the number
     * format. Retrofit leaves out any parameter whose argument is null, so a null Id sends only
     * the coordinates.
     */
    @GET("appsqinformation/list")
    Call<ShopBean> getMarketShopInfo(@Query("agora_id") String Id, @Query("lat") String latitude, @Query("lng") String longitude);

    /**
     * Same appcity/listp path as getGetCityIdInfo, but with no name parameter and read into
     * CityBean.
     */
    @GET("appcity/listp")
    Call<CityBean> getCityInfo();

    /**
     * Adds name to appcity/listp and reads the reply into GetCityIdBean. Retrofit percent-encodes
     * the value by default, so the caller passes it unescaped.
     */
    @GET("appcity/listp")
    Call<GetCityIdBean> getGetCityIdInfo(@Query("name") String name);

    /**
     * Search by name reuses the shop list endpoint and the same ShopBean result type as
     * getMarketShopInfo.
     */
    @GET("appsqinformation/list")
    Call<ShopBean> getSearchShopInfo(@Query("name") String name, @Query("lat") String latitude, @Query("lng") String longitude);

    @GET("appbrand/list")
    Call<BrandBean> getBrandInfo();

    /**
     * brand_id selects the brand, and lat and lng go with it as in the shop queries.
     */
    @GET("appppdetails/list")
    Call<BrandDetailsBean> getBrandDetailsInfo(@Query("brand_id") String Id, @Query("lat") String latitude, @Query("lng") String longitude);

    /**
     * Reads nearVIPlist for a city_id plus coordinates into the same ShopBean type as the other
     * shop lists.
     */
    @GET("appsqinformation/nearVIPlist")
    Call<ShopBean> getCompanyInfo(@Query("city_id") String Id, @Query("lat") String latitude, @Query("lng") String longitude);

    /**
     * showCount and currentPage are primitive ints, so they can never be null and are always sent.
     * For example, count 10 and page 2 append showCount=10&currentPage=2 to the query.
     */
    @GET("appenterprise/list")
    Call<NearByCompanyBean> getNearByCompanyInfo(@Query("city_id") String Id, @Query("lat") String latitude, @Query("lng") String longitude, @Query("showCount") int count, @Query("currentPage") int page);

    @GET("appmad/list")
    Call<MarketAd> getMarketAdInfo(@Query("agora_id") String Id);

    /**
     * Uses the same city, coordinate and paging parameters as getNearByCompanyInfo but reads shops
     * into ShopBean.
     */
    @GET("appsqinformation/nearlist")
    Call<ShopBean> getNearByInfo(@Query("city_id") String Id, @Query("lat") String latitude, @Query("lng") String longitude, @Query("showCount") int count, @Query("currentPage") int page);

    /**
     * The key is upper-case CITY_ID, unlike the lower-case city_id used elsewhere. Query names are
     * sent exactly as written, so the case must match what the server reads.
     */
    @GET("appagora/applist")
    Call<MarketAllBean> getMarketAllInfo(@Query("CITY_ID") String id);

    /**
     * Lists the entries stored under the given uid as ShopBean.
     */
    @GET("appsqcollection/list")
    Call<ShopBean> getFavoriteInfo(@Query("uid") String id);

    /**
     * Creates an address with a GET: all four values travel in the query string, and a null value
     * drops its parameter instead of sending an empty one.
     */
    @GET("appdeliveryaddress/save")
    Call<AddAdressBean> getAddAdressInfo(@Query("uid") String id, @Query("consignee") String name, @Query("consigneephone") String Phone, @Query("deliveryaddress") String address);

    /**
     * Another upper-case key, NAME, and the result is a bare list rather than a wrapper bean.
     */
    @GET("appagora/alist")
    Call<List<MarketBean>> getSearchMarketInfo(@Query("NAME") String id);

    @GET("appesearch/list")
    Call<List<SearchFindBean>> getSearchFindInfo();

    @GET("appuserlabels/listByuid")
    Call<UserLabelsBean> getUserLabelsInfo(@Query("uid") String name);

    /**
     * appuser/addSMS is shared with getAddUserInfo; sending only phonenum reads the reply into
     * RegCodeBean.
     */
    @GET("appuser/addSMS")
    Call<RegCodeBean> getRegCodeInfo(@Query("phonenum") String id);

    /**
     * Same path as getRegCodeInfo, with password, code, inputcode and nickname added. The body
     * comes back as a raw String, which needs a converter on the Retrofit instance that can
     * produce String.
     */
    @GET("appuser/addSMS")
    Call<String> getAddUserInfo(@Query("phonenum") String id, @Query("password") String name,
                                @Query("code") String code, @Query("inputcode") String sentCode, @Query("nickname") String nickName);

    @GET("appuser/loginE")
    Call<String> getLoginInfo(@Query("phonenum") String id, @Query("password") String name);

    /**
     * Sends the same phonenum, password, code and inputcode keys as getAddUserInfo, minus
     * nickname, to appuser/resetPwd.
     */
    @GET("appuser/resetPwd")
    Call<String> getResetPwdInfo(@Query("phonenum") String id, @Query("password") String name,
                                 @Query("code") String code, @Query("inputcode") String sentCode);

    /**
     * The seller login sends squsername where the user login sends phonenum, and it also returns
     * the raw String body.
     */
    @GET("appuser/loginS")
    Call<String> getSellerLoginInfo(@Query("squsername") String id, @Query("password") String name);

    /**
     * payment and sqcommodity_num are Strings, so the caller formats them; three items go as
     * sqcommodity_num=3.
     */
    @GET("appsqorder/save")
    Call<String> getSellerShopPayInfo(@Query("uid") String id, @Query("sqcommodity_id") String name, @Query("payment") String payment, @Query("sqcommodity_num") String num);

    /**
     * Same delete endpoint as getSellerGoodDeleteInfo, but it returns the raw body as a String
     * instead of SellerGoodDeleteBean.
     */
    @GET("appsqcommodity/delete")
    Call<String> getDeleteSellerProductInfo(@Query("sqpicture") String id, @Query("sqcommodity_id") String name);

    @GET("apphotmarket/list")
    Call<List<SpeciaAreaBean>> getSpeciaAreaInfo();

    /**
     * labels travels as a single query value, so more than one label must already be combined into
     * that string.
     */
    @GET("appuserlabels/save")
    Call<UserSureLablesBean> getUserSureLablesInfo(@Query("uid") String id, @Query("labels") String name);

    @GET("appagora/appLabellist")
    Call<UserSelectLabelsBean> getUserSelectLabelsInfo();

    @GET("appsqcommodity/sqAchievement")
    Call<MyGradeBean> getMyGradeInfo(@Query("sqinformatio_id") String id);

    /**
     * version is sent as a String, exactly as the caller formats it.
     */
    @GET("appandroid/check")
    Call<CheckUpdateBean> getCheckUpdateInfo(@Query("version") String id);

    @GET("apphotmarket/applist")
    Call<WebAppsBean> getWebAppsInfo(@Query("hotmarket_id") String id);

    @GET("appsqdynamics/listByUID")
    Call<GetUserLablesShopBean> getGetUserLablesShopInfo(@Query("uid") String id, @Query("city") String name);

    /**
     * Reads the appsqcommodity/delete reply into SellerGoodDeleteBean for the same two parameters.
     */
    @GET("appsqcommodity/delete")
    Call<SellerGoodDeleteBean> getSellerGoodDeleteInfo(@Query("sqpicture") String id, @Query("sqcommodity_id") String name);

    @GET("appshareproduct/share")
    Call<TaskShareBean> getTaskShareInfo(@Query("uid") String id, @Query("s_id") String name);

    @GET("appuser/editS")
    Call<EditSellerPsdBean> getEditSellerPsdInfo(@Query("squser_id") String id, @Query("sqpassword") String name
    );

    @GET("appshareproduct/applist")
    Call<ActivityAreaBean> getActivityAreaInfo(@Query("uid") String id
    );

    @GET("appexchange/applist")
    Call<ActivityExchangeBean> getActivityExchangeInfo();

    /**
     * Shares apptxy/changestate with getLiveNumChangeInfo; this variant also sends role, which the
     * other never sends.
     */
    @GET("apptxy/changestate")
    Call<LiveNumChangeBean> getLiveNumChangeSellerInfo(@Query("sqinformatio_id") String id, @Query("state") String name,@Query("role") String role
    );

  @GET("appsqcommodity/list")
    Call<SellerShopBean> getSellerShopInfo(@Query("sqinformatio_id") String id
    );

  @GET("appdeliveryaddress/delete")
    Call<DeleteAdressBean> getDeleteAdressInfo(@Query("deliveryaddress_id") String id
    );
  /**
   * Takes the same three address fields as getAddAdressInfo, keyed by deliveryaddress_id instead
   * of uid.
   */
  @GET("appdeliveryaddress/edit")
    Call<EditAddressBean> getEditAddressInfo(@Query("deliveryaddress_id") String id,@Query("consignee")String name,@Query("consigneephone")String code,@Query("deliveryaddress") String address
    );
  @GET("appsqcollection/save")
    Call<SureFavoriteBean> getSureFavoriteInfo(@Query("uid") String id,@Query("sqinformatio_id") String name
    );
  /**
   * Sends only key to exp/com, and the reply is read into GetExpressComCodeBean.
   */
  @GET("exp/com")
    Call<GetExpressComCodeBean> getGetExpressComCodeInfo(@Query("key") String id
    );
    /**
     * Takes the same key parameter as getGetExpressComCodeInfo, plus com, no and dtype.
     */
    @GET("exp/index")
    Call<ExpressInfoBean> getExpressInfoInfo(@Query("com") String id, @Query("no") String name,@Query("dtype") String type,@Query("key") String code
    );
  /**
   * appsqcommodity/sqUserOrderlist is declared twice; this variant sends only uid and reads into
   * OrderInfoBean.
   */
  @GET("appsqcommodity/sqUserOrderlist")
    Call<OrderInfoBean> getOrderInfoInfo(@Query("uid") String id
    );
  /**
   * Adds sendgoodssign to the same path and reads into UserOrdrInfoBean, so the two results can
   * differ in shape.
   */
  @GET("appsqcommodity/sqUserOrderlist")
    Call<UserOrdrInfoBean> getUserOrdrInfoInfo(@Query("uid") String id,@Query("sendgoodssign") String toSend
    );
  @GET("appsqmessage/list")
    Call<GetLiveMessageBean> getGetLiveMessageInfo(@Query("sqinformatio_id") String id
    );

    /**
     * Sends waybill and expresscode for one sqorder_id.
     */
    @GET("appsqcommodity/editdeliverGoods")
    Call<WriteExpressCodeBean> getWriteExpressCodeInfo(@Query("sqorder_id") String id, @Query("waybill") String name, @Query("expresscode") String code
    );
    /**
     * score is a String; a rating of 5 goes as score=5 beside content, uid and sqid.
     */
    @GET("appreview/save")
    Call<ReViewInputBean> getReviewInputInfo(@Query("content") String id, @Query("uid") String name,@Query("sqid") String code,@Query("score") String code1
    );
    @GET("appreview/list")
    Call<ReViewBean> getReviewInfo(@Query("sqid") String id
    );
    /**
     * Posts messagecontent through a GET, keyed by uid and sqinformatio_id.
     */
    @GET("appsqmessage/save")
    Call<EditLiveMessageBean> getEditLiveMessageInfo(@Query("uid") String id,@Query("sqinformatio_id") String name,@Query("messagecontent")String content
    );
     @GET("appexchange/share")
    Call<PayExchangeBean> getPayExchangeInfo(@Query("uid") String id, @Query("exchange_id") String name, @Query("phonenum") String phone
    );
    /**
     * Takes only the sqdynamics_id; no user id is sent with it.
     */
    @GET("appsqdynamics/addlikesnum")
    Call<DiscoverZanBean> getDiscoverZanInfo(@Query("sqdynamics_id") String name
    );
    /**
     * No parameters; the whole list arrives in one DiscoverBean.
     */
    @GET("appsqdynamics/listAll")
    Call<DiscoverBean> getDiscoverInfo(
    );
    /**
     * Sends commentcontent for an sqdynamics_id together with the uid.
     */
    @GET("appsqcomment/save")
    Call<DiscoverMessageBean> getDiscoverMessageInfo(@Query("uid") String id, @Query("sqdynamics_id") String name, @Query("commentcontent") String code
    );

    /**
     * The @ and Query on separate lines still form one annotation, so con2 is sent like the other
     * three values.
     */
    @GET("appsquserbankcard/save")
    Call<AddBankCardBean> getAddBankCardInfo(@Query("bankcardid") String id, @Query("sqinformatio_id") String name, @Query("con1") String con1, @
            Query("con2") String con2
    );

    /**
     * appsqcommodity/sqOrderlist also has two declarations; this one reads into OrderListBean.
     */
    @GET("appsqcommodity/sqOrderlist")
    Call<OrderListBean> getOrderListInfo(@Query("sqinformatio_id") String id
    );

    /**
     * Same request as getOrderListInfo, read into MarketOrderBean instead.
     */
    @GET("appsqcommodity/sqOrderlist")
    Call<MarketOrderBean> getMarketOrderInfo(@Query("sqinformatio_id") String id
    );

    @GET("appsquserbankcard/findBySqId")
    Call<InComeBean> getInComeInfo(@Query("sqinformatio_id") String id
    );

    /**
     * cash is a String, so the caller sets its format; 100.50 is sent as cash=100.50.
     */
    @GET("appsquserbankcard/withdrawcash")
    Call<TakeCashBean> getTakeCashInfo(@Query("sqinformatio_id") String id,@Query("cash") String input
    );

    /**
     * No parameters; it reads the state from apptxy/querystate into LiveDoingBean.
     */
    @GET("apptxy/querystate")
    Call<LiveDoingBean> getLiveDoingInfo(
    );

    /**
     * The Java names don't follow the keys: name carries uid and id carries sqorder_id, so match
     * the arguments by position.
     */
    @GET("alipay/addorder")
    Call<AddOrderBean> getAddOrderInfo(@Query("uid") String name,@Query("sqorder_id") String id,@Query("sqcommodity_id") String idsss,@Query("sqcommodity_num") String code,@Query("deliveryaddress_id") String id2
    );

    /**
     * Sends only sqinformatio_id and state to apptxy/changestate; role is left out.
     */
    @GET("apptxy/changestate")
    Call<LiveNumChangeBean> getLiveNumChangeInfo(@Query("sqinformatio_id") String name,@Query("state") String state
    );
}
