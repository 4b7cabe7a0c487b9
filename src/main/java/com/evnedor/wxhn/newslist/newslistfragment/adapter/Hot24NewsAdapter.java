/*
 * Chooses an item view for each hot-24 news model from its class and flags, builds the matching
 * custom view, and copies adapter-level mode flags into the model before binding. Normal,
 * big-picture and video models each get their own type. When showTopCity is on, normal models
 * marked isTopCityView become city views, and position 0 gets a separate type so its CityNewsView
 * is built with the two-argument constructor. Every created view is full width with wrap-content
 * height, and other models or types fall back to the parent adapter.
 */
package com.evnedor.wxhn.newslist.newslistfragment.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.recyclerview.BaseViewHolder;

import com.evnedor.wxhn.newslist.newslistfragment.views.hot24newsviews.CityNewsView;
import com.evnedor.wxhn.newslist.newslistfragment.views.hot24newsviews.Hot24BigPicView;
import com.evnedor.wxhn.newslist.newslistfragment.views.hot24newsviews.Hot24BigPicViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.hot24newsviews.Hot24NewsNormalView;
import com.evnedor.wxhn.newslist.newslistfragment.views.hot24newsviews.Hot24NewsNormalViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.hot24newsviews.Hot24NewsViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.hot24newsviews.Hot24VideoView;
import com.evnedor.wxhn.newslist.newslistfragment.views.hot24newsviews.Hot24VideoViewModel;

import java.util.List;

public class Hot24NewsAdapter extends NewsListRecyclerViewAdapter {
    /**
     * Type ids 99 to 103 are checked before the parent factory in onCreateViewHolder, so any
     * parent type with one of these values would be built as this adapter's view.
     */
    private static final int VIEW_TYPE_TOP_CITY = 100;
    private static final int VIEW_TYPE_NORMAL = 101;
    private static final int VIEW_TYPE_BIG_PIC = 102;
    private static final int VIEW_TYPE_VIDEO = 103;
    private static final int VIEW_TYPE_TOP_CITY_FIRST = 99;
    /**
     * Set only by the three-argument constructor; while false, isTopCityView is ignored and such
     * models render as normal items.
     */
    private boolean showTopCity=false;

    public Hot24NewsAdapter(List<BaseViewModel> data) {
        super(data);
    }

    /**
     * cityMode is copied into each Hot24NewsViewModel at bind time; appendingCity enables the
     * top-city view types.
     */
    public Hot24NewsAdapter(List<BaseViewModel> data, boolean cityMode, boolean appendingCity) {
        super(data);
        this.cityMode = cityMode;
        this.showTopCity=appendingCity;
    }

    private boolean cityMode = false;

    @Override
    public int getItemViewType(int position) {
        if (data.get(position) instanceof Hot24NewsNormalViewModel) {
            if(data.get(position).isTopCityView){
                // Giving the first row its own type keeps RecyclerView from recycling its holder
                // into a later city row, or a later row's holder into it.
                if (position == 0&&showTopCity) {
                    return VIEW_TYPE_TOP_CITY_FIRST;
                } else if ((position > 0 || position < 9)&&showTopCity) {
                    return VIEW_TYPE_TOP_CITY;
                }
            }
            return VIEW_TYPE_NORMAL;
        } else if (data.get(position) instanceof Hot24BigPicViewModel) {
            return VIEW_TYPE_BIG_PIC;
        } else if (data.get(position) instanceof Hot24VideoViewModel) {
            return VIEW_TYPE_VIDEO;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Binds for positions at or past data.size() are ignored and leave the holder showing its
        // previous content.
        if (data != null && position < data.size()) {
            // The flag is set on the model, not the view, and nothing here clears it.
            if (holder.itemView instanceof CityNewsView) {
                // mark the model as shown inside a city view
                ((Hot24NewsViewModel)data.get(position)).isInCityView = true;
            }
            // Video views get their adapter position on every bind because a recycled holder may
            // now sit at a different position.
            if (holder.itemView instanceof Hot24VideoView) {
                ((Hot24VideoView) holder.itemView).setPositionInRecyclerView(position);
            }
            // Reapplied on each bind so the model reflects this adapter's cityMode.
            if (data.get(position) instanceof Hot24NewsViewModel) {
                ((Hot24NewsViewModel)data.get(position)).isCityMode = cityMode;
            }
            holder.bind(data.get(position));
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        // With null or empty data, every type goes to the parent adapter's factory.
        if (data != null && data.size() > 0) {
            if (viewType==VIEW_TYPE_TOP_CITY_FIRST){
                CityNewsView view = new CityNewsView(parent.getContext(),true);
                view.setLayoutParams(lp);
                return new BaseViewHolder(view);
            }else if (viewType == VIEW_TYPE_TOP_CITY) {
                CityNewsView view = new CityNewsView(parent.getContext());
                view.setLayoutParams(lp);
                return new BaseViewHolder(view);
            } else if (viewType == VIEW_TYPE_NORMAL) {
                Hot24NewsNormalView view = new Hot24NewsNormalView(parent.getContext());
                view.setLayoutParams(lp);
                return new BaseViewHolder(view);
            } else if (viewType == VIEW_TYPE_BIG_PIC) {
                Hot24BigPicView view = new Hot24BigPicView(parent.getContext());
                view.setLayoutParams(lp);
                return new BaseViewHolder(view);
            } else if (viewType == VIEW_TYPE_VIDEO) {
                Hot24VideoView view = new Hot24VideoView(parent.getContext());
                view.setLayoutParams(lp);
                return new BaseViewHolder(view);
            }
        }
        return super.onCreateViewHolder(parent, viewType);
    }
}
