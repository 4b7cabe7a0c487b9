/*
 * Tests the gallery screen reached two ways: from a gallery item in the news tab and from a
 * picture tapped in a news's page. open builds GalleryActivity from the started intent and waits
 * until its pager has pages. The tests then check the static GalleryActivity.imageUrls, the
 * current page, and the caption, index and button views.
 */
package cn.com.elrotor.mobile.xhnnews.gallery;

import static com.evnedor.wxhn.newslist.NewsListScreens.openNewsTab;
import static com.evnedor.wxhn.newslist.NewsListScreens.shownIds;
import static com.evnedor.wxhn.newslist.NewsListScreens.shownList;
import static com.evnedor.wxhn.newslist.NewsListScreens.started;
import static com.evnedor.wxhn.newslist.NewsListScreens.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.mobile.wxhn.MainActivityV2;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.detail.NewsDetailActivity;
import cn.com.elrotor.mobile.xhnnews.detail.NewsDetailTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.Store;
import testutil.AppTest;
import testutil.Wait;

/** The gallery, from a gallery in the news tab and from a picture in a news. */
public class GalleryTest extends AppTest {
    private final long now = System.currentTimeMillis() / 1000;

    /**
     * The wait on a non-empty adapter count lets the pictures reach the pager before any check.
     */
    private static GalleryActivity open(Intent intent) {
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
        ViewPager pager = gallery.findViewById(R.id.pager);
        Wait.until(() -> pager.getAdapter().getCount() > 0);
        return gallery;
    }

    @Test
    public void aGalleryInTheNewsTabOpensItsPicturesWithTheirCaptions() {
        store.channels.add(new Store.Channel(11, "要闻", true));
        Store.News gallery = new Store.News("202", 11, "油菜花开", now);
        // isAtlas 1 makes the tab open GalleryActivity for this item instead of the detail.
        gallery.isAtlas = 1;
        gallery.url = "https://news.example/202";
        gallery.gallery.add(new Store.Picture("https://img.example/a.jpg", "东坡"));
        gallery.gallery.add(new Store.Picture("https://img.example/b.jpg", "西坡"));
        store.news.add(gallery);
        MainActivityV2 main = openNewsTab().get();
        waitFor(main, () -> shownIds(main).size() == 1);

        shownList(main).getLayoutManager().findViewByPosition(0).performClick();
        GalleryActivity opened = open(started(GalleryActivity.class));

        // imageUrls is static, so it holds the URLs of the gallery opened last.
        assertArrayEquals(new String[]{"https://img.example/a.jpg", "https://img.example/b.jpg"}, GalleryActivity.imageUrls);
        assertEquals("油菜花开", ((TextView) opened.findViewById(R.id.txt_title)).getText().toString());
        assertEquals("东坡", ((TextView) opened.findViewById(R.id.txt_content)).getText().toString());
        ((ViewPager) opened.findViewById(R.id.pager)).setCurrentItem(1);
        assertEquals("2 ", ((TextView) opened.findViewById(R.id.txt_index)).getText().toString());
        assertEquals("西坡", ((TextView) opened.findViewById(R.id.txt_content)).getText().toString());
        // The comment bar pinglun_item is shown for a gallery opened from the tab.
        assertEquals(View.VISIBLE, opened.findViewById(R.id.pinglun_item).getVisibility());
    }

    @Test
    public void aPictureInANewsOpensTheGalleryAtThatPicture() throws Exception {
        Store.News news = NewsDetailTest.article(now);
        // A second marker, IMG#1, and a second picture are added, so the page has two tappable
        // pictures.
        news.content += "<!--IMG#1-->";
        news.pictures.add("https://img.example/2.jpg");
        store.news.add(news);
        NewsDetailActivity detail = NewsDetailTest.open("101");

        // Tapping picture 1 in the page calls onClickImage(1) on jsCallback.
        NewsDetailTest.tapInPage(detail, "onClickImage", 1);
        Intent intent = started(GalleryActivity.class);
        // from is 1 for a gallery opened from a news. Such a gallery opens on the tapped page,
        // lists the news's pictures in order, and hides the favourite button.
        assertEquals(1, intent.getIntExtra("from", 0));
        GalleryActivity gallery = open(intent);

        assertEquals(1, ((ViewPager) gallery.findViewById(R.id.pager)).getCurrentItem());
        assertArrayEquals(new String[]{"https://img.example/lib.jpg", "https://img.example/2.jpg"}, GalleryActivity.imageUrls);
        assertEquals(View.GONE, gallery.findViewById(R.id.btn_shoucang).getVisibility());
    }
}
