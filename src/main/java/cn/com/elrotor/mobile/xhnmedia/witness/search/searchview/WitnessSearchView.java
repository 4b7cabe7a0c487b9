/*
 * Turns the bar's taps and keyboard action into calls on one ISearchViewCallBack. The back button
 * goes to onBack. The search button and the keyboard's search key both run search, which trims the
 * keyword and shows a toast if it is empty; otherwise it hides the mask and then passes the
 * keyword on.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.search.searchview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.xhnmedia.R;

/**
 * The search bar of the short-video search: the back button, the keyword (et_search) and the
 * search button (or the keyboard's search key). An empty keyword is not searched.
 */
public class WitnessSearchView extends LinearLayout {
    /**
     * Null until setOnClickBack is called; while null, back taps and non-empty searches do
     * nothing.
     */
    private ISearchViewCallBack callBack;
    private final EditText editText;

    public WitnessSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_witness_search, this, true);
        editText = findViewById(R.id.et_search);
        findViewById(R.id.btn_back).setOnClickListener(v -> {
            if (callBack != null) {
                callBack.onBack();
            }
        });
        findViewById(R.id.btn_search).setOnClickListener(v -> search());
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                // Returning true consumes the search action; any other action returns false and
                // keeps the keyboard's default handling.
                return true;
            }
            return false;
        });
    }

    public void setOnClickBack(ISearchViewCallBack callBack) {
        this.callBack = callBack;
    }

    private void search() {
        // Trimming makes a keyword of only spaces count as empty; "  news " is searched as "news".
        String key = editText.getText().toString().trim();
        if (TextUtils.isEmpty(key)) {
            MyToast.show(getContext(), "请输入搜索内容");
            return;
        }
        if (callBack != null) {
            callBack.setMaskHidden(true);
            callBack.onSearch(key);
        }
    }
}
