/*
 * Shows the user's topics in a pull-to-refresh list, loaded page by page through ThemeLoader.
 * Pulling down reloads page 0 and pulling up asks for the next page. loadData may add what the
 * loader returns at once. Further outcomes arrive as messages through a Messenger wrapping a
 * ThemeHandler, keyed by msg.arg1. For a page load, the handler replaces whatever loadData already
 * put in for that page rather than appending twice. The handler also clears isRefreshing and
 * isLoading, ends the refresh animation and updates the empty or error tips.
 */
package cn.com.elrotor.mobile.wxhn.news.xiangwen;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.com.elrotor.mobile.commonutil.widget.ToastUtil;
import cn.com.elrotor.mobile.tips.TipsHelper;
import cn.com.elrotor.mobile.tips.TipsView;
import cn.com.elrotor.mobile.wxhn.base.BaseFragment;
import cn.com.elrotor.mobile.wxhn.navigation.DetailNavigator;
import cn.com.elrotor.mobile.wxhn.news.data.loader.ThemeLoader;
import cn.com.elrotor.mobile.wxhn.news.db.xiangwen.XW_my_zhuti;
import cn.com.elrotor.xhncloud.xinningyuan.R;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ThemeFragment extends BaseFragment {

    /**
     * Page size, which is 10. It is used both for loadData's cap and for the handler's per-page
     * trim and error checks.
     */
    private int perPage = Integer.valueOf("10");
    /**
     * This is the same list object given to ThemeAdapter. It is changed in place and then passed
     * again through setData.
     */
    private List<XW_my_zhuti> themes = new ArrayList();
    private ThemeAdapter adapter;
    private TipsView tipsHelper;

    static ThemeFragment newInstance() {
        return new ThemeFragment();
    }

    /**
     * Holds the fragment weakly so queued messages do not keep a closed fragment alive. A message
     * is dropped when the fragment is gone or getActivity() is null.
     */
    private static class ThemeHandler extends Handler {
        WeakReference<ThemeFragment> fragmentRef;

        ThemeHandler(ThemeFragment fragment) {
            this.fragmentRef = new WeakReference(fragment);
        }

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (fragmentRef.get() != null && fragmentRef.get().getActivity() != null) {
                // arg1 picks the action. 1 carries data. 2 undoes the page step and shows a toast.
                // 3, -1 and -99 may undo a load's page step, and -1 and -99 also show the text in
                // msg.obj.
                switch (msg.arg1) {
                    case 1:
                        if (fragmentRef.get().isRefreshing) {
                            Bundle bundle = msg.getData();
                            List<Parcelable> list = bundle.getParcelableArrayList("list");
                            // The items sit in the first element of the parcelable list under
                            // "list", and that element is cast to the topic list.
                            List<XW_my_zhuti> tempLists = (List) list.get(0);
                            fragmentRef.get().themes.clear();
                            fragmentRef.get().themes.addAll(tempLists);
                            // A refresh replaces everything and resets paging, so the next pull-up
                            // asks for page 1.
                            fragmentRef.get().currentPage = 0;
                        } else if (fragmentRef.get().isLoading) {
                            Bundle bundle = msg.getData();
                            List<Parcelable> list = bundle.getParcelableArrayList("list");
                            List<XW_my_zhuti> tempLists = (List) list.get(0);
                            // Items of this page already added by loadData are replaced, not repeated.
                            int start = Math.min(fragmentRef.get().perPage * fragmentRef.get().currentPage,
                                    fragmentRef.get().themes.size());
                            // Example with perPage 10 and currentPage 1: 20 held items give start
                            // 10, so items 10 to 19 are dropped and the delivered page takes their
                            // place. With only 10 held, start is 10 and nothing is dropped. The
                            // min keeps start within the list size.
                            fragmentRef.get().themes.subList(start, fragmentRef.get().themes.size()).clear();
                            fragmentRef.get().themes.addAll(tempLists);
                        }

                        if (fragmentRef.get().adapter != null) {
                            fragmentRef.get().adapter.setData(fragmentRef.get().themes);
                        }
                        break;

                    case 3:
                        // Only a page load steps back, so the next pull-up asks for the same page
                        // again.
                        if (fragmentRef.get().isLoading) {
                            fragmentRef.get().currentPage--;
                        }
                        break;

                    case 2:
                        // This steps back whichever flag is set, and currentIndex is set to the
                        // new value.
                        fragmentRef.get().currentPage--;
                        fragmentRef.get().currentIndex = fragmentRef.get().currentPage;
                        ToastUtil.show(fragmentRef.get().getActivity(), "没有更多了！");
                        break;

                    case -99:
                        if (fragmentRef.get().isLoading) {
                            // The page step is undone only when loadData added nothing for this
                            // page. Example with perPage 10 on page 2: the limit is 20, so 20 held
                            // items go back to page 1, while 25 stay on page 2.
                            int pageMaxSize = fragmentRef.get().perPage * fragmentRef.get().currentPage;
                            if (fragmentRef.get().themes.size() <= pageMaxSize) {
                                fragmentRef.get().currentPage--;
                            }

                        }
                        ToastUtil.show(fragmentRef.get().getActivity(), (String) msg.obj);
                        break;
                    case -1:

                        // Unlike -99, a page load's step is undone here whatever the list holds.
                        if (fragmentRef.get().isLoading) {
                            fragmentRef.get().currentPage--;
                        }

                        ToastUtil.show(fragmentRef.get().getActivity(), (String) msg.obj);
                        break;
                }
                // Both flags are cleared together, and pullListView.onRefreshComplete() runs only
                // when a request was in flight.
                if (fragmentRef.get().isLoading || fragmentRef.get().isRefreshing) {
                    fragmentRef.get().isLoading = false;
                    fragmentRef.get().isRefreshing = false;
                    fragmentRef.get().pullListView.onRefreshComplete();
                }
                // Tips get the empty-state flag only when no topic is held, and arg1 and msg.obj
                // are passed along in both cases.
                if (fragmentRef.get().themes.size() == 0) {
                    fragmentRef.get().tipsHelper.showTips(true, msg.arg1, (String) msg.obj);
                } else {
                    fragmentRef.get().tipsHelper.showTips(false, msg.arg1, (String) msg.obj);
                }
            }
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built only once and then reused, so the list, adapter and tips survive when
        // the pager recreates this fragment's view.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_xiangwen_list, container, false);
            pullListView = (PullToRefreshListView) contentView.findViewById(R.id.fragment_list);
            pullListView.setMode(PullToRefreshBase.Mode.BOTH);
            ((ListView) pullListView.getRefreshableView()).setOverscrollFooter(null);
            pullListView.setOnRefreshListener(refreshListener);
            pullListView.setOnItemClickListener(itemClickListener);
            adapter = new ThemeAdapter(getActivity(), themes);
            pullListView.setAdapter(adapter);
            tipsHelper = new TipsHelper(getContext(), pullListView, new TipsHelper.RetryListener() {
                @Override
                public void onRetry() {
                    // A retry restarts loading by showing the refresh indicator again.
                    pullListView.setRefreshing(true);
                }
            });
            // The flag is set before the indicator starts, so the first load is handled as a
            // refresh that fills from page 0.
            isRefreshing = true;
            pullListView.setRefreshing(true);
        }
        ViewGroup parent = (ViewGroup) contentView.getParent();
        // A reused view may still be attached to its old container, so it is detached before being
        // returned again.
        if (parent != null) {
            parent.removeView(contentView);
        }
        return contentView;
    }

    private void loadData() {
        if (isRefreshing) {
            if (themes != null && themes.size() > 0) {
                // With items already shown, the loader's return value is ignored, and the
                // handler's message with arg1 1 replaces the list later.
                ThemeLoader.load(getActivity(), 0, new Messenger(new ThemeFragment.ThemeHandler(ThemeFragment.this)));
            } else {
                // With nothing shown, whatever the loader returns at once is displayed right away.
                themes.clear();
                themes.addAll(ThemeLoader.load(getActivity(), 0, new Messenger(
                        new ThemeFragment.ThemeHandler(ThemeFragment.this))));
                adapter.setData(themes);

            }
        } else {
            // currentPage has already been increased by onPullUpToRefresh. The items added here
            // are the ones the handler trims if the same page is delivered again.
            List<XW_my_zhuti> list = ThemeLoader.load(getActivity(), currentPage, new Messenger(
                    new ThemeFragment.ThemeHandler(ThemeFragment.this)));
            // A page is appended only while the list holds fewer than perPage * (currentPage +
            // 1) items. For example, page 1 allows up to 20: with 10 items the page is added, with
            // 20 it is skipped.
            if (list != null && themes.size() < perPage * (currentPage + 1)) {

                themes.addAll(list);
                adapter.setData(themes);
            }
        }
    }

    private PullToRefreshBase.OnRefreshListener2 refreshListener = new PullToRefreshBase.OnRefreshListener2() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase refreshView) {
            if (getActivity() != null) {
                String label = DateUtils.formatDateTime(getActivity().getApplicationContext(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                isRefreshing = true;
                loadData();
            }
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase refreshView) {
            if (getActivity() != null) {
                // The page is advanced before loading. The handler undoes this step on failure or
                // when the load brings nothing.
                currentPage++;
                isLoading = true;
                loadData();
            }
        }
    };
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // This guard keeps taps on an empty list from reaching themes.get.
            if (themes != null && themes.size() > 0) {
                // The row id, not the position, indexes themes, so the adapter's item ids must
                // equal list indices.
                XW_my_zhuti theme = themes.get((int) id);
                String did = String.valueOf(theme.getDID());
                String isNews = String.valueOf(theme.getIsNews());
                DetailNavigator.openDetail(getActivity(), did, isNews, false);
            }
        }
    };
}
