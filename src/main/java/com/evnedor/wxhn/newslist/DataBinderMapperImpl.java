/*
 * Resolves the newslist module's nine layouts to their binding classes. getDataBinder first turns
 * a layout id into a local number from 1 to 9 through INTERNAL_LAYOUT_ID_LOOKUP. The root's tag
 * must then equal that layout's expected tag before the matching binding is built. The reverse
 * lookups, from tag to layout id and from variable id to name, live in the nested holder classes.
 * Layouts and ids not listed here get null or 0, so the mappers named in collectDependencies can
 * handle them.
 */
package com.evnedor.wxhn.newslist;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnedor.wxhn.newslist.databinding.EditorListItemBannerViewBindingImpl;
import com.evnedor.wxhn.newslist.databinding.FragmentBaseMvvmNewsListBindingImpl;
import com.evnedor.wxhn.newslist.databinding.FragmentNewsCategoryBindingImpl;
import com.evnedor.wxhn.newslist.databinding.ItemEditorBannerLayoutBindingImpl;
import com.evnedor.wxhn.newslist.databinding.ItemLeaderEditorBindingImpl;
import com.evnedor.wxhn.newslist.databinding.ItemNewsBannerLayoutForViewpager2BindingImpl;
import com.evnedor.wxhn.newslist.databinding.ItemReWenBindingImpl;
import com.evnedor.wxhn.newslist.databinding.ListItemVideoBindingImpl;
import com.evnedor.wxhn.newslist.databinding.NewsListItemCommonBottomViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers begin at 1 because a missing key in SparseIntArray reads as 0, which
   * getDataBinder treats as a layout this mapper does not own.
   */
  private static final int LAYOUT_FRAGMENTBASEMVVMNEWSLIST = 1;
  private static final int LAYOUT_FRAGMENTNEWSCATEGORY = 2;
  private static final int LAYOUT_EDITORLISTITEMBANNERVIEW = 3;
  private static final int LAYOUT_ITEMEDITORBANNERLAYOUT = 4;
  private static final int LAYOUT_ITEMLEADEREDITOR = 5;
  private static final int LAYOUT_ITEMNEWSBANNERLAYOUTFORVIEWPAGER2 = 6;
  private static final int LAYOUT_ITEMREWEN = 7;
  private static final int LAYOUT_LISTITEMVIDEO = 8;
  private static final int LAYOUT_NEWSLISTITEMCOMMONBOTTOMVIEW = 9;

  /**
   * Sized for the nine layouts, so filling it in the static block never has to grow the array.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_base_mvvm_news_list, LAYOUT_FRAGMENTBASEMVVMNEWSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_news_category, LAYOUT_FRAGMENTNEWSCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.editor_list_item_banner_view, LAYOUT_EDITORLISTITEMBANNERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_editor_banner_layout, LAYOUT_ITEMEDITORBANNERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_leader_editor, LAYOUT_ITEMLEADEREDITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_news_banner_layout_for_viewpager2, LAYOUT_ITEMNEWSBANNERLAYOUTFORVIEWPAGER2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_re_wen, LAYOUT_ITEMREWEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_video, LAYOUT_LISTITEMVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.news_list_item_common_bottom_view, LAYOUT_NEWSLISTITEMCOMMONBOTTOMVIEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.item_re_wen maps to 7, so the switch takes the LAYOUT_ITEMREWEN branch,
    // and the root's tag must be exactly the item_re_wen tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root without a tag cannot be matched, so this throws instead of returning null.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case LAYOUT_FRAGMENTBASEMVVMNEWSLIST:
          // Each case either returns a binding or throws, so no case falls through to the next. A
          // matching id with a different tag is an error, not a miss.
          if ("layout/fragment_base_mvvm_news_list_0".equals(tag)) {
            return new FragmentBaseMvvmNewsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_base_mvvm_news_list is invalid. Received: " + tag);
        case LAYOUT_FRAGMENTNEWSCATEGORY:
          if ("layout/fragment_news_category_0".equals(tag)) {
            return new FragmentNewsCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_news_category is invalid. Received: " + tag);
        case LAYOUT_EDITORLISTITEMBANNERVIEW:
          if ("layout/editor_list_item_banner_view_0".equals(tag)) {
            return new EditorListItemBannerViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for editor_list_item_banner_view is invalid. Received: " + tag);
        case LAYOUT_ITEMEDITORBANNERLAYOUT:
          if ("layout/item_editor_banner_layout_0".equals(tag)) {
            return new ItemEditorBannerLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_editor_banner_layout is invalid. Received: " + tag);
        case LAYOUT_ITEMLEADEREDITOR:
          if ("layout/item_leader_editor_0".equals(tag)) {
            return new ItemLeaderEditorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_leader_editor is invalid. Received: " + tag);
        case LAYOUT_ITEMNEWSBANNERLAYOUTFORVIEWPAGER2:
          if ("layout/item_news_banner_layout_for_viewpager2_0".equals(tag)) {
            return new ItemNewsBannerLayoutForViewpager2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_news_banner_layout_for_viewpager2 is invalid. Received: " + tag);
        case LAYOUT_ITEMREWEN:
          if ("layout/item_re_wen_0".equals(tag)) {
            return new ItemReWenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_re_wen is invalid. Received: " + tag);
        case LAYOUT_LISTITEMVIDEO:
          if ("layout/list_item_video_0".equals(tag)) {
            return new ListItemVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_video is invalid. Received: " + tag);
        case LAYOUT_NEWSLISTITEMCOMMONBOTTOMVIEW:
          if ("layout/news_list_item_common_bottom_view_0".equals(tag)) {
            return new NewsListItemCommonBottomViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for news_list_item_common_bottom_view is invalid. Received: " + tag);
      }
    }
    // Reached only for layout ids outside the lookup.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Guards the views[0] access below against a null or empty array.
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // Only the first view is checked. A known layout whose first view has no tag throws, and
      // every other path returns null.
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
    // The holder class is initialised on first use, so its map is built only when a tag lookup is
    // first made.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Any id without an entry, meaning anything other than 0 and 1, gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.com.elrotor.mobile.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the id-to-name table for convertBrIdToString. Its keys match the constants in BR, so the
   * two must change together.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys are root tags and values are layout ids. The same nine tags are checked in
     * getDataBinder, so both places must be updated together when a layout is added.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/fragment_base_mvvm_news_list_0", R.layout.fragment_base_mvvm_news_list);
      sKeys.put("layout/fragment_news_category_0", R.layout.fragment_news_category);
      sKeys.put("layout/editor_list_item_banner_view_0", R.layout.editor_list_item_banner_view);
      sKeys.put("layout/item_editor_banner_layout_0", R.layout.item_editor_banner_layout);
      sKeys.put("layout/item_leader_editor_0", R.layout.item_leader_editor);
      sKeys.put("layout/item_news_banner_layout_for_viewpager2_0", R.layout.item_news_banner_layout_for_viewpager2);
      sKeys.put("layout/item_re_wen_0", R.layout.item_re_wen);
      sKeys.put("layout/list_item_video_0", R.layout.list_item_video);
      sKeys.put("layout/news_list_item_common_bottom_view_0", R.layout.news_list_item_common_bottom_view);
    }
  }
}
