/*
 * Part of the stand-in for the app's servers: reading an item. The cloud platform's news detail
 * (content Base64-encoded, with its pictures, gallery, related news and latest comments), its
 * plain text, likes and topics; the user-growth service's points for a rule.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

final class ItemEndpoints implements Endpoints {
    /** Comments that a detail page shows; the rest are on the comment page. */
    static final int DETAIL_COMMENTS = 5;
    private static final Map<Integer, String> RULE_NAMES = Map.of(1, "签到", 2, "阅读新闻", 5, "分享新闻");
    private final Store store;

    ItemEndpoints(Store store) {
        this.store = store;
    }

    @Override
    public Object answer(Request request) {
        Map<String, String> p = request.params;
        switch (request.method + " " + request.path) {
            case "GET /xhncloud/news/getdetail":
                return detail(store.news(p.get("id")));
            case "GET /xhncloud/news/getdetailtext": {
                Store.News news = store.news(p.get("id"));
                JsonObject data = new JsonObject();
                if (news != null) {
                    data.addProperty("Content", news.content.replaceAll("<[^>]*>", ""));
                }
                return news == null ? StubServer.fail(404, "新闻不存在") : StubServer.ok(data);
            }
            case "POST /xhncloud/news/support": {
                Store.News news = store.news(p.get("id"));
                if (news == null || !news.likesOpen) {
                    return StubServer.fail(1001, "不能点赞");
                }
                news.likes++;
                return StubServer.ok(null);
            }
            case "GET /xhncloud/news/gettopic":
                return topic(store.news(p.get("id")));
            case "GET /xhncloud/topic/detail": {
                // the Xinhunan edition's shape: the topic itself, its fields beside the state
                JsonObject answer = topic(store.news(p.get("id")));
                JsonObject topic = answer.has("data") ? answer.remove("data").getAsJsonObject() : new JsonObject();
                topic.entrySet().forEach(field -> answer.add(field.getKey(), field.getValue()));
                return answer;
            }
            default:
                break;
        }
        if (request.method.equals("POST") && request.path.matches("/usergrow/api/[^/]+/points/")) {
            return points(p.get("oauth_token"), p.get("points_rule_id"));
        }
        return null;
    }

    private JsonObject detail(Store.News news) {
        if (news == null) {
            return StubServer.fail(404, "新闻不存在");
        }
        Store.Channel channel = store.channel(news.classid);
        JsonObject data = new JsonObject();
        data.addProperty("ID", news.id);
        data.addProperty("ClassID", String.valueOf(news.classid));
        data.addProperty("ClassCn", channel == null ? "" : channel.title);
        data.addProperty("title", news.title);
        data.addProperty("Content", Base64.getEncoder().encodeToString(news.content.getBytes(StandardCharsets.UTF_8)));
        data.addProperty("content_text", "");
        data.addProperty("Editor", "");
        data.addProperty("Author", "");
        data.addProperty("share_desc", news.absContent);
        data.addProperty("share_img", news.pic);
        data.addProperty("absContent", news.absContent);
        data.addProperty("PublishTime", news.publishTime);
        data.addProperty("Url", news.url);
        data.addProperty("pic", news.pic);
        data.addProperty("IsPic", news.pic.isEmpty() ? "0" : "1");
        if (news.isAtlas == 14) {
            data.add("video", NewsListEndpoints.row(store, news).get("video"));
        }
        data.addProperty("Hits", news.hits);
        data.addProperty("support", news.likes);
        data.addProperty("issupport", news.likesOpen ? 1 : 0);
        data.addProperty("isreply", news.commentsOpen ? 1 : 0);
        List<Store.Comment> newsComments = comments(news.id, "");
        data.addProperty("reply", newsComments.size());
        data.addProperty("replynumber", String.valueOf(newsComments.size()));
        JsonArray images = new JsonArray();
        for (int i = 0; i < news.pictures.size(); i++) {
            JsonObject image = new JsonObject();
            image.addProperty("id", i + 1);
            image.addProperty("url", news.pictures.get(i));
            image.addProperty("ref", "<!--IMG#" + i + "-->");
            image.addProperty("width", 0);
            image.addProperty("height", 0);
            image.addProperty("size", 0);
            image.addProperty("type", "jpg");
            images.add(image);
        }
        data.add("IMG", images);
        data.addProperty("tnum", String.valueOf(news.gallery.size()));
        JsonArray tuji = new JsonArray();
        for (int i = 0; i < news.gallery.size(); i++) {
            JsonObject picture = new JsonObject();
            picture.addProperty("ID", news.id + "-" + (i + 1));
            picture.addProperty("Title", news.title);
            picture.addProperty("ImageUrl", news.gallery.get(i).url);
            picture.addProperty("Content", news.gallery.get(i).caption);
            tuji.add(picture);
        }
        data.add("tuji", tuji);
        JsonArray related = new JsonArray();
        for (Store.News item : news.related) {
            related.add(NewsListEndpoints.row(store, item));
        }
        data.add("related", related);
        JsonArray comments = new JsonArray();
        List<Store.Comment> latest = newsComments.subList(Math.max(0, newsComments.size() - DETAIL_COMMENTS), newsComments.size());
        for (int i = latest.size() - 1; i >= 0; i--) {
            comments.add(comment(latest.get(i)));
        }
        data.add("comment", comments);
        return StubServer.ok(data);
    }

    /** The comments on the news (replyTo "") or the replies to a comment, oldest first. */
    private List<Store.Comment> comments(String newsId, String replyTo) {
        List<Store.Comment> found = new ArrayList<>();
        for (Store.Comment comment : store.comments) {
            if (!comment.wz && comment.newsId.equals(newsId) && comment.replyTo.equals(replyTo)) {
                found.add(comment);
            }
        }
        return found;
    }

    private JsonObject comment(Store.Comment comment) {
        Store.User author = store.users.get(comment.uid);
        List<Store.Comment> replyList = comments(comment.newsId, comment.id);
        JsonObject row = new JsonObject();
        row.addProperty("id", comment.id);
        row.addProperty("author", author == null ? "网友" : author.nickname);
        row.addProperty("content", comment.content);
        row.addProperty("dateline", comment.addTime);
        row.addProperty("avatar", "");
        row.addProperty("upvote", comment.likes.size());
        row.addProperty("reply_num", replyList.size());
        JsonArray replies = new JsonArray();
        for (Store.Comment reply : replyList) {
            replies.add(comment(reply));
        }
        row.add("reply", replies);
        return row;
    }

    private JsonObject topic(Store.News news) {
        if (news == null || news.isAtlas != 2) {
            return StubServer.fail(404, "专题不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", Integer.parseInt(news.id));
        data.addProperty("title", news.title);
        data.addProperty("picurl", news.pic);
        data.addProperty("descriptions", news.absContent);
        data.addProperty("url", news.url);
        data.addProperty("share_img", news.pic);
        JsonArray banners = new JsonArray();
        for (Store.News banner : news.children) {
            JsonObject row = new JsonObject();
            row.addProperty("ADID", banner.id);
            row.addProperty("ADName", banner.title);
            row.addProperty("ImgUrl", banner.pic);
            row.addProperty("LinkUrl", banner.url);
            row.addProperty("ADType", String.valueOf(banner.isAtlas));
            row.addProperty("classid", String.valueOf(banner.classid));
            banners.add(row);
        }
        data.add("banner", banners);
        JsonArray sections = new JsonArray();
        int tid = 1;
        for (Map.Entry<String, List<Store.News>> section : news.sections.entrySet()) {
            JsonArray list = new JsonArray();
            for (Store.News item : section.getValue()) {
                list.add(NewsListEndpoints.row(store, item));
            }
            JsonObject row = new JsonObject();
            row.addProperty("tid", String.valueOf(tid++));
            row.addProperty("title", section.getKey());
            row.add("list", list);
            sections.add(row);
        }
        data.add("data", sections);
        return StubServer.ok(data);
    }

    /** The user earns the rule's points; the user-growth service answers code 1 with the rule. */
    private JsonObject points(String token, String ruleId) {
        Store.User user = store.userByToken(token == null ? "" : token);
        if (user == null) {
            return StubServer.fail(20004, "登录已失效");
        }
        int rule = Integer.parseInt(ruleId);
        Integer points = store.pointsRules.get(rule);
        if (points == null) {
            return StubServer.fail(1001, "没有这个积分规则");
        }
        user.points += points;
        JsonObject data = new JsonObject();
        data.addProperty("ruleName", RULE_NAMES.getOrDefault(rule, ""));
        data.addProperty("points", points);
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 1);
        answer.add("data", data);
        return answer;
    }
}
