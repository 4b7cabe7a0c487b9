/*
 * Typed handle on the latest feedback screen that exposes the back button, the complaint button,
 * the list and its refresh container as final fields set once at construction. An instance comes
 * from inflate, which builds the layout, or from bind, which wraps a view already inflated from
 * it. Both short forms fall back to the default binding component from DataBindingUtil. The
 * concrete subclass finds the views and passes them to the constructor in its parameter order.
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
 * Binding for activity_latest_feedback (最新反馈): back, complaint button and the list.
 */
public abstract class ActivityLatestFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView complaintButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The four views must come in this order, which is the order in which the subclass casts its
   * slots; the local field count is passed through unchanged.
   */
  protected ActivityLatestFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton,
      TextView complaintButton,
      RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.complaintButton = complaintButton;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static ActivityLatestFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards to the four-argument form with the default component, so both overloads inflate the
    // same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLatestFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLatestFeedbackBinding>inflateInternal(inflater, R.layout.activity_latest_feedback, root, attachToRoot, component);
  }

  public static ActivityLatestFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLatestFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view should come from the activity_latest_feedback
    // layout.
    return (ActivityLatestFeedbackBinding)bind(component, view, R.layout.activity_latest_feedback);
  }
}
