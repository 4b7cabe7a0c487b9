/*
 * Shows the strings in a plain ListView as the dialog's whole content and hands the tapped row's
 * index to the callback. A tap does not close the dialog, so the callback dismisses it if it
 * should close.
 */
package cn.com.elrotor.mobile.commonutil.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.com.elrotor.mobile.commonutil.util.ChoiceCallback;

/**
 * A list of choices; the callback is told the index of the one picked.
 */
public class ChoiceDialog extends Dialog {

    public ChoiceDialog(Context context, String[] items, final ChoiceCallback callback) {
        super(context);
        ListView list = new ListView(context);
        // simple_list_item_1 shows each string as one text row, and positions match the array
        // indexes, so index 0 is items[0].
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The callback is used without a null check, so the constructor must be given one.
                callback.onChoice(position);
            }
        });
        setContentView(list);
    }
}
