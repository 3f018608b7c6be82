package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's backend, which can't be had here. Each uid (the "uid" header) gets its own
 * state, seeded from seed.json beside this file; answers are {code, data}, code 200 on success.
 */
public class BackendServer {
    private static final Path DIR = Paths.get("stubs/server/backend");
    private static final Gson GSON = new Gson();
    private static final Map<String, JsonObject> STATES = new ConcurrentHashMap<>();
    private static JsonObject seed;

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
    }

    public static void start(int port) throws IOException {
        seed = GSON.fromJson(Files.readString(DIR.resolve("seed.json")), JsonObject.class);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", BackendServer::handle);
        server.start();
    }

    /** The state of one uid, which tests may change. */
    public static JsonObject state(String uid) {
        return STATES.computeIfAbsent(uid, key -> seed.deepCopy());
    }

    private static synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String host = "http://" + exchange.getRequestHeaders().getFirst("Host");
        JsonObject s = state(String.valueOf(exchange.getRequestHeaders().getFirst("uid")));
        JsonObject body = GSON.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
        JsonObject user = s.getAsJsonObject("user");
        JsonObject piggy = s.getAsJsonObject("piggyBank");
        String today = LocalDate.now().toString();
        boolean received = piggy.has("wonOn") && piggy.get("wonOn").getAsString().equals(today);
        JsonElement data = null;
        switch (path) {
            case "/head.png":
                send(exchange, 200, Files.readAllBytes(DIR.resolve("head.png")));
                return;
            case "/download/app.apk":
                send(exchange, 200, new byte[seed.get("apkSize").getAsInt()]);
                return;
            case "/play/user/info":
                data = user;
                break;
            case "/play/update/config":
                data = absolute(s.getAsJsonObject("update").deepCopy(), "downUrl", host);
                break;
            case "/play/piggybank/config":
                data = new JsonObject();
                data.getAsJsonObject().add("todayCoin", piggy.get("todayCoin"));
                data.getAsJsonObject().addProperty("hasReceived", received ? 1 : 0);
                break;
            case "/play/piggybank/win":
                if (!received) {
                    int todayCoin = piggy.get("todayCoin").getAsInt();
                    piggy.addProperty("wonOn", today);
                    user.addProperty("coin", user.get("coin").getAsInt() + todayCoin);
                    data = addMoney(user, todayCoin / 10000.0);
                }
                break;
            case "/play/hb/list":
                data = new JsonArray();
                for (JsonElement message : s.getAsJsonArray("messages")) {
                    data.getAsJsonArray().add(absolute(message.getAsJsonObject().deepCopy(), "userHead", host));
                }
                break;
            case "/play/hb/redpackage":
                for (JsonElement element : s.getAsJsonArray("messages")) {
                    JsonObject message = element.getAsJsonObject();
                    if (message.get("id").equals(body.get("messageId")) && !message.has("paid")) {
                        message.addProperty("paid", true);
                        data = new JsonObject();
                        data.getAsJsonObject().addProperty("amount", String.format(Locale.US, "%.2f", message.get("amount").getAsDouble()));
                        addMoney(user, message.get("amount").getAsDouble());
                    }
                }
                break;
            default:
                send(exchange, 404, new byte[0]);
                return;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", data == null ? 400 : 200);
        answer.add("data", data);
        send(exchange, 200, GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject addMoney(JsonObject user, double amount) {
        user.addProperty("money", String.format(Locale.US, "%.2f", user.get("money").getAsDouble() + amount));
        return user;
    }

    /** Makes a path on this server in the given field a full URL. */
    private static JsonObject absolute(JsonObject object, String field, String host) {
        String value = object.get(field).getAsString();
        if (value.startsWith("/")) {
            object.addProperty(field, host + value);
        }
        return object;
    }

    private static void send(HttpExchange exchange, int status, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
