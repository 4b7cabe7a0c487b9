/*
 * Display data for one topic row: its title and a ready-made discussion count text.
 */
package cn.com.elrotor.mobile.xiangwen.common.huatiview;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

/**
 * 话题列表项
 */
public class HuatiViewModel extends BaseViewModel {
    public String title;
    /**
     * 如“12讨论”
     */
    public String discussText;
}
