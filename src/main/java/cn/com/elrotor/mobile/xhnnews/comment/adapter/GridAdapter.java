/*
 * Backs a GridView of image URLs. Each cell loads its URL with Glide, except that an empty string
 * in the last position is drawn as an add-picture button. With isDeletable set, cells that load an
 * image also show a delete icon.
 */
package cn.com.elrotor.mobile.xhnnews.comment.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.com.elrotor.mobile.base.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * GridView图片的适配器
 */
public class GridAdapter extends BaseAdapter {
    public static final String TAG = GridAdapter.class.getSimpleName();

    private Context context;
    private boolean isDeletable = false;
    private ArrayList<String> items;
    private LayoutInflater inflater;

    public static class ViewHolder {
        public ImageView thumb;
        public ImageView delete;
    }


    public GridAdapter(Context _context, ArrayList<String> _items) {
        // A null list is replaced by an empty one, so getCount starts at 0.
        if (_items == null) {
            items = new ArrayList<String>();
        } else {
            items = _items;
        }
        context = _context;
        inflater = LayoutInflater.from(context);
    }

    public GridAdapter(Activity _context, ArrayList<String> _items, boolean isDeletable) {
        context = _context;
        this.isDeletable = isDeletable;
        inflater = LayoutInflater.from(context);
        if (_items == null) {
            items = new ArrayList<String>();
        } else {
            items = _items;
        }
    }

    public void setItems(ArrayList<String> _items) {
        items = _items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (items != null) {
            return items.size();
        } else {
            return 0;
        }
    }

    @Override
    public String getItem(int position) {
        // Out-of-range positions and null entries both return an empty string.
        if (items.size() > position && items.get(position) != null) {
            return items.get(position);
        } else {
            return "";
        }
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }

    @Override
    @SuppressLint("ViewHolder")
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new cell and ignores convertView, so no earlier cell state carries
        // over.
        ViewHolder holder = new ViewHolder();

        View view = inflater.inflate(R.layout.grid_adapter_item, null);

        holder.thumb = (ImageView) view.findViewById(R.id.imageViewThumb);
        holder.delete = (ImageView) view.findViewById(R.id.iv_del);


        // For example, items ["a.jpg", ""] shows a.jpg at 0 and the add icon at 1. An empty string
        // in any other position shows neither an image nor a delete icon.
        if (items.size() - 1 == position && TextUtils.isEmpty(items.get(position))) {    //倒数最后一个为添加资源的图标
            holder.thumb.setBackgroundResource(R.mipmap.btn_add_pic);
            holder.delete.setVisibility(View.GONE);
        } else {
            String item = getItem(position);
            if (item != null && !"".equals(item)) {
                Glide.with(context).load(item).into(holder.thumb);

                // The delete icon is made visible only on cells that loaded an image.
                if (isDeletable) {
                    holder.delete.setVisibility(View.VISIBLE);
                }
            }
        }
        return view;
    }
}
