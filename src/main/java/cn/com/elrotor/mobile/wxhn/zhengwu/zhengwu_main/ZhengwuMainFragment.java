/*
 * Builds the government-affairs home screen: a pull-to-refresh list with a shared header holding
 * an image banner, a column of top news rows and entry points to complaint, hotline and
 * open-government screens, while AppConfig.listType chooses what fills the list body. onCreateView
 * inflates the tree once, sets up the list in full or simple mode, adds the header (and footer
 * when enabled) and then starts a refresh. The refresh listener either marks a refresh or advances
 * currentPage before calling loadData. loadData calls loaders that return a value at once and
 * later post results through a Messenger to the handlers here. Those handlers merge the results
 * into the shared item lists, roll back the page counter on failure, clear the loading flags and
 * stop the pull animation.
 */
package cn.com.elrotor.mobile.wxhn.zhengwu.zhengwu_main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.support.annotation.Nullable;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.com.elrotor.mobile.commonutil.prefs.AppPrefs;
import cn.com.elrotor.mobile.commonutil.util.ScreenUtil;
import cn.com.elrotor.mobile.commonutil.util.StatusBarUtil;
import cn.com.elrotor.mobile.commonutil.util.TimeUtils;
import cn.com.elrotor.mobile.commonutil.widget.ToastUtil;
import cn.com.elrotor.mobile.network.config.NetworkConfig;
import cn.com.elrotor.mobile.tips.TipsView;
import cn.com.elrotor.mobile.wxhn.config.AppConfig;
import cn.com.elrotor.mobile.wxhn.base.BaseFragment;
import cn.com.elrotor.mobile.wxhn.browser.ZhengwuWebActivity;
import cn.com.elrotor.mobile.wxhn.navigation.DetailNavigator;
import cn.com.elrotor.mobile.wxhn.news.api.NewsApi;
import cn.com.elrotor.mobile.wxhn.news.db.News_list;
import cn.com.elrotor.mobile.wxhn.news.list.NewsListAdapter;
import cn.com.elrotor.mobile.wxhn.personal.LoginActivity;
import cn.com.elrotor.mobile.wxhn.search.SearchActivity;
import cn.com.elrotor.mobile.wxhn.zhengwu.data.api.ZhengwuBanshiApi;
import cn.com.elrotor.mobile.wxhn.zhengwu.api.remote.ZhengwuMainApi;
import cn.com.elrotor.mobile.wxhn.zhengwu.data.wenzheng.ComplaintListLoader;
import cn.com.elrotor.mobile.wxhn.zhengwu.db.Wenzheng_complaints_hotline_item;
import cn.com.elrotor.mobile.wxhn.zhengwu.db.Wenzheng_item;
import cn.com.elrotor.mobile.wxhn.zhengwu.db.ZhengwuBanshi_list_item;
import cn.com.elrotor.mobile.wxhn.zhengwu.db.ZhengwuGonggao_list_item;
import cn.com.elrotor.mobile.wxhn.zhengwu.db.ZhengwuMain;
import cn.com.elrotor.mobile.wxhn.zhengwu.db.ZhengwuMainLbo;
import cn.com.elrotor.mobile.wxhn.zhengwu.db.ZhengwuOpenColumn;
import cn.com.elrotor.mobile.wxhn.zhengwu.minshengpingtai.ComplaintsActivity;
import cn.com.elrotor.mobile.wxhn.zhengwu.minshengpingtai.ZhengwuWenzhengActivity;
import cn.com.elrotor.mobile.wxhn.zhengwu.news.ZhengwugongkaiActivity;
import cn.com.elrotor.xhncloud.xinningyuan.R;

import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 政务首页面
 */

public class ZhengwuMainFragment extends BaseFragment implements View.OnClickListener, BGABanner.Adapter, BGABanner.Delegate {

    /**
     * Inner ListView of pullListView, assigned at the end of initFullListView or
     * initSimpleListView; initHeaderView and initFooterView add their views to it, so it must be
     * set before either runs.
     */
    public ListView listView = null;                        // 问政列表
    public int currentPosition = 0;
    private SuperviseViewPagerAdapter superviseAdapter;
    /**
     * Pull-to-refresh wrapper around listView; every data handler here calls onRefreshComplete on
     * it to end the spinner.
     */
    private PullToRefreshListView pullListView;           // ListView
    private ComplaintAdapter complaintAdapter;                            // 问政列表适配器
    private ViewFlipper wenzhengFlipper;               // 投诉举报窗口
    private ImageButton searchButton;                         // 标题栏右侧按钮

    private RelativeLayout allOpenGovernmentLayout;
    private ImageView complainImage;
    private ImageView hotlineImage;

    private LinearLayout newsTopLayout;

    private View rootView;                            // 根视图
    private View headerView;                            // ListView的头部
    private View footerView;                            // ListView的Footer

    /**
     * Complaint items shared by loadData, WenzhengDataHandler and wenzhengItemClickListener; click
     * positions index into this list after header rows are subtracted.
     */
    private List<Wenzheng_item> wenzhengItems = new ArrayList<>();          // 问政
    private List<Wenzheng_complaints_hotline_item> hotlineItems = new ArrayList<>(); // 投诉热线
    /**
     * Section rows for list type "1"; rebuilt through buildBanshiItems whenever either news list
     * changes, so each section row points at the current adapter.
     */
    private List<ZhengwuBanshi_list_item> banshiListItems = new ArrayList<>();  // 便捷办事列表项
    private List<ZhengwuGonggao_list_item> gonggaoListItems = new ArrayList<>(); // 公告列表项

    private ZhengwuMainAdapter lifeServiceAdapter;                            // 便捷办事适配器
    private ZhengwuMainAdapter infoQueryAdapter;                            // 便捷办事适配器
    private ZhengwuMainListAdapter banshiListAdapter;                            // 便捷办事适配器
    private GonggaoListAdapter gonggaoAdapter;
    private TipsView tipsView;                            // 重新加载提示视图

    /**
     * Passed unchanged to every ComplaintListLoader.load call; nothing in this fragment reassigns
     * startId or endId.
     */
    private String startId = "";
    private String endId = "";
    /**
     * Evaluates to 10. loadData and WenzhengDataHandler use it to tell whether a page has already
     * been merged, e.g. with currentPage 1 the list is only extended while it holds fewer than 20
     * items.
     */
    private int wenzhengPageSize = Integer.valueOf("10");      // 问政每页显示的数量
    private NewsListAdapter newsListAdapter;

    /**
     * Backing list of lifeServiceAdapter, filled by loadData on the first load and by
     * lifeServiceHandler afterwards.
     */
    private List<News_list> lifeServiceNews = new ArrayList();
    private List<News_list> infoQueryNews = new ArrayList();
    /**
     * Backing list of newsListAdapter for the announcement section; gonggaoItemClickListener
     * indexes into it by item id.
     */
    private List<News_list> gonggaoNews = new ArrayList();

    private boolean loaded = false;
    /**
     * Per-request copies of isRefreshing taken in loadData. Each handler clears the shared
     * isRefreshing when it finishes, so the second of the two list type "1" replies still needs
     * its own flag to know the batch was a refresh.
     */
    private boolean lifeServiceRefreshing = false;
    private boolean infoQueryRefreshing = false;
    /**
     * Columns delivered by OpenColumnHandler; replaced by a new list on each non-empty reply.
     */
    private ArrayList<ZhengwuOpenColumn> openColumns = new ArrayList();

    /*
     * ListView的Item点击事件
     */
    private AdapterView.OnItemClickListener wenzhengItemClickListener = new AdapterView.OnItemClickListener() {
        // Taps while a refresh runs are ignored because the list may be in the middle of being
        // replaced. The tapped position counts header rows, so the header count is subtracted to
        // reach wenzhengItems, e.g. with one header a tap at position 3 opens item 2.
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            if (pullListView.isRefreshing()) {
                return;
            }

            if (wenzhengItems == null || wenzhengItems.size() <= 0) {
                return;
            }

            Intent i = new Intent(context, ZhengwuWebActivity.class);
            int count = listView.getHeaderViewsCount();
            // 显示方式为"2"时不减去头部的数量
            if (AppConfig.listType.equals("2")) {
                count = 0;
            }
            // The detail URL is NetworkConfig.wenzhengDetailUrl with its "[wid]" placeholder
            // replaced by the item's wid; the same wid, plus title, id and pictures, are passed as
            // extras to the web screen.
            i.putExtra("url", NetworkConfig.wenzhengDetailUrl.replace("[wid]", wenzhengItems
                    .get(position - count).getWid()));
            i.putExtra("wid", wenzhengItems.get(position - count).getWid());
            i.putExtra("title", wenzhengItems.get(position - count).getTitle());
            i.putExtra("id", wenzhengItems.get(position - count).getId());
            i.putExtra("img", wenzhengItems.get(position - count).getPics());
            context.startActivity(i);

        }
    };

    /**
     * Uses the row id rather than the position to index gonggaoNews, so header rows and ids
     * outside the list are rejected by the range check instead of shifting the index.
     */
    private AdapterView.OnItemClickListener gonggaoItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            if (pullListView.isRefreshing()) {
                return;
            }

            if (gonggaoNews == null || gonggaoNews.size() <= 0) {
                return;
            }

            // Rejects negative ids and ids at or past the list size before get(), so a stale or
            // header row id cannot throw.
            if ((int) id < 0 || (int) id >= gonggaoNews.size()) {
                return;
            }

            News_list news = gonggaoNews.get((int) id);
            DetailNavigator.openNews(getContext(), news);

        }

    };

    /**
     * Pull-down refreshes from the first page and pull-up asks for the next one; pull-up is only
     * offered when the mode includes the end of the list.
     */
    private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> baseList) {
            // 更新刷新时间并重新加载
            String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                            | DateUtils.FORMAT_ABBREV_ALL);
            // The last-updated label shows the current date and time in abbreviated form before
            // loading starts.
            baseList.getLoadingLayoutProxy().setLastUpdatedLabel(label);

            isRefreshing = true;
            loadData();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> baseList) {
            // The page counter is advanced before loading so loadData requests the next page; the
            // handlers step it back when that page fails or has no data.
            currentPage++;
            isLoading = true;
            loadData();
        }
    };

    /**
     * Handles replies for the life-service column. msg.arg1 is a status: 0 and 1 carry data, -1
     * and -99 carry an error text in msg.obj, and 2 means there is no further page. Whatever the
     * status, the loading flags are cleared and the pull animation is stopped at the end.
     */
    private Handler lifeServiceHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Returns before touching views or toasts when the fragment is no longer attached to a
            // context.
            if (getContext() == null) {
                return;
            }

            super.handleMessage(msg);

            switch (msg.arg1) {
                // Status 0 replaces the list only during a refresh; outside a refresh it changes
                // nothing.
                case 0:
                    if (lifeServiceRefreshing) {
                        // The Bundle entry "list" is a parcelable array list whose first element
                        // is the item list itself; the cast relies on that shape.
                        List<News_list> items = (List<News_list>) msg.getData()
                                .getParcelableArrayList("list").get(0);
                        lifeServiceNews.clear();
                        lifeServiceNews.addAll(items);
                        lifeServiceAdapter.notifyDataSetChanged();

                        // The section rows are rebuilt after every data change so the outer list
                        // redraws with the updated inner adapter.
                        banshiListItems.clear();
                        banshiListItems.addAll(buildBanshiItems());
                        banshiListAdapter.notifyDataSetChanged();
                    }
                    break;
                // Status 1 replaces the list on a refresh and appends the new page otherwise.
                case 1:
                    if (lifeServiceRefreshing) {
                        List<News_list> items = (List<News_list>) msg.getData()
                                .getParcelableArrayList("list").get(0);
                        lifeServiceNews.clear();
                        lifeServiceNews.addAll(items);
                        lifeServiceAdapter.notifyDataSetChanged();

                        banshiListItems.clear();
                        banshiListItems.addAll(buildBanshiItems());
                        banshiListAdapter.notifyDataSetChanged();
                    } else {
                        List<News_list> items = (List<News_list>) msg.getData()
                                .getParcelableArrayList("list").get(0);
                        lifeServiceNews.addAll(items);
                        lifeServiceAdapter.notifyDataSetChanged();

                        banshiListItems.clear();
                        banshiListItems.addAll(buildBanshiItems());
                        banshiListAdapter.notifyDataSetChanged();
                    }
                    break;
                case -1:
                case -99:
                    // An error during pull-up undoes the page advance from onPullUpToRefresh, so
                    // the next pull-up asks for the same page again.
                    if (isLoading) {
                        currentPage--;
                    }

                    ToastUtil.showToast(getContext(), (String) msg.obj);
                    break;
                case 2:
                    // 没有更多了
                    currentPage--;
                    currentIndex = currentPage;
                    ToastUtil.showToast(getContext(), "没有更多了！");
                    break;
                default:
                    break;
            }

            isLoading = false;
            isRefreshing = false;
            lifeServiceRefreshing = false;
            pullListView.onRefreshComplete();
        }
    };


    /**
     * Same status protocol as lifeServiceHandler, applied to the information-query column and its
     * own infoQueryRefreshing flag; both handlers rebuild the shared section rows.
     */
    private Handler infoQueryHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (getContext() == null) {
                return;
            }

            super.handleMessage(msg);

            switch (msg.arg1) {
                case 0:
                    if (infoQueryRefreshing) {
                        List<News_list> items = (List<News_list>) msg.getData()
                                .getParcelableArrayList("list").get(0);
                        infoQueryNews.clear();
                        infoQueryNews.addAll(items);
                        infoQueryAdapter.notifyDataSetChanged();

                        banshiListItems.clear();
                        banshiListItems.addAll(buildBanshiItems());
                        banshiListAdapter.notifyDataSetChanged();
                    }
                    break;
                case 1:
                    if (infoQueryRefreshing) {
                        List<News_list> items = (List<News_list>) msg.getData()
                                .getParcelableArrayList("list").get(0);
                        infoQueryNews.clear();
                        infoQueryNews.addAll(items);
                        infoQueryAdapter.notifyDataSetChanged();

                        banshiListItems.clear();
                        banshiListItems.addAll(buildBanshiItems());
                        banshiListAdapter.notifyDataSetChanged();
                    } else {
                        List<News_list> items = (List<News_list>) msg.getData()
                                .getParcelableArrayList("list").get(0);
                        infoQueryNews.addAll(items);
                        infoQueryAdapter.notifyDataSetChanged();

                        banshiListItems.clear();
                        banshiListItems.addAll(buildBanshiItems());
                        banshiListAdapter.notifyDataSetChanged();
                    }
                    break;
                case -1:
                case -99:
                    if (isLoading) {
                        currentPage--;
                    }

                    ToastUtil.showToast(getContext(), (String) msg.obj);
                    break;
                case 2:
                    // 没有更多了
                    currentPage--;
                    currentIndex = currentPage;
                    ToastUtil.showToast(getContext(), "没有更多了！");
                    break;
                default:
                    break;
            }

            isLoading = false;
            isRefreshing = false;
            infoQueryRefreshing = false;
            pullListView.onRefreshComplete();
        }
    };

    /**
     * Handles replies for the announcement list of list type "2". It checks the shared
     * isRefreshing, resets currentPage to 0 on a refreshed reply, and notifies newsListAdapter,
     * the inner adapter made by the latest buildGonggaoItems call.
     */
    private Handler gonggaoHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (getContext() == null) {
                return;
            }

            super.handleMessage(msg);

            switch (msg.arg1) {
                case 0:
                    if (isRefreshing) {
                        List<News_list> items = (List<News_list>) msg.getData()
                                .getParcelableArrayList("list").get(0);
                        gonggaoNews.clear();
                        gonggaoNews.addAll(items);
                        // After a refreshed reply paging restarts from the first page, so the next
                        // pull-up requests page 1.
                        currentPage = 0;
                        newsListAdapter.notifyDataSetChanged();
                    }
                    break;
                case 1:
                    if (isRefreshing) {
                        List<News_list> items = (List<News_list>) msg.getData()
                                .getParcelableArrayList("list").get(0);
                        gonggaoNews.clear();
                        gonggaoNews.addAll(items);
                        currentPage = 0;
                        newsListAdapter.notifyDataSetChanged();
                    } else {
                        List<News_list> items = (List<News_list>) msg.getData()
                                .getParcelableArrayList("list").get(0);
                        gonggaoNews.addAll(items);
                        newsListAdapter.notifyDataSetChanged();
                    }
                    break;
                case -1:
                case -99:
                    if (isLoading) {
                        currentPage--;
                    }

                    ToastUtil.showToast(getContext(), (String) msg.obj);
                    break;
                case 2:
                    // 没有更多了
                    currentPage--;
                    currentIndex = currentPage;
                    ToastUtil.showToast(getContext(), "没有更多了！");
                    break;
                default:
                    break;
            }

            isLoading = false;
            isRefreshing = false;
            // Each of these three handlers completes the pull view at the end.
            pullListView.onRefreshComplete();
        }
    };

    /**
     * Banner entries filled by applyMainData; their order matches bannerPics and bannerTips, so a
     * banner index maps straight back to an entry here.
     */
    private List<ZhengwuMainLbo> bannerItems;
    private List<ZhengwuMainLbo> newsTopItems;
    /**
     * Parallel picture and caption lists built in setupBanner from bannerItems, one entry each per
     * banner item.
     */
    List<String> bannerPics;
    List<String> bannerTips;

    /**
     * 填充广告图
     */
    @Override
    public void fillBannerItem(BGABanner banner, View view, Object model, int index) {
        String url = (String) model;
        ImageView imageView = (ImageView) view;
        loadBannerImage(banner, imageView, url, index);
    }

    /**
     * 广告图点击
     */
    @Override
    public void onBannerItemClick(BGABanner banner, View view, Object model, int index) {
        String url = (String) model;
        ImageView imageView = (ImageView) view;
        onBannerClick(banner, imageView, url, index);
    }

    /**
     * Returns the cached rootView when one exists, so a second call reuses the old tree without
     * rebuilding the list or starting a new load.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                  @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (rootView != null) {
            return rootView;
        }

        rootView = inflater.inflate(
                R.layout.fragment_zhengwu_main,
                container, false);

        // 完整模式
        if (AppConfig.fullMode) {

            // The list must be set up before initHeaderView, because the header is added to the
            // listView assigned here.
            initFullListView();

            // 导入listview的头部信息
            initHeaderView(inflater);

            // 有底部视图时添加
            if (AppConfig.footerEnabled) {
                initFooterView(inflater);
            }

        } else {
            // Simple mode only offers pull-down, and loadData skips list content in this mode, so
            // only the header data refreshes.
            initSimpleListView();

            // 导入listview的头部信息
            initHeaderView(inflater);
        }

        // isRefreshing is set first so the load started by the programmatic refresh is treated as
        // a refresh; setRefreshing(true) shows the spinner, and the library then calls
        // refreshListener, which runs the first loadData.
        isRefreshing = true;
        // 直接加载数据，给加载数据的转动动画效果
        pullListView.setRefreshing(true);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Status bar padding is applied here rather than in onCreateView because it needs the
        // attached activity and its resources; the top bar gets the action bar height as a base.
        super.onActivityCreated(savedInstanceState);

        // 统一设置状态栏的辅助间距
        if (rootView != null) {
            StatusBarUtil.setTopPadding(getActivity(), rootView
                    .findViewById(R.id.top_bar), getResources()
                    .getDimensionPixelOffset(R.dimen.action_bar_height));
        }

    }

    /*
     * 创建便捷办事列表项
     */
    private List<ZhengwuBanshi_list_item> buildBanshiItems() {
        // Always returns two new section rows, life service then information query, each holding
        // the shared adapter rather than a copy of the items, so later notifyDataSetChanged calls
        // on those adapters update the sections.
        List<ZhengwuBanshi_list_item> banshiItems = new ArrayList<ZhengwuBanshi_list_item>();

        ZhengwuBanshi_list_item lifeServiceSection = new ZhengwuBanshi_list_item();
        lifeServiceSection.setTitle("生活服务");
        lifeServiceSection.setAdapter(lifeServiceAdapter);
        banshiItems.add(lifeServiceSection);

        ZhengwuBanshi_list_item infoQuerySection = new ZhengwuBanshi_list_item();
        infoQuerySection.setTitle("信息查询");
        infoQuerySection.setAdapter(infoQueryAdapter);
        banshiItems.add(infoQuerySection);
        return banshiItems;
    }

    /*
     * 创建公告列表项
     */
    private List<ZhengwuGonggao_list_item> buildGonggaoItems() {
        // Returns one announcement section titled from AppConfig.gonggaoTitle. Each call makes a
        // new NewsListAdapter over gonggaoNews and stores it in newsListAdapter, so the handlers
        // always notify the most recently built one; the field is assigned only here.
        List<ZhengwuGonggao_list_item> gonggaoItems = new ArrayList<ZhengwuGonggao_list_item>();
        ZhengwuGonggao_list_item gonggaoSection = new ZhengwuGonggao_list_item();
        gonggaoSection.setTitle(AppConfig.gonggaoTitle);
        newsListAdapter = new NewsListAdapter(getContext(), gonggaoNews,null);
        gonggaoSection.setAdapter(newsListAdapter);
        gonggaoItems.add(gonggaoSection);
        return gonggaoItems;
    }

    /*
     * 完整模式下初始化列表
     */
    private void initFullListView() {
        // Picks the list adapter by AppConfig.listType: "0" shows complaints, "1" shows the two
        // service sections, "2" shows announcement sections, and any other value shows a complaint
        // adapter with no backing list. Each call replaces wenzhengItems with a new list where a
        // complaint adapter is built.
        pullListView = (PullToRefreshListView) rootView.findViewById(
                R.id.open_government_affairs_listview);

        searchButton = (ImageButton) rootView.findViewById(
                R.id.common_right);
        searchButton.setOnClickListener(this);

        // Pull-up paging is enabled only with this flag; otherwise the library's default mode is
        // kept.
        if (AppConfig.pullToRefreshBoth) {
            pullListView.setMode(PullToRefreshBase.Mode.BOTH);
        }

        // 去掉列表底部的过度滚动背景
        pullListView.getRefreshableView().setOverscrollFooter(null);
        if (AppConfig.listType.equals("0")) {
            wenzhengItems = new ArrayList<Wenzheng_item>();
            complaintAdapter = new ComplaintAdapter(getActivity(), wenzhengItems);
            pullListView.setAdapter(complaintAdapter);
        } else if (AppConfig.listType.equals("1")) {
            lifeServiceAdapter = new ZhengwuMainAdapter(getActivity(), lifeServiceNews);
            infoQueryAdapter = new ZhengwuMainAdapter(getActivity(), infoQueryNews);
            banshiListAdapter = new ZhengwuMainListAdapter(getActivity(), banshiListItems);
            pullListView.setAdapter(banshiListAdapter);
        } else if (AppConfig.listType.equals("2")) {
            wenzhengItems = new ArrayList<Wenzheng_item>();
            complaintAdapter = new ComplaintAdapter(getActivity(), wenzhengItems);
            // The complaint adapter is still built for type "2" because WenzhengDataHandler checks
            // it before rebuilding the announcement sections, while the list itself shows
            // gonggaoAdapter.
            gonggaoAdapter = new GonggaoListAdapter(getActivity(), gonggaoListItems, gonggaoItemClickListener);
            pullListView.setAdapter(gonggaoAdapter);
        } else {
            wenzhengItems = new ArrayList<Wenzheng_item>();
            complaintAdapter = new ComplaintAdapter(getActivity(), null);
            pullListView.setAdapter(complaintAdapter);
        }

        pullListView.setOnRefreshListener(refreshListener);
        pullListView.setOnItemClickListener(wenzhengItemClickListener);

        // Assigned last; the header and footer setup that follows depends on this field.
        listView = pullListView.getRefreshableView();
    }

    /*
     * 简洁模式下初始化列表
     */
    private void initSimpleListView() {
        // Search is hidden and only pull-down is allowed. The complaint adapter starts on its own
        // empty local list rather than wenzhengItems.
        pullListView = (PullToRefreshListView) rootView.findViewById(
                R.id.open_government_affairs_listview);

        searchButton = (ImageButton) rootView.findViewById(
                R.id.common_right);
        searchButton.setOnClickListener(this);
        searchButton.setVisibility(View.GONE);

        pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        // 去掉列表底部的过度滚动背景
        pullListView.getRefreshableView().setOverscrollFooter(null);

        ArrayList<Wenzheng_item> items = new ArrayList<Wenzheng_item>();
        complaintAdapter = new ComplaintAdapter(getActivity(), items);
        pullListView.setAdapter(complaintAdapter);

        pullListView.setOnRefreshListener(refreshListener);
        pullListView.setOnItemClickListener(wenzhengItemClickListener);

        listView = pullListView.getRefreshableView();
    }

    /*
     * 头部视图，无论是简洁模式还是全屏模式都有的
     */
    private void initHeaderView(LayoutInflater inflater) {
        // Builds the header shared by both modes and adds it to listView, so listView must already
        // be set. The layout params fill the parent in both directions.
        headerView = inflater
                .inflate(R.layout.header_fragment_zhengwu, null);
        AbsListView.LayoutParams p = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.MATCH_PARENT);
        headerView.setLayoutParams(p);

        bannerItems = new ArrayList<>();
        newsTopItems = new ArrayList<>();
        RelativeLayout bannerLayout = (RelativeLayout) headerView.findViewById(R.id.ad_container_layout);
        // The banner view from createBannerView sits inside the header's ad container.
        bannerLayout.addView(createBannerView());

        wenzhengFlipper = (ViewFlipper) headerView
                .findViewById(R.id.wenzheng_vf);

        // The flipper shows child 0 when a footer is enabled and child 1 otherwise.
        if (AppConfig.footerEnabled) {
            wenzhengFlipper.setDisplayedChild(0);
        } else {
            wenzhengFlipper.setDisplayedChild(1);
        }

        LinearLayout zhengwu_complaint_layout = (LinearLayout) headerView
                .findViewById(R.id.zhengwu_wenzheng_layout);
        // The complaint entry area is shown or removed entirely from layout according to
        // AppConfig.wenzhengLayoutVisible.
        if (AppConfig.wenzhengLayoutVisible) {
            zhengwu_complaint_layout.setVisibility(View.VISIBLE);
        } else {
            zhengwu_complaint_layout.setVisibility(View.GONE);
        }

        complainImage = (ImageView) headerView.findViewById(R.id.img_wyts);
        complainImage.setOnClickListener(this);

        hotlineImage = (ImageView) headerView.findViewById(R.id.img_tsrx);
        hotlineImage.setOnClickListener(this);

        allOpenGovernmentLayout = (RelativeLayout) headerView.findViewById(
                R.id.all_open_government_layout);
        allOpenGovernmentLayout.setOnClickListener(this);

        newsTopLayout = (LinearLayout) headerView.findViewById(R.id.news_top_layout);

        // Adding the header shifts every adapter position by one, which wenzhengItemClickListener
        // corrects for.
        listView.addHeaderView(headerView);
        registerForContextMenu(listView);
    }

    private void initFooterView(LayoutInflater inflater) {
        // The footer is sized to its content and forwards its clicks to onClick, which dispatches
        // on view id.
        footerView = inflater
                .inflate(R.layout.footer_fragment_zhengwu, null);
        AbsListView.LayoutParams p = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT);
        footerView.setLayoutParams(p);
        footerView.setOnClickListener(this);

        listView.addFooterView(footerView);
        registerForContextMenu(listView);
    }

    /**
     * 广告条的头
     */
    public View createBannerView() {
        // Inflates the banner block and keeps references to its banner, location row, city text
        // and empty placeholder. The content layout is sized to the full screen width and height
        // reported by ScreenUtil.
        headView = LayoutInflater.from(getActivity()).inflate(
                R.layout.news_head_layout, null);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ScreenUtil
                        .getScreenWidth(getActivity()), ScreenUtil
                .getScreenHeight(getActivity()));
        headContentLayout = (RelativeLayout) headView.findViewById(R.id.head_content_layout);
        headContentLayout.setLayoutParams(layoutParams);
        adBanner = (BGABanner) headView.findViewById(R.id.ad_auto_viewpager);
        adLocationLayout = (LinearLayout) headView
                .findViewById(R.id.ad_location_layout);
        locationText = (TextView) headView
                .findViewById(R.id.ad_location_city);
        // Placeholder image shown until updateBannerVisibility hides it once banner data exists.
        emptyBannerView = (ImageView) headView
                .findViewById(R.id.banner_null);

        return headView;
    }

    /**
     * With no banner items it returns at once, leaving the placeholder visible and the banner
     * unconfigured; otherwise it hides the placeholder and sets up the banner.
     */
    private void updateBannerVisibility() {
        if (bannerItems == null || bannerItems.size() <= 0) {
            return;
        }
        emptyBannerView.setVisibility(View.GONE);
        setupBanner();
    }

    /**
     * Rebuilds the picture and caption lists from bannerItems and registers this fragment as
     * delegate and adapter. Auto-play is on only with more than one item, e.g. a single banner
     * stays still.
     */
    private void setupBanner() {
        adBanner.setDelegate(this);
        bannerPics = new ArrayList<>();
        bannerTips = new ArrayList<>();
        for (int i = 0; i < bannerItems.size(); i++) {
            bannerPics.add(bannerItems.get(i).getPic());
            bannerTips.add(bannerItems.get(i).getTitle());
        }
        if (bannerItems.size() > 1) {
            adBanner.setAutoPlayAble(true);
        } else {
            adBanner.setAutoPlayAble(false);
        }
        // The adapter is set before the data so that fillBannerItem draws the pictures passed to
        // setData.
        adBanner.setAdapter(this);
        adBanner.setData(bannerPics, bannerTips);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 搜索
            case R.id.common_right:
                Intent intent = new Intent(context, SearchActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;

            // 问政列表
            case R.id.footer_layout:
                startActivity(new Intent(context, ZhengwuWenzhengActivity.class));
                break;

            // 政府信息公开
            case R.id.all_open_government_layout:
                startActivity(new Intent(getActivity(), ZhengwugongkaiActivity.class));
                break;

            case R.id.img_wyts:
                if (AppPrefs.isLoggedIn(context)) {
                    startActivity(new Intent(getActivity(), ComplaintsActivity.class));
                } else {
                    ToastUtil.showToast(context, "您还未登录,请先登录");
                    startActivity(new Intent(context, LoginActivity.class));
                }

                break;

            case R.id.img_tsrx:
                startActivity(new Intent(getActivity(), ComplainTellActivity.class));
                break;
            default:
                break;
        }

        ScreenUtil.clearFocus(v);
    }

    // 加载数据
    private void loadData() {
        // 完整模式下按列表类型加载
        if (AppConfig.fullMode) {
            if (AppConfig.listType.equals("0")) {
                if (isRefreshing) {// 刷新
                    // With items already shown only the asynchronous reply is used; with an empty
                    // list the returned value fills the list right away so the screen is not blank
                    // while waiting.
                    if (wenzhengItems != null && wenzhengItems.size() > 0) {
                        ComplaintListLoader.load(getActivity(), "0",
                                startId, endId, "0", new Messenger(
                                        new WenzhengDataHandler(this)));
                    } else {
                        wenzhengItems.clear();
                        wenzhengItems.addAll(ComplaintListLoader.load(
                                getActivity(), "0", startId, endId, "0",
                                new Messenger(new WenzhengDataHandler(this))));
                        complaintAdapter.updateItems(wenzhengItems);
                    }
                } else {// 获取更多
                    // Loading more passes the current page number as a string to the loader.
                    List<Wenzheng_item> items = ComplaintListLoader.load(
                            getActivity(), "0", startId, endId,
                            currentPage + "", new Messenger(
                                    new WenzhengDataHandler(this)));
                    // The returned page is appended only while the list holds fewer than
                    // currentPage + 1 pages, e.g. with currentPage 2 and 25 items it appends, with
                    // 30 it does not, so a page already added by the handler is not added twice.
                    if (items != null && wenzhengItems.size() < (currentPage + 1)
                            * wenzhengPageSize) {
                        wenzhengItems.addAll(items);
                        complaintAdapter.updateItems(wenzhengItems);
                    }
                }
            }
            if (AppConfig.listType.equals("1")) {
                // Both column flags are copied before the two requests start, because whichever
                // handler replies first clears isRefreshing.
                lifeServiceRefreshing = isRefreshing;
                infoQueryRefreshing = isRefreshing;
                if (lifeServiceNews != null && lifeServiceNews.size() > 0) {
                    // A refresh requests page 0 and a pull-up requests currentPage; the two
                    // columns are requested with fixed column id strings.
                    NewsApi.loadNews(getContext(), "3614",
                            pageSize, isRefreshing ? 0 : currentPage, new Messenger(lifeServiceHandler), 0);
                } else {
                    // When the column is empty, the returned value fills it immediately and the
                    // section rows are rebuilt before any reply arrives.
                    lifeServiceNews.clear();
                    lifeServiceNews.addAll(NewsApi.loadNews(
                            getContext(), "3614", pageSize,
                            0, new Messenger(lifeServiceHandler), 0));
                    lifeServiceAdapter.notifyDataSetChanged();

                    banshiListItems.clear();
                    banshiListItems.addAll(buildBanshiItems());
                    banshiListAdapter.notifyDataSetChanged();
                }

                if (infoQueryNews != null && infoQueryNews.size() > 0) {
                    NewsApi.loadNews(getContext(), "3615",
                            pageSize, isRefreshing ? 0 : currentPage, new Messenger(infoQueryHandler), 0);
                } else {
                    infoQueryNews.clear();
                    infoQueryNews.addAll(NewsApi.loadNews(
                            getContext(), "3615", pageSize,
                            0, new Messenger(infoQueryHandler), 0));
                    infoQueryAdapter.notifyDataSetChanged();

                    banshiListItems.clear();
                    banshiListItems.addAll(buildBanshiItems());
                    banshiListAdapter.notifyDataSetChanged();
                }


            }
            if (AppConfig.listType.equals("2")) {
                if (isRefreshing) {// 刷新
                    // Same pattern as list type "0": existing items wait for the handler reply, an
                    // empty list is filled from the returned value and the announcement sections
                    // are rebuilt, which also creates newsListAdapter.
                    if (gonggaoNews != null && gonggaoNews.size() > 0) {
                        NewsApi.loadNews(getContext(),
                                AppConfig.newsColumnId, pageSize, 0,
                                new Messenger(gonggaoHandler), 2);
                    } else {
                        gonggaoNews.clear();
                        gonggaoNews.addAll(NewsApi
                                .loadNews(getContext(),
                                        AppConfig.newsColumnId, pageSize, 0,
                                        new Messenger(gonggaoHandler), 2));
                        gonggaoListItems.clear();
                        gonggaoListItems.addAll(buildGonggaoItems());
                        gonggaoAdapter.notifyDataSetChanged();
                    }
                } else {// 获取更多
                    List<News_list> items = NewsApi.loadNews(getContext(),
                            AppConfig.newsColumnId, pageSize, currentPage,
                            new Messenger(gonggaoHandler), 2);
                    // The same page-count guard as the complaint list, using pageSize, e.g. with
                    // currentPage 1 and pageSize 10 items are added only while fewer than 20 are
                    // shown.
                    if (items != null && gonggaoNews.size() < pageSize
                            * (currentPage + 1)) {
                        gonggaoNews.addAll(items);
                        newsListAdapter.notifyDataSetChanged();
                    }
                }
            }

        }
        // 下拉才更新导航信息
        if (isRefreshing) {
            // The header data is reloaded only on a refresh. Online, MainDataHandler applies the
            // reply; offline, the value returned directly is applied here when it is not null.
            ZhengwuMain main = ZhengwuMainApi.loadMain(getActivity(),
                    new Messenger(new MainDataHandler(this)));
            if (!ScreenUtil.isNetworkAvailable(getContext())) {
                if (main != null) {
                    applyMainData(main);
                }
            }
        }
    }

    /**
     * Clears the top news area and rebuilds one inflated row per item showing title, class name
     * and formatted publish time; with a null or empty list the area is left empty.
     */
    private void renderNewsTop() {
        newsTopLayout.removeAllViews();
        if (newsTopItems != null
                && newsTopItems.size() > 0) {
            for (ZhengwuMainLbo item : newsTopItems) {
                LinearLayout layout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.zhengwu_main_news_top_item, null);
                TextView tv_title = (TextView) layout.findViewById(R.id.tv_title);
                TextView tv_type = (TextView) layout.findViewById(R.id.tv_type);
                TextView tv_time = (TextView) layout.findViewById(R.id.tv_time);

                tv_title.setText(item.getTitle());
                tv_type.setText(item.getClassCn());
                tv_time.setText(TimeUtils.formatTime(item.getPublishTime()));

                // Each row's click opens the item captured for that row through
                // DetailNavigator.openLbo.
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DetailNavigator.openLbo(context, item);
                    }
                });

                newsTopLayout.addView(layout);
            }
        }
    }

    /**
     * The main record's news feed becomes the banner and its news_top feed becomes the top rows.
     * The lists are cleared and refilled in place, so anything holding them sees the new content,
     * and the banner and rows are then redrawn.
     */
    private void applyMainData(ZhengwuMain main) {
        List<ZhengwuMainLbo> news = ZhengwuMainApi.toLboList(main.getNews());
        List<ZhengwuMainLbo> newsTop = ZhengwuMainApi.toLboList(main.getNews_top());
        bannerItems.clear();
        bannerItems.addAll(news);
        newsTopItems.clear();
        newsTopItems.addAll(newsTop);
        updateBannerVisibility();
        renderNewsTop();
    }

    // 停止广告轮播
    @Override
    public void onPause() {
        super.onPause();
        if (adBanner != null) {
            setBannerPlaying(false);
        }
    }

    @Override
    public void onResume() {
        // Auto-play resumes when the fragment returns to the foreground.
        super.onResume();
        if (adBanner != null) {
            setBannerPlaying(true);
        }
    }

    /**
     * Starts or stops banner auto-play; does nothing before the banner view exists.
     */
    public void setBannerPlaying(boolean start) {
        if (adBanner != null) {
            if (start) {
                adBanner.startAutoPlay();
            } else {
                adBanner.stopAutoPlay();
            }
        }
    }

    /**
     * Opens the bannerItems entry at the clicked index; empty lists and indexes out of range are
     * ignored.
     */
    public void onBannerClick(BGABanner banner, ImageView imageView, String model,
                              int index) {
        if (bannerItems == null || bannerItems.size() <= 0) {
            return;
        }
        if (index >= 0 && index < bannerItems.size()) {
            ZhengwuMainLbo news = bannerItems.get(index);
            DetailNavigator.openLbo(context, news);
        }
    }

    /**
     * Loads the picture URL into the banner slot through Glide, passing the same default picture
     * for both fallback images.
     */
    public void loadBannerImage(BGABanner banner, ImageView imageView, String model,
                                int index) {
        ScreenUtil.loadImage(Glide.with(getContext()), model,
                imageView,
                R.mipmap.default_pic_bigimg,
                R.mipmap.default_pic_bigimg);
    }

    /*
     * 便捷办事数据的更新
     */
    private void loadBanshiData() {
        // 加载数据
        List items = ZhengwuBanshiApi
                .loadBanshi(getActivity(), new Messenger(
                        new OpenColumnHandler(this)));

        if (!ScreenUtil.isNetworkAvailable(getContext())) {
            if (items.size() > 0) {
                updateOpenColumns();
            }
        }

    }

    /**
     * Returns early when no columns have been received.
     */
    private void updateOpenColumns() {
        if (openColumns == null || openColumns.size() <= 0) {
            return;
        }
    }

    /**
     * Holds the fragment weakly so a pending reply does not keep a destroyed fragment in memory.
     * Statuses 0 and 1 replace openColumns with a new list when the reply has items; -99 and -1
     * show the error text.
     */
    @SuppressLint("HandlerLeak")
    private static class OpenColumnHandler extends Handler {
        WeakReference<ZhengwuMainFragment> fragmentRef;

        OpenColumnHandler(ZhengwuMainFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (fragmentRef.get() == null) {
                return;
            }

            if (fragmentRef.get() == null) {
                return;
            }

            switch (msg.arg1) {
                case 0:
                case 1:
                    ArrayList<ZhengwuOpenColumn> columns = (ArrayList<ZhengwuOpenColumn>) msg.getData()
                            .getParcelableArrayList("list").get(0);
                    if (columns != null && columns.size() > 0) {
                        fragmentRef.get().openColumns = new ArrayList();
                        fragmentRef.get().openColumns.addAll(columns);

                        fragmentRef.get().updateOpenColumns();
                    }
                    break;
                case -99:
                case -1:
                    String error = (String) msg.obj;
                    ToastUtil.showToast(fragmentRef.get().getActivity(), error);
                    break;
            }

            // 数据加载不了时，如果队列空，显示状态界面
            if (fragmentRef.get().openColumns.size() == 0) {
                fragmentRef.get().tipsView.showState(true, msg.arg1,
                        (String) msg.obj);
            } else {
                fragmentRef.get().tipsView.showState(false, msg.arg1,
                        (String) msg.obj);
            }

        }
    }

    /*
     * 用于刷新导航信息
     */
    private static class MainDataHandler extends Handler {
        WeakReference<ZhengwuMainFragment> fragmentRef;

        MainDataHandler(ZhengwuMainFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.arg1) {
                case 1:
                    List<ZhengwuMain> data = (List<ZhengwuMain>) msg.getData()
                            .getParcelableArrayList("list").get(0);
                    // 获取第一条
                    ZhengwuMain main = data.get(0);
                    fragmentRef.get().applyMainData(main);
                    break;
                case -1:
                case 3:
                    fragmentRef.get().newsTopItems.clear();
                    fragmentRef.get().renderNewsTop();
                    break;
                case -99:
                    if (fragmentRef.get().getActivity() != null) {
                        ToastUtil.showToast(fragmentRef.get().getActivity(), (String) msg.obj);
                    }
                    break;
            }

            fragmentRef.get().pullListView.onRefreshComplete();
        }
    }

    /*
     * 用于刷新问政信息
     */
    private static class WenzhengDataHandler extends Handler {
        WeakReference<ZhengwuMainFragment> fragmentRef;

        WenzhengDataHandler(ZhengwuMainFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.arg1) {
                case 1:
                    if (fragmentRef.get().isRefreshing) {
                        List<Wenzheng_item> data = (List<Wenzheng_item>) msg.getData()
                                .getParcelableArrayList("list").get(0);
                        // 清空列表
                        fragmentRef.get().wenzhengItems.clear();
                        fragmentRef.get().wenzhengItems.addAll(data);
                        fragmentRef.get().currentPage = 0;
                    } else if (fragmentRef.get().isLoading) {
                        List<Wenzheng_item> data = (List<Wenzheng_item>) msg.getData()
                                .getParcelableArrayList("list").get(0);
                        fragmentRef.get().wenzhengItems.addAll(data);
                    }

                    if (fragmentRef.get().complaintAdapter != null) {
                        // 更新
                        fragmentRef.get().complaintAdapter.updateItems(fragmentRef.get().wenzhengItems);

                        if (fragmentRef.get().wenzhengItems.size() > 0) {
                        }
                    }
                    break;
                // Status -1 or 3 during a pull-up steps the page back and reports there is no
                // more. During a refresh it empties the list, and for list type "2" it also
                // rebuilds the announcement sections.
                case -1:
                case 3:
                    if (fragmentRef.get().isLoading) {
                        fragmentRef.get().currentPage--;
                        ToastUtil.showToast(fragmentRef.get().getActivity(), "没有更多了！");
                    }

                    if (fragmentRef.get().isRefreshing) {
                        fragmentRef.get().wenzhengItems.clear();
                        if (fragmentRef.get().complaintAdapter != null) {
                            fragmentRef.get().complaintAdapter.updateItems(fragmentRef.get().wenzhengItems);
                            if (AppConfig.listType.equals("2")) {
                                fragmentRef.get().gonggaoAdapter.updateItems(fragmentRef.get().buildGonggaoItems());
                            }
                        }
                    }
                    break;
                case -99:
                    // A failed pull-up rolls the page back only if that page never arrived, e.g.
                    // with currentPage 2 and 10 per page, 20 items means page 2 is missing and the
                    // counter returns to 1.
                    if (fragmentRef.get().isLoading) {
                        if (fragmentRef.get().wenzhengItems.size() <= fragmentRef.get().currentPage
                                * fragmentRef.get().wenzhengPageSize) {
                            // 加载下一页失败，页码回退
                            fragmentRef.get().currentPage--;
                        }
                    }

                    ToastUtil.showToast(fragmentRef.get().getActivity(), (String) msg.obj);
                    break;
                // Status 2 always steps the page back, whether or not a pull-up was running.
                case 2:
                    // 没有更多了
                    fragmentRef.get().currentPage--;
                    ToastUtil.showToast(fragmentRef.get().getActivity(), "没有更多了！");
                    break;
            }

            // Flags are cleared and the spinner stopped only when a load was still marked active,
            // so a late reply after another handler has finished leaves the list state alone.
            if (fragmentRef.get().isLoading || fragmentRef.get().isRefreshing) {
                fragmentRef.get().isLoading = false;
                fragmentRef.get().isRefreshing = false;
                fragmentRef.get().pullListView.onRefreshComplete();
            }
        }
    }
}
