// Part of the replacement server (stubs/server), the stand-in for the servers the app calls;
// ReplacementServer starts it.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import static server.Store.find;
import static server.Store.list;
import static server.Store.money;
import static server.Store.num;
import static server.Store.result;
import static server.Store.s;
import static server.Store.where;

/** The user side: SMS codes, register, login, password, avatar, addresses, labels, favourites,
 *  the user's orders and buying, reviews, share tasks and exchanges. */
class UserApi {

    /** What the login and register calls send back on failure: JSON of at most 20 characters. */
    static final String SHORT_FAIL = "{\"result\":\"fail\"}";

    static void register(final ReplacementServer srv) {
        srv.put("appuser/addSMS", new ReplacementServer.Api() {
            @Override
            public Object call(Req r) {
                return r.has("password") ? addUser(srv.store(), r) : sendCode(srv.store(), r);
            }
        });
        srv.put("appuser/loginE", new ReplacementServer.Api() {
            @Override
            public Object call(Req r) {
                return login(srv.store(), r);
            }
        });
        srv.put("appuser/resetPwd", new ReplacementServer.Api() {
            @Override
            public Object call(Req r) {
                return resetPassword(srv.store(), r);
            }
        });
        srv.put("appuser/editUseravatar", new ReplacementServer.Api() {
            @Override
            public Object call(Req r) {
                return avatar(srv.store(), r);
            }
        });
        srv.put("appdeliveryaddress/save", new ReplacementServer.Api() {
            @Override
            public Object call(Req r) {
                return saveAddress(srv.store(), r);
            }
        });
        srv.put("appdeliveryaddress/edit", new ReplacementServer.Api() {
            @Override
            public Object call(Req r) {
                return editAddress(srv.store(), r);
            }
        });
        srv.put("appdeliveryaddress/delete", new ReplacementServer.Api() {
            @Override
            public Object call(Req r) {
                return deleteAddress(srv.store(), r);
            }
        });
        srv.put("appagora/appLabellist", new ReplacementServer.Api() {
            @Override
            public Object call(Req r) {
                JsonArray data = new JsonArray();
                for (JsonElement e : srv.store().labels) {
                    data.add(named(e.getAsString()));
                }
                JsonObject o = new JsonObject();
                o.add("data", data);
                return o;
            }
        });
        srv.put("appuserlabels/listByuid", new ReplacementServer.Api() {
            @Override
            public Object call(Req r) {
                List<JsonObject> rows = new ArrayList<JsonObject>();
                for (String label : labelsOf(srv.store(), r.p("uid"))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("labels", label);
                    rows.add(o);
                }
                return list(rows);
            }
        });
        srv.put("appuserlabels/save", new ReplacementServer.Api() {
            @Override
            public Object call(Req r) {
                return saveLabels(srv.store(), r);
            }
        });
        srv.put("appsqcollection/save", new ReplacementServer.Api() {
            @Override
            public Object call(Req r) {
                Store st = srv.store();
                if (st.user(r.p("uid")) == null || st.shop(r.p("sqinformatio_id")) == null) {
                    return result("fail");
                }
                List<String> ids = st.favourites.get(r.p("uid"));
                if (ids == null) {
                    ids = new ArrayList<String>();
                    st.favourites.put(r.p("uid"), ids);
                }
                if (!ids.contains(r.p("sqinformatio_id"))) {
                    ids.add(r.p("sqinformatio_id"));
                }
                return result("success");
            }
        });
        srv.put("appsqcollection/list", new ReplacementServer.Api() {
            @Override
            public Object call(Req r) {
                Store st = srv.store();
                List<JsonObject> rows = new ArrayList<JsonObject>();
                List<String> ids = st.favourites.get(r.p("uid"));
                if (ids != null) {
                    for (String id : ids) {
                        rows.add(st.shopRow(st.shop(id)));
                    }
                }
                return list(rows);
            }
        });
        srv.put("appsqcommodity/sqUserOrderlist", new ReplacementServer.Api() {
            @Override
            public Object call(Req r) {
                List<JsonObject> rows = new ArrayList<JsonObject>();
                for (JsonObject o : where(srv.store().orders, "uid", r.p("uid"))) {
                    if (!r.has("sendgoodssign") || r.p("sendgoodssign").equals(s(o, "sendgoodssign"))) {
                        rows.add(o);
                    }
                }
                Collections.reverse(rows);
                return list(rows);
            }
        });
        srv.put("alipay/addorder", new ReplacementServer.Api() {
            @Override
            public Object call(Req r) {
                return addOrder(srv.store(), r);
            }
        });
        srv.put("appsqcommodity/addorder", new ReplacementServer.Api() {
            @Override
            public Object call(Req r) {
                return placeOrder(srv.store(), r);
            }
        });
        srv.put("appreview/save", new ReplacementServer.Api() {
            @Override
            public Object call(Req r) {
                return saveReview(srv.store(), r);
            }
        });
        srv.put("appreview/list", new ReplacementServer.Api() {
            @Override
            public Object call(Req r) {
                List<JsonObject> rows = where(srv.store().reviews, "sqid", r.p("sqid"));
                Collections.reverse(rows);
                return list(rows);
            }
        });
        srv.put("appshareproduct/applist", new ReplacementServer.Api() {
            @Override
            public Object call(Req r) {
                // Each open task with uid's own share count and profit from it.
                List<JsonObject> rows = new ArrayList<JsonObject>();
                for (JsonElement e : srv.store().tasks) {
                    if (open(e.getAsJsonObject())) {
                        JsonObject task = e.getAsJsonObject().deepCopy();
                        List<JsonObject> done = shares(srv.store(), r.p("uid"), task);
                        double profit = 0;
                        for (JsonObject share : done) {
                            profit += num(share, "profit");
                        }
                        task.addProperty("sharetime", String.valueOf(done.size()));
                        task.addProperty("psumprofit", money(profit));
                        rows.add(task);
                    }
                }
                return list(rows);
            }
        });
        srv.put("appshareproduct/share", new ReplacementServer.Api() {
            @Override
            public Object call(Req r) {
                return share(srv.store(), r);
            }
        });
        srv.put("appexchange/applist", new ReplacementServer.Api() {
            @Override
            public Object call(Req r) {
                JsonObject o = new JsonObject();
                o.add("data", srv.store().exchanges);
                return o;
            }
        });
        srv.put("appexchange/share", new ReplacementServer.Api() {
            @Override
            public Object call(Req r) {
                return exchange(srv.store(), r);
            }
        });
    }

    static JsonObject named(String name) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        return o;
    }

    private static boolean phone(String p) {
        return p.matches("1\\d{10}");
    }

    // ---- account ----

    /** appuser/addSMS?phonenum: status 0 and a new code; 3 when asked again within a minute; 4 for a bad number. */
    static Object sendCode(Store st, Req r) {
        JsonObject o = new JsonObject();
        String p = r.p("phonenum");
        long now = System.currentTimeMillis();
        long[] last = st.smsCodes.get(p);
        if (!phone(p)) {
            o.addProperty("status", 4);
        } else if (last != null && now - last[1] < 60000) {
            o.addProperty("status", 3);
        } else {
            long code = 100000 + st.random.nextInt(900000);
            st.smsCodes.put(p, new long[]{code, now});
            o.addProperty("status", 0);
            o.addProperty("code", String.valueOf(code));
        }
        return o;
    }

    /** The code sent to the phone matches the one given; the code is then used up. */
    private static boolean codeOk(Store st, String phone, String code) {
        long[] sent = st.smsCodes.get(phone);
        if (sent == null || !String.valueOf(sent[0]).equals(code)) {
            return false;
        }
        st.smsCodes.remove(phone);
        return true;
    }

    static Object addUser(Store st, Req r) {
        String p = r.p("phonenum");
        if (!phone(p) || r.p("password").isEmpty() || find(st.users, "phonenum", p) != null
                || !r.p("code").equals(r.p("inputcode")) || !codeOk(st, p, r.p("code"))) {
            return SHORT_FAIL;
        }
        JsonObject u = new JsonObject();
        String uid = st.newId();
        u.addProperty("uid", uid);
        u.addProperty("nickname", r.p("nickname").isEmpty() ? p : r.p("nickname"));
        u.addProperty("avatar", st.base + "/img/avatar" + uid + ".png");
        u.addProperty("phonenum", p);
        u.addProperty("password", r.p("password"));
        u.addProperty("role", "0");
        u.addProperty("user_profit", "0.00");
        u.addProperty("deliveryaddress_id", "");
        u.addProperty("con1", "");
        u.addProperty("tencentid", "user" + uid);
        st.users.add(u);
        return userJson(st, u).toString();
    }

    static Object login(Store st, Req r) {
        JsonObject u = find(st.users, "phonenum", r.p("phonenum"));
        if (u == null || !s(u, "password").equals(r.p("password")) || r.p("password").isEmpty()) {
            return SHORT_FAIL;
        }
        return userJson(st, u).toString();
    }

    /** The user as login returns it, with the default address's fields ("" when there is none). */
    static JsonObject userJson(Store st, JsonObject u) {
        JsonObject o = u.deepCopy();
        JsonObject a = find(st.addresses, "deliveryaddress_id", s(u, "deliveryaddress_id"));
        o.addProperty("deliveryaddress_id", a == null ? "" : s(a, "deliveryaddress_id"));
        o.addProperty("consignee", s(a, "consignee"));
        o.addProperty("consigneephone", s(a, "consigneephone"));
        o.addProperty("deliveryaddress", s(a, "deliveryaddress"));
        return o;
    }

    /** {"status":0} when the phone has an account and the code sent to it matches; else {"status":1}. */
    static Object resetPassword(Store st, Req r) {
        JsonObject u = find(st.users, "phonenum", r.p("phonenum"));
        JsonObject o = new JsonObject();
        if (u == null || r.p("password").isEmpty() || !r.p("code").equals(r.p("inputcode"))
                || !codeOk(st, r.p("phonenum"), r.p("code"))) {
            o.addProperty("status", 1);
        } else {
            u.addProperty("password", r.p("password"));
            o.addProperty("status", 0);
        }
        return o;
    }

    static Object avatar(Store st, Req r) {
        JsonObject u = st.user(r.p("uid"));
        byte[] file = r.files.get("file");
        if (u == null || file == null || file.length == 0) {
            return result("fail");
        }
        u.addProperty("avatar", st.storeFile(file, "avatar"));
        return result("success");
    }

    // ---- addresses ----

    static Object saveAddress(Store st, Req r) {
        JsonObject u = st.user(r.p("uid"));
        if (u == null || r.p("consignee").isEmpty() || r.p("consigneephone").isEmpty() || r.p("deliveryaddress").isEmpty()) {
            return result("fail");
        }
        JsonObject a = new JsonObject();
        a.addProperty("deliveryaddress_id", st.newId());
        a.addProperty("uid", s(u, "uid"));
        a.addProperty("consignee", r.p("consignee"));
        a.addProperty("consigneephone", r.p("consigneephone"));
        a.addProperty("deliveryaddress", r.p("deliveryaddress"));
        st.addresses.add(a);
        // the address saved last is the user's default one
        u.addProperty("deliveryaddress_id", s(a, "deliveryaddress_id"));
        return result("success");
    }

    private static JsonObject address(Store st, String id) {
        return find(st.addresses, "deliveryaddress_id", id);
    }

    static Object editAddress(Store st, Req r) {
        String id = r.p("deliveryaddress_id");
        JsonObject a = address(st, id);
        if (a == null || r.p("consignee").isEmpty() || r.p("consigneephone").isEmpty() || r.p("deliveryaddress").isEmpty()) {
            return result("fail");
        }
        a.addProperty("consignee", r.p("consignee"));
        a.addProperty("consigneephone", r.p("consigneephone"));
        a.addProperty("deliveryaddress", r.p("deliveryaddress"));
        return result("success");
    }

    static Object deleteAddress(Store st, Req r) {
        JsonObject a = address(st, r.p("deliveryaddress_id"));
        if (a == null) {
            return result("fail");
        }
        st.addresses.remove(a);
        JsonObject u = st.user(s(a, "uid"));
        if (u != null && s(u, "deliveryaddress_id").equals(s(a, "deliveryaddress_id"))) {
            List<JsonObject> left = where(st.addresses, "uid", s(u, "uid"));
            u.addProperty("deliveryaddress_id", left.isEmpty() ? "" : s(left.get(0), "deliveryaddress_id"));
        }
        return result("success");
    }

    // ---- labels ----

    static List<String> labelsOf(Store st, String uid) {
        List<String> l = st.userLabels.get(uid);
        return l == null ? new ArrayList<String>() : l;
    }

    /** labels is a comma-separated list of label names; the known ones not yet chosen are added to
     *  uid's labels ("添加标签"). Fails when the user is unknown or no known label is given. */
    static Object saveLabels(Store st, Req r) {
        if (st.user(r.p("uid")) == null) {
            return result("fail");
        }
        List<String> known = new ArrayList<String>();
        for (JsonElement e : st.labels) {
            known.add(e.getAsString());
        }
        List<String> chosen = new ArrayList<String>(labelsOf(st, r.p("uid")));
        boolean any = false;
        for (String name : r.p("labels").split("[,，]")) {
            name = name.trim();
            if (known.contains(name)) {
                any = true;
                if (!chosen.contains(name)) {
                    chosen.add(name);
                }
            }
        }
        if (!any) {
            return result("fail");
        }
        st.userLabels.put(r.p("uid"), chosen);
        return result("success");
    }

    // ---- orders ----

    /** A new order row for buyer (a user, or a shop buying as a customer). */
    static JsonObject newOrder(Store st, JsonObject buyer, JsonObject goods, int count) {
        JsonObject o = new JsonObject();
        o.addProperty("sqorder_id", st.newId());
        boolean isUser = buyer.has("uid");
        o.addProperty("uid", isUser ? s(buyer, "uid") : s(buyer, "sqinformatio_id"));
        o.addProperty("nickname", isUser ? s(buyer, "nickname") : s(buyer, "name"));
        o.addProperty("userphonenum", isUser ? s(buyer, "phonenum") : s(buyer, "tel"));
        o.addProperty("sqinformatio_id", s(goods, "sqinformatio_id"));
        o.addProperty("sqcommodity_id", s(goods, "sqcommodity_id"));
        o.addProperty("sqcommodity_num", String.valueOf(count));
        o.addProperty("ordertime", Store.now());
        o.addProperty("sendgoodssign", "0");
        o.addProperty("commentsign", "0");
        if (isUser) {
            setAddress(st, o, find(st.addresses, "deliveryaddress_id", s(buyer, "deliveryaddress_id")));
        }
        st.fillOrder(o);
        goods.addProperty("quantity", String.valueOf((int) num(goods, "quantity") - count));
        goods.addProperty("sales", String.valueOf((int) num(goods, "sales") + count));
        st.orders.add(o);
        return o;
    }

    private static void setAddress(Store st, JsonObject order, JsonObject a) {
        if (a != null) {
            order.addProperty("deliveryaddress_id", s(a, "deliveryaddress_id"));
            order.addProperty("consignee", s(a, "consignee"));
            order.addProperty("consigneephone", s(a, "consigneephone"));
            order.addProperty("deliveryaddress", s(a, "deliveryaddress"));
        }
    }

    /** The order from the commodity page: uid, sqcommodity_id, payment (and sqcommodity_num, 1 when
     *  not sent). {"result":1} when placed, {"result":0} when the buyer, goods or stock is wrong. */
    static Object placeOrder(Store st, Req r) {
        JsonObject buyer = st.user(r.p("uid"));
        if (buyer == null) {
            buyer = st.shop(r.p("uid"));
        }
        JsonObject goods = find(st.commodities, "sqcommodity_id", r.p("sqcommodity_id"));
        int count = r.i("sqcommodity_num", 1);
        JsonObject o = new JsonObject();
        if (buyer == null || goods == null || count < 1 || count > num(goods, "quantity")) {
            o.addProperty("result", 0);
            return o;
        }
        JsonObject order = newOrder(st, buyer, goods, count);
        order.addProperty("payment", r.p("payment"));
        order.addProperty("payresult", "0");
        o.addProperty("result", 1);
        o.addProperty("sqorder_id", s(order, "sqorder_id"));
        return o;
    }

    /** alipay/addorder: places order sqorder_id of uid (or a new one for the commodity) with the
     *  count and address given. The payment stand-in answers unpaid: payresult stays "0". */
    static Object addOrder(Store st, Req r) {
        JsonObject u = st.user(r.p("uid"));
        JsonObject order = find(st.orders, "sqorder_id", r.p("sqorder_id"));
        if (order != null && !s(order, "uid").equals(r.p("uid"))) {
            order = null;
        }
        JsonObject goods = find(st.commodities, "sqcommodity_id",
                r.p("sqcommodity_id").isEmpty() && order != null ? s(order, "sqcommodity_id") : r.p("sqcommodity_id"));
        int count = r.i("sqcommodity_num", order == null ? 1 : (int) num(order, "sqcommodity_num"));
        JsonObject a = find(st.addresses, "deliveryaddress_id", r.p("deliveryaddress_id"));
        if (a == null && u != null) {
            a = find(st.addresses, "deliveryaddress_id", s(u, "deliveryaddress_id"));
        }
        int stock = goods == null ? 0 : (int) num(goods, "quantity") + (order == null ? 0 : (int) num(order, "sqcommodity_num"));
        if (u == null || goods == null || a == null || count < 1 || count > stock) {
            return result("fail");
        }
        if (order == null) {
            order = newOrder(st, u, goods, count);
        } else {
            int diff = count - (int) num(order, "sqcommodity_num");
            goods.addProperty("quantity", String.valueOf((int) num(goods, "quantity") - diff));
            goods.addProperty("sales", String.valueOf((int) num(goods, "sales") + diff));
            order.addProperty("sqcommodity_num", String.valueOf(count));
            st.fillOrder(order);
        }
        setAddress(st, order, a);
        order.addProperty("payresult", "0");
        order.addProperty("trade_no", "T" + System.currentTimeMillis());
        JsonObject o = result("success");
        o.addProperty("sqorder_id", s(order, "sqorder_id"));
        o.addProperty("cashnum", s(order, "cashnum"));
        return o;
    }

    // ---- reviews ----

    static Object saveReview(Store st, Req r) {
        JsonObject u = st.user(r.p("uid"));
        JsonObject o = new JsonObject();
        double score;
        try {
            score = Double.parseDouble(r.p("score"));
        } catch (NumberFormatException e) {
            score = -1;
        }
        if (u == null || st.shop(r.p("sqid")) == null || r.p("content").isEmpty() || score < 0 || score > 5) {
            o.addProperty("sussess", "no");
            return o;
        }
        JsonObject review = new JsonObject();
        review.addProperty("review_id", st.newId());
        review.addProperty("sqid", r.p("sqid"));
        review.addProperty("uid", s(u, "uid"));
        review.addProperty("nickname", s(u, "nickname"));
        review.addProperty("content", r.p("content"));
        review.addProperty("score", String.valueOf((float) score));
        review.addProperty("createtime", Store.now());
        st.reviews.add(review);
        for (JsonObject order : where(st.orders, "uid", s(u, "uid"))) {
            if (s(order, "sqinformatio_id").equals(r.p("sqid"))) {
                order.addProperty("commentsign", "1");
            }
        }
        o.addProperty("sussess", "yes");
        return o;
    }

    // ---- share tasks and exchanges ----

    /** A task is open until the end of its deadline day. */
    static boolean open(JsonObject task) {
        Date end = Store.parseTime(s(task, "deadline"));
        return new Date().getTime() < end.getTime() + 24L * 3600 * 1000;
    }

    /** The shares uid made of task. */
    static List<JsonObject> shares(Store st, String uid, JsonObject task) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject done : where(st.shares, "uid", uid)) {
            if (s(done, "shareproduct_id").equals(s(task, "shareproduct_id"))) {
                out.add(done);
            }
        }
        return out;
    }

    /** Records that uid shared task s_id: the first share pays firstprofit, later ones timeprofit. */
    static Object share(Store st, Req r) {
        JsonObject u = st.user(r.p("uid"));
        JsonObject task = find(st.tasks, "shareproduct_id", r.p("s_id"));
        JsonObject o = new JsonObject();
        if (u == null || task == null || !open(task)) {
            o.addProperty("status", 0);
            return o;
        }
        boolean first = shares(st, s(u, "uid"), task).isEmpty();
        double profit = num(task, first ? "firstprofit" : "timeprofit");
        JsonObject done = new JsonObject();
        done.addProperty("uid", s(u, "uid"));
        done.addProperty("shareproduct_id", s(task, "shareproduct_id"));
        done.addProperty("profit", money(profit));
        st.shares.add(done);
        u.addProperty("user_profit", money(num(u, "user_profit") + profit));
        o.addProperty("status", 1);
        o.addProperty("profit", money(profit));
        return o;
    }

    /** Tops up phonenum with exchange_id's amount, paid from uid's share profit. error_code 0 = done,
     *  10001 = unknown user or offer, 10002 = bad phone number, 10003 = profit too small. */
    static Object exchange(Store st, Req r) {
        JsonObject u = st.user(r.p("uid"));
        JsonObject offer = find(st.exchanges, "exchange_id", r.p("exchange_id"));
        JsonObject o = new JsonObject();
        int code;
        if (u == null || offer == null) {
            code = 10001;
        } else if (!phone(r.p("phonenum"))) {
            code = 10002;
        } else if (num(u, "user_profit") < num(offer, "exchangemoney")) {
            code = 10003;
        } else {
            code = 0;
            u.addProperty("user_profit", money(num(u, "user_profit") - num(offer, "exchangemoney")));
            offer.addProperty("exchangenumber", String.valueOf((int) num(offer, "exchangenumber") + 1));
        }
        o.addProperty("error_code", code);
        o.addProperty("user_profit", u == null ? "" : s(u, "user_profit"));
        return o;
    }
}
