/*
 * Maps this module's layout resources to their generated binding classes for the data binding
 * library. getDataBinder turns a layout id into a small local number through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the inflated root's tag against the expected
 * "layout/<name>_0" string and builds the matching binding. getLayoutId goes the other way, from
 * that tag to the layout id through LAYOUT_IDS_BY_TAG. Both tables are filled once in the static
 * block and only read afterwards, and collectDependencies names the mappers of the libraries these
 * bindings build on.
 */
package cn.com.elrotor.mobile.xhnmessage;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import cn.com.elrotor.mobile.xhnmessage.databinding.ActivityCommentReplyBinding;
import cn.com.elrotor.mobile.xhnmessage.databinding.ActivityMessageListBinding;
import cn.com.elrotor.mobile.xhnmessage.databinding.ActivityTougaoListBinding;
import cn.com.elrotor.mobile.xhnmessage.databinding.CommentReplyViewBinding;
import cn.com.elrotor.mobile.xhnmessage.databinding.MessageTypeViewBinding;
import cn.com.elrotor.mobile.xhnmessage.databinding.SupportViewBinding;
import cn.com.elrotor.mobile.xhnmessage.databinding.TougaoViewBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The xhnmessage module's layouts and their binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local numbers start at 1 because SparseIntArray.get answers 0 for an id it does not hold,
   * so 0 can mean "not one of these layouts".
   */
  private static final int LAYOUT_ACTIVITYCOMMENTREPLY = 1;

  private static final int LAYOUT_ACTIVITYMESSAGELIST = 2;

  private static final int LAYOUT_ACTIVITYTOUGAOLIST = 3;

  private static final int LAYOUT_COMMENTREPLYVIEW = 4;

  private static final int LAYOUT_MESSAGETYPEVIEW = 5;

  private static final int LAYOUT_SUPPORTVIEW = 6;

  private static final int LAYOUT_TOUGAOVIEW = 7;

  /**
   * Seven entries, one per layout with a binding, so the initial capacity already fits them.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  /**
   * Keys are the tags the layouts' root views carry; values are the layout resource ids.
   */
  private static final HashMap<String, Integer> LAYOUT_IDS_BY_TAG = new HashMap<String, Integer>(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_comment_reply, LAYOUT_ACTIVITYCOMMENTREPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message_list, LAYOUT_ACTIVITYMESSAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tougao_list, LAYOUT_ACTIVITYTOUGAOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_reply_view, LAYOUT_COMMENTREPLYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_type_view, LAYOUT_MESSAGETYPEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.support_view, LAYOUT_SUPPORTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tougao_view, LAYOUT_TOUGAOVIEW);
    LAYOUT_IDS_BY_TAG.put("layout/activity_comment_reply_0", R.layout.activity_comment_reply);
    LAYOUT_IDS_BY_TAG.put("layout/activity_message_list_0", R.layout.activity_message_list);
    LAYOUT_IDS_BY_TAG.put("layout/activity_tougao_list_0", R.layout.activity_tougao_list);
    LAYOUT_IDS_BY_TAG.put("layout/comment_reply_view_0", R.layout.comment_reply_view);
    LAYOUT_IDS_BY_TAG.put("layout/message_type_view_0", R.layout.message_type_view);
    LAYOUT_IDS_BY_TAG.put("layout/support_view_0", R.layout.support_view);
    LAYOUT_IDS_BY_TAG.put("layout/tougao_view_0", R.layout.tougao_view);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a layout of another module the lookup yields 0, the branch is skipped and null is
    // returned.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag comes from the layout file, and a root view without it cannot be bound.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case LAYOUT_ACTIVITYCOMMENTREPLY:
          // The tag must match exactly; a root tagged for another layout throws
          // IllegalArgumentException naming the tag it received.
          if ("layout/activity_comment_reply_0".equals(tag)) {
            return new ActivityCommentReplyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_comment_reply is invalid. Received: " + tag);
        case LAYOUT_ACTIVITYMESSAGELIST:
          if ("layout/activity_message_list_0".equals(tag)) {
            return new ActivityMessageListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message_list is invalid. Received: " + tag);
        case LAYOUT_ACTIVITYTOUGAOLIST:
          if ("layout/activity_tougao_list_0".equals(tag)) {
            return new ActivityTougaoListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tougao_list is invalid. Received: " + tag);
        case LAYOUT_COMMENTREPLYVIEW:
          if ("layout/comment_reply_view_0".equals(tag)) {
            return new CommentReplyViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for comment_reply_view is invalid. Received: " + tag);
        case LAYOUT_MESSAGETYPEVIEW:
          if ("layout/message_type_view_0".equals(tag)) {
            return new MessageTypeViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for message_type_view is invalid. Received: " + tag);
        case LAYOUT_SUPPORTVIEW:
          if ("layout/support_view_0".equals(tag)) {
            return new SupportViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for support_view is invalid. Received: " + tag);
        case LAYOUT_TOUGAOVIEW:
          if ("layout/tougao_view_0".equals(tag)) {
            return new TougaoViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for tougao_view is invalid. Received: " + tag);
      }
    }
    // Null tells the library this mapper has no binding for the layout, so it can ask the other
    // mappers.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Binding from several root views is never offered: every layout id answers null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null or unknown tag maps to 0; "layout/support_view_0" maps to R.layout.support_view.
    Integer layoutId = tag == null ? null : LAYOUT_IDS_BY_TAG.get(tag);
    return layoutId == null ? 0 : layoutId;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only the two ids in BR have names; any other id gives null.
    return localId == BR.viewModel ? "viewModel" : localId == BR._all ? "_all" : null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2, for the androidx base adapters mapper and the base module's mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.com.elrotor.mobile.base.DataBinderMapperImpl());
    return result;
  }
}
