/*
 * Builds one row per News_list item, choosing its layout from the item's type and caching its
 * views in a holder stored on the row. Rows are reused only within the same view type, so the
 * holder a reused row carries matches its layout. The adapter reads the list it was given without
 * copying it, and leaves changes to isShow to the listener.
 */
package cn.com.elrotor.mobile.wxhn.news.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elrotor.mobile.wxhn.news.db.News_list;
import cn.com.elrotor.xhncloud.xinningyuan.R;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * A list of news of the older version, a row layout per kind of item (News_list.getItemType()):
 * text, thumbnail (also topics), three pictures (gallery), a big picture (also ads) and video. A
 * row shows its title, its hits and, when the item's isShow is set, its summary; a tap on the
 * summary hides or shows it through the listener.
 */
public class NewsListAdapter extends BaseAdapter {
    private final Context context;
    private final List<News_list> news;
    /**
     * May be null, as NewsListLoader passes it; summary taps then do nothing.
     */
    private final OnShowToggleListener listener;

    public interface OnShowToggleListener {
        void onShowToggle(int position, boolean isShow);
    }

    /**
     * The views every row has.
     */
    public static class RowHolder {
        TextView title;
        TextView summary;
        TextView hits;
    }

    public static class ThumbHolder extends RowHolder {
        public ImageView image;
    }

    public static class SmallImageHolder extends RowHolder {
        public ImageView image;
    }

    public static class AtlasHolder extends RowHolder {
        public ImageView image1;
        public ImageView image2;
        public ImageView image3;
    }

    public static class TopImageHolder extends RowHolder {
        public ImageView image;
    }

    public static class BannerHolder extends RowHolder {
        public ImageView image;
    }

    public static class CoverHolder extends RowHolder {
        public ImageView image;
    }

    public NewsListAdapter(Context context, List<News_list> news, OnShowToggleListener listener) {
        this.context = context;
        this.news = news;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return news == null ? 0 : news.size();
    }

    @Override
    public News_list getItem(int position) {
        return news.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id; NewsListLoader relies on this to index news from a
        // click's id.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // View types run from 0 through TYPE_VIDEO, so this count covers each of them.
        return News_list.TYPE_VIDEO + 1;
    }

    @Override
    public int getItemViewType(int position) {
        int type = news.get(position).getItemType();
        // Types above TYPE_VIDEO fall back to the text layout, so the value stays below
        // getViewTypeCount.
        return type <= News_list.TYPE_VIDEO ? type : News_list.TYPE_TEXT;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final News_list item = news.get(position);
        int type = getItemViewType(position);
        // A non-null convertView has the same view type and therefore already carries the matching
        // holder.
        View view = convertView != null ? convertView : newRow(type, parent);
        RowHolder holder = (RowHolder) view.getTag();
        holder.title.setText(item.Title);
        holder.summary.setText(item.Other1);
        // The summary is shown only when isShow is set and Other1 is not empty.
        holder.summary.setVisibility(item.isShow && !item.Other1.isEmpty() ? View.VISIBLE : View.GONE);
        // Re-attached on each bind so a reused row reports its current position and item.
        holder.summary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Passes the opposite of the current isShow; the item itself is not changed
                    // here.
                    listener.onShowToggle(position, !item.isShow);
                }
            }
        });
        holder.hits.setText(item.hits);
        if (holder instanceof AtlasHolder) {
            load(item.ImageUrl1, ((AtlasHolder) holder).image1);
            load(item.ImageUrl2, ((AtlasHolder) holder).image2);
            load(item.ImageUrl3, ((AtlasHolder) holder).image3);
        } else if (type == News_list.TYPE_BIGIMG || type == News_list.TYPE_AD) {
            // Big-picture and ad rows fall back to SmallPicUrl when BigPic is empty; text rows
            // load no image.
            load(item.BigPic.isEmpty() ? item.SmallPicUrl : item.BigPic, (ImageView) view.findViewById(R.id.list_item_image));
        } else if (type != News_list.TYPE_TEXT) {
            load(item.SmallPicUrl, (ImageView) view.findViewById(R.id.list_item_image));
        }
        return view;
    }

    /**
     * Counts the tap on a row: its item's hits go up by one, and its row shows them.
     */
    public void updateHits(int position, String hits, View row) {
        // TextUtils.isDigitsOnly returns true for "", hence the extra empty check. For example,
        // "41" becomes "42" and "abc" becomes "1"; a digit string beyond the int range makes
        // parseInt throw NumberFormatException.
        int count = TextUtils.isDigitsOnly(hits) && !hits.isEmpty() ? Integer.parseInt(hits) : 0;
        news.get(position).hits = String.valueOf(count + 1);
        // The row may lack a hits view, in which case only the item's value is updated.
        TextView hitsView = row.findViewById(R.id.list_item_hits);
        if (hitsView != null) {
            hitsView.setText(news.get(position).hits);
        }
    }

    private View newRow(int type, ViewGroup parent) {
        RowHolder holder;
        int layout;
        int titleId;
        // Thumb and sub rows share the thumb layout, and ads and big pictures share the big
        // layout. Each layout names its title view differently, so titleId follows the layout.
        switch (type) {
            case News_list.TYPE_THUMB:
                holder = new ThumbHolder();
                layout = R.layout.old_news_item_thumb;
                titleId = R.id.list_item_thumb_title;
                break;
            case News_list.TYPE_SUB:
                holder = new SmallImageHolder();
                layout = R.layout.old_news_item_thumb;
                titleId = R.id.list_item_thumb_title;
                break;
            case News_list.TYPE_ATLAS:
                holder = new AtlasHolder();
                layout = R.layout.old_news_item_atlas;
                titleId = R.id.list_item_atlas_title;
                break;
            case News_list.TYPE_AD:
                holder = new BannerHolder();
                layout = R.layout.old_news_item_big;
                titleId = R.id.list_item_atlas_title;
                break;
            case News_list.TYPE_BIGIMG:
                holder = new TopImageHolder();
                layout = R.layout.old_news_item_big;
                titleId = R.id.list_item_atlas_title;
                break;
            case News_list.TYPE_VIDEO:
                holder = new CoverHolder();
                layout = R.layout.old_news_item_video;
                titleId = R.id.list_item_title;
                break;
            default:
                holder = new RowHolder();
                layout = R.layout.old_news_item_text;
                titleId = R.id.list_item_text_title;
                break;
        }
        View view = LayoutInflater.from(context).inflate(layout, parent, false);
        holder.title = view.findViewById(titleId);
        holder.summary = view.findViewById(R.id.list_item_summary);
        holder.hits = view.findViewById(R.id.list_item_hits);
        // Atlas rows use three other image ids instead, so this lookup goes unused for them.
        ImageView image = view.findViewById(R.id.list_item_image);
        if (holder instanceof ThumbHolder) {
            ((ThumbHolder) holder).image = image;
        } else if (holder instanceof SmallImageHolder) {
            ((SmallImageHolder) holder).image = image;
        } else if (holder instanceof TopImageHolder) {
            ((TopImageHolder) holder).image = image;
        } else if (holder instanceof BannerHolder) {
            ((BannerHolder) holder).image = image;
        } else if (holder instanceof CoverHolder) {
            ((CoverHolder) holder).image = image;
        } else if (holder instanceof AtlasHolder) {
            ((AtlasHolder) holder).image1 = view.findViewById(R.id.list_item_image1);
            ((AtlasHolder) holder).image2 = view.findViewById(R.id.list_item_image2);
            ((AtlasHolder) holder).image3 = view.findViewById(R.id.list_item_image3);
        }
        view.setTag(holder);
        return view;
    }

    private void load(String url, ImageView image) {
        // The same default picture serves as placeholder while loading and as the image shown when
        // loading fails.
        Glide.with(context).load(url).placeholder(R.mipmap.default_pic_bigimg).error(R.mipmap.default_pic_bigimg).into(image);
    }
}
