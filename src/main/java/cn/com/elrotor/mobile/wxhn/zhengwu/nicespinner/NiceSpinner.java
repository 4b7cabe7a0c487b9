/*
 * Spinner, inflated from layout XML, that shows a list of strings through the platform's simple
 * spinner layouts.
 */
package cn.com.elrotor.mobile.wxhn.zhengwu.nicespinner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.List;

/**
 * A drop-down of texts.
 */
public class NiceSpinner extends Spinner {

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each call builds a new ArrayAdapter and replaces whatever adapter was set before.
     */
    public void attachDataSource(List<String> texts) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, texts);
        // The open drop-down uses the dropdown row layout, while the closed spinner uses
        // simple_spinner_item.
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        setAdapter(adapter);
    }
}
