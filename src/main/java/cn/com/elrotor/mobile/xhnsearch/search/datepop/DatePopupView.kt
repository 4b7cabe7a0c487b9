/*
 * Shows a dropdown list of four time ranges and turns the tapped one into start and end date
 * strings for the caller. onCreate fills the list and wires the click, which marks the row, passes
 * its title and index to selectDate, then dismisses the popup. selectDate reads today's date and
 * reports through ChangeDateType, where empty strings mean no limit.
 */
package cn.com.elrotor.mobile.xhnsearch.search.datepop

import android.annotation.SuppressLint
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.elrotor.mobile.xhnsearch.R
import com.lxj.xpopup.impl.PartShadowPopupView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class DatePopupView(
        context: Context, private val callBack: ChangeDateType
) : PartShadowPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.date_pop_layout
    }

    // sets up the list of date ranges inside the popup
    override fun onCreate() {
        val recyclerView = findViewById<RecyclerView>(R.id.mRecyclerView)
        // The list order is the contract with selectDate: indexes 0 to 3 pick the branches of its
        // when, so reordering titles changes the reported range.
        val adapter = SearchDateRvAdapter(R.layout.item_search_date_pop_layout, listOf("不限时间", "一天内", "一个月内", "一年内"))
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.addItemDecoration(DatePopDivider(context, 0))
        recyclerView.adapter = adapter

        // Marking the row first keeps the tick on the tapped row when the same popup opens again.
        adapter.setOnItemClickListener { _, _, position ->
            adapter.selectPosition(position)
            selectDate(adapter.data[position], position)
            dismiss()
        }
    }

    @SuppressLint("SimpleDateFormat")
    private fun selectDate(title: String, position: Int) {
        val date = Date(System.currentTimeMillis())//获取当前时间
        val year = SimpleDateFormat("yyyy").format(date).toInt()
        val month = SimpleDateFormat("MM").format(date).toInt()
        val day = SimpleDateFormat("dd").format(date).toInt()
        // A step back keeps the day, or takes the last day of a shorter month: March 31 gives
        // February 28 or 29, and February 29 a year back gives February 28.
        val monthAgoDay = Calendar.getInstance().apply { time = date; add(Calendar.MONTH, -1) }.get(Calendar.DAY_OF_MONTH)
        val yearAgoDay = Calendar.getInstance().apply { time = date; add(Calendar.YEAR, -1) }.get(Calendar.DAY_OF_MONTH)
        // Dates are not zero padded. On 2024-03-31, position 2 gives start 2024-2-29 and end
        // 2024-3-31. On 15 January it gives the previous year's 12-15.
        when (position) {
            0 -> callBack.onDateChanged(title, "", "")
            1 -> callBack.onDateChanged(title, "$year-$month-$day", "$year-$month-$day")
            2 -> {
                if (month > 1) {
                    callBack.onDateChanged(title, "$year-${month - 1}-$monthAgoDay", "$year-$month-$day")
                } else {
                    callBack.onDateChanged(title, "${year - 1}-12-$monthAgoDay", "$year-$month-$day")
                }
            }
            3 -> callBack.onDateChanged(title, "${year - 1}-$month-$yearAgoDay", "$year-$month-$day")
            else -> callBack.onDateChanged(title, "", "")
        }
    }

    /**
     * Receives the tapped title with the start and end strings. Both are empty for the first row
     * or any unknown index.
     */
    interface ChangeDateType {
        fun onDateChanged(title: String, sTime: String, eTime: String)
    }
}
