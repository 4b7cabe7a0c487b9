/*
 * Row view that inflates view_left_and_right into itself and pairs a text label with an arrow. The
 * arrow's rotation is animated over DURATION_MS whenever a collapsed or expanded label is set.
 */
package cn.com.elrotor.mobile.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import cn.com.elrotor.mobile.common.R
import kotlinx.android.synthetic.main.view_left_and_right.view.*

/**
 * 类描述   图片箭头反转，文字变化
 */
class LeftAndRightView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {
    // These are the target angles for the arrow. expand() and collapse() swap them, so the
    // direction each label points depends on which of those was called last.
    private var expandedRotation = 180f
    private var collapsedRotation = 0f

    fun setLabelCollapsed(label: String = context.getString(R.string.jx_jump_more1)) {
        val tv: TextView = findViewById(R.id.tv)
        tv.text = label
        ivArrow.animate().rotation(collapsedRotation).setDuration(DURATION_MS).start()
    }
    fun setLabelExpanded(label: String = context.getString(R.string.jx_jump_more2)) {
        val tv: TextView = findViewById(R.id.tv)
        tv.text = label
        ivArrow.animate().rotation(expandedRotation).setDuration(DURATION_MS).start()
    }

    // Swaps the angles and then applies the collapsed label. The arrow turns to 180 while the text
    // still shows the default jx_jump_more1 string.
    fun expand() {
        expandedRotation = 0f
        collapsedRotation = 180f
        setLabelCollapsed()
    }

    fun collapse() {
        expandedRotation = 180f
        collapsedRotation = 0f
        setLabelCollapsed()
    }


    // Changes only the text and leaves the arrow where it is.
    fun setLabel(label: String = context.getString(R.string.jx_jump_more1)) {
        val tv: TextView = findViewById(R.id.tv)
        tv.text = label
    }


    companion object {
        const val DURATION_MS: Long = 300
    }

    init {
        LayoutInflater.from(getContext()).inflate(R.layout.view_left_and_right, this, true)
    }
}
