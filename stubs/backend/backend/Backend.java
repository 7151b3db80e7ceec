/*
 * Stand-in for the app's back end (hosts api.backend.example, pah.festeng.com and scans.example):
 * a small working JSON:API server on 127.0.0.1:443 for the JVM build and its tests.
 *
 * Its key store stubs/backend/backend.p12 (also the clients' trust store) was made with:
 *   keytool -genkeypair -alias backend -keyalg RSA -keysize 2048 -validity 3650 -startdate -365d \
 *       -dname "CN=api.backend.example" \
 *       -ext "SAN=dns:api.backend.example,dns:pah.festeng.com,dns:scans.example,dns:localhost" \
 *       -storetype PKCS12 -keystore stubs/backend/backend.p12 -storepass changeit -keypass changeit
 *   keytool -exportcert -rfc -alias backend -keystore stubs/backend/backend.p12 -storepass changeit \
 *       -file /tmp/backend.pem
 *   keytool -importcert -noprompt -alias backend-trust -file /tmp/backend.pem -storetype PKCS12 \
 *       -keystore stubs/backend/backend.p12 -storepass changeit
 * (the second entry holds the same certificate as a trusted entry, for trust managers that skip key
 * entries).
 *
 * JVM flags for the clients: -Djdk.net.hosts.file=stubs/backend/hosts
 *   -Djavax.net.ssl.trustStore=stubs/backend/backend.p12 -Djavax.net.ssl.trustStorePassword=changeit
 *   -Djavax.net.ssl.trustStoreType=PKCS12
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Backend {

    public static final String DEFAULT_SEED = "stubs/backend/seed.json";
    public static final String KEY_STORE = "stubs/backend/backend.p12";
    public static final String PASSWORD = "changeit";

    // Robolectric loads this class once per sandbox class loader; the JVM-wide stop action lets a
    // new start free port 443 from a server another loader left running.
    private static final String STOP_PROPERTY = "backend.Backend.stop";

    private static Backend running;

    private final Gson gson = new Gson();
    private final String seedPath;
    private final JsonObject seed;
    private final Path filesDir;
    private final HttpsServer server;
    private final ExecutorService executor;
    private final Map<String, List<Map<String, Object>>> records = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, String> heartIds = new ConcurrentHashMap<>();
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private boolean stopped;

    /** Starts the server with the seed file (null: stubs/backend/seed.json), or returns the running one. */
    public static synchronized Backend start(String seedPath) throws Exception {
        String path = seedPath == null ? DEFAULT_SEED : seedPath;
        if (running != null) {
            if (running.seedPath.equals(path)) {
                return running;
            }
            running.stop();
        }
        Object other = System.getProperties().get(STOP_PROPERTY);
        if (other instanceof Runnable) {
            ((Runnable) other).run();
        }
        running = new Backend(path);
        Runnable stopAction = running::stop;
        System.getProperties().put(STOP_PROPERTY, stopAction);
        return running;
    }

    private Backend(String seedPath) throws Exception {
        this.seedPath = seedPath;
        Path seedFile = Path.of(seedPath);
        seed = JsonParser.parseString(Files.readString(seedFile)).getAsJsonObject();
        filesDir = seedFile.toAbsolutePath().getParent().resolve("files");

        // The JDK's own providers, whatever provider a test puts first (Robolectric adds Conscrypt).
        KeyStore keyStore = KeyStore.getInstance("PKCS12", "SUN");
        try (InputStream in = Files.newInputStream(Path.of(KEY_STORE))) {
            keyStore.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        keys.init(keyStore, PASSWORD.toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS", "SunJSSE");
        tls.init(keys.getKeyManagers(), null, null);

        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        executor = Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "backend");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        synchronized (Backend.class) {
            if (stopped) {
                return;
            }
            stopped = true;
            server.stop(0);
            executor.shutdownNow();
            if (running == this) {
                running = null;
            }
        }
    }

    /**
     * Records stored from posts, by path name: installation, anonymous, user_scan, user_heart,
     * user_heart_photo, user_task_photo. Each holds the posted attributes, with "id" set to the
     * server's id (and "path" for photos, whose Base64 "file" is kept apart, see {@link #file}).
     */
    public List<Map<String, Object>> records(String path) {
        List<Map<String, Object>> list = records.get(path);
        if (list == null) {
            return new ArrayList<>();
        }
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }

    /** Issued bearer tokens, each with the anonymousId of the user it was issued to. */
    public Map<String, String> tokens() {
        return new HashMap<>(tokens);
    }

    /** The bytes of an uploaded file by its name (the last segment of its path), or null. */
    public byte[] file(String name) {
        return uploads.get(name);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            byte[] body = exchange.getRequestBody().readAllBytes();

            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            boolean open = method.equals("GET") || path.equals("/users/anonymous") || path.equals("/users/installation");
            boolean known = authorization != null && authorization.startsWith("Bearer ")
                    && tokens.containsKey(authorization.substring("Bearer ".length()));
            if (authorization == null ? !open : !known) {
                sendJson(exchange, 401, "{\"error\":\"unauthorized\",\"status\":401}");
                return;
            }

            if (method.equals("GET") && path.startsWith("/classes/")) {
                sendClass(exchange, path.substring("/classes/".length()));
            } else if (method.equals("GET") && path.startsWith("/scans/")) {
                sendScans(exchange, path.substring("/scans/".length()));
            } else if (method.equals("GET") && path.startsWith("/files/")) {
                sendFile(exchange, Path.of(path).getFileName().toString());
            } else if (method.equals("POST") && path.equals("/users/anonymous")) {
                issueToken(exchange, parse(body));
            } else if (method.equals("POST") && path.equals("/users/installation")) {
                storeRecord(exchange, "installation", parse(body));
            } else if (method.equals("POST") && path.equals("/classes/user/user_scan")) {
                storeRecord(exchange, "user_scan", parse(body));
            } else if (method.equals("POST") && path.equals("/classes/user/user_heart")) {
                storeUserHeart(exchange, parse(body));
            } else if (method.equals("POST") && (path.equals("/classes/user/user_heart_photo")
                    || path.equals("/classes/user/user_task_photo"))) {
                storePhoto(exchange, path.substring("/classes/user/".length()), parse(body));
            } else {
                sendJson(exchange, 404, "{\"error\":\"not found\",\"status\":404}");
            }
        } catch (Exception e) {
            sendJson(exchange, 500, gson.toJson(Map.of("error", String.valueOf(e), "status", 500)));
        } finally {
            exchange.close();
        }
    }

    private void sendClass(HttpExchange exchange, String type) throws Exception {
        JsonArray data = new JsonArray();
        JsonElement seeded = seed.get(type);
        if (seeded != null) {
            for (JsonElement element : seeded.getAsJsonArray()) {
                JsonObject record = element.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.add("id", record.get("id"));
                item.addProperty("type", type);
                item.add("attributes", record.get("attributes"));
                data.add(item);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        String json = gson.toJson(answer);

        StringBuilder etag = new StringBuilder("\"");
        for (byte b : MessageDigest.getInstance("SHA-1").digest(json.getBytes(StandardCharsets.UTF_8))) {
            etag.append(String.format("%02x", b));
        }
        exchange.getResponseHeaders().set("ETag", etag.append('"').toString());
        sendJson(exchange, 200, json);
    }

    private void sendScans(HttpExchange exchange, String heartId) throws IOException {
        long count = records("user_scan").stream().filter(scan -> heartId.equals(scan.get("heart_id"))).count();
        sendJson(exchange, 200, gson.toJson(Map.of("num_scans", String.valueOf(count))));
    }

    private void sendFile(HttpExchange exchange, String name) throws IOException {
        byte[] bytes = uploads.get(name);
        Path seeded = filesDir.resolve(name);
        if (bytes == null && Files.isRegularFile(seeded)) {
            bytes = Files.readAllBytes(seeded);
        }
        if (bytes == null) {
            sendJson(exchange, 404, "{\"error\":\"not found\",\"status\":404}");
            return;
        }
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") ? "image/jpeg"
                : name.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
        exchange.getResponseHeaders().set("Content-Type", type);
        send(exchange, 200, bytes);
    }

    /** Answers what User.anonymous reads: token, fbToken and username. */
    private void issueToken(HttpExchange exchange, Map<String, Object> user) throws IOException {
        String token = UUID.randomUUID().toString().replace("-", "");
        String anonymousId = String.valueOf(user.get("anonymousId"));
        tokens.put(token, anonymousId);
        store("anonymous", user);
        Map<String, String> answer = new LinkedHashMap<>();
        answer.put("token", token);
        answer.put("fbToken", UUID.randomUUID().toString().replace("-", ""));
        answer.put("username", "guest-" + token.substring(0, 8));
        sendJson(exchange, 200, gson.toJson(answer));
    }

    private void storeRecord(HttpExchange exchange, String type, Map<String, Object> record) throws IOException {
        String id = newId();
        record.put("id", id);
        store(type, record);
        sendJson(exchange, 200, dataAnswer(id, type, record));
    }

    /** One record per localId: a repeated post updates it and keeps its server id. */
    private void storeUserHeart(HttpExchange exchange, Map<String, Object> record) throws IOException {
        String localId = String.valueOf(record.get("localId"));
        String id = heartIds.computeIfAbsent(localId, key -> newId());
        record.put("id", id);
        List<Map<String, Object>> list = records.computeIfAbsent("user_heart", key -> new ArrayList<>());
        synchronized (list) {
            list.removeIf(stored -> localId.equals(String.valueOf(stored.get("localId"))));
            list.add(record);
        }
        sendJson(exchange, 200, dataAnswer(id, "user_heart", record));
    }

    private void storePhoto(HttpExchange exchange, String type, Map<String, Object> record) throws IOException {
        byte[] bytes = Base64.getMimeDecoder().decode(String.valueOf(record.remove("file")));
        boolean png = bytes.length > 3 && bytes[0] == (byte) 0x89 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G';
        String name = UUID.randomUUID() + (png ? ".png" : ".jpg");
        uploads.put(name, bytes);

        String host = exchange.getRequestHeaders().getFirst("Host");
        host = host == null ? "api.backend.example" : host.replaceFirst(":443$", "");
        String url = "https://" + host + "/files/" + name;
        record.put("id", newId());
        record.put("path", url);
        store(type, record);
        sendJson(exchange, 200, gson.toJson(Map.of("path", url)));
    }

    private void store(String type, Map<String, Object> record) {
        List<Map<String, Object>> list = records.computeIfAbsent(type, key -> new ArrayList<>());
        synchronized (list) {
            list.add(record);
        }
    }

    private String dataAnswer(String id, String type, Map<String, Object> attributes) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", id);
        data.put("type", type);
        data.put("attributes", attributes);
        return gson.toJson(Map.of("data", data));
    }

    private Map<String, Object> parse(byte[] body) {
        Map<String, Object> map = gson.fromJson(new String(body, StandardCharsets.UTF_8),
                new TypeToken<LinkedHashMap<String, Object>>() { }.getType());
        return map == null ? new LinkedHashMap<>() : map;
    }

    private static String newId() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 24);
    }

    private static void sendJson(HttpExchange exchange, int status, String json) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(exchange, status, json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
