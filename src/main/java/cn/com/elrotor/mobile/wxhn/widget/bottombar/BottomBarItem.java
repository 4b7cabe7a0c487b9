/*
 * The item is a vertical LinearLayout holding a 24dp icon above an 11sp title; applyState chooses
 * icon and title color from isSelected(). For each state a non-empty configured URL is loaded with
 * Glide and wins over the resource icon; otherwise the resource is shown. Every setter and
 * setSelected call applyState, so changes show at once.
 */
package cn.com.elrotor.mobile.wxhn.widget.bottombar;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.elrotor.loginutil.R;

import com.bumptech.glide.Glide;

/**
 * 底部栏的一个标签：图标和标题，选中时换选中图标和颜色。
 * 图标来自资源，或来自后台配置的图片地址。
 */
public class BottomBarItem extends LinearLayout {
    private final ImageView iconView;
    private final TextView titleView;
    private int normalIconRes;
    private int selectedIconRes;
    private String normalIconUrl;
    private String selectedIconUrl;
    private int normalColor;
    private int selectedColor;

    public BottomBarItem(Context context, String title, int normalIconRes, int selectedIconRes) {
        super(context);
        this.normalIconRes = normalIconRes;
        this.selectedIconRes = selectedIconRes;
        // Default title colors come from resources; setTitleColors replaces both.
        normalColor = ContextCompat.getColor(context, R.color.bottom_bar_text_normal);
        selectedColor = ContextCompat.getColor(context, R.color.bottom_bar_text_selected);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        // 24dp in pixels: on a screen of density 3.0 the icon is 72 by 72 pixels.
        int iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        iconView = new ImageView(context);
        addView(iconView, new LayoutParams(iconSize, iconSize));
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        titleView.setText(title);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Nothing is selected yet, so the normal icon and color are shown first.
        applyState();
    }

    /**
     * 后台配置的图标地址
     */
    public void setIconUrls(String normalIconUrl, String selectedIconUrl) {
        this.normalIconUrl = normalIconUrl;
        this.selectedIconUrl = selectedIconUrl;
        applyState();
    }

    public void setTitleColors(int normalColor, int selectedColor) {
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
        applyState();
    }

    public String getTitle() {
        return titleView.getText().toString();
    }

    @Override
    public void setSelected(boolean selected) {
        // super runs first so that isSelected() inside applyState already returns the new value.
        super.setSelected(selected);
        applyState();
    }

    private void applyState() {
        boolean selected = isSelected();
        String url = selected ? selectedIconUrl : normalIconUrl;
        // Checked per state: with only a selected URL set, the normal state still shows
        // normalIconRes.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(getContext()).load(url).into(iconView);
        } else {
            iconView.setImageResource(selected ? selectedIconRes : normalIconRes);
        }
        titleView.setTextColor(selected ? selectedColor : normalColor);
    }
}
