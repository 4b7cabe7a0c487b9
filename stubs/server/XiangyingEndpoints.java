/*
 * Part of the stand-in for the app's servers: xiangying (乡音) on the CGI API (wxhnpush.php): its
 * home page (the columns, and the banner under "arr"), a column's entries by page, and a like of an
 * entry. A page's lasttime is the time of the column's newest entry; sent back as rtime, it leaves
 * out what was published since, so that the next pages do not shift.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class XiangyingEndpoints implements Endpoints {
    private final Store store;

    XiangyingEndpoints(Store store) {
        this.store = store;
    }

    @Override
    public Object answer(Request request) {
        if (!request.path.equals("/cgi/wxhnpush.php")) {
            return null;
        }
        Map<String, String> p = request.params;
        switch (request.method + " " + p.get("action")) {
            case "GET get_xiangyin_main": {
                JsonArray columns = new JsonArray();
                for (Store.XiangyinEntry column : store.xiangyinColumns) {
                    JsonObject row = entry(column);
                    row.addProperty("type", column.url.isEmpty() ? 0 : 1);
                    columns.add(row);
                }
                JsonArray banner = new JsonArray();
                for (Store.XiangyinEntry head : store.xiangyinBanner) {
                    JsonObject row = entry(head);
                    row.addProperty("IsNews", head.newsId.isEmpty() ? 0 : 1);
                    row.addProperty("DID", head.newsId);
                    row.addProperty("ClassCn", head.title);
                    banner.add(row);
                }
                JsonObject answer = StubServer.ok(columns);
                answer.add("arr", banner);
                return answer;
            }
            case "GET get_xiangyin_list":
                return StubServer.ok(list(p.get("classid"), Integer.parseInt(p.get("page")), Integer.parseInt(p.get("size")), p.get("rtime")));
            case "POST set_xiangyin_zan": {
                Store.News news = store.news(p.get("id"));
                if (news == null || !news.likesOpen) {
                    return StubServer.fail(1001, "不能点赞");
                }
                news.likes++;
                return StubServer.ok(null);
            }
            default:
                return null;
        }
    }

    private static JsonObject entry(Store.XiangyinEntry entry) {
        JsonObject row = new JsonObject();
        row.addProperty("Title", entry.title);
        row.addProperty("PicUrl", entry.pic);
        row.addProperty("absContent", entry.absContent);
        row.addProperty("channel", entry.channel);
        row.addProperty("Url", entry.url);
        return row;
    }

    /** Page (from 0) of the channel's entries, newest first; with rtime, none published after it. */
    private JsonObject list(String classid, int page, int size, String rtime) {
        List<Store.News> entries = new ArrayList<>();
        for (Store.News news : store.news) {
            if (String.valueOf(news.classid).equals(classid) && (rtime == null || news.publishTime <= Long.parseLong(rtime))) {
                entries.add(news);
            }
        }
        entries.sort(Comparator.comparingLong((Store.News n) -> n.publishTime).reversed());
        long newest = entries.isEmpty() ? System.currentTimeMillis() / 1000 : entries.get(0).publishTime;
        JsonArray value = new JsonArray();
        for (int i = page * size; i < Math.min(entries.size(), (page + 1) * size); i++) {
            Store.News news = entries.get(i);
            JsonObject row = new JsonObject();
            row.addProperty("id", news.id);
            row.addProperty("title", news.title);
            row.addProperty("pic", news.pic);
            row.addProperty("PublishTime", news.publishTime);
            row.addProperty("support", String.valueOf(news.likes));
            row.addProperty("isAtlas", news.isAtlas);
            row.addProperty("Url", news.url);
            row.addProperty("ClassID", classid);
            value.add(row);
        }
        JsonObject data = new JsonObject();
        data.addProperty("lasttime", String.valueOf(newest));
        data.add("value", value);
        return data;
    }
}
