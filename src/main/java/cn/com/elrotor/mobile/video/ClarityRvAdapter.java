/*
 * Shows a list of video definitions as rows of titled text, with one selected row in dark orange
 * and the rest in white. The selection starts on the last item and moves by repainting the two
 * affected rows directly.
 */
package cn.com.elrotor.mobile.video;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.elrotor.mobile.common.beans.VideoPackage;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ClarityRvAdapter extends BaseQuickAdapter<VideoPackage.Video, BaseViewHolder> {

    /**
     * Index of the highlighted row, or -1 for none; an empty list also gives -1 here, since size
     * minus one is -1.
     */
    private int selectedPosition = -1;

    public ClarityRvAdapter(int layoutResId, List<VideoPackage.Video> data) {
        super(layoutResId, data);
        selectedPosition = data.size()-1;//默认选中最后一项
    }


    @Override
    protected void convert(BaseViewHolder helper, VideoPackage.Video item) {
        helper.setText(R.id.tv_title, item.definition_text);


        // Layout position is compared with selectedPosition, so rows rebound after scrolling still
        // show the current selection.
        if (helper.getLayoutPosition() == selectedPosition) {
            helper.setTextColor(R.id.tv_title, ContextCompat.getColor(mContext, R.color.darkorange));
        } else {
            helper.setTextColor(R.id.tv_title, ContextCompat.getColor(mContext, R.color.white));
        }
    }

    /**
     * Paints the new row orange before the old row white, then records the new index. If the same
     * index is chosen again, that row ends up white.
     */
    public void selectClarity(int newPosition) {
        ((TextView)getViewByPosition(newPosition, R.id.tv_title)).setTextColor(ContextCompat.getColor(mContext, R.color.darkorange));
        if (selectedPosition >= 0) {
            ((TextView)getViewByPosition(selectedPosition, R.id.tv_title)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
        }
        selectedPosition = newPosition;
    }


}
