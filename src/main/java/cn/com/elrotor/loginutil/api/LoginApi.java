/*
 * Static entry points for the account requests. Each one builds its parameter map, gets the
 * Retrofit interface from service() and subscribes the caller's NetworkObserver at once, which
 * starts the request. Maps begin from ApixhncloudApi.getBaseParams: userParams adds the stored uid
 * and oauth_token, fields adds name, value pairs, and userFields combines the two. Login,
 * registration, SMS codes, password recovery, social login and bind checks send no stored
 * identity, and logOff sends the identity its caller passes.
 */
package cn.com.elrotor.loginutil.api;

import cn.com.elrotor.loginutil.bean.SMSCodePackage;
import cn.com.elrotor.loginutil.bean.UpdateAvatarBean;
import cn.com.elrotor.loginutil.bean.UserBindPackage;
import cn.com.elrotor.loginutil.bean.UserFindPwdPackage;
import cn.com.elrotor.loginutil.bean.UserInfoPackage;
import cn.com.elrotor.loginutil.bean.UserLoginOutPackage;
import cn.com.elrotor.loginutil.bean.UserLoginPackage;
import cn.com.elrotor.loginutil.bean.UserModifyNickNamePackage;
import cn.com.elrotor.loginutil.bean.UserModifyPwdPackage;
import cn.com.elrotor.loginutil.bean.UserRegisterPackage;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.network.base.BaseNetworkApi;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The user account API: login and registration, SMS codes, passwords, profile and avatar,
 * bound accounts, logout and log-off.
 */
public class LoginApi extends BaseNetworkApi {
    /**
     * Placeholder: the service's address is not known here; the xhn.server setting points the app
     * at a server.
     */
    private static final String BUILT_IN_URL = "https://login.xhncloud.example/";

    /**
     * Every request method calls this anew; the base address comes from baseUrl under the key
     * login, with BUILT_IN_URL passed alongside.
     */
    private static LoginApiInterface service() {
        return createService(baseUrl("login", BUILT_IN_URL), LoginApiInterface.class);
    }

    /**
     * The logged-in user's identity, which every account request carries.
     */
    private static Map<String, String> userParams() {
        Map<String, String> params = ApixhncloudApi.getBaseParams();
        // Values come from stored user info at call time, so the identity sent is whatever is
        // stored when each request is made.
        params.put("uid", SharedPreferencesTools.getUserInfo("uid"));
        params.put("oauth_token", SharedPreferencesTools.getUserInfo("oauth_token"));
        return params;
    }

    public static void getUserInfo(NetworkObserver<UserInfoPackage> observer) {
        // A GET, so the identity travels as query parameters.
        service().getUserInfo(userParams()).subscribe(observer);
    }

    public static void uploadAvatar(File file, NetworkObserver<UpdateAvatarBean> observer) throws IOException {
        // Checked before anything is built: a missing path or a directory throws IOException and
        // sends nothing.
        if (!file.isFile()) {
            throw new IOException("no such file: " + file);
        }
        Map<String, RequestBody> params = new HashMap<>();
        // The multipart form carries each identity field as its own text/plain part instead of a
        // URL-encoded field.
        for (Map.Entry<String, String> entry : userParams().entrySet()) {
            params.put(entry.getKey(), RequestBody.create(MediaType.parse("text/plain"), entry.getValue()));
        }
        MultipartBody.Part part = MultipartBody.Part.createFormData("avatar", file.getName(),
                RequestBody.create(MediaType.parse("image/*"), file));
        service().uploadAvatar(params, part).subscribe(observer);
    }

    /**
     * The fields given as name, value pairs.
     */
    private static Map<String, String> fields(String... namesAndValues) {
        Map<String, String> fields = ApixhncloudApi.getBaseParams();
        // Reads the arguments in pairs: i steps by 2 and stops when no value follows, so a
        // trailing name without a value is dropped. With ("a", "1", "b") only a=1 is added.
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            // A null value becomes an empty string, since Retrofit rejects null values in a field
            // map; a repeated name keeps its last value.
            fields.put(namesAndValues[i], namesAndValues[i + 1] == null ? "" : namesAndValues[i + 1]);
        }
        return fields;
    }

    /**
     * The logged-in user's identity with the given fields.
     */
    private static Map<String, String> userFields(String... namesAndValues) {
        Map<String, String> fields = fields(namesAndValues);
        // Added after the fields, so the stored uid and oauth_token replace any given field of the
        // same name.
        fields.putAll(userParams());
        return fields;
    }

    public static void login(String mobile, String password, NetworkObserver<UserLoginPackage> observer) {
        service().login(fields("mobile", mobile, "password", password)).subscribe(observer);
    }

    public static void logout(NetworkObserver<UserLoginOutPackage> observer) {
        // With no pairs, userFields sends just the base parameters and the identity.
        service().logout(userFields()).subscribe(observer);
    }

    /**
     * Has the server text a code to the number; type says what it is for (1 register, 2 find the
     * password, 3 bind the number).
     */
    public static void getSmsCode(String mobile, String type, NetworkObserver<SMSCodePackage> observer) {
        service().getSmsCode(fields("mobile", mobile, "type", type)).subscribe(observer);
    }

    public static void register(String smsCode, String password, String mobile, String referralCode, NetworkObserver<UserRegisterPackage> observer) {
        // A null referralCode is sent as an empty referral_code rather than left out.
        service().register(fields("mobile", mobile, "code", smsCode, "password", password, "referral_code", referralCode)).subscribe(observer);
    }

    public static void findPassword(String mobile, String smsCode, String newPassword, NetworkObserver<UserFindPwdPackage> observer) {
        service().findPassword(fields("mobile", mobile, "code", smsCode, "password", newPassword)).subscribe(observer);
    }

    public static void modifyPassword(String oldPassword, String newPassword, NetworkObserver<UserModifyPwdPackage> observer) {
        service().modifyPassword(userFields("old_password", oldPassword, "password", newPassword)).subscribe(observer);
    }

    public static void modifyNickName(String nickname, NetworkObserver<UserModifyNickNamePackage> observer) {
        service().modifyNickName(userFields("nickname", nickname)).subscribe(observer);
    }

    public static void socialLogin(String account, String nickName, String openId, String accessToken, String iconUrl, String loginFrom, NetworkObserver<UserLoginPackage> observer) {
        service().socialLogin(fields("account", account, "nickname", nickName, "openid", openId, "access_token", accessToken,
                "photo", iconUrl, "login_from", loginFrom)).subscribe(observer);
    }

    public static void getBindInfo(NetworkObserver<UserBindPackage> observer) {
        service().getBindInfo(userParams()).subscribe(observer);
    }

    public static void bindAccount(String openId, String accessToken, String oauth, String type, NetworkObserver<BaseBean> observer) {
        // The caller's type picks the platform, and the stored identity names the account it is
        // bound to.
        service().bindAccount(userFields("openid", openId, "access_token", accessToken, "oauth", oauth, "type", type)).subscribe(observer);
    }

    public static void checkBindAccount(String oauth, String type, NetworkObserver<UserBindPackage> observer) {
        // Carries no stored identity: only oauth and type go with the base parameters.
        service().checkBindAccount(fields("oauth", oauth, "type", type)).subscribe(observer);
    }

    /**
     * Binds the mobile number to the logged-in account, or to the third-party account whose
     * profile is given.
     */
    public static void bindPhone(String mobile, String smsCode, String openId, String screenName, String iconUrl, String loginType, NetworkObserver<UserLoginPackage> observer) {
        // Always carries the stored uid and oauth_token as well; profile arguments passed as null
        // go out as empty fields.
        service().bindPhone(userFields("mobile", mobile, "code", smsCode, "openid", openId, "nickname", screenName,
                "photo", iconUrl, "login_from", loginType)).subscribe(observer);
    }

    public static void logOff(String uid, String token, NetworkObserver<BaseBean> observer) {
        // Uses the uid and token it is given rather than userParams, so it sends exactly what the
        // caller read.
        service().logOff(fields("uid", uid, "oauth_token", token)).subscribe(observer);
    }
}
