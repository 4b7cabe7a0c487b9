/*
 * Binds not-yet-followed self-media accounts into list rows with title, content, hit count,
 * thumbnail and a follow-state icon, and forwards taps on that icon through the child-click
 * callback. updateFollowIcon changes one visible row's icon in place, so the list does not need a
 * full refresh.
 */
package cn.com.elrotor.mobile.xhnnews.xhnh.adapter;

import android.view.View;
import android.widget.ImageView;

import cn.com.elrotor.mobile.common.utils.CommonTools;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.xhnh.bean.XhnhNoFollowBean;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FoundNoSubRvAdapter extends BaseQuickAdapter<XhnhNoFollowBean.DataBean.XhnhNoFollow, BaseViewHolder> {

    /**
     * The Glide RequestManager is stored in a field. Images in convert are still loaded through
     * CommonTools with mContext.
     */
    public FoundNoSubRvAdapter(RequestManager glideManager, int layoutResId, List<XhnhNoFollowBean.DataBean.XhnhNoFollow> data) {
        super(layoutResId, data);
        this.glideManager = glideManager;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, XhnhNoFollowBean.DataBean.XhnhNoFollow rowsBean) {
        baseViewHolder.setText(R.id.fragment_found_zmt_adapter_item_title, rowsBean.getTitle());
        baseViewHolder.setText(R.id.fragment_found_zmt_adapter_item_content, rowsBean.getContent());

        baseViewHolder.setText(R.id.activity_found_zmt_adapter_item_hits, rowsBean.getCnt());

        // State 1 shows the followed icon and state 0 the unfollowed one. Any other value keeps
        // the icon left over from the recycled view.
        int state = rowsBean.getState();//0 没关注，1表示已经关注过
        if (state ==1){
            baseViewHolder.setImageResource(R.id.fragment_found_zmt_adapter_item_dy,R.mipmap.icon_follow);
        }else if (state ==0){
            baseViewHolder.setImageResource(R.id.fragment_found_zmt_adapter_item_dy,R.mipmap.icon_unfollow);
        }

        CommonTools.loadImageSized(mContext, rowsBean.getPicurl(), ((ImageView) baseViewHolder.getView(R.id.fragment_found_zmt_adapter_item_thumb)), R.mipmap.icon_zmt_news_defult, R.mipmap.icon_zmt_news_defult);

        // Makes follow-icon taps reach the adapter's item-child-click listener.
        baseViewHolder.addOnClickListener(R.id.fragment_found_zmt_adapter_item_dy);
    }

    private RequestManager glideManager;

    /**
     * Changes the follow icon of the given row view directly, and does nothing for null. The
     * underlying item's state is left as it was, so a rebind restores the icon from the data.
     */
    public void updateFollowIcon(View view, int resource) {
        if (view!=null){
            createBaseViewHolder(view).setImageResource(R.id.fragment_found_zmt_adapter_item_dy,resource);
        }
    }
}
