/*
 * Shows a tappable row labelled by the styled `title` attribute that opens a realm picker dialog.
 * When the user makes a choice, the label is replaced with the chosen realm's name in the
 * highlight colour. The chosen entity's string id is parsed to an Int and passed to the registered
 * RealmCallBack, if there is one. Unlike the region and city rows, this row has no location icon
 * and starts no data reload.
 */
package cn.com.elrotor.mobile.xiangwen.common.selectview.realm

import android.annotation.SuppressLint
import android.content.Context
import android.content.Context.LAYOUT_INFLATER_SERVICE
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cn.com.elrotor.mobile.xiangwen.R
import com.zyyoona7.picker.listener.OnOptionsSelectedListener

/**
 * 投诉领域选择
 */
class ComplaintRealmSelectView @JvmOverloads
@SuppressLint("CustomViewStyleable", "Recycle")
constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attributeSet, defStyleAttr) {
    private var title: String=""
    private var callBack: RealmCallBack? = null

    private lateinit var titleView: TextView

    // Receives the parsed realm id. It is registered through setComplaintRealmCallBack, and a
    // choice made before registration is not reported.
    interface RealmCallBack{
        fun  onRealmSelected(id : Int)
    }

    init {
        val ty = context.obtainStyledAttributes(
            attributeSet,
            R.styleable.xw_complaint_type,
            defStyleAttr,
            0
        )
        val inflater = context.getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.item_complaint_type_select_layout, this, false)
        title = ty.getString(R.styleable.xw_complaint_type_title) ?: ""
        view.findViewById<TextView>(R.id.tvTitle).text = title
        titleView = view.findViewById(R.id.tvTitle)
        view.setOnClickListener {
            val dialog =
                RealmPickerDialogFragment.newInstance("")
                    .setOptionsSelectedListener(object : OnOptionsSelectedListener<RealmEntity> {
                        override fun onOptionsSelected(
                            options1: Int,
                            option1Data: RealmEntity?,
                            options2: Int,
                            option2Data: RealmEntity?,
                            options3: Int,
                            option3Data: RealmEntity?
                        ) {
                            // A null first-wheel value leaves the row unchanged. Integer.parseInt
                            // throws NumberFormatException if the id is not a decimal integer; for
                            // example, "12" gives 12.
                            if (option1Data != null) {
                                titleView.text = option1Data.name
                                titleView.setTextColor(Color.parseColor("#0294E4"))
                                callBack?.onRealmSelected(Integer.parseInt(option1Data.id))
                            }
                        }
                    })
            // The view's context must be an AppCompatActivity for this cast to succeed.
            dialog.show((context as AppCompatActivity).supportFragmentManager)
        }
        this.addView(view)
    }

    fun setComplaintRealmCallBack(callBack: RealmCallBack) {
        this.callBack = callBack
    }
}
