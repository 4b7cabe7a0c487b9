/*
 * Renders one brief complaint entry from its view model through data binding and, when the entry's
 * root is tapped, opens the detail screen with that entry's id, type, url and title.
 */
package cn.com.elrotor.mobile.xiangwen.complaintbrief.itemview;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.com.elrotor.mobile.base.recyclerview.base.BaseNewsListItemView;
import cn.com.elrotor.mobile.xiangwen.R;
import cn.com.elrotor.mobile.xiangwen.databinding.ComplaintBriefViewBinding;
import cn.com.elrotor.mobile.xiangwen.detail.XiangWenDetailActivity;

public class ComplaintBriefRecyclerViewItemView extends BaseNewsListItemView<ComplaintBriefViewBinding, ComplaintBriefRecyclerViewItemViewModel> {
    public ComplaintBriefRecyclerViewItemView(Context context) {
        super(context);
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.complaint_brief_view;
    }

    @Override
    public void setDataToView(ComplaintBriefRecyclerViewItemViewModel data) {
        // Only the binding receives the data here; the click handler below reads from the
        // inherited viewModel field instead.
        dataBinding.setViewModel(data);
    }

    @Override
    public void onRootClick(View view) {
        Intent intent = new Intent(view.getContext(), XiangWenDetailActivity.class);
        intent.putExtra("id", viewModel.id);
        intent.putExtra("type", viewModel.type);
        intent.putExtra("url", viewModel.url);
        intent.putExtra("title", viewModel.title);
        // The flag is fixed to false for every brief item, whatever its type value.
        intent.putExtra("is_complaint", false);
        view.getContext().startActivity(intent);
    }
}
