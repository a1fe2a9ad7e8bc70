// Part of the replacement server (stubs/server), the stand-in for the servers the app calls;
// ReplacementServer starts it.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Random;

/** The server's data, in memory: the seed file plus everything saved since. */
class Store {
    final String base;
    final JsonObject seed;

    final JsonArray cities, markets, marketAds, shops, sellers, brands, outlets, ads, hotwords, labels,
            hotmarkets, webapps, companies, tasks, exchanges, posts, commodities, orders, expressCompanies, replays;

    final JsonArray users = new JsonArray();
    final JsonArray addresses = new JsonArray();
    final JsonArray reviews = new JsonArray();
    final JsonArray messages = new JsonArray();
    final JsonArray bankcards = new JsonArray();
    final JsonArray withdrawals = new JsonArray();
    final JsonArray shares = new JsonArray();
    /** uid → shop ids, in the order they were added. */
    final Map<String, List<String>> favourites = new HashMap<String, List<String>>();
    /** uid → label names. */
    final Map<String, List<String>> userLabels = new HashMap<String, List<String>>();
    /** phone → {code, time sent in ms}. */
    final Map<String, long[]> smsCodes = new HashMap<String, long[]>();
    /** shop id → viewers now in its live room; a key is present while the room is live. */
    final Map<String, Integer> liveRooms = new LinkedHashMap<String, Integer>();
    final Map<String, byte[]> uploads = new HashMap<String, byte[]>();
    final Random random = new Random();
    private int nextId = 1000;

    Store(String base) {
        this.base = base;
        this.seed = load(base);
        cities = seed.getAsJsonArray("cities");
        markets = seed.getAsJsonArray("markets");
        marketAds = seed.getAsJsonArray("marketAds");
        shops = seed.getAsJsonArray("shops");
        sellers = seed.getAsJsonArray("sellers");
        brands = seed.getAsJsonArray("brands");
        outlets = seed.getAsJsonArray("outlets");
        ads = seed.getAsJsonArray("ads");
        hotwords = seed.getAsJsonArray("hotwords");
        labels = seed.getAsJsonArray("labels");
        hotmarkets = seed.getAsJsonArray("hotmarkets");
        webapps = seed.getAsJsonArray("webapps");
        companies = seed.getAsJsonArray("companies");
        tasks = seed.getAsJsonArray("tasks");
        exchanges = seed.getAsJsonArray("exchanges");
        posts = seed.getAsJsonArray("posts");
        commodities = seed.getAsJsonArray("commodities");
        orders = seed.getAsJsonArray("orders");
        expressCompanies = seed.getAsJsonArray("expressCompanies");
        replays = seed.getAsJsonArray("replays");
        for (JsonElement o : orders) {
            fillOrder(o.getAsJsonObject());
        }
    }

    private static JsonObject load(String base) {
        String where = System.getProperty("server.seed", "stubs/server/seed.json");
        File file = new File(where);
        if (!file.exists()) {
            // run from another directory: find the seed next to the compiled classes' project
            File dir = new File(ReplacementServer.class.getProtectionDomain().getCodeSource().getLocation().getPath());
            while (dir != null && !new File(dir, "stubs/server/seed.json").exists()) {
                dir = dir.getParentFile();
            }
            if (dir != null) {
                file = new File(dir, "stubs/server/seed.json");
            }
        }
        try {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            return (JsonObject) withHost(new JsonParser().parse(text), base);
        } catch (IOException e) {
            throw new IllegalStateException("seed data not found: " + file.getAbsolutePath(), e);
        }
    }

    /** Seed links are written as "/img/…", "/web/…": they get this server's address in front. */
    private static JsonElement withHost(JsonElement e, String base) {
        if (e.isJsonObject()) {
            for (Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                en.setValue(withHost(en.getValue(), base));
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                a.set(i, withHost(a.get(i), base));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/")) {
            return new JsonPrimitive(base + e.getAsString());
        }
        return e;
    }

    String newId() {
        return String.valueOf(++nextId);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    static Date parseTime(String s) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(s);
        } catch (java.text.ParseException e) {
            try {
                return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(s);
            } catch (java.text.ParseException e2) {
                return new Date(0);
            }
        }
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static double num(JsonObject o, String key) {
        try {
            return Double.parseDouble(s(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    static JsonObject find(JsonArray a, String key, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        for (JsonElement e : a) {
            if (value.equals(s(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static List<JsonObject> where(JsonArray a, String key, String value) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement e : a) {
            if (value != null && value.equals(s(e.getAsJsonObject(), key))) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject o : rows) {
            a.add(o);
        }
        return a;
    }

    static JsonObject result(String value) {
        JsonObject o = new JsonObject();
        o.addProperty("result", value);
        return o;
    }

    /** Great-circle distance in metres. */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    static String distanceText(double m) {
        if (m < 1000) {
            return Math.round(m) + "m";
        }
        return String.format(Locale.US, "%.1fkm", m / 1000);
    }

    /** Copies of rows with "distance" from (lat, lng), nearest first. */
    static List<JsonObject> byDistance(List<JsonObject> rows, double lat, double lng) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        final Map<JsonObject, Double> metres = new java.util.IdentityHashMap<JsonObject, Double>();
        for (JsonObject row : rows) {
            JsonObject c = row.deepCopy();
            double m = metres(lat, lng, num(row, "lat"), num(row, "lng"));
            metres.put(c, m);
            c.addProperty("distance", distanceText(m));
            out.add(c);
        }
        java.util.Collections.sort(out, new java.util.Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Double.compare(metres.get(a), metres.get(b));
            }
        });
        return out;
    }

    /** {"totalResult","currentPage","totalPage","data"} for page currentPage (from 1) of showCount rows. */
    static JsonObject page(List<JsonObject> rows, int showCount, int currentPage) {
        if (showCount <= 0) {
            showCount = 10;
        }
        if (currentPage <= 0) {
            currentPage = 1;
        }
        int from = Math.min(rows.size(), (currentPage - 1) * showCount);
        int to = Math.min(rows.size(), from + showCount);
        JsonObject o = new JsonObject();
        o.addProperty("totalResult", rows.size());
        o.addProperty("currentPage", currentPage);
        o.addProperty("totalPage", (rows.size() + showCount - 1) / showCount);
        o.add("data", array(rows.subList(from, to)));
        return o;
    }

    /** {"totalResult","data"} of all rows. */
    static JsonObject list(List<JsonObject> rows) {
        return page(rows, Math.max(1, rows.size()), 1);
    }

    // ---- shared lookups ----

    JsonObject shop(String id) {
        return find(shops, "sqinformatio_id", id);
    }

    JsonObject user(String uid) {
        return find(users, "uid", uid);
    }

    JsonObject seller(String squserId) {
        return find(sellers, "squser_id", squserId);
    }

    /** A shop row as the app reads it (ShopBean.ShopDataBean): the market's name added. */
    JsonObject shopRow(JsonObject shop) {
        JsonObject c = shop.deepCopy();
        c.remove("labels");
        c.remove("vip");
        c.addProperty("agora_name", s(find(markets, "agora_id", s(shop, "agora_id")), "name"));
        if (!c.has("distance")) {
            c.addProperty("distance", "");
        }
        return c;
    }

    /** The fields an order row carries that come from its commodity, shop and buyer. */
    void fillOrder(JsonObject order) {
        JsonObject goods = find(commodities, "sqcommodity_id", s(order, "sqcommodity_id"));
        JsonObject shop = shop(s(order, "sqinformatio_id"));
        if (goods != null) {
            order.addProperty("commodityname", s(goods, "commodityname"));
            order.addProperty("costprice", s(goods, "discountprice"));
            order.addProperty("sqpicture", s(goods, "sqpicture"));
            order.addProperty("cashnum", money(num(goods, "discountprice") * num(order, "sqcommodity_num")));
        }
        order.addProperty("sqpath", shop == null ? "" : s(shop, "path"));
        order.addProperty("tel", shop == null ? "" : s(shop, "tel"));
        for (String key : new String[]{"waybill", "expresscode", "trade_no", "commentsign", "deliveryaddress_id",
                "consignee", "consigneephone", "deliveryaddress", "payment", "payresult", "sendgoodssign"}) {
            if (!order.has(key)) {
                order.addProperty(key, "");
            }
        }
    }

    void saveUpload(String name, byte[] data) {
        uploads.put(name, data);
    }

    byte[] upload(String name) {
        return uploads.get(name);
    }

    /** Stores an uploaded file under a new name and returns its address on this server. */
    String storeFile(byte[] data, String prefix) {
        String name = prefix + newId() + ".jpg";
        saveUpload(name, data);
        return base + "/upload/" + name;
    }
}
