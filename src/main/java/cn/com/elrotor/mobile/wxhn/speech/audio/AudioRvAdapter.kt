/*
 * This adapter binds TodayNews rows: the title, a circular image with a placeholder, and two
 * highlight views that are toggled when the item's ID equals selectedId. Selection is kept by ID.
 * selectedPosition remembers the last highlighted row so that notifySelectionChanged can redraw
 * the old row and the new one. Callers set the id with setSelectedId and then call
 * notifySelectionChanged.
 */
package cn.com.elrotor.mobile.wxhn.speech.audio

import android.text.TextUtils
import android.widget.ImageView

import cn.com.elrotor.mobile.common.utils.CircleTransform
import cn.com.elrotor.mobile.common.utils.CommonTools
import cn.com.elrotor.mobile.wxhn.speech.audio.bean.TodayNews

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evnedor.wxhn.activity.R

class AudioRvAdapter(layoutResId: Int, data: List<TodayNews>) :
    BaseQuickAdapter<TodayNews, BaseViewHolder>(layoutResId, data) {
    /**
     * The value -1 means no row has been highlighted yet. Positions count data items only, so
     * headerLayoutCount is added when notifying.
     */
    private var selectedPosition: Int = -1
    private var selectedId: String = ""

    private fun findPositionById(id: String): Int {
        for (audioInfo in data) {
            // This returns the index of the first item with a matching ID.
            if (audioInfo.ID == id)  return data.indexOf(audioInfo)
        }
        return -1
    }

    override fun convert(helper: BaseViewHolder, item: TodayNews) {
        helper.setText(R.id.audio_list_title, item.Title)
        CommonTools.loadCircleImage(mContext, item.pic,
            helper.getView<ImageView>(R.id.audio_list_img),
            cn.com.elrotor.loginutil.R.mipmap.icon_audio_rv_img,
            cn.com.elrotor.loginutil.R.mipmap.icon_audio_rv_img, CircleTransform(mContext)
        )

        // An empty selectedId matches nothing, even an item whose ID is empty.
        if (!TextUtils.isEmpty(selectedId) && selectedId == item.ID) {
            helper.setGone(R.id.item_selected_bg, true)
            helper.setGone(R.id.audio_list_playing_bg, true)
        } else {
            helper.setGone(R.id.item_selected_bg, false)
            helper.setGone(R.id.audio_list_playing_bg, false)
        }
    }

    fun getSelectedId(): String {
        return selectedId
    }

    fun notifySelectionChanged() {
        if (selectedPosition >= 0) {
            // The previously highlighted row is redrawn to clear it. For example, position 2 with
            // one header becomes adapter position 3.
            notifyItemChanged(selectedPosition + headerLayoutCount)
        }

        // If the id is not in the current data, such as an empty id, selectedPosition keeps its
        // old value and no new row is redrawn.
        if (findPositionById(selectedId) >= 0) {
            selectedPosition = findPositionById(selectedId)
            notifyItemChanged(selectedPosition + headerLayoutCount)
        }
    }

    // 更新选中项
    fun setSelectedId(id: String) {
        selectedId = id
    }

}
