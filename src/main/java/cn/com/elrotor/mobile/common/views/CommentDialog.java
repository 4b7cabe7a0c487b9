/*
 * A DialogFragment that lets the user write a comment of up to 500 characters and hands it to an
 * ICommentCallback when publish is tapped. A factory method sets the callback and hint; onCreate
 * opens the "commentContent" preferences, and onCreateView builds the views through initViews,
 * which restores the draft, attaches the TextWatcher and brings up the keyboard after a short
 * delay. While the user types, the watcher rejects some two-character insertions and recolours the
 * character count. onDestroy writes the current text back as the draft and calls the callback's
 * dismiss; clearContent wipes the stored draft and the field.
 */
package cn.com.elrotor.mobile.common.views;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import cn.com.elrotor.mobile.base.R;
import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader;
import cn.com.elrotor.mobile.base.util.Logcat;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.autoservice.umeng.IUmengService;
import cn.com.elrotor.mobile.common.utils.ICommentCallback;
import cn.com.elrotor.mobile.emojilibrary.emojiutils.EmojiWidget;

/**
 * Bottom-anchored comment input dialog with emoji panel, 500-character count and draft persistence
 * in SharedPreferences. The non-default constructors keep the callback in a field, not in
 * arguments, so it is lost if the system recreates the fragment; a recreated dialog closes, and its
 * draft comes back the next time the user writes.
 */
@SuppressLint("ValidFragment")
public class CommentDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Passed to EmojiWidget together with handler; the handler acts only on messages whose what
     * equals this value.
     */
    private final static int EMOJI_REQUEST_CODE = 0xc1;
    private SharedPreferences.Editor editor;
    private TextView countText;
    /**
     * Holds the draft read in initViews, the text submitted in onClick and the text saved in
     * onDestroy.
     */
    private String content;
    private SharedPreferences preferences;
    private LinearLayout emojiLayout;

    private EditText contentEditText;
    /**
     * Shown as the field hint when not empty; otherwise a default hint is used.
     */
    private String hint;
    private EmojiWidget emojiWidget;
    /**
     * Snapshot of the text before the current edit, used to undo a rejected insertion.
     */
    private String lastContent;
    /**
     * Set before the watcher's own setText so that the nested change is neither snapshotted nor
     * checked; the nested onTextChanged clears it again.
     */
    private boolean ignoreChange;

    public CommentDialog() {
    }

    /**
     * Each use checks this for null, so analytics events are skipped when no service was loaded.
     */
    private final IUmengService umengService = VocServiceLoader.load(IUmengService.class);

    // 监听，不允许插入其他表情
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (!ignoreChange)
                lastContent = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            if (!ignoreChange) {
                // Only an insertion of exactly two chars is checked, e.g. a surrogate pair: both
                // its code units lie in 0xD800–0xDFFF, outside every range of isXmlChar, so
                // containsXmlChars returns false and the text is reverted. Insertions of one char
                // or of three or more pass unchecked.
                if (count == 2) {
                    String string = s.toString().substring(start, start + 2);
                    if (!containsXmlChars(string)) {
                        ignoreChange = true;
                        contentEditText.setText(lastContent);
                        contentEditText.invalidate();
                        // The cursor is moved to the end only when the restored text has two or
                        // more chars.
                        if (contentEditText.getText().length() > 1) {
                            Selection.setSelection(contentEditText.getText(),
                                    contentEditText.getText().length());
                        }
                        Toast.makeText(getActivity(), "不支持其他表情输入", Toast.LENGTH_SHORT)
                                .show();
                    }
                }
            } else {
                ignoreChange = false;
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // getActivity is null once the fragment is detached, and the counter is then left
            // alone.
            if (getActivity() != null) {
                int count = contentEditText.getText().length();
                // The count is the raw length: at 500 it stays gray and at 501 it turns red,
                // matching the limit checked in onClick.
                if (count > 500) {
                    countText.setTextColor(getActivity().getResources()
                            .getColor(R.color.red));
                } else {
                    countText.setTextColor(getActivity().getResources()
                            .getColor(R.color.gray));
                }
                countText.setText("" + count);
            }
        }
    };

    /**
     * 将表情面板的消息交给EmojiWidget处理
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == EMOJI_REQUEST_CODE) {
                emojiWidget.handleEmojiMessage(msg);
            }
        }
    };

    /**
     * Returns true if any character of the string is in one of the ranges
     * 0x0, 0x9, 0xA, 0xD, 0x20-0xD7FF, 0xE000-0xFFFD, 0x10000-0x10FFFF
     */
    public static boolean containsXmlChars(String s) {

        if (s.equals("")) {
            return false;
        }

        int length = s.length();

        for (int offset = 0; offset < length; ) {
            // codepoint comes from charAt, so it is never above 0xFFFF; Character.charCount then
            // returns 1 and each char is tested on its own, including each half of a surrogate
            // pair.
            final int codepoint = s.charAt(offset);

            if (isXmlChar((char) codepoint)) {
                return true;
            }

            offset += Character.charCount(codepoint);

        }
        return false;
    }

    private static boolean isXmlChar(char ch) {
        return ch == 0 || (ch == 0x9 || ch == 0xA) || (ch == 0xD || (ch >= 0x20 && ch <= 0xD7FF))
                || (ch >= 0xE000 && ch <= 0xFFFD) || (ch >= 0x10000 && ch <= 0x10FFFF);
    }

    private void hideKeyboard() {
        // 隐藏键盘
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the EditText's window token, which belongs to the dialog window rather than the
        // activity's.
        inputMethodManager.hideSoftInputFromWindow(
                contentEditText.getWindowToken(), 0);
    }

    private void initViews(View view) {
        Button publish = view.findViewById(R.id.btn_ok);
        contentEditText = view.findViewById(R.id.edit_content);
        contentEditText.setFocusable(true);
        contentEditText.requestFocus();
        contentEditText.setFocusableInTouchMode(true);
        publish.setOnClickListener(this);
        ImageView emoji = view.findViewById(R.id.iv_emoji);
        ImageView close = view.findViewById(R.id.iv_close);
        countText = view.findViewById(R.id.text_num);
        emojiLayout = view.findViewById(R.id.ll_emoji);
        emoji.setOnClickListener(this);
        contentEditText.setOnClickListener(this);
        close.setOnClickListener(this);
        if (!TextUtils.isEmpty(hint)) {
            contentEditText.setHint(hint);
        } else {
            contentEditText.setHint("留下你的评论...");
        }
        emojiWidget = new EmojiWidget(view, getActivity(), EMOJI_REQUEST_CODE,
                handler, contentEditText);
        // The saved draft is read into content and placed in the EditText here.
        content = getSavedContent();
        // The watcher is attached before the draft is set, so setText triggers afterTextChanged
        // and the counter starts at the draft's length; a two-char draft also goes through the
        // two-char check.
        contentEditText.addTextChangedListener(textWatcher);
        contentEditText.setText(content);
        contentEditText.setSelection(contentEditText.getText().length());
        // After 100 ms on the main looper, the field's window token is used: if the hide call
        // returns true the keyboard is shown for the field, otherwise toggleSoftInput flips the
        // keyboard state.
        new android.os.Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) contentEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                boolean hidden = inputManager.hideSoftInputFromWindow(contentEditText.getWindowToken(), 0);
                if(hidden){
                    inputManager.showSoftInput(contentEditText,0);
                }else{
                    inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }, 100);
    }


    /**
     * @param callback 点击发表-回调
     */
    public static CommentDialog newInstance(ICommentCallback callback) {
        return new CommentDialog(callback);
    }

    /**
     * @param callback 点击发表-回调
     * @param hint     输入框hint
     */
    public static CommentDialog newInstanceWithHint(ICommentCallback callback, String hint) {
        return new CommentDialog(callback, hint);
    }

    private ICommentCallback callback;

    @SuppressLint("ValidFragment")
    public CommentDialog(ICommentCallback callback) {
        this.callback = callback;
    }

    @SuppressLint("ValidFragment")
    public CommentDialog(ICommentCallback callback, String hint) {
        this.callback = callback;
        this.hint = hint;
    }

    private String getSavedContent() {
        String savedContent = "";
        // preferences is set in onCreate; before that the draft reads as empty.
        if (preferences != null) {
            savedContent = preferences.getString("content", "");
        }
        return savedContent;
    }

    private void saveContent() {
        if (preferences != null) {
            editor = preferences.edit();
            editor.putString("content", content);
            // commit writes synchronously, so the draft is stored before onDestroy returns.
            editor.commit();
        }
    }

    public void clearContent() {
        if (preferences != null) {
            editor = preferences.edit();
            // clear removes every key in the commentContent file, not only the content key.
            editor.clear();
            editor.commit();
        }
        if (contentEditText != null)
            contentEditText.setText("");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_ok) {
            // Text over 500 chars is refused with a toast; otherwise it goes to the callback. The
            // dialog is not dismissed and the draft is not cleared here, and without a callback
            // nothing is sent.
            content = contentEditText.getText().toString();
            if (content.length() > 500) {
                MyToast.show(getActivity(), "请输入500字以内的评论");
            } else {
                Logcat.I("评论内容：" + content);
                if (callback != null) {
                    callback.onCommentSubmitted(content);
                    if (umengService != null)
                        umengService.onEvent("commentpage_publish", umengService.buildEventParams());
                }
            }
        } else if (v.getId() == R.id.iv_emoji) {
            // Each tap hides the keyboard and flips the emoji panel between GONE and VISIBLE; a
            // tap in the field itself closes the panel.
            hideKeyboard();
            if (emojiLayout.getVisibility() == View.GONE) {
                emojiLayout.setVisibility(View.VISIBLE);
            } else {
                emojiLayout.setVisibility(View.GONE);
            }
        } else if (v.getId() == R.id.iv_close) {
            if (umengService != null)
                umengService.onEvent("commentpage_off", umengService.buildEventParams());
            dismiss();
        } else if (v.getId() == R.id.edit_content) {
            emojiLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which happens after onCreate.
        setStyle(STYLE_NO_FRAME, R.style.DialogFragmentStyle);
        preferences = getActivity().getSharedPreferences("commentContent",
                Context.MODE_PRIVATE);
        if (callback == null) {
            // A null callback means the fragment was built through the no-argument constructor,
            // and it closes at once.
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle bundle) {
        // requestWindowFeature has to come before the dialog's content is set, which happens after
        // onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rooView = inflater.inflate(R.layout.dialog_comment, container);
        initViews(rooView);
        return rooView;
    }

    @Override
    public void onDestroy() {
        if (contentEditText != null) {
            // The text at destruction becomes the next draft, whether or not it was published.
            content = contentEditText.getText().toString();
            saveContent();
        }
        if (callback != null) {
            callback.dismiss();
        }
        super.onDestroy();
    }


    @Override
    public void onStart() {
        super.onStart();
        // The attributes are applied after super.onStart, which shows the dialog, making it
        // full-width, content-height and pinned to the bottom edge.
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(layoutParams);
    }


}
