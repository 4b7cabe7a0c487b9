/*
 * Loads one wenzheng item by the intent's id and lets the user like it. onCreate inflates the
 * layout, wires the like view and starts the detail request. show fills the texts and seeds the
 * like counter, which like() raises locally when the server accepts a like. Every request is held
 * in one CompositeDisposable that onDestroy disposes.
 */
package cn.com.elrotor.mobile.xiangwen.detail;

import android.os.Bundle;
import android.widget.TextView;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.beans.WZDetailBean;
import cn.com.elrotor.mobile.network.xhn.TsApi;
import cn.com.elrotor.mobile.xiangwen.R;
import cn.com.elrotor.mobile.xiangwen.api.XiangWenApiInterface;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 问政详情（id）：标题、部门、时间、内容，可点赞
 */
public class WenZhengDetailActivity extends BaseSlideBackActivity {
    /**
     * Holds the detail and like subscriptions so that onDestroy can cancel them together, and no
     * callback reaches the views after the activity is gone.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private String id;
    private TextView likeView;
    /**
     * The number shown on likeView. It is seeded from the server's thumb value and afterwards only
     * incremented locally, never fetched again.
     */
    private int likes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wen_zheng_detail);
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false, findViewById(R.id.main_layout));
        initCommonTitleBar(getString(R.string.xw_wenzheng_title), v -> finish());
        id = getIntent().getStringExtra("id");
        likeView = findViewById(R.id.wz_like);
        likeView.setOnClickListener(v -> like());
        // A failed request only toasts the throwable's message, so the screen keeps its inflated
        // texts.
        disposables.add(TsApi.createService(XiangWenApiInterface.class).getWzDetail(id, BaseApplication.sAppId)
                .subscribe(this::show, e -> MyToast.show(BaseApplication.INSTANCE, e.getMessage())));
    }

    private void show(WZDetailBean bean) {
        // Any statecode other than 1, or a response without data, toasts the server message and
        // leaves every view as inflated.
        if (bean.statecode != 1 || bean.data == null) {
            MyToast.show(BaseApplication.INSTANCE, bean.message);
            return;
        }
        ((TextView) findViewById(R.id.wz_title)).setText(bean.data.title);
        ((TextView) findViewById(R.id.wz_info)).setText(bean.data.org_name + "  " + bean.data.create_time);
        ((TextView) findViewById(R.id.wz_content)).setText(bean.data.content);
        likes = bean.data.thumb;
        likeView.setText(getString(R.string.xw_like, likes));
    }

    private void like() {
        disposables.add(TsApi.createService(XiangWenApiInterface.class).likeWzComment(id, BaseApplication.sAppId)
                .subscribe(bean -> {
                    if (bean.statecode == 1) {
                        // Example: a thumb of 12 shows 12, and a successful like shows 13. The
                        // view is then disabled, so later taps are ignored.
                        likes++;
                        likeView.setText(getString(R.string.xw_like, likes));
                        likeView.setEnabled(false);
                    } else {
                        MyToast.show(BaseApplication.INSTANCE, bean.message);
                    }
                }, e -> MyToast.show(BaseApplication.INSTANCE, e.getMessage())));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }
}
