/*
 * Abstract binding type for the headerview_for_fragment layout; HeaderviewForFragmentBindingImpl
 * supplies the view lookup and the dirty-flag rebind logic.
 */
package cn.com.elrotor.mobile.common.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of R.layout.headerview_for_fragment; the layout has no bound views or variables.
 */
public abstract class HeaderviewForFragmentBinding extends ViewDataBinding {
  protected HeaderviewForFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
