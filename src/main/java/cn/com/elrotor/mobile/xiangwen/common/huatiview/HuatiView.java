/*
 * List item view that binds a HuatiViewModel into the huati_view layout through data binding.
 */
package cn.com.elrotor.mobile.xiangwen.common.huatiview;

import android.content.Context;
import android.view.View;

import cn.com.elrotor.mobile.base.recyclerview.base.BaseNewsListItemView;
import cn.com.elrotor.mobile.xiangwen.R;
import cn.com.elrotor.mobile.xiangwen.databinding.HuatiViewBinding;

public class HuatiView extends BaseNewsListItemView<HuatiViewBinding, HuatiViewModel> {
    public HuatiView(Context context) {
        super(context);
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.huati_view;

    }

    @Override
    public void setDataToView(HuatiViewModel viewModel) {
        // Replaces the binding's view model; the layout reads its values from there.
        dataBinding.setViewModel(viewModel);
    }

    /**
     * Tapping the root runs no action in this class.
     */
    @Override
    public void onRootClick(View view) {
    }
}
