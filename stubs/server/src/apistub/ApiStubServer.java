// Stands in for the app's API server (net/api/Api.BASE_URL with the endpoints of net/api/ApiService)
// and for the third-party app-id service that ArticleListPresenter GETs. JDK HttpServer + Gson,
// state in memory, content from stubs/server/seed.json, images from stubs/server/img/.
package apistub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The API stand-in. {@link #start(int)} binds 127.0.0.1 (port 0 = any free port) on daemon threads;
 * every POST answers {code, message, data} as net.BaseResponse reads it (HTTP status 200).
 */
public final class ApiStubServer {

    /** A failure answered as {code, message, data: null}. */
    private static class ApiError extends RuntimeException {
        final int mCode;

        ApiError(int code, String message) {
            super(message);
            mCode = code;
        }
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final Set<String> PUBLIC_PATHS = new HashSet<>(Arrays.asList(
            "send", "send-bind", "register", "login", "forgot", "auth/wxLogin"));
    private static final Set<String> TOKEN_PATHS = new HashSet<>(Arrays.asList(
            "auth/logout", "index/adv-conf-mes", "index/banner", "index/types", "index/articles",
            "index/articles-share", "index/batch-share-short-url", "my/basic", "my/member-info",
            "my/binding-all", "my/binding-weixin", "my/binding-wx", "my/bindingmobile", "my/invitationcode",
            "my/superiorinfo", "my/incomedetails", "my/hourtrendmap", "my/daytrendmap", "my/withdrawalshow",
            "my/withdrawal", "my/withdrawalrecord", "my/version", "apprentice/contributes",
            "apprentice/contributiontotal", "apprentice/invitation", "apprentice/invitation-picture-url"));
    private static final String PHONE_PATTERN = "1[3-9]\\d{9}";
    private static final String PASSWORD_PATTERN = "[A-Za-z0-9]{6,16}";

    private final HttpServer mServer;
    private final File mDir;
    private final JsonObject mSeed;
    private final Store mStore;
    private final String mBaseUrl;
    /** Requests per path, for {@link #hits(String)}. */
    private final Map<String, Integer> mHits = new HashMap<>();
    /** Paths whose next request gets an HTTP 500, for {@link #failNext(String)}. */
    private final Set<String> mFailNext = new HashSet<>();
    /** Message of the answer being built (set under the lock). */
    private String mMessage;

    private ApiStubServer(int port, File dir) throws IOException {
        mDir = dir;
        Reader reader = new InputStreamReader(new FileInputStream(new File(dir, "seed.json")), StandardCharsets.UTF_8);
        try {
            mSeed = JsonParser.parseReader(reader).getAsJsonObject();
        } finally {
            reader.close();
        }
        mStore = new Store(mSeed.get("default_avatar").getAsString());
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        mServer.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        mServer.setExecutor(Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "api-stub");
                t.setDaemon(true);
                return t;
            }
        }));
        // The dispatcher thread inherits the daemon flag of the thread that starts the server.
        Thread starter = new Thread(new Runnable() {
            @Override
            public void run() {
                mServer.start();
            }
        });
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        mBaseUrl = "http://127.0.0.1:" + mServer.getAddress().getPort() + "/";
    }

    /** Starts a stand-in on 127.0.0.1:port (0 = any free port), data from stubs/server. */
    public static ApiStubServer start(int port) throws IOException {
        return new ApiStubServer(port, findDir());
    }

    /** "http://127.0.0.1:PORT/" */
    public String baseUrl() {
        return mBaseUrl;
    }

    public void stop() {
        mServer.stop(0);
    }

    /** The lines the SMS stand-in printed, oldest first ("SMS to <phone>: <code>"). */
    public synchronized List<String> smsLog() {
        return new ArrayList<>(mStore.mSmsLog);
    }

    /** The code of the last SMS to a phone, or null. */
    public synchronized String lastSmsCode(String phone) {
        String prefix = "SMS to " + phone + ": ";
        for (int i = mStore.mSmsLog.size() - 1; i >= 0; i--) {
            if (mStore.mSmsLog.get(i).startsWith(prefix)) {
                return mStore.mSmsLog.get(i).substring(prefix.length());
            }
        }
        return null;
    }

    /** Moves this stand-in's clock by millis (negative = back), for tests of dated sums. */
    public synchronized void shiftClock(long millis) {
        mStore.shiftClock(millis);
    }

    /**
     * Replaces a top-level value of the seed (e.g. "main_prompt", "version", "categories") and
     * returns the old one; the stand-in serves the new value from then on. The stand-in is shared by
     * all tests of a JVM, so a test puts the old value back when it is done.
     */
    public synchronized JsonElement replaceSeed(String key, JsonElement value) {
        JsonElement old = mSeed.get(key);
        mSeed.add(key, value);
        return old;
    }

    /** How many requests (any method) have reached a path such as "api/third_api" so far. */
    public synchronized int hits(String path) {
        Integer n = mHits.get(path);
        return n == null ? 0 : n;
    }

    /** Makes the next request to a path (e.g. "my/incomedetails") fail with HTTP 500. */
    public synchronized void failNext(String path) {
        mFailNext.add(path);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        ApiStubServer server = start(port);
        System.out.println("API stand-in listening on " + server.baseUrl());
        System.out.flush();
        Thread.sleep(Long.MAX_VALUE);
    }

    /** System property apistub.dir, else stubs/server under the working directory or a parent. */
    private static File findDir() throws FileNotFoundException {
        String dir = System.getProperty("apistub.dir");
        if (dir != null) {
            return new File(dir);
        }
        for (File d = new File("").getAbsoluteFile(); d != null; d = d.getParentFile()) {
            File candidate = new File(d, "stubs/server");
            if (new File(candidate, "seed.json").isFile()) {
                return candidate;
            }
        }
        throw new FileNotFoundException("stubs/server/seed.json (set -Dapistub.dir)");
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            String method = ex.getRequestMethod();
            boolean fail;
            synchronized (this) {
                mHits.put(path, hits(path) + 1);
                fail = mFailNext.remove(path);
            }
            if (fail) {
                send(ex, 500, "text/plain; charset=utf-8", "Failed on request".getBytes(StandardCharsets.UTF_8));
            } else if ("GET".equals(method) && !TOKEN_PATHS.contains(path) && !PUBLIC_PATHS.contains(path)) {
                serveGet(ex, path);
            } else if (!TOKEN_PATHS.contains(path) && !PUBLIC_PATHS.contains(path)) {
                send(ex, 404, "text/plain; charset=utf-8", "Not found".getBytes(StandardCharsets.UTF_8));
            } else if (!"POST".equals(method)) {
                send(ex, 405, "text/plain; charset=utf-8", "POST only".getBytes(StandardCharsets.UTF_8));
            } else {
                Map<String, String> form = parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
                String token = ex.getRequestHeaders().getFirst("token");
                JsonObject answer;
                synchronized (this) {
                    answer = answer(path, form, token);
                }
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void serveGet(HttpExchange ex, String path) throws IOException {
        JsonObject pages = mSeed.getAsJsonObject("pages");
        if (path.equals("api/third_api")) {
            JsonObject answer = obj("code", 200, "data", obj("appid", mSeed.get("wx_appid").getAsString()));
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } else if (path.matches("img/[A-Za-z0-9_.-]+") && new File(mDir, path).isFile()) {
            send(ex, 200, path.endsWith(".png") ? "image/png" : "application/octet-stream",
                    Files.readAllBytes(new File(mDir, path).toPath()));
        } else if (path.startsWith("s/")) {
            String html;
            synchronized (this) {
                html = openShare(path.substring(2));
            }
            if (html == null) {
                send(ex, 404, "text/html; charset=utf-8", html("链接不存在", "该分享链接不存在或已失效。"));
            } else {
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            }
        } else if (path.equals("invite")) {
            String code = parseForm(ex.getRequestURI().getRawQuery()).get("vcode");
            send(ex, 200, "text/html; charset=utf-8", html(mSeed.getAsJsonObject("invitation").get("title").getAsString(),
                    "下载本应用，注册时填写邀请码 " + (code == null ? "" : code) + "，和好友一起转发赚钱。"));
        } else if (pages.has(path)) {
            JsonObject page = pages.getAsJsonObject(path);
            send(ex, 200, "text/html; charset=utf-8", html(page.get("title").getAsString(), page.get("body").getAsString()));
        } else {
            send(ex, 404, "text/plain; charset=utf-8", "Not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        if (body == null) {
            return form;
        }
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            try {
                form.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IOException | IllegalArgumentException e) {
                // a malformed pair is left out, so its field counts as missing
            }
        }
        return form;
    }

    private static byte[] html(String title, String text) {
        String t = escape(title);
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                + "content=\"width=device-width\"><title>" + t + "</title></head><body><h2>" + t + "</h2><p>"
                + escape(text) + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---------------------------------------------------------------- API

    private JsonObject answer(String path, Map<String, String> form, String token) {
        mMessage = "操作成功";
        try {
            Store.Member me = null;
            if (!PUBLIC_PATHS.contains(path)) {
                me = mStore.byToken(token);
                if (me == null) {
                    throw new ApiError(401, token == null || token.isEmpty() ? "请先登录" : "登录已失效，请重新登录");
                }
            }
            JsonElement data = route(path, form, me, token);
            return obj("code", 200, "message", mMessage, "data", data);
        } catch (ApiError e) {
            return obj("code", e.mCode, "message", e.getMessage(), "data", null);
        }
    }

    private JsonElement route(String path, Map<String, String> form, Store.Member me, String token) {
        switch (path) {
            case "send":
                return sendCode(form, "1001", "1002");
            case "send-bind":
                return sendCode(form, "1003", "1004");
            case "register":
                return register(form);
            case "login":
                return login(form);
            case "forgot":
                return forgot(form);
            case "auth/wxLogin":
                return wxLogin(form);
            case "auth/logout":
                mStore.mTokens.remove(token);
                mMessage = "已退出登录";
                return null;
            case "index/adv-conf-mes":
                return mSeed.get("main_prompt");
            case "my/version": {
                JsonObject version = mSeed.getAsJsonObject("version").deepCopy();
                version.addProperty("url", abs(version.get("url").getAsString()));
                return version;
            }
            case "index/banner":
                return banners(form);
            case "index/types":
                return types(form);
            case "index/articles":
                return articles(form);
            case "index/articles-share":
                return articleShare(form, me);
            case "index/batch-share-short-url":
                return batchShare(me);
            case "my/basic":
                return basic(form, me);
            case "my/member-info":
                return obj("info", obj("openid", s(me.openid), "nickname", s(me.nickname), "real_name", s(me.realName),
                        "ali_account", s(me.aliAccount), "mobile", s(me.mobile)));
            case "my/binding-weixin":
                bindWeChat(me, req(form, "wxCode"));
                return obj("info", me.nickname);
            case "my/binding-wx":
                return bindWx(form, me);
            case "my/bindingmobile":
                return bindMobile(form, me);
            case "my/binding-all":
                return bindAll(form, me);
            case "my/invitationcode":
                return invitationCode(form, me);
            case "my/superiorinfo": {
                Store.Member sup = mStore.byId(me.superiorId);
                return sup == null ? null : obj("head_imgurl", abs(sup.headImg), "nickname", s(sup.nickname),
                        "real_name", s(sup.realName), "mobile", s(sup.mobile), "invite_code", sup.inviteCode);
            }
            case "my/incomedetails":
                return incomeDetails(form, me);
            case "my/hourtrendmap":
                return hourTrend(form, me);
            case "my/daytrendmap":
                return dayTrend(form, me);
            case "my/withdrawalshow":
                return obj("balance", Store.money(me.balance),
                        "list", limit(mapList(mSeed.getAsJsonArray("withdrawal_amounts"), "price"), form),
                        "matter", mSeed.get("precautions"));
            case "my/withdrawal":
                return withdraw(form, me);
            case "my/withdrawalrecord":
                return withdrawRecords(form, me);
            case "apprentice/contributes":
                return contributes(form, me);
            case "apprentice/contributiontotal":
                return obj("todayMoney", Store.money(mStore.sum(me.id, Store.CODE_TRIBUTE, 0, mStore.dayStart(0), Long.MAX_VALUE)),
                        "yesterdayMoney", Store.money(mStore.sum(me.id, Store.CODE_TRIBUTE, 0, mStore.dayStart(-1), mStore.dayStart(0))),
                        "totalMoney", Store.money(mStore.sum(me.id, Store.CODE_TRIBUTE, 0, 0, Long.MAX_VALUE)));
            case "apprentice/invitation": {
                JsonObject inv = mSeed.getAsJsonObject("invitation");
                return obj("url", mBaseUrl + "invite?vcode=" + me.inviteCode, "title", inv.get("title").getAsString(),
                        "describe", inv.get("describe").getAsString(), "share_img", abs(inv.get("share_img").getAsString()));
            }
            case "apprentice/invitation-picture-url":
                return obj("picture_url", abs(mSeed.get("poster").getAsString()));
            default:
                throw new ApiError(412, "未知接口");
        }
    }

    // ---- accounts

    private JsonElement sendCode(Map<String, String> form, String... types) {
        String mobile = phone(form, "mobile");
        String type = req(form, "type");
        if (!Arrays.asList(types).contains(type)) {
            throw bad("type");
        }
        if (type.equals("1001") && mStore.byMobile(mobile) != null) {
            throw new ApiError(400, "该手机号已注册");
        }
        if (type.equals("1002") && mStore.byMobile(mobile) == null) {
            throw new ApiError(400, "该手机号未注册");
        }
        mStore.sendCode(mobile, type);
        mMessage = "验证码已发送";
        return null;
    }

    private JsonElement register(Map<String, String> form) {
        String mobile = phone(form, "mobile");
        String code = req(form, "msgCode");
        String password = req(form, "password");
        String realName = opt(form, "realName");
        String inviteCode = opt(form, "inviteCode");
        if (mStore.byMobile(mobile) != null) {
            throw new ApiError(400, "该手机号已注册");
        }
        checkCode(mobile, "1001", code);
        checkPassword(password);
        if (realName.isEmpty()) {
            throw new ApiError(400, "请输入真实姓名");
        }
        Store.Member superior = null;
        if (!inviteCode.isEmpty()) {
            superior = mStore.byInviteCode(inviteCode);
            if (superior == null) {
                throw new ApiError(400, "邀请码不存在");
            }
        }
        mStore.consumeCode(mobile, "1001");
        Store.Member m = mStore.newMember();
        m.mobile = mobile;
        m.password = password;
        m.realName = realName;
        m.superiorId = superior == null ? 0 : superior.id;
        mMessage = "注册成功";
        return null;
    }

    private JsonElement login(Map<String, String> form) {
        String mobile = req(form, "mobile");
        String password = req(form, "password");
        Store.Member m = mStore.byMobile(mobile);
        if (m == null || m.password == null || !m.password.equals(password)) {
            throw new ApiError(400, "手机号或密码错误");
        }
        mMessage = "登录成功";
        return obj("token", mStore.issueToken(m));
    }

    private JsonElement forgot(Map<String, String> form) {
        String mobile = phone(form, "mobile");
        String code = req(form, "msgCode");
        String password = req(form, "password");
        Store.Member m = mStore.byMobile(mobile);
        if (m == null) {
            throw new ApiError(400, "该手机号未注册");
        }
        checkCode(mobile, "1002", code);
        checkPassword(password);
        mStore.consumeCode(mobile, "1002");
        m.password = password;
        mMessage = "密码设置成功";
        return null;
    }

    private JsonElement wxLogin(Map<String, String> form) {
        String openid = openid(req(form, "code"));
        Store.Member m = mStore.byOpenid(openid);
        boolean isNew = m == null;
        if (isNew) {
            m = mStore.newMember();
            m.openid = openid;
            m.nickname = "微信用户" + openid;
            Store.Member superior = mStore.byInviteCode(opt(form, "vcode"));
            m.superiorId = superior == null || superior == m ? 0 : superior.id;
        }
        mMessage = "登录成功";
        return obj("token", mStore.issueToken(m), "is_new_member", isNew ? 1 : 0);
    }

    // ---- member data

    private JsonElement basic(Map<String, String> form, Store.Member me) {
        JsonArray list = limit(mSeed.getAsJsonArray("announcements"), form);
        return obj("head_imgurl", abs(me.headImg), "name", Store.name(me), "mobile", s(me.mobile),
                "invite_code", me.inviteCode,
                "todayMoney", Store.money(mStore.sum(me.id, 0, 0, mStore.dayStart(0), Long.MAX_VALUE)),
                "yesterdayMoney", Store.money(mStore.sum(me.id, 0, 0, mStore.dayStart(-1), mStore.dayStart(0))),
                "balance", Store.money(me.balance), "list", list);
    }

    /** Binds the WeChat user of an authorisation code; the nickname becomes the WeChat one. */
    private void bindWeChat(Store.Member me, String code) {
        String openid = openid(code);
        Store.Member other = mStore.byOpenid(openid);
        if (other != null && other != me) {
            throw new ApiError(400, "该微信已绑定其他账号");
        }
        me.openid = openid;
        me.nickname = "微信用户" + openid;
        mMessage = "绑定成功";
    }

    private JsonElement bindWx(Map<String, String> form, Store.Member me) {
        String code = req(form, "code");
        String account = req(form, "account");
        if (account.isEmpty()) {
            throw new ApiError(400, "请输入微信号");
        }
        bindWeChat(me, code);
        me.account = account;
        return null;
    }

    private JsonElement bindMobile(Map<String, String> form, Store.Member me) {
        String mobile = phone(form, "mobile");
        String code = req(form, "code");
        String account = opt(form, "account");
        Store.Member other = mStore.byMobile(mobile);
        if (other != null && other != me) {
            throw new ApiError(400, "该手机号已绑定其他账号");
        }
        checkCode(mobile, "1003", code);
        mStore.consumeCode(mobile, "1003");
        me.mobile = mobile;
        if (!account.isEmpty()) {
            me.account = account;
        }
        mMessage = "绑定成功";
        return null;
    }

    private JsonElement bindAll(Map<String, String> form, Store.Member me) {
        String realName = req(form, "realName");
        String aliAccount = req(form, "ali_account");
        String mobile = phone(form, "mobile");
        String code = opt(form, "code");
        if (realName.isEmpty()) {
            throw new ApiError(400, "请输入真实姓名");
        }
        if (aliAccount.isEmpty()) {
            throw new ApiError(400, "请输入支付宝账号");
        }
        if (!mobile.equals(me.mobile)) {
            Store.Member other = mStore.byMobile(mobile);
            if (other != null && other != me) {
                throw new ApiError(400, "该手机号已绑定其他账号");
            }
            checkCode(mobile, "1004", code);
            mStore.consumeCode(mobile, "1004");
            me.mobile = mobile;
        }
        me.realName = realName;
        me.aliAccount = aliAccount;
        mMessage = "保存成功";
        return null;
    }

    private JsonElement invitationCode(Map<String, String> form, Store.Member me) {
        String code = req(form, "code");
        if (me.superiorId != 0) {
            throw new ApiError(400, "你已填写过邀请码");
        }
        Store.Member superior = mStore.byInviteCode(code);
        if (superior == null) {
            throw new ApiError(400, "邀请码不存在");
        }
        if (superior == me) {
            throw new ApiError(400, "不能填写自己的邀请码");
        }
        for (Store.Member m = superior; m != null; m = mStore.byId(m.superiorId)) {
            if (m == me) {
                throw new ApiError(400, "不能填写好友的邀请码");
            }
        }
        me.superiorId = superior.id;
        mMessage = "邀请码填写成功";
        return null;
    }

    // ---- content and shares

    private JsonElement banners(Map<String, String> form) {
        JsonArray list = new JsonArray();
        for (JsonElement e : limit(mSeed.getAsJsonArray("banners"), form)) {
            JsonObject b = e.getAsJsonObject();
            list.add(obj("name", b.get("name").getAsString(), "url", abs(b.get("url").getAsString()),
                    "path", abs(b.get("path").getAsString())));
        }
        return obj("list", list);
    }

    private JsonElement types(Map<String, String> form) {
        JsonArray list = new JsonArray();
        for (JsonElement e : limit(mSeed.getAsJsonArray("categories"), form)) {
            JsonObject c = e.getAsJsonObject();
            list.add(obj("id", c.get("id").getAsInt(), "types_name", c.get("types_name").getAsString(),
                    "path", abs(c.get("path").getAsString()), "price", c.get("price").getAsString()));
        }
        return obj("list", list);
    }

    private JsonElement articles(Map<String, String> form) {
        int typesId = intReq(form, "typesId");
        JsonObject category = null;
        for (JsonElement e : mSeed.getAsJsonArray("categories")) {
            if (e.getAsJsonObject().get("id").getAsInt() == typesId) category = e.getAsJsonObject();
        }
        if (category == null) {
            throw new ApiError(400, "分类不存在");
        }
        List<JsonElement> all = new ArrayList<>();
        for (JsonElement e : category.getAsJsonArray("articles")) {
            all.add(e);
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : page(all, form)) {
            JsonObject a = e.getAsJsonObject();
            list.add(obj("id", a.get("id").getAsInt(), "title", a.get("title").getAsString(),
                    "path", abs(a.get("path").getAsString())));
        }
        return obj("list", list);
    }

    /** The seed article with an id and the price of its category ("price" added), or null. */
    private JsonObject article(int id) {
        for (JsonElement c : mSeed.getAsJsonArray("categories")) {
            for (JsonElement a : c.getAsJsonObject().getAsJsonArray("articles")) {
                if (a.getAsJsonObject().get("id").getAsInt() == id) {
                    JsonObject copy = a.getAsJsonObject().deepCopy();
                    copy.add("price", c.getAsJsonObject().get("price"));
                    return copy;
                }
            }
        }
        return null;
    }

    private String newShareUrl(Store.Member me, int articleId) {
        Store.Share share = new Store.Share();
        do {
            share.id = mStore.random("abcdefghijkmnpqrstuvwxyz23456789", 8);
        } while (mStore.mShares.containsKey(share.id));
        share.memberId = me.id;
        share.articleId = articleId;
        mStore.mShares.put(share.id, share);
        return mBaseUrl + "s/" + share.id;
    }

    private JsonElement articleShare(Map<String, String> form, Store.Member me) {
        int articleId = intReq(form, "articlesId");
        intReq(form, "type");
        if (article(articleId) == null) {
            throw new ApiError(400, "文章不存在");
        }
        return obj("shareUrl", newShareUrl(me, articleId));
    }

    /** One link for each of the 3 newest (highest id) articles. */
    private JsonElement batchShare(Store.Member me) {
        List<Integer> ids = new ArrayList<>();
        for (JsonElement c : mSeed.getAsJsonArray("categories")) {
            for (JsonElement a : c.getAsJsonObject().getAsJsonArray("articles")) {
                ids.add(a.getAsJsonObject().get("id").getAsInt());
            }
        }
        Collections.sort(ids, Collections.<Integer>reverseOrder());
        JsonArray urls = new JsonArray();
        for (int id : ids.subList(0, Math.min(3, ids.size()))) {
            urls.add(newShareUrl(me, id));
        }
        return obj("shareUrlList", urls);
    }

    /** A GET of a shared link: the sharer earns forward income, the inviters tribute. */
    private String openShare(String id) {
        Store.Share share = mStore.mShares.get(id);
        if (share == null) {
            return null;
        }
        JsonObject article = article(share.articleId);
        String title = article.get("title").getAsString();
        Store.Member sharer = mStore.byId(share.memberId);
        long price = Store.cents(article.get("price").getAsString());
        mStore.credit(sharer, Store.CODE_FORWARD, "转发收益", title, price, 0);
        Store.Member up = mStore.byId(sharer.superiorId);
        JsonArray rates = mSeed.getAsJsonArray("tribute_rates");
        for (int i = 0; i < rates.size() && up != null; i++) {
            long amount = Store.share(price, rates.get(i).getAsString());
            if (amount > 0) {
                mStore.credit(up, Store.CODE_TRIBUTE, "进贡收益", "来自" + Store.name(sharer), amount, sharer.id);
            }
            up = mStore.byId(up.superiorId);
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + escape(title) + "</title></head><body><h2>" + escape(title) + "</h2><img src=\""
                + escape(abs(article.get("path").getAsString())) + "\" width=\"100%\"><p>来自好友 "
                + escape(Store.name(sharer)) + " 的分享</p></body></html>";
    }

    // ---- money

    private JsonElement incomeDetails(Map<String, String> form, Store.Member me) {
        int code = code(form, "code", 0, Store.CODE_FORWARD, Store.CODE_TRIBUTE);
        List<Store.Income> all = new ArrayList<>();
        for (int i = mStore.mIncomes.size() - 1; i >= 0; i--) {
            Store.Income in = mStore.mIncomes.get(i);
            if (in.memberId == me.id && (code == 0 || in.code == code)) all.add(in);
        }
        JsonArray list = new JsonArray();
        for (Store.Income in : page(all, form)) {
            list.add(obj("title", in.title, "description", in.description, "amount", Store.money(in.amount),
                    "trans_time", Store.time(in.time)));
        }
        return obj("list", list);
    }

    private JsonElement hourTrend(Map<String, String> form, Store.Member me) {
        int type = code(form, "type", 0, Store.CODE_FORWARD, Store.CODE_TRIBUTE);
        long[] hours = new long[24];
        long from = mStore.dayStart(0);
        long to = mStore.dayStart(1);
        Calendar c = Calendar.getInstance();
        for (Store.Income in : mStore.mIncomes) {
            if (in.memberId == me.id && (type == 0 || in.code == type) && in.time >= from && in.time < to) {
                c.setTimeInMillis(in.time);
                hours[c.get(Calendar.HOUR_OF_DAY)] += in.amount;
            }
        }
        JsonArray list = new JsonArray();
        for (int h = 0; h < 24; h++) {
            list.add(obj("hour", String.format("%02d", h), "amount", Store.money(hours[h])));
        }
        return obj("list", list);
    }

    private JsonElement dayTrend(Map<String, String> form, Store.Member me) {
        int type = code(form, "type", 0, Store.CODE_FORWARD, Store.CODE_TRIBUTE);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        format.setLenient(false);
        Calendar day = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        try {
            day.setTime(format.parse(req(form, "start_date")));
            end.setTime(format.parse(req(form, "end_date")));
        } catch (ParseException e) {
            throw bad("start_date/end_date");
        }
        if (end.before(day) || end.getTimeInMillis() - day.getTimeInMillis() > 366L * 86400000L) {
            throw bad("start_date/end_date");
        }
        JsonArray list = new JsonArray();
        while (!day.after(end)) {
            long from = day.getTimeInMillis();
            String date = format.format(day.getTime());
            day.add(Calendar.DAY_OF_MONTH, 1);
            long sum = 0;
            for (Store.Income in : mStore.mIncomes) {
                if (in.memberId == me.id && (type == 0 || in.code == type) && in.time >= from
                        && in.time < day.getTimeInMillis()) {
                    sum += in.amount;
                }
            }
            list.add(obj("date", date, "amount", Store.money(sum)));
        }
        return obj("list", list);
    }

    private JsonElement withdraw(Map<String, String> form, Store.Member me) {
        String amountText = req(form, "amount");
        int type = intReq(form, "type");
        if (type != 1 && type != 2) {
            throw bad("type");
        }
        long amount;
        try {
            amount = Store.cents(amountText);
        } catch (RuntimeException e) {
            throw bad("amount");
        }
        boolean offered = false;
        for (JsonElement e : mSeed.getAsJsonArray("withdrawal_amounts")) {
            offered |= Store.cents(e.getAsString()) == amount;
        }
        if (!offered) {
            throw new ApiError(400, "请选择正确的提现金额");
        }
        if (type == 1 && s(me.openid).isEmpty()) {
            throw new ApiError(400, "请先绑定微信");
        }
        if (type == 2 && s(me.aliAccount).isEmpty()) {
            throw new ApiError(400, "请先完善支付宝账号");
        }
        Store.Withdrawal w = new Store.Withdrawal();
        w.id = mStore.mWithdrawals.size() + 1;
        w.memberId = me.id;
        w.type = type;
        w.amount = amount;
        w.time = mStore.now();
        mStore.mWithdrawals.add(w);
        if (amount > me.balance) {
            w.status = 4;
            w.reason = "余额不足";
            throw new ApiError(400, "余额不足，提现失败");
        }
        me.balance -= amount;
        w.status = 1;
        w.reason = "";
        mMessage = "提现申请已提交";
        return null;
    }

    private JsonElement withdrawRecords(Map<String, String> form, Store.Member me) {
        Set<Integer> statuses = new HashSet<>();
        String status = opt(form, "status");
        try {
            for (String part : status.split(",")) {
                if (!part.trim().isEmpty() && !part.trim().equals("0")) statuses.add(Integer.parseInt(part.trim()));
            }
        } catch (NumberFormatException e) {
            throw bad("status");
        }
        List<Store.Withdrawal> all = new ArrayList<>();
        for (int i = mStore.mWithdrawals.size() - 1; i >= 0; i--) {
            Store.Withdrawal w = mStore.mWithdrawals.get(i);
            // The review passes a withdrawal under review (1) a day after it was asked for: paid out (5).
            if (w.status == 1 && mStore.now() - w.time >= 86400000L) w.status = 5;
            if (w.memberId == me.id && (statuses.isEmpty() || statuses.contains(w.status))) all.add(w);
        }
        JsonArray list = new JsonArray();
        for (Store.Withdrawal w : page(all, form)) {
            list.add(obj("type_name", w.type == 1 ? "微信提现" : "支付宝提现", "status", w.status,
                    "amount", Store.money(w.amount), "reason", w.reason, "created_at", Store.time(w.time)));
        }
        return obj("list", list);
    }

    // ---- recruit

    private JsonElement contributes(Map<String, String> form, final Store.Member me) {
        int date = code(form, "date", 0, 1, 7, 30);
        int level = code(form, "level_code", 0, 1002, 1003);
        final long from = date == 0 ? 0 : mStore.dayStart(1 - date);
        List<Store.Member> first = mStore.invitees(me.id);
        List<Store.Member> second = new ArrayList<>();
        for (Store.Member f : first) {
            second.addAll(mStore.invitees(f.id));
        }
        List<Store.Member> friends = new ArrayList<>();
        if (level != 1003) friends.addAll(first);
        if (level != 1002) friends.addAll(second);
        final Map<Integer, Long> amounts = new HashMap<>();
        for (Store.Member f : friends) {
            amounts.put(f.id, mStore.sum(me.id, Store.CODE_TRIBUTE, f.id, from, Long.MAX_VALUE));
        }
        Collections.sort(friends, new Comparator<Store.Member>() {
            @Override
            public int compare(Store.Member a, Store.Member b) {
                return Long.compare(amounts.get(b.id), amounts.get(a.id));
            }
        });
        JsonArray list = new JsonArray();
        for (Store.Member f : page(friends, form)) {
            list.add(obj("head_imgurl", abs(f.headImg), "nickname", s(f.nickname), "real_name", s(f.realName),
                    "trans_member_name", f.superiorId == me.id ? "一级好友" : "二级好友",
                    "amount", Store.money(amounts.get(f.id)), "account", s(f.account), "mobile", s(f.mobile)));
        }
        return obj("firstFriendTotal", first.size(), "secondFriendTotal", second.size(), "list", list);
    }

    // ---------------------------------------------------------------- helpers

    private static ApiError bad(String key) {
        return new ApiError(412, "参数错误：" + key);
    }

    /** A field that must be present (412 otherwise), trimmed. */
    private static String req(Map<String, String> form, String key) {
        String value = form.get(key);
        if (value == null) {
            throw bad(key);
        }
        return value.trim();
    }

    private static String opt(Map<String, String> form, String key) {
        String value = form.get(key);
        return value == null ? "" : value.trim();
    }

    private static int intReq(Map<String, String> form, String key) {
        try {
            return Integer.parseInt(req(form, key));
        } catch (NumberFormatException e) {
            throw bad(key);
        }
    }

    /** An optional int field that must be one of the allowed values; absent = the first one. */
    private static int code(Map<String, String> form, String key, int absent, int... allowed) {
        if (!form.containsKey(key)) {
            return absent;
        }
        int value = intReq(form, key);
        if (value == absent) {
            return value;
        }
        for (int a : allowed) {
            if (a == value) return value;
        }
        throw bad(key);
    }

    private static String phone(Map<String, String> form, String key) {
        String mobile = req(form, key);
        if (!mobile.matches(PHONE_PATTERN)) {
            throw new ApiError(400, "请输入正确的手机号");
        }
        return mobile;
    }

    private void checkCode(String mobile, String type, String code) {
        if (!mStore.checkCode(mobile, type, code)) {
            throw new ApiError(400, "验证码错误");
        }
    }

    private static void checkPassword(String password) {
        if (!password.matches(PASSWORD_PATTERN)) {
            throw new ApiError(400, "密码须为6-16位字母或数字");
        }
    }

    /** The WeChat stand-in's code is "<openid>:<nonce>". */
    private static String openid(String code) {
        // The openid is read straight out of the authorisation code, whereas with WeChat a server
        // exchanges the code for the openid through WeChat's OAuth access-token request, so here
        // any code of the form "<openid>:<nonce>" signs in as that openid.
        String openid = code.contains(":") ? code.substring(0, code.indexOf(':')) : code;
        if (openid.isEmpty()) {
            throw new ApiError(400, "微信授权失败");
        }
        return openid;
    }

    /** 1-based page of a list ("page", "per_page"); past the end it is empty. */
    private static <T> List<T> page(List<T> all, Map<String, String> form) {
        int page = intReq(form, "page");
        int perPage = intReq(form, "per_page");
        if (page < 1 || perPage < 1) {
            throw bad("page/per_page");
        }
        long from = (long) (page - 1) * perPage;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return all.subList((int) from, (int) Math.min(all.size(), from + perPage));
    }

    /** The first per_page elements (all when per_page is absent). */
    private static JsonArray limit(JsonArray all, Map<String, String> form) {
        int perPage = form.containsKey("per_page") ? intReq(form, "per_page") : Integer.MAX_VALUE;
        if (perPage < 1) {
            throw bad("per_page");
        }
        JsonArray list = new JsonArray();
        for (int i = 0; i < all.size() && i < perPage; i++) {
            list.add(all.get(i));
        }
        return list;
    }

    /** ["a", "b"] → [{key: "a"}, {key: "b"}] */
    private static JsonArray mapList(JsonArray values, String key) {
        JsonArray list = new JsonArray();
        for (JsonElement e : values) {
            list.add(obj(key, e.getAsString()));
        }
        return list;
    }

    private String abs(String url) {
        return url.startsWith("http://") || url.startsWith("https://") ? url : mBaseUrl + url;
    }

    private static String s(String value) {
        return value == null ? "" : value;
    }

    /** A JSON object from key/value pairs (String, Number, Boolean, JsonElement or null values). */
    private static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            String key = (String) keyValues[i];
            Object value = keyValues[i + 1];
            if (value == null) {
                o.add(key, JsonNull.INSTANCE);
            } else if (value instanceof JsonElement) {
                o.add(key, (JsonElement) value);
            } else if (value instanceof Number) {
                o.addProperty(key, (Number) value);
            } else if (value instanceof Boolean) {
                o.addProperty(key, (Boolean) value);
            } else {
                o.addProperty(key, value.toString());
            }
        }
        return o;
    }
}
