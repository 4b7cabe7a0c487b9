/*
 * Pager adapter that turns each column in the caller's list into a news list fragment created
 * through the router service. FragmentStatePagerAdapter may destroy and recreate pages. Live pages
 * are therefore tracked in a SparseArray keyed by position, filled in instantiateItem and cleared
 * in destroyItem, and getPage reads from that map.
 */
package cn.com.elrotor.mobile.xhnnews.dingyue;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.mobile.base.route.RouteServiceManager;
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list;
import cn.com.elrotor.mobile.common.router.newslist.INewsListFragmentService;
import cn.com.elrotor.mobile.common.router.newslist.NewsListParams;

import java.util.ArrayList;

/**
 * 新闻首页的频道页适配器：每个订阅栏目一页，页面由新闻列表服务创建
 */
public class NewsIndicatorAdapter extends FragmentStatePagerAdapter {
    /**
     * Shared with the caller, who must call notifyDataSetChanged after changing it.
     */
    private final ArrayList<Dingyue_list> data;
    /**
     * 所在底部标签的标题
     */
    private final String mainTitle;
    private final SparseArray<Fragment> pages = new SparseArray<>();

    public NewsIndicatorAdapter(Context context, FragmentManager fm, ArrayList<Dingyue_list> data, String mainTitle) {
        super(fm);
        this.data = data;
        this.mainTitle = mainTitle;
    }

    public ArrayList<Dingyue_list> getData() {
        return data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Called only when the pager needs a new fragment; a fragment restored from saved state
        // does not pass through here.
        Dingyue_list column = data.get(position);
        NewsListParams params = new NewsListParams();
        params.title = column.getTitle();
        // The class id is an int on the column and is passed on as a string.
        params.classId = String.valueOf(column.getClassId());
        params.lbo = column.getLbo();
        params.url = column.url;
        params.pageType = column.class_type;
        params.isHomePage = true;
        params.mainChannelTitle = mainTitle;
        return RouteServiceManager.provide(INewsListFragmentService.class, "/newslist/news_list_fragment_service").createFragment(params);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return data.get(position).getTitle();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The super call may return a restored fragment without calling getItem, so the map is
        // filled here rather than in getItem.
        Object page = super.instantiateItem(container, position);
        pages.put(position, (Fragment) page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removed before the super call, so the map never points at a destroyed page.
        pages.remove(position);
        super.destroyItem(container, position, object);
    }

    /**
     * 已创建的页面，没有创建时返回 null
     */
    public Fragment getPage(ViewPager viewPager, int position) {
        // The pager is only checked for null; pages come from this adapter's own map. Positions
        // that are not currently instantiated return null.
        return viewPager == null ? null : pages.get(position);
    }
}
