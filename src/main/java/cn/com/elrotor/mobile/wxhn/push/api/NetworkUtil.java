/*
 * Reports network facts about the device as strings: a MAC address, a label for the connection
 * type, and the current Wi-Fi SSID. Every method reads system services through the
 * application-wide context BaseApplication.INSTANCE, so that context must be set before any call.
 * getMacAddress first reads the wlan0 interface and then falls back to WifiManager. getNetworkType
 * maps the active connection type to a label, and for mobile data it uses the radio subtype. The
 * methods share no state and can be called in any order.
 */
package cn.com.elrotor.mobile.wxhn.push.api;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.com.elrotor.mobile.base.application.BaseApplication;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public final class NetworkUtil {

    private NetworkUtil() {

    }

    /**
     * On API 23 and later, returns the wlan0 address as colon-separated upper-case hex if one is
     * found; otherwise returns what WifiInfo reports. Anything thrown along the way is swallowed,
     * and the value gathered so far is returned, which can be null or empty.
     */
    public static String getMacAddress() {
        String mac = null;
        try {
            // Older API levels skip the interface scan and go straight to WifiManager.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mac = getHardwareMacAddress();
                if (!TextUtils.isEmpty(mac)) {
                    return mac;
                }
            }
            // This fallback is also reached on API 23 and later when wlan0 gave no address. A null
            // WifiInfo falls through to return mac.
            final Context context = BaseApplication.INSTANCE;
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wInfo = wifi.getConnectionInfo();
            if (wInfo != null) {
                return wInfo.getMacAddress();
            }
        } catch (Throwable t) {
        }
        return mac;
    }

    /**
     * Scans all network interfaces and returns the address of the one named exactly "wlan0".
     * Returns null if there is no such interface, if it has no hardware address, or if enumeration
     * throws SocketException.
     */
    private static String getHardwareMacAddress() {
        String WLAN0 = "wlan0";
        String macSerial = null;
        try {
            Enumeration<NetworkInterface> nets = NetworkInterface.getNetworkInterfaces();
            while (nets.hasMoreElements()) {
                NetworkInterface ir = nets.nextElement();
                byte[] mac = ir.getHardwareAddress();
                if (mac == null || mac.length == 0) {
                    continue;
                }
                StringBuilder buf = new StringBuilder();
                for (byte b : mac) {
                    // Each byte becomes two upper-case hex digits and a colon, with negative bytes
                    // printed unsigned. For example, the bytes 0x0A and 0xB1 give "0A:B1:", and
                    // the next step trims the trailing colon.
                    buf.append(String.format("%02X:", b));
                }
                if (buf.length() > 0) {
                    buf.deleteCharAt(buf.length() - 1);
                }
                String name = ir.getName();
                if (!name.equals(WLAN0)) {
                    continue;
                }
                macSerial = buf.toString();
                break;
            }
        } catch (SocketException e) {
        }
        return macSerial;
    }

    /**
     * Returns "NotReachable" when there is no active network, when mobile data lacks
     * READ_PHONE_STATE on API 23 and later, or when the connection type is not one of the five
     * checked below, since the initial value then stays. Otherwise it returns a type label or a
     * cellular label, which can be "" for an unlisted subtype.
     */
    public static String getNetworkType() {
        String netType = "NotReachable";
        ConnectivityManager connectivityManager = (ConnectivityManager) BaseApplication.INSTANCE.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null) {
            return "NotReachable";
        }
        int nType = networkInfo.getType();
        if (nType == ConnectivityManager.TYPE_WIFI) {
            netType = "WiFi";
        } else if (nType == ConnectivityManager.TYPE_BLUETOOTH) {
            netType = "BlueTooth";
        } else if (nType == ConnectivityManager.TYPE_ETHERNET) {
            netType = "Ethernet";
        } else if (nType == ConnectivityManager.TYPE_WIMAX) {
            netType = "WiMAX";
        } else if (nType == ConnectivityManager.TYPE_MOBILE) {
            // From API 23 the telephony subtype needs READ_PHONE_STATE granted at runtime. Without
            // it, the method reports "NotReachable" instead of reading the subtype.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && BaseApplication.INSTANCE.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return "NotReachable";
            }
            TelephonyManager telephonyManager = (TelephonyManager) BaseApplication.INSTANCE.getSystemService(Context.TELEPHONY_SERVICE);
            // A missing TelephonyManager is treated as NETWORK_TYPE_UNKNOWN, which gives
            // "Unknown".
            int networkTypeID = telephonyManager != null ? telephonyManager.getNetworkType() : TelephonyManager.NETWORK_TYPE_UNKNOWN;
            switch (networkTypeID) {
                case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                    netType = "Unknown";
                    break;

                case TelephonyManager.NETWORK_TYPE_GSM:
                    netType = "GSM";
                    break;

                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    netType = "2G";
                    break;

                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                    netType = "3G";
                    break;

                case TelephonyManager.NETWORK_TYPE_LTE:
                // IWLAN, cellular service carried over Wi-Fi, is counted as "4G" here.
                case TelephonyManager.NETWORK_TYPE_IWLAN:
                    netType = "4G";
                    break;

                case TelephonyManager.NETWORK_TYPE_NR:
                    netType = "5G";
                    break;
                default:
                    // Subtypes not listed above yield an empty string, which differs from the
                    // "Unknown" label.
                    netType = "";
                    break;
            }
        }
        return netType;
    }

    /**
     * Returns the SSID only when the active network is Wi-Fi. It returns "" otherwise, or when
     * WifiManager or its connection info is null. The text is passed on as WifiInfo gives it,
     * which wraps UTF-8 names in double quotes.
     */
    public static String getWifiSsid() {
        ConnectivityManager connectivityManager = (ConnectivityManager) BaseApplication.INSTANCE.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            WifiManager wifiService = (WifiManager) BaseApplication.INSTANCE.getSystemService(Context.WIFI_SERVICE);
            if (wifiService != null) {
                WifiInfo wifiInfo = wifiService.getConnectionInfo();
                if (wifiInfo != null) {
                    return wifiInfo.getSSID();
                }
            }
        }
        return "";
    }

}
