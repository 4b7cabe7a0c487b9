/*
 * Maps each news item from the server into one object that is both an ORMLite cache row and a
 * multi-layout list adapter item. parseNewsItem copies fields from NewsListBean.NewsItem, parses
 * numeric strings while ignoring failures, then calls setNewsItemType to choose itemType from
 * IsAtlas, IsBigPic and IsPic. parseNewsList applies it to a whole list, and parseNewsItem
 * recurses into nested data and jumpdata. saveData replaces the cached rows of one column, equals
 * reports whether a row's displayed content changed, and getRouter packs navigation fields into a
 * BaseRouter.
 */
package cn.com.elrotor.mobile.common.db.tables;

import android.text.TextUtils;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.customview.BaseRouter;
import cn.com.elrotor.mobile.base.util.GsonUtils;
import cn.com.elrotor.mobile.common.beans.NewsListBean;
import cn.com.elrotor.mobile.common.beans.VideoPackage;
import cn.com.elrotor.mobile.common.beans.Witness;
import cn.com.elrotor.mobile.common.db.NewsDBHelper;
import cn.com.elrotor.mobile.common.utils.NotProguard;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NotProguard
public class News_list implements Serializable, MultiItemEntity {
    @DatabaseField(generatedId = true)
    public int id;
    @DatabaseField
    public int uitype;
    @DatabaseField
    public int showchannelname;
    @DatabaseField
    public String uiimg;
    /**
     * Filled from the JSON key "ID" when Gson deserializes this class directly; parseNewsItem
     * instead picks dID, iD or tId depending on mode and never leaves it null.
     */
    @SerializedName("ID")
    @DatabaseField
    public String newsID = "";
    @DatabaseField
    public String title = "";
    //是否是问政
    @DatabaseField
    public boolean isWz = false;
    //频道，列表ID
    @DatabaseField
    public String ColId = "";
    /**
     * 直播状态
     */
    @DatabaseField
    public int zt = 0;
    @DatabaseField
    public String ClassID = "";     //栏目id
    @SerializedName("ClassIcon")
    @DatabaseField
    public String ClassIcon = "";   //栏标识，天气就返回天气
    @DatabaseField
    public String Statusdirect;     //直播状态
    @SerializedName("ClassCn")
    @DatabaseField
    public String ClassCn = "";     //栏目名称
    @DatabaseField
    public String adTag;            //广告tag
    @DatabaseField
    public String location;         //定位数据来源
    @DatabaseField
    public int from;                //是否是ai原创 2:是 其余不是
    @DatabaseField
    public String checker;          // 审核者
    @DatabaseField
    public String support;          //点赞数
    @DatabaseField
    public String absContent = "";  //首页列表摘要
    @DatabaseField
    public int reply = 0;           //显示回复数量
    @DatabaseField
    public String replynumber = "";      //留言数
    @DatabaseField
    public long PublishTime;        //发布时间
    @DatabaseField
    public String pic = "";         //图片链接
    @DatabaseField
    public int IsPic;               //是否有缩略图
    @DatabaseField
    public int IsAtlas;             //是否是专题
    @DatabaseField
    public int isreply;             //是否允许评论
    @DatabaseField
    public int isad;             //是否是广告
    @DatabaseField
    public int ratio;             //图片宽高比
    @DatabaseField
    public String Url = "";         //跳转url
    @DatabaseField
    public String biaoqian = "";    //标签，用于区分普通图标新闻，本地上传视频新闻，外链新闻
    /**
     * Changed only through setListItemType, normally from setNewsItemType; getItemType hands it to
     * the adapter, and equals compares it.
     */
    @DatabaseField
    public int itemType = 0;        //不同新闻展示布局的类型

    @DatabaseField
    public int IsBigPic = 0;        //是否有大图加载
    @DatabaseField
    public String BigPic = "";      //大图链接
    @DatabaseField
    public int tnum = 0;            //图集中的新闻条数
    @DatabaseField
    public String ImageUrl1 = "";   //图集中的图片链接
    @DatabaseField
    public String ImageUrl2 = "";
    @DatabaseField
    public String ImageUrl3 = "";
    @DatabaseField
    public String show = "";        //专题头图
    @DatabaseField
    public String video = "";       //视频字段
    @DatabaseField
    public String channel = "";     //频道
    /**
     * Copied from dID for every item in either mode, so it holds dID even when newsID came from iD
     * or tId.
     */
    @DatabaseField
    public String didForAiRefresh;   //方便本地管理，添加dID

    @DatabaseField
    public int flag;                //专题高亮 flag 状态
    public News_list jumpdata;      //web端同意「专题跳转」的数据

    @DatabaseField
    public String titleTag;//标题角标
    @DatabaseField
    public String titleTagColor;//标题角标颜色
    public List<String> titleTagBackgroundColor;//标题角标背景颜色

    /**
     * Layout codes returned by getItemType; codes 26 to 34 and 99 equal the IsAtlas values that
     * setNewsItemType maps to them, while the small codes are reached from other IsAtlas, IsPic or
     * IsBigPic values.
     */
    public static final int TYPE_TEXT = 0;
    public static final int TYPE_THUMB = 1;//带缩略图的列表数据
    public static final int TYPE_ATLAS = 2;//组图类型
    public static final int TYPE_AD = 3;//广告类型
    public static final int TYPE_SUB = 4;//专题
    public static final int TYPE_BIGIMG = 5;//新闻大图
    public static final int TYPE_VIDEO = 6;//视频
    public static final int TYPE_TOPIC = 7;//题行的新闻列表的布局
    public static final int TYPE_DETAIL_VIDEO = 14;//新闻详情中视频头图
    public static final int TYPE_GCDT = 26;      //广场达人
    public static final int TYPE_BANNER = 27;    //轮播图
    public static final int TYPE_24_HOURS = 28;    //24小时。只是接口部分数据复用，act_24hours_list复用55方法，但不显示
    public static final int TYPE_MAIN_EDITOR_RECOMMEND = 29;     //主编推荐位
    public static final int TYPE_NEW_AD = 30;     //模版广告
    public static final int TYPE_HEADLINE_NEWS = 33;     //头条新闻
    public static final int TYPE_CITY_RECOMMEND = 32;   //市委推荐（新闻list、详情频道推荐）
    public static final int TYPE_LOCAL_LEADER_FOR_AI_MODEL = 34;   //本地领导（AI）模版


    public static final int TYPE_JINGXUAN = 99;//新华社严选
    /**
     * Children converted recursively from news_item.data for any isAtlas other than "27"; for "27"
     * the raw items go to bannerData instead and this stays null.
     */
    public List<News_list> data = null;
    public List<NewsListBean.NewsItem> bannerData = null;     //多层嵌套
    /**
     * Starts non-null, so an item without video still has an empty package; parseNewsItem replaces
     * it when video JSON is present.
     */
    public VideoPackage videoPackage = new VideoPackage();
    /**
     * 人民网视频
     */
    public Witness witness;
    @DatabaseField
    public long pushtime;             //发布时间

    private static final long serialVersionUID = -262062079452387606L;

    /**
     * 获取新闻数据的类型，用于展示不同的布局
     */
    public static void setNewsItemType(News_list mNews_list) {

        // The first matching branch wins. The IsAtlas codes are tested before IsBigPic, IsBigPic
        // before IsAtlas 2 and 7, and IsPic last. Example: IsAtlas=2, IsBigPic=1 gives TYPE_BIGIMG
        // (5), not TYPE_SUB; IsAtlas=0, IsBigPic=0, IsPic=1 gives TYPE_THUMB (1). If nothing
        // matches, say IsAtlas=3 and IsPic=2, itemType keeps its current value.
        if (mNews_list.IsAtlas == TYPE_HEADLINE_NEWS) {
            mNews_list.setListItemType(News_list.TYPE_HEADLINE_NEWS);
        } else if (mNews_list.IsAtlas == TYPE_NEW_AD) {//广告
            mNews_list.setListItemType(News_list.TYPE_NEW_AD);
        } else if (mNews_list.IsAtlas == TYPE_24_HOURS) {//24小时数据
            mNews_list.setListItemType(News_list.TYPE_24_HOURS);
        } else if (mNews_list.IsAtlas == TYPE_CITY_RECOMMEND) {//市委推荐（新闻list、详情频道推荐）
            mNews_list.setListItemType(News_list.TYPE_CITY_RECOMMEND);
        } else if (mNews_list.IsAtlas == TYPE_LOCAL_LEADER_FOR_AI_MODEL) {//本地领导（AI）模版
            mNews_list.setListItemType(News_list.TYPE_LOCAL_LEADER_FOR_AI_MODEL);
        } else if (mNews_list.IsAtlas == TYPE_BANNER) {
            mNews_list.setListItemType(News_list.TYPE_BANNER);
        } else if (mNews_list.IsAtlas == TYPE_MAIN_EDITOR_RECOMMEND) {
            mNews_list.setListItemType(News_list.TYPE_MAIN_EDITOR_RECOMMEND);
        } else if (mNews_list.IsAtlas == TYPE_GCDT) {
            mNews_list.setListItemType(News_list.TYPE_GCDT);
        } else if (mNews_list.IsAtlas == 1) {//图集
            mNews_list.setListItemType(News_list.TYPE_ATLAS);

        } else if (mNews_list.IsAtlas == 4) {//头图或视频，内容由数据回调决定
            mNews_list.setListItemType(News_list.TYPE_VIDEO);

        } else if (mNews_list.IsAtlas == TYPE_JINGXUAN) {
            mNews_list.setListItemType(News_list.TYPE_JINGXUAN);

        } else if (mNews_list.IsBigPic == 1) {//大图
            mNews_list.setListItemType(News_list.TYPE_BIGIMG);
        } else if (mNews_list.IsAtlas == 2) {//专题
            mNews_list.setListItemType(News_list.TYPE_SUB);

        } else if (mNews_list.IsAtlas == 7) {
            mNews_list.setListItemType(News_list.TYPE_AD);

        } else if (mNews_list.IsPic == 0) {//无头图
            mNews_list.setListItemType(News_list.TYPE_TEXT);

        } else if (mNews_list.IsPic == 1) {//有图
            mNews_list.setListItemType(News_list.TYPE_THUMB);

        }
    }

    //新闻数据解析
    // 解析新闻列表
    public static synchronized List<News_list> parseNewsList(List<NewsListBean.NewsItem> data, String columnId, boolean isTopic) {
        // Null input yields an empty list, not null; each element is converted into a fresh
        // News_list.
        List<News_list> list = new ArrayList<News_list>();
        if (data != null) {
            for (NewsListBean.NewsItem news_item :
                    data) {
                News_list l_list = parseNewsItem(new News_list(), news_item, columnId, isTopic);

                list.add(l_list);
            }
        }
        return list;
    }

    /**
     * Fills and returns the object passed in, so a subclass such as Shoucang is populated by the
     * same code. The order of steps matters: setNewsItemType needs IsPic, IsAtlas and IsBigPic
     * already parsed, and the pic choice after it reads IsPic and IsAtlas. Both parse methods are
     * synchronized on the class; the recursion for nested items stays on one thread, and Java
     * monitors are reentrant, so it does not block itself.
     */
    public static synchronized <T extends News_list> T parseNewsItem(T objectNew, NewsListBean.NewsItem news_item, String columnId, boolean isTopic) {
        // An empty columnId leaves ColId unchanged ("" on a new object), so a later saveData for a
        // real column will not match these rows.
        if (!TextUtils.isEmpty(columnId)) {
            objectNew.ColId = columnId;
        }
        // 由于接口返回字段不完全确定因此加了try_catch 和空值判断
        if (BaseApplication.sIsXinhunan) {
            // In sIsXinhunan mode a topic list prefers dID when it is non-empty and otherwise uses
            // iD; the other mode always uses tId.
            if (isTopic && !TextUtils.isEmpty(news_item.dID)) {
                objectNew.newsID = news_item.dID;
            } else {
                objectNew.newsID = news_item.iD;
            }
        } else {
            objectNew.newsID = news_item.tId;
        }
        // Ensures newsID is never null, so isFieldEqual and router consumers see "" instead.
        if (objectNew.newsID == null) {
            objectNew.newsID = "";
        }
        objectNew.isreply = news_item.isreply;
        objectNew.title = news_item.title;
        objectNew.ClassID = news_item.classID;
        objectNew.ClassCn = news_item.classCn;
        objectNew.absContent = news_item.absContent;
        objectNew.PublishTime = news_item.publishTime;
        objectNew.support = news_item.support;
        objectNew.ClassIcon = news_item.ClassIcon;
        objectNew.showchannelname = news_item.showchannelname;
        objectNew.uiimg = news_item.uiimg;
        objectNew.uitype = news_item.uitype;
        objectNew.pushtime = news_item.pushtime;

        objectNew.zt = news_item.zt;
        objectNew.Statusdirect = news_item.statusdirect;
        // Numeric fields arrive as strings and are parsed with Integer.valueOf; a null or
        // non-numeric value throws NumberFormatException, which is swallowed, so the field keeps
        // its previous value (0 on a new object).
        try {
            if (BaseApplication.sIsXinhunan) {
                objectNew.IsPic = Integer.valueOf(news_item.isPic);
            } else {
                // Outside sIsXinhunan the thumbnail flag is derived: a non-empty pic gives 1, a
                // null or empty pic gives 0.
                objectNew.IsPic = TextUtils.isEmpty(news_item.pic) ? 0 : 1;
            }
        } catch (Exception e) {

        }
        try {
            objectNew.IsAtlas = Integer.valueOf(news_item.isAtlas);
        } catch (Exception e) {

        }
        objectNew.Url = news_item.url;
        objectNew.show = news_item.show;
        // BigPic is copied only if isBigPic parses, because the failing call comes first in the
        // same try.
        try {
            objectNew.IsBigPic = Integer.valueOf(news_item.isBigPic);
            objectNew.BigPic = news_item.bigPic;
        } catch (Exception e) {

        }
        try {
            objectNew.flag = Integer.valueOf(news_item.flag);
        } catch (Exception e) {

        }
        setNewsItemType(objectNew);

        // pic is copied only when IsPic is 1, so an item without a thumbnail keeps "" on a new
        // object. For IsAtlas 7, 12, 20, 21 and 98 the URL comes from ypic; e.g. IsPic=1 with
        // IsAtlas=7 takes ypic, with IsAtlas=0 takes pic.
        if (objectNew.IsPic == 1) {
            switch (objectNew.IsAtlas) {
                case 7://视频新闻
                case 12://音频新闻
                case 21://热榜新闻
                case 20://热榜新闻
                case 98://头条号新闻
                    objectNew.pic = news_item.ypic;
                    break;
                default:
                    objectNew.pic = news_item.pic;
            }
        }
        try {
            objectNew.reply = Integer.valueOf(news_item.reply);
        } catch (Exception e) {

        }
        objectNew.replynumber = news_item.replynumber;
        objectNew.biaoqian = news_item.biaoqian;
        try {
            objectNew.tnum = Integer.valueOf(news_item.tnum);
        } catch (Exception e) {

        }


        // Only picture sets with a positive count fill the three preview URLs. The assignments run
        // in order inside one try, so a tuji list with two entries sets ImageUrl1 and ImageUrl2
        // and leaves ImageUrl3 as it was, and a null tuji sets none.
        if (objectNew.IsAtlas == 1 && objectNew.tnum > 0) {
            try {
                objectNew.ImageUrl1 = news_item.tuji.get(0).imagePic;
                objectNew.ImageUrl2 = news_item.tuji.get(1).imagePic;
                objectNew.ImageUrl3 = news_item.tuji.get(2).imagePic;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The video JSON is kept as a string for the database column and is also parsed into
        // videoPackage, which receives the item title.
        if (news_item.video != null && !news_item.video.isJsonNull()) {
            objectNew.video = GsonUtils.toJson(news_item.video);
            objectNew.videoPackage = VideoPackage.parser(objectNew.video);
            objectNew.videoPackage.title = objectNew.title;
        }


        objectNew.channel = GsonUtils.toJson(news_item.channel);
        objectNew.from = news_item.from;
        objectNew.location = news_item.location;
        objectNew.checker = news_item.checker;
        objectNew.witness = news_item.mjz;

        objectNew.didForAiRefresh = news_item.dID;
        objectNew.titleTag = news_item.title_tag;
        objectNew.titleTagColor = news_item.title_tag_color;
        if (news_item != null && news_item.title_tag_bgcolor != null) {
            objectNew.titleTagBackgroundColor = news_item.title_tag_bgcolor;
        }
        // An empty or null data list leaves both data and bannerData null.
        if (news_item.data != null && news_item.data.size() > 0) {
            if ("27".equalsIgnoreCase(news_item.isAtlas)) {
                objectNew.bannerData = news_item.data;
            } else {
                objectNew.data = News_list.parseNewsList(news_item.data, columnId, isTopic);
            }
        }
        if (news_item.jumpdata != null) {
            // The jump target is parsed as a separate item with isTopic forced to false, so its
            // newsID comes from iD or tId, never dID.
            objectNew.jumpdata = parseNewsItem(new News_list(), news_item.jumpdata, columnId, false);

        }

        objectNew.adTag = news_item.ad_tag;
        objectNew.ratio = news_item.ratio;
        objectNew.isad = news_item.isad;
        return objectNew;
    }

    //解析广场推荐关注达人
    public static synchronized ArrayList<News_list> parseChannelRecommend(String json) {
        // Expects a JSON array of objects that each carry NewsID, title, ClassID, ClassCn, IsPic,
        // Pic, IsAtlas and Url. A missing or mistyped key throws JSONException, and since the
        // catch sits outside the loop, parsing stops there and the items added so far are
        // returned. Null or empty input gives an empty list.
        ArrayList<News_list> list = new ArrayList<News_list>();
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONArray jsonArray = new JSONArray(json);
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Only the fields read below are set; itemType is not computed and stays
                    // TYPE_TEXT unless a caller sets it.
                    News_list l_list = new News_list();
                    JSONObject json_one = jsonArray.getJSONObject(i);
                    l_list.newsID = json_one.getString("NewsID");
                    l_list.title = json_one.getString("title");
                    l_list.ClassID = json_one.getString("ClassID");
                    l_list.ClassCn = json_one.getString("ClassCn");
                    l_list.IsPic = json_one.getInt("IsPic");
                    l_list.pic = json_one.getString("Pic");
                    l_list.IsAtlas = json_one.getInt("IsAtlas");
                    l_list.Url = json_one.getString("Url");
                    // mjz is optional; when present it must be a JSON object, which is
                    // re-serialized and mapped to Witness through GsonUtils.
                    if (json_one.has("mjz") && !TextUtils.isEmpty((json_one.getJSONObject("mjz")).toString())) {
                        l_list.witness = GsonUtils.fromLocalJson((json_one.getJSONObject("mjz")).toString(), Witness.class);
                    }
                    list.add(l_list);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return list;

    }

    /**
     * Replaces the cached rows of one column: every row whose stored ColId equals columnId is
     * deleted, then list is inserted. Matching uses the stored ColId, not the argument, so
     * inserted items are found by a later call only if their own ColId equals columnId. An empty
     * columnId does nothing; a null or empty list only clears the column.
     */
    public static void saveData(List<News_list> list, String columnId) {
        if (!TextUtils.isEmpty(columnId)) {
            RuntimeExceptionDao<News_list, String> dao = NewsDBHelper.getInstance(BaseApplication.INSTANCE).getCachedDao(News_list.class);
            List<News_list> list_tmp = dao.queryForEq("ColId", columnId);
            if (list_tmp != null && list_tmp.size() > 0) {
                dao.delete(list_tmp);
            }
            if (list != null && list.size() > 0) {
                dao.create(list);
            }
        }
    }

    /**
     * 用于判断item内容是否发生变化
     */
    public boolean equals(News_list list_Item) {
        // Overloads rather than overrides Object.equals, so it runs only when the argument's
        // static type is News_list or a subclass; collections calling equals(Object) do not reach
        // it. Strings compare case-insensitively through isFieldEqual, and fields left out, such
        // as id, support, zt and pushtime, do not count as a change.
        return isFieldEqual(newsID, list_Item.newsID)
                && isFieldEqual(title, list_Item.title)
                && isFieldEqual(ColId, list_Item.ColId)
                && isFieldEqual(ClassID, list_Item.ClassID)
                && isFieldEqual(ClassCn, list_Item.ClassCn)
                && isFieldEqual(absContent, list_Item.absContent)
                && reply == list_Item.reply//显示回复数量
                && isFieldEqual(replynumber, list_Item.replynumber)//留言数
                && PublishTime == list_Item.PublishTime
                && isFieldEqual(pic, list_Item.pic)
                && IsPic == list_Item.IsPic
                && IsAtlas == list_Item.IsAtlas
                && isFieldEqual(Url, list_Item.Url)
                && isFieldEqual(biaoqian, list_Item.biaoqian)// 标签
                && itemType == list_Item.itemType//不同新闻展示布局的类型
                && IsBigPic == list_Item.IsBigPic//是否有大图加载
                && isFieldEqual(BigPic, list_Item.BigPic)//大图链接
                && tnum == list_Item.tnum//图集中的新闻条数
                && isFieldEqual(ImageUrl1, list_Item.ImageUrl1)//图集中的图片链接
                && isFieldEqual(ImageUrl2, list_Item.ImageUrl2)
                && isFieldEqual(ImageUrl3, list_Item.ImageUrl3)
                && flag == list_Item.flag//专题高亮 flag 状态。
                && isFieldEqual(show, list_Item.show)//专题头图
                && isFieldEqual(video, list_Item.video)//视频
                && from == list_Item.from
                && isFieldEqual(titleTag, list_Item.titleTag)
                && isFieldEqual(titleTagColor, list_Item.titleTagColor)
                && isFieldEqual(adTag, list_Item.adTag)
                && isad==list_Item.isad
                && showchannelname == list_Item.showchannelname

                ;
    }

    /**
     * Two nulls match and a single null never does; otherwise case is ignored. Example: ("Abc",
     * "aBC") is true, while (null, "") and ("", null) are false.
     */
    private boolean isFieldEqual(String field1, String field2) {
        if (field1 == null && field2 == null) {
            return true;
        }
        if (field1 == null || !field1.equalsIgnoreCase(field2)) {
            return false;
        }
        return true;
    }


    @Override
    public int getItemType() {
        return this.itemType;
    }

    public BaseRouter getRouter() {
        BaseRouter baseRouter = new BaseRouter();
        // The witness object travels to the router as JSON text.
        if (witness != null) {
            baseRouter.witnessJson = GsonUtils.toJson(witness);
        }
        baseRouter.isAtlas = this.IsAtlas;
        baseRouter.title = this.title;
        baseRouter.newsId = this.newsID;
        baseRouter.classId = this.ClassID;
        // Parsed only when ColId is non-empty, and then a non-numeric ColId makes Integer.parseInt
        // throw NumberFormatException out of getRouter; an empty ColId leaves columnId unset here.
        if (!TextUtils.isEmpty(this.ColId)) {
            baseRouter.columnId = Integer.parseInt(this.ColId);
        }
        baseRouter.url = this.Url;
        baseRouter.smallPicUrl = this.pic;
        baseRouter.absContent = this.absContent;
        baseRouter.flag = this.flag;
        baseRouter.IsBigPic = this.IsBigPic;
        baseRouter.BigPic = this.BigPic;
        baseRouter.zt = this.zt;
        baseRouter.from = from;
        baseRouter.publishTime = this.PublishTime;
        baseRouter.classCn = this.ClassCn;
        baseRouter.didForAiRefresh = this.didForAiRefresh;
        baseRouter.isWZ = isWz;
        return baseRouter;
    }

    public void setListItemType(int listItemType) {
        itemType = listItemType;
    }

    /**
     * 查看人民号用户主页传入的收藏类型分不了，new一个单独出来
     * 传入isBigPic=1,isAtlas不好用
     */
    public static int getFavItemType(int isAtlas, int isBigPic, int isPic) {
        // Stays -1 when no branch matches, including a text-like isAtlas whose isPic is neither 0
        // nor 1.
        int type = -1;
        // isBigPic wins over every isAtlas value. Unlike setNewsItemType, isAtlas 99 lands in the
        // text/thumbnail branch and 20 maps to TYPE_TOPIC (7). Example: isAtlas 99, isBigPic 0,
        // isPic 1 gives TYPE_THUMB (1); isAtlas 2, isBigPic 1 gives TYPE_BIGIMG (5).
        if (isBigPic == 1) {//大图
            type = News_list.TYPE_BIGIMG;

        } else if (isAtlas == 2) {//专题
            type = News_list.TYPE_SUB;

        } else if (isAtlas == TYPE_TEXT || isAtlas == 6 || isAtlas == 9 || isAtlas == 10 || isAtlas == 13 || isAtlas == 14 || isAtlas == 99) {
            if (isPic == TYPE_TEXT) {//无头图
                type = News_list.TYPE_TEXT;
            } else if (isPic == TYPE_THUMB) {//有图
                type = News_list.TYPE_THUMB;
            }
        } else if (isAtlas == 1) {//图集
            type = News_list.TYPE_ATLAS;
        } else if (isAtlas == 20) {//题行新闻列表
            type = News_list.TYPE_TOPIC;
        } else if (isAtlas == TYPE_GCDT) {//广场达人
            type = News_list.TYPE_GCDT;
        } else if (isAtlas == TYPE_MAIN_EDITOR_RECOMMEND) { //主编推荐
            type = News_list.TYPE_MAIN_EDITOR_RECOMMEND;
        } else if (isAtlas == TYPE_BANNER) {//轮播图
            type = News_list.TYPE_BANNER;
        }  else if (isAtlas == TYPE_LOCAL_LEADER_FOR_AI_MODEL) {//本地领导（AI）模版
            type = News_list.TYPE_LOCAL_LEADER_FOR_AI_MODEL;
        }else if (isAtlas == TYPE_24_HOURS) {//24小时
            type = News_list.TYPE_24_HOURS;
        } else if (isAtlas == News_list.TYPE_CITY_RECOMMEND) {   //市委推荐（新闻list、详情频道推荐）
            type = News_list.TYPE_CITY_RECOMMEND;
        } else if (isAtlas == News_list.TYPE_NEW_AD) {  //模版广告
            type = News_list.TYPE_NEW_AD;
        } else if (isAtlas == TYPE_HEADLINE_NEWS) {  //头条新闻
            type = News_list.TYPE_HEADLINE_NEWS;
        }
        return type;
    }
}
