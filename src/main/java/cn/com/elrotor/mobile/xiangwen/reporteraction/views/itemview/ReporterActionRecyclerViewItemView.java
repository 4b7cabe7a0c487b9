/*
 * Draws one reporter action row from its item view model through data binding and opens the detail
 * screen when the row is tapped.
 */
package cn.com.elrotor.mobile.xiangwen.reporteraction.views.itemview;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.com.elrotor.mobile.base.recyclerview.base.BaseNewsListItemView;
import cn.com.elrotor.mobile.xiangwen.R;
import cn.com.elrotor.mobile.xiangwen.databinding.ReporterActionViewBinding;
import cn.com.elrotor.mobile.xiangwen.detail.XiangWenDetailActivity;

public class ReporterActionRecyclerViewItemView extends BaseNewsListItemView<ReporterActionViewBinding, ReporterActionRecyclerViewItemViewModel> {


    public ReporterActionRecyclerViewItemView(Context context) {
        super(context);
    }

    @Override
    public void onRootClick(android.view.View view) {
        // The detail screen gets the row's id, type, url and title, with is_complaint always false
        // for these rows.
        Intent intent = new Intent(view.getContext(), XiangWenDetailActivity.class);
        intent.putExtra("id", viewModel.id);
        intent.putExtra("type", viewModel.type);
        intent.putExtra("url", viewModel.url);
        intent.putExtra("title", viewModel.title);
        intent.putExtra("is_complaint", false);
        view.getContext().startActivity(intent);
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.reporter_action_view;
    }

    @Override
    public void setDataToView(ReporterActionRecyclerViewItemViewModel reporterActionRecyclerViewItemViewModel) {
        // Passing the whole view model to the binding leaves the reporter_action_view layout to
        // fill its own fields from it.
        dataBinding.setViewModel(reporterActionRecyclerViewItemViewModel);
    }
}
