// Stand-in for the app's backend (not the real server): a small working server on the JDK's own
// HttpServer. It answers POST /api/<requestXxx> (JSON body, header "token") with
// {"code":1,"msg":"ok","data":...} or {"code":0,"msg":"<reason>"}, and the two ShowAPI calls
// POST /showapi/90-87 and /showapi/90-88 (form body). Settings come from system properties
// "movement.*" and can be changed at run time through settings().
package com.project.movement.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {

    /** Ad placements: name, default adType (1 feed, 2 banner, 3 interstitial, 4 full-screen video, 6 reward video). */
    static final String[][] AD_SLOTS = {
            {"indexBottom", "1"}, {"convert", "6"}, {"screen", "3"}, {"myBottom", "1"},
            {"bottom", "1"}, {"double", "6"}, {"moneyBottom", "1"}, {"moneyGain", "6"},
            {"lotteryBottom", "1"}, {"lotteryGain", "6"}, {"phoneBottom", "1"}, {"phoneGain", "6"},
            {"scratchBottom", "1"}, {"scratchGain", "6"}, {"gameBottom", "1"}, {"hint", "6"},
            {"power", "6"}, {"salary", "6"},
    };

    private static volatile BackendServer running;

    private final Map<String, String> settings = new ConcurrentHashMap<>();
    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final Rules rules;
    private final Articles articles;

    private BackendServer(int port) throws IOException {
        loadSettings();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        rules = new Rules(this, new Idioms(readLines("idioms.txt")));
        articles = new Articles(readLines("health-articles.tsv"));
        http.createContext("/api/", this::api);
        http.createContext("/showapi/", this::showApi);
        http.createContext("/download/app.apk", this::download);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts a server on the port (0 = any free port) with settings read from system properties. */
    public static BackendServer start(int port) {
        try {
            BackendServer server = new BackendServer(port);
            running = server;
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The server started last in this JVM, or null. */
    public static BackendServer running() {
        return running;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        if (running == this) {
            running = null;
        }
    }

    /** Live settings (keys without the "movement." prefix, e.g. "checkStatus", "latestVersion", "ad.convert.code"). */
    public Map<String, String> settings() {
        return settings;
    }

    /** How many requestStatisticsAd events arrived for a placement code (statisticType). */
    public int adEventCount(String statisticType) {
        return rules.adEventCount(statisticType);
    }

    String setting(String key) {
        String value = settings.get(key);
        return value == null ? "" : value;
    }

    int intSetting(String key, int fallback) {
        try {
            return Integer.parseInt(setting(key).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    String baseUrl() {
        return "http://localhost:" + port() + "/";
    }

    private void loadSettings() {
        settings.put("server.port", "8090");
        settings.put("checkStatus", "0");
        settings.put("latestVersion", "1.0.0");
        settings.put("appContent", "1.修复已知问题\n2.优化步数统计与使用体验");
        settings.put("updateType", "0");
        settings.put("appDownload", "");
        settings.put("log", "0");
        for (int i = 0; i < AD_SLOTS.length; i++) {
            settings.put("ad." + AD_SLOTS[i][0] + ".code", String.valueOf(945000001 + i));
            settings.put("ad." + AD_SLOTS[i][0] + ".type", AD_SLOTS[i][1]);
        }
        for (String name : System.getProperties().stringPropertyNames()) {
            if (name.startsWith("movement.")) {
                settings.put(name.substring("movement.".length()), System.getProperty(name));
            }
        }
    }

    // ---- HTTP handlers ----

    private void api(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/api/".length());
        Map<String, Object> reply;
        int status = 200;
        try {
            reply = !"POST".equals(ex.getRequestMethod()) ? null
                    : rules.handle(name, ex.getRequestHeaders().getFirst("token"), Json.parseFlat(readBody(ex)));
            if (reply == null) {
                status = 404;
                reply = Json.obj("code", 0, "msg", "接口不存在");
            }
        } catch (Rules.Refused e) {
            reply = Json.obj("code", 0, "msg", e.getMessage());
        } catch (IllegalArgumentException e) {
            reply = Json.obj("code", 0, "msg", "参数错误");
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            reply = Json.obj("code", 0, "msg", "服务器错误");
        }
        String json = Json.write(reply);
        if ("1".equals(setting("log"))) {
            System.out.println("POST /api/" + name + " -> " + json);
        }
        send(ex, status, "application/json;charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private void showApi(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/showapi/".length());
        Map<String, String> params = parseForm(ex.getRequestURI().getRawQuery());
        params.putAll(parseForm(readBody(ex)));
        String base = baseUrl() + "showapi/";
        String html = path.startsWith("article/") ? articles.html(path.substring("article/".length())) : null;
        if (path.equals("90-87") || path.equals("90-88")) {
            Object body = path.equals("90-87") ? articles.page(params.get("tid"), params.get("key"), params.get("page"), base)
                    : articles.item(params.get("id"));
            send(ex, 200, "application/json;charset=UTF-8", Json.write(body).getBytes(StandardCharsets.UTF_8));
        } else if (html != null) {
            send(ex, 200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("img/")) {
            send(ex, 200, "image/png", Articles.PNG);
        } else {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private void download(HttpExchange ex) throws IOException {
        String text = "movement app package (backend stand-in download), version " + setting("latestVersion") + "\n";
        send(ex, 200, "application/vnd.android.package-archive", text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String readBody(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            for (int n; (n = in.read(chunk)) > 0; ) {
                buf.write(chunk, 0, n);
            }
            return new String(buf.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    private static Map<String, String> parseForm(String text) throws IOException {
        Map<String, String> map = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return map;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return map;
    }

    /** Lines of a data file from the class path, else from stubs/server/resources. */
    static List<String> readLines(String name) throws IOException {
        InputStream in = BackendServer.class.getResourceAsStream("/" + name);
        if (in == null) {
            File file = new File("stubs/server/resources", name);
            if (!file.isFile()) {
                throw new IOException("data file not found: " + name);
            }
            in = new FileInputStream(file);
        }
        List<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (!line.isEmpty() && !line.startsWith("#")) {
                    lines.add(line);
                }
            }
        }
        return lines;
    }

    public static void main(String[] args) {
        int port = Integer.parseInt(System.getProperty("movement.server.port", "8090"));
        BackendServer server = start(port);
        if (System.getProperty("movement.log") == null) {
            server.settings().put("log", "1");
        }
        System.out.println("Backend stand-in (not the real server) at " + server.baseUrl()
                + "  api: " + server.baseUrl() + "api/requestXxx  showapi: " + server.baseUrl() + "showapi/"
                + "  checkStatus=" + server.setting("checkStatus") + " latestVersion=" + server.setting("latestVersion"));
    }
}
