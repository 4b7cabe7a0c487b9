/*
 * Shows a paged, pull-to-refresh list of comments for one item and lets a logged-in user post a
 * new one. Intent extras pick one of two backends: when "isXW" is true the news list and submit
 * APIs are called with did and isNews, otherwise the generic APIs are called with rid, classid and
 * zt. Every list request replies through a Messenger wrapping dataHandler, which reads msg.arg1 to
 * replace or append the shared comments list, roll back pageIndex and end the pull animation.
 * Submissions reply to submitHandler, which on success clears the list and starts a fresh
 * pull-down refresh. On Android M and later, list requests and the comment dialog first wait for a
 * READ_PHONE_STATE grant through DexterExt.
 */
package cn.com.elrotor.mobile.wxhn.comment;

import android.Manifest;
import cn.com.elrotor.mobile.common.utils.DexterExt;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.text.format.DateUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.com.elrotor.mobile.commonutil.prefs.AppPrefs;
import cn.com.elrotor.mobile.commonutil.util.CommentSubmitListener;
import cn.com.elrotor.mobile.commonutil.widget.CommentDialog;
import cn.com.elrotor.mobile.base.widget.FontTextView;
import cn.com.elrotor.mobile.commonutil.widget.SweetAlert.SweetAlertDialog;
import cn.com.elrotor.mobile.commonutil.widget.ToastUtil;
import cn.com.elrotor.mobile.wxhn.base.BaseSwipeBackActivity;
import cn.com.elrotor.mobile.wxhn.comment.api.CommentListApi;
import cn.com.elrotor.mobile.wxhn.comment.api.CommentSubmitApi;
import cn.com.elrotor.mobile.wxhn.news.api.comment.NewsCommentListApi;
import cn.com.elrotor.mobile.wxhn.news.api.comment.NewsCommentSubmitApi;
import cn.com.elrotor.mobile.wxhn.news.db.Pinglun;
import cn.com.elrotor.mobile.wxhn.personal.LoginActivity;
import cn.com.elrotor.xhncloud.xinningyuan.R;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.single.CompositePermissionListener;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论列表页面
 */
public class CommentActivity extends BaseSwipeBackActivity {
    // 传入的zt参数
    private int ztType;
    // 数据的id
    private String resourceId;
    // 数据的类型
    private String classId;
    /**
     * Read from the "title" extra in initViews and shown in tv_title.
     */
    private String title;
    private TextView titleView;
    private CommentDialog commentDialog;

    private LinearLayout bottomLayout;
    // 评论列表
    private PullToRefreshListView commentList;

    /**
     * Static, so it is shared by all instances and points at the view of whichever instance last
     * ran initViews; setVisibility and checkTvIsNull work on it.
     */
    public static TextView tvTranslucent;

    // 适配器
    private CommentAdapter adapter = null;
    private final int requestCode = 1000;

    /**
     * The one list the adapter wraps; it is only cleared and refilled in place, never reassigned,
     * so notifyDataSetChanged in refreshList is enough for the adapter to see changes.
     */
    private List<Pinglun> comments = new ArrayList<Pinglun>();
    // 默认显示加载页面
    private ViewFlipper viewFlipper;
    // 下拉分页的id控制
    private int pageIndex = 0;

    // 每页显示10条数据
    private int pageSize = 10;
    // 为true时不显示加载失败的提示
    private boolean suppressToast = false;
    // 没有更多数据时的页码
    private int lastPageIndex = -1;
    // 是刷新或加载更多
    private boolean isLoadingMore = false;
    /**
     * Read by dataHandler to decide between replacing the list (refresh) and appending to it (load
     * more).
     */
    private boolean isRefreshing = false;
    // 为true时使用新闻评论接口
    private boolean isXw = false;

    // 新闻的did
    private String newsId = "";
    // 传入的isNews参数
    private String newsFlag = "";
    // 是否隐藏原文按钮
    private boolean hideOriginal = false;
    private ImageView leftIcon;
    private ImageButton rightButton;
    private FontTextView centerTitle;

    private TextView topTextView;

    private Button commentButton;
    private Button detailButton;

    @SuppressLint("HandlerLeak")
    private Handler dataHandler = new Handler() {
        @Override
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // An earlier failure may have hidden the flipper, so every reply makes it visible
            // again first.
            viewFlipper.setVisibility(View.VISIBLE);
            switch (msg.arg1) {
                // Success: the bundle's "list" entry is a list whose first element is itself the
                // List<Pinglun>, hence the two-step unchecked cast.
                case 1:
                    //获取评论成功
                    viewFlipper.setDisplayedChild(1);

                    // A refresh replaces the whole list and resets paging, so the next pull-up
                    // asks for page 1.
                    if (isRefreshing) {
                        List allCommentList = msg.getData().getParcelableArrayList("list");
                        List<Pinglun> commentList = (List<Pinglun>) allCommentList.get(0);
                        comments.clear();
                        comments.addAll(commentList);
                        //初始化页码
                        pageIndex = 0;
                    } else {
                        // Load-more appends the new page after the comments already shown.
                        List allCommentList = msg.getData().getParcelableArrayList("list");
                        List<Pinglun> commentList = (List<Pinglun>) allCommentList.get(0);
                        comments.addAll(commentList);
                    }
                    break;
                case 2:
                    //返回没有更多了
                    pageIndex--;
                    lastPageIndex = pageIndex;
                    ToastUtil.show(CommentActivity.this, "没有更多了！");
                    break;
                case 3:
                    //获取到空值
                    viewFlipper.setDisplayedChild(0);
                    if (isLoadingMore) {
                        pageIndex--;
                    }
                    if (!suppressToast) {
                    }
                    break;
                case -1:
                    //获取数据失败了
                    viewFlipper.setVisibility(View.INVISIBLE);
                    if (isLoadingMore) {
                        pageIndex--;
                    }
                    if (!suppressToast) {
                        ToastUtil.show(CommentActivity.this, "获取失败了...");
                    }
                    break;
                case -99:
                    // Same as -1, but the text shown comes from the server message carried in
                    // msg.obj.
                    viewFlipper.setVisibility(View.INVISIBLE);
                    if (isLoadingMore) {
                        pageIndex--;
                    }
                    if (!suppressToast) {
                        ToastUtil.show(CommentActivity.this, (String) msg.obj);
                    }
                    break;
                default:
                    break;
            }
            // Both flags are cleared after every reply so the next pull starts from a clean state.
            if (isLoadingMore || isRefreshing) {
                isLoadingMore = false;
                isRefreshing = false;
            }
            // Runs for every arg1, including unknown ones, so the pull indicator always stops
            // after a reply.
            refreshList();
        }
    };


    /**
     * Both directions are active because initViews sets Mode.BOTH: pull-down reloads page 0,
     * pull-up loads the next page.
     */
    private PullToRefreshBase.OnRefreshListener2 refreshListener = new PullToRefreshBase.OnRefreshListener2() {

        @Override
        public void onPullDownToRefresh(PullToRefreshBase refreshView) {
            // 下拉刷新
            String label = DateUtils.formatDateTime(CommentActivity.this,
                    System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                            | DateUtils.FORMAT_SHOW_DATE
                            | DateUtils.FORMAT_ABBREV_ALL);
            // Update the LastUpdatedLabel
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

            // Flags are set before sending so the reply is treated as a full replacement of page
            // 0.
            isRefreshing = true;
            suppressToast = false;
            pageIndex = 0;
            // Below Android M there are no runtime permissions, so the request is sent at once.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                if (isXw) {
                    NewsCommentListApi.request(CommentActivity.this, newsId, newsFlag, pageIndex, new Messenger(dataHandler));
                } else {
                    CommentListApi.request(CommentActivity.this, resourceId, classId, pageSize, pageIndex, String.valueOf(ztType), new Messenger(dataHandler));
                }
            } else if (!DexterExt.isRequestOngoing()) {
                DexterExt.checkPermission(CommentActivity.this, new CompositePermissionListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
                        if (isXw) {
                            NewsCommentListApi.request(CommentActivity.this, newsId, newsFlag, pageIndex, new Messenger(dataHandler));
                        } else {
                            CommentListApi.request(CommentActivity.this, resourceId, classId, pageSize, pageIndex, String.valueOf(ztType), new Messenger(dataHandler));

                        }
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
                        ToastUtil.show(CommentActivity.this, "没有获得权限,授权后才能使用该功能");
                        // Sends a message so handleMessage still runs the flag reset and
                        // refreshList, stopping the pull animation after a denial.
                        dataHandler.sendEmptyMessage(-1);
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
                        // Goes straight on to the system permission prompt without showing any
                        // rationale first.
                        permissionToken.continuePermissionRequest();
                    }
                }), Manifest.permission.READ_PHONE_STATE);
            }
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase refreshView) {
            // 上拉加载更多
            suppressToast = false;
            // Incremented before the request; dataHandler rolls it back for codes 2, 3, -1 and -99
            // when isLoadingMore is set.
            pageIndex++;
            isLoadingMore = true;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                if (isXw) {
                    NewsCommentListApi.request(CommentActivity.this, newsId, newsFlag, pageIndex, new Messenger(dataHandler));
                } else {
                    CommentListApi.request(CommentActivity.this, resourceId, classId, pageSize, pageIndex, String.valueOf(ztType), new Messenger(dataHandler));
                }
            } else if (!DexterExt.isRequestOngoing()) {
                DexterExt.checkPermission(CommentActivity.this, new CompositePermissionListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
                        if (isXw) {
                            NewsCommentListApi.request(CommentActivity.this, newsId, newsFlag, pageIndex, new Messenger(dataHandler));
                        } else {
                            CommentListApi.request(CommentActivity.this, resourceId, classId, pageSize, pageIndex, String.valueOf(ztType), new Messenger(dataHandler));

                        }
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
                        ToastUtil.show(CommentActivity.this, "没有获得权限,授权后才能使用该功能");
                        dataHandler.sendEmptyMessage(-1);
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
                        permissionToken.continuePermissionRequest();
                    }
                }), Manifest.permission.READ_PHONE_STATE);
            }
        }
    };
    /**
     * Shared by the back icon, the detail button and the comment button.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                // The back icon and btn_to_detail both just close this screen.
                case R.id.common_left://返回操作
                case R.id.btn_to_detail:
                    CommentActivity.this.finish();
                    break;
                case R.id.btn_pinglun:
                    // A logged-out user is sent to LoginActivity with isCallBack set, under
                    // request code 1001.
                    if (AppPrefs.isLoggedIn(CommentActivity.this)) {
                        showCommentDialog();
                    } else {
                        Intent intent = new Intent(
                                CommentActivity.this,
                                LoginActivity.class);
                        intent.putExtra("isCallBack", true);
                        startActivityForResult(intent, 1001);
                    }
                    break;
            }
        }
    };
    //用于评论输入的回调。
    private CommentSubmitListener commentCallback = new CommentSubmitListener() {
        @Override
        public void onSubmit(String comment) {
            //执行网络请求，提交评论
            String comm = comment.trim();
            if ("".equals(comm) || comm == null) {
                ToastUtil.show(CommentActivity.this, getResources()
                        .getString(R.string.comm_empty));
            } else {
                if (comm.length() <= 1) {
                    ToastUtil.show(CommentActivity.this, getResources()
                            .getString(R.string.comm_short));
                } else {
                    // Progress dialog stays up until submitHandler answers. suppressToast is set
                    // here, and onPullDownToRefresh and onPullUpToRefresh set it back to false.
                    showCustomDialog(R.string.submit);
                    suppressToast = true;
                    // The same isXw switch as the list requests picks the matching submit API.
                    if (isXw) {
                        NewsCommentSubmitApi.request(CommentActivity.this, newsId, newsFlag, comm, new Messenger(submitHandler));
                    } else {
                        CommentSubmitApi.request(CommentActivity.this, resourceId, classId, comm, String.valueOf(ztType), new Messenger(submitHandler));
                    }
                }
            }
        }

        @Override
        public void onDismiss() {
            // The bottom bar was slid out when the dialog opened; this brings it back.
            showBottomBar();
        }
    };
    // 提交评论的结果处理
    @SuppressLint("HandlerLeak")
    private Handler submitHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The progress dialog is closed first whatever the result.
            dismissCustomDialog();
            switch (msg.arg1) {
                case 1: //提交评论成功
                    // On success the list and paging are reset, and setRefreshing(true) starts a
                    // pull-down refresh that reloads page 0 with the new comment included.
                    dismissCommentDialog();
                    comments.clear();
                    pageSize = 10;
                    pageIndex = 0;//重新获取的评论从下标0开始
                    ToastUtil.show(CommentActivity.this, msg.obj.toString());
                    commentList.setRefreshing(true);//获取新的评论内容
                    break;
                case 3: //获取到空值
                case -1://获取数据失败了
                case -99: // 以下信息用户可见
                    // These codes show the server text, so msg.obj must be non-null for them.
                    ToastUtil.show(CommentActivity.this, msg.obj.toString());
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comment_activity);
        /**
         * 清空评论输入框缓存的内容
         */
        SharedPreferences spf = getSharedPreferences("commentContent",
                MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.clear();
        editor.commit();
        // Must be read before initViews, which branches on isXw to choose which extras to read.
        isXw = getIntent().getBooleanExtra("isXW", false);
        hideOriginal = getIntent().getBooleanExtra("dontShowYuanWen", false);
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Releases the dialog's resources if it was ever created.
        if(commentDialog!=null){
            commentDialog.release();
        }
        super.onDestroy();
    }

    private void initViews() {
        tvTranslucent = (TextView) findViewById(R.id.comment_translucent);
        // Assigns leftIcon, so it has to run before leftIcon gets its click listener below.
        initCommonTopBar("评论");
        viewFlipper = (ViewFlipper) findViewById(R.id.comment_vf);
        bottomLayout = (LinearLayout) findViewById(R.id.detail_bottom);
        commentList = (PullToRefreshListView) findViewById(R.id.lv_pinglun);
        // BOTH enables pull-down refresh and pull-up load-more on the same list.
        commentList.setMode(PullToRefreshBase.Mode.BOTH);
        // 去掉上拉加载更多后的分隔线
        commentList.getRefreshableView().setOverscrollFooter(null);
        commentList.setOnRefreshListener(refreshListener);

        titleView = (TextView) findViewById(R.id.tv_title);

        commentButton = (Button) findViewById(R.id.btn_pinglun);
        detailButton = (Button) findViewById(R.id.btn_to_detail);
        // With "dontShowYuanWen" set, only the back icon closes the screen.
        if (hideOriginal) {
            detailButton.setVisibility(View.GONE);
        }
        leftIcon.setOnClickListener(clickListener);
        commentButton.setOnClickListener(clickListener);
        detailButton.setOnClickListener(clickListener);

        // 获取上页面参数
        if (isXw) {
            newsId = getIntent().getStringExtra("did");
            newsFlag = getIntent().getStringExtra("isNews");
        } else {
            ztType = getIntent().getIntExtra("zt", 0);
            resourceId = getIntent().getStringExtra("rid");
            classId = getIntent().getStringExtra("classid");
        }
        title = getIntent().getStringExtra("title");
        titleView.setText(title);
        adapter = new CommentAdapter(this, comments);
        commentList.setAdapter(adapter);
        // Initial load: isRefreshing marks the first reply as a replacement, and
        // setRefreshing(true) shows the header and runs the pull-down request.
        isRefreshing = true;
        commentList.setRefreshing(true);
    }
    /**
     * show is a boxed Boolean and is unboxed here, so it must not be null.
     */
    public void setVisibility(Boolean show){
        if(show){
            tvTranslucent.setVisibility(View.VISIBLE);
        }else{
            tvTranslucent.setVisibility(View.GONE) ;
        }
    }
    /**
     * Returns true while tvTranslucent has not been assigned yet.
     */
    public Boolean checkTvIsNull(){
        if(tvTranslucent != null ){
            return false;
        }
        return true;
    }
//     公共的头部topbar方法
    public void initCommonTopBar(String content) {
        leftIcon = (ImageView) findViewById(R.id.common_left);
        rightButton = (ImageButton) this.findViewById(R.id.common_right);
        centerTitle = (FontTextView) findViewById(R.id.common_center);
        centerTitle.setText(content);
    }
    /**
     * 更新评论列表
     */
    private void refreshList() {
        adapter.notifyDataSetChanged();
        commentList.onRefreshComplete();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1000 is acted on; any other code goes straight to super.
        switch (requestCode) {
            case 1000:
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    if (resultCode == RESULT_OK) {
                        if (commentDialog == null) {
                            commentDialog = CommentDialog.newInstance(commentCallback);
                        }
                        commentDialog.show(getFragmentManager(), "commentDialog");
                    }
                } else if (!DexterExt.isRequestOngoing()) {
                    // On M and later the comment dialog is shown only after READ_PHONE_STATE is
                    // granted and the result was RESULT_OK.
                    DexterExt.checkPermission(CommentActivity.this, new CompositePermissionListener(new PermissionListener() {
                        @Override
                        public void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
                            if (resultCode == RESULT_OK) {
                                if (commentDialog == null) {
                                    commentDialog = CommentDialog.newInstance(commentCallback);
                                }
                                commentDialog.show(getFragmentManager(), "commentDialog");
                            }
                        }

                        @Override
                        public void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
                            ToastUtil.show(CommentActivity.this, "没有获得权限,授权后才能使用该功能");
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
                            permissionToken.continuePermissionRequest();
                        }
                    }), Manifest.permission.READ_PHONE_STATE);
                } else {
                    // When a permission check is already ongoing, this returns early and
                    // super.onActivityResult is not called.
                    return;
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 显示评论弹窗
     */
    private void showCommentDialog() {
        // The dialog is created once on first use and reused on later opens; its callbacks go to
        // commentCallback.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (commentDialog == null) {
                commentDialog = CommentDialog.newInstance(commentCallback);
            }
            commentDialog.show(getFragmentManager(), "commentDialog");
            // Slides the bottom bar out while the dialog is up; commentCallback.onDismiss brings
            // it back through showBottomBar.
            if (bottomLayout != null && bottomLayout.isShown()) {
                Animation outAni = AnimationUtils.loadAnimation(this,
                        R.anim.push_bottom_out);
                bottomLayout.startAnimation(outAni);
                bottomLayout.setVisibility(View.GONE);
            }
        } else if (!DexterExt.isRequestOngoing()) {
            // Same as the branch above, but only after READ_PHONE_STATE is granted; a denial only
            // shows a toast.
            DexterExt.checkPermission(CommentActivity.this, new CompositePermissionListener(new PermissionListener() {
                @Override
                public void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
                    if (commentDialog == null) {
                        commentDialog = CommentDialog.newInstance(commentCallback);
                    }
                    commentDialog.show(getFragmentManager(), "commentDialog");
                    if (bottomLayout != null && bottomLayout.isShown()) {
                        Animation outAni = AnimationUtils.loadAnimation(CommentActivity.this,
                                R.anim.push_bottom_out);
                        bottomLayout.startAnimation(outAni);
                        bottomLayout.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
                    ToastUtil.show(CommentActivity.this, "没有获得权限,授权后才能使用该功能");
                }

                @Override
                public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
                    permissionToken.continuePermissionRequest();
                }
            }), Manifest.permission.READ_PHONE_STATE);
        }
    }

    /**
     * 隐藏评论弹窗
     */
    private void dismissCommentDialog() {
        // The instance is released but kept, so a later showCommentDialog reuses it rather than
        // creating a new one.
        if (commentDialog != null) {
            commentDialog.dismiss();
            commentDialog.release();
        }
    }

    /**
     * 显示底部按钮
     */
    private void showBottomBar() {
        // Animates only when the bar is hidden, so repeated dismiss callbacks do not replay the
        // slide-in.
        if (bottomLayout != null && !bottomLayout.isShown()) {
            Animation inAni = AnimationUtils.loadAnimation(this,
                    R.anim.push_bottom_in);
            bottomLayout.startAnimation(inAni);
            bottomLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Public field holding the submit progress dialog; it is null whenever no dialog is showing.
     */
    public SweetAlertDialog dialog = null;

    /**
     * 显示提交评论自定义对话框
     */
    @Override
    public void showCustomDialog(int msg) {
        // A new dialog is built on each call; being cancelable, the user can close it, but nothing
        // here stops the submit request, whose reply still reaches submitHandler.
        dialog = new SweetAlertDialog(CommentActivity.this,
                SweetAlertDialog.PROGRESS_TYPE);
        dialog.setTitleText(getString(msg));
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * 隐藏提交评论自定义对话框
     */
    @Override
    public void dismissCustomDialog() {
        // Nulling the field after dismiss makes repeated calls do nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng page tracking: onPageStart and onPageEnd bracket the visible period under the name
        // "评论", paired with the session calls.
        MobclickAgent.onPageStart("评论");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Mirrors onResume so each page start is closed by a page end.
        MobclickAgent.onPageEnd("评论");
        MobclickAgent.onPause(this);
    }
}
