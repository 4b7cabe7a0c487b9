/*
 * Inflates view_witness_header into itself and lets the host hide the personal_center entry on
 * personal pages.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import cn.com.elrotor.mobile.xhnmedia.R;

/**
 * The title bar of the short-video pages: the back button (top_left_btn), the search bar and the
 * way to one's own works (personal_center), which a works page itself does not show.
 */
public class WitnessHeaderView extends LinearLayout {
    public WitnessHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_witness_header, this, true);
    }

    public void setPersonalPageState(boolean isPersonalPage) {
        // GONE removes the entry from the layout so it takes no space, and false shows it again,
        // so the call can be repeated either way.
        findViewById(R.id.personal_center).setVisibility(isPersonalPage ? View.GONE : View.VISIBLE);
    }
}
