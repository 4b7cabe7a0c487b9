/*
 * Shows a pull-to-refresh list of entries loaded through MainLeftLoader and opens the tapped
 * entry's URL and name in WebPageActivity. A refresh calls getListData(), which uses whatever the
 * loader returns at once and also registers HotActListHandler for an asynchronous reply. Both
 * paths take page index 1 of the result as currentList and hand it to HotActAdapter. The handler
 * completes the refresh after every reply, so the spinner stops on success and failure alike. The
 * title comes from the "title" extra, with 热门活动 as the fallback.
 */
package cn.com.elrotor.mobile.wxhn.personal;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;

import cn.com.elrotor.mobile.base.widget.FontTextView;
import cn.com.elrotor.mobile.commonutil.widget.ToastUtil;
import cn.com.elrotor.mobile.wxhn.base.BaseSwipeBackActivity;
import cn.com.elrotor.mobile.wxhn.browser.WebPageActivity;
import cn.com.elrotor.mobile.wxhn.main.api.MainLeftLoader;
import cn.com.elrotor.loginutil.db.Main_left;
import cn.com.elrotor.xhncloud.xinningyuan.R;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 热门活动列表Activity
 */
public class HotActActivity extends BaseSwipeBackActivity implements View.OnClickListener {

    public FontTextView tvTitle;

    public ImageView btn_left;
    public ImageButton btn_right;
    private PullToRefreshListView listView;
    private HotActAdapter adapter;
    private HotActActivity selfRef;
    /**
     * 当前的总页数
     */
    public int totalPages = -1;
    /**
     * 当前页
     */
    public int pageId = 0;
    public int defaultTop = 10;//默认每页一次性提出的条目数量
    public boolean isShangla = false;
    public boolean isXiala = false;
    /**
     * The loaded pages of entries; currentList is the one page the adapter shows.
     */
    private List<List<Main_left>> dataPages = new ArrayList<>();
    private List<Main_left> currentList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hot_act_activity);
        selfRef = this;
        initViews();
    }


    private void initViews() {
        String title = getIntent().getStringExtra("title");
        // TextUtils.isEmpty covers both a missing extra (null) and an empty string.
        if (!TextUtils.isEmpty(title)) {
            initTopBar(title);
        } else {
            initTopBar("热门活动");
        }
        // btn_left is assigned in initTopBar, so that must run first; it is wired to the
        // clickListener field, not to this activity's own onClick.
        btn_left.setOnClickListener(clickListener);
        listView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        //只允许下拉刷新
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        //去掉底部无效显示的加载更多footer
        ((ListView) listView.getRefreshableView()).setOverscrollFooter(null);
        listView.setOnRefreshListener(refreshListener);
        listView.setOnItemClickListener(itemClickListener);
        adapter = new HotActAdapter(this, currentList);
        listView.setAdapter(adapter);
        // A list holds a single item click listener, so this one replaces the listener set a few
        // lines above.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long resID) {
                // The entry is looked up by the id argument cast to int, not by position.
                Main_left post = currentList.get((int) resID);
                Intent intent = new Intent(HotActActivity.this, WebPageActivity.class);
                intent.putExtra("url", post.getUrl());
                intent.putExtra("title", post.getName());
                startActivity(intent);
            }
        });
        //主动加载首页数据
        listView.setRefreshing(true);
    }

    public void getListData() {
        // The loader's return value replaces dataPages directly and can be null, which the check
        // below handles.
        dataPages = MainLeftLoader.loadMainLeftList(HotActActivity.this,
                new Messenger(new HotActActivity.HotActListHandler(this)));


        // When a non-empty result comes back at once, the page at index 1 becomes the visible list
        // without waiting for the handler.
        if (dataPages != null && dataPages.size() > 0) {
            currentList = dataPages.get(1);
            adapter.setData(currentList);
        }

    }

    /**
     * initTopBar  初始化顶部标题栏
     *
     * @param title 页面标题
     */
    public void initTopBar(String title) {
        // These ids belong to the common top bar; btn_right is looked up but given no listener
        // here.
        btn_left = (ImageView) findViewById(R.id.common_left);
        btn_right = (ImageButton) findViewById(R.id.common_right);
        tvTitle = (FontTextView) findViewById(R.id.common_center);
        tvTitle.setText(title);
    }

    /**
     * 下拉刷新的回调接口
     **/
    private PullToRefreshBase.OnRefreshListener2 refreshListener = new PullToRefreshBase.OnRefreshListener2() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase refreshView) {
            getListData();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        }

    };

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (null != currentList && currentList.size() > 0) {
            }
        }
    };


    /**
     * 刷新列表的数据变更
     */
    private void refreshList() {
        // Notifies the adapter, then stops the refresh spinner.
        adapter.notifyDataSetChanged();
        listView.onRefreshComplete();
    }


    @Override
    public void onResume() {
        super.onResume();
        // The page name must match the one passed to onPageEnd in onPause for the analytics pair.
        MobclickAgent.onPageStart("推送列表");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("推送列表");
        MobclickAgent.onPause(this);
    }


    /**
     * post异步获取列表的Handler类
     */
    static class HotActListHandler extends Handler {
        /**
         * HotActListHandler构造方法
         */
        HotActListHandler(HotActActivity activity) {
            activityRef = new WeakReference<HotActActivity>(activity);
        }

        /**
         * A weak reference, so a slow load does not keep a closed page in memory.
         */
        WeakReference<HotActActivity> activityRef;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 页面已被回收时不再处理
            if (activityRef.get() == null) {
                return;
            }

            switch (msg.arg1) {
                case 1://正常获取
                    Bundle bundle = msg.getData();
                    // The reply bundle carries the pages as element 0 of the "list" parcelable
                    // array list.
                    List<List<Main_left>> list = (List) bundle.getParcelableArrayList("list").get(0);
                    activityRef.get().dataPages = list;
                    if (null != activityRef.get().dataPages && activityRef.get().dataPages.size() > 0) {
                        activityRef.get().currentList = activityRef.get().dataPages.get(1);
                        activityRef.get().adapter.setData(activityRef.get().currentList);
                    }
                    break;
                case 3:
                case -1://请求失败的处理  弹框提示用户
                case -99:
                    // For codes 3, -1 and -99, msg.obj holds the message text shown to the user.
                    ToastUtil.show(activityRef.get(), (String) msg.obj);
                    break;
                default:
                    break;
            }
            // Runs after every result code, including unknown ones, so the pull-to-refresh header
            // always closes.
            activityRef.get().listView.onRefreshComplete();
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Both the left icon and the title back layout close the page.
                case R.id.common_left: //finish currentPage
                case R.id.title_back_layout:
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_left: //finish currentPage
                finish();
                break;
            default:
                break;
        }
    }
}
