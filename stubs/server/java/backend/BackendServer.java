// Stand-in for the app's own backend, which can't be had: the HTTP server, routing and files.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * In-memory replacement of the app's backend. Every request is {@code POST <base>api/<method>}
 * (GET works too) with the params as a JSON body, a form body or a query string; the reply is
 * always HTTP 200 with {@code {"status":..,"msg":..,"data":..}}. Each started instance has its own
 * store loaded fresh from {@code backend/*.json} on the classpath.
 */
public final class BackendServer {
    /** One endpoint. Returns a reply envelope (JsonObject) or a {@link Raw} body. */
    interface Api {
        Object call(Req r) throws Exception;
    }

    /** A non-JSON body (images, video bytes). */
    static final class Raw {
        final byte[] bytes;
        final String type;
        final int code;

        Raw(byte[] bytes, String type, int code) {
            this.bytes = bytes;
            this.type = type;
            this.code = code;
        }
    }

    static final int DEFAULT_PORT = 8765;
    static final String BANNER_PATH = "user-service.example/api/banner/";

    private final HttpServer server;
    private final ExecutorService pool;
    private final Store store;
    private final Map<String, Api> routes = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    private BackendServer(int port) throws IOException {
        store = new Store();
        UserApi.register(routes);
        BankApi.register(routes);
        MiscApi.register(routes);
        CourseShopApi.register(routes);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server with a fresh store on 127.0.0.1; port 0 picks a free port. */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        int port = Integer.getInteger("backend.port", DEFAULT_PORT);
        if (args.length > 0) port = Integer.parseInt(args[0].trim());
        BackendServer s = start(port);
        System.out.println("Backend stand-in listening at " + s.baseUrl());
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getRawPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host == null || host.isEmpty() ? "127.0.0.1:" + port() : host) + "/";
            Req r = new Req(store, base);
            Object out;
            if (path.startsWith("/api/") || path.contains(BANNER_PATH)) {
                readParams(ex, r);
                String name = path.contains(BANNER_PATH) ? "getUserBuyClasses" : dec(path.substring(5));
                if (path.contains(BANNER_PATH)) {
                    r.put("__key", new JsonPrimitive(dec(path.substring(path.indexOf(BANNER_PATH) + BANNER_PATH.length()))));
                }
                Api api = routes.get(name);
                synchronized (store) {
                    try {
                        out = api == null ? J.reply(404, "未知接口: " + name, null) : api.call(r);
                    } catch (J.Fail f) {
                        out = J.reply(f.status, f.getMessage(), null);
                    }
                }
            } else if (path.startsWith("/avatar/")) {
                readParams(ex, r);
                synchronized (store) {
                    Store.User u = store.users.get(intOf(path.substring(8).replaceAll("\\..*", "")));
                    out = u == null || u.avatar == null ? new Raw("no avatar".getBytes(StandardCharsets.UTF_8), "text/plain", 404)
                            : new Raw(u.avatar, u.avatarType, 200);
                }
            } else if (path.startsWith("/file/img/")) {
                out = new Raw(png(path.substring(10)), "image/png", 200);
            } else if (path.startsWith("/file/video/")) {
                out = new Raw(videoBytes(dec(path.substring(12))), "video/mp4", 200);
            } else {
                out = J.ok(J.o("name", "backend stand-in", "baseUrl", base));
            }
            send(ex, out, base);
        } catch (Throwable t) {
            try {
                send(ex, J.reply(500, "服务器内部错误: " + t, null), "");
            } catch (IOException ignored) {
                // client went away
            }
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, Object out, String base) throws IOException {
        byte[] body;
        int code = 200;
        String type = "application/json; charset=utf-8";
        if (out instanceof Raw) {
            body = ((Raw) out).bytes;
            type = ((Raw) out).type;
            code = ((Raw) out).code;
        } else {
            body = J.GSON.toJson(out).replace("{BASE}", base).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** Merges the query string, then the body (JSON, form, multipart or a raw image). */
    private static void readParams(HttpExchange ex, Req r) throws IOException {
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) form(q, r);
        byte[] body = readAll(ex.getRequestBody());
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        ct = ct == null ? "" : ct.toLowerCase();
        String guidHeader = ex.getRequestHeaders().getFirst("guid");
        if (guidHeader != null && !r.has("guid")) r.put("guid", new JsonPrimitive(guidHeader));
        if (body.length == 0) return;
        if (ct.startsWith("multipart/")) {
            multipart(body, ex.getRequestHeaders().getFirst("Content-Type"), r);
        } else if (ct.startsWith("image/") || ct.startsWith("application/octet-stream")) {
            r.file = body;
            r.fileType = ct.startsWith("image/") ? ct.split(";")[0] : "image/jpeg";
        } else {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                JsonElement e = J.unwrap(JsonParser.parseString(text));
                for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) r.put(en.getKey(), en.getValue());
            } else {
                form(text, r);
            }
        }
    }

    private static void form(String text, Req r) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = dec(eq < 0 ? pair : pair.substring(0, eq));
            r.put(k, new JsonPrimitive(eq < 0 ? "" : dec(pair.substring(eq + 1))));
        }
    }

    /** Minimal multipart/form-data reader: text parts become params, a file part becomes r.file. */
    private static void multipart(byte[] body, String contentType, Req r) {
        String boundary = null;
        for (String part : contentType.split(";")) {
            String t = part.trim();
            if (t.toLowerCase().startsWith("boundary=")) boundary = t.substring(9).replace("\"", "");
        }
        if (boundary == null) return;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int end = next - 2; // CRLF before the next delimiter
            byte[] content = new byte[Math.max(0, end - (headEnd + 4))];
            System.arraycopy(body, headEnd + 4, content, 0, content.length);
            String name = attr(head, "name"), filename = attr(head, "filename");
            String ptype = null;
            for (String line : head.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-type:")) ptype = line.substring(13).trim();
            }
            if (filename != null || (ptype != null && !ptype.startsWith("text/"))) {
                r.file = content;
                r.fileType = ptype != null && ptype.startsWith("image/") ? ptype : "image/jpeg";
            } else if (name != null) {
                r.put(name, new JsonPrimitive(new String(content, StandardCharsets.UTF_8)));
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?i)[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static String dec(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static int intOf(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Decodes an uploaded image sent as base64 text (optionally a data: URL). */
    static byte[] base64(String s) {
        String t = s.trim();
        if (t.startsWith("data:")) t = t.substring(t.indexOf(',') + 1);
        try {
            return Base64.getMimeDecoder().decode(t);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** A small generated PNG whose colour follows its name, so placeholders differ. */
    static byte[] png(String name) {
        System.setProperty("java.awt.headless", "true");
        int h = name.hashCode();
        BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0x80 | (h & 0x7f), 0x80 | ((h >> 8) & 0x7f), 0x80 | ((h >> 16) & 0x7f)));
        g.fillRect(0, 0, 64, 48);
        g.setColor(Color.WHITE);
        g.fillRect(8, 8, 20, 14);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** A few KB of deterministic bytes standing in for a video file (an MP4-like header, then filler). */
    static byte[] videoBytes(String name) {
        byte[] head = "\0\0\0\u0018ftypmp42\0\0\0\0mp42isom".getBytes(StandardCharsets.ISO_8859_1);
        byte[] b = new byte[4096];
        System.arraycopy(head, 0, b, 0, head.length);
        int seed = name.hashCode();
        for (int i = head.length; i < b.length; i++) {
            seed = seed * 1103515245 + 12345;
            b[i] = (byte) (seed >>> 24);
        }
        return b;
    }
}
