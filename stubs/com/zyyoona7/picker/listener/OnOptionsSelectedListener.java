/*
 * Stand-in for PickerView (com.zyyoona7.picker, not served): told the position and item of each
 * wheel of an OptionsPickerView (null where the wheel has nothing).
 */
package com.zyyoona7.picker.listener;

public interface OnOptionsSelectedListener<T> {
    void onOptionsSelected(int opt1Pos, T opt1Data, int opt2Pos, T opt2Data, int opt3Pos, T opt3Data);
}
