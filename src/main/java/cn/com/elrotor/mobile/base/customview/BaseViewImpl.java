/*
 * Base of list item views built on data binding. Every constructor runs init, which inflates the
 * subclass's layout, adds its root as the only child and routes taps to onRootClick.
 */
package cn.com.elrotor.mobile.base.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * A view drawn from its layout through data binding: it inflates setViewLayoutId(), shows the
 * model that setData hands it (setDataToView, with the model kept in viewModel) and passes taps
 * on its layout to onRootClick. It spans the width of its list.
 */
public abstract class BaseViewImpl<B extends ViewDataBinding, M extends BaseViewModel> extends LinearLayout implements IView<M> {
    protected B dataBinding;
    protected M viewModel;

    public BaseViewImpl(Context context) {
        super(context);
        init();
    }

    public BaseViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseViewImpl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // setViewLayoutId is called from the constructor before subclass field initialisers run,
        // so it must return a constant and must not read subclass fields.
        dataBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), setViewLayoutId(), this, false);
        addView(dataBinding.getRoot());
        // The listener sits on this outer layout, so a tap reaches onRootClick only where no child
        // consumes it.
        setOnClickListener(this::onRootClick);
    }

    public abstract int setViewLayoutId();

    public abstract void setDataToView(M data);

    public abstract void onRootClick(View view);

    @Override
    public void setData(M data) {
        viewModel = data;
        setDataToView(data);
        // Applies the bindings now instead of on the next frame, so a reused item does not briefly
        // show its previous data.
        dataBinding.executePendingBindings();
    }

    @Override
    public void setActionListener(IActionListener listener) {
    }

    @Override
    public void setStyle(int style) {
    }
}
