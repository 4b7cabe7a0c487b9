/*
 * ORMLite row for one related news item, keyed by a generated ID and tied through forID to the
 * news that lists it. equals(Related_news) compares every stored field except that generated key.
 * getRouter copies the item's own id, class, title, url, picture and abstract into a BaseRouter.
 */
package cn.com.elrotor.mobile.common.db.tables;

import android.text.TextUtils;

import cn.com.elrotor.mobile.base.customview.BaseRouter;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * 新闻详情的相关新闻，按所属新闻 forID 存取。
 */
public class Related_news extends BaseViewModel implements Serializable {
    private static final long serialVersionUID = -1295377746168317698L;
    /**
     * Generated row key, separate from the news id held in newsID.
     */
    @DatabaseField(generatedId = true)
    public int ID;
    /**
     * 相关新闻 id
     */
    @DatabaseField
    public String newsID = "";
    @DatabaseField
    public String Url = "";
    @DatabaseField
    public int IsAtlas = 0;
    @DatabaseField
    public String title = "";
    @DatabaseField
    public String pic = "";
    @DatabaseField
    public String ClassID = "";
    @DatabaseField
    public String ClassCn = "";
    @DatabaseField
    public String absContent = "";
    /**
     * 所属新闻 id
     */
    @DatabaseField
    public String forID = "";

    /**
     * 比较内容，不比较生成的 ID
     */
    public boolean equals(Related_news q) {
        return TextUtils.equals(newsID, q.newsID) && TextUtils.equals(Url, q.Url)
                && TextUtils.equals(title, q.title) && IsAtlas == q.IsAtlas
                && TextUtils.equals(pic, q.pic) && TextUtils.equals(ClassID, q.ClassID)
                && TextUtils.equals(ClassCn, q.ClassCn) && TextUtils.equals(absContent, q.absContent)
                && TextUtils.equals(forID, q.forID);
    }

    @Override
    public BaseRouter getRouter() {
        // forID is left out, so the route opens the related item itself and not the news that
        // lists it.
        BaseRouter router = new BaseRouter();
        router.isAtlas = IsAtlas;
        router.newsId = newsID;
        router.classId = ClassID;
        router.classCn = ClassCn;
        router.title = title;
        router.url = Url;
        router.smallPicUrl = pic;
        router.absContent = absContent;
        return router;
    }
}
