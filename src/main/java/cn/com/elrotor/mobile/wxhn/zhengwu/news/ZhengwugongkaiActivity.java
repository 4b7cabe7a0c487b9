/*
 * Shows a tab strip over a swipeable pager of news lists, one page per column loaded through
 * ZhengwuBanshiApi. onCreate builds the views and a TipsView whose retry calls loadColumns again.
 * loadColumns hands the API a Messenger wrapping ColumnHandler, which refills the shared columns
 * field and calls showColumns. showColumns creates the adapter on the first load and later only
 * rebinds it, then reselects currentIndex after a short delay. The page listener writes
 * currentIndex and every rebuild reads it, so the chosen tab survives a reload.
 */
package cn.com.elrotor.mobile.wxhn.zhengwu.news;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import cn.com.elrotor.mobile.commonutil.util.LogUtil;
import cn.com.elrotor.mobile.commonutil.util.ScreenUtil;
import cn.com.elrotor.mobile.commonutil.util.StatusBarUtil;
import cn.com.elrotor.mobile.base.widget.FontTextView;
import cn.com.elrotor.mobile.commonutil.widget.ToastUtil;
import cn.com.elrotor.mobile.tips.TipsHelper;
import cn.com.elrotor.mobile.tips.TipsView;
import cn.com.elrotor.mobile.wxhn.config.AppConfig;
import cn.com.elrotor.mobile.wxhn.base.BaseSwipeBackActivity;
import cn.com.elrotor.mobile.wxhn.zhengwu.data.api.ZhengwuBanshiApi;
import cn.com.elrotor.mobile.wxhn.zhengwu.db.ZhengwuOpenColumn;
import cn.com.elrotor.xhncloud.xinningyuan.R;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ZhengwugongkaiActivity extends BaseSwipeBackActivity implements View.OnClickListener {

    public ImageView btn_left;
    public ImageButton btn_right;
    public FontTextView tvCenter;
    private SmartTabLayout smartTabLayout;

    private ZhengwugongkaiTabLayoutAdapter tabLayoutAdapter;
    private ViewPager viewPager;
    private TipsView tipsView;

    /**
     * The adapter is built on this same list object, and it is always cleared and refilled in
     * place rather than replaced, so the adapter keeps seeing current data.
     */
    private ArrayList<ZhengwuOpenColumn> columns = new ArrayList<>();
    /**
     * Set by onPageSelected and applied again by showColumns after each reload.
     */
    public int currentIndex = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_government);
        StatusBarUtil.fitTopBar(this, findViewById(R.id.top_bar),
                getResources().getDimensionPixelOffset(R.dimen.action_bar_height));
        initViews();
        // viewPager is passed in here, so this must follow initViews, which looks the pager up.
        tipsView = new TipsHelper(this, viewPager, new TipsHelper.RetryListener() {
            @Override
            public void onRetry() {
                loadColumns();
            }
        });
        loadColumns();
    }

    private void initViews() {
        btn_left = (ImageView) findViewById(R.id.common_left);
        btn_right = (ImageButton) findViewById(R.id.common_right);
        tvCenter = (FontTextView) findViewById(R.id.common_center);
        tvCenter.setText("政务公开");
        if (AppConfig.useWhiteBackIcon) {
            btn_left.setImageResource(R.mipmap.icon_back_white);
        }

        btn_left.setOnClickListener(this);

        smartTabLayout = (SmartTabLayout) findViewById(R.id.activity_open_government_tabLayout);
        viewPager = (ViewPager) findViewById(R.id.open_government_viewpager);

        // Set before showColumns calls setViewPager, so the tabs are built from this layout with
        // their titles placed in custom_tab_title.
        smartTabLayout.setCustomTabView(R.layout.jiandu_news_tab_layout, R.id.custom_tab_title);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_left:
                finish();
                break;
        }
    }

    /**
     * Holds the activity weakly, so a pending message does not keep a finished activity alive;
     * once the activity is gone the message is dropped.
     */
    @SuppressLint("HandlerLeak")
    private static class ColumnHandler extends Handler {
        WeakReference<ZhengwugongkaiActivity> activityRef;

        ColumnHandler(ZhengwugongkaiActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef.get() == null) {
                return;
            }
            if (activityRef.get() == null) {
                return;
            }
            // arg1 is the result code: 0 and 1 deliver a list, -1 and -99 carry error text in obj,
            // and any other code changes no data.
            switch (msg.arg1) {
                case 0:
                case 1:
                    Bundle bundle = msg.getData();
                    ArrayList<Parcelable> rootList = bundle
                            .getParcelableArrayList("list");
                    // The column list travels as the first element of the parcelable list stored
                    // under the key list; this cast is unchecked.
                    ArrayList<ZhengwuOpenColumn> list = (ArrayList<ZhengwuOpenColumn>) rootList.get(0);
                    if (list != null && list.size() > 0) {
                        // The old columns are cleared before the new ones are added, so a retry
                        // never appends duplicate tabs.
                        activityRef.get().columns.clear();
                        activityRef.get().columns.addAll(list);
                        activityRef.get().showColumns();
                    }
                    break;
                case -99:
                case -1:
                    // Only a toast is shown here; the columns already on screen stay as they are.
                    ToastUtil.show(activityRef.get(), (String) msg.obj);
                    break;
                default:
                    break;

            }
            // Tips cover the content only while there are no columns, e.g. a failed first load
            // (arg1 -1, empty columns) calls showTips(true, -1, text), while the same failure
            // after tabs exist passes false and leaves the tabs visible.
            if (activityRef.get().columns.size() == 0) {
                activityRef.get().tipsView.showTips(true, msg.arg1, (String) msg.obj);
            } else {
                activityRef.get().tipsView.showTips(false, msg.arg1, (String) msg.obj);
            }

        }
    }

    private void loadColumns() {
        // The returned list is read with size() below, so it must not be null; results fetched
        // later reach ColumnHandler through the Messenger.
        List<ZhengwuOpenColumn> cachedColumns = ZhengwuBanshiApi.getColumns(this, new Messenger(new ColumnHandler(this)));

        // Offline with cached columns, the tabs are built now because no fresh list may reach the
        // handler. The returned list is copied into the columns field that showColumns reads.
        if (!ScreenUtil.isNetworkAvailable(this) && cachedColumns.size() > 0) {
            columns.clear();
            columns.addAll(cachedColumns);
            showColumns();
        }
    }

    private void showColumns() {
        if (this.columns != null && this.columns.size() > 0) {

            // On a reload the adapter keeps the list it was built with, which the handler has
            // refilled in place. Re-setting the adapter makes the pager rebuild its pages
            // and the tab strip redraw its titles.
            if (this.tabLayoutAdapter != null) {
                this.tabLayoutAdapter.notifyDataSetChanged();

                viewPager.setAdapter(tabLayoutAdapter);
                smartTabLayout.setViewPager(viewPager);

            } else {
                this.tabLayoutAdapter = new ZhengwugongkaiTabLayoutAdapter(getSupportFragmentManager(), columns);

                viewPager.setAdapter(tabLayoutAdapter);
                smartTabLayout.setViewPager(viewPager);

                // Added only when the adapter is first created, so reloads never stack duplicate
                // listeners.
                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        LogUtil.e("onPageSelected:" + position + "---");
                        currentIndex = position;

                        // Each selection is sent as an analytics event named by the column's
                        // type_id.
                        MobclickAgent.onEvent(ZhengwugongkaiActivity.this, String.valueOf(columns.get(currentIndex).getType_id()));


                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        LogUtil.e("onPageScrolled:" + position + "---" + positionOffset + "---" + positionOffsetPixels);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        LogUtil.e("onPageScrollStateChanged:" + state + "---");
                    }
                });

            }

            // The current tab is reported here as well because ViewPager does not raise
            // onPageSelected for the page already shown; the range check guards against a reload
            // that shrank the list.
            if (columns != null && currentIndex < columns.size() && currentIndex >= 0) {
                MobclickAgent.onEvent(ZhengwugongkaiActivity.this, String.valueOf(columns.get(currentIndex).getType_id()));

            }

            // Selection is posted 100 ms later on the main thread. If the list shrank below
            // currentIndex, e.g. index 5 with 3 columns, the last page (2) is chosen with the
            // default smooth scroll; otherwise currentIndex is restored without animation.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (currentIndex > columns.size() - 1) {
                        viewPager.setCurrentItem(columns.size() - 1);
                    } else {
                        viewPager.setCurrentItem(currentIndex, false);
                    }
                }
            }, 100);

        }
    }
}
