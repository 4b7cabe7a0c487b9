/*
 * Shows one of two complaint lists for the user, chosen by the "position" intent extra: 0 shows
 * posted complaints and 1 shows followed ones, on one PullToRefreshListView with pull-down reload
 * and pull-up paging. A gesture sets isXiala or isShangla. loadData then picks the API and the
 * page from listType and those flags. The reply comes back through a Messenger to a
 * PostedListHandler or FollowListHandler. The handler merges the items into postedItems or
 * followItems and adjusts pageId. It then clears both flags, ends the refresh animation and
 * updates the tips view, so the handlers and the activity share these fields as state.
 */
package cn.com.elrotor.mobile.wxhn.zhengwu.minshengpingtai;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import cn.com.elrotor.mobile.commonutil.util.StatusBarUtil;
import cn.com.elrotor.mobile.base.widget.FontTextView;
import cn.com.elrotor.mobile.commonutil.widget.ToastUtil;
import cn.com.elrotor.mobile.network.config.NetworkConfig;
import cn.com.elrotor.mobile.tips.TipsHelper;
import cn.com.elrotor.mobile.tips.TipsView;
import cn.com.elrotor.mobile.wxhn.browser.ZhengwuWebActivity;
import cn.com.elrotor.mobile.wxhn.zhengwu.data.api.FollowComplaintApi;
import cn.com.elrotor.mobile.wxhn.zhengwu.data.api.PostedComplaintApi;
import cn.com.elrotor.mobile.wxhn.zhengwu.db.My_wenzheng_follow;
import cn.com.elrotor.mobile.wxhn.zhengwu.db.Wenzheng_item;
import cn.com.elrotor.mobile.wxhn.zhengwu.zhengwu_main.ComplaintAdapter;
import cn.com.elrotor.xhncloud.xinningyuan.R;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MyReleaseComplaintActivity extends Activity implements View.OnClickListener {

    private ImageView backButton;
    private FontTextView titleView;

    private PullToRefreshListView listView;
    /**
     * Copied from the "position" extra in onCreate. 0 selects posted complaints and 1 selects
     * followed ones; -1 (extra absent) attaches no adapter, so loadData only ends the refresh.
     */
    private int listType;
    private ComplaintAdapter postedAdapter;
    private FollowAdapter followAdapter;

    /**
     * Draws the empty or error state over listView; its retry action starts a new refresh.
     */
    private TipsView tipsHelper;

    public int totalPages = -1;
    /**
     * Page index of the latest request. A pull-up increments it before asking, a successful reload
     * sets it back to 0, and an empty or failed pull-up may decrement it so the same page is asked
     * for again.
     */
    public int pageId = 0;
    /**
     * isShangla and isXiala mark which kind of load is in flight. The handlers read them to choose
     * between appending and replacing, then reset both to false.
     */
    public boolean isShangla = false;
    public boolean isXiala = false;

    /**
     * Both lists are changed in place and never reassigned, so the adapters built over them in
     * setupList keep reading the current contents.
     */
    private List<Wenzheng_item> postedItems = new ArrayList<>();
    private List<My_wenzheng_follow> followItems = new ArrayList<>();

    /**
     * Items expected per page (10). It is used only to decide whether a failed pull-up should roll
     * pageId back.
     */
    private int pageSize = Integer.valueOf("10");



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_release_complaint);
        StatusBarUtil.adjustTopBar(this, findViewById(R.id.top_bar), getResources().getDimensionPixelOffset(R.dimen.action_bar_height));

        backButton = (ImageView)findViewById(R.id.common_left);
        titleView = (FontTextView) findViewById(R.id.common_center);

        listView = (PullToRefreshListView)findViewById(R.id.activity_my_release_complaint_lv);
        // BOTH enables pulling from the header and from the footer, which reach
        // onPullDownToRefresh and onPullUpToRefresh respectively.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.getRefreshableView().setOverscrollFooter(null);

        backButton.setOnClickListener(this);

        // Falls back to -1 when the caller passes no "position" extra.
        listType = getIntent().getIntExtra("position", -1);

        setupList();
    }

    private void setupList() {
        // A listType other than 0 or 1 attaches no adapter or listeners, but the tips view and the
        // first refresh below are still set up.
        if (listType != -1) {
            switch (listType) {
                case 0:
                    titleView.setText("我发表的投诉");
                    postedAdapter = new ComplaintAdapter(this, postedItems);
                    listView.setAdapter(postedAdapter);
                    listView.setOnRefreshListener(refreshListener);
                    listView.setOnItemClickListener(itemClickListener);
                    break;
                case 1:
                    titleView.setText("我关注的投诉");
                    followAdapter = new FollowAdapter(this, followItems);
                    listView.setAdapter(followAdapter);
                    listView.setOnRefreshListener(refreshListener);
                    listView.setOnItemClickListener(itemClickListener);
                    break;
            }
        }

        tipsHelper = new TipsHelper(this, listView, new TipsHelper.RetryListener() {
            @Override
            public void onRetry() {
                listView.setRefreshing(true);
            }
        });

        // isXiala is set before the first refresh so that the first reply is handled as a full
        // reload, which replaces the list and resets pageId.
        isXiala = true;
        listView.setRefreshing(true);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.common_left:
                finish();
                break;
        }
    }

    /**
     * Chooses the API from listType and the page from the flags. A pull-down always requests page
     * "0"; otherwise pageId is sent as a string, so after two pull-ups the request carries "2".
     * Each call builds a new Messenger around a new handler.
     */
    private void loadData(){

        if (listType != -1) {
            if (listType == 0) {
                if (isXiala) {
                    PostedComplaintApi.request(MyReleaseComplaintActivity.this, "0", new Messenger(new PostedListHandler(this)));
                } else {
                    PostedComplaintApi.request(MyReleaseComplaintActivity.this, "" + pageId, new Messenger(new PostedListHandler(this)));
                }
            } else if (listType == 1) {
                if (isXiala) {
                    FollowComplaintApi.request(MyReleaseComplaintActivity.this, "0", new Messenger(new FollowListHandler(this)));
                } else {
                    FollowComplaintApi.request(MyReleaseComplaintActivity.this, "" + pageId, new Messenger(new FollowListHandler(this)));
                }
            }
        } else {
            // With no list type there is nothing to request, so the refresh animation is stopped
            // right away.
            listView.onRefreshComplete();
        }
    }

    /**
     * Opens the tapped complaint in ZhengwuWebActivity, replacing the "[wid]" placeholder in
     * COMPLAINT_DETAIL_URL with the item's wid. Posted items also pass their id; followed items do
     * not.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            // Position 0 is the pull-to-refresh header, so list items start at i - 1
            switch (listType){
                case 0:
                    if (postedItems != null && postedItems.size() > 0 ){
                        Intent intent = new Intent(MyReleaseComplaintActivity.this , ZhengwuWebActivity.class);
                        intent.putExtra("url", NetworkConfig.COMPLAINT_DETAIL_URL.replace("[wid]" , postedItems.get(i-1).getWid()));
                        intent.putExtra("wid" , postedItems.get(i-1).getWid());
                        intent.putExtra("title" , postedItems.get(i-1).getTitle());
                        intent.putExtra("id" , postedItems.get(i-1).getId());
                        intent.putExtra("img" , postedItems.get(i-1).getPics());
                        startActivity(intent);
                    }
                    break;
                case 1:

                    if (followItems != null && followItems.size() > 0 ) {
                        Intent intent = new Intent(MyReleaseComplaintActivity.this , ZhengwuWebActivity.class);
                        intent.putExtra("url", NetworkConfig.COMPLAINT_DETAIL_URL.replace("[wid]" , followItems.get(i-1).getWid()));
                        intent.putExtra("wid" , followItems.get(i-1).getWid());
                        intent.putExtra("title" , followItems.get(i-1).getTitle());
                        intent.putExtra("img" , followItems.get(i-1).getPics());
                        startActivity(intent);
                    }
                    break;
            }

        }
    };


    /**
     * Pull-down writes the current date and time into the header and reloads from page 0. Pull-up
     * advances pageId first, so loadData asks for the next page.
     */
    private PullToRefreshBase.OnRefreshListener2 refreshListener = new PullToRefreshBase.OnRefreshListener2() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase refreshView) {
            String label = DateUtils.formatDateTime(MyReleaseComplaintActivity.this, System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
            // Update the LastUpdatedLabel
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            isXiala = true;
            loadData();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase refreshView) {
            // Raised before the request; the handler lowers it again if that page comes back empty
            // or fails without adding items.
            pageId++;
            isShangla = true;
            loadData();
        }
    };



    /**
     * Holds the activity weakly so a pending reply does not keep a finished activity alive. A reply
     * that arrives after the activity is gone is ignored.
     */
    private static class PostedListHandler extends Handler {
        WeakReference<MyReleaseComplaintActivity> activityRef;

        PostedListHandler(MyReleaseComplaintActivity activity) {
            activityRef = new WeakReference<MyReleaseComplaintActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef.get() == null) {
                return;
            }
            // arg1 selects the outcome. 1 carries a list in the "list" parcelable array of the
            // data bundle, 3 and -1 are handled alike as no data, and -99 carries a message string
            // in obj.
            switch (msg.arg1) {
                case 1:
                    if (activityRef.get().isXiala) {
                        // The item list travels as the first element of the parcelable array list
                        // and is cast back here.
                        List<Wenzheng_item> newItems = (List<Wenzheng_item>) msg.getData().getParcelableArrayList("list").get(0);
                        activityRef.get().postedItems.clear();
                        activityRef.get().postedItems.addAll(newItems);
                        // A reload resets paging, so the next pull-up asks for page 1.
                        activityRef.get().pageId = 0;
                    } else if (activityRef.get().isShangla) {
                        List<Wenzheng_item> newItems = (List<Wenzheng_item>) msg.getData().getParcelableArrayList("list").get(0);
                        activityRef.get().postedItems.addAll(newItems);
                    }
                    // The adapter is handed the list again through setData after each change.
                    if (activityRef.get().postedAdapter != null) {
                        activityRef.get().postedAdapter.setData(activityRef.get().postedItems);
                    }
                    break;
                case 3:
                case -1:
                    // On a pull-up with no data, pageId is rolled back so the next pull-up asks
                    // for the same page; for example, 3 goes back to 2.
                    if (activityRef.get().isShangla) {
                        activityRef.get().pageId--;
                        ToastUtil.show(activityRef.get(), "没有更多了！");
                    }
                    // On a reload with no data the list is emptied, so earlier rows are not left
                    // on screen.
                    if (activityRef.get().isXiala) {
                        activityRef.get().postedItems.clear();
                        if (activityRef.get().postedAdapter != null) {
                            activityRef.get().postedAdapter.setData(activityRef.get().postedItems);
                        }
                    }
                    break;
                case -99:
                    // Rolls pageId back only when the local count does not exceed pageId pages.
                    // With pageSize 10 and pageId 2, 20 items (20 <= 20) drops pageId to 1, while
                    // 25 items keeps it at 2.
                    if (activityRef.get().isShangla) {
                        int count = activityRef.get().postedItems.size();            //本地已有条数
                        int size =  activityRef.get().pageSize;           //每页请求条数
                        if (count <= activityRef.get().pageId * size) {
                            activityRef.get().pageId--;
                        }
                    }
                    ToastUtil.show(activityRef.get(), (String) msg.obj);
                    break;
            }


            // Runs only when a load was in flight. It clears both flags so the next gesture starts
            // fresh, stops the refresh animation, and tells the tips view whether the list is now
            // empty, along with arg1 and obj.
            if (activityRef.get().isShangla || activityRef.get().isXiala) {
                activityRef.get().isShangla = false;
                activityRef.get().isXiala = false;
                activityRef.get().listView.onRefreshComplete();

                if (activityRef.get().postedItems.size() == 0) {
                    activityRef.get().tipsHelper.showState(true, msg.arg1, (String) msg.obj);
                } else {
                    activityRef.get().tipsHelper.showState(false, msg.arg1, (String) msg.obj);
                }
            }
        }
    }


    /**
     * Follows the same steps as PostedListHandler for followed complaints and also holds the
     * activity weakly. Instead of setData it only notifies followAdapter, which was built over
     * followItems itself.
     */
    private static class FollowListHandler extends Handler {
        WeakReference<MyReleaseComplaintActivity> activityRef;

        FollowListHandler(MyReleaseComplaintActivity activity) {
            activityRef = new WeakReference<MyReleaseComplaintActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef.get() == null) {
                return;
            }
            switch (msg.arg1) {
                case 1:
                    if (activityRef.get().isXiala) {
                        List<My_wenzheng_follow> newItems = (List<My_wenzheng_follow>) msg.getData().getParcelableArrayList("list").get(0);
                        activityRef.get().followItems.clear();
                        activityRef.get().followItems.addAll(newItems);
                        activityRef.get().pageId = 0;
                    } else if (activityRef.get().isShangla) {
                        List<My_wenzheng_follow> newItems = (List<My_wenzheng_follow>) msg.getData().getParcelableArrayList("list").get(0);
                        activityRef.get().followItems.addAll(newItems);
                    }
                    if (activityRef.get().followAdapter != null) {
                        activityRef.get().followAdapter.notifyDataSetChanged();
                    }
                    break;
                case 3:
                case -1:
                    if (activityRef.get().isShangla) {
                        activityRef.get().pageId--;
                        ToastUtil.show(activityRef.get(), "没有更多了！");
                    }
                    if (activityRef.get().isXiala) {
                        activityRef.get().followItems.clear();
                        if (activityRef.get().followAdapter != null) {
                            activityRef.get().followAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                case -99:
                    if (activityRef.get().isShangla) {
                        int count = activityRef.get().postedItems.size();            //本地已有条数
                        int size =  activityRef.get().pageSize;           //每页请求条数
                        if (count <= activityRef.get().pageId * size) {
                            activityRef.get().pageId--;
                        }
                    }
                    ToastUtil.show(activityRef.get(), (String) msg.obj);
                    break;
            }


            if (activityRef.get().isShangla || activityRef.get().isXiala) {
                activityRef.get().isShangla = false;
                activityRef.get().isXiala = false;
                activityRef.get().listView.onRefreshComplete();

                if (activityRef.get().followItems.size() == 0) {
                    activityRef.get().tipsHelper.showState(true, msg.arg1, (String) msg.obj);
                } else {
                    activityRef.get().tipsHelper.showState(false, msg.arg1, (String) msg.obj);
                }
            }

        }
    }

}
