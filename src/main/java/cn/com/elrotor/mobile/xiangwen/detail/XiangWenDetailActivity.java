/*
 * Shows a complaint or news item as a web page with a comment count and a follow toggle. onCreate
 * reads the intent extras, loads the url into the X5WebView when one is given and wires the
 * comment and follow views. For a logged-in user it also asks whether the item is already
 * followed. onResume fetches the comment count. The follow check and follow requests both go
 * through showFollow to set the label, and all subscriptions live in one CompositeDisposable that
 * is disposed in onDestroy.
 */
package cn.com.elrotor.mobile.xiangwen.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.x5webview.X5WebView;
import cn.com.elrotor.mobile.network.xhn.TsApi;
import cn.com.elrotor.mobile.xiangwen.R;
import cn.com.elrotor.mobile.xiangwen.api.XiangWenApiInterface;
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenFollowBean;
import cn.com.elrotor.mobile.xiangwen.comment.XiangWenCommentActivity;

import com.alibaba.android.arouter.launcher.ARouter;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 诉求或新闻的详情（id、type、url、title、is_complaint）：网页，评论数（点击看评论），关注
 */
public class XiangWenDetailActivity extends BaseSlideBackActivity {
    private final CompositeDisposable disposables = new CompositeDisposable();
    private String id;
    private String type;
    private String title;
    private boolean isComplaint;
    private TextView commentView;
    private TextView followView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiang_wen_detail);
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false, findViewById(R.id.main_layout));
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        title = getIntent().getStringExtra("title");
        // Defaults to false, in which case the comment screen receives the item's own type.
        isComplaint = getIntent().getBooleanExtra("is_complaint", false);
        initCommonTitleBar(title, v -> finish());

        String url = getIntent().getStringExtra("url");
        // With a null or empty url the web view is never given a page to load.
        if (!TextUtils.isEmpty(url)) {
            ((X5WebView) findViewById(R.id.xw_detail_web)).loadUrl(url);
        }
        commentView = findViewById(R.id.xw_detail_comment);
        commentView.setOnClickListener(v -> openComments());
        followView = findViewById(R.id.xw_detail_follow);
        followView.setOnClickListener(v -> follow());
        if (SharedPreferencesTools.isLogin()) {
            // Errors from the check are dropped, so the label keeps its layout text. A logged-out
            // user skips the check entirely.
            disposables.add(api().addCheckFavorite(id, type, token()).subscribe(this::showFollow, e -> {
            }));
        }
    }

    @Override
    public void onResume() {
        // Also runs right after onCreate, which is why onCreate makes no count request of its own.
        // Each resume adds one more disposable, and the composite keeps it until onDestroy.
        super.onResume();
        // 评论后回来时数目已变
        disposables.add(api().getCommentCount(id, type, token()).subscribe(
                bean -> commentView.setText(getString(R.string.xw_comment_count, bean.getData())),
                e -> MyToast.show(BaseApplication.INSTANCE, e.getMessage())));
    }

    private static XiangWenApiInterface api() {
        return TsApi.createService(XiangWenApiInterface.class);
    }

    private static String token() {
        // Read on every request, so a login made on another screen is picked up by the next call.
        return SharedPreferencesTools.getUserInfo("oauth_token");
    }

    private void openComments() {
        Intent intent = new Intent(this, XiangWenCommentActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        // A complaint always goes to the comment screen with type "0", whatever type the intent
        // carried.
        intent.putExtra("type", isComplaint ? "0" : type);
        startActivity(intent);
    }

    private void follow() {
        // A logged-out user gets a toast and the login route instead of a request, and the label
        // does not change.
        if (!SharedPreferencesTools.isLogin()) {
            MyToast.show(BaseApplication.INSTANCE, "您还未登录,请先登录");
            ARouter.getInstance().build("/user/login").navigation();
            return;
        }
        // The server message is toasted after the label update whatever the statecode, so a
        // rejected follow still shows its reason.
        disposables.add(api().addFavoritePost(id, type, token()).subscribe(bean -> {
            showFollow(bean);
            MyToast.show(BaseApplication.INSTANCE, bean.message);
        }, e -> MyToast.show(BaseApplication.INSTANCE, e.getMessage())));
    }

    /**
     * data 为 1 时已关注
     */
    private void showFollow(XiangWenFollowBean bean) {
        // Any statecode other than 1 leaves the label untouched. With statecode 1, any data value
        // other than 1 shows the follow text.
        if (bean.statecode == 1) {
            followView.setText(bean.getData() == 1 ? R.string.xw_followed : R.string.xw_follow);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }
}
