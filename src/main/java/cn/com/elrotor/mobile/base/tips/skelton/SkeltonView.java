package cn.com.elrotor.mobile.base.tips.skelton;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import cn.com.elrotor.mobile.base.R;

/**
 * The grey outline of a news list shown while the list loads: rows with the picture on the left
 * and on the right, in turn.
 */
public class SkeltonView extends LinearLayout {
    private static final int ROWS = 6;

    public SkeltonView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < ROWS; i++) {
            inflater.inflate(i % 2 == 0 ? R.layout.fragment_news_list_skelton_left
                    : R.layout.fragment_news_list_skelton_right, this, true);
        }
    }
}
