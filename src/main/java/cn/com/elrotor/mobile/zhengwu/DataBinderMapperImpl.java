/*
 * Maps this module's ten layout resources to their data-binding classes and translates between
 * layout ids, view tags and binding variable names. getDataBinder first turns a resource id into a
 * local number from 1 to 10 through INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the root view
 * carries the matching tag string before it builds the binding. getLayoutId runs the other way,
 * from a tag to a resource id, through InnerLayoutIdLookup, and convertBrIdToString names numeric
 * variable ids. The same ten layouts appear in both tables and in the switch, so adding or
 * renaming one layout means editing all three places.
 */
package cn.com.elrotor.mobile.zhengwu;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.zhengwu.databinding.FragmentLifeServiceHomeBindingImpl;
import cn.com.elrotor.mobile.zhengwu.databinding.FragmentServiceHomeBindingImpl;
import cn.com.elrotor.mobile.zhengwu.databinding.ItemZhengwuHuifuListBindingImpl;
import cn.com.elrotor.mobile.zhengwu.databinding.PublishLayoutActivityBindingImpl;
import cn.com.elrotor.mobile.zhengwu.databinding.WenzhengBanshiListItemBindingImpl;
import cn.com.elrotor.mobile.zhengwu.databinding.WenzhengListItemBaseBindingImpl;
import cn.com.elrotor.mobile.zhengwu.databinding.WenzhengLiuyanListItemBindingImpl;
import cn.com.elrotor.mobile.zhengwu.databinding.WenzhengTougaoItemBindingImpl;
import cn.com.elrotor.mobile.zhengwu.databinding.WzAppentranceItemBindingImpl;
import cn.com.elrotor.mobile.zhengwu.databinding.WzListItemBaseBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 is kept
   * to mean "not a layout of this module".
   */
  private static final int LAYOUT_FRAGMENTLIFESERVICEHOME = 1;

  private static final int LAYOUT_FRAGMENTSERVICEHOME = 2;

  private static final int LAYOUT_ITEMZHENGWUHUIFULIST = 3;

  private static final int LAYOUT_PUBLISHLAYOUTACTIVITY = 4;

  private static final int LAYOUT_WENZHENGBANSHILISTITEM = 5;

  private static final int LAYOUT_WENZHENGLISTITEMBASE = 6;

  private static final int LAYOUT_WENZHENGLIUYANLISTITEM = 7;

  private static final int LAYOUT_WENZHENGTOUGAOITEM = 8;

  private static final int LAYOUT_WZAPPENTRANCEITEM = 9;

  private static final int LAYOUT_WZLISTITEMBASE = 10;

  /**
   * Keys are R.layout resource ids and values are the local numbers used as case labels; for
   * example, R.layout.fragment_service_home maps to 2, which selects the
   * FragmentServiceHomeBindingImpl branch.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_life_service_home, LAYOUT_FRAGMENTLIFESERVICEHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_service_home, LAYOUT_FRAGMENTSERVICEHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_zhengwu_huifu_list, LAYOUT_ITEMZHENGWUHUIFULIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.publish_layout_activity, LAYOUT_PUBLISHLAYOUTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wenzheng_banshi_list_item, LAYOUT_WENZHENGBANSHILISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wenzheng_list_item_base, LAYOUT_WENZHENGLISTITEMBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wenzheng_liuyan_list_item, LAYOUT_WENZHENGLIUYANLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wenzheng_tougao_item, LAYOUT_WENZHENGTOUGAOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wz_appentrance_item, LAYOUT_WZAPPENTRANCEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wz_list_item_base, LAYOUT_WZLISTITEMBASE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id from another module finds no entry and yields 0, so the method skips the switch and
    // returns null, leaving that id to the mappers returned by collectDependencies.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view has no tag is an error, not a miss, so this throws instead
      // of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTLIFESERVICEHOME: {
          // The tag must equal the literal exactly, and the literal is the same key stored for
          // this layout in InnerLayoutIdLookup; any other tag throws IllegalArgumentException, and
          // the message includes the value it received.
          if ("layout/fragment_life_service_home_0".equals(tag)) {
            return new FragmentLifeServiceHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_life_service_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSERVICEHOME: {
          if ("layout/fragment_service_home_0".equals(tag)) {
            return new FragmentServiceHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_service_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMZHENGWUHUIFULIST: {
          if ("layout/item_zhengwu_huifu_list_0".equals(tag)) {
            return new ItemZhengwuHuifuListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_zhengwu_huifu_list is invalid. Received: " + tag);
        }
        case  LAYOUT_PUBLISHLAYOUTACTIVITY: {
          if ("layout/publish_layout_activity_0".equals(tag)) {
            return new PublishLayoutActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for publish_layout_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_WENZHENGBANSHILISTITEM: {
          if ("layout/wenzheng_banshi_list_item_0".equals(tag)) {
            return new WenzhengBanshiListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wenzheng_banshi_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_WENZHENGLISTITEMBASE: {
          if ("layout/wenzheng_list_item_base_0".equals(tag)) {
            return new WenzhengListItemBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wenzheng_list_item_base is invalid. Received: " + tag);
        }
        case  LAYOUT_WENZHENGLIUYANLISTITEM: {
          if ("layout/wenzheng_liuyan_list_item_0".equals(tag)) {
            return new WenzhengLiuyanListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wenzheng_liuyan_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_WENZHENGTOUGAOITEM: {
          if ("layout/wenzheng_tougao_item_0".equals(tag)) {
            return new WenzhengTougaoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wenzheng_tougao_item is invalid. Received: " + tag);
        }
        case  LAYOUT_WZAPPENTRANCEITEM: {
          if ("layout/wz_appentrance_item_0".equals(tag)) {
            return new WzAppentranceItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wz_appentrance_item is invalid. Received: " + tag);
        }
        case  LAYOUT_WZLISTITEMBASE: {
          if ("layout/wz_list_item_base_0".equals(tag)) {
            return new WzListItemBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wz_list_item_base is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from INTERNAL_LAYOUT_ID_LOOKUP, since every known case
    // either returns a binding or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read out of
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, even when the array holds several root views.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    // Every array that passes the checks ends here, because the switch has no cases; a known
    // layout whose first view has no tag still throws above.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map, and 0 is the "unknown layout" value.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // An unknown tag gives a null Integer, which maps to 0 rather than being unboxed into a
    // NullPointerException; "layout/wz_list_item_base_0", for example, returns
    // R.layout.wz_list_item_base.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids absent from InnerBrLookup, so 2 gives "viewModel" but 3
    // gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The four mappers returned here are those of the modules whose layouts and variables this one
    // depends on; the capacity of 4 matches the number added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.com.elrotor.mobile.base.DataBinderMapperImpl());
    result.add(new cn.com.elrotor.mobile.common.DataBinderMapperImpl());
    result.add(new com.evnedor.wxhn.newslist.DataBinderMapperImpl());
    return result;
  }

  /**
   * Numeric binding variable ids to their names, with 0 reserved for "_all"; the class is
   * initialized the first time convertBrIdToString reads sKeys.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "commonBottomViewModel");
      sKeys.put(2, "viewModel");
    }
  }

  /**
   * Tag strings to R.layout ids, used only by getLayoutId; each key must match the tag literal
   * checked in the corresponding getDataBinder case.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

    static {
      sKeys.put("layout/fragment_life_service_home_0", R.layout.fragment_life_service_home);
      sKeys.put("layout/fragment_service_home_0", R.layout.fragment_service_home);
      sKeys.put("layout/item_zhengwu_huifu_list_0", R.layout.item_zhengwu_huifu_list);
      sKeys.put("layout/publish_layout_activity_0", R.layout.publish_layout_activity);
      sKeys.put("layout/wenzheng_banshi_list_item_0", R.layout.wenzheng_banshi_list_item);
      sKeys.put("layout/wenzheng_list_item_base_0", R.layout.wenzheng_list_item_base);
      sKeys.put("layout/wenzheng_liuyan_list_item_0", R.layout.wenzheng_liuyan_list_item);
      sKeys.put("layout/wenzheng_tougao_item_0", R.layout.wenzheng_tougao_item);
      sKeys.put("layout/wz_appentrance_item_0", R.layout.wz_appentrance_item);
      sKeys.put("layout/wz_list_item_base_0", R.layout.wz_list_item_base);
    }
  }
}
