/*
 * Lists posts in a pull-to-refresh list that loads in both directions: pulling down reloads page 0
 * and pulling up requests the next page. The flags isXiala and isShangla record which pull started
 * the current load, and pageId holds the last requested page. loadData reads them to choose the
 * request. PostHandler reads them to replace or append the result and to roll back pageId on
 * failure, then it clears both flags and ends the refresh. setupList sets isXiala and starts the
 * first refresh when the screen opens.
 */
package cn.com.elrotor.mobile.wxhn.zhengwu.zhengwu_main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.com.elrotor.mobile.commonutil.widget.ToastUtil;
import cn.com.elrotor.mobile.wxhn.base.BaseSwipeBackActivity;
import cn.com.elrotor.mobile.wxhn.navigation.DetailNavigator;
import cn.com.elrotor.mobile.wxhn.news.db.News_list;
import cn.com.elrotor.mobile.wxhn.zhengwu.data.loader.WenzhengPostLoader;
import cn.com.elrotor.mobile.wxhn.zhengwu.db.Wenzheng_department_post_item;
import cn.com.elrotor.mobile.wxhn.zhengwu.department.DepartmentPostAdapter;
import cn.com.elrotor.xhncloud.xinningyuan.R;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class WenzhengFabuActivity extends BaseSwipeBackActivity implements View.OnClickListener{
    private PullToRefreshListView listView;
    private DepartmentPostAdapter adapter;
    private List<Wenzheng_department_post_item> posts =
            new ArrayList<Wenzheng_department_post_item>();

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wenzheng_fabu);

        initCommonTitleBar("问政发布", 0, 0, 0, 4, this);

        listView = (PullToRefreshListView) findViewById(R.id.fragment_zhengwu_wenzheng_listview);
        // Mode.BOTH enables both pull directions, so either callback of refreshListener can fire.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        ((ListView) listView.getRefreshableView()).setOverscrollFooter(null);
        // Must run after listView is found, because setupList attaches the adapter and listeners
        // to it.
        setupList();
    }

    /**
     * 每页数据条数
     */
    private int pageSize = Integer.valueOf("10");

    private void setupList(){
        adapter = new DepartmentPostAdapter(this, posts);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(refreshListener);
        listView.setOnItemClickListener(itemClickListener);

        // Set before the refresh starts so the first load is handled as a page-0 reload that
        // replaces posts.
        isXiala = true;
        listView.setRefreshing(true);
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener(){
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id){
            if (null != posts && posts.size() > 0){
                // A new News_list gets only the tapped post's tid before DetailNavigator opens it.
                News_list news_list = new News_list();
                // the list header takes position 0
                news_list.setNewsID(posts.get(position - 1).getTid());
                DetailNavigator.open(WenzhengFabuActivity.this, news_list);
            }
        }
    };
    private PullToRefreshBase.OnRefreshListener2 refreshListener =
            new PullToRefreshBase.OnRefreshListener2(){
                @Override
                public void onPullDownToRefresh(PullToRefreshBase refreshView){
                    // The last-updated label shows the current date and time in abbreviated form.
                    String label =
                            DateUtils
                                    .formatDateTime(WenzhengFabuActivity.this, System.currentTimeMillis(),
                                            DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                                    | DateUtils.FORMAT_ABBREV_ALL);
                    refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                    isXiala = true;
                    loadData();
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase refreshView){
                    // Raised before loading so the next page is requested. PostHandler lowers it
                    // again when that page fails or comes back with no more rows.
                    pageId += 1;
                    isShangla = true;
                    loadData();
                }
            };

    /**
     * There are three paths. A pull-down with rows already shown only requests page 0 and waits
     * for PostHandler. A pull-down with no rows also fills posts at once from the loader's return
     * value. A pull-up requests page pageId and may append the returned rows directly.
     */
    private void loadData(){
        if (isXiala){
            if (null != posts && posts.size() > 0){
                WenzhengPostLoader.load(
                        this, "0",
                        "0", new Messenger(
                                new PostHandler(this)));
            } else{
                posts.clear();
                posts.addAll(WenzhengPostLoader.load(
                        this, "0",
                        "0", new Messenger(
                                new PostHandler(this))));
                adapter.notifyDataSetChanged();
            }
        } else{
            List<Wenzheng_department_post_item> newsItems = WenzhengPostLoader.load(
                    this,
                    pageId + "", "0", new Messenger(
                            new PostHandler(this)));
            // Rows are appended only while posts holds fewer rows than the pages requested so far.
            // With pageSize 10 and pageId 1, 10 rows pass (10 < 20) but 20 rows do not.
            if (null != newsItems
                    && posts.size() < pageSize * (pageId + 1)){
                posts.addAll(newsItems);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View v){
        switch (v.getId()){
            case R.id.common_left:{
                finish();
                break;
            }
            default:
                break;
        }
    }

    private static class PostHandler extends Handler{
        WeakReference<WenzhengFabuActivity> activityRef;

        PostHandler(WenzhengFabuActivity activity){
            activityRef = new WeakReference<WenzhengFabuActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg){
            super.handleMessage(msg);
            if (null == activityRef.get()){
                return;
            }
            // arg1 1 carries a list, -99 carries a message in obj, and 2 reports that there are no
            // more rows. Codes 3 and -1 undo a pull-up's page step or empty the list on a
            // pull-down. Any other code only reaches the flag reset below.
            switch (msg.arg1){
                case 1:
                    // A pull-down result replaces posts and resets pageId to 0, and a pull-up
                    // result is appended. If neither flag is set, only the adapter is refreshed.
                    if (activityRef.get().isXiala){
                        List<Wenzheng_department_post_item> items =
                                (List<Wenzheng_department_post_item>) msg.getData().getParcelableArrayList("list").get(0);
                        activityRef.get().posts.clear();
                        activityRef.get().posts.addAll(items);
                        activityRef.get().pageId = 0;
                    } else if (activityRef.get().isShangla){
                        List<Wenzheng_department_post_item> items =
                                (List<Wenzheng_department_post_item>) msg.getData().getParcelableArrayList("list").get(0);
                        activityRef.get().posts.addAll(items);
                    }

                    if (null != activityRef.get().adapter){
                        activityRef.get().adapter.notifyDataSetChanged();
                    }
                    break;
                case -99:
                    if (activityRef.get().isShangla){
                        int size = activityRef.get().posts.size();
                        int pageSize = activityRef.get().pageSize;
                        int pageId = activityRef.get().pageId;
                        // Rolls back only when posts holds no rows beyond the earlier pages. With
                        // pageSize 10 and pageId 2, 20 rows means page 2 added none, so pageId
                        // returns to 1 and the next pull-up asks for page 2 again.
                        if (size <= pageSize * (pageId)){
                            activityRef.get().pageId -= 1;
                        }
                    }
                    ToastUtil.showToast(activityRef.get(), (String) msg.obj);
                    break;
                case 2:
                    // Lowered whatever the flags are, undoing the step made in onPullUpToRefresh.
                    activityRef.get().pageId -= 1;
                    ToastUtil.showToast(activityRef.get(), "没有更多了！");
                    break;
                case 3:
                case -1:{
                    if (activityRef.get().isShangla){
                        activityRef.get().pageId -= 1;
                    }
                    if (activityRef.get().isXiala){
                        activityRef.get().posts.clear();
                        if (null != activityRef.get().adapter){
                            activityRef.get().adapter.notifyDataSetChanged();
                        }
                    }
                }
                break;

                default:
                    break;
            }
            // Runs after every handled code; onRefreshComplete() ends the refresh animation on the
            // pull-to-refresh list.
            if (activityRef.get().isShangla || activityRef.get().isXiala){
                activityRef.get().isShangla = false;
                activityRef.get().isXiala = false;
                activityRef.get().listView.onRefreshComplete();
            }
        }
    }
}
