/*
 * List item view for one city that binds a CityTypeViewModel through data binding. A tap opens
 * XiangWenComplaintListActivity with type 1 and the city's area id and name as extras. It then
 * finishes the host screen, so that screen is not left on the back stack.
 */
package cn.com.elrotor.mobile.xiangwen.complaint.city.view

import android.app.Activity
import android.content.Context
import android.view.View

import cn.com.elrotor.mobile.base.recyclerview.base.BaseNewsListItemView
import cn.com.elrotor.mobile.xiangwen.R
import cn.com.elrotor.mobile.xiangwen.complaint.list.XiangWenComplaintListActivity
import cn.com.elrotor.mobile.xiangwen.databinding.ItemXwCityViewBinding

import org.jetbrains.anko.startActivity

class CityTypeView(context: Context?) :
    BaseNewsListItemView<ItemXwCityViewBinding, CityTypeViewModel>(context) {

    /**
     * The context must be an Activity, because it is cast to one to call finish after the new
     * screen is started.
     */
    override fun onRootClick(v: View?) {
        if (context != null) {
            context.startActivity<XiangWenComplaintListActivity>(
                Pair("type", 1),
                Pair("areaId", viewModel.area_id),
                Pair("areaName", viewModel.area_name)
            )
            (context as Activity).finish()
        }
    }

    override fun setViewLayoutId(): Int {
        return R.layout.item_xw_city_view
    }

    override fun setDataToView(data: CityTypeViewModel) {
        dataBinding.setViewModel(data)
    }
}
