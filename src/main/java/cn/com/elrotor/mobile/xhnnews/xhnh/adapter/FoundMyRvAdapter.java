/*
 * Binds detail records into a list row that shows each record's title and a formatted time.
 */
package cn.com.elrotor.mobile.xhnnews.xhnh.adapter;

import cn.com.elrotor.mobile.common.utils.DateUtil;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.xhnh.bean.XhnhDetailBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FoundMyRvAdapter extends BaseQuickAdapter<XhnhDetailBean.DataBean.XhnhDetail, BaseViewHolder> {

    public FoundMyRvAdapter(int layoutResId, List<XhnhDetailBean.DataBean.XhnhDetail> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, XhnhDetailBean.DataBean.XhnhDetail recordsBean) {
        baseViewHolder.setText(R.id.tv_title, recordsBean.getTitle());
        // The raw addtime value is passed straight to DateUtil.formatSmartDateTime, and its result
        // is shown.
        baseViewHolder.setText(R.id.tv_time, DateUtil.formatSmartDateTime(recordsBean.getAddtime()));
    }
}
