// Part of the replacement server (stubs/server), the stand-in for the servers the app calls;
// ReplacementServer starts it.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.Store.byDistance;
import static server.Store.find;
import static server.Store.list;
import static server.Store.num;
import static server.Store.page;
import static server.Store.result;
import static server.Store.s;
import static server.Store.where;

/** What everybody browses: ads, cities, markets, shops, brands, companies, search, web apps and
 *  the shops' posts with their comments and likes. */
class ShopApi {

    static void register(final ReplacementServer srv) {
        srv.put("appindexad/list", new ReplacementServer.Api() {
            @Override
            public Object call(Req r) {
                return srv.store().ads;
            }
        });
        srv.put("appcity/listp", new ReplacementServer.Api() {
            @Override
            public Object call(Req r) {
                return cities(srv.store(), r);
            }
        });
        srv.put("appagora/applist", new ReplacementServer.Api() {
            @Override
            public Object call(Req r) {
                return marketSections(srv.store(), r.p("CITY_ID"));
            }
        });
        srv.put("appagora/alist", new ReplacementServer.Api() {
            @Override
            public Object call(Req r) {
                Store st = srv.store();
                JsonArray out = new JsonArray();
                String name = r.p("NAME");
                for (JsonElement e : st.markets) {
                    if (!name.isEmpty() && s(e.getAsJsonObject(), "name").contains(name)) {
                        out.add(marketRow(st, e.getAsJsonObject()));
                    }
                }
                return out;
            }
        });
        srv.put("appmad/list", new ReplacementServer.Api() {
            @Override
            public Object call(Req r) {
                return list(where(srv.store().marketAds, "agora_id", r.p("agora_id")));
            }
        });
        srv.put("appsqinformation/list", new ReplacementServer.Api() {
            @Override
            public Object call(Req r) {
                return shops(srv.store(), r);
            }
        });
        srv.put("appsqinformation/nearVIPlist", new ReplacementServer.Api() {
            @Override
            public Object call(Req r) {
                Store st = srv.store();
                List<JsonObject> vip = new ArrayList<JsonObject>();
                for (JsonObject shop : where(st.shops, "city_id", r.p("city_id"))) {
                    if (shop.has("vip") && shop.get("vip").getAsBoolean()) {
                        vip.add(shop);
                    }
                }
                return list(shopRows(st, byDistance(vip, r.d("lat"), r.d("lng"))));
            }
        });
        srv.put("appsqinformation/nearlist", new ReplacementServer.Api() {
            @Override
            public Object call(Req r) {
                Store st = srv.store();
                List<JsonObject> near = byDistance(where(st.shops, "city_id", r.p("city_id")), r.d("lat"), r.d("lng"));
                return page(shopRows(st, near), r.i("showCount", 10), r.i("currentPage", 1));
            }
        });
        srv.put("appenterprise/list", new ReplacementServer.Api() {
            @Override
            public Object call(Req r) {
                List<JsonObject> near = byDistance(where(srv.store().companies, "city_id", r.p("city_id")), r.d("lat"), r.d("lng"));
                return page(near, r.i("showCount", 10), r.i("currentPage", 1));
            }
        });
        srv.put("appbrand/list", new ReplacementServer.Api() {
            @Override
            public Object call(Req r) {
                JsonObject o = new JsonObject();
                o.add("data", srv.store().brands);
                return o;
            }
        });
        srv.put("appppdetails/list", new ReplacementServer.Api() {
            @Override
            public Object call(Req r) {
                return list(byDistance(where(srv.store().outlets, "brand_id", r.p("brand_id")), r.d("lat"), r.d("lng")));
            }
        });
        srv.put("appesearch/list", new ReplacementServer.Api() {
            @Override
            public Object call(Req r) {
                return hotwords(srv.store());
            }
        });
        srv.put("apphotmarket/applist", new ReplacementServer.Api() {
            @Override
            public Object call(Req r) {
                return list(where(srv.store().webapps, "hotmarket_id", r.p("hotmarket_id")));
            }
        });
        srv.put("appsqdynamics/listAll", new ReplacementServer.Api() {
            @Override
            public Object call(Req r) {
                Store st = srv.store();
                List<JsonObject> rows = new ArrayList<JsonObject>();
                for (JsonElement e : st.posts) {
                    rows.add(postRow(st, e.getAsJsonObject()));
                }
                Collections.reverse(rows);
                return list(rows);
            }
        });
        srv.put("appsqdynamics/listByUID", new ReplacementServer.Api() {
            @Override
            public Object call(Req r) {
                return postsFor(srv.store(), r.p("uid"), r.p("city"));
            }
        });
        srv.put("appsqdynamics/addlikesnum", new ReplacementServer.Api() {
            @Override
            public Object call(Req r) {
                JsonObject post = find(srv.store().posts, "sqdynamics_id", r.p("sqdynamics_id"));
                if (post == null) {
                    return result("fail");
                }
                post.addProperty("likesnum", String.valueOf((int) num(post, "likesnum") + 1));
                return result("success");
            }
        });
        srv.put("appsqcomment/save", new ReplacementServer.Api() {
            @Override
            public Object call(Req r) {
                Store st = srv.store();
                JsonObject u = st.user(r.p("uid"));
                JsonObject post = find(st.posts, "sqdynamics_id", r.p("sqdynamics_id"));
                if (u == null || post == null || r.p("commentcontent").isEmpty()) {
                    return result("fail");
                }
                JsonObject c = new JsonObject();
                c.addProperty("commenttime", Store.now());
                c.addProperty("commentcontent", r.p("commentcontent"));
                c.addProperty("nickname", s(u, "nickname"));
                post.getAsJsonArray("list").add(c);
                return result("success");
            }
        });
        srv.put("appsqdynamics/save", new ReplacementServer.Api() {
            @Override
            public Object call(Req r) {
                return newPost(srv.store(), r);
            }
        });
    }

    // ---- cities and markets ----

    /** All cities sorted by px_sx; with name, the city of that name (a trailing 市 ignored), or the
     *  default city when none matches, so there is always one row. */
    static Object cities(Store st, Req r) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonElement e : st.cities) {
            rows.add(e.getAsJsonObject());
        }
        if (r.has("name")) {
            String name = r.p("name").replaceAll("市$", "");
            List<JsonObject> hit = where(st.cities, "name", name);
            if (hit.isEmpty()) {
                hit.add(find(st.cities, "city_id", s(st.seed, "defaultCity")));
            }
            rows = hit;
        }
        Collections.sort(rows, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return s(a, "px_sx").compareTo(s(b, "px_sx"));
            }
        });
        JsonObject o = new JsonObject();
        o.add("data", Store.array(rows));
        return o;
    }

    static JsonObject marketRow(Store st, JsonObject m) {
        JsonObject c = m.deepCopy();
        c.remove("section");
        c.addProperty("city_name", s(find(st.cities, "city_id", s(m, "city_id")), "name"));
        return c;
    }

    /** The markets of a city grouped under their section titles, in seed order. */
    static Object marketSections(Store st, String cityId) {
        Map<String, JsonArray> sections = new LinkedHashMap<String, JsonArray>();
        for (JsonObject m : where(st.markets, "city_id", cityId)) {
            JsonArray set = sections.get(s(m, "section"));
            if (set == null) {
                set = new JsonArray();
                sections.put(s(m, "section"), set);
            }
            set.add(marketRow(st, m));
        }
        JsonArray data = new JsonArray();
        for (Map.Entry<String, JsonArray> e : sections.entrySet()) {
            JsonObject sec = new JsonObject();
            sec.addProperty("title", e.getKey());
            sec.add("dataset", e.getValue());
            data.add(sec);
        }
        JsonObject o = new JsonObject();
        o.add("data", data);
        return o;
    }

    // ---- shops ----

    static List<JsonObject> shopRows(Store st, List<JsonObject> shops) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject shop : shops) {
            rows.add(st.shopRow(shop));
        }
        return rows;
    }

    /** appsqinformation/list: the shops of market agora_id (one more browse of the market), or the
     *  shops whose name or category contains name (one more search for the hot words); nearest first. */
    static Object shops(Store st, Req r) {
        List<JsonObject> hit = new ArrayList<JsonObject>();
        if (r.has("agora_id")) {
            hit = where(st.shops, "agora_id", r.p("agora_id"));
            JsonObject m = find(st.markets, "agora_id", r.p("agora_id"));
            if (m != null) {
                m.addProperty("browsenum", String.valueOf((int) num(m, "browsenum") + 1));
            }
        } else {
            String name = r.p("name");
            for (JsonElement e : st.shops) {
                JsonObject shop = e.getAsJsonObject();
                if (!name.isEmpty() && (s(shop, "name").contains(name) || s(shop, "distribution_name").contains(name))) {
                    hit.add(shop);
                }
            }
            if (!name.isEmpty()) {
                JsonObject word = find(st.hotwords, "name", name);
                if (word == null) {
                    word = UserApi.named(name);
                    word.addProperty("count", 0);
                    st.hotwords.add(word);
                }
                word.addProperty("count", (int) num(word, "count") + 1);
            }
        }
        return list(shopRows(st, byDistance(hit, r.d("lat"), r.d("lng"))));
    }

    /** The ten most searched words, most searched first. */
    static Object hotwords(Store st) {
        List<JsonObject> words = new ArrayList<JsonObject>();
        for (JsonElement e : st.hotwords) {
            words.add(e.getAsJsonObject());
        }
        Collections.sort(words, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Double.compare(num(b, "count"), num(a, "count"));
            }
        });
        JsonArray out = new JsonArray();
        for (JsonObject w : words.subList(0, Math.min(10, words.size()))) {
            out.add(UserApi.named(s(w, "name")));
        }
        return out;
    }

    // ---- posts ----

    /** A post as the app reads it (DiscoverBean): the shop's name, address and picture added, its
     *  comments under "list". */
    static JsonObject postRow(Store st, JsonObject post) {
        JsonObject c = post.deepCopy();
        JsonObject shop = st.shop(s(post, "sqinformatio_id"));
        c.addProperty("name", s(shop, "name"));
        c.addProperty("address", s(shop, "address"));
        c.addProperty("path", s(shop, "path"));
        return c;
    }

    /** appsqdynamics/listByUID: posts shown everywhere (con2 "0") or from shops in city (name or
     *  id), whose shop shares a label with uid (any shop when uid has no labels); newest first. */
    static Object postsFor(Store st, String uid, String city) {
        List<String> mine = UserApi.labelsOf(st, uid);
        String cityName = city.replaceAll("市$", "");
        JsonArray rows = new JsonArray();
        for (int i = st.posts.size() - 1; i >= 0; i--) {
            JsonObject post = st.posts.get(i).getAsJsonObject();
            JsonObject shop = st.shop(s(post, "sqinformatio_id"));
            JsonObject shopCity = find(st.cities, "city_id", s(shop, "city_id"));
            boolean here = "0".equals(s(post, "con2")) || s(shop, "city_id").equals(city) || s(shopCity, "name").equals(cityName);
            boolean liked = mine.isEmpty();
            if (shop != null && shop.has("labels")) {
                for (JsonElement l : shop.getAsJsonArray("labels")) {
                    liked |= mine.contains(l.getAsString());
                }
            }
            if (here && liked) {
                JsonObject row = postRow(st, post);
                JsonArray pics = new JsonArray();
                JsonObject pic = new JsonObject();
                pic.addProperty("by1", s(post, "con1"));
                pic.addProperty("path", s(post, "sqdynamicspath"));
                pic.addProperty("sort", "1");
                pics.add(pic);
                row.add("list", pics);
                rows.add(row);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("totalResult", rows.size());
        o.add("list", rows);
        return o;
    }

    /** The seller's new post (multipart): sqdynamicscontent, sqinformatio_id, file, state ("0" = shown
     *  everywhere, "1" = in the shop's city). */
    static Object newPost(Store st, Req r) {
        JsonObject shop = st.shop(r.p("sqinformatio_id"));
        byte[] file = r.files.get("file");
        if (shop == null || r.p("sqdynamicscontent").isEmpty() || file == null || file.length == 0) {
            return result("fail");
        }
        JsonObject post = new JsonObject();
        post.addProperty("sqdynamics_id", st.newId());
        post.addProperty("sqinformatio_id", s(shop, "sqinformatio_id"));
        post.addProperty("sqdynamicscontent", r.p("sqdynamicscontent"));
        post.addProperty("sqdynamicspath", st.storeFile(file, "post"));
        post.addProperty("con1", Store.now());
        post.addProperty("con2", "0".equals(r.p("state")) ? "0" : "1");
        post.addProperty("pageviews", "0");
        post.addProperty("likesnum", "0");
        post.add("list", new JsonArray());
        st.posts.add(post);
        return result("success");
    }
}
