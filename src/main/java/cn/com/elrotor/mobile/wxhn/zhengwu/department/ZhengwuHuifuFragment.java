/*
 * Shows the replies a department has given in a pull-to-refresh list, using the same layout and
 * load flow as the published-posts page. ReplyListLoader.load takes the department id before the
 * page string. Its return value is used directly, and results sent through the Messenger reach
 * HuifuMessageHandler, which switches on msg.arg1 to refill or extend the items, move currentPage
 * back, or show a toast. The inherited isRefreshing and isLoading flags mark which kind of load is
 * running, and the handler clears both once it handles a result. Tapping a reply opens
 * ZhengwuWebActivity on that reply's detail page.
 */
package cn.com.elrotor.mobile.wxhn.zhengwu.department;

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
import android.widget.AdapterView;
import android.widget.ListView;

import cn.com.elrotor.mobile.commonutil.widget.ToastUtil;
import cn.com.elrotor.mobile.network.config.NetworkConfig;
import cn.com.elrotor.mobile.wxhn.base.BaseFragment;
import cn.com.elrotor.mobile.wxhn.browser.ZhengwuWebActivity;
import cn.com.elrotor.mobile.wxhn.zhengwu.data.loader.ReplyListLoader;
import cn.com.elrotor.mobile.wxhn.zhengwu.db.Wenzheng_department;
import cn.com.elrotor.mobile.wxhn.zhengwu.db.Wenzheng_department_reply_item;
import cn.com.elrotor.xhncloud.xinningyuan.R;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 部门详细页面Fragment，问政回复
 *
 */
public class ZhengwuHuifuFragment extends BaseFragment implements View.OnClickListener{
    // 根布局
    private View rootView;

    private PullToRefreshListView listView;
    private ReplyItemAdapter listAdapter;
    private final List<Wenzheng_department_reply_item> items = new ArrayList<>();
    private Wenzheng_department department;

    private String govId = "0";
    /**
     * Ten replies per page. The append check in loadData and the -99 rollback both measure the
     * list against it.
     */
    private int pageSize = Integer.valueOf("10");

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Setup runs only for the first view of this fragment instance. Later calls return the
        // same view and keep the loaded replies.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_wenzheng_fabu, container, false);

            Bundle bundle = getArguments();
            Serializable serializable = bundle.getSerializable("department");
            if (serializable instanceof Wenzheng_department) {
                department = (Wenzheng_department) serializable;
                // When the department argument is missing or of another type, loads use the
                // default id "0".
                govId = department.getGov_id();
            }

            listView = (PullToRefreshListView) rootView.findViewById(R.id.fragment_zhengwu_wenzheng_listview);
            listView.setMode(PullToRefreshBase.Mode.BOTH);
            ((ListView) listView.getRefreshableView()).setOverscrollFooter(null);
            initList();
        }

        // Detached from any earlier container first, because the pager adds the returned view to a
        // new parent and a view cannot have two.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }

    private void initList() {
        listAdapter = new ReplyItemAdapter(getActivity(), items);
        listView.setAdapter(listAdapter);
        listView.setOnRefreshListener(refreshListener);
        listView.setOnItemClickListener(itemClickListener);

        // The flag is raised before the header appears, so the resulting load is handled as a
        // reload of page "0".
        isRefreshing = true;
        listView.setRefreshing(true);
    }

    private void loadData() {
        if (isRefreshing) {
            // A refresh with rows on screen leaves them until the handler's case 1 swaps them. An
            // empty list is filled straight from the return value, and the handler's result
            // replaces it again.
            if (items != null && items.size() > 0) {
                ReplyListLoader.load(getActivity(), govId, "0", new Messenger(new HuifuMessageHandler(this)));
            } else {
                items.clear();
                items.addAll(ReplyListLoader.load(getActivity(), govId, "0", new Messenger(new HuifuMessageHandler(this))));
                listAdapter.notifyDataSetChanged();
            }
        } else {
            // currentPage was already advanced by the pull-up listener, so this requests the next
            // unseen page.
            List<Wenzheng_department_reply_item> loader = ReplyListLoader.load(getActivity(), govId, currentPage + "", new Messenger(new HuifuMessageHandler(this)));

            // With pageSize 10 and currentPage 2 the limit is 30: 20 held replies are below it, so
            // the page is appended, while 30 means the page is already there and it is skipped. A
            // case 1 message for this load appends its list too.
            if (loader != null && items.size() < pageSize * (currentPage + 1)) {
                items.addAll(loader);
                listAdapter.notifyDataSetChanged();
            }
        }
    }

    private PullToRefreshBase.OnRefreshListener2 refreshListener = new PullToRefreshBase.OnRefreshListener2(){

        @Override
        public void onPullDownToRefresh(PullToRefreshBase refreshView) {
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
            // Incremented before the request. Cases 2, -1, 3 and, when needed, -99 undo it so a
            // failed page can be asked for again.
            currentPage++;
            isLoading = true;
            loadData();
        }
    };

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (items != null && items.size() > 0) {
                Intent intent = new Intent(context, ZhengwuWebActivity.class);

                // The detail address is built by replacing the "[wid]" placeholder in
                // NetworkConfig.WENZHENG_DETAIL_URL with the reply's wid. The wid, title, id and
                // pictures also travel as extras, and index position - 1 skips the list's
                // pull-down header row.
                intent.putExtra("url", NetworkConfig.WENZHENG_DETAIL_URL.replace("[wid]",items.get(position - 1).getWid()));
                intent.putExtra("wid", items.get(position - 1).getWid());
                intent.putExtra("title", items.get(position - 1).getTitle());
                intent.putExtra("id", items.get(position - 1).getId());
                intent.putExtra("img", items.get(position - 1).getPics());
                context.startActivity(intent);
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
    private static class HuifuMessageHandler extends Handler{
        /**
         * A weak reference lets the fragment be collected while a load is still pending. Messages
         * that arrive afterwards find null and are ignored.
         */
        WeakReference<ZhengwuHuifuFragment> fragmentRef;

        HuifuMessageHandler(ZhengwuHuifuFragment fragment) {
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
                        // The replies are wrapped as the first element of the "list" parcelable
                        // ArrayList carried in the message bundle.
                        @SuppressWarnings("unchecked")
                        List<Wenzheng_department_reply_item> loader =
                                (List<Wenzheng_department_reply_item>) msg.getData().getParcelableArrayList("list").get(0);


                        fragmentRef.get().items.clear();
                        fragmentRef.get().items.addAll(loader);
                        // Paging restarts at 0 after a successful refresh, so the next pull-up
                        // asks for page 1.
                        fragmentRef.get().currentPage = 0;
                    } else if (fragmentRef.get().isLoading) {
                        @SuppressWarnings("unchecked")
                        List<Wenzheng_department_reply_item> loader =
                                (List<Wenzheng_department_reply_item>) msg.getData().getParcelableArrayList("list").get(0);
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
                    // A failed pull-up gives back its page number. A failed refresh empties the
                    // list rather than keeping stale rows.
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
                        // Steps back only when the page never reached the list. With currentPage
                        // 1, pageSize 10 and 10 replies held, 10 <= 10, so the counter returns to
                        // 0. With 14 replies, loadData already appended some, so the counter stays
                        // at 1.
                        if (size <= fragmentRef.get().currentPage * pageSize) {
                            fragmentRef.get().currentPage--;
                        }
                    }
                    ToastUtil.show(fragmentRef.get().getActivity(), (String) msg.obj);
                    break;

                default:
                    break;
            }
            // Clears both flags and closes the header once any status has been handled for a
            // pending load. With neither flag set, the list view is left as it is.
            if (fragmentRef.get().isLoading || fragmentRef.get().isRefreshing) {
                fragmentRef.get().isLoading = false;
                fragmentRef.get().isRefreshing = false;

                fragmentRef.get().listView.onRefreshComplete();
            }
        }
    }
}
