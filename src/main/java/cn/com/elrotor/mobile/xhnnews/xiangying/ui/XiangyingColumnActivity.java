/*
 * Shows one column's content in an embedded fragment and lets the user subscribe to it or
 * unsubscribe from it. The column name and id arrive as intent extras. The id is used to load the
 * matching subscription record from the local database, and that record's flag and noLogin fields
 * pick how the button looks. A click flips noLogin on the same record object and asks
 * DingyueListModel to store it. The button is redrawn, and an RxBus change event is posted, only
 * when the model returns 1.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.widget.MyDlgToast;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.db.NewsDBHelper;
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list;
import cn.com.elrotor.mobile.common.rxbusevent.DingyueChangeEvent;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.dingyue.DingyueListModel;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/xhnnews/xiangying/cloumn" )
public class XiangyingColumnActivity extends BaseSlideBackActivity implements View.OnClickListener {
    public View rootView;
    private TextView textViewTitle,mButtonSubscribe;
    /**
     * Loaded in initContent and changed in place by onClick, so the button's look and this
     * object's noLogin must stay in step.
     */
    private Dingyue_list mDingYue_list;
    private String parentName, parentId;
    private XiangYingFragment xiangYingFragment;
    private ImageView btnLeft;
    private boolean flagSubscribed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiangying_column);
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this,true,false,findViewById(R.id.activity_xiangying_column_ll));
        textViewTitle = (TextView) this.findViewById(R.id.activity_coulumn_title);
        mButtonSubscribe = (TextView) findViewById(R.id.activity_coulumn_subscribe);
        btnLeft = (ImageView) findViewById(R.id.btn_xy_left);
        btnLeft.setOnClickListener(this);
        mButtonSubscribe.setOnClickListener(this);
        // Must run after the views are looked up, because it writes the title and styles the
        // subscribe button.
        initContent();
    }

    private void initContent() {
        Intent intent = getIntent();
        parentName = intent.getStringExtra("ParentName");
        parentId = intent.getStringExtra("ParentID");
        xiangYingFragment = new XiangYingFragment();
        if (!TextUtils.isEmpty(parentName)) {
            textViewTitle.setText(parentName);
        }
        // The fragment is attached whether or not an id was passed, so the content shows even when
        // there is no subscription record.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.content_view, xiangYingFragment);
        fragmentTransaction.commit();
        if (!TextUtils.isEmpty(parentId)) {
            // Integer.parseInt throws NumberFormatException if the extra is not a plain decimal
            // integer, for example "12a".
            mDingYue_list = NewsDBHelper.findDingyueById(Integer.parseInt(parentId));
            if (mDingYue_list != null) {
                // The button is made visible only when a record exists for this id.
                mButtonSubscribe.setVisibility(View.VISIBLE);
                // There are three looks. flag 1 always shows the subscribed style. Otherwise,
                // noLogin 0 shows the white subscribe style, and any other value shows the
                // subscribed style.
                if(mDingYue_list.getFlag() == 1){
                    mButtonSubscribe.setBackgroundResource(R.drawable.column_bg_off);
                    mButtonSubscribe.setText("已订阅");
                    mButtonSubscribe.setTextColor(getResources().getColor(R.color.subscribe_color));
                }else if (mDingYue_list.getNoLogin() == 0) {
                    mButtonSubscribe.setBackgroundResource(R.drawable.column_bg_on);
                    mButtonSubscribe.setText("订阅");
                    mButtonSubscribe.setTextColor(getResources().getColor(R.color.white));
                } else {
                    mButtonSubscribe.setBackgroundResource(R.drawable.column_bg_off);
                    mButtonSubscribe.setText("已订阅");
                    mButtonSubscribe.setTextColor(getResources().getColor(R.color.subscribe_color));
                }
            }else{
                // An id with no stored record closes the screen after a short message.
                Toast.makeText(this,"频道信息有误",Toast.LENGTH_SHORT).show();
                finish();
            }

        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // The common_left id is also handled here, although only btn_xy_left and the subscribe
        // button get this listener in onCreate.
        if (viewId == R.id.common_left || viewId == R.id.btn_xy_left) {
            finish();
        } else if (viewId == R.id.activity_coulumn_subscribe) {
            // Records with flag 1 cannot be toggled at all, so the click only shows a message.
            if(mDingYue_list.getFlag() == 1){
                MyToast.show(this,getString(R.string.dingyue_must));
                return;
            }
            // Toggle locally first; the model reports whether the change was stored
            if (mDingYue_list.getNoLogin() == 0) {
                mDingYue_list.setNoLogin(1);
            } else {
                mDingYue_list.setNoLogin(0);
            }
            int result = DingyueListModel.updateDingyue(this,mDingYue_list);
            // Result 1 means the change was stored, 0 means it failed, and -1 means the model
            // refused it. Any other value leaves the toggled record as it is, with no feedback.
            switch (result){
                case 1:
                    if (mDingYue_list.getNoLogin() == 0) {
                        mButtonSubscribe.setBackgroundResource(R.drawable.column_bg_on);
                        mButtonSubscribe.setText("订阅");
                        mButtonSubscribe.setTextColor(getResources().getColor(R.color.white));
                        MyDlgToast.showWithResId(this, R.mipmap.icon_unsubscription);
                    } else {
                        mButtonSubscribe.setBackgroundResource(R.drawable.column_bg_off);
                        mButtonSubscribe.setText("已订阅");
                        mButtonSubscribe.setTextColor(getResources().getColor(R.color.subscribe_color));
                        MyDlgToast.showWithResId(this, R.mipmap.icon_subscription);
                    }
                    DingyueChangeEvent changeEvent = new DingyueChangeEvent();
                    // Only a subscribe event carries the class id. An unsubscribe posts an event
                    // with no class id set.
                    if (mDingYue_list.getNoLogin() == 1)
                        changeEvent.setClassId(mDingYue_list.getClassId());
                    RxBus.getDefault().post(changeEvent);
                    break;
                case 0:
                    // Update failed: revert the local toggle
                    if (mDingYue_list.getNoLogin() == 0) {
                        mDingYue_list.setNoLogin(1);
                    } else {
                        mDingYue_list.setNoLogin(0);
                    }
                    MyToast.show(this,"操作失败");
                    break;
                case -1:
                    MyToast.show(this,getString(R.string.dingyue_must_keep));
                    // This forces the record back to subscribed. For example, a subscribed record
                    // (1) is toggled to 0, the model returns -1, and noLogin goes back to 1, which
                    // matches the label that was never redrawn.
                    mDingYue_list.setNoLogin(1);
                    break;

            }
        }
    }
}
