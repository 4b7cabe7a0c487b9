/*
 * Binds each WitnessManageVideoItem to a recycled row: the title, a cover loaded with Glide, and a
 * check box that writes straight into the item.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.manage.item;

import android.widget.CheckBox;
import android.widget.ImageView;

import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.common.rxbusevent.WitnessManageCheckBoxEvent;
import cn.com.elrotor.mobile.xhnmedia.R;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The rows of the manage list: check box, cover with its play button, title. Checking a row posts
 * a WitnessManageCheckBoxEvent for this tab's status; the play button is an item child click.
 */
public class WitnessManageVideoItemAdapter extends BaseQuickAdapter<WitnessManageVideoItem, BaseViewHolder> {
    private final int status;

    public WitnessManageVideoItemAdapter(int status, List<WitnessManageVideoItem> data) {
        super(R.layout.item_witness_manage_video, data);
        this.status = status;
    }

    @Override
    protected void convert(BaseViewHolder helper, WitnessManageVideoItem item) {
        helper.setText(R.id.tv_item_witness_manage_title, item.witness.title);
        Glide.with(helper.itemView).load(item.witness.picture).into((ImageView) helper.getView(R.id.iv_item_witness_manage_cover));
        CheckBox checkBox = helper.getView(R.id.cb_item_witness_manage);
        // The old listener is removed before the state is set; otherwise a recycled box would
        // write this item's state into the previous item and post a stray event.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(item.checked);
        checkBox.setOnCheckedChangeListener((button, isChecked) -> {
            item.checked = isChecked;
            // The event carries only this tab's status, so a listener can tell which tab changed.
            RxBus.getDefault().post(new WitnessManageCheckBoxEvent(status));
        });
        // Taps on the play button go to the adapter's item child click listener, not to the row
        // click.
        helper.addOnClickListener(R.id.iv_item_witness_manage_play);
    }
}
