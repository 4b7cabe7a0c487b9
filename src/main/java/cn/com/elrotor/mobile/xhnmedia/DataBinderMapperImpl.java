/*
 * Turns a view's tag and layout id into the binding class for one of six xhnmedia layouts, and
 * turns tags and variable numbers back into layout ids and names. LAYOUT_IDS_BY_TAG is the single
 * table behind both the layout-id check in getDataBinder and the lookup in getLayoutId.
 * collectDependencies names two more mappers for layouts and variables this one does not hold.
 */
package cn.com.elrotor.mobile.xhnmedia;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import cn.com.elrotor.mobile.xhnmedia.databinding.ActivityWitnessSearchBinding;
import cn.com.elrotor.mobile.xhnmedia.databinding.FragmentWitnessHomeBinding;
import cn.com.elrotor.mobile.xhnmedia.databinding.FragmentWitnessManageVideoListBinding;
import cn.com.elrotor.mobile.xhnmedia.databinding.FragmentWitnessPersonalHomeBinding;
import cn.com.elrotor.mobile.xhnmedia.databinding.ListItemWitnessVideoBindingImpl;
import cn.com.elrotor.mobile.xhnmedia.databinding.WitnessDetailViewV2BindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The xhnmedia module's layouts and their binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Holds six tag-to-layout entries and is sized 6 to match; a new layout needs both a put here
   * and a branch in getDataBinder.
   */
  private static final HashMap<String, Integer> LAYOUT_IDS_BY_TAG = new HashMap<String, Integer>(6);

  static {
    LAYOUT_IDS_BY_TAG.put("layout/activity_witness_search_0", R.layout.activity_witness_search);
    LAYOUT_IDS_BY_TAG.put("layout/fragment_witness_home_0", R.layout.fragment_witness_home);
    LAYOUT_IDS_BY_TAG.put("layout/fragment_witness_manage_video_list_0", R.layout.fragment_witness_manage_video_list);
    LAYOUT_IDS_BY_TAG.put("layout/fragment_witness_personal_home_0", R.layout.fragment_witness_personal_home);
    LAYOUT_IDS_BY_TAG.put("layout/list_item_witness_video_0", R.layout.list_item_witness_video);
    LAYOUT_IDS_BY_TAG.put("layout/witness_detail_view_v2_0", R.layout.witness_detail_view_v2);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    Object tag = view.getTag();
    // A layout id that is not in the table returns null rather than throwing.
    if (!LAYOUT_IDS_BY_TAG.containsValue(layoutId)) {
      return null;
    }
    // For a known layout the view must carry a tag; a missing tag throws.
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // Both the id and the exact tag must match: R.layout.fragment_witness_home with tag
    // "layout/fragment_witness_home_0" yields FragmentWitnessHomeBinding, while the same id with
    // any other tag falls through.
    if (layoutId == R.layout.activity_witness_search && "layout/activity_witness_search_0".equals(tag)) {
      return new ActivityWitnessSearchBinding(component, view);
    }
    if (layoutId == R.layout.fragment_witness_home && "layout/fragment_witness_home_0".equals(tag)) {
      return new FragmentWitnessHomeBinding(component, view);
    }
    if (layoutId == R.layout.fragment_witness_manage_video_list && "layout/fragment_witness_manage_video_list_0".equals(tag)) {
      return new FragmentWitnessManageVideoListBinding(component, view);
    }
    if (layoutId == R.layout.fragment_witness_personal_home && "layout/fragment_witness_personal_home_0".equals(tag)) {
      return new FragmentWitnessPersonalHomeBinding(component, view);
    }
    if (layoutId == R.layout.list_item_witness_video && "layout/list_item_witness_video_0".equals(tag)) {
      return new ListItemWitnessVideoBindingImpl(component, view);
    }
    if (layoutId == R.layout.witness_detail_view_v2 && "layout/witness_detail_view_v2_0".equals(tag)) {
      return new WitnessDetailViewV2BindingImpl(component, view);
    }
    // Reached when the layout is known but its tag matches no branch, such as the tag of another
    // layout in the table.
    throw new IllegalArgumentException("The tag for this layout is invalid. Received: " + tag);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This mapper gives no binding for an array of views, whatever the layout id.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag or one not in the table gives 0 instead of a missing entry.
    Integer layoutId = tag == null ? null : LAYOUT_IDS_BY_TAG.get(tag);
    return layoutId == null ? 0 : layoutId;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // BR.viewModel, 1, gives "viewModel" and BR._all, 0, gives "_all"; any other number gives
    // null.
    return localId == BR.viewModel ? "viewModel" : localId == BR._all ? "_all" : null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The base-adapters mapper comes first and the common module's mapper second, in a list sized
    // for two.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.com.elrotor.mobile.common.DataBinderMapperImpl());
    return result;
  }
}
