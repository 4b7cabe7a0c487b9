/*
 * Typed access to the item_zhengwu_huifu_list row layout together with its one variable, a
 * MyWenZhengFollowViewModel. The constructor only stores the views it is given; setViewModel is
 * left to the subclass, which records the model and schedules a rebind that copies its title,
 * content, time and picture into the row. getViewModel reads back the stored value. Instances come
 * from inflate for a new row or bind for an existing view.
 */
package cn.com.elrotor.mobile.zhengwu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.zhengwu.R;
import cn.com.elrotor.mobile.zhengwu.views.MyWenZhengFollowViewModel;

public abstract class ItemZhengwuHuifuListBinding extends ViewDataBinding {
  /**
   * Stays null until setViewModel is called; the subclass writes it there and reads it when
   * binding.
   */
  @Bindable
  protected MyWenZhengFollowViewModel mViewModel;

  @NonNull
  public final LinearLayout itemInfoLayout;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView updateTimeText;

  @NonNull
  public final TextView titleText;

  /**
   * The four TextView parameters share a type, so passing them in a different order would still
   * compile but show text in the wrong view.
   */
  protected ItemZhengwuHuifuListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout itemInfoLayout, ImageView avatarImage, TextView nameText,
      TextView contentText, TextView updateTimeText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemInfoLayout = itemInfoLayout;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.contentText = contentText;
    this.updateTimeText = updateTimeText;
    this.titleText = titleText;
  }

  @NonNull
  public static ItemZhengwuHuifuListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters and the row is not added to
   * it.
   */
  @NonNull
  public static ItemZhengwuHuifuListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemZhengwuHuifuListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemZhengwuHuifuListBinding>inflateInternal(inflater, R.layout.item_zhengwu_huifu_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemZhengwuHuifuListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemZhengwuHuifuListBinding>inflateInternal(inflater, R.layout.item_zhengwu_huifu_list, null, false, component);
  }

  /**
   * Implementations store the model and request a rebind; passing null makes the next pass push
   * null into each bound view.
   */
  public abstract void setViewModel(@Nullable MyWenZhengFollowViewModel viewModel);

  @Nullable
  public MyWenZhengFollowViewModel getViewModel() {
    return mViewModel;
  }

  public static ItemZhengwuHuifuListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemZhengwuHuifuListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemZhengwuHuifuListBinding)bind(component, view, R.layout.item_zhengwu_huifu_list);
  }
}
