/*
 * State of one category in the subscribe panel, read by TitleGridView: channels feeds its grid,
 * isExpand starts open, and selected drives the title's look.
 */
package cn.com.elrotor.mobile.xhnnews.dingyue.views;

import androidx.databinding.ObservableBoolean;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list;

import java.util.List;

/**
 * 订阅面板中的一个分类：分类名和其中尚未订阅的栏目
 */
public class TitleGridViewModel extends BaseViewModel {
    /**
     * 分类名，即栏目的 type
     */
    public String type;
    public List<Dingyue_list> channels;
    /**
     * 是否展开显示栏目
     */
    public ObservableBoolean isExpand = new ObservableBoolean(true);
    /**
     * 左侧分类列表当前选中的是否是这一分类
     */
    public ObservableBoolean selected = new ObservableBoolean(false);
}
