// Stand-in for the game's server, which can't be had: a plain in-memory HTTP server (JDK + Gson) on 127.0.0.1.
package gameserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The game server the app talks to (DataRepository). Every answer is {code, msg, data}, HTTP 200, code 200 on
 * success; state lives in memory only (users, tokens, bans, the day's spins, statistics counts, device tokens).
 *
 * Paths (base http://127.0.0.1:PORT/):
 *   POST u/game/user/login      {account}          -> {token, user:{id, username, name}} (first login creates the user)
 *   GET  u/game/user/info       header token       -> user; 401 missing/unknown token
 *   POST u/game/user/ban        {id}               -> marks the user banned
 *   GET  u/game/info                               -> GameInfo (ad settings)
 *   GET  u/game/system/setting                     -> the six wheel rewards
 *   GET  u/game/lottery/num     header token       -> {lotteryNum} (5 per user per day)
 *   POST u/game/lottery/draw    UserStatisticsBean -> {lotteryName, lotteryKey, lotteryNum}; 400 when none left
 *   POST u/game/user/statistics {encrypted}        -> {tapPrice, gameAddictionEnable}
 *   POST u/game/risk/check      CheckRiskFlowBean  -> {data:{tags}} ("no_tag" or "multi_account")
 *   GET  u/game/ping                               -> "gameserver" (used by start() to recognise a running instance)
 */
public final class GameServer {

    /** AES-128 key, identical to AesUtils.KEY in the app (com.example.gemdungeon.utils.aes.AesUtils). */
    static final String AES_KEY = "gemDungeonAesKey";
    /** AES IV, identical to AesUtils.VIPARA in the app. */
    static final String AES_IV = "0102030405060708";

    static final int DEFAULT_PORT = 9003;
    static final int LOTTERY_PER_DAY = 5;
    /** From this many statistics on, the user counts as having met the reward-video target. */
    static final int ADDICTION_STATISTICS = 5;

    static final String[][] REWARDS = {
            {"金币x100", "icon_reward_coin"},
            {"宝石x10", "icon_reward_gem"},
            {"钻石x1", "icon_reward_diamond"},
            {"体力x5", "icon_reward_energy"},
            {"宝箱x1", "icon_reward_chest"},
            {"谢谢参与", "icon_reward_thanks"},
    };

    private static final String PING_ANSWER = "gameserver";

    /** Keeps "data": null in answers. */
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final Random RANDOM = new Random();
    private static final Map<Integer, HttpServer> SERVERS = new HashMap<>();

    // ---- in-memory state, guarded by STATE ----
    private static final Object STATE = new Object();
    private static int nextUserId = 1;
    private static final Map<Integer, User> USERS = new LinkedHashMap<>();
    private static final Map<String, Integer> USER_BY_ACCOUNT = new HashMap<>();
    private static final Map<String, Integer> USER_BY_TOKEN = new HashMap<>();
    /** deviceToken -> user ids seen with it */
    private static final Map<String, Set<Integer>> USERS_BY_DEVICE = new HashMap<>();

    private static final class User {
        final int id;
        final String username;
        final String name;
        boolean banned;
        int statistics;
        LocalDate lotteryDay;
        int lotteryUsed;

        User(int id, String username) {
            this.id = id;
            this.username = username;
            this.name = "玩家" + id;
        }

        int lotteryLeft() {
            if (!LocalDate.now().equals(lotteryDay)) {
                lotteryDay = LocalDate.now();
                lotteryUsed = 0;
            }
            return LOTTERY_PER_DAY - lotteryUsed;
        }

        JsonObject toJson() {
            JsonObject json = new JsonObject();
            json.addProperty("id", id);
            json.addProperty("username", username);
            json.addProperty("name", name);
            return json;
        }
    }

    /** A refusal: the answer's code and Chinese msg. */
    private static final class Refusal extends Exception {
        private static final long serialVersionUID = 1L;
        final int code;

        Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private interface Api {
        JsonElement answer(HttpExchange exchange, String body) throws Refusal;
    }

    private GameServer() {
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0].trim()) : DEFAULT_PORT;
        start(port);
        System.out.println("GameServer stand-in listening on http://127.0.0.1:" + port + "/");
        new CountDownLatch(1).await();
    }

    /**
     * Starts the server on 127.0.0.1:port. Does nothing when this JVM already serves the port, or when another
     * running instance of this server holds it.
     */
    public static synchronized void start(int port) {
        if (SERVERS.containsKey(port)) {
            return;
        }
        HttpServer server;
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        } catch (BindException e) {
            if (isRunningAt(port)) {
                return;
            }
            throw new IllegalStateException("port " + port + " is taken by something other than GameServer", e);
        } catch (IOException e) {
            throw new IllegalStateException("GameServer can't start on port " + port, e);
        }
        ExecutorService executor = Executors.newFixedThreadPool(4, runnable -> {
            Thread thread = new Thread(runnable, "GameServer-" + port);
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        route(server, "/u/game/ping", "GET", (exchange, body) -> GSON.toJsonTree(PING_ANSWER));
        route(server, "/u/game/user/login", "POST", GameServer::login);
        route(server, "/u/game/user/info", "GET", GameServer::userInfo);
        route(server, "/u/game/user/ban", "POST", GameServer::ban);
        route(server, "/u/game/info", "GET", GameServer::gameInfo);
        route(server, "/u/game/system/setting", "GET", GameServer::rewards);
        route(server, "/u/game/lottery/num", "GET", GameServer::lotteryNum);
        route(server, "/u/game/lottery/draw", "POST", GameServer::draw);
        route(server, "/u/game/user/statistics", "POST", GameServer::statistics);
        route(server, "/u/game/risk/check", "POST", GameServer::risk);
        server.createContext("/", exchange -> send(exchange, answer(404, "接口不存在", null)));
        server.start();
        SERVERS.put(port, server);
    }

    /** Whether a GameServer answers the ping on that port. */
    private static boolean isRunningAt(int port) {
        try {
            HttpURLConnection connection =
                    (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/u/game/ping").openConnection();
            connection.setConnectTimeout(2000);
            connection.setReadTimeout(2000);
            try (InputStream in = connection.getInputStream()) {
                JsonObject json = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                        .getAsJsonObject();
                return json.get("code").getAsInt() == 200 && PING_ANSWER.equals(json.get("data").getAsString());
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            return false;
        }
    }

    private static void route(HttpServer server, String path, String method, Api api) {
        server.createContext(path, exchange -> {
            JsonObject answer;
            try {
                if (!exchange.getRequestURI().getPath().equals(path)) {
                    answer = answer(404, "接口不存在", null);
                } else if (!method.equalsIgnoreCase(exchange.getRequestMethod())) {
                    answer = answer(405, "请求方式错误", null);
                } else {
                    String body;
                    try (InputStream in = exchange.getRequestBody()) {
                        body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                    }
                    JsonElement data;
                    synchronized (STATE) {
                        data = api.answer(exchange, body);
                    }
                    answer = answer(200, "success", data);
                }
            } catch (Refusal refusal) {
                answer = answer(refusal.code, refusal.getMessage(), null);
            } catch (RuntimeException e) {
                answer = answer(500, "服务器异常", null);
            }
            send(exchange, answer);
        });
    }

    private static JsonObject answer(int code, String msg, JsonElement data) {
        JsonObject json = new JsonObject();
        json.addProperty("code", code);
        json.addProperty("msg", msg);
        json.add("data", data);
        return json;
    }

    private static void send(HttpExchange exchange, JsonObject answer) throws IOException {
        byte[] bytes = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- helpers ----

    private static JsonObject bodyObject(String body) throws Refusal {
        try {
            JsonElement element = JsonParser.parseString(body);
            if (element.isJsonObject()) {
                return element.getAsJsonObject();
            }
        } catch (RuntimeException ignored) {
            // falls through to the refusal
        }
        throw new Refusal(400, "参数错误");
    }

    private static String string(JsonObject json, String key) {
        JsonElement element = json.get(key);
        if (element == null || element.isJsonNull() || !element.isJsonPrimitive()) {
            return "";
        }
        return element.getAsString().trim();
    }

    /** The signed-in user of the request's "token" header. */
    private static User currentUser(HttpExchange exchange) throws Refusal {
        String token = exchange.getRequestHeaders().getFirst("token");
        Integer id = token == null || token.trim().isEmpty() ? null : USER_BY_TOKEN.get(token.trim());
        if (id == null) {
            throw new Refusal(401, "登录已失效，请重新登录");
        }
        // A ban takes effect at the next login; a token already given keeps working.
        return USERS.get(id);
    }

    // ---- answers ----

    private static JsonElement login(HttpExchange exchange, String body) throws Refusal {
        String account = string(bodyObject(body), "account");
        if (account.isEmpty()) {
            throw new Refusal(400, "请输入账号");
        }
        Integer id = USER_BY_ACCOUNT.get(account);
        User user;
        if (id == null) {
            user = new User(nextUserId++, account);
            USERS.put(user.id, user);
            USER_BY_ACCOUNT.put(account, user.id);
        } else {
            user = USERS.get(id);
        }
        if (user.banned) {
            throw new Refusal(403, "账号已被封禁");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        USER_BY_TOKEN.put(token, user.id);
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.add("user", user.toJson());
        return data;
    }

    private static JsonElement userInfo(HttpExchange exchange, String body) throws Refusal {
        return currentUser(exchange).toJson();
    }

    private static JsonElement ban(HttpExchange exchange, String body) throws Refusal {
        JsonElement id = bodyObject(body).get("id");
        User user;
        try {
            user = id == null || id.isJsonNull() ? null : USERS.get(id.getAsInt());
        } catch (RuntimeException e) {
            throw new Refusal(400, "参数错误");
        }
        if (user == null) {
            throw new Refusal(404, "用户不存在");
        }
        user.banned = true;
        return null;
    }

    private static JsonElement gameInfo(HttpExchange exchange, String body) {
        JsonObject info = new JsonObject();
        info.addProperty("id", 1);
        info.addProperty("adStatus", 0);
        info.addProperty("gameAdAppId", " a62b013be01931 ");
        info.addProperty("gameAppName", "宝石地牢");
        info.addProperty("adIncentiveVideoStatus", 0);
        info.addProperty("adIncentiveVideoCodeId", " b1234567890 ");
        info.addProperty("adOpenScreenVideoStatus", 0);
        info.addProperty("adOpenScreenVideoCodeId", "b1234567891");
        info.addProperty("adPlaqueStatus", 0);
        info.addProperty("adPlaqueCodeId", " b1234567892");
        info.addProperty("adBannerStatus", 0);
        info.addProperty("adBannerCodeId", "b1234567893 ");
        info.addProperty("adFullScreenVideoStatus", 0);
        info.addProperty("adFullScreenVideoCodeId", "b1234567894");
        return info;
    }

    private static JsonElement rewards(HttpExchange exchange, String body) {
        JsonArray list = new JsonArray();
        for (String[] reward : REWARDS) {
            JsonObject item = new JsonObject();
            item.addProperty("rewardName", reward[0]);
            item.addProperty("rewardIcon", reward[1]);
            list.add(item);
        }
        return list;
    }

    private static JsonElement lotteryNum(HttpExchange exchange, String body) throws Refusal {
        JsonObject data = new JsonObject();
        data.addProperty("lotteryNum", currentUser(exchange).lotteryLeft());
        return data;
    }

    private static JsonElement draw(HttpExchange exchange, String body) throws Refusal {
        User user = currentUser(exchange);
        bodyObject(body);
        if (user.lotteryLeft() <= 0) {
            throw new Refusal(400, "今日抽奖次数已用完");
        }
        int index = RANDOM.nextInt(REWARDS.length);
        user.lotteryUsed++;
        JsonObject data = new JsonObject();
        data.addProperty("lotteryName", REWARDS[index][0]);
        data.addProperty("lotteryKey", String.valueOf(index));
        data.addProperty("lotteryNum", user.lotteryLeft());
        return data;
    }

    private static JsonElement statistics(HttpExchange exchange, String body) throws Refusal {
        User user = currentUser(exchange);
        String encrypted = string(bodyObject(body), "encrypted");
        double ecpm;
        try {
            JsonObject bean = JsonParser.parseString(decrypt(encrypted)).getAsJsonObject();
            JsonElement value = bean.get("ecpm");
            ecpm = value == null || value.isJsonNull() ? 0.0 : value.getAsDouble();
        } catch (Exception e) {
            throw new Refusal(400, "参数错误");
        }
        if (Double.isNaN(ecpm) || Double.isInfinite(ecpm)) {
            throw new Refusal(400, "参数错误");
        }
        user.statistics++;
        double tapPrice = Math.max(0.0, Math.round(ecpm / 1000.0 * 100.0) / 100.0);
        JsonObject data = new JsonObject();
        data.addProperty("tapPrice", tapPrice);
        data.addProperty("gameAddictionEnable", user.statistics >= ADDICTION_STATISTICS ? 1 : 0);
        return data;
    }

    private static JsonElement risk(HttpExchange exchange, String body) throws Refusal {
        JsonObject flow = bodyObject(body);
        int userId;
        try {
            JsonElement id = flow.get("userId");
            userId = id == null || id.isJsonNull() ? 0 : id.getAsInt();
        } catch (RuntimeException e) {
            throw new Refusal(400, "参数错误");
        }
        String deviceToken = string(flow, "deviceToken");
        String tags = "no_tag";
        if (!deviceToken.isEmpty()) {
            Set<Integer> users = USERS_BY_DEVICE.computeIfAbsent(deviceToken, key -> new HashSet<>());
            users.add(userId);
            if (users.size() > 1) {
                tags = "multi_account";
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("tags", tags);
        JsonObject data = new JsonObject();
        data.add("data", result);
        return data;
    }

    /** AES/CBC/PKCS5Padding with AES_KEY and AES_IV, Base64 input: the reverse of the app's AesUtils.aesEncrypt. */
    static String decrypt(String base64) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE,
                new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(AES_IV.getBytes(StandardCharsets.UTF_8)));
        byte[] plain = cipher.doFinal(Base64.getDecoder().decode(base64.trim()));
        return new String(plain, StandardCharsets.UTF_8);
    }
}
