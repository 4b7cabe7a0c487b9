/*
 * Contract for an adapter that takes a new list of view models through updateItems.
 */
package cn.com.elrotor.mobile.common.router.newslist;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

import java.util.List;

public interface NewsListAdapter {
    void updateItems(List<BaseViewModel> viewModelList);
}
