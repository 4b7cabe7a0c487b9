/*
 * Shows a tappable row labelled by the styled `title` attribute that opens a three-level region
 * picker dialog, where only the third-level selection counts. When the user makes a choice, the
 * row shows that entry's wheelText in the highlight colour, makes the location icon visible, and
 * passes the parsed id to the registered RegionCallBack. The constructor also calls
 * RegionDataUtil.reload() once for each view instance, before adding the inflated row as this
 * frame's only child.
 */
package cn.com.elrotor.mobile.xiangwen.common.selectview.region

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
import com.zyyoona7.picker.listener.OnOptionsSelectedListener

/**
 * 投诉地区选择
 */
class ComplaintRegionSelectView @JvmOverloads
@SuppressLint("CustomViewStyleable", "Recycle")
constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attributeSet, defStyleAttr) {
    private var title: String=""
    private var callBack: RegionCallBack? = null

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
        val view = inflater.inflate(R.layout.item_complaint_type_select_layout, this, false)
        titleView = view.findViewById(R.id.tvTitle)
        locationIcon=view.findViewById(R.id.ivLocation)
        titleView.text = title
        view.setOnClickListener {
            val dialog =
                RegionPickerDialogFragment.newInstance()
                    .setOptionsSelectedListener(object : OnOptionsSelectedListener<CityEntity> {
                        override fun onOptionsSelected(
                            options1: Int,
                            option1Data: CityEntity?,
                            options2: Int,
                            option2Data: CityEntity?,
                            options3: Int,
                            option3Data: CityEntity?
                        ) {
                            // Levels one and two are ignored, and if no third-level entry is
                            // returned, nothing changes. The id string goes through
                            // Integer.parseInt, so a non-numeric id throws NumberFormatException.
                            if (option3Data != null) {
                                titleView.text = option3Data.wheelText
                                titleView.setTextColor(Color.parseColor("#0294E4"))
                                locationIcon.visibility=VISIBLE
                                callBack?.onRegionSelected(Integer.parseInt(option3Data.id))
                            }
                        }
                    })
            // Like the city and realm rows, this needs an AppCompatActivity context.
            dialog.show((context as AppCompatActivity).supportFragmentManager)
        }
        RegionDataUtil.reload()
        this.addView(view)
    }

    fun setComplaintRegionCallBack(callBack: RegionCallBack) {
        this.callBack = callBack
    }

    // ComplainCitySelectView uses this interface too, so both rows report a selection as a single
    // Int id.
    interface RegionCallBack{
        fun onRegionSelected(id : Int)
    }
}
