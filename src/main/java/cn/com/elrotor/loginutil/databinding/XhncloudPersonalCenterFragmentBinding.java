/*
 * Holds typed references to the views of the xhncloud_personal_center_fragment layout, one public
 * final field per referenced view. The protected constructor assigns each field once, and fragment
 * code reads them directly afterwards. Most fields have numbered names: imageView1 to imageView24,
 * relativeLayout1 to relativeLayout14, textView1 to textView12 and linearLayout1 to linearLayout7
 * without a 5. A field's name therefore says nothing about its place on screen; its position in
 * the constructor's parameter list is what ties it to a view. The static bind and inflate
 * overloads resolve this layout through ViewDataBinding. Those without a component argument use
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated variants that take one.
 */
package cn.com.elrotor.loginutil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.loginutil.R;

public abstract class XhncloudPersonalCenterFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final RelativeLayout relativeLayout1;

  /**
   * Typed as plain View, so only View methods are available; callers that need a subtype must
   * cast.
   */
  @NonNull
  public final View view;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final RelativeLayout relativeLayout3;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final RelativeLayout relativeLayout4;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final ImageView imageView14;

  @NonNull
  public final ImageView imageView15;

  @NonNull
  public final ImageView imageView16;

  @NonNull
  public final ImageView imageView17;

  @NonNull
  public final ImageView imageView18;

  @NonNull
  public final RelativeLayout relativeLayout5;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final ImageView imageView19;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final RelativeLayout relativeLayout6;

  @NonNull
  public final RelativeLayout relativeLayout7;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final RelativeLayout relativeLayout8;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final ImageView imageView20;

  @NonNull
  public final RelativeLayout relativeLayout9;

  @NonNull
  public final RelativeLayout relativeLayout10;

  @NonNull
  public final RelativeLayout relativeLayout11;

  @NonNull
  public final ImageView imageView21;

  @NonNull
  public final ImageView imageView22;

  /**
   * The only LinearLayout with a descriptive name; it sits between imageView22 and
   * relativeLayout12 in the parameter order.
   */
  @NonNull
  public final LinearLayout levelLayout;

  @NonNull
  public final RelativeLayout relativeLayout12;

  /**
   * The LinearLayout numbering skips 5, so linearLayout6 directly follows linearLayout4 in field
   * and parameter order.
   */
  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final ImageView imageView23;

  @NonNull
  public final RelativeLayout relativeLayout13;

  /**
   * Declared as ViewFlipper, so showNext, showPrevious and setDisplayedChild are available without
   * a cast.
   */
  @NonNull
  public final ViewFlipper viewFlipper;

  @NonNull
  public final ImageView imageView24;

  @NonNull
  public final RelativeLayout relativeLayout14;

  @NonNull
  public final LinearLayout linearLayout7;

  /**
   * Parameters follow the field order one for one. Long runs share a type, such as imageView6 to
   * imageView18 and textView3 to textView12, so swapping two arguments in a caller compiles and
   * silently wires the wrong views. The count and types here must stay in step with the concrete
   * binding's casts. _localFieldCount goes to ViewDataBinding as the number of observable fields
   * it tracks.
   */
  protected XhncloudPersonalCenterFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageView1, RelativeLayout relativeLayout1, View view,
      ImageView imageView2, ImageView imageView3, RelativeLayout relativeLayout2,
      LinearLayout linearLayout1, ImageView imageView4, RelativeLayout relativeLayout3,
      ImageView imageView5, RelativeLayout relativeLayout4, ImageView imageView6,
      ImageView imageView7, ImageView imageView8, ImageView imageView9, ImageView imageView10,
      ImageView imageView11, ImageView imageView12, ImageView imageView13, ImageView imageView14,
      ImageView imageView15, ImageView imageView16, ImageView imageView17, ImageView imageView18,
      RelativeLayout relativeLayout5, LinearLayout linearLayout2, ImageView imageView19,
      TextView textView1, RelativeLayout relativeLayout6, RelativeLayout relativeLayout7,
      LinearLayout linearLayout3, TextView textView2, RelativeLayout relativeLayout8,
      LinearLayout linearLayout4, ImageView imageView20, RelativeLayout relativeLayout9,
      RelativeLayout relativeLayout10, RelativeLayout relativeLayout11, ImageView imageView21,
      ImageView imageView22, LinearLayout levelLayout, RelativeLayout relativeLayout12,
      LinearLayout linearLayout6, TextView textView3, TextView textView4, TextView textView5,
      TextView textView6, TextView textView7, TextView textView8, TextView textView9,
      TextView textView10, TextView textView11, TextView textView12, ImageView imageView23,
      RelativeLayout relativeLayout13, ViewFlipper viewFlipper, ImageView imageView24,
      RelativeLayout relativeLayout14, LinearLayout linearLayout7) {
    // Must come first so that ViewDataBinding holds the component and root before any field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView1 = imageView1;
    this.relativeLayout1 = relativeLayout1;
    this.view = view;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.relativeLayout2 = relativeLayout2;
    this.linearLayout1 = linearLayout1;
    this.imageView4 = imageView4;
    this.relativeLayout3 = relativeLayout3;
    this.imageView5 = imageView5;
    this.relativeLayout4 = relativeLayout4;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.imageView9 = imageView9;
    this.imageView10 = imageView10;
    this.imageView11 = imageView11;
    this.imageView12 = imageView12;
    this.imageView13 = imageView13;
    this.imageView14 = imageView14;
    this.imageView15 = imageView15;
    this.imageView16 = imageView16;
    this.imageView17 = imageView17;
    this.imageView18 = imageView18;
    this.relativeLayout5 = relativeLayout5;
    this.linearLayout2 = linearLayout2;
    this.imageView19 = imageView19;
    this.textView1 = textView1;
    this.relativeLayout6 = relativeLayout6;
    this.relativeLayout7 = relativeLayout7;
    this.linearLayout3 = linearLayout3;
    this.textView2 = textView2;
    this.relativeLayout8 = relativeLayout8;
    this.linearLayout4 = linearLayout4;
    this.imageView20 = imageView20;
    this.relativeLayout9 = relativeLayout9;
    this.relativeLayout10 = relativeLayout10;
    this.relativeLayout11 = relativeLayout11;
    this.imageView21 = imageView21;
    this.imageView22 = imageView22;
    this.levelLayout = levelLayout;
    this.relativeLayout12 = relativeLayout12;
    this.linearLayout6 = linearLayout6;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.imageView23 = imageView23;
    this.relativeLayout13 = relativeLayout13;
    this.viewFlipper = viewFlipper;
    this.imageView24 = imageView24;
    this.relativeLayout14 = relativeLayout14;
    this.linearLayout7 = linearLayout7;
  }

  /**
   * Attaches to a view tree already inflated from this layout, using the default component.
   */
  public static XhncloudPersonalCenterFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XhncloudPersonalCenterFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id argument ties the lookup to xhncloud_personal_center_fragment, and the cast to
    // this type depends on it.
    return (XhncloudPersonalCenterFragmentBinding)bind(component, view, R.layout.xhncloud_personal_center_fragment);
  }

  @NonNull
  public static XhncloudPersonalCenterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the XML root's layout parameters are not resolved against a
    // container, and the caller must add the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XhncloudPersonalCenterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters; with true, the inflated tree
    // is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XhncloudPersonalCenterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload that names a parent ends here, handing the inflater, layout id,
    // parent, attach flag and component to inflateInternal.
    return (XhncloudPersonalCenterFragmentBinding)inflateInternal(inflater, R.layout.xhncloud_personal_center_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static XhncloudPersonalCenterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the four-argument overload with root null and attachToRoot false.
    return (XhncloudPersonalCenterFragmentBinding)inflateInternal(inflater, R.layout.xhncloud_personal_center_fragment, null, false, component);
  }
}
