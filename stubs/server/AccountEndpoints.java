/*
 * Part of the stand-in for the app's servers: the login service's account endpoints (login,
 * registration and SMS codes, passwords, nickname and avatar, bound accounts, logout, log-off)
 * and the user-growth service's scan check and promotion codes.
 */
package server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

final class AccountEndpoints implements Endpoints {
    private static final String LOGIN = "/login/";
    private final Store store;
    private final Random random = new Random();

    AccountEndpoints(Store store) {
        this.store = store;
    }

    @Override
    public Object answer(Request request) {
        Map<String, String> p = request.params;
        if (request.path.startsWith(LOGIN) && request.method.equals("POST")) {
            if (request.path.equals("/login/user/avatar")) {
                return avatar(request);
            }
            return account(request.path.substring(LOGIN.length()), p);
        }
        if (request.path.equals("/login/user/bindinfo")) {
            return bindInfo(store.sessionUser(p));
        }
        String[] parts = request.path.split("/");
        // /usergrow/api/{version}/<service>/<call>
        if (parts.length == 6 && parts[1].equals("usergrow") && parts[2].equals("api")) {
            return usergrow(parts[4] + "/" + parts[5], p);
        }
        return null;
    }

    private Object account(String call, Map<String, String> p) {
        switch (call) {
            case "user/login": {
                String account = p.getOrDefault("mobile", "");
                Store.User user = store.userByMobile(account);
                if (user == null) {
                    for (Store.User named : store.users.values()) {
                        if (named.nickname.equals(account)) {
                            user = named;
                        }
                    }
                }
                if (user == null || !user.password.equals(p.get("password"))) {
                    return StubServer.fail(10001, "账号或密码错误");
                }
                return login(user, "登录成功");
            }
            case "sms/send":
                return sendSmsCode(p.getOrDefault("mobile", ""), p.get("type"));
            case "user/register": {
                String mobile = p.getOrDefault("mobile", "");
                if (store.userByMobile(mobile) != null) {
                    return StubServer.fail(10003, "该手机号已注册");
                }
                if (!takeSmsCode(mobile, p.get("code"))) {
                    return StubServer.fail(10004, "验证码错误");
                }
                if (p.getOrDefault("password", "").length() < 6) {
                    return StubServer.fail(10005, "密码至少为6位");
                }
                int uid = 1001;
                while (store.users.containsKey(String.valueOf(uid))) {
                    uid++;
                }
                Store.User user = new Store.User(String.valueOf(uid), mobile, p.get("password"), newToken());
                store.users.put(user.uid, user);
                return login(user, "注册成功");
            }
            case "user/findpwd": {
                Store.User user = store.userByMobile(p.getOrDefault("mobile", ""));
                if (user == null) {
                    return StubServer.fail(10002, "该手机号未注册");
                }
                if (!takeSmsCode(user.mobile, p.get("code"))) {
                    return StubServer.fail(10004, "验证码错误");
                }
                user.password = p.getOrDefault("password", "");
                user.token = newToken();
                return message("密码已重置，请重新登录");
            }
            case "user/sociallogin": {
                for (Store.User user : store.users.values()) {
                    String openId = user.boundAccounts.get(p.getOrDefault("login_from", ""));
                    if (openId != null && openId.equals(p.get("openid"))) {
                        return login(user, "登录成功");
                    }
                }
                return StubServer.fail(10006, "该账号未绑定手机号");
            }
            case "user/logoff": {
                Store.User user = store.sessionUser(p);
                if (user == null) {
                    return expired();
                }
                store.users.remove(user.uid);
                return message("账号已注销");
            }
            default:
                break;
        }
        Store.User user = store.sessionUser(p);
        if (user == null) {
            return expired();
        }
        switch (call) {
            case "user/logout":
                user.token = newToken();
                return message("已退出登录");
            case "user/modifypwd":
                if (!user.password.equals(p.get("old_password"))) {
                    return StubServer.fail(10007, "当前密码不正确");
                }
                user.password = p.getOrDefault("password", "");
                return message("密码修改成功");
            case "user/nickname": {
                String nickname = p.getOrDefault("nickname", "").trim();
                if (nickname.isEmpty()) {
                    return StubServer.fail(10008, "昵称不能为空");
                }
                user.nickname = nickname;
                return message("修改成功");
            }
            case "user/bind":
                user.boundAccounts.put(p.getOrDefault("type", ""), p.getOrDefault("openid", ""));
                return message("绑定成功");
            case "user/bindphone": {
                String mobile = p.getOrDefault("mobile", "");
                Store.User owner = store.userByMobile(mobile);
                if (owner != null && owner != user) {
                    return StubServer.fail(10009, "该手机号已被绑定");
                }
                if (!takeSmsCode(mobile, p.get("code"))) {
                    return StubServer.fail(10004, "验证码错误");
                }
                user.mobile = mobile;
                return login(user, "绑定成功");
            }
            default:
                return null;
        }
    }

    private JsonObject sendSmsCode(String mobile, String type) {
        if (!mobile.matches("1\\d{10}")) {
            return StubServer.fail(10010, "手机号格式不正确");
        }
        boolean registered = store.userByMobile(mobile) != null;
        if ("1".equals(type) && registered) {
            return StubServer.fail(10003, "该手机号已注册");
        }
        if ("2".equals(type) && !registered) {
            return StubServer.fail(10002, "该手机号未注册");
        }
        // No SMS is sent here, unlike the real login service, which texts the code to the number:
        // the six-digit code is only kept in the store, replacing any earlier one for that number,
        // until takeSmsCode matches it.
        store.smsCodes.put(mobile, String.format("%06d", random.nextInt(1_000_000)));
        return message("验证码已发送");
    }

    /** Whether the code is the one last sent to the number; a code serves once. */
    private boolean takeSmsCode(String mobile, String code) {
        if (code == null || !code.equals(store.smsCodes.get(mobile))) {
            return false;
        }
        store.smsCodes.remove(mobile);
        return true;
    }

    /** The avatar, posted as the multipart form's "avatar" file with the user's uid and token. */
    private JsonObject avatar(Request request) {
        Map<String, byte[]> form = StubServer.multipart(request);
        Map<String, String> p = new HashMap<>();
        for (String name : new String[]{"uid", "oauth_token"}) {
            p.put(name, form.containsKey(name) ? new String(form.get(name), StandardCharsets.UTF_8) : "");
        }
        Store.User user = store.sessionUser(p);
        if (user == null) {
            return expired();
        }
        byte[] image = form.get("avatar");
        if (image == null || image.length == 0) {
            return StubServer.fail(10011, "头像上传失败");
        }
        String path = "/files/avatar/" + user.uid + "-" + System.nanoTime() + ".png";
        store.files.put(path, image);
        user.photo = "http://" + request.headers.getFirst("Host") + path;
        JsonObject data = new JsonObject();
        data.addProperty("url", user.photo);
        JsonObject answer = StubServer.ok(data);
        answer.addProperty("message", "头像设置成功");
        answer.addProperty("url", user.photo);
        return answer;
    }

    private JsonObject bindInfo(Store.User user) {
        if (user == null) {
            return expired();
        }
        JsonObject data = new JsonObject();
        for (String platform : new String[]{"2", "3", "4"}) {
            data.addProperty(platform, user.boundAccounts.containsKey(platform) ? 1 : 0);
        }
        data.addProperty("isBind", user.boundAccounts.isEmpty() ? 0 : 1);
        return StubServer.ok(data);
    }

    private Object usergrow(String call, Map<String, String> p) {
        switch (call) {
            case "apps/checkScanUrl": {
                String url = p.getOrDefault("url", "");
                JsonObject answer = new JsonObject();
                boolean trusted = false;
                for (String prefix : store.trustedScanPrefixes) {
                    trusted |= url.startsWith(prefix);
                }
                answer.addProperty("status", trusted ? 1 : 0);
                JsonObject data = new JsonObject();
                data.addProperty("url", store.scanPageUrl);
                answer.add("data", data);
                return answer;
            }
            case "promote/scan": {
                String code = p.getOrDefault("user_code", "");
                Store.Promoter promoter = store.promoters.get(code);
                if (promoter == null) {
                    return StubServer.fail(10012, "推广码不存在");
                }
                String device = p.getOrDefault("device_id", "");
                JsonObject data = new JsonObject();
                data.addProperty("userName", promoter.name);
                data.addProperty("isHasPromoted", store.promotedDevices.contains(device));
                data.addProperty("jumpNow", promoter.jumpNow);
                data.addProperty("url", store.promoteUrl + "?code=" + code);
                store.promotedDevices.add(device);
                return StubServer.ok(data);
            }
            default:
                return null;
        }
    }

    /** The login service's answer to a request whose login has expired. */
    private static JsonObject expired() {
        return StubServer.fail(20001, "登录已过期，请重新登录");
    }

    private static JsonObject message(String message) {
        JsonObject answer = StubServer.ok(new JsonObject());
        answer.addProperty("message", message);
        return answer;
    }

    /** The session and profile a login hands out, under "data". */
    private static JsonObject login(Store.User user, String message) {
        JsonObject data = new JsonObject();
        data.addProperty("uid", user.uid);
        data.addProperty("auth", user.token);
        data.addProperty("username", user.nickname);
        data.addProperty("uname", user.mobile);
        data.addProperty("mobile", user.mobile);
        data.addProperty("photo", user.photo);
        data.addProperty("dateline", System.currentTimeMillis() / 1000);
        JsonObject answer = StubServer.ok(data);
        answer.addProperty("message", message);
        return answer;
    }

    private static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
