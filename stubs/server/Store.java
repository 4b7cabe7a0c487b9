/*
 * Part of the stand-in for the app's servers (the cloud platform, user-growth, login and update
 * services, which can't be had here): the in-memory data they serve. The start and the tests fill
 * it; the server answers from it.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Store {
    /** The app config the platform sends (tabs, show times, colours, ...). */
    public JsonObject appConfig = new JsonObject();
    /** Channels, in the platform's order. */
    public final List<Channel> channels = new ArrayList<>();
    /** Published news, newest last. */
    public final List<News> news = new ArrayList<>();
    /** The splash ads the welcome call hands out. */
    public final List<WelcomeAd> welcomeAds = new ArrayList<>();
    /** Accounts by uid. */
    public final Map<String, User> users = new LinkedHashMap<>();
    /** The points a user earns per rule type (1: daily sign-in, 2: reading a news, 5: sharing). */
    public final Map<Integer, Integer> pointsRules = new LinkedHashMap<>();
    /** Files served as they are (images), by path. */
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    /** The newest version of the app, or null when none is published. */
    public AppVersion latestVersion;

    // news lists
    /** The sub-channels of a channel, by its classid. */
    public final Map<Integer, List<Channel>> channelTags = new LinkedHashMap<>();
    /** News pushed to the users, newest last. */
    public final List<News> pushedNews = new ArrayList<>();
    /** The channels whose news the robot recommends (the welcome data's robot keys). */
    public final List<Integer> robotChannels = new ArrayList<>();
    /** How often each video news was played, by its id. */
    public final Map<String, Integer> videoHits = new LinkedHashMap<>();

    // accounts: SMS codes sent, promotion codes, scanned links
    /** The last SMS code sent to each mobile number. */
    public final Map<String, String> smsCodes = new LinkedHashMap<>();
    /** Promoters by their promotion code. */
    public final Map<String, Promoter> promoters = new LinkedHashMap<>();
    /** Devices that scanned a promotion code. */
    public final List<String> promotedDevices = new ArrayList<>();
    /** The user-growth pages: points, and the promotion page of a code. */
    public String pointsUrl = "";
    public String promoteUrl = "";
    /** Links a scan opens directly, by prefix; other links open in scanPageUrl. */
    public final List<String> trustedScanPrefixes = new ArrayList<>();
    public String scanPageUrl = "";

    public static class Promoter {
        public final String name;
        /** 1: the app opens the promotion page at once; other values ask first. */
        public int jumpNow;

        public Promoter(String name, int jumpNow) {
            this.name = name;
            this.jumpNow = jumpNow;
        }
    }

    public User userByMobile(String mobile) {
        for (User user : users.values()) {
            if (user.mobile.equals(mobile)) {
                return user;
            }
        }
        return null;
    }

    public static class Channel {
        public final int classid;
        public final String title;
        /** Whether the channel is subscribed by default (shown as a tab). */
        public final boolean subscribedByDefault;
        public String type = "新闻";
        /** A web channel (class type 1) shows this page instead of a news list. */
        public String url = "";
        public int classType;

        public Channel(int classid, String title, boolean subscribedByDefault) {
            this.classid = classid;
            this.title = title;
            this.subscribedByDefault = subscribedByDefault;
        }
    }

    public static class News {
        public final String id;
        public final int classid;
        public final String title;
        public final long publishTime;
        public String absContent = "";
        public String url = "";
        // news lists
        /** The layout kind (IsAtlas): 0 news, 4 video (url is the video), 14 video news (url is the video), 6 web page, 27 banner, 28 news card, 29 editor picks. */
        public int isAtlas;
        public String pic = "";
        /** The city the news comes from. */
        public String location = "";
        /** The news a banner, card or editor pick shows; the banners of a topic (IsAtlas 2). */
        public final List<News> children = new ArrayList<>();
        // reading an item
        /** The article's HTML; a picture of pictures stands in it as <!--IMG#n--> (n from 0). */
        public String content = "";
        public final List<String> pictures = new ArrayList<>();
        /** The pictures of a gallery (IsAtlas 1), in order. */
        public final List<Picture> gallery = new ArrayList<>();
        public final List<News> related = new ArrayList<>();
        public int likes;
        public int hits;
        public boolean commentsOpen = true;
        public boolean likesOpen = true;
        /** The sections of a topic (IsAtlas 2) and their news, in order. */
        public final Map<String, List<News>> sections = new LinkedHashMap<>();

        public News(String id, int classid, String title, long publishTime) {
            this.id = id;
            this.classid = classid;
            this.title = title;
            this.publishTime = publishTime;
        }
    }

    public static class Picture {
        public final String url;
        public final String caption;

        public Picture(String url, String caption) {
            this.url = url;
            this.caption = caption;
        }
    }

    public static class WelcomeAd {
        public final String id;
        public final String imageUrl;
        public final String url;
        /** Seconds the ad stays up. */
        public int seconds = 3;

        public WelcomeAd(String id, String imageUrl, String url) {
            this.id = id;
            this.imageUrl = imageUrl;
            this.url = url;
        }
    }

    public static class User {
        public final String uid;
        public String mobile;
        public String password;
        public String token;
        public String nickname;
        /** The avatar's address, or "" for none. */
        public String photo = "";
        /** Third-party accounts bound to this one: platform type (2 QQ, 3 WeChat, 4 Weibo) to openid. */
        public final Map<String, String> boundAccounts = new LinkedHashMap<>();
        public int points;
        /** Days signed in on, as yyyy-MM-dd. */
        public final List<String> signedDays = new ArrayList<>();
        /** Messages not read yet. */
        public final List<JsonObject> unreadMessages = new ArrayList<>();
        /** Messages that ask for a dialog when the app opens. */
        public final List<JsonObject> dialogMessages = new ArrayList<>();
        /** Messages sent to the user, read or not, oldest first; the unread ones are also in unreadMessages. */
        public final List<JsonObject> messages = new ArrayList<>();

        public User(String uid, String mobile, String password, String token) {
            this.uid = uid;
            this.mobile = mobile;
            this.password = password;
            this.token = token;
            this.nickname = mobile;
        }
    }

    public static class AppVersion {
        public final int versionCode;
        public final String versionName;
        public final String description;
        public final byte[] apk;

        public AppVersion(int versionCode, String versionName, String description, byte[] apk) {
            this.versionCode = versionCode;
            this.versionName = versionName;
            this.description = description;
            this.apk = apk;
        }
    }

    // government Q&A (zhengwu), the services tab and search
    /** The services tab's grid (service/getlist). */
    public final List<Service> serviceGrid = new ArrayList<>();
    /** The local services (minsheng/getservice), by group name. */
    public final Map<String, List<Service>> localServices = new LinkedHashMap<>();
    /** Kinds of question, in order. */
    public final List<QuestionType> questionTypes = new ArrayList<>();
    public final List<Department> departments = new ArrayList<>();
    /** Questions, oldest first. */
    public final List<Question> questions = new ArrayList<>();
    /** Uploaded images by id. */
    public final Map<String, byte[]> uploads = new LinkedHashMap<>();

    public static class Service {
        public final String title;
        public final String icon;
        public final String url;
        /** 0: a web page, 1: nearby places. */
        public int type;

        public Service(String title, String icon, String url) {
            this.title = title;
            this.icon = icon;
            this.url = url;
        }
    }

    public static class QuestionType {
        public final int id;
        public final String title;
        public String orgId = "";

        public QuestionType(int id, String title) {
            this.id = id;
            this.title = title;
        }
    }

    public static class Department {
        public final String id;
        public final String name;
        /** The kind of department (the type the app asks for). */
        public final String type;
        public String parentId = "";
        public String intro = "";
        public String pic = "";
        /** The department's own site; empty when the app shows its introduction. */
        public String indexUrl = "";

        public Department(String id, String name, String type) {
            this.id = id;
            this.name = name;
            this.type = type;
        }
    }

    public static class Question {
        public final String id;
        public final String title;
        public final String content;
        public final String orgId;
        public final int typeId;
        public final String uid;
        /** Seconds. */
        public final long createTime;
        public String imgs = "";
        /** The comments' texts, in order. */
        public final List<String> comments = new ArrayList<>();

        public Question(String id, String title, String content, String orgId, int typeId, String uid, long createTime) {
            this.id = id;
            this.title = title;
            this.content = content;
            this.orgId = orgId;
            this.typeId = typeId;
            this.uid = uid;
            this.createTime = createTime;
        }
    }

    // the complaint and question platform (xiangwen)
    /** Complaints, oldest first. */
    public final List<XwComplaint> xwComplaints = new ArrayList<>();
    /** The top level of the regions (the cities), each with its counties and their towns. */
    public final List<XwRegion> xwRegions = new ArrayList<>();
    /** The fields (hangye) of complaints, by channel (cid; "" for the complaints' own). */
    public final Map<String, List<XwRealm>> xwRealms = new LinkedHashMap<>();
    /** The reporters' news, oldest first. */
    public final List<XwNews> xwNews = new ArrayList<>();
    /** The tags of the xiangwen messages (message_type_id 3), id to name. */
    public final Map<String, String> xwMessageTags = new LinkedHashMap<>();
    /** Likes of the government questions, by question id. */
    public final Map<String, Integer> wzLikes = new LinkedHashMap<>();

    public static class XwComplaint {
        public final String id;
        public final String title;
        public final String content;
        public final String uid;
        /** The town (a region of the third level) it is about. */
        public final String areaId;
        public final String hangye;
        /** Seconds. */
        public final long time;
        /** "0" while under review, "1" published. */
        public String status = "1";
        /** The official reply and the unit that gave it; null before one. */
        public String reply;
        public String replyUnit = "";
        public boolean featured;
        public boolean special;
        public final List<XwComment> comments = new ArrayList<>();
        /** The uids of the users who follow it. */
        public final List<String> followers = new ArrayList<>();

        public XwComplaint(String id, String title, String content, String uid, String areaId, String hangye, long time) {
            this.id = id;
            this.title = title;
            this.content = content;
            this.uid = uid;
            this.areaId = areaId;
            this.hangye = hangye;
            this.time = time;
        }
    }

    public static class XwComment {
        public final String uid;
        public final String content;
        /** Seconds. */
        public final long time;

        public XwComment(String uid, String content, long time) {
            this.uid = uid;
            this.content = content;
            this.time = time;
        }
    }

    public static class XwRegion {
        public final String id;
        public final String name;
        public final List<XwRegion> children = new ArrayList<>();

        public XwRegion(String id, String name, XwRegion... children) {
            this.id = id;
            this.name = name;
            this.children.addAll(Arrays.asList(children));
        }
    }

    public static class XwRealm {
        public final String id;
        public final String name;

        public XwRealm(String id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    public static class XwNews {
        public final String id;
        public final String categoryId;
        public final String title;
        public final String source;
        /** Seconds. */
        public final long time;
        public final List<XwComment> comments = new ArrayList<>();

        public XwNews(String id, String categoryId, String title, String source, long time) {
            this.id = id;
            this.categoryId = categoryId;
            this.title = title;
            this.source = source;
            this.time = time;
        }
    }

    // comments and the message centre
    /** Comments on news and on questions, and their replies, oldest first. */
    public final List<Comment> comments = new ArrayList<>();

    public static class Comment {
        public final String id;
        /** The news, or the question when wz, that it is on. */
        public final String newsId;
        public final String uid;
        public final String content;
        /** Seconds. */
        public final long addTime;
        /** The comment it replies to; empty for a comment. */
        public String replyTo = "";
        /** On a government question (the wzcomment calls) rather than on a news. */
        public boolean wz;
        /** The device it was posted from. */
        public String deviceId = "";
        /** The addresses of its pictures. */
        public final List<String> imgs = new ArrayList<>();
        public final List<Like> likes = new ArrayList<>();

        public Comment(String id, String newsId, String uid, String content, long addTime) {
            this.id = id;
            this.newsId = newsId;
            this.uid = uid;
            this.content = content;
            this.addTime = addTime;
        }
    }

    public static class Like {
        /** The user's uid, or "device:" and the device's id when nobody was signed in. */
        public final String by;
        /** Seconds. */
        public final long time;

        public Like(String by, long time) {
            this.by = by;
            this.time = time;
        }
    }

    public Comment comment(String id) {
        for (Comment comment : comments) {
            if (comment.id.equals(id)) {
                return comment;
            }
        }
        return null;
    }

    // xiangying (乡音): its home page's banner and columns; a column's entries are the news of its
    // channel (classid), their likes the news' likes
    public final List<XiangyinEntry> xiangyinBanner = new ArrayList<>();
    public final List<XiangyinEntry> xiangyinColumns = new ArrayList<>();

    /** A column (channel), a link (url) or, on the banner, a news (newsId). */
    public static class XiangyinEntry {
        public final String title;
        public String pic = "";
        public String absContent = "";
        public String channel = "";
        public String url = "";
        public String newsId = "";

        public XiangyinEntry(String title) {
            this.title = title;
        }
    }

    public Department department(String id) {
        for (Department department : departments) {
            if (department.id.equals(id)) {
                return department;
            }
        }
        return null;
    }

    /** The published or pushed news with that id, or null. */
    public News news(String id) {
        for (List<News> list : Arrays.asList(news, pushedNews)) {
            for (News item : list) {
                if (item.id.equals(id)) {
                    return item;
                }
            }
        }
        return null;
    }

    /** The user that a request's uid and oauth_token sign in, or null. */
    public User sessionUser(Map<String, String> p) {
        User user = users.get(p.getOrDefault("uid", ""));
        return user != null && user.token != null && user.token.equals(p.get("oauth_token")) ? user : null;
    }

    public User userByToken(String token) {
        for (User user : users.values()) {
            if (user.token.equals(token)) {
                return user;
            }
        }
        return null;
    }

    public Channel channel(int classid) {
        for (Channel channel : channels) {
            if (channel.classid == classid) {
                return channel;
            }
        }
        return null;
    }

    /** The channels grouped by type, as the channel menu lists them. */
    JsonArray menu() {
        Map<String, JsonArray> byType = new LinkedHashMap<>();
        for (int i = 0; i < channels.size(); i++) {
            Channel c = channels.get(i);
            JsonObject row = new JsonObject();
            row.addProperty("classid", c.classid);
            row.addProperty("title", c.title);
            row.addProperty("defult", c.subscribedByDefault ? 1 : 0);
            row.addProperty("orders", i + 1);
            row.addProperty("type", c.type);
            row.addProperty("url", c.url);
            row.addProperty("class_type", c.classType);
            byType.computeIfAbsent(c.type, t -> new JsonArray()).add(row);
        }
        JsonArray groups = new JsonArray();
        for (Map.Entry<String, JsonArray> entry : byType.entrySet()) {
            JsonObject group = new JsonObject();
            group.addProperty("type", entry.getKey());
            group.add("list", entry.getValue());
            groups.add(group);
        }
        return groups;
    }

    // audio: the MP3 of a news on the audio list (news/getaudiolist), by news id; a news without
    // one is read aloud from its text
    public final Map<String, String> audioUrls = new LinkedHashMap<>();

    // ---- witness (short videos) ----

    /** The short videos, oldest first. */
    public final List<ShortVideo> shortVideos = new ArrayList<>();
    /** The short videos' comments and their replies, oldest first. */
    public final List<ShortVideoComment> shortVideoComments = new ArrayList<>();
    /** Upload tokens handed out (upload/plconfig), each for the file name it was issued with. */
    public final Map<String, String> uploadTokens = new LinkedHashMap<>();

    public static class ShortVideo {
        public final String id;
        public final String uid;
        public final String title;
        /** 0 published, 1 under review. */
        public int status;
        public String content = "";
        public String picture = "";
        public String video = "";
        /** Devices that liked it; each likes once. */
        public final List<String> likedBy = new ArrayList<>();

        public ShortVideo(String id, String uid, String title) {
            this.id = id;
            this.uid = uid;
            this.title = title;
        }
    }

    public static class ShortVideoComment {
        public final String id;
        public final String videoId;
        /** The comment replied to, or "" for a comment on the video. */
        public final String parentId;
        public final String uid;
        public final String content;
        public final long addTime;
        public int upvote;

        public ShortVideoComment(String id, String videoId, String parentId, String uid, String content, long addTime) {
            this.id = id;
            this.videoId = videoId;
            this.parentId = parentId;
            this.uid = uid;
            this.content = content;
            this.addTime = addTime;
        }
    }
}
