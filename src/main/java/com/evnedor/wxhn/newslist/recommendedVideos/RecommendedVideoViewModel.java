/*
 * Reads classId, newsId and from out of the saved-state handle when constructed and passes them to
 * each RecommendedVideoModel it creates, so these keys must be in the handle's defaults or saved
 * state; a missing key gives null.
 */
package com.evnedor.wxhn.newslist.recommendedVideos;

import androidx.lifecycle.SavedStateHandle;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel;

public class RecommendedVideoViewModel extends MvvmBaseViewModel<RecommendedVideoModel, BaseViewModel> {
    String classId, newsId, from;
    public RecommendedVideoViewModel(SavedStateHandle handle) {
        classId = handle.get("classId");
        newsId = handle.get("newsId");
        from = handle.get("from");
    }

    /**
     * 创建Model
     */
    @Override
    public RecommendedVideoModel createModel() {
        return new RecommendedVideoModel(classId, newsId, from);
    }
}
