/*
 * Shows a paged, pull-to-refresh list of push news that opens a detail page on tap. Each pull sets
 * a direction flag and calls NewsApi.getPushList with a Messenger. The reply comes back to
 * messageHandler, which merges the data into newsList by direction. messageHandler also adjusts
 * pageId, clears the flags and refreshes the adapter. newsList, pageId and the two flags are
 * shared between the listeners and the handler. They stay consistent only because one request at a
 * time completes the refresh.
 */
package cn.com.elrotor.mobile.wxhn.news.list;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.elrotor.mobile.commonutil.util.StatusBarUtil;
import cn.com.elrotor.mobile.base.widget.FontTextView;
import cn.com.elrotor.mobile.commonutil.widget.ToastUtil;
import cn.com.elrotor.mobile.wxhn.base.BaseSwipeBackActivity;
import cn.com.elrotor.mobile.wxhn.navigation.DetailNavigator;
import cn.com.elrotor.mobile.wxhn.news.api.NewsApi;
import cn.com.elrotor.mobile.wxhn.news.db.News_list;
import cn.com.elrotor.xhncloud.xinningyuan.R;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class PushListActivity extends BaseSwipeBackActivity implements View.OnClickListener {

    /**
     * This same instance is given to the adapter, so it must be changed in place (clear/addAll)
     * and never reassigned.
     */
    private List<News_list> newsList = new ArrayList<News_list>();
    private PullToRefreshListView refreshListView;
    private NewsListAdapter adapter;
    
    public ImageView btn_left;
    public ImageButton btn_right;
    public FontTextView tvCenter;
    public TextView tvTitle;
    

    /**
     * 页数
     */
    public int totalPages = -1;

    /**
     * 请求数据时的页面标记
     */
    public int pageId = 0;

    /**
     * 默认请求条数
     */
    public int defaultTop = 10;

    // 判断是上拉刷新还是下拉刷新
    public boolean isShangla = false;
    public boolean isXiala = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.push_list_activity);
        StatusBarUtil.adjustTopBar(PushListActivity.this, findViewById(R.id.top_bar),
                getResources().getDimensionPixelOffset(R.dimen.action_bar_height));
        setupViews();

    }

    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {

        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // arg1 picks the outcome. 1 carries data, 2 means nothing more, and 3, -1 and -99
            // carry a message text in obj.
            switch (msg.arg1) {
            case 1:
                if (isXiala) {
                    // The parcelable list holds the whole result list as its first element.
                    List<News_list> list = (List<News_list>) msg.getData().getParcelableArrayList("list").get(0);
                    newsList.clear();
                    newsList.addAll(list);
                    // A pull-down requests page 0, so paging restarts only once the refresh
                    // succeeds.
                    pageId = 0;
                } else if (isShangla) {
                    List<News_list> list = (List<News_list>) msg.getData().getParcelableArrayList("list").get(0);
                    newsList.addAll(list);
                }
                break;
            case 3:
                if (isShangla) {
                    pageId--;
                }
                ToastUtil.show(PushListActivity.this,(String) msg.obj);
                break;
            case -99:
                if (isShangla) {
                    // Rolls back only if the list has not grown past the requested page. With
                    // pageId 2 and defaultTop 10, a list of 20 items gives 20 <= 20, so pageId
                    // drops to 1.
                    if (newsList.size() <= pageId * defaultTop) {
                        pageId--;
                    }
                }
                 ToastUtil.show(PushListActivity.this,(String) msg.obj);
                 break;
            case -1:
                if (isShangla) {
                    pageId--;
                }
                ToastUtil.show(PushListActivity.this,(String) msg.obj);
                break;
            case 2:
                // This runs for either pull direction. After a pull-up to page 3 that returns
                // nothing, pageId becomes 2 and totalPages becomes 2.
                pageId--;
                totalPages = pageId;
                ToastUtil.show(PushListActivity.this,"没有更多了！");
                break;
            default:
                break;
            }

            // The flags are cleared for every outcome, so the next reply is ignored unless a new
            // pull sets a flag again.
            if (isShangla || isXiala) {
                isShangla = false;
                isXiala = false;
            }
            // Always stops the refresh spinner, even on errors, so the user can pull again.
            updateList();
        }
    };

    private void setupViews() {
        String intent_title = getIntent().getStringExtra("title");
        // initCommonTopBar must run before btn_left is used, because it is the method that looks
        // up btn_left.
        if (!TextUtils.isEmpty(intent_title))
            initCommonTopBar(intent_title);
        else
            initCommonTopBar("24小时要闻");
        btn_left.setOnClickListener(this);

        refreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        // BOTH enables pull-down to reload and pull-up to load the next page.
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        ((ListView) refreshListView.getRefreshableView()).setOverscrollFooter(null);
        refreshListView.setOnRefreshListener(refreshListener);
        refreshListView.setOnItemClickListener(itemClickListener);
        adapter = new NewsListAdapter(this,  newsList, null);
        refreshListView.setAdapter(adapter);
        // Marks the first load as a pull-down, so its reply replaces the list instead of appending
        // to it.
        isXiala = true;
        refreshListView.setRefreshing(true);
    }

    public void initCommonTopBar(String title) {
        btn_left = (ImageView) findViewById(R.id.common_left);
        btn_right = (ImageButton) findViewById(R.id.common_right);
        tvCenter = (FontTextView) findViewById(R.id.common_center);
        tvCenter.setText(title);
    }

    private View.OnClickListener backClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            case R.id.title_back_layout:
                finish();
                break;
            default:
                break;
            }

        }
    };

    private PullToRefreshBase.OnRefreshListener2 refreshListener = new PullToRefreshBase.OnRefreshListener2() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase refreshView) {
            String label = DateUtils.formatDateTime(PushListActivity.this, System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            isXiala = true;
            NewsApi.getPushList(PushListActivity.this, defaultTop, 0, new Messenger(messageHandler));
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase refreshView) {
            // The page is advanced before the request so the call asks for the next page. The
            // handler undoes this on failure.
            pageId++;
            isShangla = true;
            NewsApi.getPushList(PushListActivity.this, defaultTop, pageId, new Messenger(messageHandler));

        }

    };
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (null != newsList && newsList.size() > 0) {
                // The row id is used as the index into newsList. This relies on the adapter
                // returning list positions as ids.
                News_list news = newsList.get((int) id);
                DetailNavigator.openNews(PushListActivity.this, news);
            }
        }
    };

    private void updateList() {
        
        // The adapter reads newsList directly, so notifying it is enough to show the merged data.
        adapter.notifyDataSetChanged();
        refreshListView.onRefreshComplete();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("推送列表");
        MobclickAgent.onResume(PushListActivity.this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("推送列表");
        MobclickAgent.onPause(PushListActivity.this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.common_left:
            finish();
            break;

        default:
            break;
        }
        
    }

}
