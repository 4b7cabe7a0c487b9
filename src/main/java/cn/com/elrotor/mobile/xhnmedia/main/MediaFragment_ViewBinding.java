/*
 * Binds a MediaFragment to its layout by looking up a tab layout, a view pager and two header
 * views, and assigning them to the fragment's fields. unbind nulls those fields and may run only
 * once per binding.
 */
package cn.com.elrotor.mobile.xhnmedia.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.elrotor.mobile.common.views.smarttablayout.MySmartTabLayout;
import cn.com.elrotor.mobile.xhnmedia.R;

public class MediaFragment_ViewBinding implements Unbinder {
  private MediaFragment target;

  @UiThread
  public MediaFragment_ViewBinding(MediaFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.fragment_media_tabLayout, "field 'mTabLayout'", MySmartTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.fragment_media_viewpager, "field 'mViewPager'", ViewPager.class);
    // The header fields are bound as plain View, so the lookup fails only if the id is absent,
    // never on the view's type.
    target.xhnHead = Utils.findRequiredView(source, R.id.fragment_media_xhn_head, "field 'xhnHead'");
    target.xhncloudHead = Utils.findRequiredView(source, R.id.fragment_media_xhncloud_head, "field 'xhncloudHead'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaFragment target = this.target;
    // Clearing target first turns a repeated unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.xhnHead = null;
    target.xhncloudHead = null;
  }
}
