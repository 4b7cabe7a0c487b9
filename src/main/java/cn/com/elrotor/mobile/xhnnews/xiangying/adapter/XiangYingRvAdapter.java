/*
 * Binds each XY_home_item of this section's home list to a row showing its title, its absContent
 * text and a picture loaded into xiangying_item_pic.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.adapter;

import android.widget.ImageView;

import cn.com.elrotor.mobile.common.utils.CommonTools;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XY_home_item;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 乡音首页的列表：每项是图片、标题和简介
 */
public class XiangYingRvAdapter extends BaseQuickAdapter<XY_home_item, BaseViewHolder> {

    public XiangYingRvAdapter(int layoutResId, List<XY_home_item> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, XY_home_item item) {
        helper.setText(R.id.xiangying_item_title, item.getTitle());
        helper.setText(R.id.xiangying_item_content, item.getAbsContent());
        // The picture loads through CommonTools with the adapter's context, after the texts are
        // set.
        CommonTools.loadImage(mContext, item.getPicUrl(), (ImageView) helper.getView(R.id.xiangying_item_pic));
    }
}
