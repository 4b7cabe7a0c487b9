/*
 * A DialogFragment built in code: a stretching text field beside a send button. newInstance keeps
 * the listener in a field, not in the arguments, so a fragment the system recreates has a null
 * listener and both callbacks are skipped. Sending neither clears nor closes the dialog. The owner
 * calls reset after a send and release when it lets go of the view.
 */
package cn.com.elrotor.mobile.commonutil.widget;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.com.elrotor.mobile.commonutil.util.CommentSubmitListener;

/**
 * The comment box of the older version's screens: a text field and a send button; sending hands
 * the text to the listener, closing tells it too.
 */
public class CommentDialog extends DialogFragment {
    private CommentSubmitListener listener;
    private EditText input;

    public static CommentDialog newInstance(CommentSubmitListener listener) {
        CommentDialog dialog = new CommentDialog();
        dialog.listener = listener;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        input = new EditText(getActivity());
        // Width 0 with weight 1 gives the field all the space the button leaves.
        root.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(getActivity());
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The text goes out as typed, even when empty, so the listener decides what to
                    // do with blank input.
                    listener.onSubmit(input.getText().toString());
                }
            }
        });
        root.addView(send);
        return root;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // super runs first, so the fragment's own dismissal is done before the listener is told.
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismiss();
        }
    }

    /**
     * Empties the text field, after a comment was sent.
     */
    public void reset() {
        if (input != null) {
            // input is null before onCreateView and after release, and then reset does nothing.
            input.setText("");
        }
    }

    /**
     * Lets go of the text field when the screen closes.
     */
    public void release() {
        input = null;
    }
}
