/*
 * Stand-in for XPopup (com.lxj.xpopup, not served): the base of every popup. The popup is a
 * full-screen layer (shadow-coloured unless hasShadowBg is off) laid over the Activity's decor
 * view, holding a content container into which getImplLayoutId() is inflated, once, before
 * onCreate(). A touch on the layer outside the content dismisses it when dismissOnTouchOutside
 * allows, and so does the back key when dismissOnBackPressed allows. The popup is destroyed
 * (onDestroy()) when its Activity is, or on dismiss when isDestroyOnDismiss is set.
 */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public class BasePopupView extends FrameLayout {
    private static final int SHADOW_COLOR = 0x7F000000;

    public PopupInfo popupInfo = new PopupInfo();
    private final FrameLayout content;
    private boolean created;
    private boolean showing;
    private LifecycleOwner host;
    private LifecycleEventObserver hostObserver;

    public BasePopupView(Context context) {
        super(context);
        content = new FrameLayout(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                int maxWidth = getMaxWidth();
                if (maxWidth > 0 && MeasureSpec.getSize(widthMeasureSpec) > maxWidth) {
                    widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.getMode(widthMeasureSpec));
                }
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        };
        content.setClickable(true);
        addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setFocusableInTouchMode(true);
    }

    /** The popup's own layout, inflated into the content container; 0 for none. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Called once, after the layout is inflated and before the popup first shows. */
    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    protected void onDestroy() {
    }

    /** The widest the content may be, in pixels; 0 for no limit. */
    protected int getMaxWidth() {
        return 0;
    }

    /** The container that holds the popup's content. */
    public View getPopupContentView() {
        return content;
    }

    /** Places the content in the layer before each show; centred unless a subclass says otherwise. */
    protected void initPopupContent() {
    }

    public boolean isShow() {
        return showing;
    }

    /**
     * The popup appears at once, without the library's show animation.
     */
    public BasePopupView show() {
        Activity activity = findActivity(getContext());
        if (showing || activity == null) {
            return this;
        }
        if (!created) {
            if (getImplLayoutId() != 0) {
                LayoutInflater.from(getContext()).inflate(getImplLayoutId(), content, true);
            }
            onCreate();
            created = true;
            if (popupInfo.xPopupCallback != null) {
                popupInfo.xPopupCallback.onCreated(this);
            }
        }
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.beforeShow(this);
        }
        setBackgroundColor(popupInfo.hasShadowBg ? SHADOW_COLOR : Color.TRANSPARENT);
        initPopupContent();
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this);
        showing = true;
        watchHost(activity);
        requestFocus();
        if (popupInfo.autoOpenSoftInput) {
            final EditText editText = findEditText(content);
            if (editText != null) {
                editText.requestFocus();
                editText.post(() -> inputMethodManager().showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT));
            }
        }
        onShow();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onShow(this);
        }
        return this;
    }

    /**
     * The popup is removed at once, without the library's dismiss animation, so onDismiss() and
     * the callback's onDismiss run before dismiss() returns rather than after an animation ends.
     */
    public void dismiss() {
        if (!showing) {
            return;
        }
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.beforeDismiss(this);
        }
        inputMethodManager().hideSoftInputFromWindow(getWindowToken(), 0);
        ((ViewGroup) getParent()).removeView(this);
        showing = false;
        onDismiss();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onDismiss(this);
        }
        if (popupInfo.isDestroyOnDismiss) {
            destroy();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches outside the content reach the layer, which keeps them from the page below.
        if (event.getAction() == MotionEvent.ACTION_UP && popupInfo.dismissOnTouchOutside) {
            dismiss();
        }
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
            return super.dispatchKeyEvent(event);
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            boolean taken = popupInfo.xPopupCallback != null && popupInfo.xPopupCallback.onBackPressed(this);
            if (!taken && popupInfo.dismissOnBackPressed) {
                dismiss();
            }
        }
        return true;
    }

    private void watchHost(Activity activity) {
        if (hostObserver != null || !(activity instanceof LifecycleOwner)) {
            return;
        }
        host = (LifecycleOwner) activity;
        hostObserver = (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                dismiss();
                if (hostObserver != null) {
                    destroy();
                }
            }
        };
        host.getLifecycle().addObserver(hostObserver);
    }

    private void destroy() {
        if (hostObserver != null) {
            host.getLifecycle().removeObserver(hostObserver);
            hostObserver = null;
            host = null;
        }
        onDestroy();
    }

    private InputMethodManager inputMethodManager() {
        return (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
