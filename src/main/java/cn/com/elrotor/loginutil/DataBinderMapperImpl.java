/*
 * Maps this module's four data-binding layouts between their resource ids, their root view tags
 * and their binding classes, and lists the mappers of the modules it depends on. getDataBinder
 * turns a resource id into a small local constant through INTERNAL_LAYOUT_ID_LOOKUP, checks the
 * root view's tag and builds the matching binding. getLayoutId goes the other way, from tag to
 * resource id, and convertBrIdToString names binding variables by index. Every table is filled
 * once in a static initializer and only read afterwards.
 */
package cn.com.elrotor.loginutil;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.loginutil.databinding.FragmentXhnPersonalCenterBindingImpl;
import cn.com.elrotor.loginutil.databinding.ItemFunctionviewLayoutBindingImpl;
import cn.com.elrotor.loginutil.databinding.NewSettingActivityBindingImpl;
import cn.com.elrotor.loginutil.databinding.XhncloudPersonalCenterFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_FRAGMENTXHNPERSONALCENTER = 1;

  private static final int LAYOUT_ITEMFUNCTIONVIEWLAYOUT = 2;

  private static final int LAYOUT_NEWSETTINGACTIVITY = 3;

  private static final int LAYOUT_XHNCLOUDPERSONALCENTERFRAGMENT = 4;

  /**
   * Maps resource id to local constant. The constants start at 1 because SparseIntArray.get
   * returns 0 for an id it does not hold, so 0 means the layout does not belong to this module.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_xhn_personal_center, LAYOUT_FRAGMENTXHNPERSONALCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_functionview_layout, LAYOUT_ITEMFUNCTIONVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_setting_activity, LAYOUT_NEWSETTINGACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xhncloud_personal_center_fragment, LAYOUT_XHNCLOUDPERSONALCENTERFRAGMENT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the mappers added. They cover layouts of the base adapters library and
    // the base and common modules, and the data binding framework consults them for ids this
    // mapper does not know.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.com.elrotor.mobile.base.DataBinderMapperImpl());
    result.add(new cn.com.elrotor.mobile.common.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.new_setting_activity gives 3 and reaches its case below. An id from
    // another module gives 0 and falls through to return null, leaving it to the dependency
    // mappers.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is the only way to confirm which layout the view was inflated from, so an untagged
      // view fails here rather than being bound blindly.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTXHNPERSONALCENTER: {
          // The tag must equal this layout's tag string exactly. A view carrying another layout's
          // tag under this id raises IllegalArgumentException instead of being bound to the wrong
          // class.
          if ("layout/fragment_xhn_personal_center_0".equals(tag)) {
            return new FragmentXhnPersonalCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_xhn_personal_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFUNCTIONVIEWLAYOUT: {
          if ("layout/item_functionview_layout_0".equals(tag)) {
            return new ItemFunctionviewLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_functionview_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWSETTINGACTIVITY: {
          if ("layout/new_setting_activity_0".equals(tag)) {
            return new NewSettingActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_setting_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_XHNCLOUDPERSONALCENTERFRAGMENT: {
          if ("layout/xhncloud_personal_center_fragment_0".equals(tag)) {
            return new XhncloudPersonalCenterFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for xhncloud_personal_center_fragment is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checks that the first root view carries a tag when the id is known. Every path then returns
    // null, so no binding is built from several root views here.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Reverses the table in InnerLayoutIdLookup: layout/item_functionview_layout_0 yields
    // R.layout.item_functionview_layout, and a null or unknown tag yields 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only ids 0 and 1 are stored, so SparseArray.get returns null for any other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Nested holder, so its table is built only when it is first read, on the first
   * convertBrIdToString call.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  /**
   * Holder for the tag-to-resource-id table. Java initializes it on the first getLayoutId call
   * with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/fragment_xhn_personal_center_0", R.layout.fragment_xhn_personal_center);
      sKeys.put("layout/item_functionview_layout_0", R.layout.item_functionview_layout);
      sKeys.put("layout/new_setting_activity_0", R.layout.new_setting_activity);
      sKeys.put("layout/xhncloud_personal_center_fragment_0", R.layout.xhncloud_personal_center_fragment);
    }
  }
}
