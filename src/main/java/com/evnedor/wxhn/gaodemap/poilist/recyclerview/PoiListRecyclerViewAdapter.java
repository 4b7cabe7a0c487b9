/*
 * RecyclerView adapter that keeps its own copy of the rows and binds each one into a
 * recyclerview_item_poi binding. setData replaces the whole list and refreshes every row.
 * onBindViewHolder casts each entry to PoiItemModel, so every item passed in must be one.
 */
package com.evnedor.wxhn.gaodemap.poilist.recyclerview;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.common.router.gaodemapservice.PoiItemModel;

import com.evnedor.wxhn.gaodemap.R;
import com.evnedor.wxhn.gaodemap.databinding.RecyclerviewItemPoiBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 周边地点列表，每行一个地点
 */
public class PoiListRecyclerViewAdapter extends RecyclerView.Adapter<PoiListRecyclerViewAdapter.PoiViewHolder> {
    private final List<BaseViewModel> items = new ArrayList<>();

    public void setData(List<BaseViewModel> data) {
        items.clear();
        // Because the rows are copied into this list, later changes to the caller's list are not
        // seen until setData runs again.
        items.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PoiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerviewItemPoiBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.recyclerview_item_poi, parent, false);
        return new PoiViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull PoiViewHolder holder, int position) {
        holder.binding.setItem((PoiItemModel) items.get(position));
        // Running the bindings now, not on the next frame, lets the row be measured with the new
        // item's content.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class PoiViewHolder extends RecyclerView.ViewHolder {
        final RecyclerviewItemPoiBinding binding;

        PoiViewHolder(RecyclerviewItemPoiBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
