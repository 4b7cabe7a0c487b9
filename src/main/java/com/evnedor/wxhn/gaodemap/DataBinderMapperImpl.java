/*
 * Maps this module's layout resource ids to the binding classes that wrap them. getDataBinder
 * first turns a layout id into a small local number through INTERNAL_LAYOUT_ID_LOOKUP. It then
 * checks the root view's tag against the tag expected for that layout before it builds the
 * binding. getLayoutId goes the other way, from a tag to a layout id, and collectDependencies
 * names the mappers of the libraries this module builds on.
 */
package com.evnedor.wxhn.gaodemap;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnedor.wxhn.gaodemap.databinding.ActivityPoiListBinding;
import com.evnedor.wxhn.gaodemap.databinding.FragmentPoiListBinding;
import com.evnedor.wxhn.gaodemap.databinding.RecyclerviewItemPoiBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The gaodemap module's layouts and their binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * the layout is not one of this module's.
   */
  private static final int LAYOUT_ACTIVITYPOILIST = 1;

  private static final int LAYOUT_FRAGMENTPOILIST = 2;

  private static final int LAYOUT_RECYCLERVIEWITEMPOI = 3;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  private static final HashMap<String, Integer> LAYOUT_IDS_BY_TAG = new HashMap<String, Integer>(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_poi_list, LAYOUT_ACTIVITYPOILIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_poi_list, LAYOUT_FRAGMENTPOILIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recyclerview_item_poi, LAYOUT_RECYCLERVIEWITEMPOI);
    LAYOUT_IDS_BY_TAG.put("layout/activity_poi_list_0", R.layout.activity_poi_list);
    LAYOUT_IDS_BY_TAG.put("layout/fragment_poi_list_0", R.layout.fragment_poi_list);
    LAYOUT_IDS_BY_TAG.put("layout/recyclerview_item_poi_0", R.layout.recyclerview_item_poi);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: a layout id from another module is absent, so get yields 0, the if is skipped and
    // null is returned.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view without a tag cannot be matched to a layout, so it is rejected with an exception
      // instead of being bound.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case LAYOUT_ACTIVITYPOILIST:
          // The tag must match exactly. A root whose tag belongs to another layout but is passed
          // with this id throws instead of falling through to the next case.
          if ("layout/activity_poi_list_0".equals(tag)) {
            return new ActivityPoiListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_poi_list is invalid. Received: " + tag);
        case LAYOUT_FRAGMENTPOILIST:
          if ("layout/fragment_poi_list_0".equals(tag)) {
            return new FragmentPoiListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_poi_list is invalid. Received: " + tag);
        case LAYOUT_RECYCLERVIEWITEMPOI:
          if ("layout/recyclerview_item_poi_0".equals(tag)) {
            return new RecyclerviewItemPoiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recyclerview_item_poi is invalid. Received: " + tag);
      }
    }
    return null;
  }

  /**
   * Returns null for every array of views, whatever the layout id.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0, the same marker the lookup above uses for an absent
    // layout.
    Integer layoutId = tag == null ? null : LAYOUT_IDS_BY_TAG.get(tag);
    return layoutId == null ? 0 : layoutId;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Any id other than item and _all yields null.
    return localId == BR.item ? "item" : localId == BR._all ? "_all" : null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.com.elrotor.mobile.base.DataBinderMapperImpl());
    return result;
  }
}
