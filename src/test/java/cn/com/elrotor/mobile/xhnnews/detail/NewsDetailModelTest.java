/*
 * Tests NewsDetailModel against the app's database. detail builds a server answer as JSON and
 * parses it into a NewsDetailPackage. saveNewsDetail stores that package under an id, and the
 * model's getters and the News_detail DAO read back what was kept. Each test saves twice or more
 * in a row to show when a row is rewritten, how comment rows are reused by position, and when
 * gallery rows are written.
 */
package cn.com.elrotor.mobile.xhnnews.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.common.db.NewsDBHelper;
import cn.com.elrotor.mobile.common.db.tables.Comment;
import cn.com.elrotor.mobile.common.db.tables.News_detail;
import cn.com.elrotor.mobile.xhnnews.detail.bean.NewsDetailPackage;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

import org.junit.Test;

import testutil.AppTest;

/** How a fetched detail is kept: decoded, written only when changed, comments and gallery by position. */
public class NewsDetailModelTest extends AppTest {
    private final NewsDetailModel model = new NewsDetailModel();

    /**
     * Builds an answer with statecode 1 whose Content is the Base64 of an HTML snippet. It always
     * carries two tuji pictures, sets tnum to galleryPictures, and numbers comments from c0 up.
     * Each comment's content is the title followed by its index, for example 乙0.
     */
    private static NewsDetailPackage detail(String title, int comments, int galleryPictures) {
        JsonObject data = new JsonObject();
        data.addProperty("ID", "55");
        data.addProperty("ClassID", "11");
        data.addProperty("title", title);
        // Fields the tests do not vary, all set to empty strings.
        for (String field : new String[]{"content_text", "Editor", "Author", "ClassCn", "absContent", "Url", "pic"}) {
            data.addProperty(field, "");
        }
        data.addProperty("Content", Base64.getEncoder().encodeToString("<p>正文</p>".getBytes(StandardCharsets.UTF_8)));
        // tnum is sent as a string. The gallery test sets it to 0 or 2, while tuji always holds
        // two pictures.
        data.addProperty("tnum", String.valueOf(galleryPictures));
        JsonArray tuji = new JsonArray();
        for (int i = 0; i < 2; i++) {
            JsonObject picture = new JsonObject();
            picture.addProperty("ID", "p" + i);
            picture.addProperty("Title", title);
            picture.addProperty("ImageUrl", "https://img.example/" + i + ".jpg");
            tuji.add(picture);
        }
        data.add("tuji", tuji);
        JsonArray list = new JsonArray();
        for (int i = 0; i < comments; i++) {
            JsonObject comment = new JsonObject();
            comment.addProperty("id", "c" + i);
            comment.addProperty("author", "读者" + i);
            comment.addProperty("avatar", "");
            comment.addProperty("content", title + i);
            list.add(comment);
        }
        data.add("comment", list);
        JsonObject answer = new JsonObject();
        answer.addProperty("statecode", 1);
        answer.add("data", data);
        return new Gson().fromJson(answer, NewsDetailPackage.class);
    }

    /**
     * The cached DAO for News_detail rows keyed by a Long id, used to read and edit rows directly,
     * bypassing the model.
     */
    private static RuntimeExceptionDao<News_detail, Long> details() {
        return NewsDBHelper.getInstance(BaseApplication.INSTANCE).getCachedDao(News_detail.class);
    }

    @Test
    public void theContentIsDecodedAndTheRowWrittenOnlyWhenTheDetailChanged() throws Exception {
        News_detail saved = model.saveNewsDetail(detail("标题", 0, 0), "55");
        // The returned row already holds the decoded HTML, not the Base64 text.
        assertEquals("<p>正文</p>", saved.Content);
        assertEquals("<p>正文</p>", model.getNewsDetail("55").Content);

        // share_img is not compared, so a row rewritten from the same detail would lose this mark
        News_detail row = details().queryForId(55L);
        row.share_img = "mark";
        details().update(row);
        model.saveNewsDetail(detail("标题", 0, 0), "55");
        assertEquals("mark", details().queryForId(55L).share_img);

        // A changed title counts as a change: the row is rewritten and the mark is lost, leaving
        // share_img empty.
        model.saveNewsDetail(detail("新标题", 0, 0), "55");
        assertEquals("新标题", details().queryForId(55L).title);
        assertEquals("", details().queryForId(55L).share_img);
    }

    @Test
    public void commentsAreKeptByPosition() throws Exception {
        model.saveNewsDetail(detail("甲", 3, 0), "55");
        List<Comment> first = model.getComments(BaseApplication.INSTANCE, 55L);
        assertEquals(3, first.size());

        // With two comments instead of three, the first row keeps its dbID and takes the new
        // content, and only two rows are read back.
        model.saveNewsDetail(detail("乙", 2, 0), "55");
        List<Comment> second = model.getComments(BaseApplication.INSTANCE, 55L);
        assertEquals(2, second.size());
        assertEquals(first.get(0).dbID, second.get(0).dbID);
        assertEquals("乙0", second.get(0).Content);
    }

    @Test
    public void galleryRowsAreWrittenOnlyForAGallery() throws Exception {
        model.saveNewsDetail(detail("图集", 0, 0), "55");
        // With tnum 0, no gallery rows are written, even though tuji has two pictures.
        assertTrue(model.getTuji("55").isEmpty());
        model.saveNewsDetail(detail("图集", 0, 2), "55");
        // With tnum 2, both tuji pictures are stored in order, so index 1 is 1.jpg.
        assertEquals("https://img.example/1.jpg", model.getTuji("55").get(1).ImageUrl);
        // A later save with tnum 0 leaves the gallery rows written before in place.
        model.saveNewsDetail(detail("图集", 0, 0), "55");
        assertEquals(2, model.getTuji("55").size());
    }
}
