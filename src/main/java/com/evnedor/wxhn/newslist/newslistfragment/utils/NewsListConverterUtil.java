/*
 * Turns News_list rows into list-item view models for the news adapters. toViewModelList maps each
 * row through toViewModel, which fills a missing column id from the caller, picks a builder by
 * itemType, then stamps the router and the row's JSON on whatever it built. toHot24ViewModelList
 * does the same for the 24-hour list, with its own three item types and a date group tag. The
 * private builders copy fields from the row, or from its child rows for banners, cards and editor
 * banners.
 */
package com.evnedor.wxhn.newslist.newslistfragment.utils;

import android.text.TextUtils;

import cn.com.elrotor.mobile.base.customview.BaseRouter;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.recyclerview.common.CommonBottomViewModel;
import cn.com.elrotor.mobile.base.util.GsonUtils;
import cn.com.elrotor.mobile.common.beans.NewsListBean;
import cn.com.elrotor.mobile.common.db.tables.News_ad;
import cn.com.elrotor.mobile.common.db.tables.News_list;
import cn.com.elrotor.mobile.common.utils.DateUtil;

import com.evnedor.wxhn.newslist.newslistfragment.views.banner.BannerViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.editorbanner.EditorBannerItemViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.editorbanner.EditorBannerViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.hot24newsviews.Hot24BigPicViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.hot24newsviews.Hot24NewsNormalViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.hot24newsviews.Hot24NewsViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.hot24newsviews.Hot24VideoViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.listcard.ListcardViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.newsnormal.NewsNormalViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.rewen.ReWenViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.video.VideoViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 把新闻数据转换成列表项的 view model：按新闻的布局类型（News_list.itemType）选择列表项
 */
public class NewsListConverterUtil {

    /**
     * @param classId 新闻所在的栏目，用于没有栏目的新闻
     */
    public static List<BaseViewModel> toViewModelList(List<? extends News_list> newsList, String classId) {
        List<BaseViewModel> viewModels = new ArrayList<>();
        // A null list gives an empty list, never null.
        if (newsList == null) {
            return viewModels;
        }
        for (News_list news : newsList) {
            viewModels.add(toViewModel(news, classId));
        }
        return viewModels;
    }

    public static BaseViewModel toViewModel(News_list news, String classId) {
        // Changes the row itself, so the JSON written below carries the filled column id; a row
        // that already has one keeps it.
        if (TextUtils.isEmpty(news.ColId) && !TextUtils.isEmpty(classId)) {
            news.ColId = classId;
        }
        BaseViewModel viewModel;
        switch (news.itemType) {
            case News_list.TYPE_BANNER:
                viewModel = toBanner(news);
                break;
            case News_list.TYPE_24_HOURS:
                viewModel = toListcard(news);
                break;
            case News_list.TYPE_MAIN_EDITOR_RECOMMEND:
                viewModel = toEditorBanner(news);
                break;
            case News_list.TYPE_VIDEO:
                viewModel = toVideo(news);
                break;
            default:
                // Any itemType not listed above becomes a normal news item.
                viewModel = toNewsNormal(news, new NewsNormalViewModel());
        }
        // Set after the switch so that every branch gets the router and the JSON.
        viewModel.router = news.getRouter();
        viewModel.newsListString = GsonUtils.toJson(news);
        return viewModel;
    }

    /**
     * 24小时新闻：按发布日分组，大图、视频和普通新闻各用一种列表项
     */
    public static List<BaseViewModel> toHot24ViewModelList(List<? extends News_list> newsList, String classId) {
        List<BaseViewModel> viewModels = new ArrayList<>();
        for (News_list news : newsList) {
            if (TextUtils.isEmpty(news.ColId) && !TextUtils.isEmpty(classId)) {
                // Same column fill as toViewModel, done before the JSON below is written.
                news.ColId = classId;
            }
            Hot24NewsViewModel viewModel;
            if (news.itemType == News_list.TYPE_VIDEO) {
                viewModel = new Hot24VideoViewModel();
            } else if (news.itemType == News_list.TYPE_BIGIMG) {
                viewModel = new Hot24BigPicViewModel();
            } else {
                viewModel = new Hot24NewsNormalViewModel();
            }
            // All three item types get title, image, source and bottom view from toNewsNormal;
            // big-image rows then replace the image with BigPic.
            toNewsNormal(news, viewModel);
            if (news.itemType == News_list.TYPE_BIGIMG) {
                viewModel.imageUrl = news.BigPic;
            }
            // Items published on the same relative day get the same group tag.
            viewModel.groupTag = DateUtil.formatDateWithRelativeDay(news.PublishTime);
            viewModel.location = news.location;
            // A row with a non-empty location is marked as a top-city item.
            viewModel.isTopCityView = !TextUtils.isEmpty(news.location);
            viewModel.router = news.getRouter();
            viewModel.newsListString = GsonUtils.toJson(news);
            viewModels.add(viewModel);
        }
        return viewModels;
    }

    private static NewsNormalViewModel toNewsNormal(News_list news, NewsNormalViewModel viewModel) {
        // Appended rather than assigned; each call gets a fresh view model, so the title starts
        // empty.
        viewModel.title.append(news.title);
        viewModel.imageUrl = news.pic;
        viewModel.source = news.ClassCn;
        viewModel.bottomViewModel = new CommonBottomViewModel();
        viewModel.bottomViewModel.source = news.ClassCn;
        viewModel.bottomViewModel.time = DateUtil.formatSmartDateTime(news.PublishTime);
        return viewModel;
    }

    /**
     * 轮播图：每页一条新闻
     */
    private static BannerViewModel toBanner(News_list news) {
        BannerViewModel viewModel = new BannerViewModel();
        if (news.bannerData != null) {
            for (NewsListBean.NewsItem item : news.bannerData) {
                // Each banner entry is parsed into a fresh News_list that takes the parent's
                // ColId.
                News_list page = News_list.parseNewsItem(new News_list(), item, news.ColId, false);
                News_ad ad = new News_ad();
                // A newsID that is not numeric, or is null, becomes 0 through toInt.
                ad.adID = toInt(page.newsID);
                ad.ADName = page.title;
                ad.spannableTitle.append(page.title);
                // Prefers BigPic and falls back to pic when BigPic is empty or null.
                ad.ImgUrl = TextUtils.isEmpty(page.BigPic) ? page.pic : page.BigPic;
                ad.LinkUrl = page.Url;
                ad.ADType = String.valueOf(page.IsAtlas);
                ad.classid = page.ClassID;
                ad.classCn = page.ClassCn;
                ad.publishTime = page.PublishTime;
                viewModel.getItems().add(ad);
            }
        }
        return viewModel;
    }

    /**
     * 新闻卡片，如 24小时热闻（28）
     */
    private static ListcardViewModel toListcard(News_list news) {
        ListcardViewModel viewModel = new ListcardViewModel();
        viewModel.type = news.IsAtlas;
        viewModel.title = news.title;
        if (news.data != null) {
            // Each child becomes a ReWenViewModel wrapping a normal item; children get a router
            // but no column fill and no JSON.
            for (News_list child : news.data) {
                ReWenViewModel item = new ReWenViewModel();
                item.newsNormalViewModel = toNewsNormal(child, new NewsNormalViewModel());
                item.router = child.getRouter();
                viewModel.items.add(item);
            }
        }
        return viewModel;
    }

    /**
     * 主编推荐：轮播显示其中的新闻
     */
    private static EditorBannerViewModel toEditorBanner(News_list news) {
        EditorBannerViewModel viewModel = new EditorBannerViewModel();
        if (news.data != null) {
            for (News_list child : news.data) {
                // Each child gets its own router and JSON; the parent row's are set afterwards by
                // toViewModel.
                EditorBannerItemViewModel item = new EditorBannerItemViewModel();
                item.title.append(child.title);
                item.picUrl = child.pic;
                item.newsId = child.newsID;
                item.classCn = child.ClassCn;
                item.location = child.location;
                item.tag = child.biaoqian;
                item.secondLabel = child.adTag;
                item.router = child.getRouter();
                item.newsListString = GsonUtils.toJson(child);
                viewModel.getItems().add(item);
            }
        }
        return viewModel;
    }

    /**
     * 打开这条新闻的跳转
     */
    public static BaseRouter toRouter(News_list news) {
        // The same router that toViewModel assigns.
        return news.getRouter();
    }

    private static VideoViewModel toVideo(News_list news) {
        VideoViewModel viewModel = new VideoViewModel();
        viewModel.id = news.newsID;
        viewModel.title = news.title;
        // Same image fallback as the banner: BigPic if set, otherwise pic.
        viewModel.pic = TextUtils.isEmpty(news.BigPic) ? news.pic : news.BigPic;
        viewModel.ClassID = news.ClassID;
        viewModel.ClassCn = news.ClassCn;
        viewModel.publish_time = news.PublishTime;
        viewModel.videoPackage = news.videoPackage;
        viewModel.IsAtlas = news.IsAtlas;
        viewModel.url = news.Url;
        viewModel.ClassIcon = news.ClassIcon;
        viewModel.support = news.support;
        return viewModel;
    }

    private static int toInt(String text) {
        try {
            // For example, "123" gives 123, while "abc" or null gives 0, since parseInt throws
            // NumberFormatException for both.
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
