/*
 * Shows a single-page list of XW_main entries with pull-down refresh, a footer link to the full
 * list screen and a write button. onCreateView builds the view once and reuses it;
 * setRefreshing(true) triggers onRefresh, which calls loadData. loadData shows any list returned
 * directly on first load, and in both branches passes the loader a Messenger around a
 * FragmentHandler. The handler's success message replaces items and the adapter content and
 * updates footer visibility, and each message it handles ends the refresh animation.
 */
package cn.com.elrotor.mobile.wxhn.news.xiangwen;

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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.elrotor.mobile.commonutil.util.ScreenUtil;
import cn.com.elrotor.mobile.commonutil.widget.ToastUtil;
import cn.com.elrotor.mobile.wxhn.base.BaseFragment;
import cn.com.elrotor.mobile.wxhn.news.data.loader.AreaResolver;
import cn.com.elrotor.mobile.wxhn.news.data.loader.XiangWenMainLoader;
import cn.com.elrotor.mobile.wxhn.news.db.xiangwen.XW_main;
import cn.com.elrotor.xhncloud.xinningyuan.R;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class XiangWenMainFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener {
    private LayoutInflater inflater;

    /**
     * Inflated once and added as the list footer; it holds the more link whose visibility follows
     * items.
     */
    private View footerView = null;

    /**
     * FragmentHandler replaces this reference on success, so the adapter is given the new list
     * through updateItems.
     */
    private List<XW_main> items = new ArrayList<>();

    private XiangWenMainAdapter adapter;
    private LinearLayout moreLayout;
    private   ImageButton writeButton;//快速湘问
    private TextView moreText;//更多问政

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // contentView persists across onCreateView calls, so the list, footer and first refresh
        // are set up only once.
        if (contentView == null){
            contentView = inflater.inflate(R.layout.fragment_xiangwen,container,false);
            this.inflater = LayoutInflater.from(getActivity());

            pullListView = (PullToRefreshListView) contentView.findViewById(R.id.fragment_xiangwen_list);
            // Pull from start only: this screen refreshes but has no load-more.
            pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            ((ListView)pullListView.getRefreshableView()).setOverscrollFooter(null);
            // The cast selects the single-callback refresh interface, which onRefresh implements.
            pullListView.setOnRefreshListener((PullToRefreshBase.OnRefreshListener) this);
            pullListView.setOnItemClickListener(this);

            writeButton = (ImageButton)contentView.findViewById(R.id.fragment_xiangwen_write);
            writeButton.setOnClickListener(this);


            footerView = this.inflater.inflate(R.layout.xw_list_more, null);
            moreLayout = (LinearLayout) footerView.findViewById(R.id.xw_list_more_layout);
            moreText = (TextView)footerView.findViewById(R.id.xw_list_more_tv);

            moreText.setOnClickListener(this);
            ((ListView)pullListView.getRefreshableView()).addFooterView(footerView);

            adapter = new XiangWenMainAdapter(getActivity(), items);
            pullListView.setAdapter(adapter);
            // Starting the refresh animation triggers onRefresh and with it the first loadData.
            pullListView.setRefreshing(true);//手动触发下拉刷新

             // With no Messenger, no reply reaches this fragment; the call only starts the
             // resolver's own work ahead of the list screen.
             AreaResolver.resolve(getActivity(), (Messenger) null);//预先加载地点分类

        }
        // A reused contentView may still be attached to its old container, and a view with a
        // parent cannot be added again, so it is detached first.
        ViewGroup parent = (ViewGroup)contentView.getParent();
        if (parent != null) {
            parent.removeView(contentView);
        }

        return contentView;

    }

    /**
     * The footer's more link shows only when there is at least one entry and is hidden otherwise.
     */
    private void updateMoreVisibility() {
        if (items != null && items.size() > 0){
            if (moreLayout.getVisibility() == View.GONE){
                moreLayout.setVisibility(View.VISIBLE);
            }
        }else{
            if (moreLayout.getVisibility() == View.VISIBLE){
                moreLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Weakly referenced. Messages are dropped once the fragment is gone or getActivity() returns
     * null.
     */
    private static class FragmentHandler extends Handler {
        WeakReference<XiangWenMainFragment> fragmentRef;

        FragmentHandler(XiangWenMainFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The activity is also required, because the toast and the adapter context need it.
            if (fragmentRef.get() != null && fragmentRef.get().getActivity() != null){
                switch (msg.arg1)
                {
                    case 1://成功
                        fragmentRef.get().items = (List<XW_main>) msg.getData().getParcelableArrayList("list").get(0);
                        if (fragmentRef.get().adapter != null) {
                            fragmentRef.get().adapter.updateItems(fragmentRef.get().items);
                        }
                        fragmentRef.get().updateMoreVisibility();
                        break;
                    case -99:
                    case -1:
                    case 3:
                        ToastUtil.show(fragmentRef.get().getActivity(), (String) msg.obj);
                        break;
                }
                // Runs for every code, including unlisted ones, so the refresh animation always
                // ends once a message arrives.
                fragmentRef.get().pullListView.onRefreshComplete();
            }
        }
    };

    private void loadData() {
        // A non-empty list waits for the async message; an empty one first shows the loader's
        // returned list, which must be non-null.
        if (items != null && items.size() > 0){
            XiangWenMainLoader.load(getActivity(), new Messenger(new FragmentHandler(this)));
        }else{ // 首次加载同步读取数据
            items.clear();
            items.addAll(XiangWenMainLoader.load(getActivity(), new Messenger(new FragmentHandler(this))));
            if (items != null && items.size() > 0){
                adapter.updateItems(items);
            }
        }
        // Runs after the synchronous step, so the footer matches whatever is shown now.
        updateMoreVisibility();
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()){
            // The footer link opens the full list screen and the write button opens type
            // selection; other ids leave intent null and nothing starts.
            case R.id.xw_list_more_tv:
                intent = new Intent(getActivity(),XiangWenListActivity.class);
                break;
            case R.id.fragment_xiangwen_write:
                intent = new Intent(getActivity(),TypeSelectActivity.class);
                break;
        }
        if (intent != null){
            getActivity().startActivity(intent);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A negative id means the footer row was tapped, which has no entry, so it is ignored.
        if (items != null && items.size() > 0 && id >= 0){
            final int index = (int)id;
            final XW_main item = items.get(index);
            String did = String.valueOf(item.getDID());
            String isNews = String.valueOf(item.getIsNews());

            Intent intent = new Intent(getActivity(),XiangWenDetailActivity.class);
            intent.putExtra("id",did);
            intent.putExtra("isNews",isNews);
            intent.putExtra("isOpenPl",false);
            startActivity(intent);

            final TextView viewsText = (TextView) view.findViewById(R.id.xiangwen_list_item_views);
            // One second after opening the detail screen, the row's view count goes up by one
            // locally, for example "41" to "42"; an empty count is left as it is.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    String views = item.getViews();
                    if (ScreenUtil.isNotEmpty(views)){//阅读数累加
                        String newViews = String.valueOf(Long.valueOf(views) + 1);
                        viewsText.setText(newViews);
                        items.get(index).setViews(newViews);
                    }
                }
            }, 1000);
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // Stamps the pull header with the current date and time before loading.
        String label = DateUtils.formatDateTime(getActivity().getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        loadData();
    }
}
