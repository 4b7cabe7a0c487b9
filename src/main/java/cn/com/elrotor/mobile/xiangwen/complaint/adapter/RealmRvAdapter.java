/*
 * Binds each realm entry in the list to a row built from the layout given to the constructor,
 * setting only the entry's name into the tv_title text view through the BaseQuickAdapter convert
 * hook.
 */
package cn.com.elrotor.mobile.xiangwen.complaint.adapter;

import cn.com.elrotor.mobile.xiangwen.R;
import cn.com.elrotor.mobile.xiangwen.complaint.bean.RealmTypePackage;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RealmRvAdapter extends BaseQuickAdapter<RealmTypePackage.DataListBean,BaseViewHolder> {

    public RealmRvAdapter(int layoutResId, List<RealmTypePackage.DataListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RealmTypePackage.DataListBean item) {
        helper.setText(R.id.tv_title,item.getName());
    }
}
