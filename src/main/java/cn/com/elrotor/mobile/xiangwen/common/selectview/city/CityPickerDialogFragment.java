/*
 * Bottom dialog that lets the user pick from the cached city list. onViewCreated finds and styles
 * the picker and wires the two buttons. The fragment lifecycle then runs onActivityCreated, which
 * observes CityDataUtil.cityLiveData and fills the picker from the cache when the cache already
 * has entries. Because of this order, the picker field is set before any data reaches it. Confirm
 * hands the three-level selection to the listener set through setOnSelectedListener and then
 * closes the dialog.
 */
package cn.com.elrotor.mobile.xiangwen.common.selectview.city;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.elrotor.mobile.xiangwen.R;
import cn.com.elrotor.mobile.xiangwen.complaint.city.view.CityTypeViewModel;

import com.zyyoona7.dialog.impl.EasyDialog;
import com.zyyoona7.picker.OptionsPickerView;
import com.zyyoona7.picker.listener.OnOptionsSelectedListener;

import java.util.ArrayList;

public class CityPickerDialogFragment extends EasyDialog {
    /**
     * Assigned in onViewCreated. setCityData depends on it, so data must not be set before the
     * view exists.
     */
    private OptionsPickerView<CityTypeViewModel> cityPicker;
    private OnOptionsSelectedListener<CityTypeViewModel> selectListener;

    {
        // 设置 contentView
        setContentView(R.layout.dialog_city_picker)
                .setGravity(Gravity.BOTTOM)// 显示在底部中间
                .setWidth(WindowManager.LayoutParams.MATCH_PARENT); // 水平充满全屏
    }

    private void setCityData(ArrayList<CityTypeViewModel> cities) {
        cityPicker.setData(cities);
    }

    private void onCitiesLoaded(ArrayList<CityTypeViewModel> cities) {
        setCityData(cities);
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onOkClick(View view) {
        // Without a listener, confirm just closes the dialog.
        if(null != selectListener) {
            selectListener.onOptionsSelected(
                    cityPicker.getOpt1SelectedPosition(),
                    cityPicker.getOpt1SelectedData(),
                    cityPicker.getOpt2SelectedPosition(),
                    cityPicker.getOpt2SelectedData(),
                    cityPicker.getOpt3SelectedPosition(),
                    cityPicker.getOpt3SelectedData()
                    );
        }

        // 待选择完成后再关闭
        dismiss();
    }

    /**
     * 创建城市选择对话框
     */
    public static CityPickerDialogFragment createInstance() {
        Bundle bundle = new Bundle();
        CityPickerDialogFragment fragment = new CityPickerDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns this so a caller can chain it after createInstance, as in
     * createInstance().setOnSelectedListener(l).
     */
    public CityPickerDialogFragment setOnSelectedListener(OnOptionsSelectedListener<CityTypeViewModel> listener) {
        this.selectListener = listener;
        return this;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null) {
            // The activity is the lifecycle owner, so updates arrive while the activity is active,
            // and each later load from CityDataUtil refills the picker.
            CityDataUtil.cityLiveData.observe(getActivity(),
                    list -> onCitiesLoaded(list)); }

        // When the cache is empty, this call starts a load and returns an empty list, so the
        // picker stays empty until cityLiveData emits.
        if (CityDataUtil.getCities().size() > 0) {
            setCityData(CityDataUtil.getCities());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        cityPicker = view.findViewById(R.id.opv_city);
        cityPicker.setTextSize(15F, true);//设置正常状态下 options item 的字体大小
        cityPicker.setVisibleItems(7);//设置可见item条目数（必须为奇数）
        cityPicker.setResetSelectedPosition(true);// 滚动时是否重置position的值
        cityPicker.setShowDivider(true);//设置是否显示分割线
        cityPicker.setDividerColor(Color.parseColor("#E8E8E8"));//设置线条颜色
        cityPicker.setSelectedRectColor(Color.parseColor("#D3D3D3"));//设置选中item背景框颜色
        cityPicker.setNormalItemTextColor(Color.parseColor("#808080"));// 正常状态下 options item 的字体颜色
        cityPicker.setSelectedItemTextSize(18F, true);// 设置选中状态下 options item 的字体大小
        cityPicker.setSoundEffect(true);//设置是否打开声音

        Button btnCancel = view.findViewById(R.id.btn_cancel);
        Button btnConfirm = view.findViewById(R.id.btn_ok);
        btnCancel.setOnClickListener(this::onCancelClick);
        btnConfirm.setOnClickListener(this::onOkClick);

        cityPicker.setOnOptionsSelectedListener((opt1Position, opt1Data, opt2Position, opt2Data, opt3Position, opt3Data) -> {
                });

        // 滚动停止后才允许确认
        cityPicker.setOnPickerScrollStateChangedListener(state -> {
            // With confirm disabled during a scroll, onOkClick reads positions only after the
            // wheels have settled.
            btnConfirm.setEnabled(state == 0);
        });
    }
}
