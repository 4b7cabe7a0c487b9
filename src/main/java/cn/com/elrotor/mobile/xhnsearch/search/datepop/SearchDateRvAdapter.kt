/*
 * Binds the date range titles and marks one row as selected. selectedPosition starts at 0, so the
 * first row is marked before any tap, and selectPosition rebinds every row so the old mark clears.
 */
package cn.com.elrotor.mobile.xhnsearch.search.datepop

import cn.com.elrotor.mobile.xhnsearch.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class SearchDateRvAdapter(layoutResId: Int, data: List<String>) :
        BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {
    private var selectedPosition = 0
    override fun convert(helper: BaseViewHolder, title: String) {
        helper.setText(R.id.tvTitle, title)
        helper.setGone(R.id.ivPosition, (selectedPosition == helper.layoutPosition))
    }

    fun selectPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }
}
