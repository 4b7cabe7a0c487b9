/*
 * Binds self-media accounts into list rows with title, content, thumbnail and a follow-state icon,
 * and forwards follow-icon taps to the child-click listener. updateFollowIcon lets the caller swap
 * one row's icon without rebinding.
 */
package cn.com.elrotor.mobile.xhnnews.xhnh.adapter;

import android.view.View;
import android.widget.ImageView;

import cn.com.elrotor.mobile.common.utils.CommonTools;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.xhnh.bean.XhnhNoFollowBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FoundZmtRvAdapter extends BaseQuickAdapter<XhnhNoFollowBean.DataBean.XhnhNoFollow, BaseViewHolder> {

    public FoundZmtRvAdapter(int layoutResId, List<XhnhNoFollowBean.DataBean.XhnhNoFollow> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, XhnhNoFollowBean.DataBean.XhnhNoFollow rowsBean) {
        baseViewHolder.setText(R.id.fragment_found_zmt_adapter_item_title, rowsBean.getTitle());
        baseViewHolder.setText(R.id.fragment_found_zmt_adapter_item_content, rowsBean.getContent());

        // State 1 means followed and 0 means not followed. Other values leave the recycled row's
        // previous icon in place.
        int state = rowsBean.getState();//0 没关注，1表示已经关注过

        if (state ==1){
            baseViewHolder.setImageResource(R.id.fragment_found_zmt_adapter_item_dy,R.mipmap.icon_follow);
        }else if (state ==0){
            baseViewHolder.setImageResource(R.id.fragment_found_zmt_adapter_item_dy,R.mipmap.icon_unfollow);
        }

        CommonTools.loadImageSized(mContext, rowsBean.getPicurl(), ((ImageView) baseViewHolder.getView(R.id.fragment_found_zmt_adapter_item_thumb)), R.mipmap.icon_zmt_news_defult, R.mipmap.icon_zmt_news_defult);

        // Follow-icon taps reach the adapter's item-child-click listener, not its item-click
        // listener.
        baseViewHolder.addOnClickListener(R.id.fragment_found_zmt_adapter_item_dy);
    }

    /**
     * Sets the icon on an existing row view through a new holder and ignores null. The item's
     * state stays the same, so the next bind uses getState again.
     */
    public void updateFollowIcon(View view, int resource) {
        if (view!=null){
            createBaseViewHolder(view).setImageResource(R.id.fragment_found_zmt_adapter_item_dy,resource);
        }
    }
}
