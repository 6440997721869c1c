/*
 * Singleton gateway to the game server over one shared OkHttpClient. Public calls issue a GET or
 * build a JSON body: Gson for beans, a JsonObject for login, or already-encrypted text sent
 * unchanged. newRequestBuilder then joins the base URL and path and adds the current token.
 * enqueue runs the call on a pool thread, and both failure and response end in deliver. Callers
 * never get an exception from a request, only a ResultResponse code.
 */
package com.example.gemdungeon.utils.repository;

import com.beemans.common.app.CommonApp;
import com.beemans.common.data.bean.ResultResponse;
import com.beemans.common.data.callback.StringCallback;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.example.gemdungeon.R;
import com.example.gemdungeon.bean.BanUserBean;
import com.example.gemdungeon.bean.CheckRiskFlowBean;
import com.example.gemdungeon.bean.UserStatisticsBean;
import com.example.gemdungeon.user.UserManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tiamosu.fly.integration.gson.GsonFactory;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dispatcher;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 游戏服务端接口。服务端地址取自字符串资源 game_server_url，每个请求都带上请求头 token，
 * 返回的 {code, msg, data} 转成 ResultResponse 后在主线程交给 StringCallback。
 */
public class DataRepository {

    private static final String TAG = "DataRepository";

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    /** 网络异常或返回内容不是 JSON 时的错误码 */
    private static final int CODE_NET_ERROR = -1;

    /**
     * Transport failures, unreadable bodies and malformed replies all share this message and
     * CODE_NET_ERROR.
     */
    private static final String MSG_NET_ERROR = "网络连接失败";

    /** 登录 */
    private static final String URL_LOGIN = "u/game/user/login";
    /** 用户信息 */
    private static final String URL_USER_INFO = "u/game/user/info";
    /** 封禁用户 */
    private static final String URL_BAN_USER = "u/game/user/ban";
    /** 广告统计（AES 加密） */
    private static final String URL_USER_STATISTICS = "u/game/user/statistics";
    /** 游戏信息（广告配置） */
    private static final String URL_GAME_INFO = "u/game/info";
    /** 转盘奖励列表 */
    private static final String URL_SYSTEM_SETTING = "u/game/system/setting";
    /** 今日剩余抽奖次数 */
    private static final String URL_LOTTERY_NUM = "u/game/lottery/num";
    /** 抽奖 */
    private static final String URL_LOTTERY = "u/game/lottery/draw";
    /** 防刷风控检测 */
    private static final String URL_CHECK_RISK = "u/game/risk/check";

    /**
     * volatile lets the unlocked first check in getInstance see a fully built instance; the second
     * check inside the lock stops two threads that both saw null from building two clients.
     */
    private static volatile DataRepository instance;

    private final OkHttpClient okHttpClient;

    private DataRepository() {
        // A connect timeout (10 s), or a read or write timeout (15 s), reaches onFailure and
        // becomes CODE_NET_ERROR.
        okHttpClient = new OkHttpClient.Builder()
                .dispatcher(new Dispatcher(createExecutor()))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build();
    }

    public static DataRepository getInstance() {
        if (instance == null) {
            synchronized (DataRepository.class) {
                if (instance == null) {
                    instance = new DataRepository();
                }
            }
        }
        return instance;
    }

    /**
     * 请求线程设为守护线程，空闲的请求线程不会拖住进程退出
     */
    private static ExecutorService createExecutor() {
        AtomicInteger count = new AtomicInteger();
        // Core size 0 with a SynchronousQueue hands each task to an idle thread or a new one, and
        // threads idle for 60 s exit. The Dispatcher's own limits still cap how many calls run at
        // once. Threads are named DataRepository-1, -2 and so on.
        return new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS,
                new SynchronousQueue<>(), runnable -> {
            Thread thread = new Thread(runnable, "DataRepository-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        });
    }

    /**
     * 登录，账号不存在时服务端自动注册
     */
    public void login(String account, StringCallback callback) {
        // Building a JsonObject escapes the account, so a quote in it becomes \" in the body.
        JsonObject params = new JsonObject();
        params.addProperty("account", account);
        post(URL_LOGIN, params.toString(), callback);
    }

    /**
     * 根据请求头 token 获取用户信息
     */
    public void userInfo(StringCallback callback) {
        get(URL_USER_INFO, callback);
    }

    /**
     * 封禁用户
     */
    public void banUser(BanUserBean bean, StringCallback callback) {
        post(URL_BAN_USER, toJson(bean), callback);
    }

    /**
     * 游戏信息（广告配置）
     */
    public void gameInfo(StringCallback callback) {
        get(URL_GAME_INFO, callback);
    }

    /**
     * 转盘奖励列表
     */
    public void systemSetting(StringCallback callback) {
        get(URL_SYSTEM_SETTING, callback);
    }

    /**
     * 今日剩余抽奖次数
     */
    public void userLotteryStatisticsNum(StringCallback callback) {
        get(URL_LOTTERY_NUM, callback);
    }

    /**
     * 抽奖
     */
    public void userLotteryStatistics(UserStatisticsBean bean, StringCallback callback) {
        post(URL_LOTTERY, toJson(bean), callback);
    }

    /**
     * 广告统计，aesJson 为已加密的 {"encrypted": ...}，原样提交
     */
    public void userStatistics(String aesJson, StringCallback callback) {
        post(URL_USER_STATISTICS, aesJson, callback);
    }

    /**
     * 防刷风控检测
     */
    public void checkTheCheatingRisk(CheckRiskFlowBean bean, StringCallback callback) {
        post(URL_CHECK_RISK, toJson(bean), callback);
    }

    private String toJson(Object bean) {
        return GsonFactory.getGson().toJson(bean);
    }

    private void get(String path, StringCallback callback) {
        enqueue(newRequestBuilder(path).get().build(), callback);
    }

    private void post(String path, String json, StringCallback callback) {
        // A null body string becomes an empty body rather than an exception, so every POST keeps
        // the JSON content type.
        RequestBody body = RequestBody.create(json == null ? "" : json, JSON);
        enqueue(newRequestBuilder(path).post(body).build(), callback);
    }

    private Request.Builder newRequestBuilder(String path) {
        // The token is read from UserManager each time a request is built, so login or signOut
        // affects the next request without rebuilding the client.
        return new Request.Builder()
                .url(getBaseUrl() + path)
                .header("token", UserManager.INSTANCE.getUserToken());
    }

    /**
     * 服务端地址，保证以 "/" 结尾
     */
    private String getBaseUrl() {
        String baseUrl = Utils.getApp().getString(R.string.game_server_url).trim();
        // A resource value without a trailing slash gets one, so "u/game/info" is appended as its
        // own path segment; surrounding whitespace is trimmed first.
        return baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
    }

    private void enqueue(Request request, StringCallback callback) {
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.wTag(TAG, request.url(), e);
                deliver(callback, new ResultResponse(CODE_NET_ERROR, MSG_NET_ERROR, null));
            }

            @Override
            public void onResponse(Call call, Response response) {
                String text = null;
                // try-with-resources closes the body even if reading fails, and a read error
                // leaves text null, which parse maps to CODE_NET_ERROR. Only the body is examined,
                // so the result comes from the body text whatever the HTTP status.
                try (ResponseBody body = response.body()) {
                    if (body != null) {
                        text = body.string();
                    }
                } catch (IOException e) {
                    LogUtils.wTag(TAG, request.url(), e);
                }
                deliver(callback, parse(text));
            }
        });
    }

    /**
     * 把 {code, msg, data} 转成 ResultResponse，data 保留为 JSON 文本
     */
    private static ResultResponse parse(String text) {
        if (text == null) {
            return new ResultResponse(CODE_NET_ERROR, MSG_NET_ERROR, null);
        }
        try {
            JsonElement element = JsonParser.parseString(text);
            if (!element.isJsonObject()) {
                return new ResultResponse(CODE_NET_ERROR, MSG_NET_ERROR, null);
            }
            JsonObject json = element.getAsJsonObject();
            JsonElement code = json.get("code");
            // Arrays, bare values and objects without a primitive code all count as network
            // errors.
            if (code == null || !code.isJsonPrimitive()) {
                return new ResultResponse(CODE_NET_ERROR, MSG_NET_ERROR, null);
            }
            JsonElement msg = json.get("msg");
            JsonElement data = json.get("data");
            // Example: {"code":0,"msg":"ok","data":{"id":1}} gives code 0, msg "ok", data
            // "{\"id\":1}"; a string data arrives with its JSON quotes.
            return new ResultResponse(
                    code.getAsInt(),
                    msg == null || msg.isJsonNull() ? "" : msg.getAsString(),
                    data == null || data.isJsonNull() ? null : data.toString()
            );
        } catch (Exception e) {
            // Bad JSON, a code that is not a number, or a msg that is an object or array all throw
            // and end here.
            LogUtils.wTag(TAG, "非 JSON 返回：" + text);
            return new ResultResponse(CODE_NET_ERROR, MSG_NET_ERROR, null);
        }
    }

    /**
     * 切到主线程回调
     */
    private static void deliver(StringCallback callback, ResultResponse response) {
        // The OkHttp callbacks run on pool threads, so this post keeps UI work such as
        // DialogHelper's toasts and dismiss on the main thread. Tests must run the main looper, as
        // TestSupport.waitUntil does, before these posts arrive.
        CommonApp.Companion.getGlobalHandler().post(() -> callback.onResponse(response));
    }
}
