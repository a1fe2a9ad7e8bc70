/*
 * Holds process-wide user, seller, location and city state in static fields, mirrored into the
 * private SharedPreferences files "config" and "config_seller", plus small dialog, toast and
 * formatting helpers. The getters that take a Context return the static field when it is set;
 * otherwise they rebuild the value from preferences and cache it. The setters that take a Context
 * write both the field and the preferences with a synchronous commit. The overloads without a
 * Context touch memory only, so what they set is gone once the process restarts. The user, short
 * avatar, coordinates and city all share "config", while seller data lives alone in
 * "config_seller".
 */
package com.example.administrator.mythirddemo.component;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.example.administrator.mythirddemo.app.model.bean.SellerUserInfoBean;
import com.example.administrator.mythirddemo.app.model.bean.UserInfoBean;

import java.math.BigDecimal;

/**
 * 全局类，存放所有全局变量
 */
public class Common {

    /**
     * Default base address; getHostName returns it unless the JVM system property app.host is set.
     */
    private static String hostname = "http://api.example";

    /** 定义平台客户端的当前登录用户信息 **/
    private static UserInfoBean user = null;

    /**
     * In-memory seller cache; it stays null until a setter fills it or
     * getSellerUserInfoBean(Context) finds a stored uid.
     */
    private static SellerUserInfoBean sellerUserInfoBean = null;

    /**
     * 记录地图的经纬度
     */
    private static double lat = 0.0;
    /**
     * Both coordinates start at 0.0, which the Context getters treat as unset because it is below
     * 1.0.
     */
    private static double lon = 0.0;

    /**
     * 记录当前城市
     */
    private static String cityName = null;

    /**
     * 记录当前城市Id
     */
    private static String cityId = null;

    /**
     * Cached short avatar; it stays null while preferences hold nothing or an empty string, so the
     * Context getter rereads them on every call in that case.
     */
    private static String shortAvatar = null;

    /**
     * 取短头像地址字串
     *
     * @return 字串
     */
    public static String getShortAvatar(Context context) {

        String sttt = null;
        // Preferences are read only while the cache is null; an absent or empty "shortAvatar"
        // entry leaves the result null, so a stored "" comes back as null rather than "".
        if (shortAvatar == null) {
            SharedPreferences settings = context.getSharedPreferences(
                    "config", android.content.Context.MODE_PRIVATE);
            String st = settings.getString("shortAvatar", null);
            if (st == null || st.equals("")) {
                shortAvatar = null;
            } else {
                shortAvatar = st;
            }
            sttt = shortAvatar;
        } else {
            sttt = shortAvatar;
        }
        return sttt;
    }

    /**
     * 设置短头像地址字串
     *
     * @param _shortAvatar 字串
     */
    public static void setShortAvatar(String _shortAvatar, Context context) {
        // Memory is updated first, then the value is committed synchronously to "config" so it
        // survives a restart; passing null makes the Android editor drop the key.
        shortAvatar = _shortAvatar;
        SharedPreferences sp = context.getSharedPreferences("config", context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("shortAvatar", _shortAvatar);
        editor.commit();
    }

    /**
     * 取商户当前登录的用户信息
     *
     * @return 商户用户信息
     */
    public static SellerUserInfoBean getSellerUserInfoBean() {
        return sellerUserInfoBean;
    }

    /**
     * 取当前登录的商户信息
     *
     * @param context
     * @return
     */
    public static SellerUserInfoBean getSellerUserInfoBean(Context context) {
        // Returns the in-memory seller at once when it is set; preferences are consulted only
        // while it is null.
        SellerUserInfoBean userInfo = getSellerUserInfoBean();
        if (userInfo == null) {
            SharedPreferences editor = context.getSharedPreferences("config_seller", android.content.Context.MODE_PRIVATE);
            String cid = editor.getString("uid", null);
            // A missing or empty uid means no stored seller, so null is returned and nothing is
            // cached.
            if (cid == null || cid.equals("")) {

            } else {
                // Every other field falls back to "" and status to 0 when its key is absent, so a
                // record holding only a uid still yields a non-null bean.
                userInfo = new SellerUserInfoBean();
                userInfo.setUid(editor.getString("uid", ""));
                userInfo.setNickname(editor.getString("nickname", ""));
                userInfo.setAvatar(editor.getString("avatar", ""));
                userInfo.setPath(editor.getString("path", ""));
                userInfo.setPhonenum(editor.getString("phonenum",""));
                userInfo.setStatus(editor.getInt("status",0));
                userInfo.setRoomid(editor.getString("roomid",""));
                userInfo.setTencentid(editor.getString("tencentid",""));
                // Caches through the memory-only overload, so the values just read are not written
                // back to preferences.
                setSellerUserInfoBean(userInfo);
            }
        }
        return userInfo;
    }

    /**
     * 设置商户当前登录的用户信息
     *
     * @param sellerUserInfo
     */
    public static void setSellerUserInfoBean(SellerUserInfoBean sellerUserInfo) {
        // Memory only: the change is not persisted and disappears with the process.
        sellerUserInfoBean = sellerUserInfo;
    }

    /**
     * 设置并保存商户当前登录的用户信息
     *
     * @param sellerUserInfo
     */
    public static void setSellerUserInfoBean(SellerUserInfoBean sellerUserInfo, Context context) {
        sellerUserInfoBean = sellerUserInfo;
        SharedPreferences sp = context.getSharedPreferences("config_seller", context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Null clears the stored seller by removing all eight keys; any other keys in
        // "config_seller" stay in place.
        if (sellerUserInfo == null) {//则清空
            editor.remove("uid");
            editor.remove("nickname");
            editor.remove("avatar");
            editor.remove("path");
            editor.remove("phonenum");
            editor.remove("status");
            editor.remove("roomid");
            editor.remove("tencentid");
            editor.commit();
        } else {//不是空
            // status is stored with putInt, which matches the getInt read in
            // getSellerUserInfoBean(Context).
            editor.putString("uid", sellerUserInfo.getUid());
            editor.putString("nickname", sellerUserInfo.getNickname());
            editor.putString("avatar", sellerUserInfo.getAvatar());
            editor.putString("path", sellerUserInfo.getPath());
            editor.putString("phonenum", sellerUserInfo.getPhonenum());
            editor.putString("roomid", sellerUserInfo.getRoomid());
            editor.putString("tencentid", sellerUserInfo.getTencentid());
            editor.putInt("status", sellerUserInfo.getStatus());
            editor.commit();
        }
    }


    /**
     * 取当前登录用户信息
     *
     * @return someUser 用户信息
     */

    public static UserInfoBean getUser() {
        return user;
    }

    /**
     * 取当前登录用户信息
     *
     * @return someUser 用户信息
     */

    public static UserInfoBean getUser(Context context) {
        // Same lazy pattern as the seller getter, but it reads thirteen user fields from the
        // "config" file.
        UserInfoBean userInfo = getUser();
        if (userInfo == null) {
            SharedPreferences editor = context.getSharedPreferences("config", android.content.Context.MODE_PRIVATE);
            String cid = editor.getString("uid", null);
            // Without a non-empty uid the stored user counts as absent and null is returned.
            if (cid == null || cid.equals("")) {

            } else {
                userInfo = new UserInfoBean();
                userInfo.setUid(editor.getString("uid", ""));
                userInfo.setNickname(editor.getString("nickname", ""));
                userInfo.setAvatar(editor.getString("avatar", ""));
                userInfo.setPhonenum(editor.getString("phonenum",""));
                userInfo.setPassword(editor.getString("password",""));
                userInfo.setRole(editor.getString("role",""));
                userInfo.setUser_profit(editor.getString("user_profit",""));
                userInfo.setDeliveryaddress(editor.getString("deliveryaddress",""));
                userInfo.setConsignee(editor.getString("consignee",""));
                userInfo.setDeliveryaddress_id(editor.getString("deliveryaddress_id",""));
                userInfo.setConsigneephone(editor.getString("consigneephone",""));
                userInfo.setCon1(editor.getString("con1",""));
                userInfo.setTencentid(editor.getString("tencentid",""));
                // Cached through the one-argument setUser so the freshly read values are not
                // committed back.
                setUser(userInfo);
            }
        }
        return userInfo;
    }


    /**
     * 设置当前登录用户信息
     *
     * @param info 用户信息
     */
    public static void setUser(UserInfoBean info) {
        user = info;
    }

    /**
     * Sets the in-memory user and mirrors it into "config" with a synchronous commit; use this
     * instead of setUser(info) when the change must outlast the process.
     */
    public static void setUser(UserInfoBean info, Context context) {
        user = info;
        SharedPreferences sp = context.getSharedPreferences("config", context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Null removes only the thirteen user keys, so shortAvatar, lat, lng, city_name and
        // city_id in the same file survive.
        if (info == null) {//则清空
            editor.remove("uid");
            editor.remove("nickname");
            editor.remove("avatar");
            editor.remove("phonenum");
            editor.remove("password");
            editor.remove("role");
            editor.remove("user_profit");
            editor.remove("deliveryaddress");
            editor.remove("consignee");
            editor.remove("deliveryaddress_id");
            editor.remove("consigneephone");
            editor.remove("con1");
            editor.remove("tencentid");
            editor.commit();
        } else {//不是空
            editor.putString("uid", info.getUid());
            editor.putString("nickname", info.getNickname());
            editor.putString("avatar", info.getAvatar());
            editor.putString("phonenum", info.getPhonenum());
            editor.putString("password", info.getPassword());
            editor.putString("role", info.getRole());
            editor.putString("user_profit", info.getUser_profit());
            editor.putString("deliveryaddress", info.getDeliveryaddress());
            editor.putString("consignee", info.getConsignee());
            editor.putString("deliveryaddress_id", info.getDeliveryaddress_id());
            editor.putString("consigneephone", info.getConsigneephone());
            editor.putString("con1", info.getCon1());
            editor.putString("tencentid", info.getTencentid());
            editor.commit();
        }
    }


    /**
     * 取基础网址（系统属性 app.host 可指向本机的服务器）
     */

    public static String getHostName() {
        // Example: with no app.host property set, the hostname field value is returned unchanged.
        return System.getProperty("app.host", hostname);
    }

    /**
     * 设置地图的纬度
     *
     * @param _lat
     */
    public static void setLat(double _lat, Context context) {
        lat = _lat;

        SharedPreferences sp = context.getSharedPreferences("config", context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // The coordinate is stored as a float, which keeps about seven significant digits, so a
        // value read back by getLat(Context) after a restart can differ slightly from the double
        // passed in.
        editor.putFloat("lat", (float) _lat);
        editor.commit();
    }

    /**
     * Memory only; returns 0.0 until setLat or getLat(Context) has filled the field.
     */
    public static double getLat() {

        return lat;

    }

    public static double getLat(Context c) {

        // Any value below 1.0 counts as unset, including 0.0 and every negative latitude, so each
        // such call reads preferences again; a missing "lat" key yields 0.
        if (lat < 1.0d) {
            SharedPreferences settings = c
                    .getSharedPreferences("config", Context.MODE_PRIVATE);
            lat = (double) settings.getFloat("lat", 0);
            Log.i("ecsh", "经度：" + lat);
        }
        Log.i("ecsh", "经度 - " + lat);
        return lat;
    }

    /**
     * 设置地图经度
     *
     * @param _lng
     */
    public static void setLon(double _lng, Context context) {
        lon = (double) _lng;

        SharedPreferences sp = context.getSharedPreferences("config", context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Longitude is stored under the key "lng", and getLon(Context) reads the same key.
        editor.putFloat("lng", (float) _lng);
        editor.commit();

    }

    public static double getLon(Context c) {

        // Same below-1.0 rule as getLat(Context): a stored -73.9, for example, is reread on every
        // call, and a missing key returns 0.
        if (lon < 1.0d) {
            SharedPreferences settings = c
                    .getSharedPreferences("config", Context.MODE_PRIVATE);
            lon = (double) settings.getFloat("lng", 0);
            Log.i("ecsh", "纬度：" + lon);
        }
        Log.i("ecsh", "纬度 - " + lon);
        return lon;
    }

    /**
     * Memory only; 0.0 until setLon or getLon(Context) fills it.
     */
    public static double getLon() {

        return lon;
    }


    /**
     * 设置城市名称字串
     *
     * @param cname 字串
     */
    public static void setCityName(String cname, Context context) {
        cityName = cname;
        SharedPreferences sp = context.getSharedPreferences("config", context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Persisted under "city_name", the key getCityName(Context) reads back.
        editor.putString("city_name", cname);
        editor.commit();
    }

    /**
     * 取城市名称字串
     *
     * @return 字串
     */
    public static String getCityName() {
        // Returns the fixed default when unset but, unlike getCityName(Context), neither stores it
        // in the field nor looks at preferences.
        if (cityName == null) {
            return "广州";
        } else {
            return cityName;
        }
    }

    /**
     * 取城市名称字串
     *
     * @return 字串
     */
    public static String getCityName(Context context) {

        String cc = null;
        if (cityName == null) {
            SharedPreferences settings = context.getSharedPreferences(
                    "config", android.content.Context.MODE_PRIVATE);
            String st = settings.getString("city_name", null);
            // An absent or empty stored name is replaced by the default and cached, so later calls
            // skip preferences until setCityName changes the field.
            if (st == null || st.equals("")) {
                cityName = "广州";
            } else {
                cityName = st;
            }
            cc = cityName;
        } else {
            cc = cityName;
        }
        return cc;
    }

    /**
     * 打开设置中心
     *
     * @param ctx
     */

    public static void openSetCenter(Context ctx) {
        // Example: API level 10 or lower gets the wireless settings screen, and 11 or above gets
        // the general settings screen.
        if (Build.VERSION.SDK_INT > 10) {
            ctx.startActivity(new Intent(
                    android.provider.Settings.ACTION_SETTINGS));
        } else {
            ctx.startActivity(new Intent(
                    android.provider.Settings.ACTION_WIRELESS_SETTINGS));
        }
    }

    /**
     * 转换文件大小
     */

    public static String getFormatSize(double size) {

        // Each tier divides by 1024 and stops at the first quotient below 1; for example, 500
        // gives "500.0Byte(s)" because the raw double is concatenated.
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return size + "Byte(s)";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Building the BigDecimal from Double.toString keeps the short decimal form, so
            // HALF_UP rounds the digits as printed: 1536 bytes gives kiloByte 1.5 and "1.50KB".
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }

        // Anything reaching this tier is at least 1024 GB; for example, 1099511627776 bytes gives
        // teraBytes 1.0 and "1.00TB".
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + "TB";
    }

    /**
     * 短時間提示信息
     */

    public static void showToast(Context ctx, String s) {
        Toast.makeText(ctx, s, Toast.LENGTH_SHORT).show();
    }

    /**
     * 设置城市名称Id字串
     *
     * @param cid 字串
     */
    public static void setCityId(String cid, Context context) {
        cityId = cid;
        SharedPreferences sp = context.getSharedPreferences("config", context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Persisted under "city_id", the key getCityId(Context) reads back.
        editor.putString("city_id", cid);
        editor.commit();
    }

    /**
     * 取城市名称Id字串
     *
     * @return 字串
     */
    public static String getCityId() {
        // Returns the built-in default id when unset, without caching it, unlike
        // getCityId(Context).
        if (cityId == null) {
            return "e7ec6afd60dd424fbc14a0241c10ebb0";
        } else {
            return cityId;
        }
    }


    /**
     * 取城市名称Id字串
     *
     * @return 字串
     */
    public static String getCityId(Context context) {

        String cc = null;
        if (cityId == null) {
            SharedPreferences settings = context.getSharedPreferences(
                    "config", android.content.Context.MODE_PRIVATE);
            String st = settings.getString("city_id", null);
            // An absent or empty stored id falls back to the same built-in default, which is then
            // cached in the field.
            if (st == null || st.equals("")) {
                cityId = "e7ec6afd60dd424fbc14a0241c10ebb0";
            } else {
                cityId = st;
            }
            cc = cityId;
        } else {
            cc = cityId;
        }
        return cc;

    }


    /**
     * 功能：拨打电话
     *
     * @param number 号码
     */
    public static void makeAPhoneCall(final String number, final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // number must not be null because trim() is called on it; a blank or whitespace-only
        // number shows only a toast and no dialog.
        if (number.trim().length() == 0) {
            Toast.makeText(context, "号码错误", Toast.LENGTH_SHORT).show();
        } else {
            builder.setTitle("温馨提示");
            builder.setMessage(number + "\r\n" + "确定要拨打吗？");
            // The call starts only after the user confirms; the negative button has no listener,
            // so it just closes the dialog.
            builder.setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                    // ACTION_CALL places the call directly rather than opening the dialer and
                    // needs the CALL_PHONE permission; the untrimmed number goes into the tel:
                    // URI.
                    Intent phoneIntent = new Intent("android.intent.action.CALL",
                            Uri.parse("tel:" + number));
                    // 启动
                    context.startActivity(phoneIntent);
                }
            });
            builder.setNegativeButton("取消", null);
            builder.create().show();
        }
    }

    /**
     * get App versionCode
     *
     * @param context
     * @return
     */
    public static int getVersionCode(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        // -1 is returned when the package lookup throws, so callers can tell a failure from a real
        // versionCode.
        int versionCode = -1;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            // 取不到包信息时返回 -1
        }
        return versionCode;
    }


}
