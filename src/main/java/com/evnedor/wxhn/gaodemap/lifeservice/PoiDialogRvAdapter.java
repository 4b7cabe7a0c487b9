/*
 * Fills each list row with a string and hides the row's divider on the last row, so no line is
 * drawn below the final entry.
 */
package com.evnedor.wxhn.gaodemap.lifeservice;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evnedor.wxhn.gaodemap.R;

import java.util.List;

public class PoiDialogRvAdapter extends BaseQuickAdapter<String, com.chad.library.adapter.base.BaseViewHolder> {

    public PoiDialogRvAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_tell,item);
        // With three items, position 2 equals size - 1, so setGone(..., false) hides view_line
        // there; every other row shows it.
        if (helper.getLayoutPosition()==mData.size()-1){
            helper.setGone(R.id.view_line,false);
        }else{
            helper.setGone(R.id.view_line,true);
        }
    }
}
