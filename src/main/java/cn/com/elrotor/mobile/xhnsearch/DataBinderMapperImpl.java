/*
 * Resolves data-binding classes for this module's two layouts, search_channel_item and
 * wz_list_item_base_for_search. A layout resource id is first mapped to a small internal constant,
 * then the view's tag must equal "layout/<name>_0" before the matching BindingImpl is created.
 * getLayoutId does the reverse lookup from tag string to resource id, convertBrIdToString maps
 * binding variable ids to names, and collectDependencies lists the mappers of the libraries this
 * module builds on so their layouts resolve too.
 */
package cn.com.elrotor.mobile.xhnsearch;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnsearch.databinding.SearchChannelItemBindingImpl;
import cn.com.elrotor.mobile.xhnsearch.databinding.WzListItemBaseForSearchBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  private static final int LAYOUT_SEARCHCHANNELITEM = 1;

  private static final int LAYOUT_WZLISTITEMBASEFORSEARCH = 2;

  /**
   * Translates R.layout ids into the constants above; SparseIntArray.get returns 0 for an unknown
   * id, which the lookups below treat as not handled here.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_channel_item, LAYOUT_SEARCHCHANNELITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wz_list_item_base_for_search, LAYOUT_WZLISTITEMBASEFORSEARCH);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.com.elrotor.mobile.base.DataBinderMapperImpl());
    result.add(new cn.com.elrotor.mobile.common.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A result of 0 means the layout is not one of this module's, so null is returned and the
    // caller can try the dependency mappers.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_SEARCHCHANNELITEM: {
          // A view whose tag does not match throws IllegalArgumentException rather than being
          // bound with a mismatched binding class.
          if("layout/search_channel_item_0".equals(tag)) {
            return new SearchChannelItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_channel_item is invalid. Received: " + tag);
        }
        case  LAYOUT_WZLISTITEMBASEFORSEARCH: {
          if("layout/wz_list_item_base_for_search_0".equals(tag)) {
            return new WzListItemBaseForSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wz_list_item_base_for_search is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null or unknown tag yields 0, the same not-found value that getDataBinder checks for.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Neither layout here is handled in the multi-view form: after checking that the first view
    // carries a tag, this overload returns null for all inputs.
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
  public String convertBrIdToString(int localId) {
    // SparseArray.get yields null for any id other than 0 and 1.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      // Id 0 is the catch-all "_all" entry and id 1 names the viewModel variable.
      sKeys.put(1, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/search_channel_item_0", R.layout.search_channel_item);
      sKeys.put("layout/wz_list_item_base_for_search_0", R.layout.wz_list_item_base_for_search);
    }
  }
}
