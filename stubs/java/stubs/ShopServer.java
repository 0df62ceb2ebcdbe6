/*
 * Both servers use one handler on the single ShopServer instance. handle reads the path, query and
 * form and sends pictures straight away. It refuses /api/ paths over plain HTTP and turns the rest
 * into a JSON answer through route or the account methods, which build their answers with result
 * or error. handle and smsSentTo lock the same instance, so requests are answered one at a time,
 * and smsSentTo throws a NullPointerException if start has not run.
 */
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the shop's two servers, www.shop.example and www.api.example, which can't be had
 * here. It answers both host names on 127.0.0.1, port 80 and, with TLS, port 443 (a hosts file given
 * to the JVM points the names there; the build makes the key and the JVM trusts it) with the JSON
 * the app parses, computed from the request and from its own data file
 * shop-data.json: banner, product and floor modules, the service phone, product search, SMS codes
 * (random, sent back in the answer), register, login and logout. Users, sessions and codes are kept
 * in memory; accounts, codes and sessions are taken over TLS only. Pictures are small solid-colour
 * PNGs whose colour is named in their path.
 */
public class ShopServer {
    private static final String SHOP = "http://www.shop.example";
    private static ShopServer shop;

    private final JsonObject data;
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, String> avatars = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    private ShopServer() {
        data = JsonParser.parseReader(new InputStreamReader(
                ShopServer.class.getResourceAsStream("/shop-data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement user : data.getAsJsonArray("users")) {
            String phone = user.getAsJsonObject().get("telephone").getAsString();
            passwords.put(phone, user.getAsJsonObject().get("password").getAsString());
            avatars.put(phone, user.getAsJsonObject().get("head_image").getAsString());
        }
    }

    /** Starts the server once; a server already bound to the ports by this JVM is kept. */
    public static synchronized void start() throws IOException, GeneralSecurityException {
        if (shop != null) {
            return;
        }
        shop = new ShopServer();
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
            server.createContext("/", shop::handle);
            server.start();
            HttpsServer secure = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
            secure.setHttpsConfigurator(new HttpsConfigurator(tls()));
            secure.createContext("/", shop::handle);
            secure.start();
        } catch (BindException e) {
            System.out.println("ShopServer: its ports are already taken, using the server there");
        }
    }

    /** The key the build made, which the JVM's trust store holds too. */
    private static SSLContext tls() throws IOException, GeneralSecurityException {
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keys.load(in, password);
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(factory.getKeyManagers(), null, null);
        return context;
    }

    /** The SMS code last sent to a phone, as its owner would read it. */
    public static String smsSentTo(String phone) {
        synchronized (shop) {
            return shop.codes.get(phone);
        }
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        Map<String, String> form = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        if (path.startsWith("/image/") && path.endsWith(".png")) {
            sendPicture(exchange, path.substring(7, path.length() - 4));
            return;
        }
        JsonObject answer;
        if (path.startsWith("/api/") && !(exchange instanceof HttpsExchange)) {
            send(exchange, 403, "text/plain", "TLS only".getBytes(StandardCharsets.UTF_8));
            return;
        } else if (path.equals("/index.php")) {
            answer = route(query.getOrDefault("route", ""), query.get("id"), form);
        } else if (path.equals("/api/rest/register/postregitsms")) {
            answer = smsCode(form.getOrDefault("telephone", ""));
        } else if (path.equals("/api/rest/register")) {
            answer = register(form.getOrDefault("telephone", ""), form.getOrDefault("password", ""));
        } else if (path.equals("/api/rest/login")) {
            answer = login(form.getOrDefault("telephone", ""), form.getOrDefault("password", ""));
        } else if (path.startsWith("/api/rest/logout/")) {
            answer = sessions.remove(path.substring(17)) != null ? result(true) : error("未登录");
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject route(String route, String id, Map<String, String> form) {
        switch (route) {
            case "rest/mod/banner":
                return module("banners", data.getAsJsonObject("banners").getAsJsonArray(id), this::banner);
            case "rest/mod/products":
                return module("products", data.getAsJsonObject("products").getAsJsonArray(id), this::product);
            case "rest/mod/floorInfo":
                return module("list", data.getAsJsonObject("floors").getAsJsonArray(id), this::floor);
            case "rest/account/servicetel": {
                JsonObject answer = result(true);
                answer.add("telephone", data.get("servicetel"));
                return answer;
            }
            case "rest/product":
                return search(form.getOrDefault("type", ""), form.getOrDefault("search", ""));
            default:
                return error("unknown route " + route);
        }
    }

    private interface Item {
        JsonObject make(JsonElement entry);
    }

    private JsonObject module(String name, JsonArray entries, Item item) {
        if (entries == null) {
            return error("no such module");
        }
        JsonArray list = new JsonArray();
        for (JsonElement entry : entries) {
            list.add(item.make(entry));
        }
        JsonObject answer = result(true);
        answer.add(name, list);
        return answer;
    }

    private JsonObject banner(JsonElement entry) {
        JsonObject banner = entry.getAsJsonObject().deepCopy();
        banner.addProperty("image", picture(banner.get("image").getAsString()));
        return banner;
    }

    private JsonObject catalogued(String productId) {
        for (JsonElement item : data.getAsJsonArray("catalogue")) {
            if (item.getAsJsonObject().get("product_id").getAsString().equals(productId)) {
                return item.getAsJsonObject();
            }
        }
        throw new IllegalArgumentException("no product " + productId);
    }

    private static String href(JsonObject item) {
        return "https://www.shop.example/index.php?route=product/product&product_id=" + item.get("product_id").getAsString();
    }

    private JsonObject product(JsonElement productId) {
        JsonObject item = catalogued(productId.getAsString());
        JsonObject product = new JsonObject();
        product.add("product_id", item.get("product_id"));
        product.add("name", item.get("name"));
        product.add("price", item.get("price"));
        product.addProperty("thumb", picture(item.get("image").getAsString()));
        product.addProperty("href", href(item));
        return product;
    }

    private JsonObject floor(JsonElement entry) {
        JsonObject floor = new JsonObject();
        JsonObject category = new JsonObject();
        category.add("category_id", entry.getAsJsonObject().get("category_id"));
        category.add("name", entry.getAsJsonObject().get("name"));
        floor.add("product_category", category);
        JsonArray products = new JsonArray();
        for (JsonElement productId : entry.getAsJsonObject().getAsJsonArray("products")) {
            JsonObject item = catalogued(productId.getAsString());
            JsonObject product = new JsonObject();
            product.addProperty("image", picture(item.get("image").getAsString()));
            product.addProperty("href", href(item));
            products.add(product);
        }
        floor.add("product", products);
        return floor;
    }

    /** Products whose name holds the words, of the type asked for (all types when it is empty). */
    private JsonObject search(String words, String type) {
        JsonArray found = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("catalogue")) {
            JsonObject item = element.getAsJsonObject();
            if (item.get("name").getAsString().contains(words.trim())
                    && (type.isEmpty() || item.get("type").getAsString().equals(type))) {
                JsonObject product = new JsonObject();
                product.add("name", item.get("name"));
                product.add("price", item.get("price"));
                product.addProperty("image", picture(item.get("image").getAsString()));
                product.addProperty("href", href(item));
                found.add(product);
            }
        }
        JsonObject answer = result(true);
        answer.add("product", found);
        return answer;
    }

    private JsonObject smsCode(String phone) {
        if (!phone.matches("\\d{11}")) {
            return error("手机号不正确");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        JsonObject answer = result(true);
        answer.addProperty("code", code);
        return answer;
    }

    private JsonObject register(String phone, String password) {
        if (!phone.matches("\\d{11}") || password.isEmpty()) {
            return error("手机号或密码不正确");
        }
        if (passwords.containsKey(phone)) {
            return error("该手机号已注册");
        }
        passwords.put(phone, password);
        avatars.put(phone, "90a4ae");
        return session(phone);
    }

    private JsonObject login(String phone, String password) {
        if (!password.equals(passwords.get(phone))) {
            return error("手机号或密码错误");
        }
        return session(phone);
    }

    private JsonObject session(String phone) {
        String sessionId = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sessionId, phone);
        JsonObject user = new JsonObject();
        user.addProperty("session_id", sessionId);
        user.addProperty("telephone", phone);
        user.addProperty("head_image", picture(avatars.get(phone)));
        JsonObject answer = result(true);
        answer.add("data", user);
        return answer;
    }

    private static String picture(String colour) {
        return SHOP + "/image/" + colour + ".png";
    }

    private static JsonObject result(boolean success) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", success);
        return answer;
    }

    private static JsonObject error(String message) {
        JsonObject answer = result(false);
        answer.addProperty("error", message);
        return answer;
    }

    private static void sendPicture(HttpExchange exchange, String colour) throws IOException {
        if (!colour.matches("[0-9a-fA-F]{6}")) {
            send(exchange, 404, "text/plain", "no such picture".getBytes(StandardCharsets.UTF_8));
            return;
        }
        BufferedImage image = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics graphics = image.getGraphics();
        graphics.setColor(new Color(Integer.parseInt(colour, 16)));
        graphics.fillRect(0, 0, 120, 120);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        send(exchange, 200, "image/png", png.toByteArray());
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parse(String encoded) {
        Map<String, String> values = new HashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                int equals = pair.indexOf('=');
                String key = equals < 0 ? pair : pair.substring(0, equals);
                String value = equals < 0 ? "" : pair.substring(equals + 1);
                values.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return values;
    }
}
