package cn.com.elrotor.mobile.base.recyclerview.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.customview.IActionListener;
import cn.com.elrotor.mobile.base.customview.IView;

/**
 * 列表项视图：用数据绑定显示项的 ViewModel，点击交给 onRootClick
 *
 * @param <B>  项布局的绑定
 * @param <VM> 项的 ViewModel
 */
public abstract class BaseNewsListItemView<B extends ViewDataBinding, VM extends BaseViewModel> extends LinearLayout implements IView<VM> {
    protected B dataBinding;
    /**
     * 最近一次显示的 ViewModel
     */
    protected VM viewModel;

    public BaseNewsListItemView(Context context) {
        super(context);
        dataBinding = DataBindingUtil.inflate(LayoutInflater.from(context), setViewLayoutId(), this, true);
        setOnClickListener(this::onRootClick);
    }

    public abstract int setViewLayoutId();

    public abstract void setDataToView(VM viewModel);

    public abstract void onRootClick(View view);

    @Override
    public void setData(VM data) {
        viewModel = data;
        setDataToView(data);
        dataBinding.executePendingBindings();
    }

    @Override
    public void setActionListener(IActionListener listener) {
    }

    @Override
    public void setStyle(int style) {
    }
}
