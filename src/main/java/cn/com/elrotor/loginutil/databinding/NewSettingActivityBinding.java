/*
 * Holds typed references to the views of the new_setting_activity layout, so screen code reads
 * rows, titles and switches as fields instead of looking them up by id. A subclass such as
 * NewSettingActivityBindingImpl finds the views and passes them to the protected constructor,
 * which assigns each final field once. Every static bind and inflate overload ends in
 * ViewDataBinding's bind or inflateInternal with R.layout.new_setting_activity. The overloads
 * without a component argument fill in DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated ones that take one.
 */
package cn.com.elrotor.loginutil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.loginutil.R;

import com.kyleduo.switchbutton.SwitchButton;

public abstract class NewSettingActivityBinding extends ViewDataBinding {
  @NonNull
  public final TextView aboutUsItemTitle;

  @NonNull
  public final LinearLayout aboutUsLayout;

  @NonNull
  public final TextView agreementItemTitle;

  @NonNull
  public final LinearLayout agreementLayout;

  @NonNull
  public final LinearLayout announcerContentLayout;

  @NonNull
  public final TextView announcerItemTitle;

  @NonNull
  public final TextView autoUpdateItemTitle;

  @NonNull
  public final LinearLayout autoUpdateLayout;

  /**
   * Filled from the view with id auto_update_switch_btn; the cloud switches and pushSwitchButton
   * follow the same _switch_btn id pattern.
   */
  @NonNull
  public final SwitchButton autoUpdateSwitchButton;

  @NonNull
  public final LinearLayout clearCacheContentLayout;

  @NonNull
  public final TextView clearCacheItemTitle;

  @NonNull
  public final TextView cloudAutoUpdateItemTitle;

  @NonNull
  public final LinearLayout cloudAutoUpdateLayout;

  @NonNull
  public final SwitchButton cloudAutoUpdateSwitchButton;

  @NonNull
  public final LinearLayout cloudClearCacheContentLayout;

  @NonNull
  public final TextView cloudClearCacheItemTitle;

  @NonNull
  public final TextView cloudFontSizeItemContent;

  @NonNull
  public final TextView cloudFontSizeItemTitle;

  @NonNull
  public final LinearLayout cloudFontSizeLayout;

  @NonNull
  public final TextView cloudPushItemTitle;

  @NonNull
  public final LinearLayout cloudPushLayout;

  @NonNull
  public final SwitchButton cloudPushSwitchButton;

  @NonNull
  public final TextView cloudSettingItemCache;

  @NonNull
  public final TextView cloudVersionItemTitle;

  @NonNull
  public final LinearLayout cloudVersionLayout;

  @NonNull
  public final TextView cloudVideoSettingItemTitle;

  @NonNull
  public final LinearLayout cloudVideoSettingLayout;

  @NonNull
  public final TextView copyrightItemTitle;

  @NonNull
  public final LinearLayout copyrightLayout;

  /**
   * Its view id is im_announcer_right_arrow, which does not match this field name, so search by
   * that id when editing the layout.
   */
  @NonNull
  public final ImageView announcerArrowIcon;

  /**
   * Backed by the view with id main_vf, which is slot 1 in the concrete binding.
   */
  @NonNull
  public final ViewFlipper mainViewFlipper;

  @NonNull
  public final TextView privacyItemTitle;

  @NonNull
  public final LinearLayout privacyLayout;

  @NonNull
  public final TextView pushItemTitle;

  @NonNull
  public final LinearLayout pushLayout;

  @NonNull
  public final SwitchButton pushSwitchButton;

  /**
   * The layout's root view itself, taken from binding slot 0; the concrete binding's id table has
   * no entry for it.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView settingItemCache;

  /**
   * Declared as plain View, so only View methods are available without a cast; its id is
   * under_view.
   */
  @NonNull
  public final View underView;

  @NonNull
  public final TextView versionItemTitle;

  @NonNull
  public final LinearLayout versionLayout;

  @NonNull
  public final TextView videoSettingItemTitle;

  @NonNull
  public final LinearLayout videoSettingLayout;

  /**
   * Parameters follow the field order, and the concrete binding passes its casts in exactly this
   * sequence. Many neighbours share a type (TextView, LinearLayout), so a reordering still
   * compiles but silently wires the wrong views. _localFieldCount is the number of observable
   * fields ViewDataBinding tracks; the concrete binding passes 0.
   */
  protected NewSettingActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView aboutUsItemTitle, LinearLayout aboutUsLayout, TextView agreementItemTitle,
      LinearLayout agreementLayout, LinearLayout announcerContentLayout,
      TextView announcerItemTitle, TextView autoUpdateItemTitle, LinearLayout autoUpdateLayout,
      SwitchButton autoUpdateSwitchButton, LinearLayout clearCacheContentLayout,
      TextView clearCacheItemTitle, TextView cloudAutoUpdateItemTitle,
      LinearLayout cloudAutoUpdateLayout, SwitchButton cloudAutoUpdateSwitchButton,
      LinearLayout cloudClearCacheContentLayout, TextView cloudClearCacheItemTitle,
      TextView cloudFontSizeItemContent, TextView cloudFontSizeItemTitle,
      LinearLayout cloudFontSizeLayout, TextView cloudPushItemTitle, LinearLayout cloudPushLayout,
      SwitchButton cloudPushSwitchButton, TextView cloudSettingItemCache,
      TextView cloudVersionItemTitle, LinearLayout cloudVersionLayout,
      TextView cloudVideoSettingItemTitle, LinearLayout cloudVideoSettingLayout,
      TextView copyrightItemTitle, LinearLayout copyrightLayout, ImageView announcerArrowIcon,
      ViewFlipper mainViewFlipper, TextView privacyItemTitle, LinearLayout privacyLayout,
      TextView pushItemTitle, LinearLayout pushLayout, SwitchButton pushSwitchButton,
      LinearLayout rootLayout, TextView settingItemCache, View underView,
      TextView versionItemTitle, LinearLayout versionLayout, TextView videoSettingItemTitle,
      LinearLayout videoSettingLayout) {
    // Must run first, as Java requires, so that ViewDataBinding records the component and root
    // before the fields are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutUsItemTitle = aboutUsItemTitle;
    this.aboutUsLayout = aboutUsLayout;
    this.agreementItemTitle = agreementItemTitle;
    this.agreementLayout = agreementLayout;
    this.announcerContentLayout = announcerContentLayout;
    this.announcerItemTitle = announcerItemTitle;
    this.autoUpdateItemTitle = autoUpdateItemTitle;
    this.autoUpdateLayout = autoUpdateLayout;
    this.autoUpdateSwitchButton = autoUpdateSwitchButton;
    this.clearCacheContentLayout = clearCacheContentLayout;
    this.clearCacheItemTitle = clearCacheItemTitle;
    this.cloudAutoUpdateItemTitle = cloudAutoUpdateItemTitle;
    this.cloudAutoUpdateLayout = cloudAutoUpdateLayout;
    this.cloudAutoUpdateSwitchButton = cloudAutoUpdateSwitchButton;
    this.cloudClearCacheContentLayout = cloudClearCacheContentLayout;
    this.cloudClearCacheItemTitle = cloudClearCacheItemTitle;
    this.cloudFontSizeItemContent = cloudFontSizeItemContent;
    this.cloudFontSizeItemTitle = cloudFontSizeItemTitle;
    this.cloudFontSizeLayout = cloudFontSizeLayout;
    this.cloudPushItemTitle = cloudPushItemTitle;
    this.cloudPushLayout = cloudPushLayout;
    this.cloudPushSwitchButton = cloudPushSwitchButton;
    this.cloudSettingItemCache = cloudSettingItemCache;
    this.cloudVersionItemTitle = cloudVersionItemTitle;
    this.cloudVersionLayout = cloudVersionLayout;
    this.cloudVideoSettingItemTitle = cloudVideoSettingItemTitle;
    this.cloudVideoSettingLayout = cloudVideoSettingLayout;
    this.copyrightItemTitle = copyrightItemTitle;
    this.copyrightLayout = copyrightLayout;
    this.announcerArrowIcon = announcerArrowIcon;
    this.mainViewFlipper = mainViewFlipper;
    this.privacyItemTitle = privacyItemTitle;
    this.privacyLayout = privacyLayout;
    this.pushItemTitle = pushItemTitle;
    this.pushLayout = pushLayout;
    this.pushSwitchButton = pushSwitchButton;
    this.rootLayout = rootLayout;
    this.settingItemCache = settingItemCache;
    this.underView = underView;
    this.versionItemTitle = versionItemTitle;
    this.versionLayout = versionLayout;
    this.videoSettingItemTitle = videoSettingItemTitle;
    this.videoSettingLayout = videoSettingLayout;
  }

  /**
   * Wraps a view tree that is already inflated, whose root came from new_setting_activity, using
   * the default component.
   */
  public static NewSettingActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewSettingActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id argument ties the lookup to new_setting_activity, and the cast to this type
    // relies on it.
    return (NewSettingActivityBinding)bind(component, view, R.layout.new_setting_activity);
  }

  @NonNull
  public static NewSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the XML root's layout parameters are not resolved against a
    // container; the caller attaches the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NewSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent and the attach flag go to the inflater unchanged. With attachToRoot true the tree
    // is added to root; with false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The common end point of the inflate overloads that name a parent.
    return (NewSettingActivityBinding)inflateInternal(inflater, R.layout.new_setting_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static NewSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the four-argument overload with root null and attachToRoot false.
    return (NewSettingActivityBinding)inflateInternal(inflater, R.layout.new_setting_activity, null, false, component);
  }
}
