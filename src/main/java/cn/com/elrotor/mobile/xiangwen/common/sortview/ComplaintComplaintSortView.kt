/*
 * A title cell that opens a bottom list of three reply states when tapped. Choosing one shows its
 * label in the cell and ends any refresh or load-more on the attached RefreshLayout. It then hands
 * the matching value to the callback. The callback and the refresh layout are both optional, and
 * either may be set at any time before a choice is made.
 */
package cn.com.elrotor.mobile.xiangwen.common.sortview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import cn.com.elrotor.mobile.xiangwen.R
import com.lxj.xpopup.XPopup
import com.scwang.smartrefresh.layout.api.RefreshLayout

/**
 * 投诉回复状态筛选：全部、已回复、未回复，选中后把状态（""、"1"、"0"）交给 SortCallBack
 */
class ComplaintComplaintSortView @JvmOverloads
@SuppressLint("CustomViewStyleable", "Recycle")
constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attributeSet, defStyleAttr) {
    private var callBack: SortCallBack? = null
    private var refreshLayout: RefreshLayout? = null
    private val titleView: TextView

    interface SortCallBack {
        fun onSortSelected(sort: String)
    }

    init {
        // The title attribute supplies both the starting text and the popup heading; if the
        // attribute is missing, both are empty.
        val ty = context.obtainStyledAttributes(attributeSet, R.styleable.xw_complaint_type, defStyleAttr, 0)
        val title = ty.getString(R.styleable.xw_complaint_type_title) ?: ""
        val view = LayoutInflater.from(context).inflate(R.layout.item_complaint_type_select_layout, this, false)
        titleView = view.findViewById(R.id.tvTitle)
        titleView.text = title
        view.setOnClickListener {
            // position indexes SORT_VALUES, so the two arrays must keep the same length and order;
            // picking the second label, for example, sends "1".
            XPopup.Builder(context).asBottomList(title, SORT_NAMES) { position, text ->
                titleView.text = text
                titleView.setTextColor(Color.parseColor("#0294E4"))
                // the list reloads from its first page: a pull or load-more under way ends
                refreshLayout?.finishRefresh()
                refreshLayout?.finishLoadMore()
                callBack?.onSortSelected(SORT_VALUES[position])
            }.show()
        }
        this.addView(view)
    }

    fun setComplaintTypeCallBack(callBack: SortCallBack) {
        this.callBack = callBack
    }

    fun attachRefreshLayout(refreshLayout: RefreshLayout) {
        this.refreshLayout = refreshLayout
    }

    companion object {
        private val SORT_NAMES = arrayOf("全部", "已回复", "未回复")
        private val SORT_VALUES = arrayOf("", "1", "0")
    }
}
