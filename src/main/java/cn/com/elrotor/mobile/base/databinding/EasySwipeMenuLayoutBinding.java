/*
 * Abstract binding type for the swipe menu layout; its constructor passes its arguments straight
 * to ViewDataBinding.
 */
package cn.com.elrotor.mobile.base.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the easy_swipe_menu_layout layout, which binds no views or variables.
 */
public abstract class EasySwipeMenuLayoutBinding extends ViewDataBinding {
  protected EasySwipeMenuLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
