/*
 * Searches news, 湘问 or 问政 by keyword, picked once by the type extra. search reads the keyword and
 * loads page 0. Pulling up loads the next page, and for news, choosing a time span reloads the
 * search. load picks one of the three models by type and gives it a shared callback. The callback
 * replaces the rows on page 0 or appends them on later pages, and records the page only on
 * success. One adapter draws all three kinds of result and dispatches taps by the result's class.
 */
package cn.com.elrotor.mobile.xhnsearch.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.autoservice.xiangwen.XiangWenService;
import cn.com.elrotor.mobile.common.beans.xiangwen.XW_list;
import cn.com.elrotor.mobile.common.db.tables.News_list;
import cn.com.elrotor.mobile.common.router.IntentUtil;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.xhnsearch.R;
import cn.com.elrotor.mobile.xhnsearch.model.WenzhengSearchModel;
import cn.com.elrotor.mobile.xhnsearch.model.XWSearchModel;
import cn.com.elrotor.mobile.xhnsearch.model.XhnSearchModel;
import cn.com.elrotor.mobile.xhnsearch.search.datepop.DatePopupView;
import cn.com.elrotor.mobile.xhnsearch.search.datepop.DateSelectManager;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.WZPackage;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 搜索：type 0 新闻（可限定时间段），1 湘问，2 问政；按关键词分页搜索，上拉加载下一页
 */
@Route(path = "/xhnsearch/search")
public class SearchActivity extends BaseSlideBackActivity implements DatePopupView.ChangeDateType {
    /**
     * The values the type extra carries.
     */
    public static final int TYPE_NEWS = 0;
    public static final int TYPE_XIANGWEN = 1;
    public static final int TYPE_WENZHENG = 2;

    /**
     * All three models are built, but each screen uses only the one its type picks; onDestroy
     * releases all of them.
     */
    private final XhnSearchModel newsModel = new XhnSearchModel();
    private final XWSearchModel xiangwenModel = new XWSearchModel();
    private final WenzhengSearchModel wenzhengModel = new WenzhengSearchModel();
    private int type;
    private String keyword = "";
    /**
     * The last page that loaded; the next pull-up asks for the one after it.
     */
    private int page;
    private EditText searchInput;
    private TextView dateTitle;
    private SmartRefreshLayout refreshLayout;
    private BaseQuickAdapter<Object, BaseViewHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false, findViewById(R.id.main_layout));
        // the type comes as a number or as text, depending on the link that opened the page
        Object typeExtra = getIntent().getExtras() == null ? null : getIntent().getExtras().get("type");
        // Missing, empty or non-digit text gives TYPE_NEWS: "1" gives 1, and "x" gives 0. A number
        // other than 1 or 2, such as "5", is kept, and load treats it as a news search.
        type = typeExtra == null || TextUtils.isEmpty(typeExtra.toString()) || !TextUtils.isDigitsOnly(typeExtra.toString()) ? TYPE_NEWS : Integer.parseInt(typeExtra.toString());
        // The title is read from the "titile" extra, and the default search title is used when it
        // is empty.
        String title = getIntent().getStringExtra("titile");
        initCommonTitleBar(TextUtils.isEmpty(title) ? getString(R.string.search_title) : title, v -> finish());

        searchInput = findViewById(R.id.search_input);
        findViewById(R.id.search_button).setOnClickListener(v -> search());
        View dateView = findViewById(R.id.date_layout);
        dateTitle = findViewById(R.id.date_title);
        // Only news searches can take a time span. This activity receives the chosen span through
        // onDateChanged.
        if (type == TYPE_NEWS) {
            DateSelectManager dateSelectManager = new DateSelectManager(this, dateView, this);
            dateView.setOnClickListener(v -> dateSelectManager.showPopup());
        } else {
            dateView.setVisibility(View.GONE);
        }

        RecyclerView recyclerView = findViewById(R.id.search_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // 问政 rows use their own layout; every other type uses the channel item layout.
        adapter = new BaseQuickAdapter<Object, BaseViewHolder>(type == TYPE_WENZHENG ? R.layout.wz_list_item_base_for_search : R.layout.search_channel_item, null) {
            @Override
            protected void convert(BaseViewHolder helper, Object item) {
                // Each row must be a News_list, an XW_list or a WZItem, because anything else
                // reaches the WZItem cast.
                if (item instanceof News_list) {
                    helper.setText(R.id.search_item_title, ((News_list) item).title).setText(R.id.search_item_info, ((News_list) item).ClassCn);
                } else if (item instanceof XW_list) {
                    helper.setText(R.id.search_item_title, ((XW_list) item).getTitle()).setText(R.id.search_item_info, ((XW_list) item).getFormatTime());
                } else {
                    WZPackage.WZItem wz = (WZPackage.WZItem) item;
                    helper.setText(R.id.search_item_title, wz.title).setText(R.id.search_item_info, wz.org_name + "  " + wz.create_time);
                }
            }
        };
        recyclerView.setAdapter(adapter);
        // The tap goes to open with the row's data.
        adapter.setOnItemClickListener((quickAdapter, view, position) -> open(view, adapter.getData().get(position)));
        refreshLayout = findViewById(R.id.refresh_layout);
        // There is no pull-to-refresh; a new search starts only from the button or a date change.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(layout -> load(page + 1));
        // The retry in the error tips reloads page 0 with the stored keyword.
        initTips(recyclerView, () -> load(0));
    }

    /**
     * 打开一条结果：新闻按它的路由，湘问诉求打开它的详情，问政打开问政详情
     */
    private void open(View view, Object item) {
        if (item instanceof News_list) {
            IntentUtil.navigate(this, ((News_list) item).getRouter());
        } else if (item instanceof XW_list) {
            XW_list xw = (XW_list) item;
            // The ids go out as text, with an empty third argument.
            VocServiceLoader.load(XiangWenService.class).openDetail(view, String.valueOf(xw.getDocumentId()),
                    String.valueOf(xw.getIsNews()), "", xw.getTitle());
        } else {
            VocServiceLoader.load(XiangWenService.class).openWenZhengDetail(((WZPackage.WZItem) item).id);
        }
    }

    private void search() {
        // Trimmed and stored, so later pages and date changes reuse it; blank input only shows a
        // hint.
        keyword = searchInput.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            MyToast.show(this, getString(R.string.search_hint));
            return;
        }
        showLoading(true);
        load(0);
    }

    /**
     * 取第 page 页（从 0 起）
     */
    private void load(int page) {
        BaseCallbackInterface<Object> callback = new BaseCallbackInterface<Object>() {
            @Override
            public void onSuccess(Object data) {
                // A BaseBean that reaches onSuccess is handled as a failure, so its message is
                // shown.
                if (data instanceof BaseBean) {
                    onFailure(data);
                    return;
                }
                // Set only here. For example, with page 2 shown, a failed load(3) leaves page at
                // 2, so the next pull-up asks for 3 again.
                SearchActivity.this.page = page;
                if (page == 0) {
                    // Any other success must be a List of rows.
                    adapter.setNewData((List<Object>) data);
                } else {
                    adapter.addData((List<Object>) data);
                }
                // Checks all rows, not just this page, so an empty later page keeps the list and
                // its content.
                if (adapter.getData().isEmpty()) {
                    showEmpty();
                } else {
                    hideEmpty();
                }
            }

            @Override
            public void onFailure(Object error) {
                // A failed first page shows the full error view; a failed later page only shows a
                // toast and keeps the rows.
                if (page == 0) {
                    showError(true, ((BaseBean) error).message);
                } else {
                    MyToast.show(SearchActivity.this, ((BaseBean) error).message);
                }
            }

            @Override
            public void onFinish() {
                // Runs after either outcome, and ends both the loading tips and the pull-up.
                hideLoading();
                refreshLayout.finishLoadMore();
            }
        };
        // Only 1 and 2 pick another model; every other type searches news.
        if (type == TYPE_XIANGWEN) {
            xiangwenModel.searchXiangwen(page, keyword, callback);
        } else if (type == TYPE_WENZHENG) {
            wenzhengModel.searchWenzheng(page, keyword, callback);
        } else {
            newsModel.searchNews(page, keyword, callback);
        }
    }

    /**
     * 选了时间段：新闻按它搜索（已有关键词时重新搜索）
     */
    @Override
    public void onDateChanged(String title, String sTime, String eTime) {
        // The span is stored on the news model even when there is no keyword yet, so the next
        // search uses it.
        dateTitle.setText(title);
        newsModel.setTimeRange(sTime, eTime);
        if (!TextUtils.isEmpty(keyword)) {
            showLoading(true);
            load(0);
        }
    }

    @Override
    protected void onDestroy() {
        newsModel.destroy();
        xiangwenModel.destroy();
        wenzhengModel.destroy();
        super.onDestroy();
    }
}
