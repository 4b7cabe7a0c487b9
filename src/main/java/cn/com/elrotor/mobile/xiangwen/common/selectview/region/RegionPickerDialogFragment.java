/*
 * Shows a bottom-sheet dialog with a three-level linked picker over the region tree and reports
 * the selection to a listener the caller supplies. onViewCreated sets up the picker and buttons.
 * onActivityCreated then observes RegionDataUtil.cityList and fills the picker from the cached
 * tree if one exists. Otherwise getCities starts a load, and the observer fills the picker when
 * the data arrives. fillCityLevels flattens the tree into the parallel per-level lists that
 * setLinkageData takes.
 */
package cn.com.elrotor.mobile.xiangwen.common.selectview.region;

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
import java.util.List;

public class RegionPickerDialogFragment extends EasyDialog {

    private OptionsPickerView<CityEntity> picker;

    private OnOptionsSelectedListener<CityEntity> listener;

    public RegionPickerDialogFragment() {
        setContentView(R.layout.dialog_city_picker).setGravity(Gravity.BOTTOM).setWidth(WindowManager.LayoutParams.MATCH_PARENT);
    }

    /**
     * Builds all three level lists anew on each call, so a repeated result replaces the picker
     * data rather than adding to it.
     */
    private void updatePickerData(ArrayList<CityEntity> cityList) {

        ArrayList<CityEntity> levelOnes = new ArrayList<>(1);
        ArrayList<List<CityEntity>> levelTwos = new ArrayList<>(1);
        ArrayList<List<List<CityEntity>>> levelThrees = new ArrayList<>(1);
        fillCityLevels(cityList, levelOnes, levelTwos, levelThrees);
        picker.setLinkageData(levelOnes, levelTwos, levelThrees);
    }

    // Splits the nested city tree into the three parallel lists the options picker expects
    public static void fillCityLevels(ArrayList<CityEntity> cityList, List<CityEntity> levelOnes, List<List<CityEntity>> levelTwos, List<List<List<CityEntity>>> levelThrees) {
        // getList on each level-one item must not return null, because it is iterated; level-two
        // getList values are stored as they are. Example: input A, whose children are A1 (children
        // x and y) and A2 (no children), plus B with no children. The result is levelOnes [A, B],
        // levelTwos [[A1, A2], []] and levelThrees [[[x, y], []], []].
        levelOnes.addAll(cityList);

        for (CityEntity levelOne : cityList) {
            // The level-two entries of this level-one item, and the level-three list of each.
            List<CityEntity> levelTwoItems = new ArrayList<>(1);
            List<List<CityEntity>> levelThreeItems = new ArrayList<>(1);
            List<CityEntity> levelTwoArray = levelOne.getList();
            for (CityEntity levelTwo : levelTwoArray) {
                levelTwoItems.add(levelTwo);
                levelThreeItems.add(levelTwo.getList());
            }
            // One entry is added per level-one item, so index i of levelTwos and levelThrees
            // always belongs to levelOnes[i].
            levelTwos.add(levelTwoItems);
            levelThrees.add(levelThreeItems);
        }
    }

    private void onCitiesLoaded(ArrayList<CityEntity> cities) {
        updatePickerData(cities);
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    /**
     * With no listener set, this only dismisses. With one, it reports the position and item of all
     * three wheels.
     */
    private void onOkClick(View view) {
        if (null != listener) {
            listener.onOptionsSelected(picker.getOpt1SelectedPosition(), picker.getOpt1SelectedData(),
                    picker.getOpt2SelectedPosition(), picker.getOpt2SelectedData(),
                    picker.getOpt3SelectedPosition(), picker.getOpt3SelectedData());
        }
        dismiss();
    }

    public static RegionPickerDialogFragment newInstance() {
        Bundle args = new Bundle();
        RegionPickerDialogFragment fragment = new RegionPickerDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public RegionPickerDialogFragment setOptionsSelectedListener(OnOptionsSelectedListener<CityEntity> listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null) {
            // The observer is bound to the host activity's lifecycle, so it outlives this dialog
            // until the activity is destroyed.
            RegionDataUtil.cityList.observe(getActivity(), cityEntities -> {
                onCitiesLoaded(cityEntities);
            });
        }
        // The first getCities call starts a load when the cache is empty. So the second call runs
        // only when cached data exists, and it returns that same list.
        if (RegionDataUtil.getCities().size() > 0) {
            updatePickerData(RegionDataUtil.getCities());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The picker must be set before onActivityCreated, which may fill it at once from the
        // cache.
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
