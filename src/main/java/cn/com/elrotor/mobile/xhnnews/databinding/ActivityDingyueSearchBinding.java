/*
 * Binding for the activity_dingyue_search layout, holding its back image, indexable list, search
 * view and result container as final fields. Callers get an instance either by inflating the
 * layout or by binding a view already inflated from it. The overloads without a component argument
 * pass DataBindingUtil's default component to the deprecated ones, which hand the layout id to
 * ViewDataBinding. The constructor only stores views that the binding machinery has already
 * located.
 */
package cn.com.elrotor.mobile.xhnnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnnews.R;

import me.yokeyword.indexablerv.IndexableLayout;

public abstract class ActivityDingyueSearchBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImage;

  @NonNull
  public final IndexableLayout indexableList;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final LinearLayout resultContainer;

  /**
   * _localFieldCount is passed up to ViewDataBinding, which uses it to size the slots for observed
   * fields.
   */
  protected ActivityDingyueSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImage, IndexableLayout indexableList, SearchView searchView,
      LinearLayout resultContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.indexableList = indexableList;
    this.searchView = searchView;
    this.resultContainer = resultContainer;
  }

  @NonNull
  public static ActivityDingyueSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDingyueSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the returned binding's root view stays detached and
    // gets no layout parameters from a parent.
    return ViewDataBinding.<ActivityDingyueSearchBinding>inflateInternal(inflater, R.layout.activity_dingyue_search, null, false, component);
  }

  @NonNull
  public static ActivityDingyueSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDingyueSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDingyueSearchBinding>inflateInternal(inflater, R.layout.activity_dingyue_search, root, attachToRoot, component);
  }

  public static ActivityDingyueSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDingyueSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from activity_dingyue_search.
    return (ActivityDingyueSearchBinding)bind(component, view, R.layout.activity_dingyue_search);
  }
}
