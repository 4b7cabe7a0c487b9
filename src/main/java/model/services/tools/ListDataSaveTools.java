/*
 * Stores a list of ServiceItem as one JSON string per tag, in a private preference file named by
 * the caller. setDataList replaces the tag's whole list, and getDataList parses it back.
 */
package model.services.tools;

import android.content.Context;
import android.content.SharedPreferences;

import cn.com.elrotor.mobile.base.util.GsonUtils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import model.services.ServiceItem;

/**
 * 把服务列表以 JSON 存进 SharedPreferences（过往记录）
 */
public class ListDataSaveTools {
    private final SharedPreferences preferences;

    public ListDataSaveTools(Context context, String preferenceName) {
        preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
    }

    public void setDataList(String tag, List<ServiceItem> list) {
        // apply writes to disk asynchronously, but the new value is visible at once to a following
        // getDataList on the same preferences.
        preferences.edit().putString(tag, GsonUtils.toJson(list)).apply();
    }

    /**
     * 没有存过或内容无法解析时为空列表
     */
    public List<ServiceItem> getDataList(String tag) {
        List<ServiceItem> list = GsonUtils.fromLocalJson(preferences.getString(tag, ""),
                new TypeToken<List<ServiceItem>>() {}.getType());
        // A missing tag is read as an empty string. When parsing yields null, the caller still
        // gets a new empty list.
        return list == null ? new ArrayList<>() : list;
    }
}
