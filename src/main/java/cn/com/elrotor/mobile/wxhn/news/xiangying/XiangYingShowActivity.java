/*
 * Shows the entries of one channel, chosen by the item passed in the starting intent, with
 * pull-down reload and pull-up paging. loadData asks XiangYingRepository for rows and passes it a
 * Messenger wrapping ShowHandler, which later applies the result to dataList and the adapter
 * according to the message code. The refreshing and loadingMore flags and pageIndex are shared by
 * the pull callbacks, loadData and the handler: the callbacks set them before loading, and the
 * handler rolls the page back when it brings nothing and clears both flags. Item clicks record
 * selectedPosition, so onActivityResult can patch that row's support count on return.
 */
package cn.com.elrotor.mobile.wxhn.news.xiangying;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.com.elrotor.mobile.commonutil.prefs.AppPrefs;
import cn.com.elrotor.mobile.base.widget.FontTextView;
import cn.com.elrotor.mobile.commonutil.widget.ToastUtil;
import cn.com.elrotor.mobile.tips.TipsHelper;
import cn.com.elrotor.mobile.tips.TipsView;
import cn.com.elrotor.mobile.wxhn.base.BaseSwipeBackActivity;
import cn.com.elrotor.mobile.wxhn.navigation.DetailNavigator;
import cn.com.elrotor.mobile.wxhn.news.data.remote.XiangYingRepository;
import cn.com.elrotor.mobile.wxhn.news.db.xiangying.XY_home_head;
import cn.com.elrotor.mobile.wxhn.news.db.xiangying.XY_home_item;
import cn.com.elrotor.mobile.wxhn.news.db.xiangying.XY_list;
import cn.com.elrotor.mobile.wxhn.personal.LoginActivity;
import cn.com.elrotor.xhncloud.xinningyuan.R;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 乡音详细页面类
 */
public class XiangYingShowActivity extends BaseSwipeBackActivity implements View.OnClickListener, AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2 {
    private ImageView backButton;// 返回按钮
    private ImageButton rightButton;// 右边按钮，不可见
    private FontTextView titleView;// 标题
    private LinearLayout publishButton;// 我要投稿

    private PullToRefreshListView listView;// 列表数据
    private XiangYingAdapter adapter;

    private List<XY_list> dataList = new ArrayList<>();
    private XY_home_item itemData;
    private XY_home_head headData;
    private String channel = "";
    private String title = "";

    /**
     * Page length used in the append and rollback checks; loadData sets it back to 10 after every
     * load.
     */
    private int pageSize = 10;
    /**
     * Zero-based page last requested; pull-up raises it before the request, and ShowHandler lowers
     * it again when that page brings nothing.
     */
    private int pageIndex = 0;
    /**
     * Which kind of load is in flight; ShowHandler reads both flags to choose how to apply a
     * result and clears them once any message arrives.
     */
    private boolean loadingMore = false;
    private boolean refreshing = false;

    /**
     * Index into dataList of the last clicked row, -1 until a row is clicked; onActivityResult
     * writes the returned count into that row.
     */
    private int selectedPosition = -1;
    private TipsView tipsHelper;

    /**
     * Request code for the detail screen; onActivityResult matches it by the same literal 10011.
     */
    public static final int XY_DETAIL = 10011;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiangying_show);
        itemData = (XY_home_item) getIntent().getSerializableExtra("map");// 得到点击之后的数据

        headData = (XY_home_head) getIntent().getSerializableExtra("head_map");// 得到点击之后的数据

        if(null != itemData){            //点击列表的Item
            channel = itemData.getChannel();
            title = itemData.getTitle();
        }
        // When both extras are present, the head values win because they are applied second.
        if(null != headData){            //点击头部的Item
            channel = headData.getChannel();
            title = headData.getClassCn();
        }

        initViews();
    }

    /**
     * 初始化视图组件
     */
    private void initViews() {
        backButton = (ImageView) findViewById(R.id.common_left);
        rightButton = (ImageButton) findViewById(R.id.common_right);
        titleView = (FontTextView) findViewById(R.id.common_center);
        publishButton = (LinearLayout) findViewById(R.id.xiangying_show_publish);

        rightButton.setVisibility(View.INVISIBLE);
        titleView.setText(title);

        backButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        publishButton.setOnClickListener(this);

        listView = (PullToRefreshListView) findViewById(R.id.xiangying_show_list);
        // BOTH enables pull-down reload and pull-up paging, which are routed to the two
        // OnRefreshListener2 callbacks below.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        ((ListView)listView.getRefreshableView()).setOverscrollFooter(null);
        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
        adapter = new XiangYingAdapter(this, dataList);
        listView.setAdapter(adapter);

        // Marked before setRefreshing so that the first load is handled as a full reload rather
        // than an append.
        refreshing = true;

        // Retry from the tips view puts the list back into its refreshing state.
        tipsHelper = new TipsHelper(this, listView, new TipsHelper.RetryListener() {
            @Override
            public void onRetry() {
                listView.setRefreshing(true);
            }
        });
        listView.setRefreshing();
    }

    /**
     * 加载数据
     */

    private void loadData(){
        // A reload with rows on screen only sends the request and keeps the current rows until
        // ShowHandler replaces them; with an empty list, the rows returned at once by loadList are
        // shown first, and the handler replaces them when its message arrives.
        if(refreshing){
            //初始化数据
            if((null != dataList) && (dataList.size() > 0)){
                XiangYingRepository.loadList(XiangYingShowActivity.this,0,channel, new Messenger(new XiangYingShowActivity.ShowHandler(XiangYingShowActivity.this)));
            } else {
                dataList.clear();
                dataList.addAll(XiangYingRepository.loadList(XiangYingShowActivity.this,0,channel, new Messenger(new XiangYingShowActivity.ShowHandler(XiangYingShowActivity.this))));
                adapter.setData(dataList);
            }
        } else {
            // Paging path: the returned rows are appended only while the list is shorter than the
            // pages requested so far. For example, pageIndex 1 with 10 rows gives 10 < 20, so they
            // are added; with 20 rows, nothing is added here.
            List<XY_list> list = XiangYingRepository.loadList(XiangYingShowActivity.this,pageIndex,channel, new Messenger(new XiangYingShowActivity.ShowHandler(XiangYingShowActivity.this)));
            if((null != list) && (dataList.size() < (pageSize*(pageIndex+1)))){
                dataList.addAll(list);
                adapter.setData(dataList);
            }
        }

        pageSize = 10;
    }

    /**
     * 实现接口View.OnClickListener，点击事件
     */
    @Override
    public void onClick(View v) {
        // Only the back and publish views have cases; rightButton is hidden, and its clicks match
        // no case.
        switch (v.getId()){
            case R.id.common_left:
                finish();
                break;
            case R.id.xiangying_show_publish:
                // Without a login, LoginActivity is started for request 1001, and onActivityResult
                // opens the submit screen once it returns RESULT_OK.
                if(AppPrefs.isLoggedIn(this)){
                    openSubmitActivity();
                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("isCallBack", true);
                    startActivityForResult(intent, 1001);
                }
                break;
        }
    }

    /**
     * 打开乡音投稿界面
     */
    private void openSubmitActivity(){
        Intent intent = new Intent(this, XiangYingSubmitActivity.class);
        intent.putExtra("title",title);
        startActivity(intent);
    }

    /**
     * 实现AdapterView.OnItemClickListener接口
     * 点击ListView，查看乡音详细页面
     *
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if( null != dataList && dataList.size() > 0) {
            // Row 0 of the pull-to-refresh list is its header, so position 1 maps to dataList
            // index 0.
            final int index = position-1;// 减去列表头部
            final XY_list item = dataList.get(index);
            selectedPosition = index;
            item.setIsOpenPl(false);
            final View views = view;
            DetailNavigator.open(this,item);

            // After one second, the adapter redraws the clicked row's view with the item's current
            // hit count.
            final Handler handler = new Handler();
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if(adapter != null){
                        adapter.updateItem(index,item.getVhits(),views);
                    }
                }
            };
            handler.postDelayed(runnable,1000);
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Stamps the pull header with the current date and time in abbreviated form.
        String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        refreshing = true;
        loadData();
    }

    /**
     * 上拉加载
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The page is advanced before the request; ShowHandler undoes this when the load fails or
        // has no more data.
        pageIndex++;
        loadingMore = true;
        loadData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            case 1001:
                if(resultCode == Activity.RESULT_OK){
                    openSubmitActivity();
                }
                break;
            // Detail screen result: the returned zanCount, or -1 when no data intent comes back,
            // becomes the support value of the row at selectedPosition.
            case 10011:
                if(resultCode == Activity.RESULT_OK){
                    int backZanCount = -1;
                    if(data != null){
                        backZanCount = data.getIntExtra("zanCount",-1);
                    }
                    int count = backZanCount;
                    dataList.get(selectedPosition).setSupport(String.valueOf(count));
                    if(adapter != null){
                        adapter.updateItem(selectedPosition, count, (ListView)listView.getRefreshableView());
                    }
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Receives load results through the Messenger passed to XiangYingRepository; holding the
     * activity weakly keeps a pending message from keeping the activity alive.
     */
    private static class ShowHandler extends Handler {

        WeakReference<XiangYingShowActivity> activityRef;

        ShowHandler(XiangYingShowActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.arg1 carries the result code, and the rows arrive as the first element of the
            // parcelable list stored under "list" in the bundle.
            switch (msg.arg1) {
                // Code 0 is applied only during a reload; it replaces all rows and resets paging
                // to page 0.
                case 0:
                    if (activityRef.get().refreshing) {
                        List<XY_list> resultList = (List<XY_list>) msg.getData().getParcelableArrayList("list").get(0);
                        if (activityRef.get().dataList.size() > 0) {
                            activityRef.get().dataList.clear();
                        }
                        activityRef.get().dataList.addAll(resultList);
                        activityRef.get().pageIndex = 0;
                        activityRef.get().adapter.setData(activityRef.get().dataList);
                    }
                    break;
                // Code 1 replaces the rows during a reload and otherwise appends them after the
                // existing rows.
                case 1:
                    if (activityRef.get().refreshing) {
                        List<XY_list> resultList = (List<XY_list>) msg.getData().getParcelableArrayList("list").get(0);
                        if(activityRef.get().dataList.size() > 0){
                            activityRef.get().dataList.clear();
                        }
                        activityRef.get().dataList.addAll(resultList);
                        activityRef.get().pageIndex = 0;
                    } else {
                        List<XY_list> resultList = (List<XY_list>) msg.getData().getParcelableArrayList("list").get(0);
                        activityRef.get().dataList.addAll(resultList);
                    }
                    activityRef.get().adapter.setData(activityRef.get().dataList);
                    break;
                case 2: // 所有数据都加载完毕了
                    activityRef.get().pageIndex--;
                    ToastUtil.show(activityRef.get(), "\u6ca1\u6709\u66f4\u591a\u4e86\uff01");
                    break;
                // These error codes roll back a page that was being fetched and empty the list on
                // a failed reload, then show msg.obj as a toast.
                case -1:
                case 3:
                    if (activityRef.get().loadingMore) {
                        activityRef.get().pageIndex--;
                    }
                    if (activityRef.get().refreshing) {
                        activityRef.get().dataList.clear();
                        if(null != activityRef.get().adapter){
                            activityRef.get().adapter.setData(activityRef.get().dataList);
                        }
                    }
                    ToastUtil.show(activityRef.get(), (String) msg.obj);
                    break;
                // Here the page is rolled back only if the list did not grow past the earlier
                // pages. For example, pageIndex 2 with 20 rows gives 20 <= 20, so paging returns
                // to page 1.
                case -99:
                    if (activityRef.get().loadingMore) {
                        if (activityRef.get().dataList.size() <= activityRef.get().pageSize * activityRef.get().pageIndex) {
                            activityRef.get().pageIndex--;
                        }
                    }
                    ToastUtil.show(activityRef.get(), (String) msg.obj);
                    break;
            }
            // Whatever the code, the load is treated as finished: both flags are cleared, the pull
            // indicator stops, and the tips view is told whether the list is empty, along with the
            // code and message.
            if (activityRef.get().loadingMore || activityRef.get().refreshing) {
                activityRef.get().loadingMore = false;
                activityRef.get().refreshing = false;
            }
            activityRef.get().listView.onRefreshComplete();
            if (activityRef.get().dataList.size() == 0) {
                activityRef.get().tipsHelper.showState(true, msg.arg1, (String) msg.obj);
            } else {
                activityRef.get().tipsHelper.showState(false, msg.arg1, (String) msg.obj);
            }
        }
    }
}
