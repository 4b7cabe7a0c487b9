/*
 * List adapter for one column of this section. It binds the title, a formatted publish time, the
 * like count and a picture. The like button is marked selected when the item was already liked,
 * and setZanCount updates one button after a like succeeds.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.common.utils.CommonTools;
import cn.com.elrotor.mobile.common.utils.DateUtil;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XiangYingShowBean;
import cn.com.elrotor.mobile.xhnnews.xiangying.model.XiangYingShowMode;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 乡音一个栏目的列表：图片、标题、发布时间和点赞按钮（已赞过的显示为已赞）
 */
public class XYShowRvAdapter extends BaseQuickAdapter<XiangYingShowBean.XYShowDataBean.XYShowValue, BaseViewHolder> {

    public XYShowRvAdapter(int layoutResId, List<XiangYingShowBean.XYShowDataBean.XYShowValue> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, XiangYingShowBean.XYShowDataBean.XYShowValue item) {
        helper.setText(R.id.xy_show_title, item.getTitle())
                .setText(R.id.xy_show_time, DateUtil.formatSmartDateTime(item.getPublishTime()))
                .setText(R.id.xy_show_zan, item.getSupport())
                .addOnClickListener(R.id.xy_show_zan);
        // Liked state is looked up by the id parsed as an int, so ids must be decimal integers or
        // parsing throws.
        helper.getView(R.id.xy_show_zan).setSelected(XiangYingShowMode.Companion.isZan(BaseApplication.INSTANCE, Integer.parseInt(item.getId())));
        CommonTools.loadImage(mContext, item.getPic(), (ImageView) helper.getView(R.id.xy_show_pic));
    }

    /**
     * 点赞成功：点赞按钮显示新的点赞数，并显示为已赞
     */
    public void setZanCount(String count, View view) {
        ((TextView) view).setText(count);
        // Selected marks the button as liked, matching what convert shows when the row is rebound.
        view.setSelected(true);
    }
}
