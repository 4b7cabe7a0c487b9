/*
 * Shows one of two paged lists, jzxd or mzjb, picked by the hotType argument (a HotType ordinal);
 * each has its own data list, adapter, DAO and Handler, and the code branches on hotType to choose
 * them. Pull-down sets isRefreshing and loads page 0; pull-up raises currentPage and sets
 * isLoading. loadData asks the DAO for data, uses what it returns at once, and passes a Messenger
 * so later results reach the matching Handler. That Handler replaces or extends the list according
 * to the reply's arg1, undoes the page step when needed, then clears both flags and ends the
 * refresh animation. Taps open XiangWenDetailActivity for a result, and onActivityResult writes
 * the returned zan count back into the row at selectedPosition.
 */
package cn.com.elrotor.mobile.wxhn.news.xiangwen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.com.elrotor.mobile.commonutil.util.ItemActionListener;
import cn.com.elrotor.mobile.commonutil.widget.ToastUtil;
import cn.com.elrotor.mobile.wxhn.base.BaseFragment;
import cn.com.elrotor.mobile.wxhn.news.data.api.JzxdDao;
import cn.com.elrotor.mobile.wxhn.news.data.api.MzjbDao;
import cn.com.elrotor.mobile.wxhn.news.db.xiangwen.XW_jzxd;
import cn.com.elrotor.mobile.wxhn.news.db.xiangwen.XW_mzjb;
import cn.com.elrotor.xhncloud.xinningyuan.R;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 类名：HotFragment
 * 功能：热门列表
 */
public class HotFragment extends BaseFragment {
    private JzxdAdapter jzxdAdapter;
    private MzjbAdapter mzjbAdapter;
    /**
     * Bundle key for the hot type, written by newInstance and read in onCreateView.
     */
    public static final String ARG_HOT_TYPE = "hotType";
    /**
     * Request codes for the detail screen; onActivityResult uses them to decide which list and
     * adapter receive the returned zanCount.
     */
    public static final int REQUEST_JZXD = 10086;
    public static final int REQUEST_MZJB = 10087;
    private int hotType = 0;
    private List<XW_jzxd> jzxdList = new ArrayList<>();
    private List<XW_mzjb> mzjbList = new ArrayList<>();
    /**
     * Page size of 10: page n covers list indexes perPage*n to perPage*(n+1)-1, so page 2 is
     * indexes 20 to 29.
     */
    private int perPage = Integer.valueOf("10");
    /**
     * Row index of the last tapped item, -1 until the first tap; onActivityResult updates the row
     * at this index.
     */
    private int selectedPosition = -1;

    /**
     * @param hotType 热门类型，即 {@link HotType} 的序号
     */
    static HotFragment newInstance(int hotType) {
        HotFragment f = new HotFragment();
        // Supply index input as an argument.
        Bundle args = new Bundle();
        args.putInt(ARG_HOT_TYPE, hotType);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read on every onCreateView, but the adapter is only chosen the first time
        // the view is built. A hotType matching neither HotType value leaves the list with no
        // adapter.
        Bundle args = getArguments();
        if (args != null) {
            hotType = args.getInt(ARG_HOT_TYPE);
        }
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_hot, container, false);
            pullListView = (PullToRefreshListView) contentView.findViewById(R.id.fragment_hot_list);
            // 设置可以下拉、上拉
            pullListView.setMode(PullToRefreshBase.Mode.BOTH);
            ((ListView) pullListView.getRefreshableView()).setOverscrollFooter(null);
            pullListView.setOnRefreshListener(refreshListener);
            pullListView.setOnItemClickListener(itemClickListener);
            // 适配数据
            if (hotType == HotType.TYPE_JZXD.ordinal()) {
                jzxdAdapter = new JzxdAdapter(getActivity(), jzxdList, itemActionListener);
                pullListView.setAdapter(jzxdAdapter);
            } else if (hotType == HotType.TYPE_MZJB.ordinal()) {
                mzjbAdapter = new MzjbAdapter(getActivity(), mzjbList, itemActionListener);
                pullListView.setAdapter(mzjbAdapter);
            }

            // isRefreshing is set before the refresh indicator is turned on, so the first load is
            // treated as a full refresh from page 0.
            isRefreshing = true;
            pullListView.setRefreshing(true);
        }
        // A reused view is detached from its previous parent first, since a view may only have one
        // parent.
        ViewGroup parent = (ViewGroup) contentView.getParent();
        if (parent != null) {
            parent.removeView(contentView);
        }
        return contentView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // zanCount stays -1 when there is no result Intent or it lacks the extra. Only RESULT_OK
        // with one of the two request codes changes anything, and the row is found by
        // selectedPosition, which must still be a valid index in that list.
        int zanCount = -1;
        if (data != null) {
            zanCount = data.getIntExtra("zanCount", -1);
        }
        if (requestCode == REQUEST_JZXD && resultCode == Activity.RESULT_OK) {
            jzxdList.get(selectedPosition).setZan(zanCount);
            if (jzxdAdapter != null)
                jzxdAdapter.updateZan(selectedPosition, zanCount, (ListView) pullListView.getRefreshableView());
        } else if (requestCode == REQUEST_MZJB && resultCode == Activity.RESULT_OK) {
            mzjbList.get(selectedPosition).setZan(zanCount);
            if (mzjbAdapter != null)
                mzjbAdapter.updateZan(selectedPosition, zanCount, (ListView) pullListView.getRefreshableView());
        }
    }

    private void loadData() {
        // On a refresh with a non-empty list, the DAO's direct return is ignored and only the
        // Handler reply replaces the list. On a refresh into an empty list, the return value fills
        // the list at once. On pull-up, the returned page is appended only while the list is
        // shorter than the end of the current page: with currentPage 1, data is added only if size
        // is below 20. The Handler later cuts from index 10 and re-adds the page, so it is not
        // doubled.
        if (hotType == HotType.TYPE_JZXD.ordinal()) {
            if (isRefreshing) {
                if (jzxdList != null && jzxdList.size() > 0) {
                    JzxdDao.loadJzxd(getActivity(), 0, new Messenger(new JzxdHandler(this)));
                } else {
                    jzxdList.clear();
                    List<XW_jzxd> data = JzxdDao.loadJzxd(getActivity(), 0, new Messenger(new JzxdHandler(this)));
                    jzxdList.addAll(data);
                    jzxdAdapter.setData(jzxdList);
                }
            } else {
                List<XW_jzxd> data = JzxdDao.loadJzxd(getActivity(), currentPage, new Messenger(new JzxdHandler(this)));
                if (data != null && jzxdList.size() < perPage * (currentPage + 1)) {
                    jzxdList.addAll(data);
                    jzxdAdapter.setData(jzxdList);
                }
            }
        } else if (hotType == HotType.TYPE_MZJB.ordinal()) {
            // Same steps as the jzxd branch, using MzjbDao, mzjbList and mzjbAdapter.
            if (isRefreshing) {
                if (mzjbList != null && mzjbList.size() > 0) {
                    MzjbDao.loadMzjb(getActivity(), 0, new Messenger(new MzjbHandler(this)));
                } else {
                    mzjbList.clear();
                    List<XW_mzjb> data = MzjbDao.loadMzjb(getActivity(), 0, new Messenger(new MzjbHandler(this)));
                    mzjbList.addAll(data);
                    mzjbAdapter.setData(mzjbList);
                }
            } else {
                List<XW_mzjb> data = MzjbDao.loadMzjb(getActivity(), currentPage, new Messenger(new MzjbHandler(this)));
                if (data != null && mzjbList.size() < perPage * (currentPage + 1)) {
                    mzjbList.addAll(data);
                    mzjbAdapter.setData(mzjbList);
                }
            }
        }
    }

    private PullToRefreshBase.OnRefreshListener2 refreshListener = new PullToRefreshBase.OnRefreshListener2() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase refreshView) {
            // Both callbacks do nothing once the fragment has no activity, since the label, the
            // DAO calls and the Handlers all need it.
            if (getActivity() != null) {
                String label = DateUtils.formatDateTime(getActivity().getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                isRefreshing = true;
                loadData();
            }
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase refreshView) {
            if (getActivity() != null) {
                // currentPage is raised before the load. The Handler lowers it again when the
                // reply fails or has no more data, so a later pull-up asks for the same page.
                currentPage++;
                isLoading = true;
                loadData();
            }
        }
    };
    private ItemActionListener itemActionListener = new ItemActionListener() {
        @Override
        public void onItemAction(View view, int position) {
            // The tapped view's id picks the list: the write button of a jzxd row or of a mzjb
            // row. Any other id leaves did and isNews empty and requestCode -1. isOpenPl is true
            // here and false for a plain row tap.
            selectedPosition = position;
            Intent intent = new Intent(getActivity(), XiangWenDetailActivity.class);
            String did = "";
            String isNews = "";
            int requestCode = -1;
            switch (view.getId()) {
                case R.id.hot_list_jzxd_item_write:
                    XW_jzxd jzxdItem = jzxdList.get(position);
                    did = String.valueOf(jzxdItem.getDID());
                    isNews = String.valueOf(jzxdItem.getIsNews());
                    requestCode = REQUEST_JZXD;
                    break;
                case R.id.hot_list_mzjb_item_write:
                    XW_mzjb mzjbItem = mzjbList.get(position);
                    did = String.valueOf(mzjbItem.getDID());
                    isNews = String.valueOf(mzjbItem.getIsNews());
                    requestCode = REQUEST_MZJB;
                    break;
            }
            intent.putExtra("id", did);
            intent.putExtra("isNews", isNews);
            intent.putExtra("isOpenPl", true);
            // startActivityFromFragment sends the result to this fragment's onActivityResult with
            // the request code chosen above.
            getActivity().startActivityFromFragment(HotFragment.this, intent, requestCode);
        }
    };

    // 列表选项的点击事件
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            String did = "";
            String isNews = "";
            int requestCode = -1;
            // The row id, cast to int, is both the list index and the saved selectedPosition. An
            // empty list leaves did and isNews empty and requestCode -1, but the detail screen is
            // still opened.
            selectedPosition = (int) id;
            if (hotType == HotType.TYPE_JZXD.ordinal()) {
                if (jzxdList != null && jzxdList.size() > 0) {
                    XW_jzxd jzxdItem = jzxdList.get((int) id);
                    did = String.valueOf(jzxdItem.getDID());
                    isNews = String.valueOf(jzxdItem.getIsNews());
                    requestCode = REQUEST_JZXD;
                }
            } else if (hotType == HotType.TYPE_MZJB.ordinal()) {
                if (mzjbList != null && mzjbList.size() > 0) {
                    XW_mzjb mzjbItem = mzjbList.get((int) id);
                    did = String.valueOf(mzjbItem.getDID());
                    isNews = String.valueOf(mzjbItem.getIsNews());
                    requestCode = REQUEST_MZJB;
                }
            }
            Intent intent = new Intent(getActivity(), XiangWenDetailActivity.class);
            intent.putExtra("id", did);
            intent.putExtra("isNews", isNews);
            intent.putExtra("isOpenPl", false);
            getActivity().startActivityFromFragment(HotFragment.this, intent, requestCode);
        }
    };

    /**
     * Holds the fragment only weakly, so queued replies do not keep a destroyed fragment alive.
     * Replies are dropped once it is gone or getActivity() is null.
     */
    private static class JzxdHandler extends Handler {
        WeakReference<HotFragment> fragmentRef;

        JzxdHandler(HotFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (fragmentRef.get() != null) {
                if (fragmentRef.get().getActivity() != null) {
                    // For -99 during a pull-up, the page step is undone only if no rows of the
                    // current page are shown. With perPage 10 and currentPage 2, a list of 20 rows
                    // drops currentPage to 1, while 25 rows keep it at 2. msg.obj is used as the
                    // toast text.
                    switch (msg.arg1) {
                        case -99:
                            if (fragmentRef.get().isLoading) {
                                if (fragmentRef.get().jzxdList.size() <= fragmentRef.get().perPage * fragmentRef.get().currentPage) {
                                    fragmentRef.get().currentPage--;
                                }
                            }
                            ToastUtil.show(fragmentRef.get().getActivity(), (String) msg.obj);
                            break;
                        case -1:
                        case 3:
                            // For -1 and 3, a pull-up always undoes its page step, while a refresh
                            // leaves currentPage unchanged.
                            if (fragmentRef.get().isLoading) {
                                fragmentRef.get().currentPage--;
                            }
                            ToastUtil.show(fragmentRef.get().getActivity(), (String) msg.obj);
                            break;
                        case 1:
                            // The bundle's "list" entry holds the page as its first element. A
                            // refresh replaces the whole list and resets currentPage to 0.
                            if (fragmentRef.get().isRefreshing) {
                                List<XW_jzxd> data = (List<XW_jzxd>) msg.getData().getParcelableArrayList("list").get(0);
                                fragmentRef.get().jzxdList.clear();
                                fragmentRef.get().jzxdList.addAll(data);
                                fragmentRef.get().currentPage = 0;
                            } else if (fragmentRef.get().isLoading) {
                                List<XW_jzxd> data = (List<XW_jzxd>) msg.getData().getParcelableArrayList("list").get(0);
                                // start is the first index of the current page, and every row from
                                // there on is replaced by the reply. With currentPage 2 and 25
                                // rows, rows 20 to 24 are cut, so rows that loadData already
                                // appended are not doubled.
                                int start = fragmentRef.get().perPage * fragmentRef.get().currentPage;
                                if (fragmentRef.get().jzxdList.size() > start) {
                                    fragmentRef.get().jzxdList.subList(start, fragmentRef.get().jzxdList.size()).clear();
                                }
                                fragmentRef.get().jzxdList.addAll(data);
                            }
                            if (fragmentRef.get().jzxdAdapter != null) {
                                fragmentRef.get().jzxdAdapter.setData(fragmentRef.get().jzxdList);
                            }
                            break;
                        case 2:
                            // Undoes the page step whether or not a pull-up is running, copies
                            // currentPage into currentIndex, and shows a fixed toast.
                            fragmentRef.get().currentPage--;
                            fragmentRef.get().currentIndex = fragmentRef.get().currentPage;
                            ToastUtil.show(fragmentRef.get().getActivity(), "没有更多了！");
                            break;
                    }
                    // Runs after every arg1 value, unknown ones included. If either flag was set,
                    // both are cleared and the list's refreshing state is ended, so the next pull
                    // starts clean.
                    if (fragmentRef.get().isLoading || fragmentRef.get().isRefreshing) {
                        fragmentRef.get().isLoading = false;
                        fragmentRef.get().isRefreshing = false;
                        fragmentRef.get().pullListView.onRefreshComplete();
                    }
                }
            }
        }
    }

    /**
     * Same handling as JzxdHandler, applied to mzjbList and mzjbAdapter; the two must be changed
     * together to keep both lists paging the same way.
     */
    private static class MzjbHandler extends Handler {
        WeakReference<HotFragment> fragmentRef;

        MzjbHandler(HotFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (fragmentRef.get() != null) {
                if (fragmentRef.get().getActivity() != null) {
                    switch (msg.arg1) {
                        case -99:
                            if (fragmentRef.get().isLoading) {
                                if (fragmentRef.get().mzjbList.size() <= fragmentRef.get().perPage * fragmentRef.get().currentPage) {
                                    fragmentRef.get().currentPage--;
                                }
                            }
                            ToastUtil.show(fragmentRef.get().getActivity(), (String) msg.obj);
                            break;
                        case -1:
                        case 3:
                            if (fragmentRef.get().isLoading) {
                                fragmentRef.get().currentPage--;
                            }
                            ToastUtil.show(fragmentRef.get().getActivity(), (String) msg.obj);
                            break;
                        case 1:
                            if (fragmentRef.get().isRefreshing) {
                                List<XW_mzjb> data = (List<XW_mzjb>) msg.getData().getParcelableArrayList("list").get(0);
                                fragmentRef.get().mzjbList.clear();
                                fragmentRef.get().mzjbList.addAll(data);
                                fragmentRef.get().currentPage = 0;
                            } else if (fragmentRef.get().isLoading) {
                                List<XW_mzjb> data = (List<XW_mzjb>) msg.getData().getParcelableArrayList("list").get(0);
                                // First index of the current page; rows from here to the end are
                                // replaced by the reply, for example index 10 when currentPage is
                                // 1.
                                int start = fragmentRef.get().perPage * fragmentRef.get().currentPage;
                                if (fragmentRef.get().mzjbList.size() > start) {
                                    fragmentRef.get().mzjbList.subList(start, fragmentRef.get().mzjbList.size()).clear();
                                }
                                fragmentRef.get().mzjbList.addAll(data);
                            }
                            if (fragmentRef.get().mzjbAdapter != null) {
                                fragmentRef.get().mzjbAdapter.setData(fragmentRef.get().mzjbList);
                            }
                            break;
                        case 2:
                            fragmentRef.get().currentPage--;
                            fragmentRef.get().currentIndex = fragmentRef.get().currentPage;
                            ToastUtil.show(fragmentRef.get().getActivity(), "没有更多了！");
                            break;
                    }
                    if (fragmentRef.get().isLoading || fragmentRef.get().isRefreshing) {
                        fragmentRef.get().isLoading = false;
                        fragmentRef.get().isRefreshing = false;
                        fragmentRef.get().pullListView.onRefreshComplete();
                    }
                }
            }
        }
    }
}
