/*
 * Binds followed self-media accounts into list rows with title, content, hit count, thumbnail and
 * a follow-state icon. Taps on the follow icon are reported through the adapter's child-click
 * callback. updateFollowIcon lets the caller change one row's icon in place once a follow or
 * unfollow action is handled.
 */
package cn.com.elrotor.mobile.xhnnews.xhnh.adapter;

import android.view.View;
import android.widget.ImageView;

import cn.com.elrotor.mobile.common.utils.CommonTools;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.xhnh.bean.XhnhFollowBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FoundMySubRvAdapter extends BaseQuickAdapter<XhnhFollowBean.DataBean.XhnhFollow, BaseViewHolder> {

    public FoundMySubRvAdapter(int layoutResId, List<XhnhFollowBean.DataBean.XhnhFollow> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, XhnhFollowBean.DataBean.XhnhFollow rowsBean) {
        baseViewHolder.setText(R.id.fragment_found_zmt_adapter_item_title, rowsBean.getTitle());
        baseViewHolder.setText(R.id.fragment_found_zmt_adapter_item_content, rowsBean.getContent());

        baseViewHolder.setText(R.id.activity_found_zmt_adapter_item_hits, rowsBean.getCnt());

        // Only 1 and 0 choose an icon. Any other value leaves whatever icon the recycled row last
        // showed.
        int state = rowsBean.getState();//0 没关注，1表示已经关注过

        if (state ==1){
            baseViewHolder.setImageResource(R.id.fragment_found_zmt_adapter_item_dy,R.mipmap.icon_follow);
        }else if (state ==0){
            baseViewHolder.setImageResource(R.id.fragment_found_zmt_adapter_item_dy,R.mipmap.icon_unfollow);
        }

        // The same default news image is passed for both drawable arguments of loadImageSized.
        CommonTools.loadImageSized(mContext, rowsBean.getPicurl(), ((ImageView) baseViewHolder.getView(R.id.fragment_found_zmt_adapter_item_thumb)), R.mipmap.icon_zmt_news_defult, R.mipmap.icon_zmt_news_defult);

        // Registers the follow icon so the adapter's item-child-click listener receives its taps
        // instead of the row click.
        baseViewHolder.addOnClickListener(R.id.fragment_found_zmt_adapter_item_dy);
    }

    /**
     * Wraps an already displayed row view in a new holder and sets its icon directly, without
     * rebinding. A null view is ignored. The bean's state is not changed, so a later rebind shows
     * the icon from getState again.
     */
    public void updateFollowIcon(View view, int resource) {
        if (view!=null){
            createBaseViewHolder(view).setImageResource(R.id.fragment_found_zmt_adapter_item_dy,resource);
        }
    }
}
