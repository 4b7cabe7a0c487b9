/*
 * Binding for the fragment_xhn_personal_center layout that exposes its 19 views as final fields.
 * Callers get an instance from an inflate overload or from bind on a view that is already
 * inflated. Every inflate overload ends in ViewDataBinding.inflateInternal with the layout id. The
 * concrete subclass supplies the view references through the protected constructor, and since the
 * layout binds no variables, the class offers only view lookups.
 */
package cn.com.elrotor.loginutil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.mobile.common.views.ScrollDisabledRecyclerView;
import cn.com.elrotor.mobile.common.views.font.FZBYSTextView;

public abstract class FragmentXhnPersonalCenterBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cardTestView;

  @NonNull
  public final ImageView centerHeadImg;

  @NonNull
  public final ScrollDisabledRecyclerView functionRecyclerview;

  @NonNull
  public final LinearLayout jifenLayout;

  @NonNull
  public final FZBYSTextView jifenTv;

  @NonNull
  public final FZBYSTextView loginTishiTv;

  @NonNull
  public final FZBYSTextView messageNum;

  @NonNull
  public final FZBYSTextView messageRedDot;

  @NonNull
  public final LinearLayout myCollectionLayout;

  @NonNull
  public final LinearLayout pcCommentLayout;

  @NonNull
  public final LinearLayout pcMyMessage;

  @NonNull
  public final LinearLayout pcMyMessageLl;

  @NonNull
  public final LinearLayout pcReadHistory;

  @NonNull
  public final FZBYSTextView pcUsername;

  /**
   * The layout's root view, taken by the Impl from slot 0 of the mapped bindings.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ScrollDisabledRecyclerView serviceRecyclerview;

  @NonNull
  public final ViewFlipper signVf;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final View viewShadow;

  /**
   * Each view argument is stored in the field of the same name. Subclasses pass the arguments
   * positionally, so their order must match this list exactly. The Impl passes _localFieldCount as
   * 0 because it watches no observable fields.
   */
  protected FragmentXhnPersonalCenterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout cardTestView, ImageView centerHeadImg,
      ScrollDisabledRecyclerView functionRecyclerview, LinearLayout jifenLayout,
      FZBYSTextView jifenTv, FZBYSTextView loginTishiTv, FZBYSTextView messageNum,
      FZBYSTextView messageRedDot, LinearLayout myCollectionLayout, LinearLayout pcCommentLayout,
      LinearLayout pcMyMessage, LinearLayout pcMyMessageLl, LinearLayout pcReadHistory,
      FZBYSTextView pcUsername, RelativeLayout rootLayout,
      ScrollDisabledRecyclerView serviceRecyclerview, ViewFlipper signVf,
      RelativeLayout topLayout, View viewShadow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardTestView = cardTestView;
    this.centerHeadImg = centerHeadImg;
    this.functionRecyclerview = functionRecyclerview;
    this.jifenLayout = jifenLayout;
    this.jifenTv = jifenTv;
    this.loginTishiTv = loginTishiTv;
    this.messageNum = messageNum;
    this.messageRedDot = messageRedDot;
    this.myCollectionLayout = myCollectionLayout;
    this.pcCommentLayout = pcCommentLayout;
    this.pcMyMessage = pcMyMessage;
    this.pcMyMessageLl = pcMyMessageLl;
    this.pcReadHistory = pcReadHistory;
    this.pcUsername = pcUsername;
    this.rootLayout = rootLayout;
    this.serviceRecyclerview = serviceRecyclerview;
    this.signVf = signVf;
    this.topLayout = topLayout;
    this.viewShadow = viewShadow;
  }

  @NonNull
  public static FragmentXhnPersonalCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default DataBindingComponent through the two-argument overload, which passes a null
    // parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentXhnPersonalCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component on. With attachToRoot true the inflated view is added to root,
    // and in either case root supplies the layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentXhnPersonalCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_xhn_personal_center and lets ViewDataBinding build the binding
    // object registered for that layout id.
    return ViewDataBinding.<FragmentXhnPersonalCenterBinding>inflateInternal(inflater, R.layout.fragment_xhn_personal_center, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentXhnPersonalCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false, so no parent
    // layout params are applied.
    return ViewDataBinding.<FragmentXhnPersonalCenterBinding>inflateInternal(inflater, R.layout.fragment_xhn_personal_center, null, false, component);
  }

  public static FragmentXhnPersonalCenterBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentXhnPersonalCenterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view came from fragment_xhn_personal_center, since ViewDataBinding.bind
    // builds the binding for that layout id.
    return (FragmentXhnPersonalCenterBinding)bind(component, view, R.layout.fragment_xhn_personal_center);
  }
}
