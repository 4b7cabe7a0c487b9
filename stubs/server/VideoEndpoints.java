/*
 * Part of the stand-in for the app's servers: the recommended videos of the cloud platform
 * (news/getvideolistnew): the video the user opened (tid) as the lead, and the other video news
 * (IsAtlas 4) newest first, a page at a time (pages count from 1).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class VideoEndpoints implements Endpoints {
    private final Store store;

    VideoEndpoints(Store store) {
        this.store = store;
    }

    @Override
    public Object answer(Request request) {
        if (!(request.method + " " + request.path).equals("GET /xhncloud/news/getvideolistnew")) {
            return null;
        }
        String tid = request.params.get("tid");
        Store.News lead = store.news(tid);
        if (lead == null) {
            return StubServer.fail(404, "视频不存在");
        }
        List<Store.News> videos = new ArrayList<>();
        for (Store.News news : store.news) {
            if (news.isAtlas == 4 && !news.id.equals(tid)) {
                videos.add(news);
            }
        }
        videos.sort(Comparator.comparingLong((Store.News n) -> n.publishTime).reversed());
        JsonArray value = new JsonArray();
        for (Store.News video : StubServer.pageOf(videos, StubServer.parseInt(request.params.get("page"), 1) - 1)) {
            value.add(NewsListEndpoints.row(store, video));
        }
        JsonObject data = new JsonObject();
        data.add("news", NewsListEndpoints.row(store, lead));
        data.add("value", value);
        data.addProperty("lasttime", String.valueOf(System.currentTimeMillis() / 1000));
        return StubServer.ok(data);
    }
}
