/*
 * Hosts the complaint screen: it sets up the top bar, places a ComplaintHandFragment in
 * content_view, and sends the right top-bar button either to MyComplaintsActivity or, when
 * AppPrefs reports no login, to LoginActivity after a toast.
 */
package cn.com.elrotor.mobile.wxhn.zhengwu.minshengpingtai;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.com.elrotor.mobile.commonutil.prefs.AppPrefs;
import cn.com.elrotor.mobile.commonutil.util.StatusBarUtil;
import cn.com.elrotor.mobile.commonutil.util.ScreenUtil;
import cn.com.elrotor.mobile.commonutil.widget.ToastUtil;
import cn.com.elrotor.mobile.wxhn.base.BaseSwipeBackActivity;
import cn.com.elrotor.mobile.wxhn.personal.LoginActivity;
import cn.com.elrotor.xhncloud.xinningyuan.R;

public class ZhengwuWenzhengActivity extends BaseSwipeBackActivity implements View.OnClickListener {

    private ImageButton backButton, rightButton;
    private TextView titleView;
    private ComplaintHandFragment complaintFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhengwu_wenzheng);
        StatusBarUtil.adjustTopBar(this, findViewById(R.id.top_bar), getResources().getDimensionPixelOffset(R.dimen.action_bar_height));
        initView();
    }

    public void initView() {

        backButton = (ImageButton) findViewById(R.id.common_left);
        titleView = (TextView) findViewById(R.id.common_center);
        rightButton = (ImageButton) findViewById(R.id.common_right);

        rightButton.setImageResource(R.mipmap.icon_user_head);

        titleView.setText("政务问政");

        backButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);

        // replace is used rather than add, so content_view ends up holding only this fragment.
        complaintFragment = ComplaintHandFragment.newInstance();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.content_view, complaintFragment);
        transaction.commit();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_left:
                finish();
                break;
            case R.id.common_right:
                // Login is checked at click time, so a login completed in LoginActivity takes
                // effect on the next tap.
                if (AppPrefs.isLoggedIn(mContext)) {
                    Intent intent = new Intent(mContext, MyComplaintsActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtil.show(mContext, "您还未登录,请先登录");
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                }
                break;
        }

        // Runs after every click, including the back button after finish() has been called.
        ScreenUtil.afterClick(v);
    }
}
