/*
 * Stand-in for PickerView (com.zyyoona7.picker, not served): told when a wheel starts or stops
 * scrolling (0: idle).
 */
package com.zyyoona7.picker.listener;

public interface OnPickerScrollStateChangedListener {
    void onScrollStateChanged(int state);
}
