/*
 * Converts this module's layout ids and layout tags into generated ViewDataBinding objects.
 * getDataBinder first maps a resource id through layoutIdMap to a local number from 1 to 21. The
 * matching switch case then checks the root view's tag against the expected "layout/<name>_0"
 * string before it constructs the binding. getLayoutId works the other way, from tag to resource
 * id, through InnerLayoutIdLookup, and convertBrIdToString names BR ids through InnerBrLookup. The
 * two nested holders are static classes, so each table is built only when it is first used. Each
 * layout needs a constant, a layoutIdMap entry, a switch case and a tag entry, and all four must
 * stay in step.
 */
package cn.com.elrotor.mobile.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.common.databinding.ActionBarArBindingImpl;
import cn.com.elrotor.mobile.common.databinding.ActionBarAvatarBindingImpl;
import cn.com.elrotor.mobile.common.databinding.ActionBarBindingImpl;
import cn.com.elrotor.mobile.common.databinding.ActionBarCitySelectBindingImpl;
import cn.com.elrotor.mobile.common.databinding.ActionBarImageLogoBindingImpl;
import cn.com.elrotor.mobile.common.databinding.ActionBarNewspaperBindingImpl;
import cn.com.elrotor.mobile.common.databinding.ActionBarPublishBindingImpl;
import cn.com.elrotor.mobile.common.databinding.ActionBarSearchBindingImpl;
import cn.com.elrotor.mobile.common.databinding.ActionBarSearchLayoutBindingImpl;
import cn.com.elrotor.mobile.common.databinding.ActionBarSettingBindingImpl;
import cn.com.elrotor.mobile.common.databinding.ActionBarSmartlayoutBindingImpl;
import cn.com.elrotor.mobile.common.databinding.ActionBarSmartlayoutXhnBindingImpl;
import cn.com.elrotor.mobile.common.databinding.ActionBarTextLogoBindingImpl;
import cn.com.elrotor.mobile.common.databinding.ActionBarTodaySignBindingImpl;
import cn.com.elrotor.mobile.common.databinding.ActionBarVideoBindingImpl;
import cn.com.elrotor.mobile.common.databinding.ActivityWebPageBindingImpl;
import cn.com.elrotor.mobile.common.databinding.ActivityWzWebPageBindingImpl;
import cn.com.elrotor.mobile.common.databinding.HeaderviewForFragmentBindingImpl;
import cn.com.elrotor.mobile.common.databinding.UiVideoPlayerBindingImpl;
import cn.com.elrotor.mobile.common.databinding.UsergrowToastBindingImpl;
import cn.com.elrotor.mobile.common.databinding.UsergrowTodaySignSuccessBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 21 with no gaps. Zero is left free because SparseIntArray.get returns
   * 0 for an absent key, and getDataBinder reads 0 as not belonging to this module.
   */
  private static final int LAYOUT_ACTION_BAR = 1;

  private static final int LAYOUT_ACTION_BAR_AR = 2;

  private static final int LAYOUT_ACTION_BAR_AVATAR = 3;

  private static final int LAYOUT_ACTION_BAR_CITY_SELECT = 4;

  private static final int LAYOUT_ACTION_BAR_IMAGE_LOGO = 5;

  private static final int LAYOUT_ACTION_BAR_NEWSPAPER = 6;

  private static final int LAYOUT_ACTION_BAR_PUBLISH = 7;

  private static final int LAYOUT_ACTION_BAR_SEARCH = 8;

  private static final int LAYOUT_ACTION_BAR_SEARCH_LAYOUT = 9;

  private static final int LAYOUT_ACTION_BAR_SETTING = 10;

  private static final int LAYOUT_ACTION_BAR_SMARTLAYOUT = 11;

  private static final int LAYOUT_ACTION_BAR_SMARTLAYOUT_XHN = 12;

  private static final int LAYOUT_ACTION_BAR_TEXT_LOGO = 13;

  private static final int LAYOUT_ACTION_BAR_TODAY_SIGN = 14;

  private static final int LAYOUT_ACTION_BAR_VIDEO = 15;

  private static final int LAYOUT_ACTIVITY_WEB_PAGE = 16;

  private static final int LAYOUT_ACTIVITY_WZ_WEB_PAGE = 17;

  private static final int LAYOUT_HEADERVIEW_FOR_FRAGMENT = 18;

  private static final int LAYOUT_UI_VIDEO_PLAYER = 19;

  private static final int LAYOUT_USERGROW_TOAST = 20;

  private static final int LAYOUT_USERGROW_TODAY_SIGN_SUCCESS = 21;

  /**
   * Keyed by R.layout id and valued by the local constants; the capacity of 21 equals the entry
   * count, so the static block fills it without growing.
   */
  private static final SparseIntArray layoutIdMap = new SparseIntArray(21);

  static {
    // Registration order does not matter: SparseIntArray keeps its keys sorted and looks them up
    // by binary search.
    layoutIdMap.put(R.layout.action_bar, LAYOUT_ACTION_BAR);
    layoutIdMap.put(R.layout.action_bar_ar, LAYOUT_ACTION_BAR_AR);
    layoutIdMap.put(R.layout.action_bar_avatar, LAYOUT_ACTION_BAR_AVATAR);
    layoutIdMap.put(R.layout.action_bar_city_select, LAYOUT_ACTION_BAR_CITY_SELECT);
    layoutIdMap.put(R.layout.action_bar_image_logo, LAYOUT_ACTION_BAR_IMAGE_LOGO);
    layoutIdMap.put(R.layout.action_bar_newspaper, LAYOUT_ACTION_BAR_NEWSPAPER);
    layoutIdMap.put(R.layout.action_bar_publish, LAYOUT_ACTION_BAR_PUBLISH);
    layoutIdMap.put(R.layout.action_bar_search, LAYOUT_ACTION_BAR_SEARCH);
    layoutIdMap.put(R.layout.action_bar_search_layout, LAYOUT_ACTION_BAR_SEARCH_LAYOUT);
    layoutIdMap.put(R.layout.action_bar_setting, LAYOUT_ACTION_BAR_SETTING);
    layoutIdMap.put(R.layout.action_bar_smartlayout, LAYOUT_ACTION_BAR_SMARTLAYOUT);
    layoutIdMap.put(R.layout.action_bar_smartlayout_xhn, LAYOUT_ACTION_BAR_SMARTLAYOUT_XHN);
    layoutIdMap.put(R.layout.action_bar_text_logo, LAYOUT_ACTION_BAR_TEXT_LOGO);
    layoutIdMap.put(R.layout.action_bar_today_sign, LAYOUT_ACTION_BAR_TODAY_SIGN);
    layoutIdMap.put(R.layout.action_bar_video, LAYOUT_ACTION_BAR_VIDEO);
    layoutIdMap.put(R.layout.activity_web_page, LAYOUT_ACTIVITY_WEB_PAGE);
    layoutIdMap.put(R.layout.activity_wz_web_page, LAYOUT_ACTIVITY_WZ_WEB_PAGE);
    layoutIdMap.put(R.layout.headerview_for_fragment, LAYOUT_HEADERVIEW_FOR_FRAGMENT);
    layoutIdMap.put(R.layout.ui_video_player, LAYOUT_UI_VIDEO_PLAYER);
    layoutIdMap.put(R.layout.usergrow_toast, LAYOUT_USERGROW_TOAST);
    layoutIdMap.put(R.layout.usergrow_today_sign_success, LAYOUT_USERGROW_TODAY_SIGN_SUCCESS);
  }

  /**
   * Names the two mappers this one depends on, the androidx base adapters mapper and the base
   * package's mapper; each call builds a new list with new instances.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.com.elrotor.mobile.base.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: a layout id that was never put in layoutIdMap, such as one from another module,
    // yields 0, skips the whole block and returns null below.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    // A positive value means the layout belongs to this module; any other value falls straight to
    // the final return.
    if(localizedLayoutId > 0) {
      // A known layout whose root view has no tag is treated as an error, not a miss: it throws
      // instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Every case follows this pattern. The tag must equal the exact "layout/<name>_0" string
        // for its layout; otherwise an IllegalArgumentException names the layout and the tag
        // received. Because equals is called on the literal, a tag that is not a String also fails
        // here.
        case  LAYOUT_ACTION_BAR: {
          if ("layout/action_bar_0".equals(tag)) {
            return new ActionBarBindingImpl(component, view);
          }
          // Example: a view inflated from action_bar but tagged "layout/action_bar_1" reaches this
          // throw.
          throw new IllegalArgumentException("The tag for action_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTION_BAR_AR: {
          if ("layout/action_bar_ar_0".equals(tag)) {
            return new ActionBarArBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for action_bar_ar is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTION_BAR_AVATAR: {
          if ("layout/action_bar_avatar_0".equals(tag)) {
            return new ActionBarAvatarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for action_bar_avatar is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTION_BAR_CITY_SELECT: {
          if ("layout/action_bar_city_select_0".equals(tag)) {
            return new ActionBarCitySelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for action_bar_city_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTION_BAR_IMAGE_LOGO: {
          if ("layout/action_bar_image_logo_0".equals(tag)) {
            return new ActionBarImageLogoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for action_bar_image_logo is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTION_BAR_NEWSPAPER: {
          if ("layout/action_bar_newspaper_0".equals(tag)) {
            return new ActionBarNewspaperBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for action_bar_newspaper is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTION_BAR_PUBLISH: {
          if ("layout/action_bar_publish_0".equals(tag)) {
            return new ActionBarPublishBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for action_bar_publish is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTION_BAR_SEARCH: {
          if ("layout/action_bar_search_0".equals(tag)) {
            return new ActionBarSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for action_bar_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTION_BAR_SEARCH_LAYOUT: {
          if ("layout/action_bar_search_layout_0".equals(tag)) {
            return new ActionBarSearchLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for action_bar_search_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTION_BAR_SETTING: {
          if ("layout/action_bar_setting_0".equals(tag)) {
            return new ActionBarSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for action_bar_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTION_BAR_SMARTLAYOUT: {
          if ("layout/action_bar_smartlayout_0".equals(tag)) {
            return new ActionBarSmartlayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for action_bar_smartlayout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTION_BAR_SMARTLAYOUT_XHN: {
          if ("layout/action_bar_smartlayout_xhn_0".equals(tag)) {
            return new ActionBarSmartlayoutXhnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for action_bar_smartlayout_xhn is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTION_BAR_TEXT_LOGO: {
          if ("layout/action_bar_text_logo_0".equals(tag)) {
            return new ActionBarTextLogoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for action_bar_text_logo is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTION_BAR_TODAY_SIGN: {
          if ("layout/action_bar_today_sign_0".equals(tag)) {
            return new ActionBarTodaySignBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for action_bar_today_sign is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTION_BAR_VIDEO: {
          if ("layout/action_bar_video_0".equals(tag)) {
            return new ActionBarVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for action_bar_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_WEB_PAGE: {
          if ("layout/activity_web_page_0".equals(tag)) {
            return new ActivityWebPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_page is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_WZ_WEB_PAGE: {
          if ("layout/activity_wz_web_page_0".equals(tag)) {
            return new ActivityWzWebPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wz_web_page is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERVIEW_FOR_FRAGMENT: {
          if ("layout/headerview_for_fragment_0".equals(tag)) {
            return new HeaderviewForFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for headerview_for_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_UI_VIDEO_PLAYER: {
          if ("layout/ui_video_player_0".equals(tag)) {
            return new UiVideoPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ui_video_player is invalid. Received: " + tag);
        }
        case  LAYOUT_USERGROW_TOAST: {
          if ("layout/usergrow_toast_0".equals(tag)) {
            return new UsergrowToastBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for usergrow_toast is invalid. Received: " + tag);
        }
        case  LAYOUT_USERGROW_TODAY_SIGN_SUCCESS: {
          if ("layout/usergrow_today_sign_success_0".equals(tag)) {
            return new UsergrowTodaySignSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for usergrow_today_sign_success is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutIdMap had no entry, since each of the 21 local ids either returns or
    // throws inside the switch.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0, which no R.layout id uses, so callers can treat 0
    // as no match.
    if (tag == null) {
      return 0;
    }
    // The Integer is checked for null before unboxing, because HashMap.get returns null for a
    // missing key and unboxing that null would throw a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, and only 0 is registered. For example,
    // BR.VARIABLE_ONE (1) comes back null, while BR.ALL (0) gives "_all".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Multi-view variant: a null or empty array returns null. A known layout id still requires
   * views[0] to carry a tag and throws otherwise. Every path that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other views in the array are not read.
      final Object tag = views[0].getTag();
      // As in the single-view method, a missing tag on a known layout throws rather than returning
      // null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Holder for BR id names, loaded on the first convertBrIdToString call; it holds a single entry,
   * for id 0.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Key 0 is BR.ALL, and "_all" is the name it maps to.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Tag-to-layout table holding the same 21 layouts as layoutIdMap. Each key is the tag that the
   * switch in getDataBinder expects, so the two must match for getLayoutId and getDataBinder to
   * agree.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(21);

    static {
      // Keys follow "layout/" plus the layout name plus "_0", matching the literals compared in
      // getDataBinder.
      sKeys.put("layout/action_bar_0", R.layout.action_bar);
      sKeys.put("layout/action_bar_ar_0", R.layout.action_bar_ar);
      sKeys.put("layout/action_bar_avatar_0", R.layout.action_bar_avatar);
      sKeys.put("layout/action_bar_city_select_0", R.layout.action_bar_city_select);
      sKeys.put("layout/action_bar_image_logo_0", R.layout.action_bar_image_logo);
      sKeys.put("layout/action_bar_newspaper_0", R.layout.action_bar_newspaper);
      sKeys.put("layout/action_bar_publish_0", R.layout.action_bar_publish);
      sKeys.put("layout/action_bar_search_0", R.layout.action_bar_search);
      sKeys.put("layout/action_bar_search_layout_0", R.layout.action_bar_search_layout);
      sKeys.put("layout/action_bar_setting_0", R.layout.action_bar_setting);
      sKeys.put("layout/action_bar_smartlayout_0", R.layout.action_bar_smartlayout);
      sKeys.put("layout/action_bar_smartlayout_xhn_0", R.layout.action_bar_smartlayout_xhn);
      sKeys.put("layout/action_bar_text_logo_0", R.layout.action_bar_text_logo);
      sKeys.put("layout/action_bar_today_sign_0", R.layout.action_bar_today_sign);
      sKeys.put("layout/action_bar_video_0", R.layout.action_bar_video);
      sKeys.put("layout/activity_web_page_0", R.layout.activity_web_page);
      sKeys.put("layout/activity_wz_web_page_0", R.layout.activity_wz_web_page);
      sKeys.put("layout/headerview_for_fragment_0", R.layout.headerview_for_fragment);
      sKeys.put("layout/ui_video_player_0", R.layout.ui_video_player);
      sKeys.put("layout/usergrow_toast_0", R.layout.usergrow_toast);
      sKeys.put("layout/usergrow_today_sign_success_0", R.layout.usergrow_today_sign_success);
    }
  }
}
