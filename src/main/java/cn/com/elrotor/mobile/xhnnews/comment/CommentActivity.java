/*
 * Hosts the comment screen. onCreate sets the layout and status bar, then initAll sets the title
 * bar, copies the launching intent's extras into fields, and passes them to a CommentFragment
 * placed in content_fl, under the same keys. The activity holds no comment state of its own. Its
 * back button reports a statistics event and then finishes.
 */
package cn.com.elrotor.mobile.xhnnews.comment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.wxhn.statistical.Monitor;
import cn.com.elrotor.mobile.xhnnews.R;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * Opened through ARouter at /comment/act; callers supply the extras that readIntentExtras reads.
 */
@Route(path = "/comment/act")
public class CommentActivity extends BaseSlideBackActivity {

    /**
     * These fields mirror intent extras one to one and are read again only when the fragment's
     * arguments are built.
     */
    private String title;
    private String did;
    private String url;
    private String newsId;

    private String wzId;

    private int zan;

    private int zt;

    private String isNews;
    private int isReply;
    private boolean isXw;
    private boolean isWz;
    private boolean beginComment;


    /**
     * 评论楼层回复id
     */
    private String replyId;

    /**
     * 被回复的用户名称
     */
    private String replyUsername;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initAll, because setTitleBar looks up common_center and
        // common_left in it.
        setContentView(R.layout.comment_activity);

        // 初始化系统栏
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false, this.findViewById(R.id.content_ll));

        initAll();
    }

    private void initAll() {
        setTitleBar("评论");
        readIntentExtras();
        showCommentFragment();
    }

    /**
     * Absent extras fall back to false, 0 or null, except is_reply, which defaults to 1.
     */
    private void readIntentExtras() {
        isXw = getIntent().getBooleanExtra("isXW", false);
        isWz = getIntent().getBooleanExtra("isWZ", false);
        beginComment = getIntent().getBooleanExtra("beginComment", false);
        zt = getIntent().getIntExtra("zt", 0);
        zan = getIntent().getIntExtra("zan", 0);
        url = getIntent().getStringExtra("url");
        did = getIntent().getStringExtra("did");
        title = getIntent().getStringExtra("title");
        newsId = getIntent().getStringExtra("news_id");
        wzId = getIntent().getStringExtra("wz_id");
        isNews = getIntent().getStringExtra("isNews");
        replyId = getIntent().getStringExtra("reply_id");
        replyUsername = getIntent().getStringExtra("reply_username");
        isReply = getIntent().getIntExtra("is_reply", 1);


    }

    /**
     * Builds the argument Bundle with the same keys the extras used, adds isTopic fixed at false,
     * and replaces whatever content_fl holds with the new fragment.
     */
    private void showCommentFragment() {
        Fragment fragment = new CommentFragment();
        Bundle bundle = new Bundle();

        bundle.putBoolean("isXW", isXw);
        bundle.putBoolean("isWZ", isWz);
        bundle.putBoolean("isTopic", false);
        bundle.putBoolean("beginComment", beginComment);
        bundle.putString("wz_id", wzId);
        bundle.putInt("zt", zt);
        bundle.putInt("zan", zan);
        bundle.putInt("is_reply", isReply);

        bundle.putString("did", did);
        bundle.putString("url", url);
        bundle.putString("title", title);
        bundle.putString("news_id", newsId);
        bundle.putString("isNews", isNews);
        bundle.putString("reply_id", replyId);
        bundle.putString("reply_username", replyUsername);
        // Arguments are attached and the transaction committed only when mContext is non-null;
        // otherwise content_fl is left as it was.
        if (mContext != null) {
            fragment.setArguments(bundle);
            FragmentManager fragmentManager = getSupportFragmentManager();
            if (fragmentManager != null) {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.content_fl, fragment);
                fragmentTransaction.commit();
            }
        }
    }


    /**
     * 在toolbar上设置title
     */
    public void setTitleBar(String title) {
        ((TextView) findViewById(R.id.common_center)).setText(title);
        // 返回键点击监听
        findViewById(R.id.common_left).setOnClickListener(backClickListener);
    }

    /**
     * 返回键点击监听
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // In the shown code this listener is attached only to common_left in setTitleBar; the
            // back event is reported before the activity finishes.
            if (v.getId() == R.id.common_left) {
                Monitor.getManager().reportEvent("commentpage_back");
                CommentActivity.this.finish();
            }
        }
    };

}
