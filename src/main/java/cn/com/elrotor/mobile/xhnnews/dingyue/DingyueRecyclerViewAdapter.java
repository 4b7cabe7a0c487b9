/*
 * RecyclerView adapter that binds each entry of a caller-owned list to a TitleGridView. Every row
 * gets the same title and channel click listeners. There is a single view type; every item is
 * assumed to be a TitleGridViewModel and is cast when bound.
 */
package cn.com.elrotor.mobile.xhnnews.dingyue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.xhnnews.dingyue.views.TitleGridView;
import cn.com.elrotor.mobile.xhnnews.dingyue.views.TitleGridViewModel;

import java.util.List;

/**
 * 订阅面板的分类列表：每个分类一个 TitleGridView
 */
public class DingyueRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<BaseViewModel> items;
    /**
     * 点击分类标题时的额外回调，可为 null
     */
    private final View.OnClickListener titleClickListener;
    private final AdapterView.OnItemClickListener channelClickListener;

    public DingyueRecyclerViewAdapter(List<BaseViewModel> items, View.OnClickListener titleClickListener,
                                      AdapterView.OnItemClickListener channelClickListener) {
        this.items = items;
        this.titleClickListener = titleClickListener;
        this.channelClickListener = channelClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view is built in code, so its layout params are set here to fill the width;
        // otherwise the layout manager's defaults would apply.
        TitleGridView view = new TitleGridView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // An empty anonymous subclass, because ViewHolder is abstract.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    /**
     * An entry that is not a TitleGridViewModel fails with a ClassCastException here. The
     * listeners are passed on every bind, so a recycled view gets them again.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TitleGridView) holder.itemView).setData((TitleGridViewModel) items.get(position), titleClickListener, channelClickListener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
