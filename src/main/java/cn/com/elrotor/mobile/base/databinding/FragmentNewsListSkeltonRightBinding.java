/*
 * Abstract binding type for the right skeleton layout of the news list; its constructor hands its
 * arguments unchanged to ViewDataBinding.
 */
package cn.com.elrotor.mobile.base.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the fragment_news_list_skelton_right layout, which binds no views or variables.
 */
public abstract class FragmentNewsListSkeltonRightBinding extends ViewDataBinding {
  protected FragmentNewsListSkeltonRightBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
