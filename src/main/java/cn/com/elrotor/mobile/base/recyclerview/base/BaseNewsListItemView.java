/*
 * Adds nothing but a one-argument Context constructor to BaseViewImpl and carries its type
 * parameters B and M; being abstract, it is used only through subclasses.
 */
package cn.com.elrotor.mobile.base.recyclerview.base;

import android.content.Context;

import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.base.customview.BaseViewImpl;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;

/**
 * A list row drawn from its layout through data binding (see BaseViewImpl), made by an adapter
 * in code.
 */
public abstract class BaseNewsListItemView<B extends ViewDataBinding, M extends BaseViewModel> extends BaseViewImpl<B, M> {

    public BaseNewsListItemView(Context context) {
        super(context);
    }
}
