/*
 * Shows the topic's tags in a BaseQuickAdapter list, one tag name per item, using the item layout
 * the caller passes in.
 */
package cn.com.elrotor.mobile.wxhn.news.zhuanti;

import cn.com.elrotor.mobile.wxhn.news.db.zhuanti.Zhuanti_tag;
import cn.com.elrotor.xhncloud.xinningyuan.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The topic's sections as tags in its head; a tapped tag leads to its section.
 */
public class ZhuantiHeadAdapter extends BaseQuickAdapter<Zhuanti_tag, BaseViewHolder> {

    public ZhuantiHeadAdapter(int layoutResId, List<Zhuanti_tag> tags) {
        super(layoutResId, tags);
    }

    public void setData(List<Zhuanti_tag> tags) {
        // setNewData replaces the whole list and redraws it; it does not append.
        setNewData(tags);
    }

    @Override
    protected void convert(BaseViewHolder helper, Zhuanti_tag tag) {
        helper.setText(R.id.zhuanti_head_tag, tag.TagName);
    }
}
