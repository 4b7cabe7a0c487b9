/*
 * Shows a bottom-sheet dialog with a single-wheel picker of realms and reports the chosen item to
 * a listener the caller supplies. newInstance stores a city id in the arguments, and onAttach
 * copies it into cityId. onActivityCreated then observes RealmDataUtil.realmList and starts a
 * keyword load with that id. Each load result replaces the picker's data. OK forwards the current
 * selection and dismisses; Cancel only dismisses.
 */
package cn.com.elrotor.mobile.xiangwen.common.selectview.realm;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.elrotor.mobile.xiangwen.R;

import com.zyyoona7.dialog.impl.EasyDialog;
import com.zyyoona7.picker.OptionsPickerView;
import com.zyyoona7.picker.listener.OnOptionsSelectedListener;

import java.util.ArrayList;

public class RealmPickerDialogFragment extends EasyDialog {

    private OptionsPickerView<RealmEntity> picker;

    private OnOptionsSelectedListener<RealmEntity> listener;

    /**
     * Stays empty when there are no arguments or the "cid" key is missing, and is then passed
     * unchanged as the search keyword.
     */
    private String cityId = "";

    public RealmPickerDialogFragment() {
        setContentView(R.layout.dialog_realm_picker).setGravity(Gravity.BOTTOM).setWidth(WindowManager.LayoutParams.MATCH_PARENT);
    }

    private void updatePickerData(ArrayList<RealmEntity> realmList) {
        picker.setData(realmList);
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    /**
     * With no listener set, this only dismisses. Values for the second and third wheels are passed
     * exactly as the picker reports them.
     */
    private void onOkClick(View view) {
        if (null != listener) {
            listener.onOptionsSelected(picker.getOpt1SelectedPosition(), picker.getOpt1SelectedData(), picker.getOpt2SelectedPosition(), picker.getOpt2SelectedData(), picker.getOpt3SelectedPosition(), picker.getOpt3SelectedData());
        }
        dismiss();
    }

    public static RealmPickerDialogFragment newInstance(String cityId) {

        Bundle args = new Bundle();
        // This key must match the one read in onAttach.
        args.putString("cid", cityId);
        RealmPickerDialogFragment fragment = new RealmPickerDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public RealmPickerDialogFragment setOptionsSelectedListener(OnOptionsSelectedListener<RealmEntity> listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null) {
            // The observer is bound to the host activity's lifecycle, not this dialog's, so it
            // stays registered after dismissal until the activity is destroyed.
            RealmDataUtil.realmList.observe(getActivity(), realmEntities -> {
                updatePickerData(realmEntities);
            });
        }
        // Runs after onAttach has filled cityId. Results land in the shared realmList, so every
        // observing picker receives the list for the latest keyword.
        RealmDataUtil.loadWithKeyword(cityId);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (getArguments() != null) {
            cityId = getArguments().getString("cid", "");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The picker must exist before onActivityCreated, because load results call
        // updatePickerData on it.
        picker = view.findViewById(R.id.opv_city);

        picker.setTextSize(15, true);
        picker.setVisibleItems(7);
        picker.setResetSelectedPosition(true);
        picker.setShowDivider(true);
        picker.setDividerColor(Color.parseColor("#E8E8E8"));
        picker.setSelectedRectColor(Color.parseColor("#D3D3D3"));
        picker.setNormalItemTextColor(Color.parseColor("#808080"));
        picker.setSelectedItemTextSize(18, true);
        picker.setSoundEffect(true);

        Button btnCancel = view.findViewById(R.id.btn_cancel);
        Button btnOk = view.findViewById(R.id.btn_ok);

        btnCancel.setOnClickListener(v -> onCancelClick(v));
        btnOk.setOnClickListener(v -> onOkClick(v));

        picker.setOnOptionsSelectedListener((options1Index, options1Data, options2Index, options2Data, options3Index, options3Data) -> {
        });

        // Confirm is only enabled while the wheels are idle
        picker.setOnPickerScrollStateChangedListener(state ->
                btnOk.setEnabled(state == 0)
        );
    }
}
