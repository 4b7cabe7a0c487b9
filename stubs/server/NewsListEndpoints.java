/*
 * Part of the stand-in for the app's servers: the news lists. The CGI API (wxhnpush.php, the
 * action parameter says what is asked): channel tags, a channel's list and the robot's
 * recommendations, which leave out the news the app says it has shown; the cloud platform's
 * pushed news and video plays.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

final class NewsListEndpoints implements Endpoints {
    private final Store store;

    NewsListEndpoints(Store store) {
        this.store = store;
    }

    @Override
    public Object answer(Request request) {
        switch (request.method + " " + request.path) {
            case "GET /cgi/wxhnpush.php":
            case "POST /cgi/wxhnpush.php":
                return cgi(request);
            case "GET /xhncloud/push/getlist":
                return StubServer.ok(page(store, store.pushedNews, request.params.get("page")));
            case "POST /xhncloud/news/addvideohits":
                store.videoHits.merge(request.params.get("id"), 1, Integer::sum);
                return StubServer.ok(null);
            default:
                return null;
        }
    }

    private Object cgi(Request request) {
        String classid = request.params.get("classid");
        switch (request.method + " " + request.params.get("action")) {
            case "GET get_channel_tag":
                return StubServer.ok(channelTags());
            case "GET get_news_list":
                return StubServer.ok(newsPage(store, classid, request.params.get("page")));
            case "GET get_robot_news":
                return isRobot(request) ? StubServer.ok(robotNews(classid, new ArrayList<>())) : StubServer.fail(1001, "没有推荐");
            case "POST post_news_list":
                if (!isRobot(request) || request.headers.getFirst("udid") == null) {
                    return StubServer.fail(1001, "没有推荐");
                }
                String readdid = request.params.getOrDefault("readdid", "");
                return StubServer.ok(robotNews(classid, Arrays.asList(readdid.split(","))));
            default:
                return null;
        }
    }

    private boolean isRobot(Request request) {
        String robot = request.params.get("robot");
        return robot != null && store.robotChannels.contains(StubServer.parseInt(robot, 0));
    }

    private JsonArray channelTags() {
        JsonArray tags = new JsonArray();
        store.channelTags.forEach((classid, subChannels) -> {
            JsonArray clas = new JsonArray();
            for (Store.Channel channel : subChannels) {
                JsonObject row = new JsonObject();
                row.addProperty("classId", String.valueOf(channel.classid));
                row.addProperty("title", channel.title);
                clas.add(row);
            }
            JsonObject tag = new JsonObject();
            tag.addProperty("classId", String.valueOf(classid));
            tag.add("clas", clas);
            tags.add(tag);
        });
        return tags;
    }

    /** The newest page of the channel's news that are not among the ids already read. */
    private JsonObject robotNews(String classid, List<String> readIds) {
        List<Store.News> unread = new ArrayList<>();
        for (Store.News news : inChannel(store, classid)) {
            if (!readIds.contains(news.id)) {
                unread.add(news);
            }
        }
        return page(store, unread, "1");
    }

    /** One page of a channel's news, newest first. */
    static JsonObject newsPage(Store store, String classid, String page) {
        return page(store, inChannel(store, classid), page);
    }

    private static List<Store.News> inChannel(Store store, String classid) {
        List<Store.News> inChannel = new ArrayList<>();
        for (Store.News news : store.news) {
            if (String.valueOf(news.classid).equals(classid)) {
                inChannel.add(news);
            }
        }
        return inChannel;
    }

    private static JsonObject page(Store store, List<Store.News> list, String page) {
        List<Store.News> sorted = new ArrayList<>(list);
        sorted.sort(Comparator.comparingLong((Store.News n) -> n.publishTime).reversed());
        int pageNumber = Math.max(1, StubServer.parseInt(page, 0));
        JsonArray items = new JsonArray();
        for (int i = (pageNumber - 1) * StubServer.PAGE_SIZE; i < Math.min(sorted.size(), pageNumber * StubServer.PAGE_SIZE); i++) {
            items.add(row(store, sorted.get(i)));
        }
        JsonObject data = new JsonObject();
        data.add("data", items);
        data.addProperty("lasttime", String.valueOf(System.currentTimeMillis() / 1000));
        return data;
    }

    static JsonObject row(Store store, Store.News news) {
        Store.Channel channel = store.channel(news.classid);
        JsonObject row = new JsonObject();
        row.addProperty("ID", news.id);
        row.addProperty("tid", news.id);
        row.addProperty("DID", news.id);
        row.addProperty("title", news.title);
        row.addProperty("ClassID", String.valueOf(news.classid));
        row.addProperty("ClassCn", channel == null ? "" : channel.title);
        row.addProperty("PublishTime", news.publishTime);
        row.addProperty("absContent", news.absContent);
        row.addProperty("Url", news.url);
        row.addProperty("pic", news.pic);
        row.addProperty("IsPic", news.pic.isEmpty() ? "0" : "1");
        row.addProperty("IsAtlas", String.valueOf(news.isAtlas));
        row.addProperty("IsBigPic", "0");
        row.addProperty("location", news.location);
        if (news.isAtlas == 4 || news.isAtlas == 14) {
            JsonObject video = new JsonObject();
            video.addProperty("definition_text", "标清");
            video.addProperty("url", news.url);
            JsonArray videos = new JsonArray();
            videos.add(video);
            row.add("video", videos);
        }
        if (!news.children.isEmpty()) {
            JsonArray children = new JsonArray();
            for (Store.News child : news.children) {
                children.add(row(store, child));
            }
            row.add("data", children);
        }
        return row;
    }

}
