/*
 * Part of the stand-in for the app's servers: the cloud platform's government Q&A (questions,
 * their kinds and comments, departments, image upload), its services tab and searches, and the
 * xiangwen platform's search.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

class ZhengwuEndpoints implements Endpoints {
    private final Store store;

    ZhengwuEndpoints(Store store) {
        this.store = store;
    }

    @Override
    public Object answer(Request request) {
        Map<String, String> p = request.params;
        switch (request.path) {
            case "/xhncloud/service/getlist": {
                JsonArray grid = new JsonArray();
                for (Store.Service service : store.serviceGrid) {
                    JsonObject row = new JsonObject();
                    row.addProperty("service_icon1", service.icon);
                    row.addProperty("service_url", service.url);
                    grid.add(row);
                }
                return StubServer.ok(grid);
            }
            case "/xhncloud/minsheng/getservice":
                return StubServer.ok(localServices());
            case "/xhncloud/wz/gettypelists":
                return StubServer.ok(questionTypes());
            case "/xhncloud/wz/getwzlists":
                return StubServer.ok(questionPage(p, q -> matches(q, p)));
            case "/xhncloud/wz/getindexlists":
                return StubServer.ok(questionPage(p, q -> true));
            case "/xhncloud/wz/search":
                return StubServer.ok(questionPage(p, q -> q.title.contains(p.get("keyword")) || q.content.contains(p.get("keyword"))));
            case "/xhncloud/wz/postnew":
                return postQuestion(p);
            case "/xhncloud/wzcomment/comment_add":
                return addComment(p);
            case "/xhncloud/app/safeupload":
                return upload(request);
            case "/xhncloud/gov/getlist":
                return StubServer.ok(departments(p));
            case "/xhncloud/news/search":
                return StubServer.ok(searchNews(p));
            case "/ts/index.php":
                return "search".equals(p.get("op")) ? searchXiangwen(p) : null;
            default:
                return null;
        }
    }

    private JsonArray localServices() {
        JsonArray groups = new JsonArray();
        int id = 0;
        for (Map.Entry<String, List<Store.Service>> group : store.localServices.entrySet()) {
            JsonArray items = new JsonArray();
            for (Store.Service service : group.getValue()) {
                JsonObject item = new JsonObject();
                item.addProperty("title", service.title);
                item.addProperty("icon", service.icon);
                item.addProperty("url", service.url);
                item.addProperty("type", service.type);
                items.add(item);
            }
            JsonObject row = new JsonObject();
            row.addProperty("ID", ++id);
            row.addProperty("type", group.getKey());
            row.add("data", items);
            groups.add(row);
        }
        return groups;
    }

    private JsonObject questionTypes() {
        JsonArray types = new JsonArray();
        for (Store.QuestionType type : store.questionTypes) {
            JsonObject row = new JsonObject();
            row.addProperty("id", type.id);
            row.addProperty("title", type.title);
            row.addProperty("org_id", type.orgId);
            types.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("data", types);
        data.addProperty("total", types.size());
        return data;
    }

    /** A question's kind (type_id, 0 for all), departments (org_id) and kinds (type_ids), each a filter when given. */
    private static boolean matches(Store.Question q, Map<String, String> p) {
        int typeId = StubServer.parseInt(p.get("type_id"), 0);
        return (typeId == 0 || q.typeId == typeId)
                && (isEmpty(p.get("org_id")) || Arrays.asList(p.get("org_id").split(",")).contains(q.orgId))
                && (isEmpty(p.get("type_ids")) || Arrays.asList(p.get("type_ids").split(",")).contains(String.valueOf(q.typeId)));
    }

    /**
     * One page (page from 1) of the matching questions, newest first; the pages after the first
     * hold none newer than rtime (the time the first page was sent).
     */
    private JsonObject questionPage(Map<String, String> p, Predicate<Store.Question> filter) {
        int page = Math.max(1, StubServer.parseInt(p.get("page"), 1));
        long rtime = page > 1 ? parseLong(p.get("rtime"), Long.MAX_VALUE) : Long.MAX_VALUE;
        List<Store.Question> found = new ArrayList<>();
        for (int i = store.questions.size() - 1; i >= 0; i--) {
            Store.Question q = store.questions.get(i);
            if (q.createTime <= rtime && filter.test(q)) {
                found.add(q);
            }
        }
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * StubServer.PAGE_SIZE; i < Math.min(found.size(), page * StubServer.PAGE_SIZE); i++) {
            Store.Question q = found.get(i);
            Store.Department department = store.department(q.orgId);
            JsonObject row = new JsonObject();
            row.addProperty("id", q.id);
            row.addProperty("title", q.title);
            row.addProperty("content", q.content);
            row.addProperty("org_name", department == null ? "" : department.name);
            row.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(q.createTime * 1000)));
            items.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("data", items);
        data.addProperty("lasttime", String.valueOf(System.currentTimeMillis() / 1000));
        return data;
    }

    private JsonObject postQuestion(Map<String, String> p) {
        Store.User user = store.sessionUser(p);
        if (user == null) {
            return StubServer.fail(20001, "登录已过期，请重新登录");
        }
        if (isEmpty(p.get("content"))) {
            return StubServer.fail(0, "请填写问政内容");
        }
        if (store.department(p.getOrDefault("org_id", "")) == null) {
            return StubServer.fail(0, "请选择部门");
        }
        Store.Question question = new Store.Question("wz" + (store.questions.size() + 1), p.getOrDefault("title", ""),
                p.get("content"), p.get("org_id"), StubServer.parseInt(p.get("type_id"), 0), user.uid, System.currentTimeMillis() / 1000);
        question.imgs = p.getOrDefault("imgs", "");
        store.questions.add(question);
        JsonObject answer = StubServer.ok(null);
        answer.addProperty("message", "提交成功");
        return answer;
    }

    private JsonObject addComment(Map<String, String> p) {
        Store.Question question = null;
        for (Store.Question q : store.questions) {
            if (q.id.equals(p.get("id"))) {
                question = q;
            }
        }
        if (question == null) {
            return StubServer.fail(0, "问政不存在");
        }
        if (isEmpty(p.get("content"))) {
            return StubServer.fail(0, "请填写评论内容");
        }
        question.comments.add(p.get("content"));
        JsonObject answer = StubServer.ok(null);
        answer.addProperty("message", "评论成功");
        return answer;
    }

    /** A multipart form: uid (the user signed in), file_name and the image as "filename". */
    private JsonObject upload(Request request) {
        Map<String, byte[]> parts = StubServer.multipart(request);
        byte[] image = parts.get("filename");
        if (isEmpty(text(parts.get("uid")))) {
            return StubServer.fail(0, "请先登录后上传");
        }
        if (image == null || image.length == 0 || isEmpty(text(parts.get("file_name")))) {
            return StubServer.fail(0, "上传失败");
        }
        String id = "img" + (store.uploads.size() + 1);
        store.uploads.put(id, image);
        JsonObject data = new JsonObject();
        data.addProperty("id", id);
        data.addProperty("imgPath", "/xhncloud/uploads/" + id);
        return StubServer.ok(data);
    }

    /** The listed departments (gov_ids), or those of a kind (type) under a parent (parent_id, top level when empty). */
    private JsonObject departments(Map<String, String> p) {
        JsonArray list = new JsonArray();
        for (Store.Department d : store.departments) {
            boolean wanted = isEmpty(p.get("gov_ids")) ? (isEmpty(p.get("type")) || d.type.equals(p.get("type")))
                    && d.parentId.equals(p.getOrDefault("parent_id", ""))
                    : Arrays.asList(p.get("gov_ids").split(",")).contains(d.id);
            if (wanted) {
                JsonObject row = new JsonObject();
                row.addProperty("gov_id", d.id);
                row.addProperty("gov_name", d.name);
                row.addProperty("gov_pic", d.pic);
                row.addProperty("gov_intro", d.intro);
                row.addProperty("gov_index_url", d.indexUrl);
                list.add(row);
            }
        }
        JsonObject data = new JsonObject();
        data.add("data", list);
        return data;
    }

    /** News with the keyword in the title, newest first, published between the days sTime and eTime when given. */
    private JsonObject searchNews(Map<String, String> p) {
        long from = day(p.get("sTime"), 0);
        long to = day(p.get("eTime"), Long.MAX_VALUE / 1000 - 86400) + 86400;
        List<Store.News> found = new ArrayList<>();
        for (Store.News news : store.news) {
            if (news.title.contains(p.getOrDefault("keyword", "")) && news.publishTime >= from && news.publishTime < to) {
                found.add(news);
            }
        }
        found.sort((a, b) -> Long.compare(b.publishTime, a.publishTime));
        int page = Math.max(1, StubServer.parseInt(p.get("page"), 1));
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * StubServer.PAGE_SIZE; i < Math.min(found.size(), page * StubServer.PAGE_SIZE); i++) {
            items.add(NewsListEndpoints.row(store, found.get(i)));
        }
        JsonObject data = new JsonObject();
        data.add("data", items);
        data.addProperty("lasttime", String.valueOf(System.currentTimeMillis() / 1000));
        return data;
    }

    /** Complaints with the keyword in the title; pages from 0. */
    private JsonObject searchXiangwen(Map<String, String> p) {
        List<Store.XwComplaint> found = new ArrayList<>();
        for (Store.XwComplaint complaint : store.xwComplaints) {
            if (complaint.title.contains(p.getOrDefault("keyword", ""))) {
                found.add(complaint);
            }
        }
        int page = Math.max(0, StubServer.parseInt(p.get("page"), 0));
        JsonArray values = new JsonArray();
        for (int i = page * StubServer.PAGE_SIZE; i < Math.min(found.size(), (page + 1) * StubServer.PAGE_SIZE); i++) {
            JsonObject row = new JsonObject();
            row.addProperty("documentId", found.get(i).id);
            row.addProperty("title", found.get(i).title);
            row.addProperty("formatTime", XiangwenEndpoints.time(found.get(i).time));
            values.add(row);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("statecode", 1);
        answer.add("values", values);
        return answer;
    }

    /** The start of a day written as yyyy-M-d, in seconds; the fallback when there is none. */
    private static long day(String text, long fallback) {
        try {
            return isEmpty(text) ? fallback : new SimpleDateFormat("yyyy-M-d").parse(text).getTime() / 1000;
        } catch (ParseException e) {
            return fallback;
        }
    }

    static String text(byte[] bytes) {
        return bytes == null ? "" : new String(bytes, StandardCharsets.UTF_8);
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    private static long parseLong(String text, long fallback) {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
