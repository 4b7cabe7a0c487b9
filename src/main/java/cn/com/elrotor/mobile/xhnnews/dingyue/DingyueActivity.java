/*
 * Runs the channel subscription panel: a reorderable grid of subscribed channels on top, one grid
 * per channel category below it inside a RecyclerView, and a left-hand list whose entry 0 is
 * "我的频道" and whose entry i is category i-1. onCreate wires the views, starts a network request,
 * and draws from local data through refreshColumns; the request callback and any
 * DingyueChangeEvent redraw the panel through the same method. Tapping a channel moves it between
 * the top grid and its category grid behind a snapshot animation, with the animating flag blocking
 * further taps. Scrolling and left-list taps keep the left selection and the content position in
 * step. Leaving through the OK button, back key, a channel jump or a search result saves the lists
 * and posts a DingyueChangeEvent.
 */
package cn.com.elrotor.mobile.xhnnews.dingyue;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.model.NoRefreshCallbackInterface;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.recyclerview.SpaceItemDecoration;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.rxbus.Subscribe;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;
import cn.com.elrotor.mobile.base.tips.TipsHelper;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.beans.DingyueListBean;
import cn.com.elrotor.mobile.common.db.NewsDBHelper;
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list;
import cn.com.elrotor.mobile.common.rxbusevent.DingyueChangeEvent;
import cn.com.elrotor.mobile.common.rxbusevent.DisNewColumnEvent;
import cn.com.elrotor.mobile.common.rxbusevent.JumpColumnEvent;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.wxhn.statistical.Monitor;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.dingyue.bean.DingyueParent;
import cn.com.elrotor.mobile.xhnnews.dingyue.search.DingyueSearchActivity;
import cn.com.elrotor.mobile.xhnnews.dingyue.views.OtherAdapter;
import cn.com.elrotor.mobile.xhnnews.dingyue.views.OtherGridView;
import cn.com.elrotor.mobile.xhnnews.dingyue.views.TitleGridView;
import cn.com.elrotor.mobile.xhnnews.dingyue.views.TitleGridViewModel;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的订阅
 */
@Route(path = "/xhnnews/dingyue/panel")
public class DingyueActivity extends BaseSlideBackActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * 我的频道标签
     */
    private LinearLayout mMyChannelLayout;
    private TextView mMyChannelTextView;
    /**
     * 滑动父容器
     */
    private NestedScrollView scrollView;
    /**
     * 选中的频道
     */
    private DragGrid dragGrid;
    /**
     * 选中频道的适配器
     */
    DragAdapter dragAdapter;
    /**
     * 选中的频道列表
     */
    List<Dingyue_list> subscribedChannels;
    /**
     * 频道分类名称数组
     */
    private String[] classNames;
    /**
     * 确认按钮
     */
    private ImageView okButton;
    /**
     * 编辑按钮
     */
    private TextView modifyButton;
    /**
     * 编辑拖动排序提示
     */
    private TextView mDragAndSortTipTextView;
    /**
     * 加载、错误、空数据提示
     */
    private TipsHelper tipsHelper;
    /**
     * 左侧父频道列表
     */
    private ListView parentListView;
    /**
     * Built anew by each setupParentList call, which keeps selectedPosition across rebuilds.
     */
    private DingyueParentAdapter parentAdapter;
    /**
     * Looked up in refreshColumns. Its child view at index i is treated as the grid for
     * titleModels entry i, which is left-list position i+1.
     */
    RecyclerView titleGridRecyclerView;
    /**
     * Shown only while left-list position 0 ("我的频道") is selected.
     */
    private AppCompatImageView selectedIcon;

    //根据id进入我的订阅时，定位到id
    @Autowired
    String scrollToClassId;

    /**
     * The only instance-based model use; it sends the network request that reports to callback.
     * Every other model call in this class is static.
     */
    DingyueListModel dingyueListModel = new DingyueListModel();

    /**
     * 正在动画
     */
    boolean animating = false;
    /**
     * 订阅已被改变了
     */
    boolean changed = false;
    /**
     * 初始加载
     */
    boolean loaded = false;
    /**
     * 是否处于编辑状态
     */
    private boolean modifying = false;
    private BroadcastReceiver broadcastReceiver = null;
    /**
     * 当前所在的频道标题的位置
     */
    private int selectedPosition = 0;

    /**
     * One TitleGridViewModel per category name, in classNames order, rebuilt by each
     * refreshColumns call. Entry i maps to left-list position i+1 and to RecyclerView child i.
     */
    private ArrayList<BaseViewModel> titleModels = new ArrayList<BaseViewModel>();
    /**
     * Index into classNames of the column to show on first open. It stays -1 until a match is
     * found and is shifted by one when scrolled to, because left-list position 0 is taken by
     * "我的频道".
     */
    int scrollTargetIndex = -1;
    /**
     * 已完成初始定位
     */
    boolean initialized = false;
    //滑动时跳过滑动事件
    boolean skipScrollEvent = false;

    /**
     * Created while the activity is constructed, so it runs on the main thread. scrollToColumn
     * posts through it so the scroll runs after work already queued, such as pending layout.
     */
    private Handler handler = new Handler();

    /**
     * Left-list data: index 0 is "我的频道" and index i+1 is classNames[i]. The same list object goes
     * to DingyueParentAdapter, so refreshColumns clears and refills it in place.
     */
    final List<DingyueParent> parents = new ArrayList<>();

    /**
     * bitmap添加在布局的指定位置
     * */
    private View addViewWithMargins(ViewGroup group, View bitmap, int[] location) {
        // location holds window x at index 0 and y at index 1. These become margins inside a
        // full-window overlay, so the snapshot starts at those window coordinates.
        int leftMargin = location[0];
        int topMargin = location[1];
        group.addView(bitmap);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        linearParams.leftMargin = leftMargin;
        linearParams.topMargin = topMargin;
        bitmap.setLayoutParams(linearParams);
        return bitmap;
    }

    /**
     * Adds a full-size LinearLayout on the window's decor view so a moving snapshot can be drawn
     * above the scroll view and grids. Each call adds another such layer.
     */
    private ViewGroup addOverlayLayout() {
        ViewGroup moveLayout = (ViewGroup) getWindow().getDecorView();
        LinearLayout moveLinearLayout = new LinearLayout(this);
        moveLinearLayout
                .setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT));
        moveLayout.addView(moveLinearLayout);
        return moveLinearLayout;
    }

    /**
     * Receives the outcome of requestDingyueList. On success it redraws from local storage through
     * refreshColumns instead of reading the bean's lists directly.
     */
    private NoRefreshCallbackInterface<BaseBean> callback = new NoRefreshCallbackInterface<BaseBean>() {
        @Override
        public void onFailure(BaseBean bean) {
            // The error view gets true when four or fewer subscribed channels were loaded locally,
            // and false otherwise. This matches refreshColumns, which hides the loading view only
            // when more than four exist.
            MyToast.show(DingyueActivity.this, bean.message);
            if (subscribedChannels.size() <= 4) {
                tipsHelper.showError(true, bean.message);
            } else {
                tipsHelper.showError(false, bean.message);
            }
        }

        @Override
        public void onSuccess(BaseBean bean) {
            tipsHelper.hideLoading();
            if (bean instanceof DingyueListBean) {
                List<DingyueListBean.ChannelCategory> categories = ((DingyueListBean) bean).data;
                // An empty but non-null category list shows the empty view and skips the redraw. A
                // null list falls through and redraws.
                if (categories != null && categories.size() <= 0) {
                    tipsHelper.showEmpty();
                    return;
                }
                refreshColumns();
                // Marks that server data arrived, so saveSubscription posts a change event even
                // when the user changed nothing.
                loaded = true;
            }
        }

        @Override
        public void onNoRefresh() {
            tipsHelper.hideLoading();

            // Redraws from local data without setting loaded, so leaving the panel does not post a
            // change event for this case.
            refreshColumns();
        }

        @Override
        public void onFinish() {

        }
    };

    /**
     * 频道在我的频道与下方分类之间移动的动画
     *
     * @param snapshot 被移动项的截图
     * @param startLocation 起始位置
     * @param endLocation 目的位置
     * @param grid 动画所属的表格
     * @param otherAdapter 下方分类的适配器
     */
    private void animateChannelMove(final View snapshot,
                                    final int[] startLocation, final int[] endLocation,
                                    final Dingyue_list anotherChannel, final GridView grid, final OtherAdapter otherAdapter) {
        // The snapshot is placed by its own window location, and the TranslateAnimation then moves
        // it from startLocation to endLocation. Both are window coordinates taken by the caller
        // with getLocationInWindow.
        int[] location = new int[2];
        snapshot.getLocationInWindow(location);
        ViewGroup moveLayout = addOverlayLayout();
        final View moveView = addViewWithMargins(moveLayout, snapshot, location);

        TranslateAnimation moveAnimation = new TranslateAnimation(
                startLocation[0], endLocation[0], startLocation[1],
                endLocation[1]);
        // The animation lasts 300 ms. fillAfter is false because the snapshot is removed when the
        // animation ends rather than left at the end point.
        moveAnimation.setDuration(300L);
        AnimationSet moveAnimationSet = new AnimationSet(true);
        moveAnimationSet.setFillAfter(false);
        moveAnimationSet.addAnimation(moveAnimation);
        moveView.startAnimation(moveAnimationSet);

        moveAnimationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animating = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Only the snapshot is removed; the overlay layout from addOverlayLayout stays on
                // the decor view.
                moveLayout.removeView(moveView);
                // grid is dragGrid only when a channel leaves "my channels". Any other grid means
                // a channel is being added to it.
                if (grid instanceof DragGrid) {//添加到下方了
                    // The item was added to the category adapter hidden, and its row in
                    // dragAdapter was marked by setRemove in onItemClick. This branch reveals the
                    // first and drops the second.
                    otherAdapter.setVisible(true);
                    otherAdapter.notifyDataSetChanged();
                    dragAdapter.remove();
                } else {//移除
                    // The reverse case: reveal the item that was added hidden to dragAdapter, and
                    // drop the row the category adapter marked with setRemove.
                    dragAdapter.setVisible(true);
                    dragAdapter.notifyDataSetChanged();
                    otherAdapter.remove();
                }
                // Clearing the flag re-enables onItemClick.
                animating = false;
            }
        });
    }

    /**
     * Finds the category adapter whose model type equals the channel's type. The comparison is
     * case-sensitive and uses the RecyclerView child at the same index as the model. It returns
     * null for a null channel or no match, and for any exception along the way, such as a null
     * type or a child view that is not attached.
     */
    private OtherAdapter findOtherAdapter(Dingyue_list anotherChannel) {
        try {
            if (anotherChannel != null) {
                String type = anotherChannel.getType();
                for (int i = 0; i < titleModels.size(); i++) {
                    TitleGridViewModel titleGridViewModel = (TitleGridViewModel) titleModels.get(i);
                    if (type.equals(titleGridViewModel.type)) {
                        View totalView = titleGridRecyclerView.getChildAt(i);
                        TitleGridView titleGridView = ((TitleGridView) totalView);
                        return titleGridView.getAdapter();
                    }
                }
            }
            return null;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Same lookup as findOtherAdapter, returning the grid view instead. The two must use the same
     * matching so that the adapter and grid refer to one category.
     */
    private OtherGridView findOtherGridView(Dingyue_list anotherChannel) {
        try {
            if (anotherChannel != null) {
                String type = anotherChannel.getType();
                for (int i = 0; i < titleModels.size(); i++) {
                    TitleGridViewModel titleGridViewModel = (TitleGridViewModel) titleModels.get(i);
                    if (type.equals(titleGridViewModel.type)) {
                        View totalView = titleGridRecyclerView.getChildAt(i);
                        TitleGridView titleGridView = ((TitleGridView) totalView);
                        return titleGridView.getGridView();
                    }
                }
            }
            return null;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * item的截图
     * */
    private ImageView createViewSnapshot(View view) {
        // Clears any stale cache before enabling it. The bitmap is copied with createBitmap
        // because disabling the drawing cache on the next line releases the cached bitmap.
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(true);
        Bitmap cache = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        ImageView iv = new ImageView(this);
        iv.setImageBitmap(cache);
        return iv;
    }

    @SuppressLint("SetTextI18n")
    private void setupParentList() {
        // classNames is filled by refreshColumns; until that has run, there is nothing to list.
        if (classNames == null) {
            return;
        }

        try {
            parentAdapter = new DingyueParentAdapter(this, parents);
            parentAdapter.setSelectedPosition(selectedPosition);
            parentListView.setAdapter(parentAdapter);
            parentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The scroll that scrollToColumn makes would otherwise reach the scroll
                    // listener, which would pick the selection again from the new offset.
                    skipScrollEvent = true;
                    scrollToColumn(position);
                }
            });
        }catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Rebuilds the whole panel from local storage: category names, left-list entries, the
     * subscribed grid and the per-category grids. It then positions the panel once, on the first
     * call only, and finally rebinds the left list. Any exception shows the "加载失败！" error view.
     */
    private void refreshColumns() {
        try {
            classNames = SharedPreferencesTools.getColumnType(DingyueActivity.this);

            DingyueParent dingyueParent = new DingyueParent();
            parents.clear();
            dingyueParent.setTitle("我的频道");
            parents.add(0, dingyueParent);
            for (String className : classNames) {
                DingyueParent parent = new DingyueParent();
                parent.setTitle(className);
                parents.add(parent);
            }

            subscribedChannels = DingyueListModel.getSubscribedChannels(DingyueActivity.this);
            parents.get(0).setNewFlag(findNewFlag(subscribedChannels));
            dragAdapter = new DragAdapter(DingyueActivity.this, subscribedChannels);
            dragGrid.setAdapter(dragAdapter);
            dragGrid.setOnItemClickListener(DingyueActivity.this);

            // With four or fewer local channels, the loading view stays up until the network
            // callback arrives.
            if (subscribedChannels.size() > 4) {
                tipsHelper.hideLoading();
            }

            titleModels.clear();
            for (int i = 0; i < classNames.length; i++) {
                String name = classNames[i];

                TitleGridViewModel titleModel = new TitleGridViewModel();
                titleModel.type = name;
                titleModel.channels = DingyueListModel.getChannelsOfType(this, name);

                parents.get(i + 1).setNewFlag(findNewFlag(titleModel.channels));

                titleModels.add(titleModel);
            }

            titleGridRecyclerView = findViewById(R.id.title_grid_recycler_view_id);
            titleGridRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            titleGridRecyclerView.addItemDecoration(new SpaceItemDecoration(130));
            // A new adapter is set on each call, so the category grids are recreated from the
            // fresh titleModels.
            titleGridRecyclerView.setAdapter(new DingyueRecyclerViewAdapter(titleModels, null, this));

            // The initial jump to scrollToClassId happens once per activity. It runs on the first
            // successful pass, because a pass that throws before reaching here leaves initialized
            // false.
            if (!initialized) {
                skipScrollEvent = true;
                initialized = true;
                if (scrollToClassId != null) {
                    // scrollToClassId must parse as an integer; a parse failure or a missing
                    // record throws and is caught below as a load error.
                    Dingyue_list scrollTo = NewsDBHelper.findDingyueById(Integer.valueOf(scrollToClassId));
                    for (int position = 0; position < classNames.length; position++) {
                        String column = classNames[position];
                        // Matching here ignores case. For example, with classNames {"A","B","C"}
                        // and a record type "b", scrollTargetIndex becomes 1 and the delayed call
                        // scrolls to left position 2, which is RecyclerView child 1.
                        if (column.equalsIgnoreCase(scrollTo.getType())) {
                            scrollTargetIndex = position;
                            // The 100 ms delay gives the newly set RecyclerView time to lay out
                            // its children; scrollToColumn does nothing for a child that is not
                            // yet attached.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    scrollToColumn(scrollTargetIndex + 1);
                                }
                            }, 100);
                            break;
                        }
                    }
                }
            }

            // Runs last so the adapter sees the fully rebuilt parents list.
            setupParentList();
        } catch (Exception ex) {
            tipsHelper.showError(true, "加载失败！");
            ex.printStackTrace();
        }
    }

    private void setupScrollListener() {
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (skipScrollEvent) {//如果已经手动滚动到指定位置，并选中了左侧某项，肯定要跳过一次滚动事件
                    skipScrollEvent = false;
                    return;
                }
                // Checks from the bottom category upward and selects the first one whose top has
                // been scrolled past. The threshold is the same child top plus dragGrid bottom
                // that scrollToColumn uses. At i = 0, getChildAt(-1) returns null, so the loop
                // never selects from that index and falls through to position 0.
                for (int i = titleModels.size(); i >= 0; i--) {//从下到上依次判断滚动位置选中左侧列表项
                    if (null != titleGridRecyclerView.getChildAt(i - 1)
                            && scrollY >= titleGridRecyclerView.getChildAt(i - 1).getTop() + dragGrid.getBottom()) {
                        setSelectedPosition(i);
                        return;
                    }
                }

                setSelectedPosition(0);
            }
        });
    }

    private void initViews() {
        mDragAndSortTipTextView = (TextView) findViewById(R.id.tv_darg_and_sort);

        okButton = (ImageView) findViewById(R.id.sub_top_ok);
        okButton.setOnClickListener(this);
        modifyButton = (TextView) findViewById(R.id.btn_modify);
        modifyButton.setOnClickListener(this);
        parentListView = findViewById(R.id.dingyue_parent_list);
        dragGrid = (DragGrid) findViewById(R.id.dingyueGridView);
        scrollView = (NestedScrollView) findViewById(R.id.sv_column);

        mMyChannelLayout = (LinearLayout) findViewById(R.id.ll_my);
        mMyChannelTextView = (TextView) findViewById(R.id.tv_my);

        // The error view's retry action repeats the network request; it does not call
        // refreshColumns directly.
        tipsHelper = new DefaultTipsHelper(this, scrollView, new DefaultTipsHelper.RefreshListener() {
            @Override
            public void callRefresh() {
                requestDingyueList();
            }
        });

        findViewById(R.id.search_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DingyueActivity.this, DingyueSearchActivity.class);
                // The request code must match the one checked in onActivityResult.
                startActivityForResult(intent,65534);
            }
        });
        selectedIcon = (AppCompatImageView) findViewById(R.id.my_channel_selected_id);
    }

    /**
     * 保存订阅修改并通知刷新
     * */
    private void saveSubscription() {
        // Saves when a tap moved a channel (changed) or the drag grid reports a reorder. Both the
        // old list and the adapter's current list are passed to the model.
        if (changed || dragAdapter.isListChanged) {
            DingyueListModel.saveSubscribedChannels(this, subscribedChannels, dragAdapter.getChannelList());
            RxBus.getDefault().post(new DingyueChangeEvent());
        } else if (loaded) {
            // Nothing changed but server data was loaded, so a change event is still posted.
            // loaded is cleared so a later call does not post it again.
            RxBus.getDefault().post(new DingyueChangeEvent());
            loaded = false;
        }
    }

    /**
     * position uses left-list numbering. Position 0 scrolls to the "我的频道" header. Position p
     * scrolls to RecyclerView child p-1, offset by the drag grid's bottom because the category
     * list sits below that grid in the scroll content. If that child is not attached, only the
     * selection changes.
     */
    private void scrollToColumn(final int position) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                setSelectedPosition(position);
                if (position == 0) {//选中我的频道
                    scrollView.scrollTo(0, mMyChannelLayout.getTop());
                } else if (titleGridRecyclerView.getChildAt(position - 1) != null && dragGrid != null) {
                    //当所有view子view都绘制了之后才能获取位置
                    scrollView.scrollTo(0, titleGridRecyclerView.getChildAt(position - 1).getTop() + dragGrid.getBottom());
                }
            }
        });
    }

    /**
     * Shows the icon only for position 0, and marks as selected only the model at index
     * position-1. Position 0 therefore leaves every category unselected.
     */
    private void updateTitleSelection(int position) {
        if (position == 0)
        { //“我的栏目”
            selectedIcon.setVisibility(View.VISIBLE);
        } else {
            selectedIcon.setVisibility(View.GONE);
        }
        for (int i = 0; i < titleModels.size(); i++) {
            TitleGridViewModel model = (TitleGridViewModel) titleModels.get(i);
            model.selected.set(i == position - 1);
        }
    }

    private void setSelectedPosition(int position) {
        // Returns early on a repeated position, so scroll events that stay within one section do
        // not cause repeated list scrolling or rebinds.
        if (selectedPosition == position)
            return;

        updateTitleSelection(position);

        selectedPosition = position;

        parentAdapter.setSelectedPosition(selectedPosition);

        parentListView.smoothScrollToPosition(selectedPosition);

        parentAdapter.notifyDataSetChanged();
    }

    /**
     * Loading is shown before the asynchronous request. The callback hides it on success or
     * switches it to the error view on failure.
     */
    private void requestDingyueList() {
        tipsHelper.showLoading(true);
        dingyueListModel.getDingyueList(this, callback);
    }

    /**
     * Any DingyueChangeEvent received through RxBus redraws the panel from local storage.
     */
    @Subscribe
    public void onDingyueChanged(DingyueChangeEvent event) {
        refreshColumns();
    }

    /**
     * Returns 1 if any non-null channel has isNew equal to 1, and 0 otherwise, including for a
     * null or empty list.
     */
    public int findNewFlag(List<Dingyue_list> dingyues) {
        if(dingyues != null) {
            for (Dingyue_list dingyue : dingyues) {
                if(dingyue != null && dingyue.getIsNew() == 1) {
                    return 1;
                }
            }
        }

        return 0;
    }

    @Override
    public void finish() {
        // The model is told the panel is closing before the activity finishes. The custom
        // transition is applied after super.finish.
        DingyueListModel.onPanelFinish(this);
        super.finish();
        overridePendingTransition(R.anim.scale_in, R.anim.exit_pop);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result from the search screen is handled. The chosen channel is looked
        // up by the integer in the "clicked_class_id" extra.
        if(requestCode == 65534 && resultCode == RESULT_OK){
            Dingyue_list dingyue = NewsDBHelper.findDingyueById(Integer.valueOf(data.getStringExtra("clicked_class_id")));
            // NoLogin is set to 1, the same value onItemClick sets when adding a channel, and the
            // channel is then saved.
            dingyue.setNoLogin(1);
            DingyueListModel.saveChannel(this, dingyue);
            RxBus.getDefault().post(new DingyueChangeEvent());
            JumpColumnEvent columnEvent = new JumpColumnEvent();
            columnEvent.setClassId(dingyue.getClassId());
            RxBus.getDefault().post(columnEvent);
            // The jump event is posted first. Pending grid edits are then saved, which may post a
            // second change event before the panel closes.
            saveSubscription();
            finish();

        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.sub_top_ok) {
            Monitor.getManager().reportEvent("channel_close");
            saveSubscription();
            finish();
        } else if (id == R.id.btn_modify) {
            // Toggles edit mode. The adapter and the grid get the same flag so that tap handling
            // and drag sorting agree.
            if (!modifying) {
                modifying = true;
                modifyButton.setText(R.string.dingyue_sub_down);
                mDragAndSortTipTextView.setVisibility(View.VISIBLE);
            } else {
                modifying = false;
                modifyButton.setText(R.string.dingyue_sub_begin);
                mDragAndSortTipTextView.setVisibility(View.INVISIBLE);
                Monitor.getManager().reportEvent("channel_sort_and_delete_done");
            }
            dragAdapter.setModify(modifying);
            dragGrid.setModify(modifying);
            // Reported on every toggle; the "done" event is reported only when leaving edit mode.
            Monitor.getManager().reportEvent("channel_sort_and_delete");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Swipe-to-go-back is turned off for this panel.
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_dingyue);
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false, findViewById(R.id.dingyue_main_layout));
        // Injection runs before refreshColumns reads scrollToClassId.
        ARouter.getInstance().inject(this);
        initViews();
        // The network request starts first, but its callback is asynchronous. The next line draws
        // local data at once, and the callback redraws later.
        requestDingyueList();
        refreshColumns();
        this.setupScrollListener();
        this.bindRxBus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.getDefault().post(new DisNewColumnEvent());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps are ignored while a move is in flight, so two snapshots cannot race over the same
        // adapters.
        if (animating) {
            return;
        }

        if (parent.getId() == R.id.dingyueGridView) {//我的频道, 编辑和不编辑状态不同效果
            if (modifying) {
                if (dragAdapter.isUnremovable(position)) {
                    return;
                } else {
                    // Removal needs more than five channels. For example, with six channels a
                    // removal leaves five; with exactly five, the toast is shown instead.
                    if (parent.getAdapter().getCount() > 5) {//频道数多于5个时才允许删除
                        final ImageView snapshot = createViewSnapshot(view);
                        if (snapshot != null) {
                            TextView text = (TextView) view.findViewById(R.id.text_item);
                            final int[] startLocation = new int[2];
                            text.getLocationInWindow(startLocation);
                            final Dingyue_list destChannel = ((DragAdapter) parent.getAdapter()).getItem(position);
                            // NoLogin 0 marks the channel as unsubscribed before it moves to its
                            // category.
                            destChannel.setNoLogin(0);
                            final OtherAdapter otherAdapter;

                            Map<String, String> maps = new HashMap<>();
                            maps.put("channel_title ", destChannel.getTitle());
                            maps.put("channel_id ", String.valueOf(destChannel.getClassId()));
                            Monitor.getManager().reportEventWithParams("channel_subscription_remove", maps);

                            otherAdapter = findOtherAdapter(destChannel);
                            // The channel is added to its category grid hidden. After 50 ms, once
                            // that grid has laid out the new cell, the last visible cell's
                            // position becomes the animation end point. Passing dragGrid makes
                            // animateChannelMove take its removal branch.
                            if (otherAdapter != null) {
                                otherAdapter.setVisible(false);
                                otherAdapter.addItem(destChannel);
                                animating = true;
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            int[] endLocation = new int[2];

                                            GridView endView = findOtherGridView(destChannel);
                                            endView.getChildAt(endView.getLastVisiblePosition()).getLocationInWindow(endLocation);
                                            animateChannelMove(snapshot, startLocation, endLocation, destChannel, dragGrid, otherAdapter);
                                            dragAdapter.setRemove(position);
                                        }catch (Exception ex) {
                                        }
                                    }
                                }, 50L);

                            } else {
                                // With no matching category grid on screen, the channel is dropped
                                // at once without an animation.
                                dragAdapter.setRemove(position);
                                dragAdapter.remove();
                            }

                            changed = true;
                        }
                    } else {
                        MyToast.show(DingyueActivity.this, "至少保留五个栏目");
                    }
                }
            } else {//非编辑状态下点击则跳转到该频道
                // Outside edit mode, a tap saves pending edits, asks for a jump to that channel's
                // column and closes the panel.
                saveSubscription();
                JumpColumnEvent columnEvent = new JumpColumnEvent();
                columnEvent.setClassId(dragAdapter.getItem(position).getClassId());
                RxBus.getDefault().post(columnEvent);
                finish();
            }
        } else {
            // A tap in a category grid subscribes the channel. It is added hidden to the
            // subscribed grid, and after 50 ms the last visible cell of dragGrid becomes the end
            // point.
            final ImageView snapshot = createViewSnapshot(view);
            if (snapshot != null) {
                TextView text = (TextView) view.findViewById(R.id.text_item);
                final int[] startLocation = new int[2];
                text.getLocationInWindow(startLocation);
                final Dingyue_list destChannel = ((OtherAdapter) parent.getAdapter()).getItem(position);
                destChannel.setNoLogin(1);
                Map<String, String> maps = new HashMap<>();
                maps.put("channel_title ", destChannel.getTitle());
                maps.put("channel_id ", String.valueOf(destChannel.getClassId()));
                Monitor.getManager().reportEventWithParams("channel_subscription_add", maps);

                dragAdapter.setVisible(false);
                dragAdapter.addItem(destChannel);
                animating = true;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            int[] endLocation = new int[2];

                            OtherAdapter otherAdapter = findOtherAdapter(destChannel);
                            OtherGridView endView = findOtherGridView(destChannel);

                            dragGrid.getChildAt(dragGrid.getLastVisiblePosition()).getLocationInWindow(endLocation);
                            // endView is a category grid, not a DragGrid, so animateChannelMove
                            // reveals the item in dragAdapter and drops the marked row in the
                            // category adapter.
                            animateChannelMove(snapshot, startLocation, endLocation, destChannel, endView, otherAdapter);
                            otherAdapter.setRemove(position);
                        }catch (Exception ex) {
                        }
                    }
                }, 50L);

                // changed is set when the tap happens, before the delayed animation runs, so
                // saveSubscription saves even if the panel closes mid-move.
                changed = true;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back saves and closes like the OK button and consumes the key. Other keys go to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            saveSubscription();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
