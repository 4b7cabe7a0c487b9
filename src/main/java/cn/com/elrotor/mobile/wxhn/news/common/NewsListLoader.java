/*
 * Drives one column's pull-to-refresh news list. The first activation shows the stored first page
 * and requests a fresh one; pulling down requests page 0 and pulling up the next page. Every reply
 * arrives through ReplyHandler on the main thread and is treated as the answer to the latest
 * requestedPage: a page-0 reply replaces the list, any other appends, and page advances only on
 * success. The news list is shared by reference with NewsListAdapter, so each change to it is
 * followed by notifyDataSetChanged.
 */
package cn.com.elrotor.mobile.wxhn.news.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.com.elrotor.mobile.commonutil.widget.ToastUtil;
import cn.com.elrotor.mobile.wxhn.db.TableLoader;
import cn.com.elrotor.mobile.wxhn.navigation.DetailNavigator;
import cn.com.elrotor.mobile.wxhn.news.api.NewsApi;
import cn.com.elrotor.mobile.wxhn.news.db.News_list;
import cn.com.elrotor.mobile.wxhn.news.list.NewsListAdapter;
import cn.com.elrotor.xhncloud.xinningyuan.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs a column's news list in a view that holds a PullToRefreshListView (pull_refresh_list):
 * the first time it is active it shows the stored page and asks for a fresh one; a pull down
 * asks for the first page again, a pull up for the next. A tapped item opens its page. The
 * banner column (lbo) is the column page's, not shown here.
 */
public class NewsListLoader {
    private final Context context;
    private final String classId;
    private final int sourceType;
    private final PullToRefreshListView listView;
    /**
     * Handed to the adapter by reference, so adding to or clearing this list changes what the rows
     * show once notifyDataSetChanged runs.
     */
    private final List<News_list> news = new ArrayList<>();
    private final NewsListAdapter adapter;
    private final ReplyHandler handler = new ReplyHandler(this);
    /**
     * Last page whose reply succeeded. A pull up asks for page + 1, so if that request fails, the
     * same page is asked for again on the next pull.
     */
    private int page;
    /**
     * Page of the most recent request. Every reply is applied as this page whatever request it
     * answers, and a value of 0 makes the reply clear the list first.
     */
    private int requestedPage;
    /**
     * Set on first activation, so the stored page is added once and not again each time the list
     * becomes active.
     */
    private boolean loaded;

    public NewsListLoader(Context context, View root, boolean showSearch, String classId, String lbo, int sourceType) {
        this.context = context;
        this.classId = classId;
        this.sourceType = sourceType;
        listView = root.findViewById(R.id.pull_refresh_list);
        adapter = new NewsListAdapter(context, news, null);
        listView.setAdapter(adapter);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        if (showSearch) {
            // Only lists that show a search box get the x35 search height; the others keep the
            // list view's own default.
            listView.setSearchHeight(context.getResources().getDimensionPixelSize(R.dimen.x35));
        }
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                load(0);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                load(page + 1);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // id comes from NewsListAdapter.getItemId, which returns the adapter position, so
                // it indexes news directly even when the list view has header rows. Header rows
                // report a negative id and are skipped.
                if (id >= 0 && id < news.size()) {
                    DetailNavigator.openNews(NewsListLoader.this.context, news.get((int) id));
                }
            }
        });
    }

    /**
     * The list is on screen: the first time, it loads.
     */
    public void setActive(boolean active) {
        if (active && !loaded) {
            loaded = true;
            // Setting 0 makes the first fresh reply replace the stored page instead of being
            // appended after it.
            requestedPage = 0;
            // The stored page is shown at once; the reply to the same call reaches the handler
            // later.
            news.addAll(NewsApi.loadNews(context, classId, TableLoader.PAGE_SIZE, 0, new Messenger(handler), sourceType));
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The list is gone: replies still on their way are dropped.
     */
    public void destroy() {
        // Dropping queued replies and clearing the weak reference make any reply that still
        // arrives return early in handleMessage.
        handler.removeCallbacksAndMessages(null);
        handler.loader.clear();
    }

    private void load(int page) {
        requestedPage = page;
        NewsApi.loadNews(context, classId, TableLoader.PAGE_SIZE, page, new Messenger(handler), sourceType);
    }

    /**
     * Holds the loader only weakly, so pending replies do not keep it and its views alive. It runs
     * on the main looper, so list and adapter changes happen on the UI thread.
     */
    private static class ReplyHandler extends Handler {
        final WeakReference<NewsListLoader> loader;

        ReplyHandler(NewsListLoader loader) {
            super(Looper.getMainLooper());
            this.loader = new WeakReference<>(loader);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            NewsListLoader list = loader.get();
            if (list == null) {
                return;
            }
            // Ends the pull indicator for every kind of reply, successful or not.
            list.listView.onRefreshComplete();
            // arg1 1 carries a page, 2 means there are no more items, and anything else is an
            // error whose text, if any, is in obj.
            if (msg.arg1 == 1) {
                if (list.requestedPage == 0) {
                    list.news.clear();
                }
                // The first element of the parcelable list is the page itself. For example, with
                // page 2 shown, a pull up asks for 3; its items are appended here and page becomes
                // 3.
                list.news.addAll((List<News_list>) msg.getData().getParcelableArrayList("list").get(0));
                list.page = list.requestedPage;
                list.adapter.notifyDataSetChanged();
            } else if (msg.arg1 == 2) {
                ToastUtil.show(list.context, "没有更多了！");
            } else if (msg.obj != null) {
                ToastUtil.show(list.context, msg.obj.toString());
            }
        }
    }
}
