/*
 * Receives the zero-based position of the picked row, as ChoiceDialog passes it from its list.
 */
package cn.com.elrotor.mobile.commonutil.util;

/**
 * Told which entry of a ChoiceDialog was picked.
 */
public interface ChoiceCallback {
    void onChoice(int index);
}
