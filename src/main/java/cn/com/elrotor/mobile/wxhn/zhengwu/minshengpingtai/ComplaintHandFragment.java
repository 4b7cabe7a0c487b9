/*
 * Shows a pull-to-refresh list of complaints under a header that holds three filter spinners
 * (category, area, sub-area) and shortcut buttons to other screens. Each spinner is filled first
 * from its loader's immediate return value, and the category and area spinners are filled again
 * when typeHandler or areaHandler gets a success reply. Every filter list gets an "all" entry with
 * id 0 prepended, so position 0 means no filter. Changing a filter sets isRefreshing and starts
 * the list refresh, whose listener calls loadData with the current typeId, areaId and page.
 * RefreshHandler then applies the loader's reply to items, clears the loading flags and ends the
 * refresh animation.
 */
package cn.com.elrotor.mobile.wxhn.zhengwu.minshengpingtai;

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
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.com.elrotor.mobile.commonutil.prefs.AppPrefs;
import cn.com.elrotor.mobile.commonutil.widget.ToastUtil;
import cn.com.elrotor.mobile.network.config.NetworkConfig;
import cn.com.elrotor.mobile.wxhn.base.BaseFragment;
import cn.com.elrotor.mobile.wxhn.browser.ZhengwuWebActivity;
import cn.com.elrotor.mobile.wxhn.personal.LoginActivity;
import cn.com.elrotor.mobile.wxhn.search.SearchActivity;
import cn.com.elrotor.mobile.wxhn.zhengwu.data.area.AreaLoader;
import cn.com.elrotor.mobile.wxhn.zhengwu.data.area.AreaTreeLoader;
import cn.com.elrotor.mobile.wxhn.zhengwu.data.wenzheng.ComplaintListLoader;
import cn.com.elrotor.mobile.wxhn.zhengwu.data.wenzheng.ComplaintTypeLoader;
import cn.com.elrotor.mobile.wxhn.zhengwu.db.Wenzheng_item;
import cn.com.elrotor.mobile.wxhn.zhengwu.db.Wenzheng_type;
import cn.com.elrotor.mobile.wxhn.zhengwu.db.area.Area;
import cn.com.elrotor.mobile.wxhn.zhengwu.db.area.AreaTree;
import cn.com.elrotor.mobile.wxhn.zhengwu.nicespinner.NiceSpinner;
import cn.com.elrotor.mobile.wxhn.zhengwu.zhengwu_main.ComplainTellActivity;
import cn.com.elrotor.mobile.wxhn.zhengwu.zhengwu_main.ComplaintAdapter;
import cn.com.elrotor.mobile.wxhn.zhengwu.zhengwu_main.DepartmentRankActivity;
import cn.com.elrotor.mobile.wxhn.zhengwu.zhengwu_main.WenzhengFabuActivity;
import cn.com.elrotor.xhncloud.xinningyuan.R;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ComplaintHandFragment extends BaseFragment implements View.OnClickListener {
    /**
     * The inner ListView of refreshListView, with headerView added as its first row, so adapter
     * positions seen in clicks are offset by its header count.
     */
    public ListView complaintList = null;
    private ImageButton askButton;
    private View rootView;
    private View headerView;
    private NiceSpinner typeSpinner;
    private NiceSpinner areaSpinner;
    private NiceSpinner areaTreeSpinner;
    private PullToRefreshListView refreshListView;
    private ComplaintAdapter complaintAdapter;
    /**
     * Backing list shared with complaintAdapter: a refresh replaces its contents and a page load
     * appends to it.
     */
    private List<Wenzheng_item> items = new ArrayList<Wenzheng_item>();
    private List<Wenzheng_type> types = new ArrayList<Wenzheng_type>();
    private List<Area> areas = new ArrayList<Area>();
    private List<AreaTree> areaTrees = new ArrayList<AreaTree>();
    private List<String> typeNames = new ArrayList<String>();
    private List<String> areaNames = new ArrayList<String>();
    private List<String> areaTreeNames = new ArrayList<String>();
    private View headerTopLayout;
    /**
     * Selected index in each spinner, -1 until initHeader sets all three to 0; the listeners
     * compare against them so a callback for the already-selected entry does not reload.
     */
    private int areaPosition = -1;
    private int typePosition = -1;
    private int areaTreePosition = -1;
    /**
     * Filter ids sent to ComplaintListLoader; "0" is the id given to each prepended "all" entry.
     */
    private String typeId = "";
    private String areaId = "";
    private String areaTreeId = "";
    /**
     * Page size that decides whether an immediate page result may be appended and whether a failed
     * page load rolls currentPage back.
     */
    private int perPage = Integer.valueOf("10");
    private View searchLayout;

    public static ComplaintHandFragment newInstance() {
        return new ComplaintHandFragment();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is built once and kept, so header, spinners and list contents survive a view
        // recreation; setup only runs on the first call.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_wenzheng, container, false);
            headerView = inflater.inflate(R.layout.item_zhengwu_wenzheng_header, container, false);
            headerTopLayout = headerView.findViewById(R.id.fragment_zhengwu_wenzheng_head_ll);
            searchLayout = headerView.findViewById(R.id.fragment_complaintshand_search_ll);
            askButton = (ImageButton) rootView.findViewById(R.id.fragment_wenzheng_tiwen);
            askButton.setOnClickListener(this);
            searchLayout.setOnClickListener(this);
            // Lets the header inflated without a parent be used as a list row filling the list's
            // width.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
            headerView.setLayoutParams(params);
            refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.fragment_zhengwu_wenzheng_listview);
            // BOTH enables pull-down, which reaches onPullDownToRefresh, and pull-up, which
            // reaches onPullUpToRefresh.
            refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
            ((ListView)refreshListView.getRefreshableView()).setOverscrollFooter(null);
            // initHeader must run first: it sets typeId and areaId used by the refresh that
            // initList starts, and it adds the header view before initList calls setAdapter, which
            // older Android versions require.
            initHeader();
            initList();

        }
        // A reused rootView may still be attached to its previous parent. Returning it without
        // detaching would make adding it again throw.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (null != parent) {
            parent.removeView(rootView);
        }
        return rootView;

    }

    /**
     * Wires the header buttons and builds the three spinners from loader data, each with its "all"
     * entry at index 0, then sets the listeners that reload the list when a filter changes.
     */
    private void initHeader() {
        // 点击事件
        LinearLayout wzjbLayout = (LinearLayout) headerView.findViewById(R.id.wzjb_ll);
        LinearLayout tsrxLayout = (LinearLayout) headerView.findViewById(R.id.tsrx_ll);
        LinearLayout jghfLayout = (LinearLayout) headerView.findViewById(R.id.jghf_ll);
        wzjbLayout.setOnClickListener(this);
        tsrxLayout.setOnClickListener(this);
        jghfLayout.setOnClickListener(this);

        // 初始化
        typeSpinner = (NiceSpinner) headerView.findViewById(R.id.NiceSpinner1);
        areaSpinner = (NiceSpinner) headerView.findViewById(R.id.NiceSpinner2);
        areaTreeSpinner = (NiceSpinner) headerView.findViewById(R.id.NiceSpinner3);
        // The loader returns a list now and hands the Messenger to its request, so a later success
        // reply through typeHandler replaces these types.
        types = ComplaintTypeLoader.load(getActivity(), new Messenger(typeHandler));
        // Prepending the default entry guarantees index 0 exists even if the loader returned
        // nothing, so typeId starts as "0".
        addDefaultType(types);
        typePosition = 0;
        typeId = types.get(typePosition).getType_id();
        areas = AreaLoader.load(getActivity(), new Messenger(areaHandler));
        addDefaultArea(areas);
        areaPosition = 0;
        areaId = areas.get(areaPosition).getArea_id();
        // Sub-areas depend on the selected area; areaId must be a numeric string or parseInt
        // throws. At start it is the default "0".
        areaTrees = AreaTreeLoader.load(context, Integer.parseInt(areaId));
        addDefaultAreaTree(areaTrees);
        areaTreePosition = 0;
        areaTreeId = areaTrees.get(areaTreePosition).getId()+"";
        fillTypeNames(types);
        fillAreaNames(areas);
        fillAreaTreeNames(areaTrees);
        typeSpinner.attachDataSource(typeNames);
        areaSpinner.attachDataSource(areaNames);
        areaTreeSpinner.attachDataSource(areaTreeNames);
        // The name lists are refilled in place, so the spinners keep showing the same list objects
        // whose index i matches index i of the data lists.
        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only a real change reloads; the reload itself runs from refreshListener once
                // setRefreshing(true) starts the refresh.
                if (position != typePosition) {
                    typePosition = position;
                    typeId = types.get(typePosition).getType_id();
                    isRefreshing = true;
                    refreshListView.setRefreshing(true);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        areaSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A new area reloads the list and rebuilds the sub-area spinner for that area,
                // resetting its selection to the "all" entry at index 0.
                if (position != areaPosition) {
                    areaPosition = position;
                    areaId = areas.get(areaPosition).getArea_id();
                    isRefreshing = true;
                    refreshListView.setRefreshing(true);
                    areaTrees = AreaTreeLoader.load(context, Integer.parseInt(areaId));
                    addDefaultAreaTree(areaTrees);
                    areaTreePosition = 0;
                    areaTreeId = areaTrees.get(areaTreePosition).getId()+"";
                    fillAreaTreeNames(areaTrees);
                    areaTreeSpinner.attachDataSource(areaTreeNames);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        areaTreeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // With no position guard, every selection callback here reloads the list.
                areaTreePosition = position;
                // 选中的下级地域作为查询用的地域
                areaId = areaTreePosition == 0 ? areas.get(areaPosition).getArea_id()
                        : areaTrees.get(areaTreePosition).getId()+"";
                isRefreshing = true;
                refreshListView.setRefreshing(true);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Registering the inner list for a context menu makes a long press open one through the
        // fragment's context menu callbacks.
        complaintList = refreshListView.getRefreshableView();
        complaintList.addHeaderView(headerView);
        registerForContextMenu(complaintList);
    }

    /**
     * Binds the adapter to items and starts the first refresh, which fills the list through
     * refreshListener and loadData.
     */
    private void initList() {
        complaintAdapter = new ComplaintAdapter(getActivity(), items);
        refreshListView.setAdapter(complaintAdapter);
        refreshListView.setOnRefreshListener(refreshListener);
        refreshListView.setOnItemClickListener(itemClickListener);
        isRefreshing = true;
        refreshListView.setRefreshing(true);
    }

    /**
     * Clears first so a second fill after a loader reply leaves no stale names behind.
     */
    private void fillTypeNames(List<Wenzheng_type> list) {
        typeNames.clear();
        for (int i = 0; i < list.size(); i++) {
            typeNames.add(list.get(i).getName());
        }
    }

    private void fillAreaNames(List<Area> list) {
        areaNames.clear();
        for (int i = 0; i < list.size(); i++) {
            areaNames.add(list.get(i).getTitle());
        }
    }

    private void fillAreaTreeNames(List<AreaTree> list) {
        areaTreeNames.clear();
        for (int i = 0; i < list.size(); i++) {
            areaTreeNames.add(list.get(i).getTitle());
        }
    }

    /**
     * The handlers clear the list before re-adding loader data, so this "all" entry appears only
     * once at index 0.
     */
    private void addDefaultArea(List<Area> list) {
        Area category = new Area();
        category.setArea_id("0");
        category.setTitle("全部地域");
        list.add(0, category);
    }

    private void addDefaultAreaTree(List<AreaTree> list) {
        AreaTree category = new AreaTree();
        category.setId(0);
        category.setTitle("全部地域");
        list.add(0, category);
    }

    private void addDefaultType(List<Wenzheng_type> list) {
        Wenzheng_type category = new Wenzheng_type();
        category.setType_id("0");
        category.setName("全部类别");
        list.add(0, category);
    }

    /**
     * When items are already shown, a refresh leaves them until RefreshHandler swaps them in.
     * Otherwise the loader's immediate result fills the empty list. Paging appends the immediate
     * result only while the list holds fewer than perPage * (currentPage + 1) items. For
     * example, with page 1 and 10 per page the limit is 20.
     */
    private void loadData() {
        if (isRefreshing) {
            // Items already on screen stay visible; the new first page only arrives through
            // RefreshHandler's success case.
            if (null != items && items.size() > 0) {
                ComplaintListLoader
                        .load(getActivity(), "0", typeId, areaId, "0", new Messenger(new RefreshHandler(this)));
            } else {
                // An empty list is filled at once from the loader's immediate result, and
                // RefreshHandler may replace it again when the reply comes.
                items.clear();
                items.addAll(ComplaintListLoader.load(getActivity(), "0", typeId, areaId, "0", new Messenger(new RefreshHandler(this))));
                complaintAdapter.setData(items);
            }
        } else {
            // Refreshes always request page "0"; a pull-up requests the page currentPage already
            // advanced to.
            List<Wenzheng_item> tempItems = ComplaintListLoader.load(getActivity(), "0", typeId, areaId, currentPage + "", new Messenger(new RefreshHandler(this)));
            if (null != tempItems && items.size() < perPage * (currentPage + 1)) {
                items.addAll(tempItems);
                complaintAdapter.setData(items);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Asking a question requires a login; without one the user gets a toast and the login
        // screen instead.
        switch (v.getId()) {
            case R.id.fragment_wenzheng_tiwen:
                if (AppPrefs.isLogin(context)) {
                    getActivity().startActivity(new Intent(getActivity(), ComplaintsActivity.class));
                } else {
                    ToastUtil.show(context, "您还未登录,请先登录");
                    startActivity(new Intent(context, LoginActivity.class));
                }
                break;
            case R.id.fragment_complaintshand_search_ll:
                Intent intent = new Intent(context, SearchActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.wzjb_ll:
                // 我要发布
                getActivity().startActivity(new Intent(getActivity(), WenzhengFabuActivity.class));
                break;
            case R.id.tsrx_ll:
                getActivity().startActivity(new Intent(getActivity(), ComplainTellActivity.class));
                break;
            case R.id.jghf_ll:
                getActivity().startActivity(new Intent(getActivity(), DepartmentRankActivity.class));
                break;
        }

    }

    /**
     * Created in a field initializer, so it runs on the looper of the thread that constructs the
     * fragment. arg1 1 means success, the listed error codes show msg.obj as a toast, and any
     * other code is ignored.
     */
    private Handler typeHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.arg1) {
                case -99:
                case -1:
                case 0:
                case 2:
                case 3:
                    String message = (String) msg.obj;
                    ToastUtil.show(getActivity(), message);
                    break;
                case 1:
                    types.clear();
                    // Success replies carry a parcelable ArrayList under "list" whose first
                    // element is the list of types itself.
                    types.addAll((List) msg.getData().getParcelableArrayList("list").get(0));
                    addDefaultType(types);
                    fillTypeNames(types);
                    typeSpinner.attachDataSource(typeNames);
                    break;
            }
        }
    };

    private Handler areaHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.arg1) {
                case -99:
                case -1:
                case 0:
                case 2:
                case 3:
                    String message = (String) msg.obj;
                    ToastUtil.show(getActivity(), message);
                    break;
                case 1:
                    areas.clear();
                    // Same payload layout as typeHandler, with the list of areas as the first
                    // element under "list".
                    areas.addAll((List) msg.getData().getParcelableArrayList("list").get(0));
                    addDefaultArea(areas);
                    fillAreaNames(areas);
                    areaSpinner.attachDataSource(areaNames);
                    break;
            }
        }
    };

    /**
     * Static with a WeakReference so a pending reply does not keep the fragment alive. A reply
     * that arrives after the fragment is collected is ignored.
     */
    private static class RefreshHandler extends Handler {

        /**
         * Read through get() on each access; the null check below stops handling once the fragment
         * has been collected.
         */
        WeakReference<ComplaintHandFragment> fragmentRef;

        RefreshHandler(ComplaintHandFragment fragment) {
            fragmentRef = new WeakReference<ComplaintHandFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (null == fragmentRef.get()) {
                return;
            }
            switch (msg.arg1) {
                case -99:
                    // A -99 error during a page load rolls the page back only if that page added
                    // nothing; with perPage 10 and currentPage 2, 20 items gives 20 ≤ 20 so the
                    // page drops to 1, while 25 items keeps page 2.
                    if (fragmentRef.get().isLoading) {
                        if (fragmentRef.get().items.size() <= (fragmentRef.get().perPage
                                * fragmentRef.get().currentPage)) {
                            fragmentRef.get().currentPage--;
                        }
                    }
                    ToastUtil.show(fragmentRef.get().getActivity(), (String) msg.obj);
                    break;
                case -1:
                case 3:
                    // Codes -1 and 3 mean no more data for a page load, so the page increment is
                    // undone; for a refresh they empty the list.
                    if (fragmentRef.get().isLoading) {
                        fragmentRef.get().currentPage--;
                        ToastUtil.show(fragmentRef.get().getActivity(), "没有更多了！");
                    }
                    if (fragmentRef.get().isRefreshing) {
                        fragmentRef.get().items.clear();
                        if (null != (fragmentRef.get().complaintAdapter)) {
                            fragmentRef.get().complaintAdapter.setData(fragmentRef.get().items);
                        }
                    }
                    break;
                case 1: // 成功消息
                    // A refresh replaces every item and resets paging to page 0; a page load
                    // appends the reply to the end.
                    if (fragmentRef.get().isRefreshing) {
                        List<Wenzheng_item> itemsRefresh = (List<Wenzheng_item>) msg.getData()
                                .getParcelableArrayList("list").get(0);
                        fragmentRef.get().items.clear();
                        fragmentRef.get().items.addAll(itemsRefresh);
                        fragmentRef.get().currentPage = 0;
                    } else if (fragmentRef.get().isLoading) {
                        List<Wenzheng_item> itemsLoading = (List<Wenzheng_item>) msg.getData()
                                .getParcelableArrayList("list").get(0);
                        fragmentRef.get().items.addAll(itemsLoading);
                    }
                    if (null != (fragmentRef.get().complaintAdapter)) {
                        fragmentRef.get().complaintAdapter.setData(fragmentRef.get().items);
                        // The top part of the header is shown once any items exist; nothing in
                        // this file hides it again.
                        if (fragmentRef.get().items.size() > 0) {
                            fragmentRef.get().headerTopLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
            }
            // Runs after every reply code, including unlisted ones, so the flags are cleared and
            // the refresh animation ends whatever the outcome.
            if (fragmentRef.get().isLoading || fragmentRef.get().isRefreshing) {
                fragmentRef.get().isLoading = false;
                fragmentRef.get().isRefreshing = false;
                fragmentRef.get().refreshListView.onRefreshComplete();
            }
        }
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
            // Clicks are ignored while a refresh is in progress, since items may be about to
            // change.
            if (refreshListView.isRefreshing())
                return;
            if (null == items || items.size() <= 0)
                return;
            // Positions include header rows; with one header, position 3 maps to items index 2,
            // and header taps or positions past the data are ignored.
            if (position < complaintList.getHeaderViewsCount()
                    || position - complaintList.getHeaderViewsCount() >= items.size())
                return;
            Intent intent = new Intent(context,
                    ZhengwuWebActivity.class);
            // The detail URL is built by replacing the "[wid]" placeholder in the configured
            // template with the item's wid.
            intent.putExtra(
                    "url",
                    NetworkConfig.WENZHENG_DETAIL_URL.replace(
                            "[wid]",
                            items.get(
                                    position - complaintList.getHeaderViewsCount())
                                    .getWid()));
            intent.putExtra(
                    "wid",
                    items.get(
                            position - complaintList.getHeaderViewsCount())
                            .getWid());
            intent.putExtra(
                    "title",
                    items.get(
                            position - complaintList.getHeaderViewsCount())
                            .getTitle());
            intent.putExtra(
                    "id",
                    items.get(
                            position - complaintList.getHeaderViewsCount())
                            .getId());
            intent.putExtra(
                    "img",
                    items.get(
                            position - complaintList.getHeaderViewsCount())
                            .getPics());
            context.startActivity(intent);
        }

    };
    private PullToRefreshBase.OnRefreshListener2 refreshListener = new PullToRefreshBase.OnRefreshListener2() {

        @Override
        public void onPullDownToRefresh(PullToRefreshBase refreshView) {
            // Stamps the pull-down header with the current date and time as the last-updated
            // label.
            String label = DateUtils.formatDateTime(getActivity(),
                    System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                            | DateUtils.FORMAT_SHOW_DATE
                            | DateUtils.FORMAT_ABBREV_ALL);
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            isRefreshing = true;
            loadData();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase refreshView) {
            // The page is advanced before loading; RefreshHandler moves it back when the load
            // fails or finds no more data.
            currentPage++;
            isLoading = true;
            loadData();
        }
    };

}
