/*
 * Captures a snapshot of app, device, user, location and network facts, all gathered once in the
 * constructor and serialized by Gson under snake_case keys. Every field is a public String marked
 * @Expose, so a Gson instance that requires that annotation still includes them all. Values come
 * from BaseApplication, SharedPreferencesTools, Build, RootUtil, Tools and NetworkUtil, so the
 * application context must exist before construction. Yes/no facts are stored as the strings "1"
 * and "0" rather than as booleans.
 */
package cn.com.elrotor.mobile.wxhn.push.api;

import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.util.RootUtil;
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.wxhn.xhn_umeng.R;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@NotProguard
public class PushDataBean {
    @Expose
    @SerializedName("app_id")
    public String app_id;
    @Expose
    @SerializedName("app_version")
    public String app_version;
    @Expose
    @SerializedName("device_token")
    public String device_token;
    @Expose
    @SerializedName("device_brand")
    public String device_brand;
    @Expose
    @SerializedName("device_model")
    public String device_model;
    @Expose
    @SerializedName("user_id")
    public String user_id;
    @Expose
    @SerializedName("user_name")
    public String user_name;
    @Expose
    @SerializedName("user_mobile")
    public String user_mobile;
    @Expose
    @SerializedName("lng")
    public String lng;
    @Expose
    @SerializedName("lat")
    public String lat;
    @Expose
    @SerializedName("country")
    public String country;
    @Expose
    @SerializedName("province")
    public String province;
    @Expose
    @SerializedName("city")
    public String city;
    @Expose
    @SerializedName("area")
    public String area;
    @Expose
    @SerializedName("app_build_version")
    public String app_build_version;
    @Expose
    @SerializedName("device_system_version")
    public String device_system_version;
    @Expose
    @SerializedName("root_status")
    public String root_status;
    @Expose
    @SerializedName("notification_status")
    public String notification_status;
    @Expose
    @SerializedName("location_status")
    public String location_status;
    @Expose
    @SerializedName("device_os")
    public String device_os;
    @Expose
    @SerializedName("device_id")
    public String device_id;
    @Expose
    @SerializedName("mac")
    public String mac;
    @Expose
    @SerializedName("network")
    public String network;
    @Expose
    @SerializedName("wifi")
    public String wifi;

    /**
     * Each construction rereads every source. To pick up changed state, such as a new push token
     * or a different logged-in user, build a new instance.
     */
    public PushDataBean() {
        this.app_id = BaseApplication.INSTANCE.getString(R.string.appid);
        this.app_version = BaseApplication.sAppVersionName;
        this.device_token = SharedPreferencesTools.getPushDeviceToken();
        this.device_brand = Build.BRAND;
        this.device_model = Build.MODEL;
        this.user_id = SharedPreferencesTools.getUserInfo("uid");
        this.user_name = SharedPreferencesTools.getUserInfo("nickname");
        this.user_mobile = SharedPreferencesTools.getUserInfo("mobile");
        // getLocation is read by position, with index 1 as longitude and index 0 as latitude. It
        // is called once per field, so the two values come from separate reads.
        this.lng = SharedPreferencesTools.getLocation(BaseApplication.INSTANCE)[1];
        this.lat = SharedPreferencesTools.getLocation(BaseApplication.INSTANCE)[0];
        // Address parts are taken by position from getLocationAddress: index 5 is the country, 2
        // the province, 0 the city and 4 the area. Indexes 1 and 3 are not used here.
        this.country = SharedPreferencesTools.getLocationAddress()[5];
        this.province = SharedPreferencesTools.getLocationAddress()[2];
        this.city = SharedPreferencesTools.getLocationAddress()[0];
        this.area = SharedPreferencesTools.getLocationAddress()[4];
        // The version code and SDK level are sent as decimal strings; for example, SDK level 33
        // becomes "33".
        this.app_build_version = String.valueOf(BaseApplication.sAppVersionCode);
        this.device_system_version = String.valueOf(Build.VERSION.SDK_INT);
        // Root and notification flags are "1" when true and "0" otherwise.
        this.root_status = String.valueOf(RootUtil.isDeviceRooted() ? 1 : 0);
        this.notification_status = String.valueOf(NotificationManagerCompat.from(BaseApplication.INSTANCE).areNotificationsEnabled() ? 1 : 0);
        // Only ACCESS_COARSE_LOCATION is checked: a granted permission gives "1", anything else
        // gives "0".
        this.location_status = String.valueOf(BaseApplication.INSTANCE.checkCallingOrSelfPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED ? 0 : 1);
        // device_os is the constant "1" for every instance built here.
        this.device_os = "1";
        this.device_id = Tools.getDeviceId();
        // The last three fields come from NetworkUtil. mac can be null, and Gson omits null fields
        // unless it is configured to serialize nulls.
        this.mac = NetworkUtil.getMacAddress();
        this.network = NetworkUtil.getNetworkType();
        this.wifi = NetworkUtil.getWifiSsid();
    }
}
