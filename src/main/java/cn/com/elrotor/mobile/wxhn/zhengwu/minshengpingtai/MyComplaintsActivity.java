/*
 * Shows a menu of the user's own complaints by kind: the select_tousu, select_zixun and
 * select_jianyi rows open MyReleaseComplaintActivity with a "position" extra of 0, 1 and 2, and
 * the left top-bar button closes the screen. A result for request code 10001 with RESULT_OK opens
 * XiangWenMyActivity and closes this screen.
 */
package cn.com.elrotor.mobile.wxhn.zhengwu.minshengpingtai;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.elrotor.mobile.commonutil.util.StatusBarUtil;
import cn.com.elrotor.mobile.base.widget.FontTextView;
import cn.com.elrotor.mobile.wxhn.base.BaseSwipeBackActivity;
import cn.com.elrotor.mobile.wxhn.news.xiangwen.XiangWenMyActivity;
import cn.com.elrotor.xhncloud.xinningyuan.R;

public class MyComplaintsActivity extends BaseSwipeBackActivity implements
        View.OnClickListener {

    public ImageView btn_left;
    public ImageButton btn_right;
    public FontTextView tvCenter;
    private LinearLayout zixunLayout, jianyiLayout, tousuLayout;
    private TextView zixunText, jianyiText, tousuText;
    /**
     * Shadowed by the parameter of onActivityResult, which compares against the literal 10001
     * holding the same value.
     */
    private final int requestCode = 10001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wenzheng_select);
        StatusBarUtil.setupTopBar(this, findViewById(R.id.top_bar), getResources().getDimensionPixelOffset(R.dimen.action_bar_height));
        initViews();
    }

    private void initViews() {
        btn_left = (ImageView) findViewById(R.id.common_left);
        btn_right = (ImageButton) findViewById(R.id.common_right);
        tvCenter = (FontTextView) findViewById(R.id.common_center);
        tvCenter.setText("我的投诉");
        zixunLayout = (LinearLayout) findViewById(R.id.select_zixun);
        jianyiLayout = (LinearLayout) findViewById(R.id.select_jianyi);
        tousuLayout = (LinearLayout) findViewById(R.id.select_tousu);
        zixunText = (TextView) findViewById(R.id.select_zixun_tv);
        jianyiText = (TextView) findViewById(R.id.select_jianyi_tv);
        tousuText = (TextView) findViewById(R.id.select_tousu_tv);
        btn_left.setOnClickListener(this);
        zixunLayout.setOnClickListener(this);
        jianyiLayout.setOnClickListener(this);
        tousuLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // -1 marks a click that is not on a list row; only a row click sets a position and
        // launches the next screen.
        int position = -1;
        // Built before the switch but started only when a row set a position, so the back button
        // finishes without launching anything.
        Intent intent = new Intent(this, MyReleaseComplaintActivity.class);
        switch (v.getId()) {
            case R.id.select_tousu:
                position = 0;
                break;
            case R.id.select_zixun:
                position = 1;
                break;
            case R.id.select_jianyi:
                position = 2;
                break;
            case R.id.common_left:
                this.finish();
        }
        if (position != -1) {
            intent.putExtra("position", position);
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10001 with RESULT_OK acts; any other code, or a cancelled result,
        // leaves this screen open.
        switch (requestCode) {
            case 10001:
                if (resultCode == Activity.RESULT_OK) {
                    startActivity(new Intent(this, XiangWenMyActivity.class));
                    this.finish();
                }
                break;
        }
    }
}
