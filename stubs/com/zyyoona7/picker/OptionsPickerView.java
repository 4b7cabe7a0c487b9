/*
 * Stand-in for PickerView (com.zyyoona7.picker, not served): up to three wheels side by side, each
 * a NumberPicker showing its items' wheel text. With linkage data the second wheel lists the
 * children of the first wheel's item and the third those of the second's. The look settings are
 * accepted, but the wheels draw in NumberPicker's own style.
 */
package com.zyyoona7.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.zyyoona7.picker.listener.OnOptionsSelectedListener;
import com.zyyoona7.picker.listener.OnPickerScrollStateChangedListener;
import com.zyyoona7.wheel.IWheelEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> extends LinearLayout {
    private final NumberPicker[] wheels = new NumberPicker[3];
    private List<T> data1 = Collections.emptyList();
    private List<List<T>> data2;
    private List<List<List<T>>> data3;
    private OnOptionsSelectedListener<T> selectedListener;
    private OnPickerScrollStateChangedListener scrollStateListener;
    private boolean resetSelectedPosition;

    public OptionsPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < wheels.length; i++) {
            NumberPicker wheel = new NumberPicker(context);
            wheel.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
            wheel.setWrapSelectorWheel(false);
            wheel.setVisibility(GONE);
            final int level = i;
            wheel.setOnValueChangedListener((picker, oldValue, newValue) -> onWheelChanged(level));
            wheel.setOnScrollListener((picker, state) -> {
                if (scrollStateListener != null) {
                    scrollStateListener.onScrollStateChanged(state);
                }
            });
            addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            wheels[i] = wheel;
        }
    }

    /** One wheel of items. */
    public void setData(List<T> data) {
        setLinkageData(data, null, null);
    }

    /** Linked wheels: data2.get(i) are the children of data1.get(i), data3.get(i).get(j) those of data2.get(i).get(j). */
    public void setLinkageData(List<T> data1, List<List<T>> data2, List<List<List<T>>> data3) {
        this.data1 = data1 == null ? Collections.<T>emptyList() : data1;
        this.data2 = data2;
        this.data3 = data3;
        fill(0, this.data1);
        fill(1, items2());
        fill(2, items3());
    }

    private List<T> items2() {
        int i = getOpt1SelectedPosition();
        return data2 == null || i < 0 || i >= data2.size() ? null : data2.get(i);
    }

    private List<T> items3() {
        int i = getOpt1SelectedPosition();
        int j = getOpt2SelectedPosition();
        if (data3 == null || i < 0 || i >= data3.size() || j < 0 || data3.get(i) == null || j >= data3.get(i).size()) {
            return null;
        }
        return data3.get(i).get(j);
    }

    private void onWheelChanged(int level) {
        if (level == 0) {
            fill(1, items2());
        }
        if (level <= 1) {
            fill(2, items3());
        }
        if (selectedListener != null) {
            selectedListener.onOptionsSelected(getOpt1SelectedPosition(), getOpt1SelectedData(),
                    getOpt2SelectedPosition(), getOpt2SelectedData(), getOpt3SelectedPosition(), getOpt3SelectedData());
        }
    }

    private void fill(int level, List<T> items) {
        NumberPicker wheel = wheels[level];
        int keep = resetSelectedPosition ? 0 : wheel.getValue();
        wheel.setDisplayedValues(null);
        if (items == null || items.isEmpty()) {
            wheel.setMinValue(0);
            wheel.setMaxValue(0);
            wheel.setVisibility(level == 0 ? VISIBLE : GONE);
            return;
        }
        List<String> texts = new ArrayList<>();
        for (T item : items) {
            texts.add(item instanceof IWheelEntity ? ((IWheelEntity) item).getWheelText() : String.valueOf(item));
        }
        wheel.setMinValue(0);
        wheel.setMaxValue(items.size() - 1);
        wheel.setDisplayedValues(texts.toArray(new String[0]));
        wheel.setValue(Math.min(keep, items.size() - 1));
        wheel.setVisibility(VISIBLE);
    }

    private T selected(List<T> items, int level) {
        int position = wheels[level].getValue();
        return items == null || position >= items.size() ? null : items.get(position);
    }

    public int getOpt1SelectedPosition() {
        return data1.isEmpty() ? -1 : wheels[0].getValue();
    }

    public T getOpt1SelectedData() {
        return selected(data1, 0);
    }

    public int getOpt2SelectedPosition() {
        return items2() == null || items2().isEmpty() ? -1 : wheels[1].getValue();
    }

    public T getOpt2SelectedData() {
        return selected(items2(), 1);
    }

    public int getOpt3SelectedPosition() {
        return items3() == null || items3().isEmpty() ? -1 : wheels[2].getValue();
    }

    public T getOpt3SelectedData() {
        return selected(items3(), 2);
    }

    public void setOnOptionsSelectedListener(OnOptionsSelectedListener<T> listener) {
        this.selectedListener = listener;
    }

    public void setOnPickerScrollStateChangedListener(OnPickerScrollStateChangedListener listener) {
        this.scrollStateListener = listener;
    }

    /** Whether a wheel goes back to its first item when the wheel before it changes. */
    public void setResetSelectedPosition(boolean reset) {
        this.resetSelectedPosition = reset;
    }

    public void setVisibleItems(int visibleItems) {
    }

    public void setTextSize(float size, boolean isSp) {
    }

    public void setSelectedItemTextSize(float size, boolean isSp) {
    }

    public void setShowDivider(boolean showDivider) {
    }

    public void setDividerColor(int color) {
    }

    public void setSelectedRectColor(int color) {
    }

    public void setNormalItemTextColor(int color) {
    }

    public void setSoundEffect(boolean soundEffect) {
        setSoundEffectsEnabled(soundEffect);
    }
}
