/*
 * Stores, removes and checks Shoucang rows in the local database, all through the DAO cached by
 * NewsDBHelper. A row is matched by its newsID, classId and zt values. saveFavorite and
 * removeFavorite report their outcome by sending a Message with a code and text to the caller's
 * Messenger through sendResult, while isFavorited returns its answer directly.
 */
package cn.com.elrotor.mobile.common.db;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.util.Log;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.common.db.tables.Shoucang;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ShoucangUtil {

    private ShoucangUtil() {
    }

    public static void saveFavorite(Context context, String account, Shoucang news, Messenger messenger) {
        RuntimeExceptionDao<Shoucang, String> shoucangDao = NewsDBHelper.getInstance(BaseApplication.INSTANCE).getCachedDao(Shoucang.class);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("newsID", news.newsID);
        map.put("classId", news.ClassID);
        map.put("zt", news.zt);
        // Matches on the three key columns only, so a changed title or image for the same key
        // leads to an update of the existing row below rather than a new row.
        List<Shoucang> list = shoucangDao.queryForFieldValues(map);
        Shoucang shoucang = new Shoucang();
        shoucang.newsID = news.newsID;
        shoucang.ClassID = news.ClassID;
        shoucang.zt = news.zt;
        shoucang.ClassCn = news.ClassCn;
        shoucang.flag = news.flag;
        shoucang.IsAtlas = news.IsAtlas;
        shoucang.IsPic = news.IsPic;
        shoucang.pic = news.pic;
        shoucang.PublishTime = news.PublishTime;
        shoucang.title = news.title;
        shoucang.Url = news.Url;
        shoucang.ImageUrl1 = news.ImageUrl1;
        shoucang.ImageUrl2 = news.ImageUrl2;
        shoucang.ImageUrl3 = news.ImageUrl3;
        shoucang.IsBigPic = news.IsBigPic;
        shoucang.BigPic = news.BigPic;
        shoucang.itemType = news.itemType;
        shoucang.from = news.from;
        shoucang.isWz = news.isWz;
        // A null video leaves the new object's default value in place.
        if (news.video != null) {
            shoucang.video = news.video;
        }

        int result = 1;
        String msg = "";
        // An existing match is rewritten only when equalsShoucang reports different content, and
        // reusing its id makes update overwrite that row instead of adding a second one. In either
        // case the code stays 1.
        if (list != null && list.size() > 0) {
            if (!list.get(0).equalsShoucang(shoucang)) {
                shoucang.id = list.get(0).id;
                shoucangDao.update(shoucang);
            }
            msg = "已收藏";
        } else {
            // create returns the number of rows inserted, so any count other than 1 is reported
            // with code -1.
            if (shoucangDao.create(shoucang) == 1) {
                msg = "收藏成功";
            } else {
                result = -1;
                msg = "收藏失败!";
            }
        }

        sendResult(messenger, result, msg, null);
    }

    public static void removeFavorite(Context context, String account, String newsID, String classId, String zt, Messenger messenger) {

        RuntimeExceptionDao<Shoucang, String> shoucangDao = NewsDBHelper.getInstance(BaseApplication.INSTANCE).getCachedDao(Shoucang.class);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("newsID", newsID);
        map.put("classId", classId);
        map.put("zt", zt);
        List<Shoucang> list = shoucangDao.queryForFieldValues(map);

        int result = 1;
        String msg = "";
        if (list != null && list.size() > 0) {
            // delete returns how many rows were removed, and success needs exactly 1. If two
            // duplicate rows matched and both were deleted, the count of 2 is reported as a
            // failure with code -1. With no match at all, the code stays 1.
            if (shoucangDao.delete(list) == 1) {
                msg = "取消收藏";
            } else {
                msg = "取消收藏失败！";
                result = -1;
            }
        } else {
            msg = "已取消";
        }
        sendResult(messenger, result, msg, null);
    }

    /**
     * 判断文章是否收藏
     */
    public static int isFavorited(Context context, String newsID, String classId, String zt, String Url) {
        RuntimeExceptionDao<Shoucang, String> shoucangDao = NewsDBHelper.getInstance(context).getCachedDao(Shoucang.class);
        Map<String, Object> map = new HashMap<String, Object>();

        // Only non-empty arguments become criteria, so a call with just a Url matches any row with
        // that Url whatever its newsID, classId and zt. The method returns 1 if at least one row
        // matches, otherwise 0.
        if (!TextUtils.isEmpty(newsID)) {
            map.put("newsID", newsID);
        }
        if (!TextUtils.isEmpty(classId)) {
            map.put("classId", classId);
        }
        if (!TextUtils.isEmpty(zt)) {
            map.put("zt", zt);
        }
        if (!TextUtils.isEmpty(Url)) {
            map.put("Url", Url);
        }

        List<Shoucang> list = shoucangDao.queryForFieldValues(map);
        if (list != null && list.size() > 0) {
            return 1;
        } else {
            return 0;
        }

    }

    public static void sendResult(Messenger messenger, int code,
                                  String msg, List list) {
        Message reply = Message.obtain();
        reply.arg1 = code;
        reply.obj = msg;

        // The whole list goes into a new ArrayList as its single element and is stored under the
        // key "list".
        if (list != null) {
            Bundle bundle = new Bundle();
            ArrayList CList = new ArrayList();
            CList.add(list);
            bundle.putParcelableArrayList("list", CList);
            reply.setData(bundle);
        }

        // Send errors, including the NullPointerException from a null messenger, are only logged,
        // so in that case the caller gets no reply.
        try {
            messenger.send(reply);
        } catch (Exception e) {
            Log.w("ShoucangUtil", "Exception Message: " + e.toString());
        }
    }
}
