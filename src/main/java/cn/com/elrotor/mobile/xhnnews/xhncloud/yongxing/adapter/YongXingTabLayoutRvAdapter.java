/*
 * Binds subscription channels as tab titles in a RecyclerView. A text color can be set later
 * through setTabTitleColor, which stores the color and rebinds every row so that visible tabs pick
 * it up.
 */
package cn.com.elrotor.mobile.xhnnews.xhncloud.yongxing.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import cn.com.elrotor.mobile.common.db.tables.Dingyue_list;
import cn.com.elrotor.mobile.xhnnews.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class YongXingTabLayoutRvAdapter extends BaseQuickAdapter<Dingyue_list, BaseViewHolder> {

    public YongXingTabLayoutRvAdapter(int layoutResId, List<Dingyue_list> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Dingyue_list item) {
        helper.setText(R.id.custom_tab_title, item.getTitle());
        // The color is applied only when one has been set; an empty string keeps the title color
        // from the layout.
        if (!TextUtils.isEmpty(tabTitleColor)){//回显颜色
            // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException on anything it does not recognise, for example "red1".
            helper.setTextColor(R.id.custom_tab_title, Color.parseColor(tabTitleColor));
        }
    }

    /**
     * Holds a color string for Color.parseColor; the empty default means no override.
     */
    String tabTitleColor = "";
    public void setTabTitleColor(String tabTitleColor) {
        this.tabTitleColor = tabTitleColor;
        // notifyDataSetChanged makes convert run again for the shown rows; without it the new
        // color would appear only on rows bound later.
        notifyDataSetChanged();
    }
}
