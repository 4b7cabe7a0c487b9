/*
 * Fragment that always shows the empty state. It builds a FrameLayout holding one full-size plain
 * View and hands that view to the base class's tips handling.
 */
package com.evnedor.wxhn.gaodemap.poilist.local;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.elrotor.mobile.base.fragment.BaseFragment;

/**
 * 本地商家（search_id）的地点列表。这一版的代码中没有它的数据来源，只显示空页面
 */
public class LocalPoiListFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout content = new FrameLayout(inflater.getContext());
        View list = new View(inflater.getContext());
        content.addView(list, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The action passed to initTips only calls showEmpty again, so whatever triggers it leaves
        // the page empty.
        initTips(list, () -> showEmpty());
        showEmpty();
        return content;
    }
}
