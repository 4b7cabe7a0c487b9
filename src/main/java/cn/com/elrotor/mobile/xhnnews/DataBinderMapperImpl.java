/*
 * Tells the data binding library which binding class belongs to each of this module's four
 * layouts. getDataBinder turns a layout resource id into a small local id, checks that the root
 * view carries the expected layout tag and builds the matching binding. getLayoutId maps such a
 * tag back to the layout id, and convertBrIdToString maps variable ids to names.
 * collectDependencies returns the base adapters mapper for the library to consult as well.
 */
package cn.com.elrotor.mobile.xhnnews;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnnews.databinding.ActivityDingyueSearchBindingImpl;
import cn.com.elrotor.mobile.xhnnews.databinding.ActivityRecommendedVideosBindingImpl;
import cn.com.elrotor.mobile.xhnnews.databinding.ActivitySecondaryColumnBindingImpl;
import cn.com.elrotor.mobile.xhnnews.databinding.TitleGridViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can mean
   * "not a layout of this module".
   */
  private static final int LAYOUT_ACTIVITYDINGYUESEARCH = 1;

  private static final int LAYOUT_TITLEGRIDVIEW = 2;

  private static final int LAYOUT_ACTIVITYSECONDARYCOLUMN = 3;

  private static final int LAYOUT_ACTIVITYRECOMMENDEDVIDEOS = 4;

  /**
   * Maps layout resource ids to local ids. Adding a layout needs an entry here, a case in
   * getDataBinder and a tag in InnerLayoutIdLookup.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dingyue_search, LAYOUT_ACTIVITYDINGYUESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.title_grid_view, LAYOUT_TITLEGRIDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_secondary_column, LAYOUT_ACTIVITYSECONDARYCOLUMN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recommended_videos, LAYOUT_ACTIVITYRECOMMENDEDVIDEOS);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A layout id from another module gives 0, skips every check and ends in null.
    if (localizedLayoutId > 0) {
      // A known layout whose root carries no tag is an error, not a miss.
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case LAYOUT_ACTIVITYDINGYUESEARCH:
          // Only the exact tag of the _0 root is accepted; any other tag for a known layout throws
          // instead of falling through to null.
          if ("layout/activity_dingyue_search_0".equals(tag)) {
            return new ActivityDingyueSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dingyue_search is invalid. Received: " + tag);
        case LAYOUT_TITLEGRIDVIEW:
          if ("layout/title_grid_view_0".equals(tag)) {
            return new TitleGridViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for title_grid_view is invalid. Received: " + tag);
        case LAYOUT_ACTIVITYSECONDARYCOLUMN:
          if ("layout/activity_secondary_column_0".equals(tag)) {
            return new ActivitySecondaryColumnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_secondary_column is invalid. Received: " + tag);
        case LAYOUT_ACTIVITYRECOMMENDEDVIDEOS:
          if ("layout/activity_recommended_videos_0".equals(tag)) {
            return new ActivityRecommendedVideosBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recommended_videos is invalid. Received: " + tag);
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null at once. For these layouts the rest of this overload also
    // ends in null after the tag check, whatever the tag is.
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null or unknown tags give 0; for example, a tag outside the four keys yields a null Integer
    // and so 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for ids not in InnerBrLookup; for example, 1 gives viewModel and 2 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Must stay in step with the constants in BR; as a nested class it is set up only when first
   * used.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/activity_dingyue_search_0", R.layout.activity_dingyue_search);
      sKeys.put("layout/title_grid_view_0", R.layout.title_grid_view);
      sKeys.put("layout/activity_secondary_column_0", R.layout.activity_secondary_column);
      sKeys.put("layout/activity_recommended_videos_0", R.layout.activity_recommended_videos);
    }
  }
}
