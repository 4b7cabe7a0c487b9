/*
 * Part of the stand-in for the app's servers: the audio list on the cloud platform
 * (news/getaudiolist, a path the source does not name): the news that can be listened to (with
 * an MP3 in Store.audioUrls, or a text to read aloud), newest first, by page from 1.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class AudioEndpoints implements Endpoints {
    private final Store store;

    AudioEndpoints(Store store) {
        this.store = store;
    }

    @Override
    public Object answer(Request request) {
        if (!(request.method + " " + request.path).equals("GET /xhncloud/news/getaudiolist")) {
            return null;
        }
        List<Store.News> heard = new ArrayList<>();
        for (Store.News news : store.news) {
            if (store.audioUrls.containsKey(news.id) || !news.content.isEmpty()) {
                heard.add(news);
            }
        }
        heard.sort(Comparator.comparingLong((Store.News n) -> n.publishTime).reversed());
        JsonArray rows = new JsonArray();
        for (Store.News news : StubServer.pageOf(heard, StubServer.parseInt(request.params.get("page"), 1) - 1)) {
            JsonObject row = new JsonObject();
            row.addProperty("ID", news.id);
            row.addProperty("Title", news.title);
            row.addProperty("pic", news.pic);
            row.addProperty("Content", news.content.replaceAll("<[^>]*>", ""));
            row.addProperty("AudioUrl", store.audioUrls.getOrDefault(news.id, ""));
            rows.add(row);
        }
        return StubServer.ok(rows);
    }
}
