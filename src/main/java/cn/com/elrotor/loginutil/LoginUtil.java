/*
 * Runs the account actions: password login, registration, SMS codes, password reset and change,
 * social login, phone binding, logout and account removal. Each one shows a loading dialog and
 * hands the request to a new model object. All of these are static methods over static fields, so
 * the last activity, callback and model of each kind are shared by every caller until release
 * clears them. Third-party login has two stages: the social SDK authorizes through umAuthListener,
 * whose success fetches the profile through thirdLoginCallback, which then starts the social login
 * with the stored callback. The instance methods load the user's avatar into image views and need
 * init to supply a context first.
 */
package cn.com.elrotor.loginutil;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.com.elrotor.loginutil.bean.SMSCodePackage;
import cn.com.elrotor.loginutil.bean.UserFindPwdPackage;
import cn.com.elrotor.loginutil.bean.UserLoginOutPackage;
import cn.com.elrotor.loginutil.bean.UserLoginPackage;
import cn.com.elrotor.loginutil.bean.UserModifyPwdPackage;
import cn.com.elrotor.loginutil.bean.UserRegisterPackage;
import cn.com.elrotor.loginutil.model.SMSCodeModel;
import cn.com.elrotor.loginutil.model.UserBindModel;
import cn.com.elrotor.loginutil.model.UserFindPwdModel;
import cn.com.elrotor.loginutil.model.UserLogOffModel;
import cn.com.elrotor.loginutil.model.UserLoginModel;
import cn.com.elrotor.loginutil.model.UserLoginOutModel;
import cn.com.elrotor.loginutil.model.UserModifyPwdModel;
import cn.com.elrotor.loginutil.model.UserRegisterModel;
import cn.com.elrotor.loginutil.model.UserSocialLoginModel;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.util.GsonUtils;
import cn.com.elrotor.mobile.base.util.Logcat;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.base.widget.commondialog.CommonDialog;
import cn.com.elrotor.mobile.common.basicdata.welcome.bean.NewsTopBg;
import cn.com.elrotor.mobile.common.router.loginutil.LoginService;
import cn.com.elrotor.mobile.common.utils.CommonTools;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.wxhn.statistical.Monitor;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.elrotor.xhn.social_sdk_library.ThirdLoginCallback;
import com.elrotor.xhn.social_sdk_library.UmengLogins;
import com.elrotor.xhn.social_sdk_library.UmengThirdLogins;

import java.util.Map;

/**
 * Registered with the router under this path, so other modules obtain it as a LoginService by
 * path.
 */
@Route(path = "/user_service/login_util")
public class LoginUtil implements LoginService {
    /**
     * Each request method overwrites its field with a new model, and destroyAllModels reaches only
     * the instance currently held in each field.
     */
    private static UserLoginModel userLoginModel;
    private static UserLoginOutModel userLoginOutModel;
    private static UserLogOffModel userLogOffModel;
    private static UserRegisterModel userRegisterModel;
    private static SMSCodeModel smsCodeModel;
    private static UserFindPwdModel userFindPwdModel;
    private static UserSocialLoginModel userSocialLoginModel;
    private static UserModifyPwdModel userModifyPwdModel;
    private static UserBindModel userBindModel;
    /**
     * Shared between thirdLogin and thirdLoginCallback. The social login started after
     * authorization reports to whichever callback was stored last.
     */
    private static BaseCallbackInterface callback;
    /**
     * Activity of the most recent request. Toasts and dismissLoading in the asynchronous callbacks
     * use it, and release sets it back to null so a closed screen is not kept by this static
     * field.
     */
    private static Activity currentActivity;
    /**
     * Set by init and read by getNewsTopBg. Unlike the other fields it belongs to the instance,
     * not the class.
     */
    private Context context;
    private static Handler handler;

    public LoginUtil() {
    }


    public static void login(Activity activity, String account, String password, BaseCallbackInterface<UserLoginPackage> callbackInterface) {
        // The dialog is shown before the request starts so it is up while the request runs;
        // nothing in this method closes it again.
        showLoading(activity, R.string.login);
        userLoginModel = new UserLoginModel(activity);
        userLoginModel.login(account, password, callbackInterface);
        // Reported as soon as the request is issued, whatever its result turns out to be.
        Monitor.getManager().reportEvent("activity_login_ok");
    }

    /**
     * 销毁所用的Model
     */
    public static void destroyAllModels() {
        // The null checks skip kinds never requested since start. A destroyed model stays in its
        // field until the next request of that kind replaces it.
        if (userLoginModel != null) {
            userLoginModel.destroy();
        }
        if (userLoginOutModel != null) {
            userLoginOutModel.destroy();
        }
        if (userLogOffModel != null) {
            userLogOffModel.destroy();
        }
        if (userRegisterModel != null) {
            userRegisterModel.destroy();
        }
        if (smsCodeModel != null) {
            smsCodeModel.destroy();
        }
        if (userFindPwdModel != null) {
            userFindPwdModel.destroy();
        }
        if (userSocialLoginModel != null) {
            userSocialLoginModel.destroy();
        }
        if (userModifyPwdModel != null) {
            userModifyPwdModel.destroy();
        }
    }

    public static void showLoading(Activity activity, int hintRes) {
        // Recorded even when the activity is finishing, so later toasts and dismissLoading target
        // this activity.
        currentActivity = activity;
        // A finishing activity gets no dialog, since its window is going away.
        if (!activity.isFinishing()) {
            CommonDialog.Companion.showLoading(activity, hintRes, true);
        }
    }

    public static void register(Activity activity, String smsCode, String password, String mobile, String referralCode, BaseCallbackInterface<UserRegisterPackage> callbackInterface) {
        showLoading(activity, R.string.loading_hint);
        userRegisterModel = new UserRegisterModel(activity);
        userRegisterModel.register(smsCode, password, mobile, referralCode, callbackInterface);
        Monitor.getManager().reportEvent("activity_login_ok");
    }


    /**
     * Public so callers can also pass it to umengAuth; thirdLogin and thirdLoginWithHandler use it
     * directly.
     */
    public static UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Authorization succeeded. Next, the account profile for this platform is requested,
            // and its result arrives in thirdLoginCallback.
            Logcat.I(data.toString());
            UmengThirdLogins.requestThirdLogin(currentActivity, platform, thirdLoginCallback);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // Failure and cancel both end the flow here, so each shows a toast and closes the
            // loading dialog opened by thirdLogin.
            Logcat.I(throwable.toString());
            MyToast.show(currentActivity, throwable.toString());
            dismissLoading();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Logcat.I("取消授权");
            MyToast.show(currentActivity, "取消授权");
            dismissLoading();
        }
    };


    /**
     * Unlike thirdLogin, this shows no dialog and uses the caller's listener, so the caller
     * handles every outcome.
     */
    public static void umengAuth(Activity activity, SHARE_MEDIA platForm, UMAuthListener mUmAuthListener) {
        currentActivity = activity;
        UmengLogins.authorize(activity, platForm, mUmAuthListener);
    }

    /**
     * Stores the handler and leaves callback as it was; the rest of the flow matches thirdLogin.
     */
    public static void thirdLoginWithHandler(Activity activity, SHARE_MEDIA platForm, Handler mhandler) {
        currentActivity = activity;
        handler = mhandler;
        showLoading(activity, R.string.login);
        UmengLogins.authorize(activity, platForm, umAuthListener);
    }

    public static void thirdLogin(Activity activity, SHARE_MEDIA platForm, BaseCallbackInterface mcallback) {
        currentActivity = activity;
        callback = mcallback;
        showLoading(activity, R.string.login);
        UmengLogins.authorize(activity, platForm, umAuthListener);
    }


    /**
     * Second stage of third-party login. A missing uid or name ends the flow with a toast.
     * Otherwise a new social login model sends uid, name, icon url and user type, with empty
     * strings in the two leading parameters, and reports to the shared callback.
     */
    private static ThirdLoginCallback thirdLoginCallback = new ThirdLoginCallback() {
        @Override
        public void onLoginSuccess(String uid, String iconurl, String name, String usertype) {
            // Both uid and name are required. iconurl may be empty.
            if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(name)) {
                MyToast.show(currentActivity, "获取第三方账号信息失败！");
                dismissLoading();
                return;
            }
            userSocialLoginModel = new UserSocialLoginModel(currentActivity);
            userSocialLoginModel.socialLogin("", "", uid, name, iconurl, usertype, callback);
        }

        @Override
        public void onLoginError(String error) {
            // A non-empty message is shown through the application instance rather than
            // currentActivity. The dialog is closed either way.
            if (!TextUtils.isEmpty(error)) {
                MyToast.show(BaseApplication.INSTANCE, error);
            }
            dismissLoading();
        }
    };


    public static void dismissLoading() {
        // Does nothing when no activity is recorded, as after release, or when it is finishing or
        // destroyed; in that case the dialog stays as it is.
        if (currentActivity != null && !currentActivity.isFinishing() && !currentActivity.isDestroyed()) {
            CommonDialog.Companion.dismissLoading();
        }
    }


    public static void findPassword(Activity activity, String mobile, String smsCode, String newPassword, BaseCallbackInterface<UserFindPwdPackage> callback) {
        showLoading(activity, R.string.loading_hint);
        userFindPwdModel = new UserFindPwdModel(activity);
        userFindPwdModel.findPassword(mobile, smsCode, newPassword, callback);
    }

    /**
     * Same order as the other requests: record the activity and show the dialog, replace the model
     * of this kind, then start the request with the caller's callback.
     */
    public static void socialLogin(Activity activity, String account, String nickName, String uId, String accessToken, String iconUrl, String loginFrom, BaseCallbackInterface<UserLoginPackage> callback) {
        showLoading(activity, R.string.loading_hint);
        userSocialLoginModel = new UserSocialLoginModel(activity);
        userSocialLoginModel.socialLogin(account, nickName, uId, accessToken, iconUrl, loginFrom, callback);
    }

    public static void sendSmsCode(Activity activity, String mobile, String type, BaseCallbackInterface<SMSCodePackage> callback) {
        showLoading(activity, R.string.loading_hint);
        smsCodeModel = new SMSCodeModel(activity);
        smsCodeModel.requestSmsCode(mobile, type, callback);
    }

    public static void loginOut(Activity activity, BaseCallbackInterface<UserLoginOutPackage> callback) {
        showLoading(activity, R.string.login_out);
        userLoginOutModel = new UserLoginOutModel(activity);
        userLoginOutModel.logout(callback);
    }

    public static void logOff(Activity activity, String uid, String token, BaseCallbackInterface<BaseBean> callback) {
        showLoading(activity, R.string.loading_hint);
        userLogOffModel = new UserLogOffModel(activity);
        userLogOffModel.logOff(uid, token, callback);
        // Reports the same event name as login and register, right after the request is issued.
        Monitor.getManager().reportEvent("activity_login_ok");
    }

    public static void bindPhone(Activity activity, String mobile, String smsCode, String openId, String screenName, String iconUrl, String loginType, BaseCallbackInterface<UserLoginPackage> callback) {
        showLoading(activity, R.string.loading_hint);
        userBindModel = new UserBindModel(activity);
        userBindModel.bindPhone(mobile, smsCode, openId, screenName, iconUrl, loginType, callback);
    }

    /**
     * Called when a screen that used these helpers goes away: stops the requests still running and
     * lets go of the screen.
     */
    public static void release() {
        // Models are destroyed before the activity reference is dropped. After this,
        // dismissLoading does nothing until a new request records an activity.
        destroyAllModels();
        currentActivity = null;
    }

    public static void modifyPassword(Activity activity, String oldPwd, String newPwd, BaseCallbackInterface<UserModifyPwdPackage> callback) {
        showLoading(activity, R.string.loading_hint);
        userModifyPwdModel = new UserModifyPwdModel(activity);
        userModifyPwdModel.modifyPassword(oldPwd, newPwd, callback);
    }

    @Override
    @SuppressLint({"CheckResult"})
    public void loadAvatar(Context context,final ImageView imageView, String placeholderId) {
        if (imageView != null) {
            // When the has_head_icon resource is false, avatar loading is off and the view is left
            // untouched.
            boolean hasHeadIcon = context.getResources().getBoolean(R.bool.has_head_icon);
            if (hasHeadIcon) {
                // When logged in, the stored photo url is drawn as a bordered circle with the
                // fixed arguments -1, -1 and 0; otherwise placeholderId is passed as given to
                // loadImage.
                if (SharedPreferencesTools.isLogin()) {
                    String url = SharedPreferencesTools.getUserInfo("photo");
                    CommonTools.loadCircleBorderImage(context,url, imageView, -1, -1, 0);
                } else {
                    CommonTools.loadImage(context,placeholderId, imageView);
                }
            }
        }
    }

    @Override
    public void init(Context context) {
        // Must run before getNewsTopBg is reached, because that method reads this context;
        // loadRoundedImage and loadImageSized reach it when the user is logged out.
        this.context = context;
    }

    @Override
    @SuppressLint({"CheckResult"})
    public void loadRoundedImage(Context context, final ImageView imageView, int placeholderId, int placeholderId2, boolean topNews) {
        if (imageView != null) {
            if (SharedPreferencesTools.isLogin()) {
                String url = SharedPreferencesTools.getUserInfo("photo");
                // A placeholderId2 of 0 is replaced by ic_user_head in both of those slots.
                // placeholderId always goes in the last slot.
                if (placeholderId2 == 0) {
                    int resourceId = R.mipmap.ic_user_head;
                    CommonTools.loadCircleBorderImage(context,url, imageView, resourceId, resourceId, placeholderId);
                } else {
                    CommonTools.loadCircleBorderImage(context,url, imageView, placeholderId2, placeholderId2, placeholderId);
                }
            } else {
                // When logged out and topNews is set, an icon url from the stored top background
                // settings wins and the method returns. When the settings hold no icon url, it
                // falls through to the local image below.
                if (topNews) {
                    NewsTopBg newsTopBg = this.getNewsTopBg();
                    if (newsTopBg != null && !TextUtils.isEmpty(newsTopBg.iconHeadUser)) {
                        CommonTools.loadCircleBorderImage(context,newsTopBg.iconHeadUser, imageView, placeholderId2, placeholderId2, placeholderId);
                        return;
                    }
                }
                // The local image goes straight into the view through Glide, with 0 again
                // selecting ic_user_head.
                if (placeholderId2 == 0) {
                    int resourceId = R.mipmap.ic_user_head;
                    Glide.with(context).load(resourceId).into(imageView);
                } else {
                    Glide.with(context).load(placeholderId2).into(imageView);
                }
            }
        }
    }

    @Override
    @SuppressLint({"CheckResult"})
    public void loadImageSized(Context context, final ImageView imageView, int placeholderId, int placeholderId2) {
        if (imageView != null) {
            if (SharedPreferencesTools.isLogin()) {
                String url = SharedPreferencesTools.getUserInfo("photo");
                if (placeholderId2 == 0) {
                    int resourceId = R.mipmap.ic_user_head;
                    CommonTools.loadCircleBorderImage(context,url, imageView, resourceId, resourceId, placeholderId);
                } else {
                    CommonTools.loadCircleBorderImage(context,url, imageView, placeholderId2, placeholderId2, placeholderId);
                }
            } else {
                // Same choice as loadRoundedImage, except that the stored top icon is checked
                // whenever the user is logged out, with no topNews flag.
                NewsTopBg newsTopBg = this.getNewsTopBg();
                if (newsTopBg != null && !TextUtils.isEmpty(newsTopBg.iconHeadUser)) {
                    CommonTools.loadCircleBorderImage(context,newsTopBg.iconHeadUser, imageView, placeholderId2, placeholderId2, placeholderId);
                } else if (placeholderId2 == 0) {
                    int resourceId = R.mipmap.ic_user_head;
                    Glide.with(context).load(resourceId).into(imageView);
                } else {
                    Glide.with(context).load(placeholderId2).into(imageView);
                }
            }
        }
    }

    public NewsTopBg getNewsTopBg() {
        // Returned when nothing is stored: a new NewsTopBg with isUsed set to true.
        NewsTopBg newsTopBg = new NewsTopBg();
        newsTopBg.isUsed = true;
        // Uses the context from init. Stored text is parsed as JSON into a new NewsTopBg, so its
        // isUsed comes from the JSON, not from the default above; callers still check the result
        // for null.
        String newsTopbg = SharedPreferencesTools.getNewsTopbg(this.context);
        if (TextUtils.isEmpty(newsTopbg)) {
            return newsTopBg;
        } else {
            return GsonUtils.fromLocalJson(newsTopbg, NewsTopBg.class);
        }
    }
}
