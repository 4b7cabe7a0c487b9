/*
 * Entry point for event reporting. buildParams assembles event parameters, and getManager returns
 * the shared MonitorManager, creating the default one on first request.
 */
package cn.com.elrotor.mobile.wxhn.statistical;

import android.annotation.SuppressLint;
import android.util.Pair;

import java.util.HashMap;
import java.util.Map;

public class Monitor {

    private Monitor() {
    }

    private static final String CHANNEL_ID = "android";

    @SafeVarargs
    @SuppressLint("CheckResult")
    public static Map<String, String> buildParams(Pair<String, String>... pairs) {
        // 构建新的map对象
        Map<String, String> params = new HashMap<>();
        //添加参数渠道id
        params.put("channel_id", CHANNEL_ID);
        // Pairs with a null key or value are dropped. A later pair overwrites an earlier one with
        // the same key, including channel_id.
        for (Pair<String, String> entry : pairs) {
            // 过滤为null的对象参数
            if (entry.first == null || entry.second == null) {
                continue;
            }
            params.put(entry.first, entry.second);
        }
        return params;
    }


    public static MonitorManager getManager() {
        // MonitorManagerImpl.init fills this field through Ext.setManager. A manager set earlier
        // through Ext is kept.
        if (Ext.manager == null) {
            MonitorManagerImpl.init();
        }
        return Ext.manager;
    }

    public static final class Ext {
        private static MonitorManager manager;

        public static void setManager(MonitorManager manager) {
            Ext.manager = manager;
        }
    }
}
