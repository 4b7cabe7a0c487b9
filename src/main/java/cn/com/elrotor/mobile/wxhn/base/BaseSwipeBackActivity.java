/*
 * Abstract base activity that turns on edge swipe-to-close through SwipeBackHelper and builds the
 * shared title bar from common_left, common_center and common_right. SwipeBackHelper must receive
 * onCreate, onPostCreate and onDestroy in that order, so subclasses that override these must call
 * super. It also keeps one progress-dialog slot and forwards activity results to UMShareAPI so
 * share callbacks arrive.
 */
package cn.com.elrotor.mobile.wxhn.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import cn.com.elrotor.mobile.base.widget.FontTextView;
import cn.com.elrotor.mobile.commonutil.widget.SweetAlert.SweetAlertDialog;
import cn.com.elrotor.xhncloud.xinningyuan.R;

import com.jude.swipbackhelper.SwipeBackHelper;
import com.umeng.socialize.UMShareAPI;

public abstract class BaseSwipeBackActivity extends AppCompatActivity {
    public boolean isShangla = false;
    public boolean isXiala = false;

    public int pageId = 0;

    public ImageView common_left;
    public FontTextView common_center;
    public ImageButton common_right;

    public SweetAlertDialog dialog = null;
    public Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SwipeBackHelper.onCreate(this);
        // A swipe starts within the edge tenth of the screen and the page closes once it is
        // dragged past half.
        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(true).setSwipeEdgePercent(0.1f).setSwipeSensitivity(1.0f).setClosePercent(0.5f).setSwipeRelateEnable(false);
        mContext = this;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        SwipeBackHelper.onPostCreate(this);
    }

    public void initCommonTitleBar(String title, View.OnClickListener clickListener) {

        // The layout set by setContentView must already contain these ids; otherwise the lookups
        // return null and the calls below fail.
        common_left = findViewById(R.id.common_left);
        common_right = findViewById(R.id.common_right);
        common_center = findViewById(R.id.common_center);

        //设置title的文字
        common_center.setText(title);

        //设置左右的点击事件
        common_left.setOnClickListener(clickListener);
        // One listener serves both sides, so it must tell them apart by view id.
        common_right.setOnClickListener(clickListener);

    }


    public void initCommonTitleBar(String title, int leftResid, int leftVisiable, int rightResid, int rightVisible,  View.OnClickListener clickListener) {

        common_left = findViewById(R.id.common_left);
        common_right = findViewById(R.id.common_right);
        common_center = findViewById(R.id.common_center);

        //设置title的文字
        common_center.setText(title);

        // A resource id of 0 keeps whatever image the layout already gives.
        if (0 != leftResid) {
            common_left.setImageResource(leftResid);
        }

        // Takes the View constants VISIBLE, INVISIBLE or GONE.
        common_left.setVisibility(leftVisiable);

        if (0 != rightResid) {
            common_right.setImageResource(rightResid);
        }

        common_right.setVisibility(rightVisible);

        //设置左右的点击事件
        common_left.setOnClickListener(clickListener);
        common_right.setOnClickListener(clickListener);

    }

    public void showCustomDialog(int resId) {
        dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.setTitleText(getString(resId));
        dialog.setCancelable(true);
        dialog.show();
    }

    public void dismissCustomDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SwipeBackHelper.onDestroy(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Lets the share library receive the results of screens it started.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super .onConfigurationChanged(newConfig);
    }
}
