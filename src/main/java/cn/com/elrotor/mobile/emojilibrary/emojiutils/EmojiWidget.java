/*
 * Fills the ll_emoji panel with one button per emoji tag, in the table's order. A tap only posts a
 * message whose what is the request code and whose obj is the tag. The handler's owner must pass
 * that message to handleEmojiMessage. That method replaces the input box's selection with the tag,
 * shown as its picture.
 */
package cn.com.elrotor.mobile.emojilibrary.emojiutils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.com.elrotor.mobile.base.R;

import java.util.Map;

/**
 * 评论框的表情面板：面板（ll_emoji）上每个表情一个按钮，点中的表情经 handler 发回，插入到输入框的光标处
 */
public class EmojiWidget {
    private final Activity activity;
    private final EditText editText;

    public EmojiWidget(View view, Activity activity, int requestCode, Handler handler, EditText editText) {
        this.activity = activity;
        this.editText = editText;
        LinearLayout panel = view.findViewById(R.id.ll_emoji);
        int size = activity.getResources().getDimensionPixelSize(R.dimen.emoji_button_size);
        for (Map.Entry<String, Integer> emoji : EmojiConversionUtils.INSTANCE.getEmojis().entrySet()) {
            ImageView button = new ImageView(activity);
            button.setImageResource(emoji.getValue());
            button.setContentDescription(emoji.getKey());
            // Runs on the handler's thread later, not inside the click.
            button.setOnClickListener(v -> handler.obtainMessage(requestCode, emoji.getKey()).sendToTarget());
            panel.addView(button, new LinearLayout.LayoutParams(size, size));
        }
    }

    /**
     * 把面板发来的表情插入输入框
     */
    public void handleEmojiMessage(Message msg) {
        String tag = (String) msg.obj;
        Editable text = editText.getText();
        // With no selection these are -1 and are clamped to 0. A selection made backwards has its
        // start after its end, hence min and max: a selection from 8 to 3 replaces 3..8.
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        text.replace(Math.min(start, end), Math.max(start, end), EmojiConversionUtils.INSTANCE.getEmojiSpannable(activity, tag));
    }
}
