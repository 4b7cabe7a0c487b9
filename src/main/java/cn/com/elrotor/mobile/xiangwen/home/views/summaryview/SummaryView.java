/*
 * A list row that inflates the summary layout and hands each SummaryViewModel to its data binding,
 * which fills the widgets; a tap on the row itself does nothing.
 */
package cn.com.elrotor.mobile.xiangwen.home.views.summaryview;

import android.content.Context;
import android.view.View;

import cn.com.elrotor.mobile.base.recyclerview.base.BaseNewsListItemView;
import cn.com.elrotor.mobile.xiangwen.R;
import cn.com.elrotor.mobile.xiangwen.databinding.SummaryViewBinding;

public class SummaryView extends BaseNewsListItemView<SummaryViewBinding, SummaryViewModel> {

    public SummaryView(Context context) {
        super(context);
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.summary_view;
    }

    @Override
    public void onRootClick(View view) {

    }

    @Override
    public void setDataToView(SummaryViewModel viewModel) {
        // The layout's binding expressions read the fields of this model, so no views are looked
        // up by hand.
        dataBinding.setViewModel(viewModel);
    }


}
