/*
 * Reuses TouSuFragment's list, paging and refresh, replacing only loadPage with the index list
 * request.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.fragment;

import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.zhengwu.api.ZhengWuApi;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.WZPackage;

/**
 * 全部问政（首页列表 wz/getindexlists），不按类型和部门筛选
 */
public class XZZWZFragment extends TouSuFragment {

    @Override
    protected void loadPage(int page, NetworkObserver<WZPackage> observer) {
        // Only the page number is sent; the arguments and rtime play no part here.
        ZhengWuApi.getWzIndexList(page, observer);
    }
}
