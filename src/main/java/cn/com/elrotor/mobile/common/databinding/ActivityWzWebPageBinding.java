/*
 * Abstract binding type for the activity_wz_web_page layout; ActivityWzWebPageBindingImpl supplies
 * the view lookup and the dirty-flag rebind logic.
 */
package cn.com.elrotor.mobile.common.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of R.layout.activity_wz_web_page; the layout has no bound views or variables.
 */
public abstract class ActivityWzWebPageBinding extends ViewDataBinding {
  protected ActivityWzWebPageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
