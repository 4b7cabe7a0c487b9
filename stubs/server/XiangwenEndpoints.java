/*
 * Part of the stand-in for the app's servers: the xiangwen platform (under /ts): complaints and
 * their lists, filters, comments, follows and filing, the reporters' news, the regions, cities
 * and fields, the user's own lists and messages, and the government questions' detail and likes;
 * and the user-growth service's xiangwen message tags and their read marks.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class XiangwenEndpoints implements Endpoints {
    /** The platform's pages for a complaint or a news (its web detail), a host the source does not name. */
    private static final String PAGE_URL = "https://ts.xhncloud.example/xw/show.html?id=";
    private final Store store;

    XiangwenEndpoints(Store store) {
        this.store = store;
    }

    @Override
    public Object answer(Request request) {
        Map<String, String> p = request.params;
        Store.User user = store.userByToken(p.containsKey("authToken") ? p.get("authToken") : p.getOrDefault("token", ""));
        switch (request.method + " " + request.path) {
            case "GET /ts/xw/question/listQue":
            case "GET /ts/xw/question/listArea":
            case "GET /ts/xw/question/listConsume":
                return complaints("complaints", p, c -> isPublic(c) && matches(c, p));
            case "GET /ts/screen/xhnapi/getIndex":
                return complaints("complaints", p, this::isPublic);
            case "GET /ts/screen/xhnapi/getPushList":
                return complaints("complaints", p, c -> isPublic(c) && c.featured);
            case "GET /ts/screen/xhnapi/getReplyList":
                return complaints("complaints", p, c -> isPublic(c) && c.reply != null);
            case "GET /ts/screen/xhnapi/getSpecialList":
                return complaints("complaints", p, c -> isPublic(c) && c.special);
            case "GET /ts/xw/question/fankui":
                return complaints("complaintList", p, c -> isPublic(c) && c.reply != null);
            case "GET /ts/xw/question/hangye":
                return StubServer.ok(store.xwRealms.getOrDefault(p.getOrDefault("cid", ""), Collections.emptyList()));
            case "GET /ts/xw/index/getArea":
                return StubServer.ok(regions(store.xwRegions));
            case "GET /ts/xw/shizhou/index.html":
                return StubServer.ok(cities());
            case "GET /ts/xw/news/lists.html":
                return news(p);
            case "GET /ts/xw/question/commentList":
                return comments(complaint(p.get("id")) == null ? null : complaint(p.get("id")).comments, p);
            case "GET /ts/xw/news/commentList":
                return comments(news(p.get("id")) == null ? null : news(p.get("id")).comments, p);
            case "GET /ts/xw/index/getSumCount":
                return commentCount(p);
            case "GET /ts/wzcomment/get_wz_info":
                return wzInfo(p.get("id"));
            case "PUT /ts/wzcomment/wz_thumb":
                return wzLike(p.get("id"));
            case "GET /usergrow/api/v2/message/tagType":
                return StubServer.ok(tags(user, p.get("message_type_id")));
            default:
                break;
        }
        if (!request.path.startsWith("/ts/xw/person/") && !request.path.startsWith("/ts/xw/question/add")
                && !request.path.equals("/ts/xw/news/addComment")) {
            return null;
        }
        if (user == null) {
            return StubServer.fail(20004, "登录已失效，请重新登录");
        }
        switch (request.method + " " + request.path) {
            case "GET /ts/xw/person/myListQue":
                return complaints("complaintList", p, c -> c.uid.equals(user.uid));
            case "GET /ts/xw/person/myFavQue":
                return complaints("complaintList", p, c -> c.followers.contains(user.uid));
            case "GET /ts/xw/person/myGovComment":
                return messages(p, user, true);
            case "GET /ts/xw/person/myListMsg":
                return messages(p, user, false);
            case "POST /ts/xw/person/AddCheckFav":
            case "POST /ts/xw/person/addFavPost":
                return follow(p.get("id"), user, request.path.endsWith("addFavPost"));
            case "POST /ts/xw/question/addComment":
                return addComment(complaint(p.get("id")) == null ? null : complaint(p.get("id")).comments, p, user);
            case "POST /ts/xw/news/addComment":
                return addComment(news(p.get("id")) == null ? null : news(p.get("id")).comments, p, user);
            case "POST /ts/xw/question/addPost.html":
                return addPost(p, user);
            default:
                return null;
        }
    }

    private boolean isPublic(Store.XwComplaint c) {
        return "1".equals(c.status);
    }

    /** The region (areaId, the complaint's town or a region above it), field (hangye) and replied state (isReply "1"/"0"), each when given. */
    private boolean matches(Store.XwComplaint c, Map<String, String> p) {
        String areaId = p.getOrDefault("areaId", "");
        String isReply = p.getOrDefault("isReply", "");
        return (areaId.isEmpty() || path(store.xwRegions, c.areaId).contains(areaId))
                && (isEmpty(p.get("hangye")) || p.get("hangye").equals(c.hangye))
                && (isReply.isEmpty() || isReply.equals(c.reply == null ? "0" : "1"));
    }

    /** The ids from the top region down to the one with that id; empty when there is none. */
    private static List<String> path(List<Store.XwRegion> regions, String id) {
        for (Store.XwRegion region : regions) {
            if (region.id.equals(id)) {
                return new ArrayList<>(Collections.singletonList(id));
            }
            List<String> below = path(region.children, id);
            if (!below.isEmpty()) {
                below.add(0, region.id);
                return below;
            }
        }
        return new ArrayList<>();
    }

    /** One page (from 1) of the matching complaints, newest first, under data.{key}. */
    private JsonObject complaints(String key, Map<String, String> p, Predicate<Store.XwComplaint> filter) {
        List<Store.XwComplaint> found = new ArrayList<>();
        for (int i = store.xwComplaints.size() - 1; i >= 0; i--) {
            if (filter.test(store.xwComplaints.get(i))) {
                found.add(store.xwComplaints.get(i));
            }
        }
        JsonArray rows = new JsonArray();
        for (Store.XwComplaint c : page(found, p)) {
            JsonObject row = new JsonObject();
            row.addProperty("id", c.id);
            row.addProperty("type", "0");
            row.addProperty("title", c.title);
            row.addProperty("content", c.content);
            row.addProperty("category", realmName(c.hangye));
            row.addProperty("status", c.status);
            row.addProperty("time", time(c.time));
            row.addProperty("url", PAGE_URL + c.id);
            if (c.reply != null) {
                JsonObject tag = new JsonObject();
                tag.addProperty("name", c.replyUnit);
                tag.addProperty("textColor", "#FFFFFF");
                tag.addProperty("backgroundColor", "#0294E4");
                JsonObject reply = new JsonObject();
                reply.addProperty("content", c.reply);
                reply.add("tag", tag);
                row.add("reply", reply);
            }
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.add(key, rows);
        return StubServer.ok(data);
    }

    private static <T> List<T> page(List<T> all, Map<String, String> p) {
        int page = Math.max(1, StubServer.parseInt(p.get("page"), 1));
        return all.subList(Math.min(all.size(), (page - 1) * StubServer.PAGE_SIZE), Math.min(all.size(), page * StubServer.PAGE_SIZE));
    }

    private String realmName(String id) {
        for (List<Store.XwRealm> realms : store.xwRealms.values()) {
            for (Store.XwRealm realm : realms) {
                if (realm.id.equals(id)) {
                    return realm.name;
                }
            }
        }
        return "";
    }

    private static JsonArray regions(List<Store.XwRegion> regions) {
        JsonArray rows = new JsonArray();
        for (Store.XwRegion region : regions) {
            JsonObject row = new JsonObject();
            row.addProperty("id", region.id);
            row.addProperty("name", region.name);
            row.add("list", regions(region.children));
            rows.add(row);
        }
        return rows;
    }

    private JsonArray cities() {
        JsonArray rows = new JsonArray();
        for (Store.XwRegion city : store.xwRegions) {
            JsonObject row = new JsonObject();
            row.addProperty("area_id", city.id);
            row.addProperty("area_name", city.name);
            row.addProperty("icon_url", "");
            rows.add(row);
        }
        return rows;
    }

    private JsonObject news(Map<String, String> p) {
        List<Store.XwNews> found = new ArrayList<>();
        for (int i = store.xwNews.size() - 1; i >= 0; i--) {
            if (store.xwNews.get(i).categoryId.equals(p.get("categoryId"))) {
                found.add(store.xwNews.get(i));
            }
        }
        JsonArray actions = new JsonArray();
        for (Store.XwNews news : page(found, p)) {
            JsonObject row = new JsonObject();
            row.addProperty("id", news.id);
            row.addProperty("type", "1");
            row.addProperty("title", news.title);
            row.addProperty("source", news.source);
            row.addProperty("time", time(news.time));
            row.addProperty("url", PAGE_URL + news.id);
            actions.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("actions", actions);
        return StubServer.ok(data);
    }

    private Store.XwComplaint complaint(String id) {
        for (Store.XwComplaint c : store.xwComplaints) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        return null;
    }

    private Store.XwNews news(String id) {
        for (Store.XwNews news : store.xwNews) {
            if (news.id.equals(id)) {
                return news;
            }
        }
        return null;
    }

    /** A page of the comments, newest first. */
    private JsonObject comments(List<Store.XwComment> comments, Map<String, String> p) {
        if (comments == null) {
            return StubServer.fail(0, "内容不存在");
        }
        List<Store.XwComment> newestFirst = new ArrayList<>(comments);
        Collections.reverse(newestFirst);
        JsonArray list = new JsonArray();
        for (Store.XwComment comment : page(newestFirst, p)) {
            JsonObject row = new JsonObject();
            Store.User author = store.users.get(comment.uid);
            row.addProperty("nickname", author == null ? "" : author.nickname);
            row.addProperty("content", comment.content);
            row.addProperty("time", time(comment.time));
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.addProperty("title", "");
        data.add("list", list);
        return StubServer.ok(data);
    }

    /** type "0" counts a complaint's comments, any other a news'. */
    private JsonObject commentCount(Map<String, String> p) {
        List<Store.XwComment> comments = null;
        if ("0".equals(p.get("type"))) {
            comments = complaint(p.get("id")) == null ? null : complaint(p.get("id")).comments;
        } else if (news(p.get("id")) != null) {
            comments = news(p.get("id")).comments;
        }
        return comments == null ? StubServer.fail(0, "内容不存在") : StubServer.ok(String.valueOf(comments.size()));
    }

    private JsonObject addComment(List<Store.XwComment> comments, Map<String, String> p, Store.User user) {
        if (comments == null) {
            return StubServer.fail(0, "内容不存在");
        }
        if (isEmpty(p.get("content"))) {
            return StubServer.fail(0, "请填写评论内容");
        }
        comments.add(new Store.XwComment(user.uid, p.get("content"), System.currentTimeMillis() / 1000));
        JsonObject answer = StubServer.ok("");
        answer.addProperty("message", "评论成功");
        return answer;
    }

    /** Whether the user follows the complaint (data 1 or 0); with toggle, first follows or unfollows it. */
    private JsonObject follow(String id, Store.User user, boolean toggle) {
        Store.XwComplaint c = complaint(id);
        if (c == null) {
            return StubServer.fail(0, "内容不存在");
        }
        boolean followed = c.followers.contains(user.uid);
        if (toggle) {
            followed = !followed;
            if (followed) {
                c.followers.add(user.uid);
            } else {
                c.followers.remove(user.uid);
            }
        }
        JsonObject answer = StubServer.ok(followed ? 1 : 0);
        answer.addProperty("message", toggle ? (followed ? "关注成功" : "已取消关注") : "ok");
        return answer;
    }

    /** A new complaint waits for review (status 0): it shows in the user's own list only. */
    private JsonObject addPost(Map<String, String> p, Store.User user) {
        if (isEmpty(p.get("hangye"))) {
            return StubServer.fail(0, "请选择投诉领域");
        }
        if (path(store.xwRegions, p.getOrDefault("areaId", "")).isEmpty()) {
            return StubServer.fail(0, "请选择地区");
        }
        if (isEmpty(p.get("title")) || isEmpty(p.get("content"))) {
            return StubServer.fail(0, "请填写标题和内容");
        }
        Store.XwComplaint c = new Store.XwComplaint(String.valueOf(store.xwComplaints.size() + 1), p.get("title"), p.get("content"),
                user.uid, p.get("areaId"), p.get("hangye"), System.currentTimeMillis() / 1000);
        c.status = "0";
        store.xwComplaints.add(c);
        JsonObject answer = StubServer.ok(null);
        answer.addProperty("message", "提交成功，请等待审核");
        return answer;
    }

    /** Official replies to the user's complaints, or others' comments on them. */
    private JsonObject messages(Map<String, String> p, Store.User user, boolean replies) {
        List<JsonObject> rows = new ArrayList<>();
        for (int i = store.xwComplaints.size() - 1; i >= 0; i--) {
            Store.XwComplaint c = store.xwComplaints.get(i);
            if (!c.uid.equals(user.uid)) {
                continue;
            }
            if (replies && c.reply != null) {
                rows.add(message(c, c.replyUnit + "：" + c.reply, c.time));
            }
            for (int j = c.comments.size() - 1; !replies && j >= 0; j--) {
                Store.XwComment comment = c.comments.get(j);
                Store.User author = store.users.get(comment.uid);
                if (!comment.uid.equals(user.uid)) {
                    rows.add(message(c, (author == null ? "" : author.nickname) + "：" + comment.content, comment.time));
                }
            }
        }
        JsonArray list = new JsonArray();
        page(rows, p).forEach(list::add);
        JsonObject data = new JsonObject();
        data.add("list", list);
        return StubServer.ok(data);
    }

    private static JsonObject message(Store.XwComplaint c, String content, long time) {
        JsonObject row = new JsonObject();
        row.addProperty("id", c.id);
        row.addProperty("title", c.title);
        row.addProperty("url", PAGE_URL + c.id);
        row.addProperty("content", content);
        row.addProperty("time", time(time));
        return row;
    }

    private Object wzInfo(String id) {
        for (Store.Question q : store.questions) {
            if (q.id.equals(id)) {
                Store.Department department = store.department(q.orgId);
                JsonObject data = new JsonObject();
                data.addProperty("id", q.id);
                data.addProperty("title", q.title);
                data.addProperty("content", q.content);
                data.addProperty("org_name", department == null ? "" : department.name);
                data.addProperty("create_time", time(q.createTime));
                data.addProperty("thumb", store.wzLikes.getOrDefault(q.id, 0));
                return StubServer.ok(data);
            }
        }
        return StubServer.fail(0, "问政不存在");
    }

    private Object wzLike(String id) {
        for (Store.Question q : store.questions) {
            if (q.id.equals(id)) {
                store.wzLikes.merge(id, 1, Integer::sum);
                return StubServer.ok(null);
            }
        }
        return StubServer.fail(0, "问政不存在");
    }

    /** The message tags of a message type with the user's unread messages of each (none when signed out). */
    private JsonArray tags(Store.User user, String messageTypeId) {
        JsonArray rows = new JsonArray();
        if (!"3".equals(messageTypeId)) {
            return rows;
        }
        for (Map.Entry<String, String> tag : store.xwMessageTags.entrySet()) {
            int unread = 0;
            for (JsonObject message : user == null ? Collections.<JsonObject>emptyList() : user.unreadMessages) {
                if (is(message, "message_type_id", "3") && is(message, "tag_type_id", tag.getKey())) {
                    unread++;
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("tagTypeId", tag.getKey());
            row.addProperty("tagTypeName", tag.getValue());
            row.addProperty("unReadNum", unread);
            rows.add(row);
        }
        return rows;
    }

    private static boolean is(JsonObject message, String key, String value) {
        return message.has(key) && message.get(key).getAsString().equals(value);
    }

    static String time(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(seconds * 1000));
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
