/*
 * Shows a scanned text that isn't a link on its own screen, reached through the "/scan/result"
 * route with the text under the key "result". onCreate sets the layout and status bar handling,
 * then initViews fills in the title bar and the text view. Both the title bar's back listener and
 * the left button handled in onClick close the screen.
 */
package cn.com.elrotor.mobile.scanlibrary;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 显示非链接的二维码扫描结果
 */
@Route(path = "/scan/result")
public class ScanResultActivity extends BaseSlideBackActivity implements View.OnClickListener {

    private TextView resultView;

    /**
     * Filled from the "result" string that ScanActivity passes with withString.
     */
    @Autowired
    String result;

    private void initViews() {
        initCommonTitleBar("扫描结果", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        resultView = (TextView) findViewById(R.id.tv_result);
        // A null or empty result leaves the text view as the layout defines it.
        if (!TextUtils.isEmpty(result)) {
            resultView.setText(result);
        }
    }

    @Override
    public void onClick(View v) {
        // A null view is ignored, and so is any id other than common_left.
        if (v == null) return;
        int id = v.getId();
        if (id == R.id.common_left) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_result);
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false, findViewById(R.id.ll_main));
        initViews();
    }
}
