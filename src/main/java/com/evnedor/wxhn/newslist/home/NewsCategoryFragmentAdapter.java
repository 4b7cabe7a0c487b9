/*
 * Supplies the category pager with one child fragment per channel tag. setChannels stores a copy
 * of the tags and the parent's params as JSON. getItem parses those params again on every call,
 * picks a fragment class, and overwrites the channel fields with those of the requested page. It
 * then hands the result to the new fragment as a JSON argument. Only the page currently shown is
 * moved to the resumed state.
 */
package com.evnedor.wxhn.newslist.home;

import android.os.Bundle;

import androidx.databinding.ObservableArrayList;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader;
import cn.com.elrotor.mobile.base.util.GsonUtils;
import cn.com.elrotor.mobile.common.autoservice.xiangwen.XiangWenService;
import cn.com.elrotor.mobile.common.basicdata.channeltag.ChannelTagListBean;
import cn.com.elrotor.mobile.common.basicdata.welcome.WelcomeInstance;
import cn.com.elrotor.mobile.common.router.newslist.NewsListParams;
import cn.com.elrotor.mobile.common.router.newslist.NewsListType;

import com.evnedor.wxhn.newslist.airefreshnewslist.AiRefreshNewsListFragment;
import com.evnedor.wxhn.newslist.newslistfragment.Hot24NewsFragment;
import com.evnedor.wxhn.newslist.newslistfragment.NewsListFragment;
import com.evnedor.wxhn.newslist.newslistfragment.PushListFragment;
import com.evnedor.wxhn.newslist.newslistfragment.ShoucangFragment;
import com.evnedor.wxhn.newslist.newslistwithbanner.NewsListWithBannerFragment;
import com.evnedor.wxhn.newslist.toutiaonewslist.ToutiaoNewsListFragment;

import java.util.List;

public class NewsCategoryFragmentAdapter extends FragmentStatePagerAdapter {

    private static final String XIANGWEN_CHANNEL_ID = "2638";
    private List<ChannelTagListBean.Clas> channelTags = new ObservableArrayList<>();
    /**
     * Loaded once per adapter. If it is null, the special channel falls through to the other
     * fragment choices.
     */
    XiangWenService xiangWenService = VocServiceLoader.load(XiangWenService.class);

    private String paramsJson;

    public NewsCategoryFragmentAdapter(FragmentManager fm) {
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    /**
     * instantiateItem returns the fragment the adapter already holds for the position, or creates
     * one through getItem.
     */
    Fragment getFragment(ViewPager container, int position) {
        return (Fragment) instantiateItem(container, position);
    }

    public void setChannels(List<ChannelTagListBean.Clas> channels, String json) {
        // A fresh list is made on each call, so later changes to the caller's list do not reach
        // the pager.
        channelTags = new ObservableArrayList<>();
        paramsJson = json;
        channelTags.addAll(channels);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (channelTags != null && channelTags.size() > 0) {
            return channelTags.size();
        }
        return 0;
    }

    @Override
    public Fragment getItem(int position) {
        // Parsed again on each call, so the field writes below never leak into another page's
        // params.
        NewsListParams listParams = GsonUtils.fromLocalJson(paramsJson, NewsListParams.class);
        Fragment fragment;
        // The checks use the parent's classId and listType, which are the same for every position.
        // Because of this, all pages of one adapter get the same fragment class. The first
        // matching check wins: for example, a PushList listType gives PushListFragment even if the
        // classId is a robot key.
        if (XIANGWEN_CHANNEL_ID.equals(listParams.classId) && xiangWenService != null) {
            fragment = xiangWenService.getFragment();
        } else if (listParams.listType == NewsListType.PushList.value()) {
            fragment = new PushListFragment();
        } else if (listParams.listType == NewsListType.NewChannelNews.value()) {
            fragment = new Hot24NewsFragment();
        } else if (listParams.listType == NewsListType.ShouChang.value()) {
            fragment = new ShoucangFragment();
        } else if (WelcomeInstance.getInstance(BaseApplication.INSTANCE).containsRobotKey(listParams.classId)) {
            fragment = new AiRefreshNewsListFragment();
        } else if ("1".equalsIgnoreCase(listParams.classId)) {
            fragment = new ToutiaoNewsListFragment();
        } else if (listParams.listType == 0) {
            fragment = new NewsListWithBannerFragment();
        } else {
            fragment = new NewsListFragment();
        }
        Bundle args = new Bundle();
        // The position must be below getCount. These writes turn the shared params into the params
        // for this page's channel.
        listParams.title = channelTags.get(position).title;
        listParams.classId = channelTags.get(position).classId;
        listParams.classCode = channelTags.get(position).classCode;
        listParams.classStyle = channelTags.get(position).classStyle;
        listParams.classExtra = channelTags.get(position).classExtra;
        args.putString("NewsListFragmentParams", GsonUtils.toJson(listParams));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return channelTags.get(position).title;
    }
}
