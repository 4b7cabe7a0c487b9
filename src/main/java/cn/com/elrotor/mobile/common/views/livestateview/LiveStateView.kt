/*
 * A FrameLayout that inflates item_live_state_view into itself and restyles it from a string
 * live-state code. Callers build it and then call setLiveState. Each call looks up ivState and
 * tvState by id again and sets the background, icon visibility and label together.
 */
package cn.com.elrotor.mobile.common.views.livestateview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import cn.com.elrotor.mobile.common.R

import com.bumptech.glide.Glide

class LiveStateView : FrameLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // Inflating with this as parent but attachToRoot false gives the child this layout's
        // params. addView then attaches it; without that call the view stays empty.
        val view = inflater.inflate(R.layout.item_live_state_view, this, false)
        addView(view)
    }

    fun setLiveState(state: String?) {
        // Only "0", "1" and "2" restyle the view, and only "1" shows the icon, which Glide loads.
        // Null or any other code hides the whole view instead.
        when (state) {
            "0" -> {
                this.setBackgroundResource(R.drawable.bg_live_0)
                findViewById<ImageView>(R.id.ivState).visibility = View.GONE
                findViewById<TextView>(R.id.tvState).text = "直播预告"
            }
            "1" -> {
                this.setBackgroundResource(R.drawable.bg_live_0)
                findViewById<ImageView>(R.id.ivState).visibility = View.VISIBLE
                Glide.with(context).load(R.mipmap.icon_live_playing)
                    .into(findViewById<ImageView>(R.id.ivState))
                findViewById<TextView>(R.id.tvState).text = "直播中"
            }
            "2" -> {
                this.setBackgroundResource(R.drawable.bg_live_1)
                findViewById<ImageView>(R.id.ivState).visibility = View.GONE
                findViewById<TextView>(R.id.tvState).text = "直播回顾"
            }
            else -> visibility = View.GONE
        }
    }
}
