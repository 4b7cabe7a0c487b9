/*
 * Model for ListcardView; items are cast to ReWenViewModel when shown, and updateTip starts as an
 * empty string, so the tip row stays hidden until it is set.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.listcard;

import androidx.databinding.ObservableField;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻卡片（如 28：24小时热闻）：标题和其中的新闻，updateTip 是卡片底部的更新提示
 */
public class ListcardViewModel extends BaseViewModel {
    public int type;
    public String title;
    public List<BaseViewModel> items = new ArrayList<>();
    public ObservableField<String> updateTip = new ObservableField<>("");
}
