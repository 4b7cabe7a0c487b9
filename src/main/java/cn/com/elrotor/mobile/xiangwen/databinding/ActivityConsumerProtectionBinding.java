/*
 * Typed handle on the consumer protection screen that exposes the back button, the complaint
 * button, the header tabs and their view pager as final fields set once at construction. An
 * instance comes from inflate, which builds the layout, or from bind, which wraps a view already
 * inflated from it. Both short forms use the default binding component from DataBindingUtil unless
 * a component is given. The concrete subclass finds the views and passes them to the constructor
 * in its parameter order.
 */
package cn.com.elrotor.mobile.xiangwen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.mobile.common.actionbar.HeaderTabLayout;
import cn.com.elrotor.mobile.xiangwen.R;

/**
 * Binding for activity_consumer_protection (消费维权): back, complaint button, the tabs and their pages.
 */
public abstract class ActivityConsumerProtectionBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView complaintButton;

  @NonNull
  public final HeaderTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Views must be passed in this order, which matches the slot order the subclass casts from; the
   * local field count goes to the base class untouched.
   */
  protected ActivityConsumerProtectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton,
      TextView complaintButton,
      HeaderTabLayout tabLayout,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.complaintButton = complaintButton;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityConsumerProtectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards to the four-argument form with the default component, so both overloads inflate the
    // same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConsumerProtectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityConsumerProtectionBinding>inflateInternal(inflater, R.layout.activity_consumer_protection, root, attachToRoot, component);
  }

  public static ActivityConsumerProtectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityConsumerProtectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view given should come from the
    // activity_consumer_protection layout.
    return (ActivityConsumerProtectionBinding)bind(component, view, R.layout.activity_consumer_protection);
  }
}
