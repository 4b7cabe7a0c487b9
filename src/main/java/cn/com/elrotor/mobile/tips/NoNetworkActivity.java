/*
 * Shows a fixed no-network notice screen from activity_no_network, using the shared title bar: the
 * left image closes the activity and the right button is hidden.
 */
package cn.com.elrotor.mobile.tips;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import cn.com.elrotor.mobile.commonutil.R;
import cn.com.elrotor.mobile.base.widget.FontTextView;

public class NoNetworkActivity extends Activity implements View.OnClickListener {

    private ImageView leftImage;
    private ImageButton rightButton;
    private FontTextView centerTitle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_network);
        initViews();
    }

    private void initViews() {
        leftImage = findViewById(R.id.common_left);
        rightButton = findViewById(R.id.common_right);
        centerTitle = findViewById(R.id.common_center);


        centerTitle.setText("网络无法连接");

        leftImage.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the right button's space in the layout.
        rightButton.setVisibility(View.INVISIBLE);
        leftImage.setImageResource(R.mipmap.icon_back);
        // Only the left image gets this listener, so the common_left check in onClick is the one
        // path that finishes the activity.
        leftImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.common_left) { //返回
            finish();
        }
    }
}
