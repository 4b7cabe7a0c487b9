/*
 * Fills one grid cell per department through BaseQuickAdapter: the name goes into dept_name and
 * the gov_pic image into dept_icon.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.adapter;

import android.widget.ImageView;

import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.zhengwu.R;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.DeptListPackage;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 部门宫格：部门图片和名称
 */
public class GovDeptListAdapter extends BaseQuickAdapter<DeptListPackage.DataListBean, BaseViewHolder> {

    public GovDeptListAdapter(int layoutResId, List<DeptListPackage.DataListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeptListPackage.DataListBean item) {
        helper.setText(R.id.dept_name, item.gov_name);
        // Glide is bound to the adapter's context; the image is not center cropped, and
        // default_pic covers both the loading and the failed case.
        Tools.loadImageWhitoutCenterCrop(Glide.with(mContext), item.gov_pic, (ImageView) helper.getView(R.id.dept_icon), R.drawable.default_pic, R.drawable.default_pic);
    }
}
