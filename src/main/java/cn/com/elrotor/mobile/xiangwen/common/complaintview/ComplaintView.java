/*
 * List item view for a complaint entry. setDataToView binds the view model into the complaint_view
 * layout. A tap shows a notice when the item's status is "0"; otherwise it opens the item's detail
 * through the XiangWenService found by VocServiceLoader.
 */
package cn.com.elrotor.mobile.xiangwen.common.complaintview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader;
import cn.com.elrotor.mobile.base.recyclerview.base.BaseNewsListItemView;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.autoservice.xiangwen.XiangWenService;
import cn.com.elrotor.mobile.xiangwen.R;
import cn.com.elrotor.mobile.xiangwen.databinding.ComplaintViewBinding;

public class ComplaintView extends BaseNewsListItemView<ComplaintViewBinding, ComplaintViewModel> {
    public ComplaintView(Context context) {
        super(context);
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.complaint_view;

    }

    @Override
    public void setDataToView(ComplaintViewModel viewModel) {
        dataBinding.setViewModel(viewModel);
    }

    @Override
    public void onRootClick(View view) {
        // status "0": the content is still under review
        if(!TextUtils.isEmpty(viewModel.status) && "0".equals(viewModel.status)){
            // Only a fixed toast is shown here, and no detail page opens for such items.
            MyToast.show(getContext(),"\u60a8\u53d1\u5e03\u7684\u5185\u5bb9\u56e0\u5904\u4e8e\u5ba1\u6838\u4e2d\uff0c\u8bf7\u60a8\u5728\u5ba1\u6838\u901a\u8fc7\u540e\u518d\u67e5\u770b");
        }else {
            // The service is looked up again on every tap. openDetail receives the item's id,
            // type, url and title as they are.
            XiangWenService service = VocServiceLoader.load(XiangWenService.class);
            service.openDetail(view, viewModel.id, viewModel.type,
                    viewModel.url, viewModel.title);
        }
    }
}
