/*
 * Stand-in for WheelView (com.zyyoona7.wheel, not served): an item that a wheel shows by its text.
 */
package com.zyyoona7.wheel;

public interface IWheelEntity {
    String getWheelText();
}
