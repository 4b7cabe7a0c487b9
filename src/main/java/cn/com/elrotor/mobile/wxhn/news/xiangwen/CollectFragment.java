/*
 * Shows the saved collection items from CollectApi in a list with pulling turned off, and keeps
 * that list in step with the store. loadData fetches a fresh list into collects and gives it to
 * the adapter, or shows an empty tip when there is nothing. It runs on each onCreateView, on retry
 * from the tips view, and whenever a local broadcast with the refresh action arrives. A row tap
 * opens the item through DetailNavigator, while an item action removes the item from CollectApi
 * and from collects before redrawing.
 */
package cn.com.elrotor.mobile.wxhn.news.xiangwen;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.com.elrotor.mobile.commonutil.util.ItemActionListener;
import cn.com.elrotor.mobile.tips.TipsHelper;
import cn.com.elrotor.mobile.tips.TipsView;
import cn.com.elrotor.mobile.wxhn.base.BaseFragment;
import cn.com.elrotor.mobile.wxhn.navigation.DetailNavigator;
import cn.com.elrotor.mobile.wxhn.news.data.api.CollectApi;
import cn.com.elrotor.mobile.wxhn.news.db.xiangwen.XW_shoucang;
import cn.com.elrotor.xhncloud.xinningyuan.R;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class CollectFragment extends BaseFragment {
    private CollectAdapter collectAdapter;
    /**
     * Replaced by each loadData call rather than filled in place; both listeners read this field,
     * so they index whatever list was loaded last.
     */
    private List<XW_shoucang> collects = new ArrayList<>();
    private LocalBroadcastManager localBroadcastManager;
    private BroadcastReceiver receiver;
    private TipsView tipsView;

    static CollectFragment newInstance() {
        return new CollectFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view tree, adapter and tips view are built only once and reused when the fragment's
        // view is created again.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_xiangwen_list, container, false);
            pullListView = (PullToRefreshListView) contentView.findViewById(R.id.fragment_list);
            pullListView.setMode(PullToRefreshBase.Mode.DISABLED);
            ((ListView) pullListView.getRefreshableView()).setOverscrollFooter(null);
            pullListView.setOnItemClickListener(itemClickListener);
            collectAdapter = new CollectAdapter(getActivity(), collects, itemActionListener);
            pullListView.setAdapter(collectAdapter);
            tipsView = new TipsHelper(getContext(), pullListView, new TipsHelper.RetryListener() {
                @Override
                public void onRetry() {
                    loadData();
                }
            });
        }
        // A reused contentView may still sit in the container it was given last time; a view can
        // have only one parent, so it is detached before being returned.
        ViewGroup parent = (ViewGroup) contentView.getParent();
        if (parent != null) {
            parent.removeView(contentView);
        }
        loadData();
        return contentView;
    }

    private void loadData() {
        // A null or empty result both end in the empty tip, so the adapter is only handed a list
        // with at least one item.
        collects = CollectApi.getCollects(getActivity());
        if (collects != null && collects.size() > 0) {
            if (collectAdapter != null) {
                collectAdapter.setData(collects);
            }
        } else {
            tipsView.showEmpty(R.mipmap.no_shoucang);
        }
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (collects != null && collects.size() > 0) {
                // The row id, cast to int, is the index into collects; DID and IsNews are passed
                // on as strings.
                XW_shoucang collect = collects.get((int) id);
                String did = String.valueOf(collect.getDID());
                String isNews =String.valueOf(collect.getIsNews());
                DetailNavigator.open(getActivity(), did, isNews, false);
            }
        }
    };

    private ItemActionListener itemActionListener = new ItemActionListener() {
        @Override
        public void onItemAction(View view, int position) {
            // The item is removed from CollectApi by its DID first, then from collects at the same
            // position, so the store and the shown list drop the same entry. When the last one
            // goes, the empty tip replaces the list instead of a redraw.
            if (position > -1 && collects != null && collects.size() > 0) {
                CollectApi.removeCollect(getActivity(), collects.get(position).getDID());
                collects.remove(position);
                if (collects != null && collects.size() > 0) {
                    // 刷新
                    if (collectAdapter != null) {
                        collectAdapter.setData(collects);
                    }
                } else {
                    // 暂无收藏
                    tipsView.showEmpty(R.mipmap.no_shoucang);
                }
            }
        }
    };

    private void registerReceiver() {
        // Any local broadcast with this action makes the list reload from CollectApi;
        // LocalBroadcastManager delivers only within this app's process.
        localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("cn.com.elrotor.mobile.wxhn.refresh.xw.shoucang.list");
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (action.equals("cn.com.elrotor.mobile.wxhn.refresh.xw.shoucang.list")) {
                    loadData();
                }
            }
        };
        localBroadcastManager.registerReceiver(receiver, intentFilter);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The receiver is registered on attach and unregistered in onDetach(). The null check there
        // covers a fragment that was never attached.
        registerReceiver();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (receiver != null) {
            localBroadcastManager.unregisterReceiver(receiver);
        }
    }
}
