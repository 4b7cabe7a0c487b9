/*
 * Maps data-binding layouts to their binding classes for three layouts: a static lookup turns a
 * layout resource id into a local constant from 1 to 3. getDataBinder then checks that the root
 * view's tag equals the expected "layout/<name>_0" string before it builds the binding.
 * getLayoutId does the reverse, from tag to resource id. collectDependencies returns one further
 * mapper, which covers layouts this one does not know.
 */
package cn.com.elrotor.mobile.base;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.base.databinding.EasySwipeMenuLayoutBindingImpl;
import cn.com.elrotor.mobile.base.databinding.FragmentNewsListSkeltonLeftBindingImpl;
import cn.com.elrotor.mobile.base.databinding.FragmentNewsListSkeltonRightBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_EASYSWIPEMENULAYOUT = 1;

  private static final int LAYOUT_FRAGMENTNEWSLISTSKELTONLEFT = 2;

  private static final int LAYOUT_FRAGMENTNEWSLISTSKELTONRIGHT = 3;

  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 always means
   * "not one of these layouts".
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.easy_swipe_menu_layout, LAYOUT_EASYSWIPEMENULAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_news_list_skelton_left, LAYOUT_FRAGMENTNEWSLISTSKELTONLEFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_news_list_skelton_right, LAYOUT_FRAGMENTNEWSLISTSKELTONRIGHT);
  }

  @Override
  public ViewDataBinding getDataBinder(
      DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // An unknown layout id gives 0 and falls through to return null, which leaves the layout to
    // other mappers.
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case LAYOUT_EASYSWIPEMENULAYOUT:
          // The literal is on the left, so a tag of any type is compared without a cast. A known
          // layout whose tag does not match throws instead of returning null.
          if ("layout/easy_swipe_menu_layout_0".equals(tag)) {
            return new EasySwipeMenuLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for easy_swipe_menu_layout is invalid. Received: " + tag);
        case LAYOUT_FRAGMENTNEWSLISTSKELTONLEFT:
          if ("layout/fragment_news_list_skelton_left_0".equals(tag)) {
            return new FragmentNewsListSkeltonLeftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_news_list_skelton_left is invalid. Received: " + tag);
        case LAYOUT_FRAGMENTNEWSLISTSKELTONRIGHT:
          if ("layout/fragment_news_list_skelton_right_0".equals(tag)) {
            return new FragmentNewsListSkeltonRightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_news_list_skelton_right is invalid. Received: " + tag);
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // None of the three layouts has a case for several root views. Every path here returns null,
    // and a known layout only adds the check that the first view carries a tag.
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
    if (tag == null) {
      return 0;
    }
    // For example, "layout/easy_swipe_menu_layout_0" gives R.layout.easy_swipe_menu_layout, while
    // a null or unknown tag gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is mapped, to "_all"; any other id returns null from SparseArray.get.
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
   * As a nested holder class, its table is filled only when convertBrIdToString first touches it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Filled only on the first getLayoutId call with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/easy_swipe_menu_layout_0", R.layout.easy_swipe_menu_layout);
      sKeys.put("layout/fragment_news_list_skelton_left_0", R.layout.fragment_news_list_skelton_left);
      sKeys.put("layout/fragment_news_list_skelton_right_0", R.layout.fragment_news_list_skelton_right);
    }
  }
}
