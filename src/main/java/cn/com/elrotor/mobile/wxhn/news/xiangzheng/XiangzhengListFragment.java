/*
 * Shows a pull-to-refresh list of news for one subscription, chosen by the XZ_leader passed in the
 * arguments. Pulling down reloads page 0 and pulling up (or scrolling to the bottom) requests the
 * next page. Each request goes to NewsRepository with a Messenger around a LoadResultHandler, and
 * the repository's reply code decides whether the list is replaced, appended to, or left alone.
 * The list instance newsList is shared with the adapter, so every change to it is followed by
 * notifyDataSetChanged. The flags isRefreshing, isLoading, loadingMore and firstLoad are set
 * before a request and cleared when its reply arrives.
 */
package cn.com.elrotor.mobile.wxhn.news.xiangzheng;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.elrotor.mobile.commonutil.prefs.AppPrefs;
import cn.com.elrotor.mobile.commonutil.util.LogUtil;
import cn.com.elrotor.mobile.commonutil.util.ScreenUtil;
import cn.com.elrotor.mobile.commonutil.widget.ToastUtil;
import cn.com.elrotor.mobile.tips.TipsHelper;
import cn.com.elrotor.mobile.tips.TipsView;
import cn.com.elrotor.mobile.wxhn.base.BaseFragment;
import cn.com.elrotor.mobile.wxhn.navigation.DetailNavigator;
import cn.com.elrotor.mobile.wxhn.news.data.repository.NewsRepository;
import cn.com.elrotor.mobile.wxhn.news.db.News_list;
import cn.com.elrotor.mobile.wxhn.news.db.xiangzheng.XZ_leader;
import cn.com.elrotor.mobile.wxhn.news.list.NewsListAdapter;
import cn.com.elrotor.xhncloud.xinningyuan.R;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class XiangzhengListFragment extends BaseFragment implements View.OnClickListener, AbsListView.OnScrollListener {

    /**
     * Set only when the arguments carry an XZ_leader; its id and title are copied into
     * subscriptionId and subscriptionTitle.
     */
    private XZ_leader subscription;
    //列表提示
    private TipsView tipsController;
    //列表适配器
    NewsListAdapter adapter;
    //新闻数据
    List<News_list> newsList = new ArrayList<>();

    //当前页码
    private int pageIndex = 0;
    /**
     * Stays "0" when no XZ_leader is passed, so repository requests and the stored refresh time
     * then use that key.
     */
    private String subscriptionId = "0";//订阅号的id
    private String subscriptionTitle;//订阅号的标题
    //首次加载
    private boolean firstLoad = true;
    //是否显示“新闻有更新！”
    private boolean newsUpdateShown = false;
    /**
     * Shown at most once per pull-down refresh cycle, hidden again by HideButtonHandler after 10 s
     * or when tapped.
     */
    private ImageButton findNewButton;
    //是否显示搜索
    private boolean showSearch;

    //是否正在加载更多
    private boolean loadingMore = false;

    /**
     * Receives repository replies, where arg1 is the result code and obj is the message text. It
     * holds the fragment weakly and drops the reply once the fragment or its context is gone.
     */
    private class LoadResultHandler extends Handler {
        WeakReference<XiangzhengListFragment> fragmentRef;

        LoadResultHandler(XiangzhengListFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            if (fragmentRef.get() == null || fragmentRef.get().getContext() == null)
                return;

            super.handleMessage(msg);
            // Codes handled: -99 and -1 are failures, 0 replaces the list only on a later refresh,
            // 1 carries a page of news, 2 means there are no more pages; anything else only resets
            // the state below.
            switch (msg.arg1) {
                case -99:
                case -1:
                    // A failed pull-up undoes the pageIndex++ from onPullUpToRefresh, so the next
                    // pull-up asks for the same page again.
                    if (fragmentRef.get().isLoading)
                        fragmentRef.get().pageIndex--;
                    ToastUtil.show(fragmentRef.get().getContext(), (String) msg.obj);
                    break;
                case 0:
                    // On the first load this is skipped, so the list filled from the repository
                    // result inside loadNews is kept.
                    if (fragmentRef.get().isRefreshing && !fragmentRef.get().firstLoad) {
                        // The payload is a parcelable list whose first element is itself the list
                        // of news items.
                        List<News_list> newsList = (List<News_list>) msg.getData().getParcelableArrayList("list").get(0);
                        fragmentRef.get().newsList.clear();
                        fragmentRef.get().newsList.addAll(newsList);
                        fragmentRef.get().pageIndex = 0;
                        fragmentRef.get().adapter.notifyDataSetChanged();
                    }
                    break;
                case 1:
                    if (fragmentRef.get().isRefreshing) {
                        List<News_list> newsList = (List<News_list>) msg.getData().getParcelableArrayList("list").get(0);
                        fragmentRef.get().newsList.clear();
                        fragmentRef.get().newsList.addAll(newsList);
                        fragmentRef.get().pageIndex = 0;
                        fragmentRef.get().adapter.notifyDataSetChanged();
                        // Stored per subscription id and shown as the last-updated label on the
                        // next pull-down.
                        AppPrefs.setRefreshTime(fragmentRef.get().getContext(), fragmentRef.get().subscriptionId, System.currentTimeMillis());
                    } else {
                        // A load-more reply: the page is appended rather than replacing the list.
                        List<News_list> newsList = (List<News_list>) msg.getData().getParcelableArrayList("list").get(0);
                        fragmentRef.get().newsList.addAll(newsList);
                        fragmentRef.get().adapter.notifyDataSetChanged();
                        String message = (String) msg.obj;
                        // The button appears only if the reply text is exactly this string, no
                        // hint has been shown since the last pull-down, and the button is
                        // currently hidden.
                        if (!TextUtils.isEmpty(message) && message.equals("新闻有更新！") && !fragmentRef.get().newsUpdateShown && fragmentRef.get().findNewButton.getVisibility() == View.GONE) {
                            fragmentRef.get().newsUpdateShown = true;
                            fragmentRef.get().findNewButton.setVisibility(View.VISIBLE);
                            new HideButtonHandler(fragmentRef.get()).sendEmptyMessageDelayed(1, 10000);
                        }
                    }
                    fragmentRef.get().loadingMore = false;
                    break;
                case 2:
                    // The requested page was empty, so the page counter goes back to the last page
                    // that had items. Example: pageIndex 3 becomes 2 and currentIndex becomes 2.
                    fragmentRef.get().pageIndex--;
                    fragmentRef.get().currentIndex = fragmentRef.get().pageIndex;
                    ToastUtil.show(fragmentRef.get().getContext(), "没有更多了！");
                    break;
                default:
                    break;
            }
            //更新状态
            fragmentRef.get().isLoading = false;
            fragmentRef.get().isRefreshing = false;
            fragmentRef.get().pullListView.onRefreshComplete();
            // Cleared on every reply, failures included, so from now on a code-0 reply may replace
            // the list.
            fragmentRef.get().firstLoad = false;
            //显示提示流程
            if (fragmentRef.get().newsList.size() == 0) {
                fragmentRef.get().tipsController.showTips(true, msg.arg1, (String) msg.obj);
            } else {
                fragmentRef.get().tipsController.showTips(false, msg.arg1, (String) msg.obj);
            }
        }
    }

    /**
     * Hides the update button when it receives message 1, which LoadResultHandler sends with a 10
     * 000 ms delay.
     */
    private static class HideButtonHandler extends Handler {
        WeakReference<XiangzhengListFragment> fragmentRef;

        HideButtonHandler(XiangzhengListFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (fragmentRef.get() != null && msg.what == 1) {
                fragmentRef.get().findNewButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        // The arguments bundle must be present; if it is missing, getArguments returns null and
        // this call throws.
        Object indicator = bundle.getSerializable("dingyue_indicator");
        if (indicator instanceof XZ_leader) {
            //订阅号
            subscription = (XZ_leader) indicator;
            subscriptionId = subscription.getDid();
            subscriptionTitle = subscription.getTitle();
        }
        //是否显示搜索
        showSearch = bundle.getBoolean("show_search", true);
    }

    /**
     * The inflated view is kept in contentView and reused while it is non-null, so the lookups
     * below run only on the first call after creation or after onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_news_list, container, false);
            //查找新闻更新按钮
            findNewButton = (ImageButton) contentView.findViewById(R.id.linear_find_new);
            //内容列表
            pullListView = (PullToRefreshListView) contentView.findViewById(R.id.pull_refresh_list);
            //背景透明
            getActivity().getWindow().setFormat(PixelFormat.TRANSLUCENT);
        }
        ViewGroup parent = (ViewGroup) contentView.getParent();
        // A View can have only one parent, so a reused contentView is detached from its old
        // container before it is returned.
        if (parent != null) {
            parent.removeView(contentView);
        }
        return contentView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //设置监听事件
        findNewButton.setOnClickListener(this);
        // The search height is applied only when the "show_search" argument is true, which is its
        // default.
        if (showSearch)
            pullListView.setSearchHeight((int) getResources().getDimension(R.dimen.x35));
        //设置下拉刷新模式
        pullListView.setMode(PullToRefreshBase.Mode.BOTH);
        //去掉滚到底部的物理反馈
        ((ListView) pullListView.getRefreshableView()).setOverscrollFooter(null);
        //设置下拉刷新监听器
        pullListView.setOnRefreshListener(pullRefreshListener);
        //设置listview的条目点击监听
        pullListView.setOnItemClickListener(itemClickListener);
        //获得listView
        listView = pullListView.getRefreshableView();
        //添加headview
        listView.addHeaderView(initHeadView());
        // The header view is added but its content is hidden at start.
        if (headContentLayout != null)
            headContentLayout.setVisibility(View.GONE);

        //初始化listview
        adapter = new NewsListAdapter(getContext(), newsList, adapterItemListener);
        pullListView.setAdapter(adapter);

        //设置RecycleListener
        ((ListView) pullListView.getRefreshableView()).setRecyclerListener(new AbsListView.RecyclerListener() {
            @Override
            public void onMovedToScrapHeap(View view) {
                if (view.getTag() instanceof NewsListAdapter.TopImageHolder) {
                    NewsListAdapter.TopImageHolder viewHolder = (NewsListAdapter.TopImageHolder) view.getTag();
                    ScreenUtil.recycleImageView(viewHolder.image);
                    viewHolder.image.setImageDrawable(null);
                } else if (view.getTag() instanceof NewsListAdapter.ThumbHolder) {
                    NewsListAdapter.ThumbHolder viewHolder = (NewsListAdapter.ThumbHolder) view.getTag();
                    ScreenUtil.recycleImageView(viewHolder.image);
                    viewHolder.image.setImageDrawable(null);
                } else if (view.getTag() instanceof NewsListAdapter.AtlasHolder) {
                    NewsListAdapter.AtlasHolder viewHolder = (NewsListAdapter.AtlasHolder) view.getTag();
                    ScreenUtil.recycleImageView(viewHolder.image1);
                    ScreenUtil.recycleImageView(viewHolder.image2);
                    ScreenUtil.recycleImageView(viewHolder.image3);
                    viewHolder.image1.setImageDrawable(null);
                    viewHolder.image2.setImageDrawable(null);
                    viewHolder.image3.setImageDrawable(null);
                } else if (view.getTag() instanceof NewsListAdapter.SmallImageHolder) {
                    NewsListAdapter.SmallImageHolder viewHolder = (NewsListAdapter.SmallImageHolder) view.getTag();
                    ScreenUtil.recycleImageView(viewHolder.image);
                    viewHolder.image.setImageDrawable(null);
                } else if (view.getTag() instanceof NewsListAdapter.BannerHolder) {
                    NewsListAdapter.BannerHolder viewHolder = (NewsListAdapter.BannerHolder) view.getTag();
                    ScreenUtil.recycleImageView(viewHolder.image);
                    viewHolder.image.setImageDrawable(null);
                } else if (view.getTag() instanceof NewsListAdapter.CoverHolder) {
                    NewsListAdapter.CoverHolder viewHolder = (NewsListAdapter.CoverHolder) view.getTag();
                    ScreenUtil.recycleImageView(viewHolder.image);
                    viewHolder.image.setImageDrawable(null);
                }
            }
        });

        //设置滚动监听
        pullListView.setOnScrollListener(this);

        //tips
        tipsController = new TipsHelper(getContext(), pullListView, new TipsHelper.RetryListener() {
            @Override
            public void onRetry() {
                pullListView.setRefreshing(true);
            }
        });

        //延时加载
        Handler handler = new Handler();
        // The first refresh is started 100 ms after setup rather than immediately.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pullListView.setRefreshing();
            }
        }, 100);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_find_new:
                // Scrolls to the top before refreshing so the new items are in view.
                scrollToTop();
                pullListView.setRefreshing();
                findNewButton.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        LogUtil.e("firstVisibleItem = " + firstVisibleItem + "----visibleItemCount = " + visibleItemCount + "----totalItemCount = " + totalItemCount);
        // Auto-loading needs at least 10 items, one full page, so a short first page does not keep
        // asking for more. loadingMore blocks repeats until a code-1 reply clears it.
        if (newsList.size() >= 10) {
            //滚动到底部了
            if ((firstVisibleItem + visibleItemCount >= totalItemCount)
                    && totalItemCount > 0 && !pullListView.isRefreshing() && !loadingMore) {
                LogUtil.e("滚动到底部自动加载");
                loadingMore = true;
                pullListView.loadMore();
            }
        }
    }

    /**
     * Flips the shown state of one item, saves it through NewsRepository, then redraws. Nothing
     * happens while the list is empty.
     */
    private NewsListAdapter.OnShowToggleListener adapterItemListener = new NewsListAdapter.OnShowToggleListener() {

        @Override
        public void onShowToggle(int position, boolean isShow) {
            if (newsList != null && newsList.size() > 0) {
                //更新列表上的点击状态
                newsList.get(position).isShow = isShow;
                //更新DB中的点击状态
                NewsRepository.updateNews(getContext(), newsList.get(position));
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    };


    /**
     * The row id is used as the index into newsList. Negative or out-of-range ids, such as the -1
     * a header row reports, return early.
     */
    private AdapterView.OnItemClickListener itemClickListener = new ThrottledItemClickListener() {
        @Override
        public void onThrottledItemClick(final View view, long id) {
            if (newsList == null || newsList.size() <= 0 || (int) id < 0 || (int) id >= newsList.size())
                return;
            final News_list news = newsList.get((int) id);
            final int i = (int) id;
            AppPrefs.markNewsRead(getActivity(), news.newsID);

            // Item types 0 to 6 each have their own title view id; the title is grayed straight
            // away so the row looks read without waiting for a rebind.
            switch (news.getItemType()) {
                case 0:
                    ((TextView) view.findViewById(R.id.list_item_text_title)).setTextColor(getResources().getColor(R.color.news_read_color));
                    break;
                case 1:
                    ((TextView) view.findViewById(R.id.list_item_thumb_title)).setTextColor(getResources().getColor(R.color.news_read_color));
                    break;
                case 2:
                    ((TextView) view.findViewById(R.id.list_item_atlas_title)).setTextColor(getResources().getColor(R.color.news_read_color));
                    break;
                case 3:
                    ((TextView) view.findViewById(R.id.list_item_atlas_title)).setTextColor(getResources().getColor(R.color.news_read_color));
                    break;
                case 4:
                    ((TextView) view.findViewById(R.id.list_item_thumb_title)).setTextColor(getResources().getColor(R.color.news_read_color));
                    break;
                case 5:
                    ((TextView) view.findViewById(R.id.list_item_atlas_title)).setTextColor(getResources().getColor(R.color.news_read_color));
                    break;
                case 6:
                    ((TextView) view.findViewById(R.id.list_item_title)).setTextColor(getResources().getColor(R.color.news_read_color));
                    break;
                default:
                    break;
            }

            DetailNavigator.openDetail(getActivity(), news);

            //更新客户端点击量
            if (adapter != null) {
                Handler handler = new Handler();
                // The hit count is redrawn 1 s later on the same row view. i and news are
                // captured now, so later changes to the list do not affect which row is updated.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adapter.updateHits(i, news.hits, view);
                    }
                }, 1000);
            }
        }
    };

    /**
     * Passes on a click only if more than 1000 ms have passed since the last click it accepted.
     * Example: clicks at 0, 600 and 1200 ms; 0 is accepted, 600 is dropped (600 - 0 is not >
     * 1000), 1200 is accepted (1200 - 0 > 1000). A click exactly 1000 ms later is dropped.
     */
    public abstract class ThrottledItemClickListener implements AdapterView.OnItemClickListener {
        public static final int CLICK_INTERVAL_MS = 1000;
        private long lastClickTime = 0;

        public ThrottledItemClickListener() {
            super();
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            long now = Calendar.getInstance().getTimeInMillis();
            if (now - lastClickTime > CLICK_INTERVAL_MS) { //点击间隔判断
                lastClickTime = now;
                onThrottledItemClick(view, l);
            }
        }

        public abstract void onThrottledItemClick(View view, long id);
    }

    /**
     * Pull-down always asks for page 0. Pull-up raises pageIndex first, and LoadResultHandler
     * lowers it again on failure or an empty page.
     */
    private PullToRefreshBase.OnRefreshListener2 pullRefreshListener = new PullToRefreshBase.OnRefreshListener2() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase refreshView) {
            // When the fragment is detached, the pull-down is ignored and no flags are set.
            if (getContext() != null) {
                String label = DateUtils.formatDateTime(getContext().getApplicationContext(),
                        AppPrefs.getRefreshTime(getContext(), subscriptionId),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                isRefreshing = true;
                // Allows the "news updated" button to appear once more after this refresh.
                newsUpdateShown = false;
                loadNews();
            }
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase refreshView) {
            pageIndex++;
            isLoading = true;
            loadNews();
        }
    };


    /**
     * Three cases. A refresh of an empty list shows the repository's immediate result at once. A
     * refresh of a non-empty list waits for the handler to replace the data. A load-more appends
     * the immediate result only if the list is still shorter than pageSize * pageIndex. Example:
     * pageSize 10, pageIndex 2, and 15 items in the list; 15 < 20, so the result is appended.
     */
    private void loadNews() {
        //下拉刷新
        if (isRefreshing && (newsList == null || newsList.size() <= 0)) {
            newsList.clear();
            List<News_list> dbNewsList = NewsRepository.getNewsList(getContext(), subscriptionId, pageSize, 0, new Messenger(new LoadResultHandler(this)));
            newsList.addAll(dbNewsList);
            adapter.notifyDataSetChanged();
        } else if (isRefreshing) {
            NewsRepository.getNewsList(getContext(), subscriptionId, pageSize, 0, new Messenger(new LoadResultHandler(this)));
        } else {
            //普通加载
            List<News_list> dbNewsList = NewsRepository.getNewsList(getContext(), subscriptionId, pageSize, pageIndex, new Messenger(new LoadResultHandler(this)));
            if (dbNewsList != null) {
                if (newsList.size() < pageSize * pageIndex) {
                    newsList.addAll(dbNewsList);
                    adapter.notifyDataSetChanged();
                }
            }
        }
        // The page size is set to 10 after the first call, so every later request, and the
        // load-more check above, use 10.
        pageSize = 10;
    }

    /**
     * Does nothing while the list is empty.
     */
    public void scrollToTop() {
        if (newsList.size() > 0) {
            pullListView.setSelection(0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing contentView after releasing it makes the next onCreateView inflate a fresh
        // layout instead of reusing this one.
        recycleViews(contentView);
        contentView = null;
    }


    /**
     * Detaches background drawable callbacks on every view, then recurses into child groups and
     * empties them. AdapterView subclasses are skipped because AdapterView does not support
     * removeAllViews.
     */
    private void recycleViews(View v) {
        if (v.getBackground() != null) {
            v.getBackground().setCallback(null);
        }
        if (v instanceof ViewGroup && !(v instanceof AdapterView)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                recycleViews(((ViewGroup) v).getChildAt(i));
            }
            ((ViewGroup) v).removeAllViews();
        }
    }

}
