package com.evnedor.wxhn.newslist.newslistfragment.utils;

import android.text.TextUtils;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.common.db.tables.News_list;

import com.evnedor.wxhn.newslist.newslistfragment.views.newsnormal.NewsNormalViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 把新闻数据转换成列表项的 view model
 */
public class NewsListConverterUtil {

    /**
     * @param classId 新闻所在的栏目，用于没有栏目的新闻
     */
    public static List<BaseViewModel> toViewModelList(List<? extends News_list> newsList, String classId) {
        List<BaseViewModel> viewModels = new ArrayList<>();
        if (newsList == null) {
            return viewModels;
        }
        for (News_list news : newsList) {
            if (TextUtils.isEmpty(news.ColId) && !TextUtils.isEmpty(classId)) {
                news.ColId = classId;
            }
            NewsNormalViewModel viewModel = new NewsNormalViewModel();
            viewModel.title = news.title;
            viewModel.imageUrl = news.pic;
            viewModel.source = news.ClassCn;
            viewModel.router = news.getRouter();
            viewModels.add(viewModel);
        }
        return viewModels;
    }
}
