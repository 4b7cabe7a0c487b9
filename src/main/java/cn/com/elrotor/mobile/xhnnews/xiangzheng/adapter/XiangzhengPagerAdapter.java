/*
 * Builds the pages of a tabbed Xiangzheng screen: the leader list first, then a news list for one
 * subscription read from the local database, then a topic news list with a hardcoded class id for
 * every later position. The FragmentPagerItems list only supplies the page count and the tab
 * titles; getItem chooses the fragments by position. Like the other pager adapters, it keeps weak
 * references to attached fragments so getPage can reach a live one.
 */
package cn.com.elrotor.mobile.xhnnews.xiangzheng.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.com.elrotor.mobile.base.route.RouteServiceManager;
import cn.com.elrotor.mobile.common.db.NewsDBHelper;
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list;
import cn.com.elrotor.mobile.common.router.newslist.INewsListFragmentService;
import cn.com.elrotor.mobile.common.router.newslist.NewsListParams;
import cn.com.elrotor.mobile.common.router.newslist.NewsListType;
import cn.com.elrotor.mobile.xhnnews.xiangzheng.LeaderFragment;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.lang.ref.WeakReference;

public class XiangzhengPagerAdapter extends FragmentStatePagerAdapter {
    private final FragmentPagerItems pagerItems;
    private Dingyue_list subscription;
    private final SparseArrayCompat<WeakReference<Fragment>> pageRefs;
    private Context context;
    /**
     * Passed to LeaderFragment as the "goTop" argument; the three-argument constructor leaves it
     * true.
     */
    private boolean goTop = true;

    public XiangzhengPagerAdapter(Context context, FragmentManager fm, FragmentPagerItems pages, boolean goTop) {
        super(fm);
        this.pagerItems = pages;
        this.goTop = goTop;
        this.context = context;
        pageRefs = new SparseArrayCompat<>(pages.size());
    }

    public XiangzhengPagerAdapter(Context context, FragmentManager fm, FragmentPagerItems pages) {
        super(fm);
        this.pagerItems = pages;
        this.context = context;
        pageRefs = new SparseArrayCompat<>(pages.size());
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        pageRefs.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return pagerItems.size();
    }

    @Override
    public Fragment getItem(int position) {


        // Position 0 is always the leader list, whatever item sits first in pagerItems, so the tab
        // order there must match this mapping.
        if (position == 0) {
            LeaderFragment fragment = LeaderFragment.newInstance();
            Bundle bundle = new Bundle();
            bundle.putBoolean("goTop", goTop);
            fragment.setArguments(bundle);
            return fragment;
        } else if (position == 1)
        {
            // The result is dereferenced without a check, so the subscription with this id must
            // already be stored before this page is built; it is also kept in the subscription
            // field, which each call overwrites.
            subscription = NewsDBHelper.findDingyueById(2637);
            NewsListParams params = new NewsListParams();
            params.title = subscription.getTitle();
            params.classId = String.valueOf(subscription.getClassId());
            params.lbo = String.valueOf(subscription.getLbo());
            params.type = NewsListType.News.getValue();
            return RouteServiceManager.provide(INewsListFragmentService.class, "/newslist/news_list_fragment_service").createFragment(params);

        }
        else {

            // Every position from 2 up gets this same topic list, so a pagerItems list longer than
            // three would repeat it.
            NewsListParams params = new NewsListParams();
            params.title = "专题";
            params.classId = "6210";
            params.type = NewsListType.News.getValue();
            return RouteServiceManager.provide(INewsListFragmentService.class, "/newslist/news_list_fragment_service").createFragment(params);
        }
    }

    public Fragment getPage(int position) {
        WeakReference<Fragment> weakRefItem = pageRefs.get(position);
        return weakRefItem != null
                ? weakRefItem.get()
                : null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getPagerItem(position).getTitle();
    }

    @Override
    public float getPageWidth(int position) {
        return super.getPageWidth(position);
    }

    protected FragmentPagerItem getPagerItem(int position) {
        return pagerItems.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Captured after the superclass returns, because it may return a fragment it already holds
        // for this position instead of calling getItem.
        Object item = super.instantiateItem(container, position);
        if (item instanceof Fragment) {
            pageRefs.put(position, new WeakReference<>((Fragment) item));
        }
        return item;
    }
}
