/*
 * Binding is a single call: bind hands the row's view model to the item view, which does its own
 * drawing.
 */
package cn.com.elrotor.mobile.base.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.customview.IView;

/**
 * 列表项的 ViewHolder，项视图是一个 IView
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The cast is unchecked: bind assumes itemView was created as an IView, and a view of any
     * other class throws ClassCastException here.
     */
    @SuppressWarnings("unchecked")
    public void bind(BaseViewModel viewModel) {
        ((IView<BaseViewModel>) itemView).setData(viewModel);
    }
}
