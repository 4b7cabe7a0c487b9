/*
 * Maps layout resource ids and root view tags to binding classes for eighteen layouts. A layout id
 * is first turned into a small local number through INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then
 * switches on that number, checks the root view's tag and builds the matching binding. getLayoutId
 * runs the other way, from a tag string back to the layout id, and convertBrIdToString turns a
 * binding variable id into its name. Layouts this class does not list are left to the mapper
 * returned by collectDependencies.
 */
package cn.com.elrotor.mobile.xiangwen;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xiangwen.databinding.ActivityComplaintBriefBindingImpl;
import cn.com.elrotor.mobile.xiangwen.databinding.ActivityConsumerProtectionBindingImpl;
import cn.com.elrotor.mobile.xiangwen.databinding.ActivityLatestFeedbackBindingImpl;
import cn.com.elrotor.mobile.xiangwen.databinding.ActivityMyComplaintBindingImpl;
import cn.com.elrotor.mobile.xiangwen.databinding.ActivityReporterActionBindingImpl;
import cn.com.elrotor.mobile.xiangwen.databinding.ActivityXiangWenCityComplaintBindingImpl;
import cn.com.elrotor.mobile.xiangwen.databinding.ActivityXiangWenCommentBindingImpl;
import cn.com.elrotor.mobile.xiangwen.databinding.ActivityXiangWenComplaintListBindingImpl;
import cn.com.elrotor.mobile.xiangwen.databinding.ActivityXiangWenInteractBindingImpl;
import cn.com.elrotor.mobile.xiangwen.databinding.ActivityXiangWenMyMessageBindingImpl;
import cn.com.elrotor.mobile.xiangwen.databinding.ComplaintBriefViewBindingImpl;
import cn.com.elrotor.mobile.xiangwen.databinding.ComplaintViewBindingImpl;
import cn.com.elrotor.mobile.xiangwen.databinding.FragmentCustomerProtectionViewpagerBindingImpl;
import cn.com.elrotor.mobile.xiangwen.databinding.FragmentXiangWenChannelHomeBindingImpl;
import cn.com.elrotor.mobile.xiangwen.databinding.HuatiViewBindingImpl;
import cn.com.elrotor.mobile.xiangwen.databinding.ItemXwCityViewBindingImpl;
import cn.com.elrotor.mobile.xiangwen.databinding.ReporterActionViewBindingImpl;
import cn.com.elrotor.mobile.xiangwen.databinding.SummaryViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * the layout is not one of these; a new entry needs a fresh number above 18.
   */
  private static final int LAYOUT_ACTIVITYCOMPLAINTBRIEF = 1;

  private static final int LAYOUT_ACTIVITYCONSUMERPROTECTION = 2;

  private static final int LAYOUT_ACTIVITYLATESTFEEDBACK = 3;

  private static final int LAYOUT_ACTIVITYMYCOMPLAINT = 4;

  private static final int LAYOUT_ACTIVITYREPORTERACTION = 5;

  private static final int LAYOUT_ACTIVITYXIANGWENCITYCOMPLAINT = 6;

  private static final int LAYOUT_ACTIVITYXIANGWENCOMMENT = 7;

  private static final int LAYOUT_ACTIVITYXIANGWENCOMPLAINTLIST = 8;

  private static final int LAYOUT_ACTIVITYXIANGWENINTERACT = 9;

  private static final int LAYOUT_ACTIVITYXIANGWENMYMESSAGE = 10;

  private static final int LAYOUT_COMPLAINTBRIEFVIEW = 11;

  private static final int LAYOUT_COMPLAINTVIEW = 12;

  private static final int LAYOUT_FRAGMENTCUSTOMERPROTECTIONVIEWPAGER = 13;

  private static final int LAYOUT_FRAGMENTXIANGWENCHANNELHOME = 14;

  private static final int LAYOUT_HUATIVIEW = 15;

  private static final int LAYOUT_ITEMXWCITYVIEW = 16;

  private static final int LAYOUT_REPORTERACTIONVIEW = 17;

  private static final int LAYOUT_SUMMARYVIEW = 18;

  /**
   * Filled once in the static block and then only read; it turns each R.layout id into one of the
   * LAYOUT_ constants, and its capacity matches the eighteen entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(18);

  static {
    // A layout has to be registered here, listed in InnerLayoutIdLookup and given a case in
    // getDataBinder; without this line getDataBinder returns null for that layout and never checks
    // its tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_complaint_brief, LAYOUT_ACTIVITYCOMPLAINTBRIEF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_consumer_protection, LAYOUT_ACTIVITYCONSUMERPROTECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_latest_feedback, LAYOUT_ACTIVITYLATESTFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_complaint, LAYOUT_ACTIVITYMYCOMPLAINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reporter_action, LAYOUT_ACTIVITYREPORTERACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_xiang_wen_city_complaint, LAYOUT_ACTIVITYXIANGWENCITYCOMPLAINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_xiang_wen_comment, LAYOUT_ACTIVITYXIANGWENCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_xiang_wen_complaint_list, LAYOUT_ACTIVITYXIANGWENCOMPLAINTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_xiang_wen_interact, LAYOUT_ACTIVITYXIANGWENINTERACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_xiang_wen_my_message, LAYOUT_ACTIVITYXIANGWENMYMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.complaint_brief_view, LAYOUT_COMPLAINTBRIEFVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.complaint_view, LAYOUT_COMPLAINTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_customer_protection_viewpager, LAYOUT_FRAGMENTCUSTOMERPROTECTIONVIEWPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_xiang_wen_channel_home, LAYOUT_FRAGMENTXIANGWENCHANNELHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.huati_view, LAYOUT_HUATIVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_xw_city_view, LAYOUT_ITEMXWCITYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reporter_action_view, LAYOUT_REPORTERACTIONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.summary_view, LAYOUT_SUMMARYVIEW);
  }

  /**
   * Builds the binding for a single root view. Example: R.layout.complaint_view looks up to 12,
   * the view's tag must equal "layout/complaint_view_0", and a new ComplaintViewBindingImpl is
   * returned; a layout id not in the table gives null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Unknown ids skip the tag check and go straight to the null return.
    if (localizedLayoutId > 0) {
      // The tag ties the view to the layout it was inflated from; a view with no tag fails here
      // before any binding is made.
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case below either returns a binding or throws, so no registered layout ever reaches
      // the null at the end.
      switch (localizedLayoutId) {
        case LAYOUT_ACTIVITYCOMPLAINTBRIEF:
          // equals is called on the literal, so any tag that is not this exact string, including
          // one from another layout, ends in the IllegalArgumentException carrying the received
          // value.
          if ("layout/activity_complaint_brief_0".equals(tag)) {
            return new ActivityComplaintBriefBindingImpl(component, view);
          }
          // The message names the expected layout and the tag actually found, which shows when a
          // view came from a different layout or variant.
          throw new IllegalArgumentException("The tag for activity_complaint_brief is invalid. Received: " + tag);
        case LAYOUT_ACTIVITYCONSUMERPROTECTION:
          if ("layout/activity_consumer_protection_0".equals(tag)) {
            return new ActivityConsumerProtectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_consumer_protection is invalid. Received: " + tag);
        case LAYOUT_ACTIVITYLATESTFEEDBACK:
          if ("layout/activity_latest_feedback_0".equals(tag)) {
            return new ActivityLatestFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_latest_feedback is invalid. Received: " + tag);
        case LAYOUT_ACTIVITYMYCOMPLAINT:
          if ("layout/activity_my_complaint_0".equals(tag)) {
            return new ActivityMyComplaintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_complaint is invalid. Received: " + tag);
        case LAYOUT_ACTIVITYREPORTERACTION:
          if ("layout/activity_reporter_action_0".equals(tag)) {
            return new ActivityReporterActionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reporter_action is invalid. Received: " + tag);
        case LAYOUT_ACTIVITYXIANGWENCITYCOMPLAINT:
          if ("layout/activity_xiang_wen_city_complaint_0".equals(tag)) {
            return new ActivityXiangWenCityComplaintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_xiang_wen_city_complaint is invalid. Received: " + tag);
        case LAYOUT_ACTIVITYXIANGWENCOMMENT:
          if ("layout/activity_xiang_wen_comment_0".equals(tag)) {
            return new ActivityXiangWenCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_xiang_wen_comment is invalid. Received: " + tag);
        case LAYOUT_ACTIVITYXIANGWENCOMPLAINTLIST:
          if ("layout/activity_xiang_wen_complaint_list_0".equals(tag)) {
            return new ActivityXiangWenComplaintListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_xiang_wen_complaint_list is invalid. Received: " + tag);
        case LAYOUT_ACTIVITYXIANGWENINTERACT:
          if ("layout/activity_xiang_wen_interact_0".equals(tag)) {
            return new ActivityXiangWenInteractBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_xiang_wen_interact is invalid. Received: " + tag);
        case LAYOUT_ACTIVITYXIANGWENMYMESSAGE:
          if ("layout/activity_xiang_wen_my_message_0".equals(tag)) {
            return new ActivityXiangWenMyMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_xiang_wen_my_message is invalid. Received: " + tag);
        case LAYOUT_COMPLAINTBRIEFVIEW:
          if ("layout/complaint_brief_view_0".equals(tag)) {
            return new ComplaintBriefViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for complaint_brief_view is invalid. Received: " + tag);
        case LAYOUT_COMPLAINTVIEW:
          if ("layout/complaint_view_0".equals(tag)) {
            return new ComplaintViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for complaint_view is invalid. Received: " + tag);
        case LAYOUT_FRAGMENTCUSTOMERPROTECTIONVIEWPAGER:
          if ("layout/fragment_customer_protection_viewpager_0".equals(tag)) {
            return new FragmentCustomerProtectionViewpagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_customer_protection_viewpager is invalid. Received: " + tag);
        case LAYOUT_FRAGMENTXIANGWENCHANNELHOME:
          if ("layout/fragment_xiang_wen_channel_home_0".equals(tag)) {
            return new FragmentXiangWenChannelHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_xiang_wen_channel_home is invalid. Received: " + tag);
        case LAYOUT_HUATIVIEW:
          if ("layout/huati_view_0".equals(tag)) {
            return new HuatiViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for huati_view is invalid. Received: " + tag);
        case LAYOUT_ITEMXWCITYVIEW:
          if ("layout/item_xw_city_view_0".equals(tag)) {
            return new ItemXwCityViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_xw_city_view is invalid. Received: " + tag);
        case LAYOUT_REPORTERACTIONVIEW:
          if ("layout/reporter_action_view_0".equals(tag)) {
            return new ReporterActionViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for reporter_action_view is invalid. Received: " + tag);
        case LAYOUT_SUMMARYVIEW:
          if ("layout/summary_view_0".equals(tag)) {
            return new SummaryViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for summary_view is invalid. Received: " + tag);
      }
    }
    // Reached only for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Variant for a layout given as several root views. A null or empty array gives null, and for a
   * registered layout the first view must have a tag or the call throws. No case builds a binding
   * here, so every other call also returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if (views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view method; an unregistered layout returns null without looking
    // at the views.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // Only the first view's tag is read.
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check: "layout/summary_view_0" gives R.layout.summary_view. A null or
   * unknown tag gives 0, the same value used for a missing layout elsewhere in this class.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The Integer is unboxed only when it is present, so an unknown key returns 0 instead of
    // throwing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name from InnerBrLookup: 0 gives "_all", 1 gives
   * "viewModel", and any other id gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on every call holding one mapper, the base adapters mapper from the data
   * binding library, for layouts and ids this class does not list.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the names of the binding variable ids; its static block runs only when
   * convertBrIdToString first touches the class, because Java initializes a nested class on first
   * use.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // 0 is the catch-all entry and 1 the only named variable this mapper knows.
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  /**
   * Holds the same eighteen layouts as INTERNAL_LAYOUT_ID_LOOKUP, keyed by tag. Each tag is the
   * layout name written as layout/<name>_0, the exact string getDataBinder compares against, so
   * the two tables and the switch must be changed together.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(18);

    static {
      // Each value must be the layout whose name appears inside its tag; a mismatch would send
      // getLayoutId's callers to the wrong layout.
      sKeys.put("layout/activity_complaint_brief_0", R.layout.activity_complaint_brief);
      sKeys.put("layout/activity_consumer_protection_0", R.layout.activity_consumer_protection);
      sKeys.put("layout/activity_latest_feedback_0", R.layout.activity_latest_feedback);
      sKeys.put("layout/activity_my_complaint_0", R.layout.activity_my_complaint);
      sKeys.put("layout/activity_reporter_action_0", R.layout.activity_reporter_action);
      sKeys.put("layout/activity_xiang_wen_city_complaint_0", R.layout.activity_xiang_wen_city_complaint);
      sKeys.put("layout/activity_xiang_wen_comment_0", R.layout.activity_xiang_wen_comment);
      sKeys.put("layout/activity_xiang_wen_complaint_list_0", R.layout.activity_xiang_wen_complaint_list);
      sKeys.put("layout/activity_xiang_wen_interact_0", R.layout.activity_xiang_wen_interact);
      sKeys.put("layout/activity_xiang_wen_my_message_0", R.layout.activity_xiang_wen_my_message);
      sKeys.put("layout/complaint_brief_view_0", R.layout.complaint_brief_view);
      sKeys.put("layout/complaint_view_0", R.layout.complaint_view);
      sKeys.put("layout/fragment_customer_protection_viewpager_0", R.layout.fragment_customer_protection_viewpager);
      sKeys.put("layout/fragment_xiang_wen_channel_home_0", R.layout.fragment_xiang_wen_channel_home);
      sKeys.put("layout/huati_view_0", R.layout.huati_view);
      sKeys.put("layout/item_xw_city_view_0", R.layout.item_xw_city_view);
      sKeys.put("layout/reporter_action_view_0", R.layout.reporter_action_view);
      sKeys.put("layout/summary_view_0", R.layout.summary_view);
    }
  }
}
