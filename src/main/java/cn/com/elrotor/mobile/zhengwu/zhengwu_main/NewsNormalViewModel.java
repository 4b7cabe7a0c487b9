package cn.com.elrotor.mobile.zhengwu.zhengwu_main;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.recyclerview.common.CommonBottomViewModel;

/**
 * Holds one news item's title, type, org and position, plus its bottom-bar model.
 */
public class NewsNormalViewModel extends BaseViewModel {
    public String title;
    public int typeId;
    public String orgId;
    public int position;
    public CommonBottomViewModel bottomViewModel;

    public boolean isSameItem(NewsNormalViewModel newsNormalViewModel) {
        // Calls equals on this item's title and orgId, so both must be non-null; bottomViewModel
        // is not compared.
        return title.equals(newsNormalViewModel.title) && typeId == newsNormalViewModel.typeId && orgId.equals(newsNormalViewModel.orgId) && position == newsNormalViewModel.position;
    }
}
