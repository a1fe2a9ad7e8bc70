// Part of the replacement server (stubs/server), the stand-in for the servers the app calls;
// ReplacementServer starts it.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static server.Store.find;
import static server.Store.s;
import static server.Store.where;

/** The app version check, the hot markets, the express-tracking API (exp/com, exp/index) and the
 *  chat robot (robot/chat). */
class MiscApi {

    static void register(final ReplacementServer srv) {
        srv.put("appandroid/check", new ReplacementServer.Api() {
            @Override
            public Object call(Req r) {
                Store st = srv.store();
                JsonObject o = new JsonObject();
                int latest = st.seed.get("latestVersion").getAsInt();
                boolean older = r.i("version", Integer.MAX_VALUE) < latest;
                o.addProperty("status", older ? 0 : 1);
                o.addProperty("version", latest);
                o.addProperty("url", older ? s(st.seed, "apk") : "");
                return o;
            }
        });
        srv.put("apphotmarket/list", new ReplacementServer.Api() {
            @Override
            public Object call(Req r) {
                return srv.store().hotmarkets;
            }
        });
        srv.put("exp/com", new ReplacementServer.Api() {
            @Override
            public Object call(Req r) {
                JsonObject o = new JsonObject();
                o.addProperty("error_code", 0);
                o.addProperty("reason", "成功");
                o.add("result", srv.store().expressCompanies);
                return o;
            }
        });
        srv.put("exp/index", new ReplacementServer.Api() {
            @Override
            public Object call(Req r) {
                return track(srv.store(), r.p("com"), r.p("no"));
            }
        });
        srv.put("robot/chat", new ReplacementServer.Api() {
            @Override
            public Object call(Req r) {
                JsonObject o = new JsonObject();
                o.addProperty("text", reply(srv.store(), r.p("info")));
                return o;
            }
        });
    }

    private static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(ms));
    }

    /** Tracking of the shipped order with waybill no by courier com: the steps reached since it was
     *  shipped, newest first. error_code 0 = found; 204302 = no such shipment (empty list). */
    static Object track(Store st, String com, String no) {
        JsonObject order = null;
        for (JsonObject o : where(st.orders, "waybill", no)) {
            if (!no.isEmpty() && com.equals(s(o, "expresscode"))) {
                order = o;
            }
        }
        String company = s(find(st.expressCompanies, "no", com), "com");
        JsonObject result = new JsonObject();
        result.addProperty("company", company);
        result.addProperty("com", com);
        result.addProperty("no", no);
        JsonArray steps = new JsonArray();
        if (order != null) {
            long sent = Store.parseTime(s(order, "sendtime")).getTime();
            long now = System.currentTimeMillis();
            String[] remarks = {
                    "【" + s(st.shop(s(order, "sqinformatio_id")), "name") + "】已发货，" + company + "已揽件",
                    "快件已发出，正在运往收件地",
                    "快件派送中，收件人：" + s(order, "consignee"),
                    "已签收，签收人：" + s(order, "consignee")};
            // Tracking steps are invented from the order's sendtime rather than taken from a
            // courier's records. The four steps appear 0, 2, 24 and 48 hours after shipping, once
            // the clock has passed each one. For example, 30 hours after shipping the list holds
            // the in-transit, dispatch and collection steps, newest first, but not the signed-for
            // step.
            long[] after = {0, 2 * 3600000L, 24 * 3600000L, 48 * 3600000L};
            for (int i = remarks.length - 1; i >= 0; i--) {
                if (now >= sent + after[i]) {
                    JsonObject step = new JsonObject();
                    step.addProperty("datetime", time(sent + after[i]));
                    step.addProperty("remark", remarks[i]);
                    steps.add(step);
                }
            }
        }
        result.add("list", steps);
        JsonObject o = new JsonObject();
        o.addProperty("error_code", order == null ? 204302 : 0);
        o.addProperty("reason", order == null ? "没有找到该运单" : "查询成功");
        o.add("result", result);
        return o;
    }

    /** The robot's answer: what it knows of a shop, market or brand the text names (or whose name
     *  or kind the text is part of), the time or date when asked, otherwise how to ask. */
    static String reply(Store st, String text) {
        String t = text.trim();
        if (t.isEmpty()) {
            return "请输入想问的内容。";
        }
        // The robot answers only from the store's shops, markets and brands, the current time or
        // date, or a fixed hint. It has no general conversation.
        for (JsonElement e : st.shops) {
            JsonObject shop = e.getAsJsonObject();
            String name = s(shop, "name");
            if (t.contains(name) || name.contains(t) || s(shop, "distribution_name").equals(t)) {
                return name + "：" + s(shop, "address") + "，营业时间" + s(shop, "bushour") + "，电话" + s(shop, "tel") + "。";
            }
        }
        for (JsonElement e : st.markets) {
            JsonObject m = e.getAsJsonObject();
            String name = s(m, "name");
            if (t.contains(name) || name.contains(t)) {
                List<JsonObject> in = where(st.shops, "agora_id", s(m, "agora_id"));
                StringBuilder b = new StringBuilder(name + "有" + in.size() + "家店铺");
                for (int i = 0; i < in.size(); i++) {
                    b.append(i == 0 ? "：" : "、").append(s(in.get(i), "name"));
                }
                return b.append("。").toString();
            }
        }
        for (JsonElement e : st.brands) {
            JsonObject brand = e.getAsJsonObject();
            String name = s(brand, "name");
            if (t.contains(name) || name.contains(t)) {
                List<JsonObject> in = where(st.outlets, "brand_id", s(brand, "brand_id"));
                StringBuilder b = new StringBuilder(name + "有" + in.size() + "家门店");
                for (int i = 0; i < in.size(); i++) {
                    b.append(i == 0 ? "：" : "、").append(s(in.get(i), "bname"));
                }
                return b.append("。").toString();
            }
        }
        Date now = new Date();
        if (t.contains("几点") || t.contains("时间")) {
            return "现在是" + new SimpleDateFormat("HH:mm", Locale.CHINA).format(now) + "。";
        }
        if (t.contains("几号") || t.contains("日期") || t.contains("星期")) {
            return "今天是" + new SimpleDateFormat("yyyy年M月d日 EEEE", Locale.CHINA).format(now) + "。";
        }
        return "小E还不知道“" + t + "”，可以问我店铺、市场或品牌，比如“" + s(st.markets.get(0).getAsJsonObject(), "name") + "”。";
    }
}
