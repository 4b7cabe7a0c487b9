/*
 * View model whose four string fields start as empty strings rather than null.
 */
package cn.com.elrotor.mobile.common.router.gaodemapservice;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

/**
 * 周边搜索的一处地点：名称、地址、电话和图片（fax）
 */
public class PoiItemModel extends BaseViewModel {
    public String title = "";
    public String officel = "";
    public String tel = "";
    public String fax = "";
}
