/*
 * Part of the stand-in for the app's servers: comments on the xhnapi API (the comments of a news
 * or question with their replies, posting, replying, liking, deleting, my comments, topic posts
 * with pictures, and the replies to and likes of the comments posted from a device), and the
 * user-growth service's message lists and read marks.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class CommentEndpoints implements Endpoints {
    /** How many of its newest replies a comment in a list carries. */
    private static final int SHOWN_REPLIES = 2;
    /** How many of the most liked comments the first page shows as hot. */
    private static final int HOT_COUNT = 3;

    private final Store store;
    private int lastId;

    CommentEndpoints(Store store) {
        this.store = store;
    }

    @Override
    public Object answer(Request request) {
        Map<String, String> p = request.params;
        if (request.path.startsWith("/usergrow/api/")) {
            return messages(request);
        }
        switch (request.method + " " + request.path) {
            case "GET /xhnapi/comment/reply":
                return replies(p);
            case "POST /xhnapi/comment/reply":
                return post(p, p.get("newsid"), p.get("cid"), "回复成功");
            case "POST /xhnapi/comment/save":
                return post(p, p.get("newsid"), "", "评论成功");
            case "POST /xhnapi/newscomment":
                return postWithPictures(request);
            case "POST /xhnapi/upload2":
                return upload(request);
            case "PUT /xhnapi/wzcomment/comment_thumb":
                return like(p);
            case "GET /xhnapi/comment/my":
                return mine(p, false);
            case "GET /xhnapi/wzcomment/my":
                return mine(p, true);
            case "GET /xhnapi/comment/myreply":
                return repliesToDevice(p);
            case "GET /xhnapi/comment/mysupport":
                return likesOfDevice(p);
            default:
                break;
        }
        // comment/{id} and wzcomment/{id}: the list of a news (or question), a like, a delete
        String[] parts = request.path.split("/");
        if (parts.length != 4 || !parts[1].equals("xhnapi") || !(parts[2].equals("comment") || parts[2].equals("wzcomment"))) {
            return null;
        }
        switch (request.method) {
            case "GET":
                return list(parts[3], parts[2].equals("wzcomment"), p);
            case "PUT":
                return like(p);
            case "DELETE":
                return delete(parts[3], p);
            default:
                return null;
        }
    }

    /** The comments of a news (pages from 1) or of a question (pages from 0), newest first; the first page also has the most liked as hot. */
    private JsonObject list(String newsId, boolean wz, Map<String, String> p) {
        int firstPage = wz ? 0 : 1;
        int page = StubServer.parseInt(p.get("page"), firstPage) - firstPage;
        List<Store.Comment> comments = newestFirst(c -> c.replyTo.isEmpty() && c.wz == wz && c.newsId.equals(newsId));
        JsonArray hot = new JsonArray();
        if (page == 0) {
            comments.stream().filter(c -> !c.likes.isEmpty())
                    .sorted(Comparator.comparingInt((Store.Comment c) -> c.likes.size()).reversed())
                    .limit(HOT_COUNT).forEach(c -> hot.add(withReplies(c)));
        }
        JsonArray rows = new JsonArray();
        StubServer.pageOf(comments, page).forEach(c -> rows.add(withReplies(c)));
        JsonObject list = new JsonObject();
        list.addProperty("current_page", page + firstPage);
        list.addProperty("per_page", StubServer.PAGE_SIZE);
        list.addProperty("total", comments.size());
        list.addProperty("last_page", (comments.size() + StubServer.PAGE_SIZE - 1) / StubServer.PAGE_SIZE - 1 + firstPage);
        list.add("data", rows);
        JsonObject data = new JsonObject();
        data.add("hot", hot);
        data.add("list", list);
        return StubServer.ok(data);
    }

    /** A comment's replies, oldest first (pages from 1), with the comment and its news. */
    private JsonObject replies(Map<String, String> p) {
        Store.Comment original = store.comment(p.get("id"));
        if (original == null) {
            return StubServer.fail(0, "评论不存在");
        }
        List<Store.Comment> replies = new ArrayList<>();
        for (Store.Comment c : store.comments) {
            if (c.replyTo.equals(original.id)) {
                replies.add(c);
            }
        }
        JsonArray rows = new JsonArray();
        StubServer.pageOf(replies, StubServer.parseInt(p.get("page"), 1) - 1).forEach(c -> rows.add(row(c)));
        JsonObject news = new JsonObject();
        news.addProperty("newsId", original.newsId);
        JsonObject data = new JsonObject();
        data.add("origial", row(original));
        data.add("data", rows);
        data.add("news", news);
        return StubServer.ok(data);
    }

    /** A comment on a news or, given the comment it answers, a reply, by the signed-in user. */
    private JsonObject post(Map<String, String> p, String newsId, String replyTo, String done) {
        Store.User user = signedIn(p);
        if (user == null) {
            return expired();
        }
        String content = p.getOrDefault("content", "").trim();
        if (content.isEmpty()) {
            return StubServer.fail(0, "评论内容不能为空");
        }
        if (!replyTo.isEmpty() && store.comment(replyTo) == null) {
            return StubServer.fail(0, "评论不存在");
        }
        String id;
        do {
            id = "c" + (++lastId);
        } while (store.comment(id) != null);
        Store.Comment comment = new Store.Comment(id, newsId, user.uid, content, System.currentTimeMillis() / 1000);
        comment.replyTo = replyTo;
        comment.deviceId = p.getOrDefault("deviceid", "");
        store.comments.add(comment);
        JsonObject answer = StubServer.ok(null);
        answer.addProperty("message", done);
        return answer;
    }

    /** A topic post: the text and the pictures uploaded before it (imgs, their ids). */
    private JsonObject postWithPictures(Request request) {
        Map<String, String> p = request.params;
        JsonObject answer = post(p, p.get("topicid"), "", "发表成功");
        if (answer.get("statecode").getAsInt() == 1 && !p.getOrDefault("imgs", "").isEmpty()) {
            Store.Comment comment = store.comments.get(store.comments.size() - 1);
            for (String imageId : p.get("imgs").split(",")) {
                comment.imgs.add("http://" + request.headers.getFirst("Host") + "/xhnapi/uploads/" + imageId);
            }
        }
        return answer;
    }

    /** A picture (the multipart form's "file") from the signed-in user, served back under /xhnapi/uploads. */
    private JsonObject upload(Request request) {
        Map<String, byte[]> parts = StubServer.multipart(request);
        if (store.userByToken(ZhengwuEndpoints.text(parts.get("oauth_token"))) == null) {
            return expired();
        }
        byte[] image = parts.get("file");
        if (image == null || image.length == 0) {
            return StubServer.fail(0, "上传失败");
        }
        String id = "up" + (store.uploads.size() + 1);
        store.uploads.put(id, image);
        store.files.put("/xhnapi/uploads/" + id, image);
        JsonObject data = new JsonObject();
        data.addProperty("id", id);
        return StubServer.ok(data);
    }

    /** A like by the signed-in user, or else by the device; each counts once. */
    private JsonObject like(Map<String, String> p) {
        Store.Comment comment = store.comment(p.get("cid"));
        if (comment == null) {
            return StubServer.fail(0, "评论不存在");
        }
        Store.User user = signedIn(p);
        String by = user != null ? user.uid : "device:" + p.getOrDefault("deviceid", "");
        for (Store.Like like : comment.likes) {
            if (like.by.equals(by)) {
                return StubServer.fail(0, "您已经赞过了");
            }
        }
        comment.likes.add(new Store.Like(by, System.currentTimeMillis() / 1000));
        return StubServer.ok(null);
    }

    /** Only its author deletes a comment; its replies go with it. */
    private JsonObject delete(String id, Map<String, String> p) {
        Store.User user = signedIn(p);
        if (user == null) {
            return expired();
        }
        Store.Comment comment = store.comment(id);
        if (comment == null) {
            return StubServer.fail(0, "评论不存在");
        }
        if (!comment.uid.equals(user.uid)) {
            return StubServer.fail(0, "只能删除自己的评论");
        }
        store.comments.removeIf(c -> c == comment || c.replyTo.equals(id));
        JsonObject answer = StubServer.ok(null);
        answer.addProperty("message", "删除成功");
        return answer;
    }

    /** The signed-in user's comments and replies on news or on questions, newest first, with what they are on. */
    private JsonObject mine(Map<String, String> p, boolean wz) {
        Store.User user = signedIn(p);
        if (user == null) {
            return expired();
        }
        JsonArray rows = new JsonArray();
        StubServer.pageOf(newestFirst(c -> c.wz == wz && c.uid.equals(user.uid)), StubServer.parseInt(p.get("page"), 1) - 1)
                .forEach(c -> rows.add(row(c)));
        JsonObject data = new JsonObject();
        data.add("data", rows);
        return StubServer.ok(data);
    }

    /** The replies by others to the comments posted from the device, newest first. */
    private JsonObject repliesToDevice(Map<String, String> p) {
        String device = p.getOrDefault("deviceid", "");
        List<Store.Comment> replies = newestFirst(c -> {
            Store.Comment parent = c.replyTo.isEmpty() ? null : store.comment(c.replyTo);
            return parent != null && parent.deviceId.equals(device) && !c.uid.equals(parent.uid);
        });
        JsonArray rows = new JsonArray();
        for (Store.Comment reply : StubServer.pageOf(replies, StubServer.parseInt(p.get("page"), 1) - 1)) {
            Store.Comment parent = store.comment(reply.replyTo);
            JsonObject row = person(reply.uid, reply.addTime);
            row.addProperty("id", reply.id);
            row.addProperty("author", name(parent.uid));
            row.addProperty("cid", parent.id);
            row.addProperty("newsid", parent.newsId);
            row.addProperty("content", parent.content);
            row.addProperty("reply_content", reply.content);
            row.addProperty("IsAtlas", String.valueOf(isAtlas(parent)));
            rows.add(row);
        }
        return total(replies.size(), rows);
    }

    /** The likes of the comments posted from the device, newest first. */
    private JsonObject likesOfDevice(Map<String, String> p) {
        String device = p.getOrDefault("deviceid", "");
        List<Object[]> likes = new ArrayList<>();
        for (Store.Comment c : store.comments) {
            if (c.deviceId.equals(device)) {
                c.likes.forEach(like -> likes.add(new Object[]{c, like}));
            }
        }
        likes.sort(Comparator.comparingLong((Object[] l) -> ((Store.Like) l[1]).time).reversed());
        JsonArray rows = new JsonArray();
        for (Object[] l : StubServer.pageOf(likes, StubServer.parseInt(p.get("page"), 1) - 1)) {
            Store.Comment c = (Store.Comment) l[0];
            Store.Like like = (Store.Like) l[1];
            JsonObject row = person(like.by, like.time);
            row.addProperty("id", c.id + "-" + like.by);
            row.addProperty("author", name(c.uid));
            row.addProperty("newsid", c.newsId);
            row.addProperty("content", c.content);
            row.addProperty("comment_id", c.id);
            row.addProperty("IsAtlas", String.valueOf(isAtlas(c)));
            rows.add(row);
        }
        return total(likes.size(), rows);
    }

    /** Who did it (a uid, or a device) and when. */
    private JsonObject person(String uid, long time) {
        JsonObject row = new JsonObject();
        row.addProperty("username", name(uid));
        row.addProperty("avatar", photo(uid));
        row.addProperty("addtime", time);
        return row;
    }

    /** The user whose token the request carries, or null. */
    private Store.User signedIn(Map<String, String> p) {
        return store.userByToken(p.getOrDefault("oauth_token", ""));
    }

    private static JsonObject expired() {
        return StubServer.fail(20001, "登录已过期，请重新登录");
    }

    private static JsonObject total(int total, JsonArray rows) {
        JsonObject data = new JsonObject();
        data.addProperty("total", total);
        data.add("data", rows);
        return StubServer.ok(data);
    }

    /**
     * The user-growth service's messages: a kind's list (message/list, newest first, status 0 when
     * unread) and read marks (message/read: operate_type 1 all, 2 one message, 3 one kind, 4 one
     * xiangwen tag).
     */
    private JsonObject messages(Request request) {
        Map<String, String> p = request.params;
        Store.User user = store.userByToken(p.getOrDefault("token", ""));
        boolean read = request.method.equals("PUT") && request.path.endsWith("/message/read");
        if (!read && !(request.method.equals("GET") && request.path.endsWith("/message/list"))) {
            return null;
        }
        if (user == null) {
            return StubServer.fail(20004, "登录已失效");
        }
        if (read) {
            switch (p.getOrDefault("operate_type", "")) {
                case "1":
                    user.unreadMessages.clear();
                    break;
                case "2":
                    user.unreadMessages.removeIf(m -> m.get("messageId").getAsString().equals(p.get("message_id")));
                    break;
                case "3":
                    user.unreadMessages.removeIf(m -> m.get("messageTypeId").getAsString().equals(p.get("message_type_id")));
                    break;
                case "4":
                    user.unreadMessages.removeIf(m -> m.has("tag_type_id") && m.get("tag_type_id").getAsString().equals(p.get("tag_type_id")));
                    break;
                default:
                    return StubServer.fail(0, "参数错误");
            }
            return StubServer.ok(null);
        }
        List<JsonObject> ofKind = new ArrayList<>();
        for (JsonObject m : user.messages) {
            if (m.get("messageTypeId").getAsString().equals(p.get("message_type_id"))) {
                ofKind.add(0, m);
            }
        }
        JsonArray rows = new JsonArray();
        for (JsonObject m : StubServer.pageOf(ofKind, StubServer.parseInt(p.get("page"), 1) - 1)) {
            JsonObject row = m.deepCopy();
            row.addProperty("status", user.unreadMessages.contains(m) ? "0" : "1");
            rows.add(row);
        }
        return StubServer.ok(rows);
    }

    private List<Store.Comment> newestFirst(Predicate<Store.Comment> filter) {
        List<Store.Comment> found = new ArrayList<>();
        for (Store.Comment c : store.comments) {
            if (filter.test(c)) {
                found.add(0, c);
            }
        }
        return found;
    }


    /** A comment with its newest replies (as the list shows them) and how many there are. */
    private JsonObject withReplies(Store.Comment comment) {
        List<Store.Comment> replies = newestFirst(c -> c.replyTo.equals(comment.id));
        JsonArray shown = new JsonArray();
        replies.stream().limit(SHOWN_REPLIES).forEach(r -> shown.add(row(r)));
        JsonObject row = row(comment);
        row.addProperty("reply_num", replies.size());
        row.add("reply", shown);
        return row;
    }

    /** A comment as the app's Comment reads it, with the title and link of what it is on. */
    private JsonObject row(Store.Comment c) {
        JsonObject row = new JsonObject();
        row.addProperty("ID", c.id);
        row.addProperty("NewsID", c.newsId);
        row.addProperty("UserID", c.uid);
        row.addProperty("UserName", name(c.uid));
        row.addProperty("avatar", photo(c.uid));
        row.addProperty("Content", c.content);
        row.addProperty("AddTime", c.addTime);
        row.addProperty("upvote", c.likes.size());
        JsonArray imgs = new JsonArray();
        c.imgs.forEach(imgs::add);
        row.add("imgs", imgs);
        Store.News news = store.news(c.newsId);
        row.addProperty("Title", news == null ? "" : news.title);
        row.addProperty("Url", news == null ? "" : news.url);
        row.addProperty("IsAtlas", isAtlas(c));
        return row;
    }

    private int isAtlas(Store.Comment c) {
        Store.News news = store.news(c.newsId);
        return news == null ? 0 : news.isAtlas;
    }

    private String name(String uid) {
        Store.User user = store.users.get(uid);
        return user == null ? "网友" : user.nickname;
    }

    /** The address of the user's photo, "" for none. */
    private String photo(String uid) {
        Store.User user = store.users.get(uid);
        return user == null ? "" : user.photo;
    }

}
