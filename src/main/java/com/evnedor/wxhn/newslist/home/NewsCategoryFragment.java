/*
 * Shows one news category either as a single pull-to-refresh web page or as a pager of news lists
 * with one page per sub-channel. onAttach reads the NewsListParams argument, and onViewCreated
 * uses it to pick the mode, so onAttach must run first. In list mode, onViewCreated fills a tab
 * bar of channel views whose clicks switch pages, and the adapter creates the child fragments.
 * Child lists report scrolling through onScrolled, which shows or hides that bar. onPageSelected
 * and setUserVisibleHint pass visibility changes on to the current child fragment or the web view.
 */
package com.evnedor.wxhn.newslist.home;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.mobile.base.animation.ViewVisibleGoneAnimation;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.util.GsonUtils;
import cn.com.elrotor.mobile.base.util.Logcat;
import cn.com.elrotor.mobile.common.basicdata.channeltag.ChannelTagInstance;
import cn.com.elrotor.mobile.common.basicdata.channeltag.ChannelTagListBean;
import cn.com.elrotor.mobile.common.router.newslist.NewsListParams;
import cn.com.elrotor.mobile.common.rxbusevent.MainActivityBottomItemNewsButtonUpdateEvent;
import cn.com.elrotor.mobile.common.x5webview.X5WebView;

import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.basenewslist.BaseNewsListFragment;
import com.evnedor.wxhn.newslist.databinding.FragmentNewsCategoryBinding;
import com.evnedor.wxhn.newslist.newslistfragment.NewsListFragment;
import com.evnedor.wxhn.newslist.newslistfragment.views.webview.NewsListWebview;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.List;

public class NewsCategoryFragment extends Fragment implements BaseNewsListFragment.INewsListScrollListener, ViewPager.OnPageChangeListener, View.OnClickListener {
    private FragmentNewsCategoryBinding binding;
    NewsCategoryFragmentAdapter pagerAdapter;
    private NewsListParams listParams;
    private NewsListWebview webView;
    /**
     * Set true only when the channel tag store returns a non-empty list for this class. It is the
     * only gate on the bar animations in onScrolled.
     */
    private boolean hasChannelTags = false;
    private SmartRefreshLayout refreshLayout;

    @Override
    public void onScrolled(int dy) {
        // A negative dy of more than 20 pixels in one event reveals the bar, and a positive one
        // hides it. For example, -25 shows it while -15 is ignored. The visibility checks stop an
        // animation from restarting on a bar already in that state.
        if (hasChannelTags) {
            if (dy < 0 && Math.abs(dy) > 20 && binding.secondChannelBar.getVisibility() == View.GONE) {
                ViewVisibleGoneAnimation.visible(binding.secondChannelBar, getResources().getDimensionPixelSize(R.dimen.x45));

            }
            if (dy > 0 && Math.abs(dy) > 20 && binding.secondChannelBar.getVisibility() == View.VISIBLE) {
                ViewVisibleGoneAnimation.gone(binding.secondChannelBar);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This fragment must be created with arguments holding a serializable NewsListParams under
        // this key, or this line throws. onViewCreated dereferences listParams without a null
        // check.
        listParams = (NewsListParams) getArguments().getSerializable("NewsListFragmentParams");
    }

    @Override
    public void onClick(View v) {
        // Relies on every channel view carrying its Integer list index as its tag. Passing false
        // jumps straight to the page with no scroll animation.
        binding.viewPager.setCurrentItem((int) v.getTag(), false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_news_category, container, false);
        return binding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * viewpager滑动监听
     *
     * @param position
     */
    @Override
    public void onPageSelected(int position) {
        // Page callbacks can arrive before the view exists, through setUserVisibleHint, or in web
        // mode, where pagerAdapter stays null.
        if (pagerAdapter == null || binding == null || binding.viewPager == null) {
            return;
        }
        // Reads the pager's current item rather than the position argument. getFragment returns
        // the fragment already held for that page or has the adapter create one.
        Fragment fragment = pagerAdapter.getFragment(binding.viewPager, binding.viewPager.getCurrentItem());
        if (fragment != null) {
            if (fragment instanceof NewsListFragment)
                ((NewsListFragment) fragment).onShownInPager();
            if (fragment instanceof BaseNewsListFragment) {
                ((BaseNewsListFragment) fragment).resumeViewModel();
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // newsContentLayout is hidden only in web mode, so this event is posted on every resume of
        // a web-mode fragment.
        if (binding.newsContentLayout.getVisibility() == View.GONE) {
            RxBus.getDefault().post(new MainActivityBottomItemNewsButtonUpdateEvent(false, false));
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Web mode needs both pageType equal to 1 and a non-empty URL. If either is missing, the
        // pager branch runs.
        if (listParams.pageType == 1 && !TextUtils.isEmpty(listParams.url)) {
            binding.newsContentLayout.setVisibility(View.GONE);
            // Inflating the stub replaces it with the refresh layout, which holds the web view.
            refreshLayout = (SmartRefreshLayout) binding.webviewStub.getViewStub().inflate();

            webView = refreshLayout.findViewById(R.id.webview_fragment);
            webView.loadUrl(listParams.url);

            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    // Pulling down reloads the current page. The indicator is cleared when loading
                    // ends.
                    webView.reload();
                }
            });
            webView.setWebViewClient(new X5WebView.MyWebViewClient(webView) {
                public void onPageFinished(WebView webView, String url) {
                    super.onPageFinished(webView, url);
                    // Runs after every page load, including the first, so the refresh spinner
                    // never stays up once content arrives.
                    refreshLayout.finishRefresh();// 取消刷新
                }
            });

            //禁用下拉头部
            refreshLayout.setEnableRefresh(false);

        } else {
            // If no sub-channels are stored for this classId, the code builds a single channel
            // from the fragment's own params. The pager then still shows one page, and the tab bar
            // is hidden.
            List<ChannelTagListBean.Clas> classList = ChannelTagInstance.getInstance().getClassList(listParams.classId);
            if (classList == null || classList.size() == 0) {
                ChannelTagListBean.Clas clas = new ChannelTagListBean.Clas();
                clas.classId = listParams.classId;
                clas.classCode = listParams.classCode;
                clas.classExtra = listParams.classExtra;
                clas.title = listParams.title;
                clas.classStyle = listParams.classStyle;
                classList = new ArrayList<>();
                classList.add(clas);
                binding.secondChannelBar.setVisibility(View.GONE);
            } else {
                hasChannelTags = true;
                for (ChannelTagListBean.Clas clas : classList) {
                    // Each view gets its index in classList. The view at index 0 is marked as the
                    // first one, and this fragment handles its clicks.
                    View textView = SecondChannelViewUtil
                            .createChannelView(classList.indexOf(clas),
                                    clas.classId,
                                    clas.title,
                                    classList.indexOf(clas) == 0,
                                    this);
                    binding.secondChannelGroup.addView(textView);
                }
            }
            pagerAdapter = new NewsCategoryFragmentAdapter(getChildFragmentManager());
            // The original arguments are serialized back to JSON so the adapter can parse a fresh
            // NewsListParams copy for each page.
            pagerAdapter.setChannels(classList, GsonUtils.toJson(getArguments().getSerializable("NewsListFragmentParams")));
            binding.viewPager.setAdapter(pagerAdapter);
            binding.secondChannelBar.setTag(true);
        }
        // The listener is added in both modes. In web mode onPageSelected returns early because
        // pagerAdapter is null.
        binding.viewPager.addOnPageChangeListener(this);
    }

    /**
     * setUserVisibleHint() is called when setting the fragment as visible to the user.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Logcat.D("NewsCategoryFragment", getArguments().getString("title") + "setUserVisibleHint-------" + this + "---------" + isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        // Re-runs page selection when shown, so the current child gets onShownInPager and
        // resumeViewModel.
        if (isVisibleToUser) {
            if (binding != null && binding.viewPager != null)
                onPageSelected(binding.viewPager.getCurrentItem());
        }
        if (pagerAdapter != null && binding != null && binding.viewPager != null) {
            Fragment fragment = pagerAdapter.getFragment(binding.viewPager, binding.viewPager.getCurrentItem());
            // Pause and resume are forwarded by hand to the current child, but only if it is a
            // news list fragment.
            if (fragment != null && (fragment instanceof NewsListFragment || fragment instanceof BaseNewsListFragment)) {
                if (isVisibleToUser) {
                    fragment.onResume();
                } else {
                    fragment.onPause();
                }
            }
        }
        // The web view is paused or resumed only while it is visible.
        if (webView != null && webView.getVisibility() == View.VISIBLE) {
            if (isVisibleToUser) {
                webView.onResume();
            } else {
                webView.onPause();
            }
        }

    }

}
