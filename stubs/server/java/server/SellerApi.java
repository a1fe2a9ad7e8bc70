// Part of the replacement server (stubs/server), the stand-in for the servers the app calls;
// ReplacementServer starts it.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static server.Store.find;
import static server.Store.list;
import static server.Store.money;
import static server.Store.num;
import static server.Store.result;
import static server.Store.s;
import static server.Store.where;

/** The seller side. A seller's squser_id is its shop's sqinformatio_id. Seller login, password,
 *  goods (with the multipart uploads), received orders and shipping, bank card, income and
 *  withdrawals, sales figures, and the live rooms with their messages. */
class SellerApi {

    static void register(final ReplacementServer srv) {
        srv.put("appuser/loginS", new ReplacementServer.Api() {
            @Override
            public Object call(Req r) {
                return login(srv.store(), r);
            }
        });
        srv.put("appuser/editS", new ReplacementServer.Api() {
            @Override
            public Object call(Req r) {
                JsonObject seller = srv.store().seller(r.p("squser_id"));
                if (seller == null || r.p("sqpassword").isEmpty()) {
                    return result("fail");
                }
                seller.addProperty("password", r.p("sqpassword"));
                return result("success");
            }
        });
        srv.put("appsqcommodity/list", new ReplacementServer.Api() {
            @Override
            public Object call(Req r) {
                Store st = srv.store();
                List<JsonObject> rows = new ArrayList<JsonObject>();
                for (JsonObject goods : where(st.commodities, "sqinformatio_id", r.p("sqinformatio_id"))) {
                    JsonObject c = goods.deepCopy();
                    c.addProperty("name", s(st.shop(s(goods, "sqinformatio_id")), "name"));
                    rows.add(c);
                }
                return list(rows);
            }
        });
        srv.put("appsqcommodity/save2", new ReplacementServer.Api() {
            @Override
            public Object call(Req r) {
                return saveGoods(srv.store(), r, null);
            }
        });
        srv.put("appsqcommodity/edit", new ReplacementServer.Api() {
            @Override
            public Object call(Req r) {
                JsonObject goods = find(srv.store().commodities, "sqcommodity_id", r.p("sqcommodity_id"));
                if (goods == null) {
                    JsonObject o = new JsonObject();
                    o.addProperty("result", 0);
                    return o;
                }
                return saveGoods(srv.store(), r, goods);
            }
        });
        srv.put("appsqcommodity/delete", new ReplacementServer.Api() {
            @Override
            public Object call(Req r) {
                Store st = srv.store();
                JsonObject goods = find(st.commodities, "sqcommodity_id", r.p("sqcommodity_id"));
                if (goods == null) {
                    return result("fail");
                }
                st.commodities.remove(goods);
                String picture = s(goods, "sqpicture");
                if (!r.p("sqpicture").isEmpty() && picture.endsWith("/" + r.p("sqpicture"))) {
                    st.uploads.remove(r.p("sqpicture"));
                }
                return result("success");
            }
        });
        srv.put("appsqorder/save", new ReplacementServer.Api() {
            @Override
            public Object call(Req r) {
                return UserApi.placeOrder(srv.store(), r);
            }
        });
        srv.put("appsqcommodity/sqOrderlist", new ReplacementServer.Api() {
            @Override
            public Object call(Req r) {
                Store st = srv.store();
                String id = r.p("sqinformatio_id");
                // a shop's received orders; the user's own orders when the id is a user's uid
                List<JsonObject> rows = st.shop(id) != null ? where(st.orders, "sqinformatio_id", id) : where(st.orders, "uid", id);
                Collections.reverse(rows);
                return list(rows);
            }
        });
        srv.put("appsqcommodity/editdeliverGoods", new ReplacementServer.Api() {
            @Override
            public Object call(Req r) {
                Store st = srv.store();
                JsonObject order = find(st.orders, "sqorder_id", r.p("sqorder_id"));
                if (order == null || r.p("waybill").isEmpty() || find(st.expressCompanies, "no", r.p("expresscode")) == null) {
                    return result("fail");
                }
                order.addProperty("waybill", r.p("waybill"));
                order.addProperty("expresscode", r.p("expresscode"));
                // Shipping only sets fields on the order in memory. exp/index later derives its
                // tracking steps from the sendtime set here.
                order.addProperty("sendgoodssign", "1");
                order.addProperty("sendtime", Store.now());
                return result("success");
            }
        });
        srv.put("appsqcommodity/sqAchievement", new ReplacementServer.Api() {
            @Override
            public Object call(Req r) {
                return grade(srv.store(), r.p("sqinformatio_id"));
            }
        });
        srv.put("appsquserbankcard/save", new ReplacementServer.Api() {
            @Override
            public Object call(Req r) {
                Store st = srv.store();
                // The card is accepted when it has 12 to 19 digits after spaces are removed and
                // both con fields are given. No bank checks the number, and saving again replaces
                // the shop's earlier card.
                String card = r.p("bankcardid").replace(" ", "");
                if (st.shop(r.p("sqinformatio_id")) == null || !card.matches("\\d{12,19}")
                        || r.p("con1").isEmpty() || r.p("con2").isEmpty()) {
                    return result("fail");
                }
                JsonObject old = find(st.bankcards, "sqinformatio_id", r.p("sqinformatio_id"));
                if (old != null) {
                    st.bankcards.remove(old);
                }
                JsonObject c = new JsonObject();
                c.addProperty("squserbankcard_id", st.newId());
                c.addProperty("sqinformatio_id", r.p("sqinformatio_id"));
                c.addProperty("bankcardid", card);
                c.addProperty("con1", r.p("con1"));
                c.addProperty("con2", r.p("con2"));
                st.bankcards.add(c);
                return result("success");
            }
        });
        srv.put("appsquserbankcard/findBySqId", new ReplacementServer.Api() {
            @Override
            public Object call(Req r) {
                return income(srv.store(), r.p("sqinformatio_id"));
            }
        });
        srv.put("appsquserbankcard/withdrawcash", new ReplacementServer.Api() {
            @Override
            public Object call(Req r) {
                Store st = srv.store();
                String id = r.p("sqinformatio_id");
                double cash;
                try {
                    cash = Double.parseDouble(r.p("cash"));
                } catch (NumberFormatException e) {
                    cash = 0;
                }
                JsonObject in = income(st, id);
                if (find(st.bankcards, "sqinformatio_id", id) == null || cash <= 0 || cash > num(in, "money") + 1e-9) {
                    return result("fail");
                }
                // A withdrawal is only a record in memory, and no money moves to the bound card.
                // It lowers the "money" that income reports, because income subtracts the sum of
                // these records from the paid takings.
                JsonObject w = new JsonObject();
                w.addProperty("sqinformatio_id", id);
                w.addProperty("cash", money(cash));
                w.addProperty("time", Store.now());
                st.withdrawals.add(w);
                return result("success");
            }
        });
        srv.put("apptxy/changestate", new ReplacementServer.Api() {
            @Override
            public Object call(Req r) {
                return liveState(srv.store(), r);
            }
        });
        srv.put("apptxy/querystate", new ReplacementServer.Api() {
            @Override
            public Object call(Req r) {
                return liveList(srv.store());
            }
        });
        srv.put("appsqmessage/list", new ReplacementServer.Api() {
            @Override
            public Object call(Req r) {
                return list(where(srv.store().messages, "sqinformatio_id", r.p("sqinformatio_id")));
            }
        });
        srv.put("appsqmessage/save", new ReplacementServer.Api() {
            @Override
            public Object call(Req r) {
                Store st = srv.store();
                JsonObject u = st.user(r.p("uid"));
                JsonObject shop = st.shop(r.p("sqinformatio_id"));
                if (u == null && shop != null && r.p("uid").equals(r.p("sqinformatio_id"))) {
                    // The seller of the room (squser_id = sqinformatio_id) writes under the shop's name.
                    u = new JsonObject();
                    u.addProperty("uid", r.p("uid"));
                    u.addProperty("nickname", s(shop, "name"));
                    u.addProperty("avatar", s(shop, "path"));
                }
                if (u == null || shop == null || r.p("messagecontent").isEmpty()) {
                    return result("fail");
                }
                JsonObject m = new JsonObject();
                m.addProperty("sqmessage_id", st.newId());
                m.addProperty("sqinformatio_id", r.p("sqinformatio_id"));
                m.addProperty("uid", s(u, "uid"));
                m.addProperty("nickname", s(u, "nickname"));
                m.addProperty("avatar", s(u, "avatar"));
                m.addProperty("messagecontent", r.p("messagecontent"));
                m.addProperty("createtime", Store.now());
                st.messages.add(m);
                return result("success");
            }
        });
    }

    /** Seller login: the shop's fields (JSON longer than 20 characters), or {"status":1}. */
    static Object login(Store st, Req r) {
        JsonObject seller = find(st.sellers, "squsername", r.p("squsername"));
        if (seller == null || r.p("password").isEmpty() || !s(seller, "password").equals(r.p("password"))) {
            return "{\"status\":1}";
        }
        JsonObject shop = st.shop(s(seller, "squser_id"));
        JsonObject o = new JsonObject();
        o.addProperty("status", 0);
        o.addProperty("tel", s(shop, "tel"));
        o.addProperty("name", s(shop, "name"));
        o.addProperty("squser_id", s(seller, "squser_id"));
        o.addProperty("roomid", s(shop, "roomid"));
        o.addProperty("tencentid", s(shop, "tencentid"));
        o.addProperty("path", s(shop, "path"));
        return o.toString();
    }

    /** save2 (goods null: a new item for shop sq_id, picture required) or edit (goods given, picture
     *  optional). {"result":1} when stored, {"result":0} when a field is missing or not a number. */
    static Object saveGoods(Store st, Req r, JsonObject goods) {
        JsonObject o = new JsonObject();
        byte[] file = r.files.get("file");
        boolean hasFile = file != null && file.length > 0;
        boolean ok = !r.p("commodityname").isEmpty()
                && r.p("quantity").matches("\\d+") && r.p("discountprice").matches("\\d+")
                && r.p("costprice").matches("\\d+(\\.\\d+)?");
        if (goods == null) {
            ok &= st.shop(r.p("sq_id")) != null && hasFile;
        }
        if (!ok) {
            o.addProperty("result", 0);
            return o;
        }
        if (goods == null) {
            goods = new JsonObject();
            goods.addProperty("sqcommodity_id", st.newId());
            goods.addProperty("sqinformatio_id", r.p("sq_id"));
            goods.addProperty("sales", "0");
            st.commodities.add(goods);
        }
        goods.addProperty("commodityname", r.p("commodityname"));
        goods.addProperty("quantity", r.p("quantity"));
        goods.addProperty("costprice", r.p("costprice"));
        goods.addProperty("discountprice", r.p("discountprice"));
        if (hasFile) {
            String old = s(goods, "sqpicture");
            st.uploads.remove(old.substring(old.lastIndexOf('/') + 1));
            goods.addProperty("sqpicture", st.storeFile(file, "goods"));
        }
        o.addProperty("result", 1);
        o.addProperty("sqcommodity_id", s(goods, "sqcommodity_id"));
        return o;
    }

    private static Date startOfToday() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    /** Paid orders' takings and order counts of the shop for today, the last 7 days and this month. */
    static Object grade(Store st, String shopId) {
        Date today = startOfToday();
        Calendar c = Calendar.getInstance();
        c.setTime(today);
        c.add(Calendar.DAY_OF_MONTH, -6);
        Date week = c.getTime();
        c.setTime(today);
        c.set(Calendar.DAY_OF_MONTH, 1);
        Date month = c.getTime();
        double[] profit = new double[3];
        int[] count = new int[3];
        Date[] from = {today, week, month};
        for (JsonObject order : where(st.orders, "sqinformatio_id", shopId)) {
            if (!"1".equals(s(order, "payresult"))) {
                continue;
            }
            Date t = Store.parseTime(s(order, "ordertime"));
            for (int i = 0; i < 3; i++) {
                if (!t.before(from[i])) {
                    profit[i] += num(order, "cashnum");
                    count[i]++;
                }
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("todayProfit", money(profit[0]));
        o.addProperty("todaySumOrder", String.valueOf(count[0]));
        o.addProperty("sevenProfit", money(profit[1]));
        o.addProperty("sevenOrder", String.valueOf(count[1]));
        o.addProperty("monthProfit", money(profit[2]));
        o.addProperty("monthSumOrder", String.valueOf(count[2]));
        return o;
    }

    /** The shop's card and money: sumprofit = all paid takings, monthprofit = this month's,
     *  capital = withdrawn so far, money = what can still be withdrawn. result "success" when a
     *  card is bound, "nocard" when not. */
    static JsonObject income(Store st, String shopId) {
        JsonObject card = find(st.bankcards, "sqinformatio_id", shopId);
        JsonObject grade = (JsonObject) grade(st, shopId);
        double sum = 0;
        for (JsonObject order : where(st.orders, "sqinformatio_id", shopId)) {
            if ("1".equals(s(order, "payresult"))) {
                sum += num(order, "cashnum");
            }
        }
        double out = 0;
        for (JsonObject w : where(st.withdrawals, "sqinformatio_id", shopId)) {
            out += num(w, "cash");
        }
        JsonObject o = new JsonObject();
        o.addProperty("sqinformatio_id", shopId);
        o.addProperty("squserbankcard_id", s(card, "squserbankcard_id"));
        o.addProperty("bankcardid", s(card, "bankcardid"));
        o.addProperty("con1", s(card, "con1"));
        o.addProperty("con2", s(card, "con2"));
        o.addProperty("sumprofit", money(sum));
        o.addProperty("monthprofit", s(grade, "monthProfit"));
        o.addProperty("capital", money(out));
        o.addProperty("money", money(sum - out));
        o.addProperty("result", card == null ? "nocard" : "success");
        return o;
    }

    /** apptxy/changestate. With role (the seller): state "1" opens the room of shop sqinformatio_id,
     *  anything else closes it. Without role (a viewer): state "1" enters, anything else leaves.
     *  Answers the room's viewers now, {"onlinenum":"n"}. */
    static Object liveState(Store st, Req r) {
        String id = r.p("sqinformatio_id");
        boolean on = "1".equals(r.p("state"));
        // A live room here is only a viewer count per shop, kept in memory. No stream is started
        // or checked, so a room counts as live just because its seller sent state 1.
        if (st.shop(id) != null) {
            if (r.has("role")) {
                if (on) {
                    if (!st.liveRooms.containsKey(id)) {
                        st.liveRooms.put(id, 0);
                    }
                } else {
                    st.liveRooms.remove(id);
                }
            } else if (st.liveRooms.containsKey(id)) {
                st.liveRooms.put(id, Math.max(0, st.liveRooms.get(id) + (on ? 1 : -1)));
            }
        }
        JsonObject o = new JsonObject();
        Integer n = st.liveRooms.get(id);
        o.addProperty("onlinenum", String.valueOf(n == null ? 0 : n));
        return o;
    }

    /** The rooms live now (roomid set) followed by the replays (roomid ""). */
    static Object liveList(Store st) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (Map.Entry<String, Integer> room : st.liveRooms.entrySet()) {
            JsonObject shop = st.shop(room.getKey());
            rows.add(liveRow(shop, s(shop, "roomid"), s(shop, "name") + " 直播中", "", room.getValue()));
        }
        for (JsonElement e : st.replays) {
            JsonObject replay = e.getAsJsonObject();
            rows.add(liveRow(st.shop(s(replay, "sqinformatio_id")), "", s(replay, "videotitle"), s(replay, "videopath"), 0));
        }
        return list(rows);
    }

    private static JsonObject liveRow(JsonObject shop, String roomid, String title, String video, int viewers) {
        JsonObject o = new JsonObject();
        o.addProperty("roomid", roomid);
        o.addProperty("sqinformatio_id", s(shop, "sqinformatio_id"));
        o.addProperty("name", s(shop, "name"));
        o.addProperty("address", s(shop, "address"));
        o.addProperty("path", s(shop, "path"));
        o.addProperty("tencentid", s(shop, "tencentid"));
        o.addProperty("videotitle", title);
        o.addProperty("videopath", video);
        o.addProperty("onlinenum", String.valueOf(viewers));
        return o;
    }
}
