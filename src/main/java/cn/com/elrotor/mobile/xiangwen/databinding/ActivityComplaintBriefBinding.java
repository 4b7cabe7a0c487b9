/*
 * Typed handle on the complaint brief screen that exposes the back button, the complaint button,
 * the list and its refresh container as final fields, fixed once at construction. Callers get an
 * instance from inflate, which builds the layout, or from bind, which wraps a view already
 * inflated from that layout. Both short forms use the default binding component from
 * DataBindingUtil unless one is passed in. The concrete subclass finds the views and passes them
 * to the constructor in its parameter order.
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
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.xiangwen.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding for activity_complaint_brief (投诉简报): back, complaint button and the list.
 */
public abstract class ActivityComplaintBriefBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView complaintButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * The four views must arrive in this order, which is the order in which the subclass casts its
   * binding slots; the local field count goes to the base class unchanged.
   */
  protected ActivityComplaintBriefBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton,
      TextView complaintButton,
      RecyclerView recyclerView,
      SmartRefreshLayout smartRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.complaintButton = complaintButton;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @NonNull
  public static ActivityComplaintBriefBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards to the four-argument form with the default component, so both overloads inflate the
    // same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityComplaintBriefBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityComplaintBriefBinding>inflateInternal(inflater, R.layout.activity_complaint_brief, root, attachToRoot, component);
  }

  public static ActivityComplaintBriefBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityComplaintBriefBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view passed in should come from the
    // activity_complaint_brief layout.
    return (ActivityComplaintBriefBinding)bind(component, view, R.layout.activity_complaint_brief);
  }
}
