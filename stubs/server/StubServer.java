/*
 * Stand-in for the app's servers (the cloud platform API, the user-growth service, the login
 * service and the update check, which can't be had here): one small HTTP server on this machine
 * that answers the endpoints the app calls from the data in a Store. Point the app at it with the
 * setting BaseNetworkApi.SERVER_PROPERTY ("xhn.server"); each API is served under its folder
 * (/xhncloud, /login, /update, and /usergrow at the root, as the app calls it).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class StubServer {
    /** News items per page of a channel's list. */
    public static final int PAGE_SIZE = 10;

    public final Store store;
    private final HttpServer http;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private static final Gson gson = new Gson();
    /** The other areas' endpoints, asked in turn for what route() does not answer. */
    private final List<Endpoints> parts = new ArrayList<>();

    private StubServer(Store store) throws IOException {
        this.store = store;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        // each area of the app adds its endpoints here, one line each
        parts.add(new ZhengwuEndpoints(store));
        parts.add(new NewsListEndpoints(store));
        parts.add(new AccountEndpoints(store));
        parts.add(new XiangwenEndpoints(store));
        parts.add(new ItemEndpoints(store));
        parts.add(new CommentEndpoints(store));
        parts.add(new XiangyingEndpoints(store));
        parts.add(new AudioEndpoints(store));
        parts.add(new VideoEndpoints(store));
        parts.add(new WitnessEndpoints(store));
    }

    public static StubServer start(Store store) throws IOException {
        StubServer server = new StubServer(store);
        server.http.start();
        return server;
    }

    /** The address to give the app's server setting. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** "METHOD path" of every request so far. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requests.add(exchange.getRequestMethod() + " " + path);
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        byte[] requestBody = readAll(exchange.getRequestBody());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType == null || contentType.startsWith("application/x-www-form-urlencoded")) {
            params.putAll(parse(new String(requestBody, StandardCharsets.UTF_8)));
        }
        Request request = new Request(exchange.getRequestMethod(), path, params, exchange.getRequestHeaders(), requestBody);
        byte[] body;
        String type = "application/json; charset=utf-8";
        int status = 200;
        synchronized (store) {
            Object answer = route(path, params);
            for (int i = 0; answer == null && i < parts.size(); i++) {
                answer = parts.get(i).answer(request);
            }
            if (answer == null) {
                status = 404;
                body = "{}".getBytes(StandardCharsets.UTF_8);
            } else if (answer instanceof byte[]) {
                body = (byte[]) answer;
                type = "application/octet-stream";
            } else if (answer instanceof String) {
                body = ((String) answer).getBytes(StandardCharsets.UTF_8);
                type = "text/xml; charset=utf-8";
            } else {
                body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
            }
        }
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Object route(String path, Map<String, String> p) {
        switch (path) {
            case "/xhncloud/app/getconfig":
                return ok(store.appConfig);
            case "/xhncloud/app/getwelcome":
                return ok(welcome());
            case "/xhncloud/app/getmenu":
                return ok(store.menu());
            case "/xhncloud/news/getlist":
                return ok(NewsListEndpoints.newsPage(store, p.get("classid"), p.get("page")));
            case "/login/user/info":
                return userInfo(p.get("uid"), p.get("oauth_token"));
            case "/update/portal/download/checkupdate":
                return store.latestVersion == null ? null : updateXml();
            case "/update/download/app.apk":
                return store.latestVersion == null ? null : store.latestVersion.apk;
            default:
                break;
        }
        if (store.files.containsKey(path)) {
            return store.files.get(path);
        }
        String[] parts = path.split("/");
        // /usergrow/api/{version}/<service>/<call>
        if (parts.length == 6 && parts[1].equals("usergrow") && parts[2].equals("api")) {
            return usergrow(parts[4] + "/" + parts[5], p);
        }
        return null;
    }

    private Object usergrow(String call, Map<String, String> p) {
        String token = p.containsKey("token") ? p.get("token") : p.getOrDefault("oauth_token", "");
        Store.User user = store.userByToken(token);
        // a guest (no token) has no points and has not signed in; only a token that no longer
        // holds is an expired login
        if (token.isEmpty() && (call.equals("points/pointsUser") || call.equals("points/sign"))) {
            JsonObject guest = new JsonObject();
            guest.addProperty("code", 0);
            guest.addProperty("stateCode", 1);
            return guest;
        }
        switch (call) {
            case "message/unReadNum":
                return user == null ? fail(20004, "登录已失效") : ok(user.unreadMessages.size());
            case "message/dialog": {
                if (user == null) {
                    return fail(20004, "登录已失效");
                }
                JsonArray messages = new JsonArray();
                user.dialogMessages.forEach(messages::add);
                user.dialogMessages.clear();
                return ok(messages);
            }
            case "config/appConfig": {
                JsonObject data = new JsonObject();
                data.addProperty("isPoints", store.pointsRules.isEmpty() ? 0 : 1);
                data.addProperty("pointsUrl", store.pointsUrl);
                data.addProperty("isPromote", store.promoters.isEmpty() ? 0 : 1);
                data.addProperty("promoteUrl", store.promoteUrl);
                return ok(data);
            }
            case "points/appPointsInfo": {
                JsonArray rules = new JsonArray();
                for (Map.Entry<Integer, Integer> rule : store.pointsRules.entrySet()) {
                    JsonObject row = new JsonObject();
                    row.addProperty("type", rule.getKey());
                    row.addProperty("points", rule.getValue());
                    rules.add(row);
                }
                JsonObject data = new JsonObject();
                data.add("rules", rules);
                return code(data);
            }
            case "points/pointsUser": {
                if (user == null) {
                    return fail(20004, "登录已失效");
                }
                JsonObject data = new JsonObject();
                data.addProperty("points", user.points);
                data.addProperty("rewardPoints", user.points);
                return code(data);
            }
            case "points/sign": {
                if (user == null) {
                    return fail(20004, "登录已失效");
                }
                JsonObject data = new JsonObject();
                data.addProperty("signed", user.signedDays.contains(today()));
                JsonObject answer = new JsonObject();
                answer.addProperty("stateCode", 1);
                answer.add("data", data);
                return answer;
            }
            default:
                return null;
        }
    }

    private JsonObject welcome() {
        JsonArray ads = new JsonArray();
        for (Store.WelcomeAd ad : store.welcomeAds) {
            JsonObject row = new JsonObject();
            row.addProperty("iD", ad.id);
            row.addProperty("imageUrl", ad.imageUrl);
            row.addProperty("url", ad.url);
            row.addProperty("type", "0");
            row.addProperty("direct", String.valueOf(ad.seconds));
            row.addProperty("banner", "1");
            row.addProperty("tag", ad.id);
            ads.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("pics", ads);
        data.addProperty("robot", store.robotChannels.stream().map(String::valueOf).collect(Collectors.joining(",")));
        return data;
    }

    private JsonObject userInfo(String uid, String token) {
        Store.User user = store.users.get(uid);
        if (user == null) {
            return fail(10010, "用户不存在");
        }
        if (!user.token.equals(token)) {
            return fail(20001, "登录已过期，请重新登录");
        }
        JsonObject data = new JsonObject();
        data.addProperty("uid", user.uid);
        data.addProperty("nickname", user.nickname);
        data.addProperty("mobile", user.mobile);
        data.addProperty("photo", user.photo);
        return ok(data);
    }

    private String updateXml() {
        Store.AppVersion v = store.latestVersion;
        return "<info><update><name>app</name><versionCode>" + v.versionCode + "</versionCode><versionName>"
                + v.versionName + "</versionName><url>" + url() + "/update/download/app.apk</url><description>"
                + v.description + "</description><contentLength>" + v.apk.length + "</contentLength><md5>" + md5(v.apk)
                + "</md5></update></info>";
    }

    /** The page-th page (counted from 0) of a list, PAGE_SIZE items to a page; past the end, none. */
    static <T> List<T> pageOf(List<T> list, int page) {
        int from = Math.max(0, page) * PAGE_SIZE;
        return from >= list.size() ? new ArrayList<>() : list.subList(from, Math.min(list.size(), from + PAGE_SIZE));
    }

    /** A number the app sent, or the fallback where it sent none. */
    static int parseInt(String text, int fallback) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The parts of a multipart/form-data body by name. */
    static Map<String, byte[]> multipart(Request request) {
        Map<String, byte[]> parts = new LinkedHashMap<>();
        String type = request.headers.getFirst("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            return parts;
        }
        String body = new String(request.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split("--" + type.substring(at + "boundary=".length()))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            int nameAt = part.indexOf("name=\"");
            if (headersEnd < 0 || nameAt < 0 || nameAt > headersEnd) {
                continue;
            }
            String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
            String content = part.substring(headersEnd + 4, Math.max(headersEnd + 4, part.length() - 2));
            parts.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }

    static JsonObject ok(Object data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("statecode", 1);
        answer.addProperty("message", "ok");
        answer.add("data", gson.toJsonTree(data));
        return answer;
    }

    /** The user-growth service's envelope, which reports code 0 for success. */
    static JsonObject code(JsonObject data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.add("data", data);
        return answer;
    }

    static JsonObject fail(int errorId, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("statecode", errorId);
        answer.addProperty("ErrorID", errorId);
        answer.addProperty("code", errorId);
        answer.addProperty("stateCode", errorId);
        answer.addProperty("message", message);
        return answer;
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> parse(String encoded) {
        Map<String, String> params = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return params;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
