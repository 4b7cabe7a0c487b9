/*
 * Typed access to the publish_layout_activity screen, with one final field per view that has an
 * id, among them cancel, type and ok controls, a content EditText, a MyGridView for images, a
 * position row and a ViewFlipper. The constructor only stores views the subclass found, and
 * callers reach an instance through inflate for a new tree or bind for an existing view, both
 * keyed by R.layout.publish_layout_activity.
 */
package cn.com.elrotor.mobile.zhengwu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.base.widget.MyGridView;
import cn.com.elrotor.mobile.zhengwu.R;

public abstract class PublishLayoutActivityBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ViewFlipper locationFlipper;

  @NonNull
  public final ImageView cancelImage;

  @NonNull
  public final EditText contentEditText;

  @NonNull
  public final MyGridView imageGrid;

  @NonNull
  public final TextView okText;

  @NonNull
  public final LinearLayout positionLayout;

  @NonNull
  public final TextView positionText;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final LinearLayout topBar;

  /**
   * Views arrive by position; five parameters are TextViews and two are LinearLayouts, so a
   * swapped pair still compiles but puts the wrong view in a field, such as the name text in
   * addressText.
   */
  protected PublishLayoutActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout rootLayout, TextView addressText, TextView nameText,
      ViewFlipper locationFlipper, ImageView cancelImage, EditText contentEditText,
      MyGridView imageGrid, TextView okText, LinearLayout positionLayout, TextView positionText,
      TextView typeText, LinearLayout topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.addressText = addressText;
    this.nameText = nameText;
    this.locationFlipper = locationFlipper;
    this.cancelImage = cancelImage;
    this.contentEditText = contentEditText;
    this.imageGrid = imageGrid;
    this.okText = okText;
    this.positionLayout = positionLayout;
    this.positionText = positionText;
    this.typeText = typeText;
    this.topBar = topBar;
  }

  /**
   * Builds a detached tree with no parent through the default binding component.
   */
  @NonNull
  public static PublishLayoutActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters and the tree is not added to
   * it.
   */
  @NonNull
  public static PublishLayoutActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PublishLayoutActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PublishLayoutActivityBinding>inflateInternal(inflater, R.layout.publish_layout_activity, root, attachToRoot, component);
  }

  /**
   * Equivalent to the four-argument form with a null root and no attaching.
   */
  @NonNull
  @Deprecated
  public static PublishLayoutActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PublishLayoutActivityBinding>inflateInternal(inflater, R.layout.publish_layout_activity, null, false, component);
  }

  /**
   * The view must come from publish_layout_activity, since the next overload casts the result to
   * this type.
   */
  public static PublishLayoutActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PublishLayoutActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (PublishLayoutActivityBinding)bind(component, view, R.layout.publish_layout_activity);
  }
}
