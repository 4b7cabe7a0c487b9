/*
 * Public fields of one reporter action entry: id, type and url, the text fields, and three
 * separate image slots.
 */
package cn.com.elrotor.mobile.xiangwen.reporteraction.views.itemview;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

/**
 * 记者行动的一条
 */
public class ReporterActionRecyclerViewItemViewModel extends BaseViewModel {
    public String id;
    public String type;
    public String url;
    public String title;
    public String content;
    public String time;
    public String source;
    public String image1;
    public String image2;
    public String image3;
}
