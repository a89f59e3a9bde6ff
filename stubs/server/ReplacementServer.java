/*
 * Local stand-in for the two remote servers the app talks to, which are not available:
 *  - the ad-id / registration server (GET /Ads_id/photoeditor_photoart_new.php, GET /GCM/gcm.php)
 *  - the frame-catalogue server (GET /Frames/tiktok_Photoframe/frame.php, plus the images it links to)
 * Built on the JDK's com.sun.net.httpserver only; binds 127.0.0.1. Answers come from a data folder
 * (default stubs/serverdata): settings.properties, categories/<Category>/{icon.png,<name>_main.png,
 * <name>_sub.png} and stickers/*.png, served under /images/<path relative to the data folder>.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class ReplacementServer {

    public static final String ADS_PATH = "/Ads_id/photoeditor_photoart_new.php";
    public static final String GCM_PATH = "/GCM/gcm.php";
    public static final String FRAMES_PATH = "/Frames/tiktok_Photoframe/frame.php";
    public static final String IMAGES_PREFIX = "/images/";

    /** JSON keys of the ad-id answer, in output order; also the keys of settings.properties. */
    static final String[] AD_KEYS = {
        "admob_intrestial", "admob_banner", "fb_interstistial", "Admob_publisher_id",
        "Admob_app_id", "admob_splash", "fb_banner"
    };

    private static final String MAIN_SUFFIX = "_main.png";
    private static final String SUB_SUFFIX = "_sub.png";

    private final HttpServer http;
    private final ExecutorService executor;
    private final Path dataDir;
    private final List<String> registrations = new CopyOnWriteArrayList<>();

    private ReplacementServer(HttpServer http, ExecutorService executor, Path dataDir) {
        this.http = http;
        this.executor = executor;
        this.dataDir = dataDir;
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port) serving from dataDir. */
    public static ReplacementServer start(int port, File dataDir) throws IOException {
        Path root = dataDir.getCanonicalFile().toPath();
        if (!Files.isDirectory(root)) {
            throw new IOException("data folder not found: " + root);
        }
        HttpServer http = HttpServer.create(
                new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        AtomicInteger n = new AtomicInteger();
        ExecutorService executor = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "replacement-server-" + n.incrementAndGet());
            t.setDaemon(true);
            return t;
        });
        ReplacementServer server = new ReplacementServer(http, executor, root);
        http.createContext("/", server::handle);
        http.setExecutor(executor);
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Recorded registrations as "regID|app_id", in arrival order (snapshot). */
    public List<String> registrations() {
        return Collections.unmodifiableList(new ArrayList<>(registrations));
    }

    // ---------------------------------------------------------------- dispatch

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            if (!"GET".equals(method) && !"HEAD".equals(method)) {
                sendJson(ex, 405, "{\"error\":\"method not allowed\"}");
                return;
            }
            String rawPath = ex.getRequestURI().getRawPath();
            if (rawPath == null) rawPath = "/";
            if (rawPath.equals(ADS_PATH)) {
                sendJson(ex, 200, adsJson());
            } else if (rawPath.equals(GCM_PATH)) {
                handleGcm(ex);
            } else if (rawPath.equals(FRAMES_PATH)) {
                sendJson(ex, 200, framesJson());
            } else if (rawPath.startsWith(IMAGES_PREFIX)) {
                handleImage(ex, rawPath.substring(IMAGES_PREFIX.length()));
            } else {
                sendJson(ex, 404, "{\"error\":\"not found\"}");
            }
        } catch (RuntimeException | IOException e) {
            try {
                sendJson(ex, 500, "{\"error\":" + quote(String.valueOf(e)) + "}");
            } catch (IOException | RuntimeException ignored) {
                // response may already be committed
            }
        } finally {
            ex.close();
        }
    }

    // ---------------------------------------------------------------- handlers

    String adsJson() throws IOException {
        Properties p = new Properties();
        Path f = dataDir.resolve("settings.properties");
        if (Files.isRegularFile(f)) {
            try (Reader r = Files.newBufferedReader(f, StandardCharsets.UTF_8)) {
                p.load(r);
            }
        }
        StringBuilder sb = new StringBuilder("{\"Ads_id\":[{");
        for (int i = 0; i < AD_KEYS.length; i++) {
            if (i > 0) sb.append(',');
            sb.append(quote(AD_KEYS[i])).append(':').append(quote(p.getProperty(AD_KEYS[i], "")));
        }
        return sb.append("}]}").toString();
    }

    private void handleGcm(HttpExchange ex) throws IOException {
        Map<String, String> q = parseQuery(ex.getRequestURI().getRawQuery());
        String regId = q.get("regID");
        if (regId == null || regId.isEmpty()) {
            sendJson(ex, 400, "{\"success\":0,\"error\":\"missing regID\"}");
            return;
        }
        String appId = q.getOrDefault("app_id", "");
        registrations.add(regId + "|" + appId);
        sendJson(ex, 200, "{\"success\":1}");
    }

    String framesJson() {
        String base = baseUrl() + "/images/";
        StringBuilder cats = new StringBuilder();
        StringBuilder frames = new StringBuilder();
        StringBuilder stickers = new StringBuilder();

        for (File catDir : sortedFiles(dataDir.resolve("categories").toFile(), File::isDirectory)) {
            String cat = catDir.getName();
            if (cats.length() > 0) cats.append(',');
            cats.append("{\"Cat_Name\":").append(quote(cat))
                .append(",\"Cat_img\":").append(quote(base + encodePath("categories", cat, "icon.png")))
                .append('}');
            for (File main : sortedFiles(catDir, f -> f.isFile() && f.getName().endsWith(MAIN_SUFFIX))) {
                String name = main.getName();
                String stem = name.substring(0, name.length() - MAIN_SUFFIX.length());
                String subName = stem + SUB_SUFFIX;
                if (!new File(catDir, subName).isFile()) continue; // only complete pairs
                if (frames.length() > 0) frames.append(',');
                frames.append("{\"Cat_Name\":").append(quote(cat))
                      .append(",\"Main_frame\":").append(quote(base + encodePath("categories", cat, name)))
                      .append(",\"Sub_frame\":").append(quote(base + encodePath("categories", cat, subName)))
                      .append('}');
            }
        }
        for (File s : sortedFiles(dataDir.resolve("stickers").toFile(),
                f -> f.isFile() && f.getName().endsWith(".png"))) {
            if (stickers.length() > 0) stickers.append(',');
            stickers.append("{\"Sticker_Link\":")
                    .append(quote(base + encodePath("stickers", s.getName()))).append('}');
        }
        return "{\"All_cat\":[" + cats + "],\"All_Frame\":[" + frames + "],\"All_sticker\":[" + stickers + "]}";
    }

    private void handleImage(HttpExchange ex, String rawRel) throws IOException {
        List<String> segments = new ArrayList<>();
        for (String raw : rawRel.split("/", -1)) {
            String seg = URLDecoder.decode(raw, StandardCharsets.UTF_8);
            if (seg.isEmpty() || seg.equals(".") || seg.equals("..")
                    || seg.contains("/") || seg.contains("\\") || seg.indexOf('\0') >= 0) {
                sendJson(ex, 403, "{\"error\":\"forbidden path\"}");
                return;
            }
            segments.add(seg);
        }
        Path file = dataDir;
        for (String seg : segments) file = file.resolve(seg);
        file = file.normalize();
        if (!file.startsWith(dataDir)) {
            sendJson(ex, 403, "{\"error\":\"forbidden path\"}");
            return;
        }
        if (!Files.isRegularFile(file)
                || !file.toFile().getCanonicalFile().toPath().startsWith(dataDir)) {
            sendJson(ex, 404, "{\"error\":\"not found\"}");
            return;
        }
        byte[] bytes = Files.readAllBytes(file);
        send(ex, 200, "image/png", bytes);
    }

    // ---------------------------------------------------------------- helpers

    private static List<File> sortedFiles(File dir, java.io.FileFilter filter) {
        File[] files = dir.listFiles(filter);
        if (files == null) return Collections.emptyList();
        List<File> list = new ArrayList<>(Arrays.asList(files));
        list.sort((a, b) -> a.getName().compareTo(b.getName()));
        return list;
    }

    /** Joins URL-encoded path segments with '/'. Spaces become %20, not '+'. */
    static String encodePath(String... segments) {
        StringBuilder sb = new StringBuilder();
        for (String s : segments) {
            if (sb.length() > 0) sb.append('/');
            sb.append(URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20"));
        }
        return sb.toString();
    }

    /** Parses a raw query such as "&regID=a&app_id=b" (empty parts are skipped). */
    static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> out = new LinkedHashMap<>();
        if (rawQuery == null) return out;
        for (String part : rawQuery.split("&")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            String k = eq < 0 ? part : part.substring(0, eq);
            String v = eq < 0 ? "" : part.substring(eq + 1);
            out.putIfAbsent(URLDecoder.decode(k, StandardCharsets.UTF_8),
                            URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return out;
    }

    /** JSON string literal with escaping. */
    static String quote(String s) {
        StringBuilder sb = new StringBuilder(s.length() + 2).append('"');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                case '\b': sb.append("\\b"); break;
                case '\f': sb.append("\\f"); break;
                default:
                    if (c < 0x20 || c == '\u2028' || c == '\u2029') {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
            }
        }
        return sb.append('"').toString();
    }

    private static void sendJson(HttpExchange ex, int status, String json) throws IOException {
        send(ex, status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.getResponseHeaders().set("Content-Length", Integer.toString(body.length));
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    // ---------------------------------------------------------------- main

    /** Args: [port (default 8089)] [data dir (default stubs/serverdata)]. Blocks until killed. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        File dir = new File(args.length > 1 ? args[1] : "stubs/serverdata");
        ReplacementServer server = start(port, dir);
        CountDownLatch done = new CountDownLatch(1);
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            server.stop();
            done.countDown();
        }));
        System.out.println(server.baseUrl());
        System.out.flush();
        done.await();
    }
}
