/*
 * Binds an AudioFragment to views in an inflated layout. The constructor assigns five required
 * views to the fragment's fields and wires three clickable layouts to the fragment's single
 * onViewClicked handler. unbind undoes this once, clearing the fields and listeners; a second call
 * throws.
 */
package cn.com.elrotor.mobile.xhnmedia.audio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.elrotor.mobile.commonutil.widget.ListViewForScrollView;
import cn.com.elrotor.mobile.base.widget.MyGridView;
import cn.com.elrotor.mobile.xhnmedia.R;

public class AudioFragment_ViewBinding implements Unbinder {
  private AudioFragment audioFragment;

  /**
   * Click targets are kept only so that unbind can remove the listeners set on them.
   */
  private View changeListView;

  private View radioPopPickView;

  private View radioPopRankView;

  @UiThread
  public AudioFragment_ViewBinding(final AudioFragment audioFragment, View source) {
    this.audioFragment = audioFragment;
    View view;
    // Each lookup throws, naming the field, if source lacks the id or the view has another type,
    // so a layout mismatch fails here rather than as a later null.
    audioFragment.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.audio_fragment_rv, "field 'mRecyclerView'", ListViewForScrollView.class);
    audioFragment.mRadioGridView = Utils.findRequiredViewAsType(source, R.id.audio_fragment_radio_gv, "field 'mRadioGridView'", MyGridView.class);
    audioFragment.mQingtingRv = Utils.findRequiredViewAsType(source, R.id.radio_pop_rv, "field 'mQingtingRv'", RecyclerView.class);
    audioFragment.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.audio_fragment_vf, "field 'mViewFlipper'", ViewFlipper.class);
    audioFragment.mRadioTitle = Utils.findRequiredViewAsType(source, R.id.radio_pop_title_tv, "field 'mRadioTitle'", TextView.class);
    // All three targets call the same onViewClicked, which receives the clicked view to tell them
    // apart; the debouncing listener suppresses rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.change_list_ll, "method 'onViewClicked'");
    changeListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        audioFragment.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_pop_pick_ll, "method 'onViewClicked'");
    radioPopPickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        audioFragment.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_pop_rank_ll, "method 'onViewClicked'");
    radioPopRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        audioFragment.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying and then nulling the field makes a second unbind throw instead of clearing twice;
    // afterwards the fragment's view fields read null.
    AudioFragment target = audioFragment;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    audioFragment = null;

    target.mRecyclerView = null;
    target.mRadioGridView = null;
    target.mQingtingRv = null;
    target.mViewFlipper = null;
    target.mRadioTitle = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which capture
    // the fragment.
    changeListView.setOnClickListener(null);
    changeListView = null;
    radioPopPickView.setOnClickListener(null);
    radioPopPickView = null;
    radioPopRankView.setOnClickListener(null);
    radioPopRankView = null;
  }
}
