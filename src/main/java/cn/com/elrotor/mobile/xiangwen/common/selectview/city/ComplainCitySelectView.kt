/*
 * Shows a tappable row whose text starts as the styled `title` attribute. When the user picks an
 * entry in a city picker dialog, the row shows that entry's area name in the highlight colour and
 * makes the location icon visible. The constructor inflates the row, sets its click to open the
 * dialog, calls CityDataUtil.reloadCities() and adds the row as this frame's only child. A
 * selection reports the area id through the RegionCallBack from ComplaintRegionSelectView, so
 * callers can handle this view and the region view the same way.
 */
package cn.com.elrotor.mobile.xiangwen.common.selectview.city

import android.annotation.SuppressLint
import android.content.Context
import android.content.Context.LAYOUT_INFLATER_SERVICE
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cn.com.elrotor.mobile.xiangwen.R
import cn.com.elrotor.mobile.xiangwen.common.selectview.region.ComplaintRegionSelectView
import cn.com.elrotor.mobile.xiangwen.complaint.city.view.CityTypeViewModel
import com.zyyoona7.picker.listener.OnOptionsSelectedListener

/**
 * 投诉部门地区选择
 */
class ComplainCitySelectView @JvmOverloads
@SuppressLint("CustomViewStyleable", "Recycle")
constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attributeSet, defStyleAttr) {
    private var title: String=""
    private var callBack: ComplaintRegionSelectView.RegionCallBack? = null

    private lateinit var titleView: TextView
    private lateinit var locationIcon: View

    init {
        val ty = context.obtainStyledAttributes(
            attributeSet,
            R.styleable.xw_complaint_type,
            defStyleAttr,
            0
        )
        title = ty.getString(R.styleable.xw_complaint_type_title) ?: ""
        val inflater = context.getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The row is inflated with attachToRoot false, so it takes layout params from this frame
        // and is then added by the addView call at the end of init.
        val view = inflater.inflate(R.layout.item_complaint_type_select_layout, this, false)
        titleView = view.findViewById(R.id.tvTitle)
        locationIcon=view.findViewById(R.id.ivLocation)
        titleView.text = title
        view.setOnClickListener {
            val dialog =
                CityPickerDialogFragment
                    .createInstance()
                    .setOnSelectedListener(object : OnOptionsSelectedListener<CityTypeViewModel> {
                        override fun onOptionsSelected(
                            options1: Int,
                            option1Data: CityTypeViewModel?,
                            options2: Int,
                            option2Data: CityTypeViewModel?,
                            options3: Int,
                            option3Data: CityTypeViewModel?
                        ) {
                            // Only the first wheel's value is used. If it is null, the row keeps
                            // its current text and callBack is not called.
                            if (option1Data != null) {
                                titleView.text = option1Data.area_name
                                titleView.setTextColor(Color.parseColor("#0294E4"))
                                locationIcon.visibility=VISIBLE
                                callBack?.onRegionSelected(option1Data.area_id.toInt())
                            }
                        }
                    })
            // The view's context must be an AppCompatActivity, or this cast fails when the row is
            // tapped.
            dialog.show((context as AppCompatActivity).supportFragmentManager)
        }
        CityDataUtil.reloadCities()
        this.addView(view)
    }

    // Gives the row the same selected look as a picker choice, but does not call callBack.
    fun setAreaName(name: String){
        titleView.text = name
        titleView.setTextColor(Color.parseColor("#0294E4"))
        locationIcon.visibility=VISIBLE
    }

    fun setComplaintRegionCallBack(callBack: ComplaintRegionSelectView.RegionCallBack) {
        this.callBack = callBack
    }
}
