/*
 * Adapts a list of item view models for a RecyclerView of recommended videos: VideoViewModel items
 * get a VideoView row and everything else gets a NewsNormalView row. updateItems swaps in the
 * whole list and redraws every row, and binding marks each video item as a recommended one and
 * tells its view its position.
 */
package com.evnedor.wxhn.newslist.recommendedVideos.views;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.recyclerview.BaseViewHolder;
import cn.com.elrotor.mobile.common.router.newslist.NewsListAdapter;

import com.evnedor.wxhn.newslist.newslistfragment.views.newsnormal.NewsNormalView;
import com.evnedor.wxhn.newslist.newslistfragment.views.video.VideoView;
import com.evnedor.wxhn.newslist.newslistfragment.views.video.VideoViewModel;

import java.util.ArrayList;
import java.util.List;

public class MyRecommendedVideoRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> implements NewsListAdapter {
    private static final int VIEW_TYPE_VIDEO = 1;

    public List<BaseViewModel> dataList = new ArrayList<>();

    @Override
    public int getItemViewType(int position) {
        // Any non-video model maps to -1, which onCreateViewHolder treats as the default news row.
        if (dataList.get(position) instanceof VideoViewModel) {
            return VIEW_TYPE_VIDEO;
        } else {
            return -1;
        }
    }

    /**
     * 根据位置获取viewModel
     */
    public BaseViewModel getItem(int position) {
        // Returns null instead of throwing for a null list or a position outside 0 to size - 1.
        if (dataList == null) {
            return null;
        } else if (!dataList.isEmpty() && dataList.size() > position && position >= 0) {
            return dataList.get(position);
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (dataList != null && position < dataList.size() && holder != null) {
            if (dataList.get(position) instanceof VideoViewModel) {
                VideoViewModel videoNewsViewModel = ((VideoViewModel) dataList.get(position));
                // Set before bind so the view already sees the flag while binding.
                videoNewsViewModel.isRecommendedVideo = true;
            }
            holder.bind(dataList.get(position));
            View view = holder.itemView;
            // Only video rows are told their adapter position.
            if (view instanceof VideoView) {
                ((VideoView) view).setPositionInRecyclerView(position);
            }
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_VIDEO) {
            return new BaseViewHolder(new VideoView(parent.getContext(), false));
        }//创建默认布局视图
        return new BaseViewHolder(new NewsNormalView(parent.getContext()));
    }

    @Override
    public void updateItems(List<BaseViewModel> items) {
        // The caller's list is kept as is and may be null; getItemCount then reports 0 and no row
        // is bound.
        dataList = items;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return dataList != null && dataList.size() > 0 ? dataList.size() : 0;
    }
}
