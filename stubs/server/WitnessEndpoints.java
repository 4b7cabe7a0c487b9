/*
 * Part of the stand-in for the app's servers: short videos (witness) on the cloud platform API.
 * The tree names shortvideo/shortVideoUp (a like), getCommentList, addComment, getReplyList,
 * addReply and commentUp; the lists, the search, the channels and the removal (getUserList,
 * getManageList, getList, search, getChannels, delete) are this stand-in's own paths, declared
 * beside them in the app's WitnessApiInterface. Lists are newest first, ten a page, pages from 1.
 * The upload settings (upload/plconfig) hand out a token for one file name, which a PUT to
 * /upload/shortvideo/<name> with that token stores under /files/shortvideo/.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

final class WitnessEndpoints implements Endpoints {
    private final Store store;

    WitnessEndpoints(Store store) {
        this.store = store;
    }

    @Override
    public Object answer(Request request) {
        Map<String, String> p = request.params;
        if (request.method.equals("PUT") && request.path.startsWith("/upload/shortvideo/")) {
            return upload(request);
        }
        switch (request.path) {
            case "/xhncloud/upload/plconfig":
                return uploadConfig(request);
            case "/xhncloud/shortvideo/getUserList":
                return page(v -> v.uid.equals(p.get("uid")) && v.status == 0, p);
            case "/xhncloud/shortvideo/getManageList": {
                Store.User user = store.sessionUser(p);
                if (user == null) {
                    return StubServer.fail(401, "请先登录");
                }
                String status = p.get("status");
                return page(v -> v.uid.equals(user.uid) && (status == null || String.valueOf(v.status).equals(status)), p);
            }
            case "/xhncloud/shortvideo/getList":
                return page(v -> v.status == 0, p);
            case "/xhncloud/shortvideo/search": {
                String keyword = p.getOrDefault("keyword", "");
                boolean byAuthor = "2".equals(p.get("type"));
                return page(v -> v.status == 0 && (byAuthor ? name(v.uid).contains(keyword)
                        : v.title.contains(keyword) || v.content.contains(keyword)), p);
            }
            case "/xhncloud/shortvideo/getChannels":
                return StubServer.ok(new JsonArray());
            case "/xhncloud/shortvideo/delete":
                return delete(p);
            case "/xhncloud/shortvideo/shortVideoUp": {
                Store.ShortVideo video = video(p.get("id"));
                if (video == null) {
                    return StubServer.fail(404, "视频不存在");
                }
                String device = p.getOrDefault("device_number", "");
                if (!video.likedBy.contains(device)) {
                    video.likedBy.add(device);
                }
                return StubServer.ok(null);
            }
            case "/xhncloud/shortvideo/getCommentList":
                return comments(p.get("id"), StubServer.parseInt(p.get("page"), 1));
            case "/xhncloud/shortvideo/getReplyList":
                return replies(p.get("cid"), StubServer.parseInt(p.get("page"), 1));
            case "/xhncloud/shortvideo/addComment":
                return addComment(p, p.get("id"), "");
            case "/xhncloud/shortvideo/addReply":
                return addComment(p, p.get("id"), p.getOrDefault("cid", ""));
            case "/xhncloud/shortvideo/commentUp": {
                Store.ShortVideoComment comment = comment(p.get("cid"));
                if (comment == null) {
                    return StubServer.fail(404, "评论不存在");
                }
                comment.upvote++;
                return StubServer.ok(null);
            }
            default:
                return null;
        }
    }

    private String name(String uid) {
        Store.User user = store.users.get(uid);
        return user == null ? "" : user.nickname;
    }

    private Store.ShortVideo video(String id) {
        for (Store.ShortVideo video : store.shortVideos) {
            if (video.id.equals(id)) {
                return video;
            }
        }
        return null;
    }

    private Store.ShortVideoComment comment(String id) {
        for (Store.ShortVideoComment comment : store.shortVideoComments) {
            if (comment.id.equals(id)) {
                return comment;
            }
        }
        return null;
    }

    private JsonObject page(Predicate<Store.ShortVideo> filter, Map<String, String> p) {
        List<Store.ShortVideo> found = new ArrayList<>();
        for (Store.ShortVideo video : store.shortVideos) {
            if (filter.test(video)) {
                found.add(video);
            }
        }
        Collections.reverse(found);
        int page = Math.max(1, StubServer.parseInt(p.get("page"), 1));
        JsonArray list = new JsonArray();
        for (Store.ShortVideo video : StubServer.pageOf(found, page - 1)) {
            list.add(row(video));
        }
        int pages = (found.size() + StubServer.PAGE_SIZE - 1) / StubServer.PAGE_SIZE;
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("cursor", found.isEmpty() ? "" : found.get(0).id);
        data.addProperty("pageCount", String.valueOf(pages));
        data.addProperty("hasMore", page < pages ? 1 : 0);
        return StubServer.ok(data);
    }

    private JsonObject row(Store.ShortVideo video) {
        Store.User author = store.users.get(video.uid);
        JsonObject row = new JsonObject();
        row.addProperty("id", video.id);
        row.addProperty("status", video.status);
        row.addProperty("userid", video.uid);
        row.addProperty("username", author == null ? "" : author.nickname);
        row.addProperty("avator", author == null ? "" : author.photo);
        row.addProperty("title", video.title);
        row.addProperty("content", video.content);
        row.addProperty("picture", video.picture);
        row.addProperty("video", video.video);
        row.addProperty("upvote", String.valueOf(video.likedBy.size()));
        int comments = 0;
        for (Store.ShortVideoComment comment : store.shortVideoComments) {
            if (comment.videoId.equals(video.id)) {
                comments++;
            }
        }
        row.addProperty("comment", String.valueOf(comments));
        return row;
    }

    private Object delete(Map<String, String> p) {
        Store.User user = store.sessionUser(p);
        if (user == null) {
            return StubServer.fail(401, "请先登录");
        }
        for (String id : p.getOrDefault("id", "").split(",")) {
            Store.ShortVideo video = video(id);
            if (video == null || !video.uid.equals(user.uid)) {
                return StubServer.fail(403, "不能删除");
            }
        }
        for (String id : p.get("id").split(",")) {
            store.shortVideos.remove(video(id));
        }
        JsonObject answer = StubServer.ok(null);
        answer.addProperty("message", "删除成功");
        return answer;
    }

    /** Children of a comment ("" for the video's own comments), newest first. */
    private List<Store.ShortVideoComment> children(String videoId, String parentId) {
        List<Store.ShortVideoComment> found = new ArrayList<>();
        for (Store.ShortVideoComment comment : store.shortVideoComments) {
            if ((videoId == null || comment.videoId.equals(videoId)) && comment.parentId.equals(parentId)) {
                found.add(comment);
            }
        }
        Collections.reverse(found);
        return found;
    }

    private JsonObject commentRow(Store.ShortVideoComment comment) {
        Store.User author = store.users.get(comment.uid);
        JsonObject row = new JsonObject();
        row.addProperty("ID", comment.id);
        row.addProperty("NewsID", comment.videoId);
        row.addProperty("UserID", comment.uid);
        row.addProperty("upvote", String.valueOf(comment.upvote));
        row.addProperty("UserName", author == null ? "" : author.nickname);
        row.addProperty("Content", comment.content);
        row.addProperty("AddTime", String.valueOf(comment.addTime));
        row.addProperty("avatar", author == null ? "" : author.photo);
        return row;
    }

    private JsonArray pageOf(List<Store.ShortVideoComment> comments, int page, boolean withReplies) {
        JsonArray rows = new JsonArray();
        for (Store.ShortVideoComment comment : StubServer.pageOf(comments, page - 1)) {
            JsonObject row = commentRow(comment);
            if (withReplies) {
                List<Store.ShortVideoComment> replies = children(null, comment.id);
                JsonArray firstReplies = new JsonArray();
                for (int r = 0; r < Math.min(2, replies.size()); r++) {
                    firstReplies.add(commentRow(replies.get(r)));
                }
                row.add("reply", firstReplies);
                row.addProperty("reply_num", String.valueOf(replies.size()));
            }
            rows.add(row);
        }
        return rows;
    }

    private JsonObject comments(String videoId, int page) {
        List<Store.ShortVideoComment> all = children(videoId, "");
        JsonObject list = new JsonObject();
        list.addProperty("current_page", page);
        list.addProperty("total", all.size());
        list.addProperty("per_page", StubServer.PAGE_SIZE);
        list.add("data", pageOf(all, page, true));
        JsonObject data = new JsonObject();
        data.add("list", list);
        return StubServer.ok(data);
    }

    private Object replies(String commentId, int page) {
        Store.ShortVideoComment original = comment(commentId);
        if (original == null) {
            return StubServer.fail(404, "评论不存在");
        }
        List<Store.ShortVideoComment> all = children(null, commentId);
        JsonObject data = new JsonObject();
        data.addProperty("current_page", page);
        data.addProperty("total", all.size());
        data.add("data", pageOf(all, page, false));
        data.add("origial", commentRow(original));
        return StubServer.ok(data);
    }

    private Object addComment(Map<String, String> p, String videoId, String parentId) {
        Store.User user = store.sessionUser(p);
        if (user == null) {
            return StubServer.fail(401, "请先登录");
        }
        if (video(videoId) == null || (!parentId.isEmpty() && comment(parentId) == null)) {
            return StubServer.fail(404, "视频不存在");
        }
        String content = p.getOrDefault("content", "");
        if (content.trim().isEmpty()) {
            return StubServer.fail(1001, "评论内容不能为空");
        }
        store.shortVideoComments.add(new Store.ShortVideoComment(String.valueOf(store.shortVideoComments.size() + 1),
                videoId, parentId, user.uid, content, System.currentTimeMillis() / 1000));
        JsonObject answer = StubServer.ok(null);
        answer.addProperty("message", "评论成功");
        return answer;
    }

    private Object uploadConfig(Request request) {
        if (store.sessionUser(request.params) == null) {
            return StubServer.fail(401, "请先登录");
        }
        String host = "http://" + request.headers.getFirst("Host");
        String token = UUID.randomUUID().toString();
        String fileName = UUID.randomUUID() + ".mp4";
        store.uploadTokens.put(token, fileName);
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.addProperty("videohost", host + "/files/shortvideo");
        data.addProperty("file_name", fileName);
        data.addProperty("endpoint", host + "/upload/shortvideo");
        return StubServer.ok(data);
    }

    private Object upload(Request request) {
        String auth = request.headers.getFirst("Authorization");
        String key = request.path.substring("/upload/shortvideo/".length());
        String token = auth == null ? "" : auth.replace("UpToken ", "");
        if (!key.equals(store.uploadTokens.get(token)) || request.body.length == 0) {
            return StubServer.fail(401, "上传凭证无效");
        }
        store.uploadTokens.remove(token);
        store.files.put("/files/shortvideo/" + key, request.body);
        JsonObject answer = new JsonObject();
        answer.addProperty("key", key);
        return answer;
    }
}
