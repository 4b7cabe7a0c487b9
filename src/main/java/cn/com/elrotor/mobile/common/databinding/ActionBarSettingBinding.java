/*
 * Abstract binding type for the action_bar_setting layout; ActionBarSettingBindingImpl supplies
 * the view lookup and the dirty-flag rebind logic.
 */
package cn.com.elrotor.mobile.common.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of R.layout.action_bar_setting; the layout has no bound views or variables.
 */
public abstract class ActionBarSettingBinding extends ViewDataBinding {
  protected ActionBarSettingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
