/*
 * ListView adapter for a single-choice list of follow categories, each row being a name with a
 * radio button. selectedPosition holds the chosen row. It changes when a button becomes checked or
 * when setSelectedPosition is called, and it decides which button is checked on every bind.
 */
package cn.com.elrotor.mobile.xhnnews.xhnh.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.xhnh.bean.XhnhFollowTypeBean;

import java.util.List;

public class FoundTuijianAdapter extends BaseAdapter {
	private Activity activity;
	private LayoutInflater inflater;
	/**
	 * Starts at 0, so the first row is checked before the user picks anything. The listener treats
	 * -1 as no selection.
	 */
	public int selectedPosition = 0;// 选中的位置

    private List<XhnhFollowTypeBean.FollowBean> followList;

	public FoundTuijianAdapter(Activity activity,List<XhnhFollowTypeBean.FollowBean> followList ) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
        this.followList = followList;
	}

    /**
     * Replaces the list and redraws. selectedPosition is not reset, so it may point past the end
     * of a shorter list.
     */
    public void setFollowList(List<XhnhFollowTypeBean.FollowBean> followList) {
        this.followList = followList;
        notifyDataSetChanged();
    }

    /**
     * Redraws every row so that only the row at the new position binds as checked.
     */
    public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return followList.size();
	}

	@Override
	public Object getItem(int position) {
		return followList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final Holder holder;
		// Views are inflated once per row view and cached in a Holder through the view tag.
		// Recycled views skip findViewById.
		if (convertView == null) {
			holder = new Holder();
			convertView = inflater.inflate(R.layout.activity_found_tuijian_adapter_item, null);
			holder.checkBox = convertView.findViewById(R.id.activity_found_tuijian_adapter_item_cb);
			holder.nameView = convertView.findViewById(R.id.activity_found_tuijian_adapter_item_name);
			holder.checkBox.setChecked(false);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		holder.nameView.setText(followList.get(position).getTitle());
		// the position doubles as the button id so the previous selection can be found again
		holder.checkBox.setId(position);
		holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton cb, boolean checked) {
				// Only the checked branch writes selectedPosition. Unchecking a button, including
				// setChecked(false) further down, leaves the selection as it is.
				if (checked) {
					if (selectedPosition != -1) {
						// Finds the previously chosen button through the activity by using the
						// position as a view id, then unchecks it so that one button stays
						// checked.
						RadioButton radioButton = activity.findViewById(selectedPosition);
						if (radioButton != null) {
							radioButton.setChecked(false);
						}
					}
					selectedPosition = cb.getId();
				}
			}
		});

		// The listener is attached before these setChecked calls, so a change in checked state
		// here goes through it. CompoundButton notifies only when the state actually changes.
		if (position == selectedPosition) {
			holder.checkBox.setChecked(true);
		} else {
			holder.checkBox.setChecked(false);
		}

		return convertView;
	}

	/**
	 * Caches the name label and radio button of one row view.
	 */
	private class Holder {
		private TextView nameView;
		private RadioButton checkBox;
	}
}
