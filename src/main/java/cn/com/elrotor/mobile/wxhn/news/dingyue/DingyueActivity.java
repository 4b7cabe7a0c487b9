/*
 * Runs the subscription panel: a sortable grid of subscribed channels and a grid of recommended
 * channels of the first stored channel type, both filled through DingyueLoader. In edit mode a tap
 * moves a channel out of the subscribed grid, and a tap on a recommendation moves it in. Each move
 * adds the item hidden to the target adapter, slides a bitmap copy across an overlay, then reveals
 * it and drops it from the source. Changes are saved and announced by local broadcast when the
 * panel closes or edit mode ends. A Messenger reply and a broadcast receiver both reload the
 * grids.
 */
package cn.com.elrotor.mobile.wxhn.news.dingyue;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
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
import android.widget.TextView;

import cn.com.elrotor.mobile.commonutil.config.AppPrefs;
import cn.com.elrotor.mobile.commonutil.util.ScreenUtil;
import cn.com.elrotor.mobile.commonutil.widget.ToastUtil;
import cn.com.elrotor.mobile.tips.TipsHelper;
import cn.com.elrotor.mobile.tips.TipsView;
import cn.com.elrotor.mobile.wxhn.news.api.DingyueLoader;
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list;
import cn.com.elrotor.mobile.xhnnews.dingyue.DragAdapter;
import cn.com.elrotor.mobile.xhnnews.dingyue.DragGrid;
import cn.com.elrotor.mobile.xhnnews.dingyue.views.OtherAdapter;
import cn.com.elrotor.mobile.wxhn.news.dingyue.more.DingyueMoreActivity;
import cn.com.elrotor.xhncloud.xinningyuan.R;

import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.List;

public class DingyueActivity extends Activity implements
        View.OnClickListener, AdapterView.OnItemClickListener {
    private ImageView okButton, newBadge;
    private TextView modifyButton, dragAndSortText, moreText;
    /**
     * Adapter of the subscribed grid; its isListChanged flag also counts as a change when saving.
     */
    DragAdapter dragAdapter;
    OtherAdapter otherAdapter;
    private DragGrid dragGrid;
    private OtherGridView otherGridView;
    List<Dingyue_list> subscribedList;
    /**
     * Recommended channels whose type equals channelTypes[0]; other types get no adapter here.
     */
    List<Dingyue_list> recommendList;
    private String[] channelTypes;
    private TipsView tipsView;
    /**
     * True from the start to the end of a move animation; onItemClick ignores taps meanwhile.
     */
    boolean animating = false;

    /**
     * Set by any move between the two grids; makes saveChanges write the list.
     */
    boolean changed = false;

    /**
     * Set after a successful network reply, so closing sends the change broadcast even with
     * nothing edited.
     */
    boolean needRefresh = false;

    private final String pageTitle = "订阅面板";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: tipsView must exist before loadData, and channelTypes before loadData
        // reads channelTypes[0]. loadData fills the grids at once, and the later reply to
        // requestData reloads them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dingyue);
        initViews();
        loadChannelTypes();
        requestData();
        loadData();
        registerChangeReceiver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking for the analytics library, paired with onPageEnd in onPause under the same
        // title.
        MobclickAgent.onPageStart(pageTitle);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageTitle);
        MobclickAgent.onPause(this);
    }

    /**
     * Edit mode; toggled by the modify button and passed to both the subscribed adapter and its
     * grid.
     */
    private boolean modifyMode = false;

    private void initViews() {
        dragAndSortText = (TextView) findViewById(R.id.tv_darg_and_sort);
        newBadge = (ImageView) findViewById(R.id.iv_more_new);
        moreText = (TextView) findViewById(R.id.tv_more);
        moreText.setOnClickListener(this);
        moreText.setEnabled(false);
        okButton = (ImageView) findViewById(R.id.sub_top_ok);
        okButton.setOnClickListener(this);
        modifyButton = (TextView) findViewById(R.id.btn_modify);
        modifyButton.setOnClickListener(this);
        dragGrid = (DragGrid) findViewById(R.id.dingyueGridView);
        otherGridView = (OtherGridView) findViewById(R.id.tuijianGridView);
        // The retry button of the tips view sends the network request again.
        tipsView = new TipsHelper(this, findViewById(R.id.activity_dingyue_scrollview), new TipsHelper.RetryListener() {
            @Override
            public void onRetry() {
                requestData();
            }
        });
    }

    /**
     * channelTypes[0] selects which channels are recommended and which removed channels go back to
     * that grid.
     */
    private void loadChannelTypes() {
        channelTypes = AppPrefs.getChannelTypes(this);
    }

    private void loadData() {
        // Any exception here, such as a missing channel type, ends in the error tip instead of a
        // crash.
        try {
            subscribedList = DingyueLoader
                    .getSubscribedList(this);
            dragAdapter = new DragAdapter(this, subscribedList);
            dragGrid.setAdapter(dragAdapter);
            dragGrid.setOnItemClickListener(this);
            tipsView.hideTips();
            // The more-columns link stays disabled until the subscribed list has loaded once.
            this.moreText.setEnabled(true);

            recommendList = DingyueLoader.getRecommendList(this, channelTypes[0]);
            otherAdapter = new OtherAdapter(this, recommendList);
            otherGridView.setAdapter(otherAdapter);
            otherGridView.setOnItemClickListener(this);
            boolean dingyueNew = DingyueLoader
                    .hasNewChannel(this);
            if (dingyueNew) {
                newBadge.setVisibility(View.VISIBLE);
            } else {
                newBadge.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            tipsView.showError(true, "加载失败！");
            e.printStackTrace();
        }
    }
    /**
     * Shows the loading tip; the reply arrives on MessageHandler, which reloads on success.
     */
    private void requestData() {
        tipsView.showLoading(true);
        DingyueLoader.requestDingyueList(this,
                new Messenger(new MessageHandler(this)));
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sub_top_ok:
                // Save before finish so the broadcast goes out while the panel is still alive.
                saveChanges();
                finish();
                break;
            case R.id.btn_modify:
                if (!modifyMode) {
                    modifyMode = true;
                    modifyButton.setText(R.string.dingyue_sub_down);
                    dragAndSortText.setVisibility(View.VISIBLE);

                } else {
                    modifyMode = false;
                    modifyButton.setText(R.string.dingyue_sub_begin);
                    dragAndSortText.setVisibility(View.INVISIBLE);

                    // Leaving edit mode saves at once, so the order is kept even if the panel is
                    // left another way.
                    saveChanges();
                }
                dragAdapter.setModify(modifyMode);
                dragGrid.setModify(modifyMode);
                break;
            // 更多栏目
            case R.id.tv_more:
                Intent intent = new Intent(this, DingyueMoreActivity.class);
                startActivity(intent);
                break;
        }
        // Runs for every click, including ids not handled above.
        ScreenUtil.onViewClicked(v);
    }

    private void saveChanges() {
        // Writes the list only when a channel moved or the order changed; otherwise a pending
        // network refresh still sends the broadcast once.
        if (changed || dragAdapter.isListChanged) {
            DingyueLoader.saveSubscribedList(this,
                    subscribedList, dragAdapter.getChannelList());
            LocalBroadcastManager.getInstance(this).sendBroadcast(
                    new Intent("cn.com.elrotor.mobile.wxhn.dingyue.changed"));
        } else if (needRefresh) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(
                    new Intent("cn.com.elrotor.mobile.wxhn.dingyue.changed"));
            needRefresh = false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back saves before closing and is consumed, so the default back handling never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            saveChanges();
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view,
                            final int position, long id) {
        // Taps during an animation are dropped so two moves never share the overlay and adapters.
        if (animating) {
            return;
        }
        switch (parent.getId()) {
            case R.id.dingyueGridView:
                if (modifyMode) {
                    if (!dragAdapter.isUnremovable(position)) {
                        // Removal needs more than five items, so at least five stay: with 6 one
                        // can go, with 5 a toast is shown.
                        if (parent.getAdapter().getCount() > 5) {
                            final ImageView imageView = createDragImage(view);
                            if (imageView == null) {
                                return;
                            }
                            TextView textView = (TextView) view
                                    .findViewById(R.id.text_item);
                            final int[] location = new int[2];
                            textView.getLocationInWindow(location);
                            final Dingyue_list channel = ((DragAdapter) parent
                                    .getAdapter()).getItem(position);
                            // The flag is 0 for a channel leaving the subscribed grid and 1 for
                            // one joining it.
                            channel.setNoLogin(0);
                            // Only channels of the first type have a recommend grid to return to;
                            // for others this is null and the item is removed without animation.
                            OtherAdapter tempOtherAdapter = findOtherAdapter(channel);
                            if (tempOtherAdapter != null) {
                                // The item is added hidden, and animateItem reveals it when the
                                // copy lands.
                                tempOtherAdapter.setVisible(false);
                                tempOtherAdapter.addItem(channel);
                                Handler handler = new Handler();
                                // The 50 ms delay lets the grid lay out the new item before its
                                // position is read as the animation target.
                                handler.postDelayed(new Runnable() {

                                    @Override
                                    public void run() {
                                        try {
                                            int[] targetLocation = new int[2];
                                            OtherGridView otherGridView = findOtherGridView(channel);
                                            otherGridView
                                                    .getChildAt(
                                                            otherGridView
                                                                    .getLastVisiblePosition())
                                                    .getLocationInWindow(
                                                            targetLocation);

                                            // Passing dragGrid tells animateItem the item is
                                            // leaving the subscribed grid.
                                            animateItem(imageView, location,
                                                    targetLocation, channel,
                                                    DingyueActivity.this.dragGrid,
                                                    tempOtherAdapter);
                                            // Marks the source position; dragAdapter.remove() in
                                            // the animation end callback removes it. Any exception
                                            // here drops the move silently.
                                            dragAdapter.setRemove(position);
                                        } catch (Exception e) {
                                        }
                                    }
                                }, 50L);
                            } else {
                                dragAdapter.setRemove(position);
                                dragAdapter.remove();
                            }
                            changed = true;
                        } else {
                            ToastUtil.show(this, "至少保留五个栏目");
                        }
                    }
                    break;
                } else {
                    // Outside edit mode a tap saves, asks the main screen through a local
                    // broadcast to jump to the tapped channel's classId, then closes.
                    saveChanges();
                    LocalBroadcastManager
                            .getInstance(this)
                            .sendBroadcast(new Intent("cn.com.elrotor.mobile.wxhn.main.jump.to.what")
                                    .putExtra("toClassid", dragAdapter.getItem(position).getClassId()));
                    finish();
                    break;
                }
            // Adding a recommended channel has no count limit.
            case R.id.tuijianGridView:
                final ImageView imageView = createDragImage(view);
                if (imageView == null) {
                    return;
                }
                TextView textView = (TextView) view
                        .findViewById(R.id.text_item);
                final int[] location = new int[2];
                textView.getLocationInWindow(location);
                final Dingyue_list channel = ((OtherAdapter) parent.getAdapter())
                        .getItem(position);
                channel.setNoLogin(1);
                dragAdapter.setVisible(false);
                // Added hidden; revealed in animateItem once the copy reaches the last visible
                // cell of dragGrid.
                dragAdapter.addItem(channel);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            int[] targetLocation = new int[2];
                            OtherAdapter otherAdapter = findOtherAdapter(channel);
                            OtherGridView otherGridView = findOtherGridView(channel);
                            DingyueActivity.this.dragGrid
                                    .getChildAt(
                                            DingyueActivity.this.dragGrid
                                                    .getLastVisiblePosition())
                                    .getLocationInWindow(targetLocation);
                            // Passing the recommend grid makes animateItem reveal the item in
                            // dragAdapter and remove the marked position from otherAdapter.
                            animateItem(imageView, location, targetLocation,
                                    channel, otherGridView, otherAdapter);
                            otherAdapter.setRemove(position);
                        } catch (Exception e) {
                        }
                    }
                }, 50L);
                changed = true;
                break;
        }
    }

    /**
     * Moves a bitmap copy from fromLocation to toLocation on an overlay added to the decor view.
     * The grid argument tells which adapter receives the item. DragGrid means the item is leaving
     * the subscribed grid.
     */
    private void animateItem(View childView, final int[] fromLocation,
                             int[] toLocation, final Dingyue_list channel,
                             final GridView grid, final OtherAdapter otherAdapter) {
        // The copy is placed at its own window location on a new full-window overlay, then the
        // translate runs from fromLocation to toLocation over 300 ms.
        int[] start = new int[2];
        childView.getLocationInWindow(start);
        final ViewGroup layout = createOverlayLayout();
        final View copyChild = placeViewAt(layout, childView, start);
        TranslateAnimation translateAnimation = new TranslateAnimation(
                fromLocation[0], toLocation[0], fromLocation[1], toLocation[1]);
        translateAnimation.setDuration(300L);
        AnimationSet movementAnimation = new AnimationSet(true);
        // Fill-after is off, so the copy does not stay at the end point; it is removed in
        // onAnimationEnd.
        movementAnimation.setFillAfter(false);
        movementAnimation.addAnimation(translateAnimation);
        copyChild.startAnimation(movementAnimation);
        movementAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animating = true;
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                layout.removeView(copyChild);
                // DragGrid means the item left the subscribed grid: show it in the recommend grid
                // and remove the marked item from dragAdapter; otherwise the reverse.
                if (grid instanceof DragGrid) {
                    otherAdapter.setVisible(true);
                    otherAdapter.notifyDataSetChanged();
                    dragAdapter.remove();
                } else {
                    dragAdapter.setVisible(true);
                    dragAdapter.notifyDataSetChanged();
                    otherAdapter.remove();
                }
                animating = false;
            }

        });
    }

    /**
     * Returns the recommend adapter only for a non-null channel of the first type, and null
     * otherwise or when the check throws.
     */
    private OtherAdapter findOtherAdapter(Dingyue_list channel) {
        try {
            if ((channel != null)
                    && (channel.getType().equals(channelTypes[0]))) {
                return otherAdapter;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same rule as findOtherAdapter, returning the matching grid or null.
     */
    private OtherGridView findOtherGridView(Dingyue_list channel) {
        try {
            if ((channel != null)
                    && (channel.getType().equals(channelTypes[0]))) {
                return otherGridView;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private ImageView createDragImage(View view) {
        // Clearing the old cache first makes the snapshot show the cell as it is now.
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(true);
        Bitmap cache = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        ImageView dragImageView = new ImageView(DingyueActivity.this);
        dragImageView.setImageBitmap(cache);
        return dragImageView;
    }

    /**
     * Uses leftMargin and topMargin in the full-size LinearLayout overlay to put the view at the
     * given window coordinates.
     */
    private View placeViewAt(ViewGroup layout, View view, int[] location) {
        int x = location[0];
        int y = location[1];
        layout.addView(view);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = x;
        layoutParams.topMargin = y;
        view.setLayoutParams(layoutParams);
        return view;
    }

    private ViewGroup createOverlayLayout() {
        // The overlay is added to the window's decor view so the copy can move over both grids.
        ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
        LinearLayout overlay = new LinearLayout(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        overlay.setLayoutParams(layoutParams);
        decorView.addView(overlay);
        return overlay;
    }

    @Override
    public void finish() {
        // DingyueLoader.onPanelFinish runs before closing; the custom transition must be set right
        // after super.finish to take effect.
        DingyueLoader.onPanelFinish(this);
        super.finish();
        overridePendingTransition(R.anim.enter_pop, R.anim.exit_pop);
    }

    /**
     * Static with a weak reference, so a late reply does not keep a closed panel alive and is
     * ignored once it is gone.
     */
    @SuppressLint("HandlerLeak")
    private static class MessageHandler extends Handler {
        WeakReference<DingyueActivity> activityRef;

        MessageHandler(DingyueActivity activity) {
            activityRef = new WeakReference<>(
                    activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef.get() != null) {
                // arg1 1 means success: reload and remember to broadcast on close; -1 and -99 show
                // the message in obj as a toast.
                switch (msg.arg1) {
                    case 1:
                        activityRef.get().loadData();
                        activityRef.get().needRefresh = true;
                        break;
                    case -1:
                    case -99: {
                        String errMsg = (String) msg.obj;
                         ToastUtil.show(activityRef.get(), errMsg);
                        break;
                    }
                    default:
                        break;
                }
                // With four or fewer subscribed channels the result tip is shown over the content;
                // otherwise it is passed false.
                if (activityRef.get().subscribedList.size() <= 4) {
                    activityRef.get().tipsView.showResult(true, msg.arg1, (String) msg.obj);
                } else {
                    activityRef.get().tipsView.showResult(false, msg.arg1, (String) msg.obj);
                }
            }
        }
    }

    private BroadcastReceiver receiver = null;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver added in onCreate so the broadcast manager does not keep this
        // panel.
        if (receiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        }
    }

    private void registerChangeReceiver() {
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.com.elrotor.mobile.wxhn.dingyue.changed");
        // Reloads both grids whenever the subscription change broadcast arrives, including the one
        // this panel sends in saveChanges.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("cn.com.elrotor.mobile.wxhn.dingyue.changed")) {
                    DingyueActivity.this.loadData();
                }
            }

        };
        broadcastManager.registerReceiver(receiver, filter);
    }
}
