/*
 * Stand-in, for tests and local runs, for the outside servers the app talks to: the chat
 * completions of api.deepseek.com, openrouter.ai and api.openai.com (answered by ChatWriter),
 * OpenAI's image generation (api.openai.com/v1/images/generations), Google's custom image search
 * (www.googleapis.com/customsearch/v1) and the school portals school-portal.example,
 * learning-portal.example and records-portal.example. All of them are served over HTTPS on
 * 127.0.0.1:443 by the JDK's own HttpsServer, with the self-signed certificate in standin.p12.
 *
 * The app's code is not changed: the JVM that runs it takes the setting
 *   -Djdk.net.hosts.file=stubs/server/hosts
 *   -Djavax.net.ssl.trustStore=stubs/server/truststore.p12 -Djavax.net.ssl.trustStorePassword=standin
 * and then finds these hosts on this machine and trusts the stand-in's certificate.
 * Tests call StandInServer.start(), which runs the server in a JVM of its own for as long as the
 * test JVM lives; `java -cp CLASSES standin.StandInServer` (from the project folder) runs it by itself.
 *
 * The certificate was made with
 *   keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 36500 -storetype PKCS12
 *     -keystore standin.p12 -storepass standin -dname "CN=stand-in server for tests"
 *     -ext "SAN=dns:api.deepseek.com,dns:openrouter.ai,dns:api.openai.com,dns:www.googleapis.com,
 *          dns:school-portal.example,dns:learning-portal.example,dns:records-portal.example,dns:localhost,ip:127.0.0.1"
 * and its certificate alone was exported into truststore.p12 (keytool -exportcert, -importcert).
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.Deflater;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandInServer {
    public static final String PASSWORD = "standin";
    public static final String[] HOSTS = {"api.deepseek.com", "openrouter.ai", "api.openai.com", "www.googleapis.com",
            "school-portal.example", "learning-portal.example", "records-portal.example"};

    private static HttpsServer server;
    /** What was uploaded to the portals, oldest first. */
    private static final List<Upload> uploads = new ArrayList<>();

    /** One uploaded file: the portal it went to, where it is served, and the form fields sent with it. */
    static final class Upload {
        int id;
        String portal;
        String path;
        String fileName;
        byte[] data;
        Map<String, String> fields;
        Date time;
    }

    private StandInServer() {
    }

    /**
     * Serves in this JVM until it is stopped. With --watch-stdin (as start() runs it) it stops when
     * its standard input closes, that is when the JVM that started it ends.
     */
    public static void main(String[] args) throws Exception {
        serve();
        System.out.println("stand-in serving " + String.join(", ", HOSTS) + " on 127.0.0.1:" + port());
        if (Arrays.asList(args).contains("--watch-stdin")) {
            while (System.in.read() >= 0) {
                // only waits for the end of the input
            }
            System.exit(0);
        }
        Thread.currentThread().join();
    }

    public static int port() {
        return Integer.getInteger("standin.port", 443);
    }

    /**
     * For tests: makes sure the stand-in answers on 127.0.0.1:443, starting it in a JVM of its own
     * (with this JVM's class path) when nothing answers there yet; it ends with this JVM. Several
     * test classes, class loaders or test JVMs may call it: the first one starts it.
     *
     * It runs apart because Robolectric puts its own security provider first in the test JVM,
     * under which the JDK's TLS server can't start; the app's clients in the test JVM are fine.
     */
    public static synchronized void start() throws Exception {
        if (answers()) {
            return;
        }
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        ProcessBuilder builder = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
                "-Dstandin.port=" + port(), "-Dstandin.keystore=" + keystoreFile().getAbsolutePath(),
                StandInServer.class.getName(), "--watch-stdin");
        builder.redirectOutput(ProcessBuilder.Redirect.INHERIT).redirectError(ProcessBuilder.Redirect.INHERIT);
        Process process = builder.start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        for (int i = 0; i < 300 && process.isAlive() && !answers(); i++) {
            Thread.sleep(100);
        }
        if (!answers()) {
            process.destroy();
            throw new IOException("the stand-in didn't start on 127.0.0.1:" + port()
                    + (process.isAlive() ? "" : " (exit " + process.exitValue() + "; port 443 needs root, or set -Dstandin.port)"));
        }
    }

    static boolean answers() {
        try (Socket probe = new Socket()) {
            probe.connect(new InetSocketAddress("127.0.0.1", port()), 1000);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Binds 127.0.0.1:port() in this JVM and serves there. */
    public static synchronized void serve() throws Exception {
        if (server != null) {
            return;
        }
        SSLContext ssl = SSLContext.getInstance("TLS");
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystoreFile())) {
            keys.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, PASSWORD.toCharArray());
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer created;
        try {
            created = HttpsServer.create(new InetSocketAddress("127.0.0.1", port()), 50);
        } catch (BindException e) {
            throw new IOException("127.0.0.1:" + port() + " can't be bound (in use, or port 443 without root; -Dstandin.port=...)", e);
        }
        created.setHttpsConfigurator(new HttpsConfigurator(ssl));
        created.createContext("/", StandInServer::handle);
        created.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in");
            t.setDaemon(true);
            return t;
        }));
        created.start();
        server = created;
    }

    /** standin.p12 beside the trust store in use, or under stubs/server. */
    static File keystoreFile() {
        String given = System.getProperty("standin.keystore");
        if (given != null) {
            return new File(given);
        }
        String trust = System.getProperty("javax.net.ssl.trustStore");
        if (trust != null && new File(new File(trust).getParentFile(), "standin.p12").isFile()) {
            return new File(new File(trust).getParentFile(), "standin.p12");
        }
        return new File("stubs/server/standin.p12");
    }

    // ---- dispatch ----

    static void handle(HttpExchange exchange) throws IOException {
        try {
            String host = exchange.getRequestHeaders().getFirst("Host");
            host = host == null ? "" : host.replaceFirst(":\\d+$", "").toLowerCase(Locale.ROOT);
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getRawPath();
            String query = exchange.getRequestURI().getRawQuery();
            byte[] body = exchange.getRequestBody().readAllBytes();
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            Object[] reply = route(host, method, path, query == null ? "" : query, type, body);
            send(exchange, (Integer) reply[0], (String) reply[1], (byte[]) reply[2]);
        } catch (Exception e) {
            send(exchange, 500, "application/json", json(error(e.toString())));
        }
    }

    static Object[] route(String host, String method, String path, String query, String type, byte[] body) {
        boolean post = method.equals("POST") || method.equals("PUT");
        if (path.endsWith("/chat/completions") && post) {
            Object request = Json.parse(new String(body, StandardCharsets.UTF_8));
            return ok("application/json", json(ChatWriter.complete(request)));
        }
        if (path.endsWith("/images/generations") && post) {
            return ok("application/json", json(images(host, Json.parse(new String(body, StandardCharsets.UTF_8)))));
        }
        if ((host.equals("api.openai.com") || host.equals("www.googleapis.com")) && path.endsWith(".png")) {
            String name = decode(path.substring(path.lastIndexOf('/') + 1));
            Matcher size = Pattern.compile("-(\\d{2,4})x(\\d{2,4})\\.png$").matcher(name);
            int side = name.endsWith("-thumb.png") ? 150 : 512;
            boolean sized = size.find();
            return ok("image/png", png(name, sized ? Math.min(1024, Integer.parseInt(size.group(1))) : side,
                    sized ? Math.min(1024, Integer.parseInt(size.group(2))) : side));
        }
        if (host.equals("www.googleapis.com") && path.startsWith("/customsearch/")) {
            return ok("application/json", json(search(form(query))));
        }
        if (host.endsWith("-portal.example")) {
            return portal(host, post, path, query, type, body);
        }
        return new Object[]{404, "application/json", json(error("no stand-in for " + method + " " + host + path))};
    }

    static Object[] ok(String type, byte[] body) {
        return new Object[]{200, type, body};
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type.startsWith("image/") || type.contains("charset")
                || type.equals("application/octet-stream") ? type : type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
        exchange.close();
    }

    static Map<String, Object> error(String message) {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("message", message);
        error.put("type", "invalid_request_error");
        Map<String, Object> wrap = new LinkedHashMap<>();
        wrap.put("error", error);
        return wrap;
    }

    static byte[] json(Object value) {
        return Json.write(value).getBytes(StandardCharsets.UTF_8);
    }

    // ---- image generation and search ----

    /** {"data":[{"url":..., "b64_json":...}]}: the callers read one or the other. */
    static Map<String, Object> images(String host, Object request) {
        Map<?, ?> req = request instanceof Map ? (Map<?, ?>) request : Map.of();
        String prompt = String.valueOf(req.containsKey("prompt") ? req.get("prompt") : "picture");
        int n = req.get("n") instanceof Number ? Math.max(1, Math.min(4, ((Number) req.get("n")).intValue())) : 1;
        int w = 512, h = 512;
        if (req.get("size") instanceof String && ((String) req.get("size")).matches("\\d+x\\d+")) {
            String[] size = ((String) req.get("size")).split("x");
            w = Math.max(16, Math.min(1024, Integer.parseInt(size[0])));
            h = Math.max(16, Math.min(1024, Integer.parseInt(size[1])));
        }
        List<Object> data = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            String name = slug(prompt) + "-" + Integer.toHexString((prompt + i).hashCode()) + "-" + w + "x" + h + ".png";
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("url", "https://" + host + "/v1/images/files/" + name);
            item.put("b64_json", Base64.getEncoder().encodeToString(png(name, w, h)));
            item.put("revised_prompt", prompt);
            data.add(item);
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("created", System.currentTimeMillis() / 1000);
        reply.put("data", data);
        return reply;
    }

    /** Google's customsearch#search: items named after the query, whose pictures this server draws. */
    static Map<String, Object> search(Map<String, String> params) {
        String q = params.getOrDefault("q", "").trim();
        int start = parseInt(params.get("start"), 1);
        int num = Math.max(1, Math.min(10, parseInt(params.get("num"), 10)));
        List<Object> items = new ArrayList<>();
        for (int i = start; i < start + num; i++) {
            String name = slug(q) + "-" + i;
            String base = "https://www.googleapis.com/customsearch/images/" + name;
            Map<String, Object> image = new LinkedHashMap<>();
            image.put("contextLink", "https://www.googleapis.com/customsearch/pages/" + name);
            image.put("height", 512);
            image.put("width", 512);
            image.put("byteSize", 2048);
            image.put("thumbnailLink", base + "-thumb.png");
            image.put("thumbnailHeight", 150);
            image.put("thumbnailWidth", 150);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("kind", "customsearch#result");
            item.put("title", (q.isEmpty() ? "Picture" : q) + " - picture " + i);
            item.put("htmlTitle", "<b>" + q + "</b> - picture " + i);
            item.put("link", base + ".png");
            item.put("displayLink", "www.googleapis.com");
            item.put("snippet", q + ", picture " + i);
            item.put("mime", "image/png");
            item.put("fileFormat", "image/png");
            item.put("image", image);
            items.add(item);
        }
        Map<String, Object> request = new LinkedHashMap<>();
        request.put("searchTerms", q);
        request.put("count", num);
        request.put("startIndex", start);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("totalResults", "100");
        info.put("formattedTotalResults", "100");
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("kind", "customsearch#search");
        reply.put("queries", Map.of("request", List.of(request)));
        reply.put("searchInformation", info);
        reply.put("items", items);
        return reply;
    }

    static String slug(String text) {
        String s = text.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-").replaceAll("^-+|-+$", "");
        s = s.length() > 40 ? s.substring(0, 40) : s;
        return s.isEmpty() ? "picture" : s;
    }

    static int parseInt(String s, int otherwise) {
        try {
            return s == null ? otherwise : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /**
     * A plain picture drawn from the name: a sky and a ground, a sun and a house, their colours and
     * places taken from the name's hash, so each name gives its own picture.
     */
    static byte[] png(String name, int w, int h) {
        int seed = name.hashCode();
        int sky = hsv(Math.floorMod(seed, 360), 0.35f, 0.95f);
        int ground = hsv(Math.floorMod(seed >> 8, 360), 0.55f, 0.65f);
        int sun = hsv(Math.floorMod(seed >> 16, 60) + 20, 0.8f, 1f);
        int house = hsv(Math.floorMod(seed >> 4, 360), 0.7f, 0.8f);
        int horizon = h * (55 + Math.floorMod(seed, 15)) / 100;
        int cx = w * (20 + Math.floorMod(seed >> 3, 60)) / 100, cy = h / 5, r = Math.max(2, Math.min(w, h) / 9);
        int hx = w * (10 + Math.floorMod(seed >> 11, 50)) / 100, hw = w / 4, hy = horizon - h / 5;
        ByteArrayOutputStream raw = new ByteArrayOutputStream(h * (w * 3 + 1));
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                int c = y < horizon ? sky : ground;
                if ((x - cx) * (x - cx) + (y - cy) * (y - cy) <= r * r) {
                    c = sun;
                } else if (x >= hx && x < hx + hw && y >= hy && y < horizon) {
                    c = house;
                } else if (y < hy && y >= hy - hw / 2 && Math.abs(x - (hx + hw / 2)) <= (y - (hy - hw / 2))) {
                    c = darker(house);
                }
                raw.write(c >> 16);
                raw.write(c >> 8);
                raw.write(c);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream packed = new ByteArrayOutputStream();
        byte[] buffer = new byte[65536];
        while (!deflater.finished()) {
            packed.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        byte[] header = {(byte) (w >> 24), (byte) (w >> 16), (byte) (w >> 8), (byte) w,
                (byte) (h >> 24), (byte) (h >> 16), (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0};
        chunk(out, "IHDR", header);
        chunk(out, "IDAT", packed.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        int n = data.length;
        out.writeBytes(new byte[]{(byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n});
        out.writeBytes(t);
        out.writeBytes(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.writeBytes(new byte[]{(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c});
    }

    static int hsv(float hue, float s, float v) {
        float c = v * s, x = c * (1 - Math.abs((hue / 60f) % 2 - 1)), m = v - c;
        float[] rgb = hue < 60 ? new float[]{c, x, 0} : hue < 120 ? new float[]{x, c, 0} : hue < 180 ? new float[]{0, c, x}
                : hue < 240 ? new float[]{0, x, c} : hue < 300 ? new float[]{x, 0, c} : new float[]{c, 0, x};
        return (Math.round((rgb[0] + m) * 255) << 16) | (Math.round((rgb[1] + m) * 255) << 8) | Math.round((rgb[2] + m) * 255);
    }

    static int darker(int c) {
        return (((c >> 16) & 0xff) * 2 / 3 << 16) | (((c >> 8) & 0xff) * 2 / 3 << 8) | ((c & 0xff) * 2 / 3);
    }

    // ---- the portals ----

    /**
     * school-portal.example: list_results.php lists the results sent to it (paged by limit and
     * offset), /uploads/NAME serves them. learning-portal.example: mobile_zoom.php lists what was
     * sent to mobile_uploadfile_assignment.php, served at /uploads/NAME there and on
     * records-portal.example. Any other POST with a file to a portal keeps the file in the same way.
     */
    static Object[] portal(String host, boolean post, String path, String query, String type, byte[] body) {
        String portal = host.startsWith("school") ? "school" : "learning";
        Map<String, String> fields = form(query);
        Map<String, byte[]> files = new LinkedHashMap<>();
        Map<String, String> fileNames = new LinkedHashMap<>();
        if (post && type != null && type.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
            multipart(type, body, fields, files, fileNames);
        } else if (post) {
            fields.putAll(form(new String(body, StandardCharsets.ISO_8859_1)));
        }
        if (path.endsWith("/list_results.php")) {
            int limit = parseInt(fields.get("limit"), 200), offset = parseInt(fields.get("offset"), 0);
            List<Object> rows = new ArrayList<>();
            for (Upload u : listed("school")) {
                rows.add(resultRow(u));
            }
            List<Object> page = rows.subList(Math.min(offset, rows.size()), Math.min(rows.size(), offset + Math.max(0, limit)));
            return ok("application/json", json(page));
        }
        if (path.endsWith("/mobile_zoom.php")) {
            List<Object> rows = new ArrayList<>();
            for (Upload u : listed("learning")) {
                rows.add(learningRow(u));
            }
            return ok("application/json", json(rows));
        }
        if (!files.isEmpty()) {
            StringBuilder said = new StringBuilder();
            for (Map.Entry<String, byte[]> file : files.entrySet()) {
                Upload u = keep(portal, fileNames.get(file.getKey()), file.getValue(), fields);
                said.append("The file ").append(u.fileName).append(" has been uploaded.\n");
            }
            return ok("text/plain", said.toString().trim().getBytes(StandardCharsets.UTF_8));
        }
        if (post) {
            return new Object[]{400, "text/plain", "No file was sent.".getBytes(StandardCharsets.UTF_8)};
        }
        String wanted = decode(path.replaceFirst("^/+", ""));
        synchronized (uploads) {
            for (int i = uploads.size() - 1; i >= 0; i--) {
                if (uploads.get(i).path.equals(wanted)) {
                    return ok("application/octet-stream", uploads.get(i).data);
                }
            }
        }
        return new Object[]{404, "text/plain", ("Not found: " + wanted).getBytes(StandardCharsets.UTF_8)};
    }

    static List<Upload> listed(String portal) {
        List<Upload> list = new ArrayList<>();
        synchronized (uploads) {
            for (Upload u : uploads) {
                if (u.portal.equals(portal)) {
                    list.add(u);
                }
            }
        }
        return list;
    }

    static Upload keep(String portal, String fileName, byte[] data, Map<String, String> fields) {
        String name = fileName == null || fileName.isBlank() ? "upload" : fileName.replaceAll("[/\\\\]", "_").trim();
        synchronized (uploads) {
            Upload u = new Upload();
            u.id = uploads.size() + 1;
            u.portal = portal;
            u.fileName = name;
            // Served under a name without spaces: the app appends file_path to its address as it
            // stands, and the JDK's client (under Robolectric) sends spaces in a URL unencoded.
            String safe = name.replaceAll("[^A-Za-z0-9._-]+", "_");
            String path = "uploads/" + safe;
            for (Upload other : uploads) {
                if (other.path.equals(path)) {
                    path = "uploads/" + u.id + "_" + safe;
                }
            }
            u.path = path;
            u.data = data;
            u.fields = new LinkedHashMap<>(fields);
            u.time = new Date();
            uploads.add(u);
            return u;
        }
    }

    /** A results record as RESULTS_HUB reads it; the fields sent with the upload come back as sent. */
    static Map<String, Object> resultRow(Upload u) {
        Map<String, Object> row = new LinkedHashMap<>();
        String title = u.fileName.replaceFirst("\\.[A-Za-z0-9]+$", "");
        row.put("id", String.valueOf(u.id));
        row.put("school", "");
        row.put("teacher", "");
        row.put("upload_date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(u.time));
        row.put("assessment_type", "");
        row.put("class_name", "");
        row.put("grade", "");
        row.put("term", "");
        row.put("month", new SimpleDateFormat("MMMM", Locale.ENGLISH).format(u.time));
        row.put("file_name", title);
        row.putAll(u.fields);
        row.put("file_path", u.path.substring("uploads/".length()));
        row.put("file_size", u.data.length);
        return row;
    }

    /** An item as MY_LIST2_TEACHERS reads it (CloudResult). */
    static Map<String, Object> learningRow(Upload u) {
        Map<String, String> f = u.fields;
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", String.valueOf(u.id));
        row.put("name", f.getOrDefault("name", u.fileName));
        row.put("date_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(u.time));
        row.put("submitted_by", f.getOrDefault("submitted_by", f.getOrDefault("fdesc", "")));
        row.put("size", u.data.length < 1024 ? u.data.length + " B" : (u.data.length + 512) / 1024 + " KB");
        row.put("data_type", f.getOrDefault("data_type", f.getOrDefault("type", "")));
        row.put("file_path", u.path);
        row.put("student_name", f.getOrDefault("student_name", f.getOrDefault("fdesc", "")));
        row.put("title", f.getOrDefault("title", u.fileName));
        row.put("level", f.getOrDefault("level", f.getOrDefault("class_id", "")));
        row.put("subject", f.getOrDefault("subject", ""));
        row.put("topic", f.getOrDefault("topic", ""));
        row.put("school", f.getOrDefault("fname", ""));
        row.put("teacher_id", f.getOrDefault("teacher_id", ""));
        return row;
    }

    // ---- request bodies ----

    static Map<String, String> form(String encoded) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String pair : encoded.split("&")) {
            if (!pair.isEmpty()) {
                int eq = pair.indexOf('=');
                map.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
        return map;
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    /** Splits a multipart/form-data body into its text fields and its files. */
    static void multipart(String type, byte[] body, Map<String, String> fields, Map<String, byte[]> files,
                          Map<String, String> fileNames) {
        String boundary = type.replaceFirst("(?i).*boundary=\"?([^\";]+)\"?.*", "$1");
        byte[] mark = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, mark, 0);
        while (at >= 0) {
            int start = at + mark.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int next = indexOf(body, mark, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int end = next - 2 >= headEnd + 4 ? next - 2 : next;
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, end);
            String name = head.replaceFirst("(?is).*?\\bname=\"([^\"]*)\".*", "$1");
            if (head.matches("(?is).*\\bfilename=\"[^\"]*\".*")) {
                files.put(name, content);
                fileNames.put(name, head.replaceFirst("(?is).*\\bfilename=\"([^\"]*)\".*", "$1"));
            } else {
                fields.put(name, new String(content, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** Just enough JSON for the requests and replies: objects, arrays, strings, numbers, true/false/null. */
    static final class Json {
        private final String s;
        private int i;

        private Json(String s) {
            this.s = s;
        }

        static Object parse(String text) {
            Json p = new Json(text);
            Object value = p.value();
            p.space();
            if (p.i != p.s.length()) {
                throw new IllegalArgumentException("JSON ends at " + p.i);
            }
            return value;
        }

        private void space() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
                i++;
            }
        }

        private Object value() {
            space();
            if (i >= s.length()) {
                throw new IllegalArgumentException("JSON ends early");
            }
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> map = new LinkedHashMap<>();
                i++;
                space();
                if (s.charAt(i) == '}') {
                    i++;
                    return map;
                }
                while (true) {
                    space();
                    String key = string();
                    space();
                    expect(':');
                    map.put(key, value());
                    space();
                    if (s.charAt(i) == ',') {
                        i++;
                    } else {
                        expect('}');
                        return map;
                    }
                }
            }
            if (c == '[') {
                List<Object> list = new ArrayList<>();
                i++;
                space();
                if (s.charAt(i) == ']') {
                    i++;
                    return list;
                }
                while (true) {
                    list.add(value());
                    space();
                    if (s.charAt(i) == ',') {
                        i++;
                    } else {
                        expect(']');
                        return list;
                    }
                }
            }
            if (c == '"') {
                return string();
            }
            for (String word : new String[]{"true", "false", "null"}) {
                if (s.startsWith(word, i)) {
                    i += word.length();
                    return word.equals("null") ? null : Boolean.valueOf(word);
                }
            }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) {
                i++;
            }
            if (start == i) {
                throw new IllegalArgumentException("bad JSON at " + i);
            }
            String number = s.substring(start, i);
            return number.matches("-?\\d+") ? (Object) Long.parseLong(number) : (Object) Double.parseDouble(number);
        }

        private void expect(char c) {
            if (i >= s.length() || s.charAt(i) != c) {
                throw new IllegalArgumentException("expected " + c + " at " + i);
            }
            i++;
        }

        private String string() {
            expect('"');
            StringBuilder out = new StringBuilder();
            while (true) {
                char c = s.charAt(i++);
                if (c == '"') {
                    return out.toString();
                }
                if (c != '\\') {
                    out.append(c);
                    continue;
                }
                char e = s.charAt(i++);
                switch (e) {
                    case 'n': out.append('\n'); break;
                    case 't': out.append('\t'); break;
                    case 'r': out.append('\r'); break;
                    case 'b': out.append('\b'); break;
                    case 'f': out.append('\f'); break;
                    case 'u': out.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                    default: out.append(e);
                }
            }
        }

        static String write(Object value) {
            StringBuilder out = new StringBuilder();
            write(value, out);
            return out.toString();
        }

        private static void write(Object value, StringBuilder out) {
            if (value == null) {
                out.append("null");
            } else if (value instanceof Map) {
                out.append('{');
                boolean first = true;
                for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                    out.append(first ? "" : ",");
                    first = false;
                    quote(String.valueOf(e.getKey()), out);
                    out.append(':');
                    write(e.getValue(), out);
                }
                out.append('}');
            } else if (value instanceof List) {
                out.append('[');
                boolean first = true;
                for (Object o : (List<?>) value) {
                    out.append(first ? "" : ",");
                    first = false;
                    write(o, out);
                }
                out.append(']');
            } else if (value instanceof Number || value instanceof Boolean) {
                out.append(value);
            } else {
                quote(String.valueOf(value), out);
            }
        }

        private static void quote(String text, StringBuilder out) {
            out.append('"');
            for (int k = 0; k < text.length(); k++) {
                char c = text.charAt(k);
                switch (c) {
                    case '"': out.append("\\\""); break;
                    case '\\': out.append("\\\\"); break;
                    case '\n': out.append("\\n"); break;
                    case '\r': out.append("\\r"); break;
                    case '\t': out.append("\\t"); break;
                    default:
                        if (c < 0x20) {
                            out.append(String.format("\\u%04x", (int) c));
                        } else {
                            out.append(c);
                        }
                }
            }
            out.append('"');
        }
    }
}
