package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.imageio.ImageIO;

/**
 * Stand-in for the servers the app talks to: its own API (the paths of APIService plus the calls
 * made with xutils and the extra DataImpls), the express-tracking API (exp/com, exp/index), the
 * chat robot (robot/chat) and, through FaceService, the face sign-in service. All of them answer
 * under one host. Data lives in memory ({@link Store}), loaded from stubs/server/seed.json.
 *
 * Tests: {@code ReplacementServer.start()} (once per JVM, on a free loopback port; sets the system
 * property app.host and returns it), {@code ReplacementServer.reset()} (reload the seed).
 * Alone: {@code main(new String[]{"8080"})} serves until killed.
 */
public class ReplacementServer {

    /** Names in System.getProperties(): the running server stays one per JVM even when test
     *  sandboxes load this class again in other class loaders. */
    private static final String HOST_KEY = "app.host";
    private static final String RESET_KEY = "server.replacement.reset";

    interface Api {
        /** Returns a JsonElement (sent as JSON), a String (sent as is) or a byte[] file. */
        Object call(Req r);
    }

    private final Map<String, Api> apis = new HashMap<String, Api>();
    private volatile Store store;
    private final String base;

    private ReplacementServer(String base) {
        this.base = base;
        this.store = new Store(base);
        UserApi.register(this);
        ShopApi.register(this);
        SellerApi.register(this);
        MiscApi.register(this);
    }

    void put(String path, Api api) {
        apis.put(path, api);
    }

    Store store() {
        return store;
    }

    public static synchronized String start() {
        Object running = System.getProperties().get(RESET_KEY);
        if (running instanceof Runnable && System.getProperty(HOST_KEY) != null) {
            return System.getProperty(HOST_KEY);
        }
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            String url = "http://127.0.0.1:" + http.getAddress().getPort();
            serve(http, url);
            System.setProperty(HOST_KEY, url);
            return url;
        } catch (IOException e) {
            throw new IllegalStateException("replacement server did not start", e);
        }
    }

    public static synchronized void reset() {
        Object running = System.getProperties().get(RESET_KEY);
        if (running instanceof Runnable) {
            ((Runnable) running).run();
        } else {
            start();
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        String url = "http://127.0.0.1:" + port;
        System.setProperty(HOST_KEY, url);
        serve(http, url);
        System.out.println("Replacement server: " + url);
    }

    private static void serve(HttpServer http, String url) {
        final ReplacementServer server = new ReplacementServer(url);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                server.handle(ex);
            }
        });
        FaceService.register(http);
        ExecutorService pool = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "replacement-server");
                t.setDaemon(true);
                return t;
            }
        });
        http.setExecutor(pool);
        http.start();
        System.getProperties().put(RESET_KEY, new Runnable() {
            @Override
            public void run() {
                server.store = new Store(server.base);
            }
        });
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private void handle(HttpExchange ex) throws IOException {
        try {
            Req r = Req.read(ex);
            Object out;
            String path = r.path;
            // Any path under img/ gets a generated 48-by-48 solid PNG instead of a stored picture.
            // The hue comes from the low 8 bits of the path's hash, so two image paths look alike
            // only when those bits match.
            if (path.startsWith("img/")) {
                out = image(path);
            } else if (path.startsWith("upload/")) {
                out = store.upload(path.substring("upload/".length()));
                if (out == null) {
                    send(ex, 404, "text/plain; charset=utf-8", ("no such file: " + path).getBytes(StandardCharsets.UTF_8));
                    return;
                }
            } else if (path.startsWith("web/")) {
                // Any path under web/ gets a page whose only content is the rest of the path as a
                // heading, not the real web page.
                out = "<html><head><meta charset=\"utf-8\"></head><body><h3>" + path.substring(4)
                        + "</h3></body></html>";
            } else {
                Api api = apis.get(path);
                if (api == null) {
                    send(ex, 404, "text/plain; charset=utf-8", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                synchronized (this) {
                    out = api.call(r);
                }
            }
            if (out instanceof byte[]) {
                send(ex, 200, path.startsWith("img/") ? "image/png" : "image/jpeg", (byte[]) out);
            } else if (out instanceof JsonElement) {
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson((JsonElement) out).getBytes(StandardCharsets.UTF_8));
            } else {
                String text = String.valueOf(out);
                String type = text.startsWith("<html") ? "text/html; charset=utf-8" : "application/json; charset=utf-8";
                send(ex, 200, type, text.getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        OutputStream os = ex.getResponseBody();
        os.write(body);
        os.close();
    }

    /** A small solid picture whose colour follows the name, so different images look different. */
    private static byte[] image(String name) {
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
        for (int x = 0; x < 48; x++) {
            for (int y = 0; y < 48; y++) {
                img.setRGB(x, y, c.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
