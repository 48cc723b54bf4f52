package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import okhttp3.MultipartReader;
import okio.Buffer;
import okio.Okio;

/**
 * Stand-in for the app's servers, run by the tests and the start on 127.0.0.1 with a free port.
 * Its state starts from stubs/server/data.json and lives in memory; every answer is computed from
 * that state. Both apps' APIs live under /api/, stored files under /files/.
 */
public final class StandInServer {

    private final HttpServer http;
    private final Gson gson = new Gson();
    private final JsonObject data;
    private final Map<String, JsonObject> categories = new LinkedHashMap<>();
    private final Map<String, String> categoryParent = new LinkedHashMap<>();
    private final Map<String, JsonObject> cities = new LinkedHashMap<>();
    private final Map<String, String> cityProvince = new LinkedHashMap<>();
    /** Ads by uuid, in the order they were made; each keeps its owner's uuid under "owner". */
    public final Map<String, JsonObject> ads = new LinkedHashMap<>();
    /** Stored files by path under /files/. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** Uploaded files by file_uuid: their path and size. */
    private final Map<String, JsonObject> uploads = new ConcurrentHashMap<>();
    private final Map<String, Function<Map<String, String>, Object>> routes = new LinkedHashMap<>();
    /** The form fields of every API request received, with its path under "path". */
    public final List<Map<String, String>> received = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** How long an upload is held before it is answered. */
    public volatile long uploadDelayMillis;
    private volatile int failCode;
    private volatile String failMessage;

    private StandInServer(Path dataFile) throws IOException {
        data = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
        for (JsonElement c : data.getAsJsonArray("categories")) {
            JsonObject category = c.getAsJsonObject();
            categories.put(category.get("uuid").getAsString(), category);
            files.put(category.get("icon_path").getAsString(), png(new Color(0x1E6FD9)));
            for (JsonElement s : category.getAsJsonArray("subcategory")) {
                JsonObject sub = s.getAsJsonObject();
                categories.put(sub.get("uuid").getAsString(), sub);
                categoryParent.put(sub.get("uuid").getAsString(), category.get("uuid").getAsString());
                files.put(sub.get("icon_path").getAsString(), png(new Color(0x2E7D32)));
            }
        }
        for (JsonElement p : data.getAsJsonArray("provinces")) {
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("cities")) {
                cities.put(c.getAsJsonObject().get("id").getAsString(), c.getAsJsonObject());
                cityProvince.put(c.getAsJsonObject().get("id").getAsString(), p.getAsJsonObject().get("id").getAsString());
            }
        }
        for (JsonElement a : data.getAsJsonArray("ads")) {
            JsonObject seed = a.getAsJsonObject();
            List<String> fileUuids = new ArrayList<>();
            for (JsonElement f : seed.getAsJsonArray("files")) {
                fileUuids.add(storeFile(f.getAsString(), files.get(f.getAsString())));
            }
            JsonObject ad = new JsonObject();
            ad.addProperty("uuid", seed.get("uuid").getAsString());
            ad.addProperty("owner", seed.get("owner").getAsString());
            ad.addProperty("status", seed.get("status").getAsInt());
            ad.addProperty("reject_description", seed.has("reject_description") ? seed.get("reject_description").getAsString() : null);
            fill(ad, seed.get("title").getAsString(), seed.get("description").getAsString(),
                    seed.get("category").getAsString(), seed.get("city").getAsString(), fileUuids);
            ads.put(ad.get("uuid").getAsString(), ad);
        }
        employerRoutes();
        trainingRoutes();
        java.util.Random random = new java.util.Random(7);
        for (String media : new String[]{"videos/sample.mp4", "hls/seg0.ts", "hls/seg1.ts"}) {
            byte[] bytes = new byte[3000];
            random.nextBytes(bytes);
            files.put(media, bytes);
        }
        files.put("hls/index.m3u8", ("#EXTM3U\n#EXT-X-TARGETDURATION:2\n#EXTINF:2,\nseg0.ts\n#EXTINF:2,\nseg1.ts\n"
                + "#EXT-X-ENDLIST\n").getBytes(StandardCharsets.UTF_8));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        http.start();
    }

    public static StandInServer start() throws IOException {
        return new StandInServer(Path.of("stubs/server/data.json"));
    }

    public void stop() {
        http.stop(0);
        if (https != null) https.stop(0);
    }

    private com.sun.net.httpserver.HttpsServer https;

    /**
     * The same server over https on another port, with a certificate for 127.0.0.1 made now by
     * the JDK's keytool; this JVM's https connections are set to trust it.
     */
    public String httpsRoot() throws Exception {
        if (https == null) {
            java.io.File store = new java.io.File("target/standin-https.p12");
            if (!store.exists()) {
                Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                        "-alias", "standin", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2", "-dname", "CN=127.0.0.1",
                        "-ext", "SAN=ip:127.0.0.1", "-storetype", "PKCS12", "-keystore", store.getPath(),
                        "-storepass", "standin", "-keypass", "standin").inheritIO().start();
                if (keytool.waitFor() != 0) throw new IllegalStateException("keytool failed");
            }
            java.security.KeyStore keys = java.security.KeyStore.getInstance("PKCS12");
            try (InputStream in = new java.io.FileInputStream(store)) {
                keys.load(in, "standin".toCharArray());
            }
            javax.net.ssl.KeyManagerFactory keyManagers = javax.net.ssl.KeyManagerFactory.getInstance("SunX509");
            keyManagers.init(keys, "standin".toCharArray());
            java.security.KeyStore trusted = java.security.KeyStore.getInstance("PKCS12");
            trusted.load(null, null);
            trusted.setCertificateEntry("standin", keys.getCertificate("standin"));
            javax.net.ssl.TrustManagerFactory trust = javax.net.ssl.TrustManagerFactory.getInstance("PKIX");
            trust.init(trusted);
            javax.net.ssl.SSLContext server = javax.net.ssl.SSLContext.getInstance("TLS");
            server.init(keyManagers.getKeyManagers(), null, null);
            javax.net.ssl.SSLContext client = javax.net.ssl.SSLContext.getInstance("TLS");
            client.init(null, trust.getTrustManagers(), null);
            javax.net.ssl.HttpsURLConnection.setDefaultSSLSocketFactory(client.getSocketFactory());
            https = com.sun.net.httpserver.HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            https.setHttpsConfigurator(new com.sun.net.httpserver.HttpsConfigurator(server));
            https.createContext("/", this::handle);
            https.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
            https.start();
        }
        return "https://127.0.0.1:" + https.getAddress().getPort() + "/";
    }

    public String root() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The employer section's base_url. */
    public String baseUrl() {
        return root() + "api/";
    }

    /** The employer section's file_url. */
    public String fileUrl() {
        return root() + "files/";
    }

    /**
     * The next request is answered with this HTTP code and the message as {"error":{"message"}}.
     * Images (.png) are left out: the app loads them in the background at any time.
     */
    public void failNext(int code, String message) {
        failMessage = message;
        failCode = code;
    }

    private void employerRoutes() {
        routes.put("POST api/v1/recruitment/recruitments-list", f -> {
            String category = f.getOrDefault("category_uuid", "");
            String search = f.getOrDefault("search", "");
            List<JsonObject> list = ads.values().stream()
                    .filter(ad -> category.isEmpty() || category.equals(uuidOf(ad, "category")) || category.equals(uuidOf(ad, "parent_category")))
                    .filter(ad -> search.isEmpty() || ad.get("title").getAsString().contains(search) || ad.get("description").getAsString().contains(search))
                    .collect(Collectors.toList());
            JsonObject answer = page(list, f, null);
            JsonArray tree = new JsonArray();
            data.getAsJsonArray("categories").forEach(tree::add);
            answer.add("list_categories", tree);
            return answer;
        });
        routes.put("POST api/v1/recruitment/user-recruitment", f -> page(ads.values().stream()
                .filter(ad -> ad.get("owner").getAsString().equals(f.get("uuid"))).collect(Collectors.toList()), f, f.get("uuid")));
        routes.put("POST api/v1/recruitment/single-recruitment", f -> {
            JsonObject ad = ads.get(f.get("recruitment_uuid"));
            JsonObject answer = status(ad != null, ad != null ? "" : "آگهی یافت نشد");
            if (ad != null) {
                answer.add("data", ad);
                answer.addProperty("edit_able", ad.get("owner").getAsString().equals(f.get("uuid")));
            }
            return answer;
        });
        routes.put("POST api/v1/recruitment/destroy", f -> {
            JsonObject ad = ads.get(f.get("recruitment_uuid"));
            if (ad == null || !ad.get("owner").getAsString().equals(f.get("uuid"))) {
                return status(false, "آگهی یافت نشد");
            }
            ads.remove(f.get("recruitment_uuid"));
            return status(true, "آگهی حذف شد");
        });
        routes.put("POST api/v1/recruitment/category/list", f -> {
            JsonObject answer = new JsonObject();
            answer.add("data", data.getAsJsonArray("categories"));
            answer.add("meta", meta(data.getAsJsonArray("categories").size(), 1, data.getAsJsonArray("categories").size()));
            return answer;
        });
        routes.put("GET api/v1/province/list", f -> {
            JsonArray list = new JsonArray();
            for (JsonElement p : data.getAsJsonArray("provinces")) {
                JsonObject province = new JsonObject();
                province.add("id", p.getAsJsonObject().get("id"));
                province.add("name", p.getAsJsonObject().get("name"));
                list.add(province);
            }
            JsonObject answer = new JsonObject();
            answer.add("data", list);
            return answer;
        });
        routes.put("POST api/v1/city/list", f -> {
            JsonArray list = new JsonArray();
            cities.forEach((id, city) -> {
                if (cityProvince.get(id).equals(f.get("province_id"))) list.add(city);
            });
            JsonObject answer = new JsonObject();
            answer.add("data", list);
            return answer;
        });
        routes.put("POST api/v1/recruitment/set", f -> saveAd(f, null));
        routes.put("POST api/v1/recruitment/recruitments-edit", f -> saveAd(f, ads.get(f.get("recruitment_uuid"))));
    }

    /** The training app's API address; it shares /api/ with the employer section. */
    public String apiUrl() {
        return baseUrl();
    }

    /** An answer with another HTTP code than 200. */
    record Answer(int code, Object body) {
    }

    /** Per phone: how often its methods were asked for, and the code last sent with its method. */
    public final Map<String, Integer> phoneRequests = new ConcurrentHashMap<>();
    public final Map<String, String[]> sentCodes = new ConcurrentHashMap<>();
    /** The push token last sent for each user uuid. */
    public final Map<String, String> pushTokens = new ConcurrentHashMap<>();

    private void trainingRoutes() {
        JsonObject training = data.getAsJsonObject("training");
        for (JsonElement method : training.getAsJsonArray("activation_methods")) {
            files.put(method.getAsJsonObject().get("icon").getAsString(), png(new Color(0x6A1B9A)));
        }
        routes.put("POST api/v1/auth/verification-methods", f -> {
            String phone = f.getOrDefault("phone", "");
            Answer refused = checkPhone(training, phone, f.get("code"), f.get("device_id"));
            if (refused != null) return refused;
            if (phoneRequests.merge(phone, 1, Integer::sum) > training.get("requests_per_phone").getAsInt()) {
                return new Answer(413, status(false, "too many requests"));
            }
            JsonObject answer = status(true, "");
            answer.add("activation_methods", training.getAsJsonArray("activation_methods"));
            return answer;
        });
        routes.put("POST api/v1/auth/store-number", f -> {
            String phone = f.getOrDefault("phone", "");
            Answer refused = checkPhone(training, phone, f.get("code"), f.get("device_id"));
            if (refused != null) return refused;
            if (!phoneRequests.containsKey(phone)) return new Answer(400, status(false, "session expired"));
            boolean known = false;
            for (JsonElement method : training.getAsJsonArray("activation_methods")) {
                known |= method.getAsJsonObject().get("type").getAsString().equals(f.get("type"));
            }
            if (!known) return status(false, "روش ارسال انتخاب‌شده در دسترس نیست");
            sentCodes.put(phone, new String[]{f.get("type"), String.valueOf(10000 + new java.util.Random().nextInt(90000))});
            return status(true, "کد تایید ارسال شد");
        });
        JsonArray forumMessages = training.getAsJsonArray("forum_messages");
        routes.put("POST api/v1/forum/categories", f -> {
            JsonObject answer = new JsonObject();
            answer.add("data", training.getAsJsonArray("forum_categories"));
            return answer;
        });
        routes.put("POST api/v1/forum/messages", f -> {
            JsonArray list = new JsonArray();
            for (JsonElement m : forumMessages) {
                JsonObject message = m.getAsJsonObject();
                JsonObject child = forumChild(training, message.get("category").getAsString());
                if (!f.get("category_uuid").equals(child.get("parent").getAsString())) continue;
                JsonObject user = data.getAsJsonObject("users").getAsJsonObject(message.get("user").getAsString());
                JsonObject json = new JsonObject();
                json.add("uuid", message.get("uuid"));
                json.add("title", message.get("title"));
                json.add("description", message.get("description"));
                json.add("category", child.get("title"));
                json.add("created_at", message.get("created_at"));
                json.add("seen_count", message.get("seen"));
                json.add("likes_count", message.get("likes"));
                json.add("disLikes_count", message.get("dislikes"));
                json.add("answer_count", message.get("answers"));
                JsonElement vote = message.getAsJsonObject("votes").get(f.getOrDefault("uuid", ""));
                json.addProperty("vote_status", vote == null ? 0 : vote.getAsInt());
                JsonArray tags = new JsonArray();
                for (JsonElement tag : message.getAsJsonArray("tags")) {
                    JsonObject caret = new JsonObject();
                    caret.add("title", tag);
                    tags.add(caret);
                }
                json.add("tags", tags);
                JsonObject author = new JsonObject();
                author.add("name", user.get("firstName"));
                author.add("family", user.get("lastName"));
                author.add("avatar", user.get("avatar"));
                json.add("user", author);
                list.add(json);
            }
            JsonObject answer = new JsonObject();
            answer.add("data", list);
            return answer;
        });
        routes.put("POST api/v1/forum/store", f -> {
            if (!data.getAsJsonObject("users").has(f.getOrDefault("uuid", ""))) return new Answer(401, status(false, "unknown user"));
            if (forumChild(training, f.getOrDefault("category_uuid", "")) == null) return status(false, "دسته بندی را انتخاب کنید");
            if (f.getOrDefault("title", "").isBlank() || f.getOrDefault("description", "").isBlank()) {
                return status(false, "عنوان و متن موضوع را وارد کنید");
            }
            JsonObject message = new JsonObject();
            message.addProperty("uuid", "m-" + UUID.randomUUID());
            message.addProperty("category", f.get("category_uuid"));
            message.addProperty("user", f.get("uuid"));
            message.addProperty("title", f.get("title"));
            message.addProperty("description", f.get("description"));
            message.addProperty("created_at", java.time.LocalDate.now().toString().replace('-', '/'));
            for (String count : new String[]{"seen", "likes", "dislikes", "answers"}) message.addProperty(count, 0);
            message.add("tags", JsonParser.parseString(f.getOrDefault("tags", "[]")));
            message.add("votes", new JsonObject());
            forumMessages.add(message);
            return status(true, "موضوع شما ثبت شد");
        });
        for (JsonElement c : training.getAsJsonArray("courses")) {
            for (JsonElement file : c.getAsJsonObject().getAsJsonArray("files")) {
                JsonObject f = file.getAsJsonObject();
                if (f.get("online").getAsBoolean()) continue;
                byte[] plain = new byte[4000], key = new byte[16], iv = new byte[16];
                java.util.Random random = new java.util.Random(f.get("id").getAsInt());
                random.nextBytes(plain);
                random.nextBytes(key);
                random.nextBytes(iv);
                courseMedia.put(f.get("name").getAsString(), plain);
                StringBuilder hex = new StringBuilder();
                for (byte b : key) hex.append(String.format("%02x", b));
                courseKeys.put(f.get("id").getAsInt(), hex.toString());
                try {
                    javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/CTR/NoPadding");
                    cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, new javax.crypto.spec.SecretKeySpec(key, "AES"),
                            new javax.crypto.spec.IvParameterSpec(iv));
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    body.write(iv);
                    body.write(cipher.doFinal(plain));
                    courseBodies.put(f.get("id").getAsInt(), body.toByteArray());
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        routes.put("POST api/v1/course/files", f -> {
            String uuid = userOf(f.get("api_token"));
            if (uuid == null) return new Answer(401, status(false, "unauthorized"));
            JsonObject course = course(training, f.get("product_id"));
            if (course == null) return new Answer(404, status(false, "دوره یافت نشد"));
            JsonObject json = new JsonObject();
            for (String key : new String[]{"id", "uuid", "title", "price", "description"}) json.add(key, course.get(key));
            json.addProperty("paid", paid(uuid, course));
            json.addProperty("favorite", set(favorites, uuid + "/class").contains(course.get("id").getAsInt()));
            JsonArray list = new JsonArray();
            for (JsonElement file : course.getAsJsonArray("files")) {
                JsonObject item = new JsonObject();
                for (String key : new String[]{"id", "name", "title", "free", "online", "watermarkable"}) item.add(key, file.getAsJsonObject().get(key));
                int id = file.getAsJsonObject().get("id").getAsInt();
                item.addProperty("claimed", set(claims, uuid).contains(id));
                item.addProperty("favorite", set(favorites, uuid).contains(id));
                list.add(item);
            }
            JsonObject answer = new JsonObject();
            answer.add("course", json);
            answer.add("files", list);
            return answer;
        });
        // A session that already ended on the server can still be logged out of on the device.
        routes.put("POST api/v1/user/logout", f -> f.getOrDefault("api_token", "").isEmpty()
                ? new Answer(401, status(false, "unauthorized")) : new Answer(201, status(true, "از حساب خارج شدید")));
        routes.put("POST api/v1/course/free-file", f -> {
            String uuid = userOf(f.get("api_token"));
            if (uuid == null) return new Answer(401, status(false, "unauthorized"));
            JsonObject file = courseFile(training, Integer.parseInt(f.get("id")));
            if (file == null || !file.get("free").getAsBoolean()) return status(false, "این فایل رایگان نیست");
            set(claims, uuid).add(file.get("id").getAsInt());
            JsonObject answer = status(true, "فایل به فایل‌های شما افزوده شد");
            answer.addProperty("link", file.get("online").getAsBoolean() ? mediaLink(file) : "v1/course/download?id=" + file.get("id"));
            return answer;
        });
        routes.put("POST api/v1/course/online-link", f -> {
            String uuid = userOf(f.get("api_token"));
            if (uuid == null) return new Answer(401, status(false, "unauthorized"));
            JsonObject file = courseFile(training, Integer.parseInt(f.get("id")));
            if (file == null || !file.get("online").getAsBoolean() || !mayHave(training, uuid, file)) {
                return status(false, "دسترسی به این فایل ندارید");
            }
            JsonObject answer = status(true, "");
            answer.addProperty("link", mediaLink(file));
            return answer;
        });
        routes.put("POST api/v1/favorite/store", f -> {
            String uuid = userOf(f.get("api_token"));
            if (uuid == null) return new Answer(401, status(false, "unauthorized"));
            int id = Integer.parseInt(f.get("id"));
            String owner = "class".equals(f.get("type")) ? uuid + "/class" : uuid;
            if ("1".equals(f.get("status"))) set(favorites, owner).add(id);
            else set(favorites, owner).remove(id);
            return status(true, "1".equals(f.get("status")) ? "به علاقه‌مندی‌ها افزوده شد" : "از علاقه‌مندی‌ها حذف شد");
        });
        routes.put("POST api/v1/user/push-token", f -> {
            if (f.getOrDefault("uuid", "").isEmpty() || f.getOrDefault("push_token", "").isEmpty()) {
                return new Answer(422, status(false, "uuid and push_token are required"));
            }
            pushTokens.put(f.get("uuid"), f.get("push_token"));
            return status(true, "");
        });
    }

    /** The refusals of a phone number: wrong (406), blocked (401), over its devices (409), unsendable (502). */
    private static Answer checkPhone(JsonObject training, String phone, String code, String deviceId) {
        boolean valid = "98".equals(code) ? phone.matches("0?9\\d{9}") : phone.matches("\\d{6,12}");
        if (!valid) return new Answer(406, status(false, "wrong number"));
        if (contains(training.getAsJsonArray("server_error_phones"), phone)) return new Answer(500, status(false, "error"));
        if (contains(training.getAsJsonArray("blocked_phones"), phone)) return new Answer(401, status(false, "blocked"));
        JsonArray devices = training.getAsJsonObject("devices").getAsJsonArray(phone);
        if (devices != null && !contains(devices, deviceId)) return new Answer(409, status(false, "too many devices"));
        if (contains(training.getAsJsonArray("sms_fail_phones"), phone)) return new Answer(502, status(false, "sending failed"));
        return null;
    }

    /** Per user uuid: the free files claimed, the favourite files (courses under uuid/class), the courses bought. */
    public final Map<String, java.util.Set<Integer>> claims = new ConcurrentHashMap<>();
    public final Map<String, java.util.Set<Integer>> favorites = new ConcurrentHashMap<>();
    public final Map<String, java.util.Set<Integer>> bought = new ConcurrentHashMap<>();
    /** The course files' media as played (plain) by name, and as sent (encrypted) by id with their keys. */
    public final Map<String, byte[]> courseMedia = new ConcurrentHashMap<>();
    private final Map<Integer, byte[]> courseBodies = new ConcurrentHashMap<>();
    private final Map<Integer, String> courseKeys = new ConcurrentHashMap<>();

    private static java.util.Set<Integer> set(Map<String, java.util.Set<Integer>> map, String uuid) {
        return map.computeIfAbsent(uuid, key -> ConcurrentHashMap.newKeySet());
    }

    /** The user a session token "token-<uuid>" belongs to, or null. */
    private String userOf(String token) {
        if (token == null || !token.startsWith("token-")) return null;
        String uuid = token.substring(6);
        return data.getAsJsonObject("users").has(uuid) ? uuid : null;
    }

    private static JsonObject course(JsonObject training, String uuid) {
        for (JsonElement c : training.getAsJsonArray("courses")) {
            if (c.getAsJsonObject().get("uuid").getAsString().equals(uuid)) return c.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject courseFile(JsonObject training, int id) {
        for (JsonElement c : training.getAsJsonArray("courses")) {
            for (JsonElement file : c.getAsJsonObject().getAsJsonArray("files")) {
                if (file.getAsJsonObject().get("id").getAsInt() == id) return file.getAsJsonObject();
            }
        }
        return null;
    }

    private boolean paid(String uuid, JsonObject course) {
        return "0".equals(course.get("price").getAsString()) || set(bought, uuid).contains(course.get("id").getAsInt());
    }

    private boolean mayHave(JsonObject training, String uuid, JsonObject file) {
        for (JsonElement c : training.getAsJsonArray("courses")) {
            if (c.getAsJsonObject().getAsJsonArray("files").contains(file) && paid(uuid, c.getAsJsonObject())) return true;
        }
        return file.get("free").getAsBoolean() && set(claims, uuid).contains(file.get("id").getAsInt());
    }

    /** Where an online file streams from: the video here, an HLS stream over https. */
    private String mediaLink(JsonObject file) {
        String media = file.get("media").getAsString();
        try {
            return (media.endsWith(".m3u8") ? httpsRoot() : root()) + "files/" + media;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void download(HttpExchange exchange, Map<String, String> f) throws IOException {
        String uuid = userOf(f.get("api_token"));
        JsonObject file = courseFile(data.getAsJsonObject("training"), Integer.parseInt(f.getOrDefault("id", "0")));
        if (uuid == null) {
            send(exchange, 401, "{}".getBytes(StandardCharsets.UTF_8), "application/json");
        } else if (file == null || file.get("online").getAsBoolean() || !mayHave(data.getAsJsonObject("training"), uuid, file)) {
            send(exchange, 403, "{}".getBytes(StandardCharsets.UTF_8), "application/json");
        } else {
            int id = file.get("id").getAsInt();
            exchange.getResponseHeaders().set("X-Key-Number", String.valueOf(id));
            exchange.getResponseHeaders().set("X-Key", courseKeys.get(id));
            send(exchange, 200, courseBodies.get(id), "application/octet-stream");
        }
    }

    /** A child forum category with its parent's uuid under "parent", or null. */
    private static JsonObject forumChild(JsonObject training, String uuid) {
        for (JsonElement c : training.getAsJsonArray("forum_categories")) {
            for (JsonElement child : c.getAsJsonObject().getAsJsonArray("children")) {
                if (child.getAsJsonObject().get("uuid").getAsString().equals(uuid)) {
                    JsonObject found = child.getAsJsonObject().deepCopy();
                    found.add("parent", c.getAsJsonObject().get("uuid"));
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean contains(JsonArray array, String value) {
        for (JsonElement element : array) if (element.getAsString().equals(value)) return true;
        return false;
    }

    private Object saveAd(Map<String, String> f, JsonObject existing) {
        String uuid = f.get("uuid");
        if (existing != null && !existing.get("owner").getAsString().equals(uuid)) {
            return status(false, "آگهی یافت نشد");
        }
        if (!categories.containsKey(f.get("category_uuid")) || !cities.containsKey(f.get("city_id"))) {
            return status(false, "دسته بندی یا شهر نامعتبر است");
        }
        List<String> fileUuids = new ArrayList<>();
        for (JsonElement file : JsonParser.parseString(f.getOrDefault("files_uuid", "[]")).getAsJsonArray()) {
            String fileUuid = file.getAsJsonObject().get("file_uuid").getAsString();
            if (!uploads.containsKey(fileUuid)) return status(false, "فایل نامعتبر است");
            fileUuids.add(fileUuid);
        }
        JsonObject ad = existing != null ? existing : new JsonObject();
        if (existing == null) {
            ad.addProperty("uuid", "ad-" + UUID.randomUUID());
            ad.addProperty("owner", uuid);
        }
        ad.addProperty("status", 2);
        ad.add("reject_description", null);
        fill(ad, f.get("title"), f.get("description"), f.get("category_uuid"), f.get("city_id"), fileUuids);
        ads.put(ad.get("uuid").getAsString(), ad);
        JsonObject answer = status(true, existing != null ? "آگهی ویرایش شد" : "آگهی ثبت شد و پس از بررسی منتشر می‌شود");
        answer.add("data", ad);
        answer.addProperty("edit_able", true);
        return answer;
    }

    /** Writes the fields the app reads, computed from the category, city, owner and files. */
    private void fill(JsonObject ad, String title, String description, String categoryUuid, String cityId, List<String> fileUuids) {
        ad.addProperty("title", title);
        ad.addProperty("description", description);
        ad.add("category", categoryJson(categoryUuid));
        ad.add("parent_category", categoryParent.containsKey(categoryUuid) ? categoryJson(categoryParent.get(categoryUuid)) : null);
        ad.addProperty("city_id", cityId);
        ad.addProperty("city_name", cities.get(cityId).get("name").getAsString());
        String provinceId = cityProvince.get(cityId);
        ad.addProperty("province_id", provinceId);
        for (JsonElement p : data.getAsJsonArray("provinces")) {
            if (p.getAsJsonObject().get("id").getAsString().equals(provinceId)) ad.add("province_name", p.getAsJsonObject().get("name"));
        }
        int status = ad.get("status").getAsInt();
        ad.addProperty("status_text", data.getAsJsonObject("statuses").get(String.valueOf(status)).getAsString());
        JsonObject user = data.getAsJsonObject("users").getAsJsonObject(ad.get("owner").getAsString());
        JsonObject userJson = new JsonObject();
        userJson.addProperty("firstName", user != null ? user.get("firstName").getAsString() : "");
        userJson.addProperty("lastName", user != null ? user.get("lastName").getAsString() : "");
        ad.add("user", userJson);
        ad.addProperty("mobile", user != null ? user.get("mobile").getAsString() : null);
        JsonArray list = new JsonArray();
        for (String fileUuid : fileUuids) {
            JsonObject entry = new JsonObject();
            entry.add("file", uploads.get(fileUuid));
            entry.add("cover", uploads.get(fileUuid).get("cover"));
            list.add(entry);
        }
        ad.add("files", list);
    }

    private JsonObject categoryJson(String uuid) {
        JsonObject category = categories.get(uuid);
        JsonObject json = new JsonObject();
        json.addProperty("uuid", uuid);
        json.add("title", category.get("title"));
        json.add("category_title", category.get("title"));
        json.add("icon_path", category.get("icon_path"));
        return json;
    }

    private String storeFile(String path, byte[] bytes) {
        String fileUuid = "file-" + UUID.randomUUID();
        files.put(path, bytes);
        JsonObject file = new JsonObject();
        file.addProperty("uuid", fileUuid);
        file.addProperty("path", path);
        file.addProperty("cover", path);
        file.addProperty("size", String.valueOf(bytes.length));
        file.addProperty("type", 1);
        uploads.put(fileUuid, file);
        return fileUuid;
    }

    private JsonObject page(List<JsonObject> list, Map<String, String> f, String owner) {
        int perPage = data.get("perPage").getAsInt();
        int page = Math.max(1, Integer.parseInt(f.getOrDefault("page", "1")));
        int totalPages = Math.max(1, (list.size() + perPage - 1) / perPage);
        JsonArray items = new JsonArray();
        list.stream().skip((long) (page - 1) * perPage).limit(perPage).forEach(items::add);
        JsonObject answer = new JsonObject();
        answer.add("data", items);
        JsonObject meta = meta(list.size(), page, totalPages);
        meta.addProperty("count", items.size());
        answer.add("meta", meta);
        return answer;
    }

    private JsonObject meta(int total, int page, int totalPages) {
        JsonObject meta = new JsonObject();
        meta.addProperty("total", total);
        meta.addProperty("count", total);
        meta.addProperty("per_page", data.get("perPage").getAsInt());
        meta.addProperty("current_page", page);
        meta.addProperty("total_pages", totalPages);
        return meta;
    }

    private static JsonObject status(boolean status, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("message", message);
        return answer;
    }

    private static String uuidOf(JsonObject ad, String key) {
        return ad.get(key).isJsonNull() ? "" : ad.getAsJsonObject(key).get("uuid").getAsString();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            String path = exchange.getRequestURI().getPath().substring(1);
            if (failCode != 0 && !path.endsWith(".png")) {
                int code = failCode;
                failCode = 0;
                JsonObject error = new JsonObject();
                error.add("error", status(false, failMessage));
                send(exchange, code, gson.toJson(error).getBytes(StandardCharsets.UTF_8), "application/json");
                return;
            }
            if (path.startsWith("files/") && files.containsKey(path.substring(6))) {
                send(exchange, 200, files.get(path.substring(6)), path.endsWith(".png") ? "image/png" : "application/octet-stream");
                return;
            }
            if (path.equals("api/v1/course/download")) {
                Map<String, String> fields = form(exchange);
                fields.put("path", path);
                received.add(fields);
                download(exchange, fields);
                return;
            }
            if (path.equals("api/v1/upload")) {
                send(exchange, 200, gson.toJson(upload(exchange)).getBytes(StandardCharsets.UTF_8), "application/json");
                return;
            }
            Function<Map<String, String>, Object> route = routes.get(exchange.getRequestMethod() + " " + path);
            if (route == null) {
                send(exchange, 404, "{\"error\":{\"message\":\"not found\"}}".getBytes(StandardCharsets.UTF_8), "application/json");
                return;
            }
            Map<String, String> fields = form(exchange);
            fields.put("path", path);
            received.add(fields);
            Object answer;
            synchronized (this) {
                answer = route.apply(fields);
            }
            int code = answer instanceof Answer ? ((Answer) answer).code() : 200;
            Object body = answer instanceof Answer ? ((Answer) answer).body() : answer;
            send(exchange, code, gson.toJson(body).getBytes(StandardCharsets.UTF_8), "application/json");
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "{\"error\":{\"message\":\"server error\"}}".getBytes(StandardCharsets.UTF_8), "application/json");
        }
    }

    private JsonObject upload(HttpExchange exchange) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String boundary = type.substring(type.indexOf("boundary=") + 9);
        Map<String, String> fields = new LinkedHashMap<>();
        byte[] bytes = null;
        try (MultipartReader reader = new MultipartReader(Okio.buffer(Okio.source(exchange.getRequestBody())), boundary)) {
            MultipartReader.Part part;
            while ((part = reader.nextPart()) != null) {
                String disposition = part.headers().get("Content-Disposition");
                java.util.regex.Matcher name = java.util.regex.Pattern.compile("; name=\"([^\"]*)\"").matcher(disposition);
                name.find();
                Buffer body = new Buffer();
                body.writeAll(part.body());
                if (name.group(1).equals("file")) bytes = body.readByteArray();
                else fields.put(name.group(1), body.readUtf8());
            }
        }
        try {
            Thread.sleep(uploadDelayMillis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (bytes == null || bytes.length == 0 || fields.getOrDefault("uuid", "").isEmpty()) {
            return status(false, "فایل دریافت نشد");
        }
        String fileUuid = storeFile("uploads/" + UUID.randomUUID() + ".png", bytes);
        JsonObject answer = status(true, "فایل آپلود شد");
        answer.addProperty("file_uuid", fileUuid);
        return answer;
    }

    /** The form fields of the query and of a form body (the session fields among them). */
    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> fields = new LinkedHashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String source : new String[]{query, body}) {
            if (source == null || source.isEmpty()) continue;
            for (String pair : source.split("&")) {
                int eq = pair.indexOf('=');
                if (eq < 0) continue;
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private static void send(HttpExchange exchange, int code, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A small solid PNG, the art of the seeded icons and images. */
    static byte[] png(Color color) {
        try {
            BufferedImage image = new BufferedImage(24, 24, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 24; x++) for (int y = 0; y < 24; y++) image.setRGB(x, y, color.getRGB());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
