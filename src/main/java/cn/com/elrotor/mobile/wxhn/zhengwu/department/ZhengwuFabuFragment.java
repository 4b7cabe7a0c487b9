/*
 * Shows a department's published posts in a pull-to-refresh list. Pulling down reloads page "0",
 * pulling up asks PostListLoader for the next page, and tapping a post opens it as a news detail
 * by its tid. Each load passes a Messenger wrapping a new FabuMessageHandler, which acts on the
 * status in msg.arg1: it replaces or appends items, moves currentPage back, or shows a toast. The
 * isRefreshing, isLoading and currentPage fields inherited from BaseFragment are shared by the
 * listeners, loadData and the handler. The listeners set a flag before loading, and the handler
 * clears both flags and closes the refresh header.
 */
package cn.com.elrotor.mobile.wxhn.zhengwu.department;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.support.annotation.Nullable;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.com.elrotor.mobile.commonutil.widget.ToastUtil;
import cn.com.elrotor.mobile.wxhn.base.BaseFragment;
import cn.com.elrotor.mobile.wxhn.navigation.DetailNavigator;
import cn.com.elrotor.mobile.wxhn.news.db.News_list;
import cn.com.elrotor.mobile.wxhn.zhengwu.data.loader.PostListLoader;
import cn.com.elrotor.mobile.wxhn.zhengwu.db.Wenzheng_department;
import cn.com.elrotor.mobile.wxhn.zhengwu.db.Wenzheng_department_post_item;
import cn.com.elrotor.xhncloud.xinningyuan.R;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 部门详细页面Fragment，政务发布
 *
 */
public class ZhengwuFabuFragment extends BaseFragment implements View.OnClickListener{
    // 根布局
    private View rootView;

    private PullToRefreshListView listView;
    private PostItemAdapter listAdapter;
    private final List<Wenzheng_department_post_item> items = new ArrayList<>();
    private Wenzheng_department department;

    private String startId = "0";
    private String sortOrder = "0";
    private String govId = "0";
    /**
     * Ten items per page. loadData and the -99 branch use it to tell whether the current page is
     * already in the list.
     */
    private int pageSize = Integer.valueOf("10");

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is kept across calls, so inflation, argument parsing and list setup run once
        // per fragment instance even when the ViewPager recreates the page view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_wenzheng_fabu, container, false);

            Bundle bundle = getArguments();
            Serializable serializable = bundle.getSerializable("department");
            if (serializable instanceof Wenzheng_department) {
                department = (Wenzheng_department) serializable;
                govId = department.getGov_id();
            }

            listView = (PullToRefreshListView) rootView.findViewById(R.id.fragment_zhengwu_wenzheng_listview);
            listView.setMode(PullToRefreshBase.Mode.BOTH);
            ((ListView) listView.getRefreshableView()).setOverscrollFooter(null);
            initList();
        }

        // A kept view may still be attached to its previous container. A view can have only one
        // parent, so it is detached before it is returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }

    private void initList() {
        listAdapter = new PostItemAdapter(getActivity(), items);
        listView.setAdapter(listAdapter);
        listView.setOnRefreshListener(refreshListener);
        listView.setOnItemClickListener(itemClickListener);

        // Set before the header is shown, so a load run under this refresh counts as a first-page
        // reload and the handler later resets the flag.
        isRefreshing = true;
        listView.setRefreshing(true);
    }

    private void loadData() {
        if (isRefreshing) {
            // When items are already shown, the returned list is ignored and the old rows stay
            // until a case 1 message replaces them. When the list is empty, the returned items
            // fill it at once, and a later case 1 message clears and refills it.
            if (items != null && items.size() > 0) {
                PostListLoader.load(getActivity(), "0", govId, new Messenger(new FabuMessageHandler(this)));
            } else {
                // 取数据
                items.clear();
                items.addAll(PostListLoader.load(getActivity(), "0", govId, new Messenger(new FabuMessageHandler(this))));
                listAdapter.notifyDataSetChanged();
            }
        } else {
            // 上拉加载时的数据加载
            List<Wenzheng_department_post_item> loader = PostListLoader.load(getActivity(), currentPage + "", govId, new Messenger(new FabuMessageHandler(this)));

            // Appends only while the list holds fewer than currentPage+1 pages. With pageSize 10
            // and currentPage 1, 10 items are below the limit of 20, so the page is added; at 20
            // items it is skipped. A case 1 message for the same load also appends its own list.
            if (loader != null && items.size() < pageSize * (currentPage + 1)) {
                items.addAll(loader);
                listAdapter.notifyDataSetChanged();
            }
        }
    }

    private PullToRefreshBase.OnRefreshListener2 refreshListener = new PullToRefreshBase.OnRefreshListener2(){

        @Override
        public void onPullDownToRefresh(PullToRefreshBase refreshView) {
            // 更新时间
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
            // The page counter moves forward before loading. The handler steps it back on case 2,
            // on codes -1 and 3, and on -99 when the page never reached the list, so the next pull
            // asks for the same page again.
            currentPage++;
            isLoading = true;
            loadData();
        }
    };

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (items != null && items.size() > 0) {
                News_list news = new News_list();
                // List positions are one higher than item indexes because the list view carries a
                // header row for the pull-down indicator.
                news.setNewsID(items.get(position - 1).getTid());

                DetailNavigator.openNews(getActivity(), news);
            }
        }
    };

    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * 接收数据加载结果后进行UI更新
     */
    private static class FabuMessageHandler extends Handler{
        /**
         * Weak, so a message that arrives after the fragment is gone does not keep it alive. The
         * null check below drops such messages.
         */
        WeakReference<ZhengwuFabuFragment> fragmentRef;

        /**
         * The no-argument Handler constructor binds to the Looper of the creating thread, here the
         * UI thread running the refresh callbacks, so handleMessage may touch the views.
         */
        FabuMessageHandler(ZhengwuFabuFragment fragment){
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (fragmentRef.get() == null) {
                return;
            }
            switch (msg.arg1) {
                case 1:
                    if (fragmentRef.get().isRefreshing) {
                        // The item list arrives as the first element of the "list" parcelable
                        // ArrayList in the message data.
                        @SuppressWarnings("unchecked")
                        List<Wenzheng_department_post_item> loader = (List<Wenzheng_department_post_item>) msg.getData().getParcelableArrayList("list").get(0);

                        fragmentRef.get().items.clear();
                        fragmentRef.get().items.addAll(loader);
                        fragmentRef.get().currentPage = 0;
                    } else if (fragmentRef.get().isLoading) {
                        @SuppressWarnings("unchecked")
                        List<Wenzheng_department_post_item> loader = (List<Wenzheng_department_post_item>) msg.getData().getParcelableArrayList("list").get(0);
                        fragmentRef.get().items.addAll(loader);
                    }

                    if (fragmentRef.get().listAdapter != null) {
                        fragmentRef.get().listAdapter.notifyDataSetChanged();
                    }
                    break;

                case 2:
                    fragmentRef.get().currentPage--;
                    // 没有更多了
                    ToastUtil.show(fragmentRef.get().getActivity(), "没有更多了！");
                    break;

                case -1:
                case 3:
                    // Codes -1 and 3 undo the pull-up's page increment, and after a refresh they
                    // leave the list empty.
                    if (fragmentRef.get().isLoading) {
                        fragmentRef.get().currentPage--;
                    }

                    if (fragmentRef.get().isRefreshing) {
                        fragmentRef.get().items.clear();

                        if (fragmentRef.get().listAdapter != null) {
                            fragmentRef.get().listAdapter.notifyDataSetChanged();
                        }
                    }
                    break;

                case -99:
                    if (fragmentRef.get().isLoading) {
                        int size = fragmentRef.get().items.size();
                        int pageSize = fragmentRef.get().pageSize;
                        // Steps back only if the page never reached the list. With currentPage 2
                        // and pageSize 10, 20 items means page 2 is missing and the counter
                        // returns to 1. With 25 items, loadData already appended part of the page,
                        // so the counter stays. The error text travels in msg.obj.
                        if (size <= fragmentRef.get().currentPage * pageSize) {
                            fragmentRef.get().currentPage--;
                        }
                    }
                    ToastUtil.show(fragmentRef.get().getActivity(), (String) msg.obj);
                    break;

                default:
                    break;
            }
            // Runs after every status, so a finished load always clears both flags and closes the
            // refresh header. Messages that arrive while no load is pending leave the list view
            // alone.
            if (fragmentRef.get().isLoading || fragmentRef.get().isRefreshing) {
                fragmentRef.get().isLoading = false;
                fragmentRef.get().isRefreshing = false;

                fragmentRef.get().listView.onRefreshComplete();
            }
        }
    }
}
