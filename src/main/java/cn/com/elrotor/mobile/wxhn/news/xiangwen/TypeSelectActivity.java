/*
 * Lets the user pick one of three rows and opens WriteActivity with the choice as the "position"
 * extra. If WriteActivity returns RESULT_OK, this screen opens XiangWenMyActivity and closes
 * itself. The left icon just closes the screen.
 */
package cn.com.elrotor.mobile.wxhn.news.xiangwen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.elrotor.mobile.base.widget.FontTextView;
import cn.com.elrotor.mobile.wxhn.base.BaseSwipeBackActivity;
import cn.com.elrotor.xhncloud.xinningyuan.R;

public class TypeSelectActivity extends BaseSwipeBackActivity implements View.OnClickListener {

    private LinearLayout zixunLayout, jianyiLayout, tousuLayout;
    private TextView zixunText, jianyiText, tousuText;
    public ImageView btn_left;
    public ImageButton btn_right;
    public FontTextView tvCenter;
    /**
     * This code marks the result coming back from WriteActivity in onActivityResult.
     */
    private final int writeRequestCode = 10001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_type_select);
        initViews();
    }

    private void initViews() {
        btn_left = (ImageView) this.findViewById(R.id.common_left);
        btn_right = (ImageButton) this.findViewById(R.id.common_right);
        tvCenter = (FontTextView) this.findViewById(R.id.common_center);
        tvCenter.setText("选择类型");
        zixunLayout = (LinearLayout) findViewById(R.id.select_zixun);
        jianyiLayout = (LinearLayout) findViewById(R.id.select_jianyi);
        tousuLayout = (LinearLayout) findViewById(R.id.select_tousu);
        zixunText = (TextView) findViewById(R.id.select_zixun_tv);
        jianyiText = (TextView) findViewById(R.id.select_jianyi_tv);
        tousuText = (TextView) findViewById(R.id.select_tousu_tv);
        //列表点击事件
        btn_left.setOnClickListener(this);
        zixunLayout.setOnClickListener(this);
        jianyiLayout.setOnClickListener(this);
        tousuLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The intent is built up front, but it is started only when a row set a position.
        Intent intent = new Intent(this, WriteActivity.class);
        int position = -1;
        switch (v.getId()) {
            case R.id.select_zixun:

                // The values do not follow row order: select_zixun sends 1, select_jianyi sends 2
                // and select_tousu sends 0.
                position = 1;
                break;
            case R.id.select_jianyi:

                position = 2;
                break;
            case R.id.select_tousu:

                position = 0;
                break;
            case R.id.common_left:

                // position stays -1 here, so closing the screen never also opens WriteActivity.
                this.finish();
                break;
        }
        if (position != -1) {
            intent.putExtra("position", position);
            startActivityForResult(intent, writeRequestCode);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case writeRequestCode:
                // Any other result, such as a cancel, leaves this screen open so another row can
                // be picked.
                if (resultCode == RESULT_OK) {
                    Intent intent = new Intent(this, XiangWenMyActivity.class);
                    startActivity(intent);
                    // Finishing here keeps this screen out of the back stack behind
                    // XiangWenMyActivity.
                    this.finish();
                }
                break;
        }
    }
}
