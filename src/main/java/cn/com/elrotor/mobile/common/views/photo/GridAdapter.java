/*
 * Backs a grid of chosen photo paths, loading each one with Glide, and draws a null or empty path
 * as the add-photo tile. setData swaps in a whole new list and tells the grid to redraw.
 */
package cn.com.elrotor.mobile.common.views.photo;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.com.elrotor.mobile.common.R;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 已选照片的宫格；路径为空的一格是“添加照片”
 */
public class GridAdapter extends BaseAdapter {
    private final Context context;
    private List<String> paths;

    public GridAdapter(Context context, List<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    /**
     * The list is kept by reference, so a caller that changes it later must call setData or
     * notifyDataSetChanged again.
     */
    public void setData(List<String> paths) {
        this.paths = paths;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views are cast straight to ImageView, so the item layout's root must be an
        // ImageView.
        ImageView view = convertView != null ? (ImageView) convertView
                : (ImageView) LayoutInflater.from(context).inflate(R.layout.item_publish_photo, parent, false);
        String path = paths.get(position);
        if (TextUtils.isEmpty(path)) {
            view.setImageResource(R.drawable.publish_add_photo);
        } else {
            Glide.with(context).load(path).into(view);
        }
        return view;
    }
}
