// A stand-in for the ad servers that can't be had here: the recipe site's banner service and the
// Tapsell video-ad service, on port 80 of 127.0.0.1 (stubs/hosts points their names there).
package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

/**
 * POST /android/ads/status    → {"active":A,"id":54,"url":"http://recipes.example/"}, or 503 while down
 * POST /android/ads/counter   → counts one banner view, then the same reply
 * GET  /contents/images/banner_54.jpg → a 320x50 solid-colour JPEG
 * POST /video/suggestions     → {"suggestions":[{"id":I,"award":W},...],"selectDirectAdRandomly":false}
 * The host name is not looked at. Only offerVideo puts a video on offer; there are none at first.
 */
public class AdServer {
    public static final int PORT = 80;
    public static final int BANNER_ID = 54;
    public static final String BANNER_URL = "http://recipes.example/";

    private static HttpServer server;
    private static volatile int active = 1;
    private static volatile boolean down;
    private static final AtomicInteger statusHits = new AtomicInteger();
    private static final AtomicInteger counterHits = new AtomicInteger();
    // id → award, in the order offered.
    private static final Map<Integer, Integer> videos = new LinkedHashMap<Integer, Integer>();
    private static byte[] banner;

    /**
     * Binds 127.0.0.1:80 and serves until the JVM exits; a second call does nothing.
     * Throws UncheckedIOException when the port can't be bound.
     */
    public static synchronized void start() {
        if (server != null)
            return;
        try {
            final HttpServer created = HttpServer.create(
                    new InetSocketAddress(InetAddress.getByAddress(new byte[]{127, 0, 0, 1}), PORT), 0);
            created.createContext("/", AdServer::handle);
            created.setExecutor(Executors.newCachedThreadPool(task -> {
                Thread thread = new Thread(task, "ad-server");
                thread.setDaemon(true);
                return thread;
            }));
            // The dispatcher thread takes its daemon status from the thread that starts it.
            Thread starter = new Thread(created::start, "ad-server-start");
            starter.setDaemon(true);
            starter.start();
            starter.join();
            server = created;
        } catch (IOException e) {
            throw new UncheckedIOException("ad server could not bind 127.0.0.1:" + PORT, e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException("interrupted while starting the ad server", e);
        }
    }

    /** The "active" value of status replies: 0 hides the banner, 1 shows it, 2 hands over to Adad. */
    public static void setActive(int value) {
        active = value;
    }

    /** While down, status requests get 503, as from a server that can't answer. */
    public static void setDown(boolean value) {
        down = value;
    }

    /** How many POSTs /android/ads/status has had since start or the last reset. */
    public static int statusHits() {
        return statusHits.get();
    }

    /** How many POSTs /android/ads/counter has had since start or the last reset. */
    public static int counterHits() {
        return counterHits.get();
    }

    /** Puts a video on offer (again offering an id replaces its award). */
    public static void offerVideo(int id, int award) {
        synchronized (videos) {
            videos.put(id, award);
        }
    }

    public static void clearVideos() {
        synchronized (videos) {
            videos.clear();
        }
    }

    /** Back to the first state: up, active 1, counters 0, no videos. */
    public static void reset() {
        active = 1;
        down = false;
        statusHits.set(0);
        counterHits.set(0);
        clearVideos();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            // The body is read and dropped: no reply depends on it.
            exchange.getRequestBody().readAllBytes();
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            if (path.equals("/android/ads/status")) {
                if (requirePost(exchange, method)) {
                    statusHits.incrementAndGet();
                    if (down)
                        send(exchange, 503, "text/plain", "down".getBytes(StandardCharsets.UTF_8));
                    else
                        send(exchange, 200, "application/json; charset=utf-8", statusJson());
                }
            } else if (path.equals("/android/ads/counter")) {
                if (requirePost(exchange, method)) {
                    counterHits.incrementAndGet();
                    send(exchange, 200, "application/json; charset=utf-8", statusJson());
                }
            } else if (path.equals("/contents/images/banner_" + BANNER_ID + ".jpg")) {
                if (method.equals("GET"))
                    send(exchange, 200, "image/jpeg", banner());
                else
                    send(exchange, 405, "text/plain", "GET only".getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/video/suggestions")) {
                if (requirePost(exchange, method))
                    send(exchange, 200, "application/json; charset=utf-8", suggestionsJson());
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            exchange.close();
        }
    }

    private static boolean requirePost(HttpExchange exchange, String method) throws IOException {
        if (method.equals("POST"))
            return true;
        send(exchange, 405, "text/plain", "POST only".getBytes(StandardCharsets.UTF_8));
        return false;
    }

    private static byte[] statusJson() {
        Map<String, Object> reply = new LinkedHashMap<String, Object>();
        reply.put("active", active);
        reply.put("id", BANNER_ID);
        reply.put("url", BANNER_URL);
        return new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] suggestionsJson() {
        List<Map<String, Object>> suggestions = new ArrayList<Map<String, Object>>();
        synchronized (videos) {
            for (Map.Entry<Integer, Integer> video : videos.entrySet()) {
                Map<String, Object> item = new LinkedHashMap<String, Object>();
                item.put("id", video.getKey());
                item.put("award", video.getValue());
                suggestions.add(item);
            }
        }
        Map<String, Object> reply = new LinkedHashMap<String, Object>();
        reply.put("suggestions", suggestions);
        reply.put("selectDirectAdRandomly", false);
        return new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
    }

    // Made once: a solid orange 320x50 picture.
    private static synchronized byte[] banner() throws IOException {
        if (banner == null) {
            int width = 320, height = 50;
            BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
            int[] pixels = new int[width * height];
            Arrays.fill(pixels, 0xE8702A);
            image.setRGB(0, 0, width, height, pixels, 0, width);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (!ImageIO.write(image, "jpg", out))
                throw new IOException("no JPEG writer");
            banner = out.toByteArray();
        }
        return banner;
    }

    private static void send(HttpExchange exchange, int code, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(code, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
